package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.elements.interfaces.ICategoryModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.ReferenceableElement;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents a <code>Category</code> element.
 */

public class Category extends ReferenceableElement
		implements
			ICategoryModel {

	/**
	 * Default constructor.
	 */

	public Category( ) {
	}

	/**
	 * Constructor.
	 * 
	 * @param theName
	 *            the name of this <code>Category</code>
	 */

	public Category( String theName ) {
		super( theName );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitCategory( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "Category"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		// Delegating here makes the generic and the typed accessor return the same cached handle.
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>Category</code>
	 */

	public CategoryHandle handle( Module module ) {
		// The handle is built lazily and cached, so the module passed on the first call is the one
		// the handle keeps.
		if ( handle == null )
			handle = new CategoryHandle( module, this );

		return (CategoryHandle) handle;
	}
}
