package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DrillPathHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDrillPathModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * This class represents the simple drill path. It contains a list of property
 * binding information. The class whill implements
 * <code>IDrillPathModel</code> interface. The detailed documentation for each
 * property is available in that interface.
 */

public class DrillPath extends DesignElement implements IDrillPathModel
{

	/**
	 * Applies the visitor deal with the given drill path element.
	 * 
	 * @param visitor
	 *            the visitor host
	 */

	public void apply( ElementVisitor visitor )
	{
		visitor.visitDrillPath( this );
	}

	/**
	 * Returns the xml element name.
	 */

	public String getElementName( )
	{
		return "DrillPath"; //$NON-NLS-1$
	}

	/**
	 * Returns the design element handle.
	 * 
	 * @return the handle
	 */

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	/**
	 * Returns the designhandle with the given module.
	 * 
	 * @param module
	 *            the current module
	 * @return the designhandle
	 */

	public DrillPathHandle handle( Module module )
	{
		// The handle is created once and cached. Later calls return the same handle even if a
		// different module is passed.
		if ( handle == null )
			handle = new DrillPathHandle( module, this );
		return (DrillPathHandle) handle;
	}

	

}
