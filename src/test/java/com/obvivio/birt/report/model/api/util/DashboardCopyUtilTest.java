package com.obvivio.birt.report.model.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.LabelHandle;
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
import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;

/**
 * Copying a dashboard tab into another report, and listing the library items
 * bound to a data mart (dashboard elements from the stand-in in stubs/plugin).
 */

public class DashboardCopyUtilTest
{

	/**
	 * JUnit makes a new instance for each test, so each test has a session of its own.
	 */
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
		// newDataView made a dashboard with this single tab.
		ITabHandle tab = (ITabHandle) source.getDashboard( ).getTabs( ).get( 0 );

		ReportDesignHandle target = session.createDesign( );
		// The target has no dashboard before the copy.
		ITabHandle copy = (ITabHandle) DashboardCopyUtil.copyTab( tab, target );

		assertSame( copy.getElement( ), target.getDashboard( ).getTabs( ).get( 0 )
				.getElement( ) );
		IDataViewHandle copiedView = (IDataViewHandle) copy.getSections( ).get( 0 )
				.getAllGadgets( ).get( 0 ).getContent( );
		ReportItemHandle reportlet = copiedView.getReportLetHandle( );
		// The chart label is the first item of the target's body.
		assertSame( target.getBody( ).get( 0 ).getElement( ), reportlet.getElement( ) );
		// The source view still points at its own chart.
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
		// The data mart data set is in the library itself.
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
		// The list is bound to "orders" too, but lists are not listed.
		ListHandle list = factory.newList( "list" ); //$NON-NLS-1$
		list.setDataSet( orders );
		library.getComponents( ).add( list );
		TableHandle other = factory.newTableItem( "other", 1 ); //$NON-NLS-1$
		other.setDataSet( plain );
		library.getComponents( ).add( other );
		// An item bound to nothing is not listed either.
		library.getComponents( ).add( factory.newLabel( "title" ) ); //$NON-NLS-1$

		List<ReportItemHandle> listed = DashboardCopyUtil
				.listElementsBindingToDatamart( library );
		assertEquals( 1, listed.size( ) );
		assertEquals( "bound", listed.get( 0 ).getName( ) ); //$NON-NLS-1$
		// A null library gives an empty list.
		assertTrue( DashboardCopyUtil.listElementsBindingToDatamart( null ).isEmpty( ) );
	}

	/**
	 * An item bound to a data set, cube or linked data model without a data
	 * source is copied next to ones of the target, and a data mart model is
	 * copied next to a plain linked data model.
	 */

	@Test
	public void itemsWithoutDataSourceAreCopied( ) throws Exception
	{
		ReportDesignHandle source = session.createDesign( );
		ElementFactory factory = source.getElementFactory( );
		// "set" has no data source.
		source.getDataSets( ).add( factory.newScriptDataSet( "set" ) ); //$NON-NLS-1$
		source.getCubes( ).add( factory.newDataMartCube( "cube" ) ); //$NON-NLS-1$
		DataMartLinkedDataModelHandle model = factory.newDataMartLinkedDataModel( "model" ); //$NON-NLS-1$
		source.addLinkedDataModel( model );
		LabelHandle bySet = factory.newLabel( "bySet" ); //$NON-NLS-1$
		bySet.setDataSet( source.findDataSet( "set" ) ); //$NON-NLS-1$
		LabelHandle byCube = factory.newLabel( "byCube" ); //$NON-NLS-1$
		byCube.setCube( source.findCube( "cube" ) ); //$NON-NLS-1$
		LabelHandle byModel = factory.newLabel( "byModel" ); //$NON-NLS-1$
		byModel.setLinkedDataModel( model );

		ReportDesignHandle target = session.createDesign( );
		ElementFactory targetFactory = target.getElementFactory( );
		target.getDataSources( ).add( targetFactory.newScriptDataSource( "src" ) ); //$NON-NLS-1$
		ScriptDataSetHandle other = targetFactory.newScriptDataSet( "other" ); //$NON-NLS-1$
		other.setDataSource( "src" ); //$NON-NLS-1$
		target.getDataSets( ).add( other );
		target.getCubes( ).add( targetFactory.newDataMartCube( "other" ) ); //$NON-NLS-1$
		target.addLinkedDataModel( targetFactory.newLinkedDataModelHandle( "plain" ) ); //$NON-NLS-1$
		target.addLinkedDataModel( targetFactory.newDataMartLinkedDataModel( "mart" ) ); //$NON-NLS-1$
		// Items are copied in this order, so body items 0 to 2 are bySet, byCube and byModel.
		for ( LabelHandle label : new LabelHandle[]{bySet, byCube, byModel} )
			DashboardCopyUtil.copyItem( label, target );

		// equal when their data sources are both missing, so the cube and model are reused
		String[] expected = {"set", "other", "mart"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] props = {"dataSet", "cube", "linkedDataModel"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// "set" is copied under its own name, the cube "other" is reused, and the data mart model
		// "mart" is chosen rather than "plain".
		for ( int i = 0; i < 3; i++ )
			assertEquals( expected[i], target.getBody( ).get( i ).getStringProperty( props[i] ) );
		// "other" and the copied "set".
		assertEquals( 2, target.getDataSets( ).getCount( ) );
	}
}
