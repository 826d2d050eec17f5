/*
 * Lets a cascading parameter group draw on either a regular data set or a linked data model. The
 * setter stores one reference and clears the other. The getter prefers the regular data set and
 * otherwise wraps the linked data model in a new LinkedDataModelDataSet, so callers get a
 * DataSetHandle either way, or null when neither is set.
 */
package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.LinkedDataModelDataSet;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.CascadingParameterGroup;
import org.eclipse.birt.report.model.elements.interfaces.ICascadingParameterGroupModel;

/**
 * Handle of a cascading parameter group. The data set of the group may be
 * either a regular data set or a linked data model.
 *
 * @see org.eclipse.birt.report.model.elements.CascadingParameterGroup
 */
public class CascadingParameterGroupHandle extends CascadingParameterGroupHandleImpl
    implements
    ICascadingParameterGroupModel {

	public CascadingParameterGroupHandle( Module module,
			CascadingParameterGroup cascadingParameterGroup )
	{
		super( module, cascadingParameterGroup );
	}

	@Override
	public void setDataSet( DataSetHandle handle ) throws SemanticException
	{
		if ( handle instanceof LinkedDataModelDataSetHandle ) 
		{
			ModuleHandle moduleHandle = handle.getRoot( );
			String valueToSet = handle.getName( );
			// A data model from a library is stored under a namespace-qualified reference built
			// from the library namespace and its name, rather than under the bare name.
			if ( moduleHandle instanceof LibraryHandle )
			{
				String namespace = ( (LibraryHandle)moduleHandle ).getNamespace( );
				valueToSet = StringUtil.buildQualifiedReference(namespace, valueToSet);
			}
			setStringProperty( "linkedDataModel", valueToSet );
			// Clearing dataSet keeps the two references exclusive; otherwise getDataSet would keep
			// returning the old data set ahead of the linked model.
			setStringProperty( "dataSet", null );
		}else
		{
			super.setDataSet( handle );
			// If super.setDataSet throws, this line is skipped and any linked model reference
			// stays set.
			setStringProperty( "linkedDataModel", null );
		}
	}

	@Override
	public DataSetHandle getDataSet( )
	{
		DataSetHandle dataSetHandle = super.getDataSet( );
		
		if( dataSetHandle != null)
			return dataSetHandle;
		
		DesignElement linkedDataModel = ( (CascadingParameterGroup) getElement( ) )
				.getLinkedDataModelElement( module );
		
		if ( linkedDataModel == null )
			return null;
		
		// A new wrapper element is built on every call, so handles from separate calls wrap
		// distinct elements.
		LinkedDataModelDataSet linkedDataModelDataSet = new LinkedDataModelDataSet( );
		linkedDataModelDataSet.setLinkedDataModel( (LinkedDataModelHandle)linkedDataModel.getHandle( linkedDataModel.getRoot( )));
		
		// The wrapper is not in the design; its root is the root of the linked data model.
		return (DataSetHandle) linkedDataModelDataSet.getHandle( linkedDataModelDataSet.getRoot( ) );
	}
}
