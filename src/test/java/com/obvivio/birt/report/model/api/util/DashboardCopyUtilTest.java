package com.obvivio.birt.report.model.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.LibraryHandle;
import org.eclipse.birt.report.model.api.ListHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.TableHandle;
import org.junit.Test;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;

/**
 * Copying a dashboard tab into another report, and listing the library items
 * bound to a data mart (dashboard elements from the stand-in in stubs/plugin).
 */

public class DashboardCopyUtilTest
{

	private final SessionHandle session = new DesignEngine( new DesignConfig( ) )
			.newSessionHandle( ULocale.ENGLISH );

	/**
	 * The copy goes to a dashboard made for the target; the reportlet of its
	 * data view is copied into the target's body and becomes the copy's
	 * local reportlet.
	 */

	@Test
	public void tabIsCopiedWithItsReportlet( ) throws Exception
	{
		ReportDesignHandle source = session.createDesign( );
		IDataViewHandle view = ShareDashboardElementUtilTest.newDataView( source, "sales" ); //$NON-NLS-1$
		ReportItemHandle chart = view.getReportLetHandle( );
		ITabHandle tab = (ITabHandle) source.getDashboard( ).getTabs( ).get( 0 );

		ReportDesignHandle target = session.createDesign( );
		ITabHandle copy = (ITabHandle) DashboardCopyUtil.copyTab( tab, target );

		assertSame( copy.getElement( ), target.getDashboard( ).getTabs( ).get( 0 )
				.getElement( ) );
		IDataViewHandle copiedView = (IDataViewHandle) copy.getSections( ).get( 0 )
				.getAllGadgets( ).get( 0 ).getContent( );
		ReportItemHandle reportlet = copiedView.getReportLetHandle( );
		assertSame( target.getBody( ).get( 0 ).getElement( ), reportlet.getElement( ) );
		assertSame( chart.getElement( ), view.getReportLetHandle( ).getElement( ) );
	}

	/**
	 * Only items bound to a data mart data set of the library itself are
	 * listed; lists are not, nor items bound to another data set.
	 */

	@Test
	public void itemsBoundToDataMartAreListed( ) throws Exception
	{
		LibraryHandle library = session.createLibrary( );
		ElementFactory factory = library.getElementFactory( );
		library.getDataSources( ).add( factory.newDataMartDataSource( "mart" ) ); //$NON-NLS-1$
		DataMartDataSetHandle orders = factory.newDataMartDataSet( "orders" ); //$NON-NLS-1$
		orders.setDataSource( "mart" ); //$NON-NLS-1$
		library.getDataSets( ).add( orders );
		library.getDataSources( ).add( factory.newScriptDataSource( "script" ) ); //$NON-NLS-1$
		ScriptDataSetHandle plain = factory.newScriptDataSet( "plain" ); //$NON-NLS-1$
		plain.setDataSource( "script" ); //$NON-NLS-1$
		library.getDataSets( ).add( plain );

		TableHandle bound = factory.newTableItem( "bound", 1 ); //$NON-NLS-1$
		bound.setDataSet( orders );
		library.getComponents( ).add( bound );
		ListHandle list = factory.newList( "list" ); //$NON-NLS-1$
		list.setDataSet( orders );
		library.getComponents( ).add( list );
		TableHandle other = factory.newTableItem( "other", 1 ); //$NON-NLS-1$
		other.setDataSet( plain );
		library.getComponents( ).add( other );
		library.getComponents( ).add( factory.newLabel( "title" ) ); //$NON-NLS-1$

		List<ReportItemHandle> listed = DashboardCopyUtil
				.listElementsBindingToDatamart( library );
		assertEquals( 1, listed.size( ) );
		assertEquals( "bound", listed.get( 0 ).getName( ) ); //$NON-NLS-1$
		assertTrue( DashboardCopyUtil.listElementsBindingToDatamart( null ).isEmpty( ) );
	}
}
