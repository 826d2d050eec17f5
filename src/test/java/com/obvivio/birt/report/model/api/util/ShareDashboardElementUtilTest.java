package com.obvivio.birt.report.model.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.LabelHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.IDesignElementHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;

/**
 * Sharing dashboard gadgets between reports through a shared file (dashboard
 * elements from the stand-in in stubs/plugin).
 */

public class ShareDashboardElementUtilTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	private final SessionHandle session = new DesignEngine( new DesignConfig( ) )
			.newSessionHandle( ULocale.ENGLISH );

	/**
	 * The exported gadget goes to a new design with the data mart data source
	 * and data set it is bound to; saved, opened and imported into another
	 * report, it is bound to that report's own copies of them.
	 */

	@Test
	public void gadgetIsExportedAndImported( ) throws Exception
	{
		IGadgetItemHandle gadget = newGadget( session.createDesign( ), "sales" ); //$NON-NLS-1$
		// With a null target the export makes a new design, reached through getRoot.
		ReportDesignHandle shared = (ReportDesignHandle) ShareDashboardElementUtil
				.exportDashboardElement( null, gadget ).getRoot( );
		String file = new File( folder.getRoot( ), "sales.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( );
		shared.saveAs( file );
		shared.close( );

		ReportDesignHandle sharedFile = session.openDesign( file );
		IGadgetItemHandle sharedGadget = ( (ITabHandle) sharedFile.getDashboard( )
				.getTabs( ).get( 0 ) ).getFreeFormGadgets( ).get( 0 );
		ReportDesignHandle report = session.createDesign( );
		IGadgetItemHandle imported = (IGadgetItemHandle) ShareDashboardElementUtil
				.importDashboardElement( report, null, sharedGadget, -1, true );

		assertEquals( "sales", imported.getName( ) ); //$NON-NLS-1$
		DataSetHandle dataSet = imported.getContent( ).getDataSet( );
		assertTrue( dataSet instanceof DataMartDataSetHandle );
		// The imported data set belongs to the importing report.
		assertSame( report, dataSet.getRoot( ) );
		// The URL set by newGadget is carried through export, file and import.
		assertEquals( "sales.datadesign", //$NON-NLS-1$
				( (DataMartDataSourceHandle) dataSet.getDataSource( ) ).getDataMartURL( ) );

		// the parameter settings of a data view are copied once each way
		ReportDesignHandle source = session.createDesign( );
		IDataViewHandle view = newDataView( source, "view" ); //$NON-NLS-1$
		for ( int i = 0; i < 2; i++ )
			( (DesignElementHandle) view ).add( "paramSettings", //$NON-NLS-1$
					(DesignElementHandle) source.getElementFactory( ).newParamSetting( ) );
		IGadgetItemHandle exported = (IGadgetItemHandle) ShareDashboardElementUtil
				.exportDashboardElement( null, (IGadgetItemHandle) view.getContainer( ) );
		IGadgetItemHandle back = (IGadgetItemHandle) ShareDashboardElementUtil
				.importDashboardElement( session.createDesign( ), null, exported, -1, true );
		// Exactly 2, not 4: each setting is copied once on export and once on import.
		assertEquals( 2, ( (DesignElementHandle) back.getContent( ) )
				.getListProperty( "paramSettings" ).size( ) ); //$NON-NLS-1$

		// the reportlet's data set goes beside one of the same name on another data mart, in a
		// report with a data source of another kind and a data mart one without URL
		view.getReportLetHandle( ).setDataSet( source.findDataSet( "orders" ) ); //$NON-NLS-1$
		// The display name is set so it can be checked on the copy.
		source.findDataSet( "orders" ).setDisplayName( "Orders" ); //$NON-NLS-1$ //$NON-NLS-2$
		// newGadget gives this report its own "mart" and "orders"; changing the URL to "b" makes
		// it another data mart.
		newGadget( report = session.createDesign( ), "other" ); //$NON-NLS-1$
		( (DataMartDataSourceHandle) report.findDataSource( "mart" ) ).setDataMartURL( "b" ); //$NON-NLS-1$ //$NON-NLS-2$
		report.getDataSources( ).add( report.getElementFactory( ).newScriptDataSource( "s" ) ); //$NON-NLS-1$
		report.getDataSources( ).add( report.getElementFactory( ).newDataMartDataSource( "nourl" ) ); //$NON-NLS-1$
		IGadgetItemHandle copy = (IGadgetItemHandle) ShareDashboardElementUtil
				.importDashboardElement( report, report.getDashboard( ).getTabs( )
						.get( 0 ), (IGadgetItemHandle) view.getContainer( ), -1, true );
		dataSet = ( (IDataViewHandle) copy.getContent( ) ).getReportLetHandle( ).getDataSet( );
		// "orders" in the report is on another data mart, so the copy gets a new name but keeps
		// the display name.
		assertNotEquals( "orders", dataSet.getName( ) ); //$NON-NLS-1$
		assertEquals( "Orders", dataSet.getDisplayName( ) ); //$NON-NLS-1$
	}

	/**
	 * A gadget imported next to one of the same name gets a name of its own;
	 * only gadgets and tabs are shared, and a container must be in the
	 * target.
	 */

	@Test
	public void importRenamesAndRefuses( ) throws Exception
	{
		ReportDesignHandle report = session.createDesign( );
		IGadgetItemHandle existing = newGadget( report, "sales" ); //$NON-NLS-1$
		ITabHandle tab = (ITabHandle) report.getDashboard( ).getTabs( ).get( 0 );
		IGadgetItemHandle other = newGadget( session.createDesign( ), "sales" ); //$NON-NLS-1$

		IGadgetItemHandle imported = (IGadgetItemHandle) ShareDashboardElementUtil
				.importDashboardElement( report, tab, other, -1, true );
		// The gadget already there keeps its name; the imported one gets another.
		assertEquals( "sales", existing.getName( ) ); //$NON-NLS-1$
		assertNotEquals( "sales", imported.getName( ) ); //$NON-NLS-1$
		// Imported into a tab, the gadget goes to the tab's free-form gadgets.
		assertSame( imported.getElement( ), tab.getFreeFormGadgets( ).get( 0 )
				.getElement( ) );

		ISectionHandle section = tab.getSections( ).get( 0 );
		try
		{
			ShareDashboardElementUtil.exportDashboardElement( null, section );
			fail( );
		}
		catch ( IllegalArgumentException e )
		{
			// neither a gadget nor a tab
		}
		try
		{
			ShareDashboardElementUtil.exportDashboardElement( null,
					Collections.<IDesignElementHandle> singletonList( other ) );
			fail( );
		}
		catch ( IllegalArgumentException e )
		{
			// a list of them takes tabs only
		}
		try
		{
			// The tab belongs to report, not to the new design.
			ShareDashboardElementUtil.importDashboardElement( session
					.createDesign( ), tab, other, -1, true );
			fail( );
		}
		catch ( SemanticException e )
		{
			// the container is in another report
		}

		// an imported tab is added next to the tab of the same name
		ShareDashboardElementUtil.importTab( report, ( (ReportDesignHandle) other
				.getRoot( ) ).getDashboard( ).getTabs( ).get( 0 ), -1, true );
		assertEquals( 2, report.getDashboard( ).getTabs( ).size( ) );
		// The tab already there stays first.
		assertSame( tab.getElement( ), report.getDashboard( ).getTabs( ).get( 0 )
				.getElement( ) );

		// gadgets imported together are appended to the section in their order
		ShareDashboardElementUtil.importMultipleGadgets( report, Arrays.asList(
				newGadget( session.createDesign( ), "a" ), //$NON-NLS-1$
				newGadget( session.createDesign( ), "b" ) ), section, true ); //$NON-NLS-1$
		// The section holds "sales" at 0, then "a" and "b"; the "sales" imported above went to the
		// tab's free-form gadgets.
		assertEquals( "b", section.getAllGadgets( ).get( 2 ).getName( ) ); //$NON-NLS-1$
	}

	/**
	 * Adds a dashboard with a tab, a section and the named gadget to the
	 * report; its list selector is bound to a data mart data set.
	 */

	public static IGadgetItemHandle newGadget( ReportDesignHandle design,
			String name ) throws Exception
	{
		ElementFactory factory = design.getElementFactory( );
		DataMartDataSourceHandle source = factory.newDataMartDataSource( "mart" ); //$NON-NLS-1$
		source.setDataMartURL( "sales.datadesign" ); //$NON-NLS-1$
		design.getDataSources( ).add( source );
		DataMartDataSetHandle orders = factory.newDataMartDataSet( "orders" ); //$NON-NLS-1$
		orders.setDataSource( "mart" ); //$NON-NLS-1$
		design.getDataSets( ).add( orders );

		IDashboardHandle dashboard = factory.newDashboard( );
		design.addDashboardElement( dashboard );
		ITabHandle tab = factory.newTab( "overview" ); //$NON-NLS-1$
		dashboard.addTab( tab );
		ISectionHandle section = factory.newSection( );
		tab.addSection( section );
		IGadgetItemHandle gadget = factory.newGadget( name );
		section.addGadget( gadget );
		IListDataSelectorHandle selector = factory.newListDataSelector( );
		gadget.setContent( selector );
		// The selector is bound by name, so "orders" must already be in the design.
		selector.setDataSet( "orders" ); //$NON-NLS-1$
		return gadget;
	}

	/**
	 * Adds the named gadget as newGadget does, with a data view in place of
	 * the selector; its reportlet is the label "chart" in the body.
	 */

	public static IDataViewHandle newDataView( ReportDesignHandle design,
			String name ) throws Exception
	{
		LabelHandle chart = design.getElementFactory( ).newLabel( "chart" ); //$NON-NLS-1$
		design.getBody( ).add( chart );
		IDataViewHandle view = design.getElementFactory( ).newDataView( );
		// The view replaces the list selector set by newGadget.
		newGadget( design, name ).setContent( view );
		// The chart is in the body before it is made the local reportlet.
		view.setLocalReportlet( chart );
		return view;
	}
}
