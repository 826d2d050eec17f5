/*
 * Writes a DataMart module as a datamart XML element. Inherited module output comes first, then
 * three data mart properties, then the contents of the data source, data set, dimension, cube,
 * parameter and linked data model slots, in that order.
 */
package com.obvivio.birt.report.model.writer;

import com.obvivio.birt.report.model.elements.DataMart;

import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.writer.ModuleWriter;

public class DataMartWriter extends ModuleWriter
{

	private DataMart dataMart = null;

	public DataMartWriter( DataMart dataMart )
	{
		this.dataMart = dataMart;
	}

	@Override
	protected Module getModule( )
	{
		return dataMart;
	}

	@Override
	@SuppressWarnings( "nls" )
	public void visitDataMart( DataMart obj )
	{
		// Opening the element before super.visitDataMart nests everything written below inside it,
		// and endElement closes it only after the last slot.
		writer.startElement( "datamart" );
		super.visitDataMart( obj );
		property( obj, "ACLExpression" );
		property( obj, "enableACL" );
		property( obj, "enableIncrementalUpdate" );
		writeContents( obj, DataMart.DATA_SOURCE_SLOT, "data-sources" );
		writeContents( obj, DataMart.DATA_SET_SLOT, "data-sets" );
		writeContents( obj, DataMart.DIMENSION_SLOT, "dimensions" );
		writeContents( obj, DataMart.CUBE_SLOT, "cubes" );
		writeContents( obj, DataMart.PARAMETER_SLOT, "parameters" );
		writeContents( obj, "linkedDataModels" );
		writer.endElement( );
	}
}
