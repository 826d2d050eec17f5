package org.eclipse.birt.report.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.util.ShareDashboardElementUtilTest;
import com.obvivio.birt.report.model.api.dashboard.IApplyButtonHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;

/**
 * Elements and modules of a plug-in registered as a commercial element
 * extension (the stand-in in stubs/plugin): created through the element
 * factory and the session, written with the report and read back through the
 * plug-in's parser factory.
 */

public class CommercialElementsTest
{

	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so files saved by one
	 * test never reach another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * A dashboard with a tab, a section and a gadget bound to a data mart data
	 * set is saved with the report and read back with its binding.
	 */

	@Test
	public void dashboardIsSavedAndReopened( ) throws Exception
	{
		// Each test starts its own engine and session, so no open design is shared between tests.
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		ReportDesignHandle design = session.createDesign( );
		// The checks after reopening expect this call to have made a tab named "overview". Its
		// first section must hold the gadget "sales", a list data selector over the data mart data
		// set "orders".
		ShareDashboardElementUtilTest.newGadget( design, "sales" ); //$NON-NLS-1$
		// This gadget is added after the helper's one, so it is read back at index 1 of the
		// section's gadgets.
		IGadgetItemHandle button = design.getElementFactory( ).newGadget( "apply" ); //$NON-NLS-1$
		( (ITabHandle) design.getDashboard( ).getTabs( ).get( 0 ) ).getSections( )
				.get( 0 ).addGadget( button );
		button.setContent( design.getElementFactory( ).newApplyButton( ) );
		String file = new File( folder.getRoot( ), "dashboard.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( );
		design.saveAs( file );
		// Closing before reopening makes every assertion below read what was written to the file,
		// not the design in memory.
		design.close( );

		ReportDesignHandle opened = session.openDesign( file );
		ITabHandle openedTab = (ITabHandle) opened.getDashboard( ).getTabs( ).get( 0 );
		assertEquals( "overview", openedTab.getName( ) ); //$NON-NLS-1$
		IGadgetItemHandle openedGadget = openedTab.getSections( ).get( 0 )
				.getAllGadgets( ).get( 0 );
		assertEquals( "sales", openedGadget.getName( ) ); //$NON-NLS-1$
		IGadgetContentHandle content = openedGadget.getContent( );
		assertTrue( content instanceof IListDataSelectorHandle );
		assertTrue( content.getDataSet( ) instanceof DataMartDataSetHandle );
		assertEquals( "orders", content.getDataSet( ).getName( ) ); //$NON-NLS-1$
		assertTrue( openedTab.getSections( ).get( 0 ).getAllGadgets( ).get( 1 )
				.getContent( ) instanceof IApplyButtonHandle );
	}

	/**
	 * The plug-in's own module, the book, is created by its tag and opened
	 * from its file; a tag that no plug-in claims gives no module.
	 */

	@Test
	public void pluginModuleIsCreatedAndOpened( ) throws Exception
	{
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		// The module is created by its element tag; after reopening, its definition must be named
		// "Book".
		ModuleHandle book = session.createModule( "book" ); //$NON-NLS-1$
		String file = new File( folder.getRoot( ), "sheets.book" ) //$NON-NLS-1$
				.getAbsolutePath( );
		book.saveAs( file );
		book.close( );

		ModuleHandle opened = session.openModule( file );
		assertEquals( "Book", opened.getDefn( ).getName( ) ); //$NON-NLS-1$
		// A tag that no plug-in claims gives null, not an exception.
		assertNull( session.createModule( "sheet" ) ); //$NON-NLS-1$
	}
}
