/*
 * Handle for a linked data model that refers to another linked data model through a dataObject
 * name and a dataSource name. Setting either name resolves the target and, when it exists,
 * refreshes this element's layout. getDataObjectInstance returns a handle to the target bound to
 * the target's own root module, or null when the names do not resolve.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartLinkedDataModelModel;

import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class DataMartLinkedDataModelHandle extends LinkedDataModelHandle
implements IDataMartLinkedDataModelModel {

	public DataMartLinkedDataModelHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	
	public void setDataObject( String name ) throws SemanticException
	{
		setStringProperty( "dataObject", name );
		// The layout refresh follows the write, so each name change is reflected at once when the
		// pair resolves.
		resolveDataObjectElement( );
	}

	
	public String getDataObject( )
	{
		return getStringProperty( "dataObject" );
	}

	
	public LinkedDataModelHandle getDataObjectInstance( )
	{
		LinkedDataModel retLinkedDataModel = ( (DataMartLinkedDataModel) element ).getLinkedDataModel( module );
		if ( retLinkedDataModel == null )
			return null;
		return (LinkedDataModelHandle) retLinkedDataModel.getHandle( retLinkedDataModel.getRoot( ) );
	}

	
	public void setDataSource( String name ) throws SemanticException
	{
		setStringProperty( "dataSource", name );
		resolveDataObjectElement( );
	}
	
	
	/**
	 * Resolves the stored data source reference to a handle, while getDataSourceName returns the
	 * stored name as a plain string.
	 */
	public DataSourceHandle getDataSource( )
	{
		return (DataSourceHandle) getElementProperty( "dataSource" );
	}

	
	public String getDataSourceName( )
	{
		return getStringProperty( "dataSource" );
	}

	/**
	 * Skips the layout update when no target resolves, so setting a name that matches nothing
	 * leaves the layout as it was.
	 */
	private void resolveDataObjectElement( )
	{
		DataMartLinkedDataModel linkedDataModel = (DataMartLinkedDataModel) element;
		LinkedDataModel targetLinkedDataModel = linkedDataModel.getLinkedDataModel( module );
		if ( targetLinkedDataModel == null )
			return;

		linkedDataModel.updateLayout( module );
	}
}
