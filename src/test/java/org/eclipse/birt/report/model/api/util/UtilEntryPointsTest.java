package org.eclipse.birt.report.model.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.IFlattenLibraryInfo;
import org.eclipse.birt.report.model.api.LabelHandle;
import org.eclipse.birt.report.model.api.LibraryHandle;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ReportItemThemeHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.TableHandle;
import org.eclipse.birt.report.model.api.command.ContentException;
import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;
import org.eclipse.birt.report.model.core.Module;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

/**
 * BIRT's utilities reach the project's classes: flattening a report with its
 * library and data mart, export to a library, copy rules and bookmarks.
 */

public class UtilEntryPointsTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * JUnit builds a new instance for each test, so every test runs with its own session.
	 */
	private final SessionHandle session = new DesignEngine( new DesignConfig( ) )
			.newSessionHandle( ULocale.ENGLISH );

	/**
	 * The flattened file holds the data mart and the library with its theme
	 * in the externalMetadata block; read back, the data mart data source
	 * still reaches its data mart though the data mart file is gone.
	 */

	@Test
	public void flattenReportWithLibraryAndDataMart( ) throws Exception
	{
		File dir = folder.getRoot( );
		File martFile = new File( dir, "sales.datadesign" ); //$NON-NLS-1$
		// Saved beside the report's file name, so the data source URL "sales" below finds this
		// file.
		saveDataMart( martFile, "orders" ); //$NON-NLS-1$

		File libFile = new File( dir, "lib.rptlibrary" ); //$NON-NLS-1$
		LibraryHandle lib = session.createLibrary( );
		ReportItemThemeHandle theme = lib.getElementFactory( )
				.newReportItemTheme( "tableTheme" ); //$NON-NLS-1$
		// Its type "table" is what lets the table item further down use this theme.
		theme.setType( "table" ); //$NON-NLS-1$
		lib.getThemes( ).add( theme );
		lib.saveAs( libFile.getAbsolutePath( ) );

		ReportDesignHandle design = session.createDesign( );
		// The design is never saved. The file name only sets the folder that relative names such
		// as "lib.rptlibrary" and "sales" are resolved against.
		design.setFileName( new File( dir, "report.rptdesign" ).getAbsolutePath( ) ); //$NON-NLS-1$
		// Included by bare file name, so it resolves against the folder set above.
		design.includeLibrary( libFile.getName( ), "lib" ); //$NON-NLS-1$
		ElementFactory factory = design.getElementFactory( );
		DataMartDataSourceHandle source = factory.newDataMartDataSource( "dmds" ); //$NON-NLS-1$
		source.setDataMartURL( "sales" ); //$NON-NLS-1$
		source.setAccessType( "transient" ); //$NON-NLS-1$
		design.getDataSources( ).add( source );
		TableHandle table = factory.newTableItem( "t", 1 ); //$NON-NLS-1$
		// The theme is named with the library namespace; flattening renames it and records the old
		// name.
		table.setProperty( "theme", "lib.tableTheme" ); //$NON-NLS-1$ //$NON-NLS-2$
		design.getBody( ).add( table );

		// Always written to flat.rptdesign in the test folder, so a later call overwrites it.
		File flat = flatten( design );
		String xml = new String( Files.readAllBytes( flat.toPath( ) ), "UTF-8" ); //$NON-NLS-1$
		String martURL = martFile.toURI( ).toURL( ).toExternalForm( );
		// The data mart is embedded under its absolute file URL, after the names of the data
		// sources that use it, here "dmds;".
		assertTrue( xml.contains( "<datamart-node location=\"" + martURL //$NON-NLS-1$
				+ "\"><reference-elements>dmds;</reference-elements><datamart" ) ); //$NON-NLS-1$
		// The library is recorded only by namespace and file name.
		assertTrue( xml.contains( "<value namespace=\"lib\">lib.rptlibrary</value>" ) ); //$NON-NLS-1$

		// Deleting both files proves the flattened report needs neither of them when read back.
		assertTrue( martFile.delete( ) && libFile.delete( ) );
		ReportDesignHandle opened = session.openDesign( flat.getAbsolutePath( ) );
		DataMartHandle read = ( (DataMartDataSourceHandle) opened
				.findDataSource( "dmds" ) ).getDataMart( ); //$NON-NLS-1$
		assertNotNull( read.findDataSet( "orders" ) ); //$NON-NLS-1$
		// The node keeps the absolute location of the data mart file, even though that file is
		// gone.
		assertEquals( martURL, opened.getModule( ).getDataMartNodes( ).get( 0 )
				.getLocation( ) );
		IFlattenLibraryInfo info = opened.getFlattenLibraryInfo( );
		IncludedLibrary included = info.getFlattenLibraries( ).get( 0 );
		assertEquals( "lib", included.getNamespace( ) ); //$NON-NLS-1$
		assertEquals( "lib.rptlibrary", included.getFileName( ) ); //$NON-NLS-1$
		// The flattened table's theme carries a new name. The map leads it back to
		// "lib.tableTheme" and holds no other entry.
		String flatTheme = opened.findElement( "t" ).getStringProperty( "theme" ); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals( Collections.singletonMap( flatTheme, "lib.tableTheme" ), //$NON-NLS-1$
				info.getReportItemThemeNameMap( ) );

		// a library without a theme is listed too
		session.createLibrary( ).saveAs( libFile.getAbsolutePath( ) );
		ReportDesignHandle plain = session.createDesign( );
		plain.setFileName( new File( dir, "plain.rptdesign" ).getAbsolutePath( ) ); //$NON-NLS-1$
		plain.includeLibrary( libFile.getName( ), "lib" ); //$NON-NLS-1$
		// This flatten replaces the first flattened report in flat.rptdesign.
		assertEquals( "lib", session.openDesign( flatten( plain ).getAbsolutePath( ) ) //$NON-NLS-1$
				.getFlattenLibraryInfo( ).getFlattenLibraries( ).get( 0 ).getNamespace( ) );
	}

	/**
	 * A flattened report keeps the data mart it was flattened with, unless
	 * the refresh option asks for the data mart file to be read again.
	 */

	@Test
	public void refreshOptionRereadsDataMartOfFlattenedReport( ) throws Exception
	{
		File dir = folder.getRoot( );
		File martFile = new File( dir, "sales.datadesign" ); //$NON-NLS-1$
		saveDataMart( martFile, "orders" ); //$NON-NLS-1$
		ReportDesignHandle design = session.createDesign( );
		design.setFileName( new File( dir, "report.rptdesign" ).getAbsolutePath( ) ); //$NON-NLS-1$
		DataMartDataSourceHandle source = design.getElementFactory( )
				.newDataMartDataSource( "dmds" ); //$NON-NLS-1$
		source.setDataMartURL( "sales" ); //$NON-NLS-1$
		source.setAccessType( "transient" ); //$NON-NLS-1$
		design.getDataSources( ).add( source );
		// Flattened while the data mart holds "orders"; the file is then rewritten to hold only
		// "returns".
		File flat = flatten( design );
		saveDataMart( martFile, "returns" ); //$NON-NLS-1$

		ModuleOption refresh = new ModuleOption( );
		// With this option set, the data mart comes from the current file, which now holds
		// "returns".
		refresh.setProperty( Module.OPTION_REFRESH_DATAMART, Boolean.TRUE );
		assertNotNull( dataMartOf( session.openDesign( flat.getAbsolutePath( ),
				refresh ) ).findDataSet( "returns" ) ); //$NON-NLS-1$
		// Without the option, the copy embedded at flattening is used: "orders" is there,
		// "returns" is not.
		DataMartHandle kept = dataMartOf( session.openDesign( flat
				.getAbsolutePath( ) ) );
		assertNotNull( kept.findDataSet( "orders" ) ); //$NON-NLS-1$
		assertNull( kept.findDataSet( "returns" ) ); //$NON-NLS-1$
	}

	private void saveDataMart( File file, String dataSet ) throws Exception
	{
		DataMartHandle mart = session.createDataMart( );
		// One data set whose name differs per save is enough to tell the two versions of the file
		// apart.
		mart.getDataSets( ).add( mart.getElementFactory( ).newOdaDataSet(
				dataSet, null ) );
		mart.saveAs( file.getAbsolutePath( ) );
		// Closed after saving, so later reads must come from the file.
		mart.close( );
	}

	private File flatten( ReportDesignHandle design ) throws Exception
	{
		File flat = new File( folder.getRoot( ), "flat.rptdesign" ); //$NON-NLS-1$
		// The stream is closed even when serialize throws, so the file is complete and released
		// before it is read.
		try ( OutputStream out = new FileOutputStream( flat ) )
		{
			DocumentUtil.serialize( design, out );
		}
		return flat;
	}

	private static DataMartHandle dataMartOf( ReportDesignHandle design )
			throws Exception
	{
		return ( (DataMartDataSourceHandle) design.findDataSource( "dmds" ) ) //$NON-NLS-1$
				.getDataMart( );
	}

	/**
	 * The design's linked data model goes into the library's linked data
	 * models, its body into the components.
	 */

	@Test
	public void exportDesignWithLinkedDataModelToLibrary( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		design.addLinkedDataModel( design.getElementFactory( )
				.newLinkedDataModelHandle( "model" ) ); //$NON-NLS-1$
		design.getBody( ).add( design.getElementFactory( ).newLabel( "title" ) ); //$NON-NLS-1$
		String libFile = new File( folder.getRoot( ), "out.rptlibrary" ) //$NON-NLS-1$
				.getAbsolutePath( );
		ElementExportUtil.exportDesign( design, libFile, false, true );

		LibraryHandle lib = session.openLibrary( libFile );
		// The model goes to the library's linked data models, not to its components.
		assertEquals( "model", lib.getAllLinkedDataModels( ).get( 0 ).getName( ) ); //$NON-NLS-1$
		assertEquals( "title", lib.getComponents( ).get( 0 ).getName( ) ); //$NON-NLS-1$
	}

	/**
	 * A data mart cube pastes into a report but not into a data mart; a
	 * linked data model the other way round, with the reason.
	 */

	@Test
	public void copyRulesForDataMartElements( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		DataMartCubeHandle cube = design.getElementFactory( ).newDataMartCube( "cube" ); //$NON-NLS-1$
		design.getCubes( ).add( cube );
		LinkedDataModelHandle model = design.getElementFactory( )
				.newLinkedDataModelHandle( "model" ); //$NON-NLS-1$
		design.addLinkedDataModel( model );
		DataMartHandle mart = session.createDataMart( );
		ReportDesignHandle other = session.createDesign( );

		IElementCopy cubeCopy = CopyUtil.copy( cube );
		// The same copy is checked against two targets: another report accepts the cube, a data
		// mart refuses it.
		assertTrue( CopyUtil.canPaste( cubeCopy, other, 9 ).canPaste( ) );
		assertFalse( CopyUtil.canPaste( cubeCopy, mart, 4 ).canPaste( ) );
		IElementCopy modelCopy = CopyUtil.copy( model );
		// With the slot given by name, a data mart accepts the model while another report refuses
		// it.
		assertTrue( CopyUtil.canPaste( modelCopy, mart, "linkedDataModels" ).canPaste( ) ); //$NON-NLS-1$
		IPasteStatus refused = CopyUtil.canPaste( modelCopy, other, "linkedDataModels" ); //$NON-NLS-1$
		assertFalse( refused.canPaste( ) );
		// The refusal carries its reason: the first error is a content exception with this code.
		assertEquals( "Error.ContentException.INVALID_CONTEXT_CONTAINMENT", //$NON-NLS-1$
				( (ContentException) refused.getErrors( ).get( 0 ) ).getErrorCode( ) );
	}

	/**
	 * A constant bookmark comes without its quotes, a bre expression as it is
	 * written; an element without a bookmark is left out.
	 */

	@Test
	public void bookmarksOfTheBody( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		ElementFactory factory = design.getElementFactory( );
		LabelHandle top = factory.newLabel( "top" ); //$NON-NLS-1$
		// The constant is written with its quotes; the bookmark list gives it without them.
		top.setBookmark( "\"top\"" ); //$NON-NLS-1$
		LabelHandle row = factory.newLabel( "row" ); //$NON-NLS-1$
		// A bre expression, listed as written and with another type value than the constant.
		row.setExpressionProperty( "bookmark", new Expression( "row[\"id\"]", "bre" ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		design.getBody( ).add( top );
		design.getBody( ).add( row );
		// A label without a bookmark; it must not appear in the list.
		design.getBody( ).add( factory.newLabel( "none" ) ); //$NON-NLS-1$

		List<String> found = new ArrayList<String>( );
		for ( IBookmarkInfo info : ReportUtil.getBookmarks( design ) )
			found.add( info.getBookmark( ) + " " + info.getBookmarkType( ) ); //$NON-NLS-1$
		// Entries follow body order, each as bookmark text, a space and its type.
		assertEquals( "[top 1, row[\"id\"] 2]", found.toString( ) ); //$NON-NLS-1$
	}
}
