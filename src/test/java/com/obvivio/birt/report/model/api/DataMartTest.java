/*
 * Tests data mart designs (.datadesign files) and the report elements that refer to them. Each
 * test first writes one or more data mart files with writeDataMart. It then builds a report with
 * openReport, whose data mart data sources name those files by base name, and saves and reopens
 * the report. The data marts must be written before openReport runs, and both helpers write into
 * the same temporary folder. The listen helper gathers the notification events of a handle so that
 * tests can count reloads and property changes.
 */
package com.obvivio.birt.report.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.DesignVisitor;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.activity.NotificationEvent;
import org.eclipse.birt.report.model.api.elements.structures.ParamBinding;
import org.eclipse.birt.report.model.api.olap.TabularCubeHandle;
import org.eclipse.birt.report.model.api.olap.TabularDimensionHandle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.util.SharedDimesionUtil;

/**
 * Data mart designs, reports whose data mart data sources name them, their
 * reload, parameter values and the element factory's data mart elements.
 */

public class DataMartTest
{

	/**
	 * JUnit gives each test a fresh folder; writeDataMart and openReport both write into its root,
	 * so a data source URL such as "sales" sits next to sales.datadesign.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * JUnit builds a new test instance for each test method, so every test works in its own
	 * session.
	 */
	private final SessionHandle session = new DesignEngine( new DesignConfig( ) )
			.newSessionHandle( ULocale.ENGLISH );

	@Test
	public void createOpenAndSaveDataMart( ) throws Exception
	{
		// Creating a module of type "datamart" must yield a data mart handle, not a report design.
		assertTrue( session.createModule( "datamart" ) instanceof DataMartHandle ); //$NON-NLS-1$
		String file = writeDataMart( "sales" ); //$NON-NLS-1$
		DataMartHandle mart = session.openDataMart( file, null );
		// These counts come from writeDataMart: one script data source, the data sets setA and
		// setB, and one tabular cube.
		assertEquals( 1, mart.getDataSources( ).getCount( ) );
		assertEquals( 2, mart.getDataSets( ).getCount( ) );
		assertEquals( 1, mart.getCubes( ).getCount( ) );
		ElementFactory f = mart.getElementFactory( );
		mart.getParameters( ).add( f.newScalarParameter( "p1" ) ); //$NON-NLS-1$
		mart.getDimensions( ).add( f.newTabularDimension( "shared" ) ); //$NON-NLS-1$
		mart.getLinkedDataModels( ).add( f.newLinkedDataModelHandle( "ldm" ) ); //$NON-NLS-1$
		mart.save( );

		// The saved file is reopened through the generic openModule and cast, which checks that it
		// reads back as a data mart.
		DataMartHandle saved = (DataMartHandle) session.openModule( file );
		assertEquals( 1, saved.getParameters( ).getCount( ) );
		assertEquals( "shared", saved.getAllSharedDimensions( ).get( 0 ).getName( ) ); //$NON-NLS-1$
		// writeDataMart already added the linked data model "ldm", so adding one more before
		// saving gives 2.
		assertEquals( 2, saved.getLinkedDataModels( ).getListValue( ).size( ) );
		// The stream overloads read the given stream, and try-with-resources closes it after each
		// open.
		try (InputStream in = new FileInputStream( file ))
		{
			assertEquals( 2, session.openDataMart( file, in, null ).getDataSets( ).getCount( ) );
		}
		try (InputStream in = new FileInputStream( file ))
		{
			URL url = new File( file ).toURI( ).toURL( );
			assertEquals( 1, session.openDataMart( url, in, null ).getCubes( ).getCount( ) );
		}
		// A copy made from a template has no file name yet but keeps the parameter that was saved
		// above.
		DataMartHandle copy = session.createDataMartFromTemplate( file );
		assertNull( copy.getFileName( ) );
		assertEquals( 1, copy.getParameters( ).getCount( ) );
	}

	@Test
	public void reportReachesDataMartThroughDataSource( ) throws Exception
	{
		writeDataMart( "sales" ); //$NON-NLS-1$
		ReportDesignHandle report = openReport( "sales" ); //$NON-NLS-1$
		// openReport("sales") gives the single data source dm0; its data mart is the sales file
		// with its two data sets.
		DataMartHandle mart = source( report, 0 ).getDataMart( );
		assertEquals( 2, mart.getDataSets( ).getCount( ) );
		assertEquals( mart, report.getAllDataMarts( ).get( 0 ) );
		// The report data set "ds" names data object "setB", so its instance is the data mart's
		// data set of that name; the cube "c" resolves to "cube" in the same way.
		assertEquals( "setB", ( (DataMartDataSetHandle) report.findDataSet( "ds" ) ) //$NON-NLS-1$ //$NON-NLS-2$
				.getDataObjectInstance( ).getName( ) );
		assertEquals( "cube", ( (DataMartCubeHandle) report.findCube( "c" ) ) //$NON-NLS-1$ //$NON-NLS-2$
				.getDataObjectInstance( ).getName( ) );
		// an alias data set of the data mart's model without an origin data set
		assertNull( report.findLinkedDataModel( "m" ).getAliasDataSets( ).get( 0 ) //$NON-NLS-1$
				.getDataSource( ) );
	}

