/*
 * Wraps a design element that groups column links into a path, with links appended through the
 * columnLinks list property.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.IColumnLinkPathModel;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class ColumnLinkPathHandle extends ReportElementHandle implements
		IColumnLinkPathModel {

	public ColumnLinkPathHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	
	@SuppressWarnings("unchecked")
	public void addColumnLink( ColumnLinkHandle columnLinkHandle )
			throws SemanticException
	{
		// Appends the given link handle to the columnLinks list property, so the order of calls
		// sets the order of links in the list; errors from the property layer surface as
		// SemanticException.
		PropertyHandle columnLinksProp = getPropertyHandle( "columnLinks" );
		columnLinksProp.add( columnLinkHandle );
	}

}
