package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.AliasDataSetHandle;
import com.obvivio.birt.report.model.elements.interfaces.IAliasDataSetModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.ReferenceableElement;
import org.eclipse.birt.report.model.core.namespace.INameHelper;
import org.eclipse.birt.report.model.core.namespace.NameExecutor;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents an <code>AliasDataSet</code> element.
 */

public class AliasDataSet extends ReferenceableElement implements
		IAliasDataSetModel {

	/**
	 * Default constructor.
	 */

	public AliasDataSet( ) {
	}

	/**
	 * Constructor.
	 * 
	 * @param theName
	 *            the name of this <code>AliasDataSet</code>
	 */

	public AliasDataSet( String theName ) {
		// A null name is passed straight to the base constructor, which is what the default
		// constructors of the data mart elements also do.
		super( theName );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitAliasDataSet( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "AliasDataSet"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>AliasDataSet</code>
	 */

	public AliasDataSetHandle handle( Module module ) {
		// The handle is created once and cached; a later call with another module still returns
		// the handle built for the first module.
		if ( handle == null )
			handle = new AliasDataSetHandle( module, this );

		return (AliasDataSetHandle) handle;
	}

	/**
	 * Gets the full path name to access this element. Such as
	 * <code>ContainerName1/ContainerName2/.../MyName</code>.
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getFullName()
	 */

	public String getFullName( ) {
		// A blank name is returned unchanged, so an unnamed alias never gets a container prefix.
		if ( StringUtil.isBlank( getName( ) ) )
			return getName( );

		NameExecutor executor = new NameExecutor( getRoot( ), this );

		// Get the name helper.
		String helperName = null;

		INameHelper helper = executor.getNameHelper( );
		if ( helper != null ) {
			DesignElement container = helper.getElement( );
			if ( container != null ) {
				// A container that extends dynamically contributes the full name of the element it
				// resolves to, not its own; if that resolves to null, only the bare name is
				// returned.
				if (container.canDynamicExtends())
				{
					DesignElement realElement = container.getDynamicExtendsElement(getRoot());
					if(realElement != null)
					{
						helperName = realElement.getFullName(); 
					}
					
				}
				else
				{
					helperName = container.getFullName( );				
				}
			}
				
		}
		// No parent name here.
		if ( StringUtil.isBlank( helperName ) )
			return getName( );

		// Container path "mart" and name "sales" give "mart/sales".
		return helperName + "/" + getName( ); //$NON-NLS-1$
	}
}
