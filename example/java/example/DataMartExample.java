package example;

import java.io.File;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.api.olap.TabularCubeHandle;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.AliasDataSetHandle;
import com.obvivio.birt.report.model.api.CategoryColumnHandle;
import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

/**
 * Shows the library in use: writes a data mart design and a report whose data
 * mart data source names it, with a linked data model over it, then opens the
 * report again and prints what it reaches.
 * <p>
 * Run with <code>mvn -B -q test-compile exec:exec</code>; the files go to the
 * folder given as the first argument.
 */

public class DataMartExample
{

	public static void main( String[] args ) throws Exception
	{
		// With no argument the files go to example-output, relative to the working directory.
		File folder = new File( args.length > 0 ? args[0] : "example-output" ); //$NON-NLS-1$
		// mkdirs returns false when the folder already exists; that result is not checked.
		folder.mkdirs( );
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );

		// a data mart with a data source, a data set and a cube
		DataMartHandle mart = session.createDataMart( );
		ElementFactory factory = mart.getElementFactory( );
		// The data set below names this source by the same string, so both must change together.
		mart.getDataSources( ).add( factory.newScriptDataSource( "Sales Source" ) ); //$NON-NLS-1$
		ScriptDataSetHandle orders = factory.newScriptDataSet( "Orders" ); //$NON-NLS-1$
		orders.setDataSource( "Sales Source" ); //$NON-NLS-1$
		mart.getDataSets( ).add( orders );
		TabularCubeHandle cube = factory.newTabularCube( "Sales Cube" ); //$NON-NLS-1$
		cube.setDataSet( orders );
		mart.getCubes( ).add( cube );
		// The data mart is saved and closed before the report is built; the report reaches it only
		// through its file.
		mart.saveAs( new File( folder, "sales.datadesign" ).getAbsolutePath( ) ); //$NON-NLS-1$
		mart.close( );

		// a report whose data mart data source names it, and a linked data
		// model over its data set
		ReportDesignHandle report = session.createDesign( );
		factory = report.getElementFactory( );
		DataMartDataSourceHandle source = factory.newDataMartDataSource( "Sales" ); //$NON-NLS-1$
		// The URL is "sales", with no extension; sales.datadesign is saved in the same folder as
		// the report, and the last step prints which file was reached.
		source.setDataMartURL( "sales" ); //$NON-NLS-1$
		source.setAccessType( "transient" ); //$NON-NLS-1$
		report.getDataSources( ).add( source );
		DataMartDataSetHandle dataSet = factory.newDataMartDataSet( "Orders" ); //$NON-NLS-1$
		dataSet.setDataSource( "Sales" ); //$NON-NLS-1$
		// The data object is the name of the data mart's data set, "Orders", not of this report
		// data set.
		dataSet.setDataObject( "Orders" ); //$NON-NLS-1$
		report.getDataSets( ).add( dataSet );

		LinkedDataModelHandle model = factory.newLinkedDataModelHandle( "Sales Model" ); //$NON-NLS-1$
		// The model is added to the report before its contents are made, because the alias,
		// category and column take the model as an argument.
		report.addLinkedDataModel( model );
		AliasDataSetHandle alias = factory.newAliasDataSetHandle( "o", dataSet, model ); //$NON-NLS-1$
		model.addAliasDataSet( alias );
		CategoryHandle category = factory.newCategoryHandle( "Order Facts", model ); //$NON-NLS-1$
		model.addCategory( category );
		ResultSetColumn amount = StructureFactory.createResultSetColumn( );
		amount.setColumnName( "AMOUNT" ); //$NON-NLS-1$
		CategoryColumnHandle column = factory.newCategoryColumnHandle( "Amount", //$NON-NLS-1$
				amount, model );
		category.addColumn( column );
		// The column is added to the category first and only then bound to the alias.
		column.setAliasDataSet( alias );
		String reportFile = new File( folder, "sales.rptdesign" ).getAbsolutePath( ); //$NON-NLS-1$
		report.saveAs( reportFile );
		report.close( );

		// open the report again and print what it reaches
		report = session.openDesign( reportFile );
		// The cast holds because "Sales" was created as a data mart data source.
		source = (DataMartDataSourceHandle) report.findDataSource( "Sales" ); //$NON-NLS-1$
		DataMartHandle reached = source.getDataMart( );
		System.out.println( "Data mart: " + reached.getFileName( ) ); //$NON-NLS-1$
		// getContents yields plain objects, hence the casts.
		for ( Object set : reached.getDataSets( ).getContents( ) )
			System.out.println( "  data set: " + ( (DataSetHandle) set ).getName( ) ); //$NON-NLS-1$
		for ( Object each : reached.getCubes( ).getContents( ) )
			System.out.println( "  cube: " + ( (DesignElementHandle) each ).getName( ) ); //$NON-NLS-1$
		model = report.findLinkedDataModel( "Sales Model" ); //$NON-NLS-1$
		System.out.println( "Linked data model: " + model.getName( ) ); //$NON-NLS-1$
		for ( CategoryHandle each : model.getCategories( ) )
		{
			System.out.println( "  category: " + each.getName( ) ); //$NON-NLS-1$
			for ( CategoryColumnHandle col : each.getCategoryColumns( ) )
				System.out.println( "    column: " + col.getName( ) ); //$NON-NLS-1$
		}
	}
}
