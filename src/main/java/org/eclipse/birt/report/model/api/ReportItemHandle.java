package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.LinkedDataModelCubeHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.DataSet;
import org.eclipse.birt.report.model.elements.ReportItem;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * This report item provides a base class for report items with computated data
 * values. Sub-classes include text items, label items, list items, table items,
 * grid items, and extended items from the extension writers.
 */

@SuppressWarnings({ "nls", "unchecked" })
public class ReportItemHandle extends ReportItemHandleImpl
{
	// Wrappers built from the linked data model are kept while the item refers to that model.
	private LinkedDataModelDataSetHandle linkedDataModelDataSetCache = null;

	private LinkedDataModelCubeHandle linkedDataModelCubeCache = null;
	
	/**
	 * Constructs this handle with the given element.
	 * 
	 * @param module
	 *            the module
	 * @param element
	 *            design element corresponding to the handle
	 */

	public ReportItemHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	/**
	 * Sets a linked data model.
	 * @param linkedDataModel
	 *            the linked data model handle.
	 * @throws SemanticException
	 */
	public void setLinkedDataModel( LinkedDataModelHandle linkedDataModel ) throws SemanticException
	{
		// The caches are cleared before the property changes, including when it is cleared, so
		// getDataSet and getCube build wrappers for the new model.
		linkedDataModelDataSetCache = null;
		linkedDataModelCubeCache = null;

		if ( linkedDataModel == null )
		{
			setStringProperty( "linkedDataModel", null );
		}
		else
		{
			ModuleHandle moduleHandle = linkedDataModel.getRoot( );			
			String namePropValue = linkedDataModel.getElement( ).getFullName( );
			
			// if the linked data model is from library, qualify the name.
			if ( moduleHandle instanceof LibraryHandle )
			{
				// A model from a library is stored as a namespace-qualified reference, for example
				// namespace "lib" and name "m" give a reference to "m" qualified by "lib".
				String namespace = ( (LibraryHandle) moduleHandle ).getNamespace( );
				namePropValue = StringUtil.buildQualifiedReference( namespace, namePropValue );
			}
			setStringProperty( "linkedDataModel", namePropValue );
		}
	}

