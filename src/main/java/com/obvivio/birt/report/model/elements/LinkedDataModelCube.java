/*
 * A cube element tied to a linked data model through a stored handle. It does nothing when
 * visited, builds its handle lazily, and takes its root module from the linked data model's
 * element instead of its own position in the tree, so setLinkedDataModel must be called before
 * getRoot.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.LinkedDataModelCubeHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelCubeModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.elements.olap.Cube;

public class LinkedDataModelCube extends Cube implements ILinkedDataModelCubeModel
{

	/**
	 * Null until setLinkedDataModel is called; getRoot reads through it.
	 */
	private LinkedDataModelHandle linkedDataModelHandle;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */
	public void apply( ElementVisitor visitor )
	{
		// does nothing.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */
	public String getElementName( )
	{
		return "LinkedDataModelCube"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */
	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	
    /**
     * Returns the designhandle.
     * 
     * @return the designhandle
     */

	public LinkedDataModelCubeHandle handle( Module module )
	{
		// The handle is built on the first call and reused after, so later calls ignore their
		// module argument.
		if ( handle == null )
			handle = new LinkedDataModelCubeHandle( module , this );
		return (LinkedDataModelCubeHandle) handle;
	}

	public void setLinkedDataModel(LinkedDataModelHandle handle)
	{
		linkedDataModelHandle = handle;
	}
	
	public LinkedDataModelHandle getLinkedDataModel()
	{
		return linkedDataModelHandle;
	}
	
	public Module getRoot()
	{
		// With no linked data model set, this dereferences null and throws NullPointerException.
		return linkedDataModelHandle.getElement().getRoot();
	}
	
}
