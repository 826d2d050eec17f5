package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.ColumnLinkPathHandle;
import com.obvivio.birt.report.model.elements.interfaces.IColumnLinkPathModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents a <code>ColumnLinkPath</code> element.
 */

public class ColumnLinkPath extends DesignElement
		implements
			IColumnLinkPathModel {

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitColumnLinkPath( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "ColumnLinkPath"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		// Generic and typed accessors return the same cached handle.
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>ColumnLinkPath</code>
	 */

	public ColumnLinkPathHandle handle( Module module ) {
		// Created on first use and cached; the module of the first call is the one bound to the
		// handle.
		if ( handle == null )
			handle = new ColumnLinkPathHandle( module, this );

		return (ColumnLinkPathHandle) handle;
	}
}
