/*
 * Parser state for a DataMartDataSource element, built from a handler and a slot ID. It keeps the
 * inherited data source parsing and changes only which element class parseAttrs creates before
 * initializing it.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMartDataSource;

import org.eclipse.birt.report.model.parser.DataSourceState;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

public class DataMartDataSourceState extends DataSourceState
{

	public DataMartDataSourceState( ModuleParserHandler handler, int slotID )
	{
		super( handler, slotID );
	}

	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		element = new DataMartDataSource( );
		initElement( attrs, true );
	}
	
}
