package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.LinkedDataModelDataSet;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.AbstractScalarParameter;
import org.eclipse.birt.report.model.elements.interfaces.IAbstractScalarParameterModel;

/**
 * Represents the handle to access a scalar parameter element. The data set of
 * the parameter may be either a regular data set or a linked data model.
 */
public abstract class AbstractScalarParameterHandle extends AbstractScalarParameterHandleImpl
    implements
    IAbstractScalarParameterModel {

	/**
	 * Constructs the handle for the scalar parameter element.
	 *
	 * @param module the module which contains the design element
	 * @param element the design element.
	 */
	public AbstractScalarParameterHandle( Module module, DesignElement element )
	{
		super( module, element );
	}
	
	@Override
	public void setDataSet( DataSetHandle handle ) throws SemanticException
	{
		// A linked data model is kept in its own property instead of the data set name, and the
		// two references exclude each other.
		if ( handle instanceof LinkedDataModelDataSetHandle ) 
		{
			ModuleHandle moduleHandle = handle.getRoot( );
			String valueToSet = handle.getName( );
			// A model inside a library is stored with the library namespace added to its name, so
			// it can still be resolved when referenced from another module.
			if ( moduleHandle instanceof LibraryHandle )
			{
				//set the qualifiedName
				String namespace = ( (LibraryHandle)moduleHandle ).getNamespace( );
				valueToSet = StringUtil.buildQualifiedReference(namespace, valueToSet);
			}
			setStringProperty( "linkedDataModelName", valueToSet );
			// The other reference is cleared so that getDataSet cannot return a stale plain data
			// set first.
			setStringProperty( "dataSetName", null );
		}else
		{
			super.setDataSet( handle );
			// The linked model reference is cleared after the base setter, so switching back to a
			// plain data set leaves no second reference.
			setStringProperty( "linkedDataModelName", null );
		}
	}

	/**
	 * A plain data set wins; otherwise a new wrapper element is built around the linked data model
	 * on every call.
	 */
	@Override
	public DataSetHandle getDataSet( )
	{
		// return the handle of dataset if has.
		DataSetHandle dataSetHandle = super.getDataSet( );
		
		if( dataSetHandle != null)
			return dataSetHandle;
		
		// if hasn't, then check the handle of linkedDataModel 
		DesignElement linkedDataModel = ( (AbstractScalarParameter) getElement( ) )
				.getLinkedDataModelElement( module );
		
		if ( linkedDataModel == null )
			return null;
		
		// The wrapper is never added to the design, so each call returns a new handle instead of a
		// stored element.
		LinkedDataModelDataSet linkedDataModelDataSet = new LinkedDataModelDataSet( );
		linkedDataModelDataSet.setLinkedDataModel( (LinkedDataModelHandle)linkedDataModel.getHandle( linkedDataModel.getRoot( )));
		
		// The handle uses the root of the linked data model, so it resolves in the module that
		// owns that model.
		return (DataSetHandle)linkedDataModelDataSet.getHandle( linkedDataModel.getRoot( ) );
	}
}