	/**
	 * Gets the linked data model.
	 * @return linked data model handle.
	 */
	public LinkedDataModelHandle getLinkedDataModel( )
	{
		// A local data set or cube without a local linked data model wins. In that case null is
		// returned even if another linked data model value would resolve.
		if ( getLocalLinkedDataModel( ) == null )
		{
			if ( getLocalCube( ) != null || getLocalDataSet( ) != null )
				return null;
		}
		
		DesignElement element = getElement( ).getReferenceProperty( module,
				"linkedDataModel" );
		
		if ( element == null )
		{
			return null;
		}
		
		// The handle is built against the element's own root, which can differ from this item's
		// module.
		return (LinkedDataModelHandle) element.getHandle( element.getRoot( ) );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.api.ReportItemHandleImpl#getDataSet()
	 */

	public DataSetHandle getDataSet( )
	{	
		// Lookup order: a local data set (only when no local linked data model is set), then a
		// data set wrapper for the linked data model, then the item's ordinary data set.
		if ( getLocalLinkedDataModel( ) == null )
		{
			DataSetHandle localDs = getLocalDataSet( );
			if ( localDs != null )
				return localDs;
		}
		
		if ( getLinkedDataModel( ) != null )
		{
			// The wrapper is reused for every call while the linked data model stays the same.
			if( linkedDataModelDataSetCache != null && linkedDataModelDataSetCache.getLinkedDataModel( )
					.getElement( ) == getLinkedDataModel( ).getElement( ) )
			{
				return linkedDataModelDataSetCache;
			}
			
			Module module = getModule( );
			
			// Without a module this returns null and does not reach the ordinary data set lookup.
			if ( module == null )
				return null;
			
			ElementFactory factory = ((ModuleHandle) module.getHandle( module )).getElementFactory( );
			if ( factory != null )
			{
				try
				{
					linkedDataModelDataSetCache = factory.newLinkedDataModelDataSetHandle( getLinkedDataModel( ) );
					return linkedDataModelDataSetCache;
				}
				catch ( SemanticException e )
				{
					// When the wrapper cannot be built, a warning is logged and the ordinary data
					// set lookup below still runs.
					Logger.getLogger( ReportItemHandle.class.getName( ) ).log(
							Level.WARNING, e.getMessage( ) );
				}
			}			
		}
		
		DesignElement dataSet = ((ReportItem)this.getElement() ).getDataSetElement( this.module );
		
		if(dataSet == null)
		{
			return null;
		}
		
		assert dataSet instanceof DataSet;
		
		return (DataSetHandle) dataSet.getHandle( dataSet.getRoot( ) );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.api.ReportItemHandleImpl#getCube()
	 */

	public CubeHandle getCube( )
	{
		// Same order as getDataSet: local cube, then linked data model cube wrapper, then the
		// item's ordinary cube.
		if ( getLocalLinkedDataModel( ) == null )
		{
			CubeHandle localCube = getLocalCube( );
			if ( localCube != null )
				return localCube;
		}
		
		if ( getLinkedDataModel( ) != null )
		{
			if ( linkedDataModelCubeCache != null && linkedDataModelCubeCache.getLinkedDataModel( )
					.getElement( ) == getLinkedDataModel( ).getElement( ) )
			{
				return linkedDataModelCubeCache;
			}
			
			Module module = getModule( );
			
			if ( module == null )
				return null;
			
			ElementFactory factory = ( (ModuleHandle) module.getHandle( module ) ).getElementFactory( );
			if ( factory != null )
			{
				try
				{
					linkedDataModelCubeCache = factory.newLinkedDataModelCubeHandle( getLinkedDataModel( ) );
					return linkedDataModelCubeCache;
				}
				catch ( SemanticException e )
				{
					Logger.getLogger( ReportItemHandle.class.getName( ) ).log(
							Level.WARNING,
							e.getMessage( ) );
				}
			}
		}		
		
		
		DesignElement cube = ((ReportItem)this.getElement() ).getCubeElement( this.module );
		
		if(cube == null)
		{
			return null;
		}
		
		assert cube instanceof Cube;
		
		return (CubeHandle) cube.getHandle( cube.getRoot( ) );
	}
	
	/**
	 * Gets the local cube associated with the report item.
	 * @return the local cube handle, or null if none is resolved
	 */
	private CubeHandle getLocalCube( )
	{
		// Only this element's own value counts, and an unresolved reference is treated as absent.
		ElementRefValue cubeRef = (ElementRefValue) getElement( ).getLocalProperty( module, CUBE_PROP );
		if ( cubeRef != null && cubeRef.isResolved( ) )
		{
			return (CubeHandle) cubeRef.getElement( ).getHandle( module );
		}
		
		return null;
	}
	
	/**
	 * Gets the local data set associated with the report item.
	 * @return the local data set handle, or null if none is resolved
	 */
	private DataSetHandle getLocalDataSet( )
	{
		ElementRefValue dsRef = (ElementRefValue) getElement( ).getLocalProperty( module, DATA_SET_PROP );
		if ( dsRef != null && dsRef.isResolved( ) )
		{
			return (DataSetHandle) dsRef.getElement( ).getHandle( module );
		}
		
		return null;
	}
	
	/**
	 * Gets the local linked data model associated with the report item.
	 * @return the local linked data model handle, or null if none is resolved
	 */
	private LinkedDataModelHandle getLocalLinkedDataModel( )
	{
		ElementRefValue ldmRef = (ElementRefValue) getElement( ).getLocalProperty( module, "linkedDataModel" );
		if ( ldmRef != null && ldmRef.isResolved( ) )
		{
			return (LinkedDataModelHandle) ldmRef.getElement( ).getHandle( module );
		}
		
		return null;
	}
	
	/**
	 * Gets the data binding type of current report item.
	 * 
	 * @return the data binding type of the report item:
	 *      <dl>
	 *      <dt><code>2</code></dt>
	 *      <dd>a data binding reference is set for the report item.</dd>
	 *      <dt><code>1</code></dt>
	 *      <dd>the data set, cube or linked data model is set for the report
	 *      item.</dd>
	 *      <dt><code>0</code></dt>
	 *      <dd>none of the data set, cube and linked data model are set for
	 *      the report item.</dd>
	 *      </dl>
	 */

	public int getDataBindingType( )
	{
		// A data binding reference outranks any data set, cube or linked data model. For example,
		// an item with both a reference and a data set returns 2.
		if ( getDataBindingReferenceName( ) != null )
		{
			return DATABINDING_TYPE_REPORT_ITEM_REF;
		}

		if ( element.getProperty( module, DATA_SET_PROP ) != null
				|| element.getProperty( module, CUBE_PROP ) != null
				|| element.getProperty( module, "linkedDataModel" ) != null )
		{
			return DATABINDING_TYPE_DATA;
		}

		return DATABINDING_TYPE_NONE;
	}
	
	/**
	 * Returns a list of data row bindings expressions for linked data model.
	 *
	 * @return a list of available binding expressions on linked data model.
	 *         Each element is <code>IBindingElementHandle</code> which
	 *         represents the binding defined on the data set.
	 *         <p>
	 *         The return object will be null if the report element does not
	 *         refer to a data linked data model.
	 */

	public List/* <IBindingElementHandle> */ getAvailableLinkedDataModelBindingReferenceList( )
	{
		return getAvailableDataBindingReferenceList(
				"linkedDataModel" );
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.birt.report.model.api.ReportItemHandleImpl#setDataSet(org.
	 * eclipse.birt.report.model.api.DataSetHandle)
	 */

	@Override
	public void setDataSet( DataSetHandle handle ) throws SemanticException
	{
		// A linked data model wrapper is stored as a linked data model reference, not as a data
		// set reference.
		if ( handle instanceof LinkedDataModelDataSetHandle )
		{
			setLinkedDataModel( ( (LinkedDataModelDataSetHandle) handle ).getLinkedDataModel( ) );
		}
		else
			super.setDataSet( handle );
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.birt.report.model.api.ReportItemHandleImpl#setCube(org.eclipse
	 * .birt.report.model.api.CubeHandle)
	 */

	@Override
	public void setCube( CubeHandle handle ) throws SemanticException
	{
		// As in setDataSet, a linked data model cube wrapper sets the linked data model reference
		// instead of a cube reference.
		if ( handle instanceof LinkedDataModelCubeHandle )
		{
			setLinkedDataModel( ( ( LinkedDataModelCubeHandle ) handle ).getLinkedDataModel( ) );
		}
		else
			super.setCube( handle );
	}
}
