/*
 * Keeps a copy of a report design taken at construction and applies changes from other designs to
 * that copy on each save. saveDashboard drops the copy's dashboard and adds a copy of another
 * design's dashboard. saveDashboardWithReportItem first replaces or removes report items, data
 * sets and data sources by element ID, then calls saveDashboard. Both return a handle on the same
 * cached design, so successive calls on one helper build on each other's changes.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;

import java.io.IOException;
import java.util.List;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.elements.ReportDesign;

public class DashboardSaveHelper
{

	/**
	 * Design produced by copy() in the constructor; every save method works on this object.
	 */
	private ReportDesign cachedDesign = null;

	public DashboardSaveHelper(ReportDesignHandle reportDesignHandle)
	{
		cachedDesign = (ReportDesign) reportDesignHandle.copy( );
	}

	public ReportDesignHandle saveDashboard(
			ReportDesignHandle dashboardDesignHandle )
			throws SemanticException, IOException
	{

		// The handle is resolved inside the cached design's own module, so every later change
		// lands on the cached design.
		ReportDesignHandle cachedDesignHandle = (ReportDesignHandle) ( cachedDesign.getHandle( cachedDesign ) );

		IDashboardHandle dashboard = cachedDesignHandle.getDashboard( );

		if ( dashboard != null )
		{
			// Dropping the current dashboard first keeps the old one from staying next to the one
			// added below.
			dashboard.drop( );
		}

		// The dashboard is copied, and its handle is taken in the cached design's module, so the
		// added element belongs to the cached design rather than to dashboardDesignHandle.
		dashboard = (IDashboardHandle) dashboardDesignHandle.getDashboard( )
				.copy( )
				.getHandle( cachedDesignHandle.getModule( ) );

		cachedDesignHandle.addDashboardElement( dashboard );

		return cachedDesignHandle;
	}

	public ReportDesignHandle saveDashboardWithReportItem(
			List<DesignElementHandle> designElements,
			ReportDesignHandle dashboardDesign, boolean isDeleted )
			throws SemanticException, IOException
	{
		ReportDesignHandle cachedDesignHandle = (ReportDesignHandle) ( cachedDesign.getHandle( cachedDesign ) );

		DesignElementHandle updatedElement = null;

		// Elements of any type other than report item, data set or data source are passed over.
		for ( DesignElementHandle element : designElements )
		{
			if ( element instanceof ReportItemHandle )
			{
				// An element with the same ID in the cached design is always dropped; the copy is
				// added back only when isDeleted is false. For example, a chart with ID 42 is
				// replaced when isDeleted is false and simply removed when it is true.
				updatedElement = cachedDesignHandle.getElementByID( element.getID( ) );
				if ( updatedElement != null )
				{
					updatedElement.drop( );
				}
				if ( !isDeleted )
				{
					cachedDesignHandle.getBody( )
							.add( element.copy( )
									.getHandle( cachedDesignHandle.getModule( ) ) );
				}
			}
			else if ( element instanceof DataSetHandle )
			{
				updatedElement = cachedDesignHandle.getElementByID( element.getID( ) );
				if ( updatedElement != null )
				{
					updatedElement.drop( );
				}
				if ( !isDeleted )
				{
					cachedDesignHandle.getDataSets( )
							.add( element.copy( )
									.getHandle( cachedDesignHandle.getModule( ) ) );
				}
			}
			else if ( element instanceof DataSourceHandle )
			{
				updatedElement = cachedDesignHandle.getElementByID( element.getID( ) );
				if ( updatedElement != null )
				{
					updatedElement.drop( );
				}
				if ( !isDeleted )
				{
					cachedDesignHandle.getDataSources( )
							.add( element.copy( )
									.getHandle( cachedDesignHandle.getModule( ) ) );
				}
			}
		}

		// The dashboard is replaced after the element changes, and the same cached handle is
		// returned.
		return saveDashboard( dashboardDesign );
	}

}