	@Test
	public void reloadDataDesignsTellListeners( ) throws Exception
	{
		String file = writeDataMart( "sales" ); //$NON-NLS-1$
		// A second data mart with two categories, so switching the report to it shows up as a
		// change in category count.
		writeDataMart( "copy", "catA", "catB" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ReportDesignHandle report = openReport( "sales" ); //$NON-NLS-1$
		List<NotificationEvent> events = listen( report );
		// Reloads by handle, by file path and all at once; each fires one event, and with one data
		// source each event lists one data mart, giving 3 events.
		report.reloadDataDesign( report.getAllDataMarts( ).get( 0 ) );
		report.reloadDataDesign( file );
		report.reloadDataDesigns( );
		assertEquals( 3, events.size( ) );
		for ( NotificationEvent event : events )
			assertEquals( 1, ( (DataDesignReloadedEvent) event ).getDataMarts( ).size( ) );

		// The listener now watches the data source, and only its own events are collected.
		events = listen( source( report, 0 ) );
		// Changing the URL must first fire a data mart property event. The data source then
		// resolves to copy.datadesign, and model "m" shows copy's two categories, catA and catB,
		// instead of the single catA of sales.
		source( report, 0 ).setDataMartURL( "copy" ); //$NON-NLS-1$
		assertTrue( events.get( 0 ) instanceof DataMartPropertyEvent );
		assertTrue( source( report, 0 ).getDataMart( ).getModule( ).getLocation( )
				.endsWith( "/copy.datadesign" ) ); //$NON-NLS-1$
		assertEquals( 2, report.findLinkedDataModel( "m" ).getCategories( ).size( ) ); //$NON-NLS-1$
	}

	@Test
	public void dataMartParameterValuesComeFromBindings( ) throws Exception
	{
		writeDataMart( "sales" ); //$NON-NLS-1$
		DataMartDataSourceHandle source = source( openReport( "sales" ), 0 ); //$NON-NLS-1$
		// Binds parameter p1 to the expression "3" on a transient data source, as openReport sets
		// it up.
		ParamBinding binding = new ParamBinding( );
		binding.setParamName( "p1" ); //$NON-NLS-1$
		binding.setExpression( "3" ); //$NON-NLS-1$
		source.getPropertyHandle( "paramBindings" ).addItem( binding ); //$NON-NLS-1$
		assertEquals( "3", source.getDatamartParameterValue( "p1" ).getStringExpression( ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// p2 has no binding, so its list of values is empty rather than null.
		assertTrue( source.getDatamartParameterValues( "p2" ).isEmpty( ) ); //$NON-NLS-1$

		// only transient access takes the bindings
		source.setAccessType( "latest" ); //$NON-NLS-1$
		// After the access type changes from "transient" to "latest", the same binding no longer
		// yields a value.
		assertNull( source.getDatamartParameterValue( "p1" ) ); //$NON-NLS-1$
	}

	@Test
	public void elementFactoryMakesDataMartElements( ) throws Exception
	{
		ReportDesignHandle report = session.createDesign( );
		ElementFactory f = report.getElementFactory( );
		// Each data mart factory method is added to its slot, and the find methods must return the
		// matching data mart handle types.
		report.getDataSources( ).add( f.newDataMartDataSource( "dm" ) ); //$NON-NLS-1$
		report.getDataSets( ).add( f.newDataMartDataSet( "ds" ) ); //$NON-NLS-1$
		report.getCubes( ).add( f.newDataMartCube( "c" ) ); //$NON-NLS-1$
		report.getLinkedDataModels( ).add( f.newDataMartLinkedDataModel( "m" ) ); //$NON-NLS-1$
		assertTrue( report.findDataSource( "dm" ) instanceof DataMartDataSourceHandle ); //$NON-NLS-1$
		assertTrue( report.findDataSet( "ds" ) instanceof DataMartDataSetHandle ); //$NON-NLS-1$
		assertTrue( report.findCube( "c" ) instanceof DataMartCubeHandle ); //$NON-NLS-1$
		assertTrue( report.findLinkedDataModel( "m" ) instanceof DataMartLinkedDataModelHandle ); //$NON-NLS-1$

		TimeDimensionHandle time = f.newTimeDimension( "time" ); //$NON-NLS-1$
		// A new time dimension must be of time type and come with a default hierarchy.
		assertTrue( time.isTimeType( ) && time.getDefaultHierarchy( ) != null );

		DataMartHandle mart = session.createDataMart( );
		TabularCubeHandle tabular = mart.getElementFactory( ).newTabularCube( "tc" ); //$NON-NLS-1$
		mart.getCubes( ).add( tabular );
		TabularDimensionHandle dimension = mart.getElementFactory( )
				.newTabularDimension( "dim" ); //$NON-NLS-1$
		tabular.add( "dimensions", dimension ); //$NON-NLS-1$
		// Conversion moves the dimension itself into the data mart as a shared dimension and
		// returns a reference to it. The original element then has the mart as its container and
		// cannot be converted again.
		TabularDimensionHandle ref = SharedDimesionUtil.convertToSharedDimension( dimension );
		assertEquals( dimension.getElement( ), ref.getSharedDimension( ).getElement( ) );
		assertEquals( mart, dimension.getContainer( ) );
		assertFalse( SharedDimesionUtil.canConvertToSharedDimension( dimension ) );
		TimeDimensionHandle martTime = mart.getElementFactory( ).newTimeDimension( "t" ); //$NON-NLS-1$
		tabular.add( "dimensions", martTime ); //$NON-NLS-1$
		// A time dimension added to the cube cannot be converted to a shared dimension either.
		assertFalse( SharedDimesionUtil.canConvertToSharedDimension( martTime ) );
	}

	/**
	 * A visitor's method for each data mart and linked data model element type
	 * is called for that type.
	 */

	@Test
	public void visitorReachesTypeSpecificMethods( ) throws Exception
	{
		ElementFactory f = session.createDesign( ).getElementFactory( );
		LinkedDataModelHandle ldm = f.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		// Ten handles, one for each overridden visit method; the category and alias data set are
		// created against the linked data model ldm.
		List<DesignElementHandle> handles = Arrays.asList( f.newDataMartDataSource( "dm" ), //$NON-NLS-1$
				f.newDataMartDataSet( "ds" ), f.newDataMartCube( "c" ), //$NON-NLS-1$ //$NON-NLS-2$
				f.newDataMartLinkedDataModel( "m" ), ldm, f.newCategoryHandle( "cat", ldm ), //$NON-NLS-1$ //$NON-NLS-2$
				f.newAliasDataSetHandle( "a", null, ldm ), f.newColumnLinkHandle( ), //$NON-NLS-1$
				f.newColumnLinkPathHandle( new ArrayList<ColumnLinkHandle>( ) ),
				f.newDrillPathHandle( ) );
		List<DesignElementHandle> visited = new ArrayList<DesignElementHandle>( );
		// Only these ten methods are overridden, and each records the handle it receives, so a
		// handle dispatched to any other method would be missing from visited.
		DesignVisitor visitor = new DesignVisitor( ) {
			public void visitDataMartDataSource( DataMartDataSourceHandle obj ) { visited.add( obj ); }
			public void visitDataMartDataSet( DataMartDataSetHandle obj ) { visited.add( obj ); }
			public void visitDataMartCube( DataMartCubeHandle obj ) { visited.add( obj ); }
			public void visitDataMartLinkedDataModel( DataMartLinkedDataModelHandle obj ) { visited.add( obj ); }
			public void visitLinkedDataModel( LinkedDataModelHandle obj ) { visited.add( obj ); }
			public void visitCategory( CategoryHandle obj ) { visited.add( obj ); }
			public void visitAliasDataSet( AliasDataSetHandle obj ) { visited.add( obj ); }
			public void visitColumnLink( ColumnLinkHandle obj ) { visited.add( obj ); }
			public void visitColumnLinkPath( ColumnLinkPathHandle obj ) { visited.add( obj ); }
			public void visitDrillPath( DrillPathHandle obj ) { visited.add( obj ); }
		};
		for ( DesignElementHandle handle : handles )
			visitor.apply( handle );
		// Equal lists mean each handle reached its own method exactly once, in the order of the
		// handles.
		assertEquals( handles, visited );
	}

	@Test
	public void reloadPicksUpChangedDataMartFile( ) throws Exception
	{
		String file = writeDataMart( "sales" ); //$NON-NLS-1$
		// Both data sources name "sales", so the one reload event below lists a single data mart,
		// not two.
		ReportDesignHandle report = openReport( "sales", "sales" ); //$NON-NLS-1$ //$NON-NLS-2$
		DataMartDataSourceHandle source = source( report, 0 );
		assertEquals( 2, source.getDataMart( ).getDataSets( ).getCount( ) );
		// A second, separate copy of the same file is opened, changed (setC, dimC, catC) and
		// saved; the report's loaded data mart still shows 2 data sets until it is reloaded.
		DataMartHandle changed = session.openDataMart( file, null );
		ElementFactory f = changed.getElementFactory( );
		changed.getDataSets( ).add( f.newScriptDataSet( "setC" ) ); //$NON-NLS-1$
		changed.findCube( "cube" ).add( "dimensions", f.newTabularDimension( "dimC" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		LinkedDataModelHandle ldm = changed.findLinkedDataModel( "ldm" ); //$NON-NLS-1$
		ldm.addCategory( f.newCategoryHandle( "catC", ldm ) ); //$NON-NLS-1$
		changed.save( );
		assertEquals( 2, source.getDataMart( ).getDataSets( ).getCount( ) );

		// the extension of the path is compared ignoring case
		List<NotificationEvent> events = listen( report );
		report.reloadDataDesign( file.replace( ".datadesign", ".DATADESIGN" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// After the reload the report sees setC, giving 3 data sets.
		assertEquals( 3, source.getDataMart( ).getDataSets( ).getCount( ) );
		assertEquals( 1, ( (DataDesignReloadedEvent) events.get( 0 ) ).getDataMarts( ).size( ) );
		// The report cube "c" now has the data mart's new dimension dimC, and model "m" has catA
		// plus catC, which is 2 categories.
		assertEquals( "dimC", report.findCube( "c" ).getLocalDimension( "dimC" ).getName( ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals( 2, report.findLinkedDataModel( "m" ).getCategories( ).size( ) ); //$NON-NLS-1$
	}

	@Test
	public void isDataMartIncludeForEachDataMartOfTheReport( ) throws Exception
	{
		String sales = writeDataMart( "sales" ); //$NON-NLS-1$
		String copy = writeDataMart( "copy" ); //$NON-NLS-1$
		ReportDesignHandle report = openReport( "sales", "copy" ); //$NON-NLS-1$ //$NON-NLS-2$
		// Both written files are included through the report's two data sources; other.datadesign
		// was never written or referenced.
		assertTrue( report.isDataMartInclude( sales ) );
		assertTrue( report.isDataMartInclude( copy ) );
		assertFalse( report.isDataMartInclude( new File( folder.getRoot( ),
				"other.datadesign" ).getAbsolutePath( ) ) ); //$NON-NLS-1$
	}

	@Test
	public void dataMartDataSourceWithoutFileResolvesToNothing( ) throws Exception
	{
		writeDataMart( "sales" ); //$NON-NLS-1$
		// dm0 names "missing", which was never written, so dm0 and the data set "ds" on it resolve
		// to null; dm1 names the sales file.
		ReportDesignHandle report = openReport( "missing", "sales" ); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull( source( report, 0 ).getDataMart( ) );
		assertNull( ( (DataMartDataSetHandle) report.findDataSet( "ds" ) ).getDataObjectInstance( ) ); //$NON-NLS-1$

		// the resource locator reads a file for transient access only
		source( report, 1 ).setAccessType( "latest" ); //$NON-NLS-1$
		// With dm1 switched to "latest", neither source loads a data mart, so the report lists
		// none.
		assertNull( source( report, 1 ).getDataMart( ) );
		assertTrue( report.getAllDataMarts( ).isEmpty( ) );
	}

	@Test
	public void openDataMartRefusesNullFileNameAndStream( ) throws Exception
	{
		URL url = folder.getRoot( ).toURI( ).toURL( );
		// A null file name, a null stream with a file name, and a null stream with a URL must each
		// be refused with IllegalArgumentException.
		assertThrows( IllegalArgumentException.class,
				( ) -> session.openDataMart( (String) null, null ) );
		assertThrows( IllegalArgumentException.class,
				( ) -> session.openDataMart( "a.datadesign", null, null ) ); //$NON-NLS-1$
		assertThrows( IllegalArgumentException.class,
				( ) -> session.openDataMart( url, null, null ) );
	}

	/**
	 * Writes a data mart with a data source, two data sets, a cube and a
	 * linked data model with the given categories (one if none is given).
	 */

	private String writeDataMart( String name, String... categories )
			throws Exception
	{
		// Every data mart built here has the same content; only the categories of its linked data
		// model differ between calls.
		DataMartHandle mart = session.createDataMart( );
		ElementFactory f = mart.getElementFactory( );
		mart.getDataSources( ).add( f.newScriptDataSource( "src" ) ); //$NON-NLS-1$
		for ( String setName : new String[]{"setA", "setB"} ) //$NON-NLS-1$ //$NON-NLS-2$
		{
			ScriptDataSetHandle set = f.newScriptDataSet( setName );
			set.setDataSource( "src" ); //$NON-NLS-1$
			mart.getDataSets( ).add( set );
		}
		TabularCubeHandle cube = f.newTabularCube( "cube" ); //$NON-NLS-1$
		// The cube is bound to the first data set, setA.
		cube.setDataSet( (DataSetHandle) mart.getDataSets( ).get( 0 ) );
		mart.getCubes( ).add( cube );
		LinkedDataModelHandle ldm = f.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		mart.getLinkedDataModels( ).add( ldm );
		// The alias data set is created with a null second argument;
		// reportReachesDataMartThroughDataSource expects its data source to be null.
		ldm.addAliasDataSet( f.newAliasDataSetHandle( "alias", null, ldm ) ); //$NON-NLS-1$
		// With no categories given the model gets just "catA", so the "sales" file always has one
		// category.
		for ( String category : categories.length > 0 ? categories
				: new String[]{"catA"} ) //$NON-NLS-1$
			ldm.addCategory( f.newCategoryHandle( category, ldm ) );
		// The mart is saved as <name>.datadesign in the folder root and closed, so later opens
		// read it from disk; its absolute path is returned.
		String file = new File( folder.getRoot( ), name + ".datadesign" ).getAbsolutePath( ); //$NON-NLS-1$
		mart.saveAs( file );
		mart.close( );
		return file;
	}

	/**
	 * Writes and opens a report with a transient data mart data source for each
	 * URL, and a data mart data set and cube on the first.
	 */

	private ReportDesignHandle openReport( String... urls ) throws Exception
	{
		ReportDesignHandle report = session.createDesign( );
		ElementFactory f = report.getElementFactory( );
		// URL i becomes data source "dm"+i with transient access, which the source helper relies
		// on when it looks sources up by index.
		for ( int i = 0; i < urls.length; i++ )
		{
			DataMartDataSourceHandle source = f.newDataMartDataSource( "dm" + i ); //$NON-NLS-1$
			source.setDataMartURL( urls[i] );
			source.setAccessType( "transient" ); //$NON-NLS-1$
			report.getDataSources( ).add( source );
		}
		// The data set, cube and linked data model all use dm0 and name the data objects setB,
		// cube and ldm that writeDataMart creates.
		DataMartDataSetHandle set = f.newDataMartDataSet( "ds" ); //$NON-NLS-1$
		set.setDataSource( "dm0" ); //$NON-NLS-1$
		set.setDataObject( "setB" ); //$NON-NLS-1$
		report.getDataSets( ).add( set );
		DataMartCubeHandle cube = f.newDataMartCube( "c" ); //$NON-NLS-1$
		cube.setDataSource( "dm0" ); //$NON-NLS-1$
		cube.setDataObject( "cube" ); //$NON-NLS-1$
		report.getCubes( ).add( cube );
		DataMartLinkedDataModelHandle model = f.newDataMartLinkedDataModel( "m" ); //$NON-NLS-1$
		report.getLinkedDataModels( ).add( model );
		model.setDataSource( "dm0" ); //$NON-NLS-1$
		model.setDataObject( "ldm" ); //$NON-NLS-1$
		String file = new File( folder.getRoot( ), "report.rptdesign" ).getAbsolutePath( ); //$NON-NLS-1$
		// The report is saved, closed and reopened, so tests work on the design as read from the
		// file, with its data mart references resolved on load.
		report.saveAs( file );
		report.close( );
		return session.openDesign( file );
	}

	private static DataMartDataSourceHandle source( ReportDesignHandle report,
			int index )
	{
		// Sources are named "dm"+index by openReport, so index 0 is the first URL given.
		return (DataMartDataSourceHandle) report.findDataSource( "dm" + index ); //$NON-NLS-1$
	}

	private static List<NotificationEvent> listen( DesignElementHandle handle )
	{
		List<NotificationEvent> events = new ArrayList<NotificationEvent>( );
		// The listener ignores the focus and appends every event in order; tests read the returned
		// list after acting on the handle.
		handle.addListener( ( focus, ev ) -> events.add( ev ) );
		return events;
	}
}
