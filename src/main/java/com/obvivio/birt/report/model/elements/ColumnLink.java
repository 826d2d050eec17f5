package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.ColumnLinkHandle;
import com.obvivio.birt.report.model.elements.interfaces.IColumnLinkModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents a <code>ColumnLink</code> element.
 */

public class ColumnLink extends DesignElement
		implements
			IColumnLinkModel {

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitColumnLink( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "ColumnLink"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		// Generic and typed accessors share one cached handle.
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>ColumnLink</code>
	 */

	public ColumnLinkHandle handle( Module module ) {
		// The first call creates and caches the handle; every later call returns that same object
		// whatever module is given.
		if ( handle == null )
			handle = new ColumnLinkHandle( module, this );

		return (ColumnLinkHandle) handle;
	}
}
