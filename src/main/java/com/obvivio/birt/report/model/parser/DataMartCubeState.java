/*
 * Parser state for a DataMartCube element, placed in its container by slot ID rather than by
 * property name. After the inherited end processing, a cube that resolves in the module gets its
 * layout updated and is added to the handler's unhandleIDElements list.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMartCube;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser state to parse the <code>DataMartCube</code> element.
 * 
 */

public class DataMartCubeState extends ReportElementState
{

	protected DataMartCube element = null;

	public DataMartCubeState( ModuleParserHandler theHandler,
			DesignElement theContainer, int slotID )
	{
		super( theHandler, theContainer, slotID );
	}

	public DesignElement getElement( )
	{
		return element;
	}

	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		element = new DataMartCube( );
		initElement( attrs, true );
	}
	
	public void end( ) throws SAXException
	{
		super.end( );
		// A cube that does not resolve in the module is left as parsed, with no layout update and
		// no queueing.
		if ( element.getCube( handler.getModule( ) ) != null )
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
