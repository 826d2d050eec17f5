/*
 * Parser state that builds a ColumnLink element from its XML start tag. parseAttrs creates the
 * element and initializes it from the tag's attributes through the inherited initElement, and
 * getElement returns the result.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.ColumnLink;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

public class ColumnLinkState extends ReportElementState
{

	/**
	 * Stays null until parseAttrs runs, so getElement returns null before that.
	 */
	protected ColumnLink element = null;

	public ColumnLinkState( ModuleParserHandler theHandler,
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
		element = new ColumnLink( );
		initElement( attrs, true );
	}
}
