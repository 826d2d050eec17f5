package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.CategoryColumnHandle;
import com.obvivio.birt.report.model.elements.interfaces.ICategoryColumnModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.ReferenceableElement;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents a <code>CategoryColumn</code> element.
 */

public class CategoryColumn extends ReferenceableElement
		implements
			ICategoryColumnModel {

	/**
	 * Default constructor.
	 */

	public CategoryColumn( ) {
	}

	/**
	 * Constructor.
	 * 
	 * @param theName
	 *            the name of this <code>CategoryColumn</code>
	 */

	public CategoryColumn( String theName ) {
		super( theName );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitCategoryColumn( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "CategoryColumn"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		// Both accessors share one cached handle, so casting the generic result to the typed
		// handle is always valid.
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>CategoryColumn</code>
	 */

	public CategoryColumnHandle handle( Module module ) {
		// The handle is built lazily and cached; later calls ignore their module argument and
		// return the first handle.
		if ( handle == null )
			handle = new CategoryColumnHandle( module, this );

		return (CategoryColumnHandle) handle;
	}
}
