/*
 * Parser state for a CategoryColumn element. parseAttrs creates the element and initializes it
 * from the tag's attributes. end, called at the closing tag, copies the column name out of the
 * parsed resultSetColumn list into the resultSetColumnName property.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.CategoryColumn;

import java.util.List;

import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategoryColumnState extends ReportElementState
{
	protected CategoryColumn element = null;

	public CategoryColumnState( ModuleParserHandler theHandler,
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
		element = new CategoryColumn( );
		initElement( attrs, true );
	}
	
	public void end( ) throws SAXException
	{		
		// Copies the column name of the first result set column into the
		// result set column name property.
		DesignElement element = getElement( );
		Object value = element.getProperty( element.getRoot( ),
				"resultSetColumn" ); //$NON-NLS-1$
		// Only a non-empty List is used, and the instanceof test already rejects null. A null,
		// non-list or empty value leaves resultSetColumnName unset.
		if ( value != null && value instanceof List
				&& ( (List) value ).size( ) > 0 )
		{
			// Only the first entry counts: with columns named A and B, resultSetColumnName becomes
			// A. The entry is cast to ResultSetColumn.
			String colName = ( (ResultSetColumn) ( ( (List) value ).get( 0 ) ) )
					.getColumnName( );
			element.setProperty( "resultSetColumnName", //$NON-NLS-1$
					colName );
		}
	}
	
}
