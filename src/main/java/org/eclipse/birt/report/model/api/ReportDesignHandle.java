package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetHandle;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.elements.ReportDesign;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;

/**
 * A report design consists of sets of named, reusable elements including the
 * body of the report and its masters and scripts. Element types with a name and
 * that are part of the design include data sources, styles, multi-view report
 * items, data sets, image elements, parameter groups and body stuff. The report
 * design handle accesses and manages any of these design elements.
 */

public class ReportDesignHandle
		extends
			ReportDesignHandleImpl
		implements
			IReportDesignModel
{

	/**
	 * Handle to top level report design.
	 * 
	 * @param design
	 *            the top level report design
	 */

	public ReportDesignHandle( ReportDesign design )
	{
		super( design );
	}	

	
	/**
	 * Returns null when "spreadsheet" is unset. A stored value of another type fails the cast with
	 * ClassCastException.
	 */
	public ISpreadsheetHandle getSpreadsheet( )
	{
		Object value = getProperty( "spreadsheet" ); //$NON-NLS-1$
		
		if ( value == null )
		{
			return null;
		}
		
		return (ISpreadsheetHandle) value;
	}

	
	public IDashboardHandle getDashboard( )
	{
		Object value = getProperty( "dashboardView" ); //$NON-NLS-1$
		
		if ( value == null )
		{
			return null;
		}
		
		return (IDashboardHandle) value;
	}
	
	
	/**
	 * Writes the same "dashboardView" property that getDashboard reads, replacing any earlier
	 * value.
	 */
	public void addDashboardElement( IDashboardHandle dasboard ) throws SemanticException
	{
		setProperty( "dashboardView", dasboard ); //$NON-NLS-1$
	}
	
	
	public IFlattenLibraryInfo getFlattenLibraryInfo( )
	{
		// The constructor takes a ReportDesign, and this cast relies on the module being one.
		return ((ReportDesign) module).getFlattenLibraryInfo( );
	}
	
	/**
	 * Add a linked data model.
	 * 
	 * @param linkedDataModel
	 *            the linked data model.
	 * @throws SemanticException
	 */
	public void addLinkedDataModel( LinkedDataModelHandle linkedDataModel ) throws SemanticException
	{
		PropertyHandle prop = getPropertyHandle( "linkedDataModels" ); //$NON-NLS-1$
		// When the design has no "linkedDataModels" property handle, nothing is added and no
		// exception is raised.
		if ( prop != null )
		{
			prop.add( linkedDataModel );
		}
	}

	/**
	 * Returns whether the PDF output should be accessible.
	 * 
	 * @return the value of the pdf accessible property
	 */
	public boolean isPdfAccessible()
	{
		return getBooleanProperty( "pdfAccessible" ); //$NON-NLS-1$
	}
}
