/*
 * Parser state for a DataMartDataSet element, placed in its container by slot. It keeps the data
 * set parsing inherited from SimpleDataSetState and changes only which element class parseAttrs
 * creates.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMartDataSet;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.SimpleDataSetState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

/**
 * Parser state to parse the <code>DataMartDataSet</code> element.
 * 
 */

public class DataMartDataSetState extends SimpleDataSetState
{

	public DataMartDataSetState( ModuleParserHandler theHandler,
			DesignElement container, int slot )
	{
		super( theHandler, container, slot );
	}

	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		// Assigns the inherited element field, so the inherited state methods act on this
		// instance.
		element = new DataMartDataSet( );
		initElement( attrs, true );
	}

}
