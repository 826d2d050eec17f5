/*
 * Parser state that builds an AliasDataSet from its XML start tag. parseAttrs creates the element
 * and passes the tag's attributes to the inherited initElement. getElement then returns that
 * element to the parsing framework.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.AliasDataSet;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

public class AliasDataSetState extends ReportElementState
{

	/**
	 * Set only in parseAttrs, so getElement returns null until the start tag has been parsed.
	 */
	protected AliasDataSet element;
	
	public AliasDataSetState( ModuleParserHandler theHandler, DesignElement theContainer, String prop )
	{
		super( theHandler, theContainer, prop );
	}
	
	@Override
	public DesignElement getElement( )
	{
		return element;
	}
	
	@Override
	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		element = new AliasDataSet( );
		initElement( attrs, true );
	}
	
}
