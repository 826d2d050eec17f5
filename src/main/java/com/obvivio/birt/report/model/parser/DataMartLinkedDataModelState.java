/*
 * Parser state for a DataMartLinkedDataModel element, placed in its container by property name.
 * After the inherited end processing, a linked data model that resolves in the module gets its
 * layout updated and is added to the handler's unhandleIDElements list.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DataMartLinkedDataModelState extends ReportElementState
{

	protected DataMartLinkedDataModel element = null;

	public DataMartLinkedDataModelState( ModuleParserHandler theHandler,
			DesignElement theContainer, String propName )
	{
		super( theHandler, theContainer, propName );
	}

	public DesignElement getElement( )
	{
		return element;
	}

	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		element = new DataMartLinkedDataModel( );
		initElement( attrs, true );
	}
	
	public void end( ) throws SAXException
	{
		super.end( );
		// If the model does not resolve in the module, the element is left as parsed, with no
		// layout update and no queueing.
		if ( element.getLinkedDataModel( handler.getModule( ) ) != null )
		{
			element.updateLayout( handler.getModule( ) );
			// The contains check keeps the element from appearing twice in the list.
			if ( !handler.unhandleIDElements.contains( getElement( ) ) )
			{
				handler.unhandleIDElements.add( getElement( ) );
			}
		}
	}
}
