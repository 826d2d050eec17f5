package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.api.olap.DimensionHandle;
import org.eclipse.birt.report.model.core.Module;

/**
 * Handle of a data mart module, giving access to its parameters, data
 * sources, data sets, cubes and dimensions.
 */
public class DataMartHandle extends ModuleHandle implements IDataMartModel {

	/**
	 * Constructor to get a handle on a DataMart.
	 * 
	 * @param module the module on which a DataMartHandle will be opened.
	 */
	public DataMartHandle(Module module) {
		super(module);
		
		// The slot handles and cached property handles must be set up before this handle is used.
		initializeSlotHandles();
		cachePropertyHandles();
	}

	/**
	 * Returns the slot handle for the data mart's cubes.
	 * 
	 * @return a <code>SlotHandle</code> to manipulate elements in the cubes
	 *         slot.
	 * @see #getSlot(int)
	 */
	public SlotHandle getCubes() {
		return getSlot(IDataMartModel.CUBE_SLOT);
	}

	public SlotHandle getDataSets() {
		return getSlot(IModuleModel.DATA_SET_SLOT);
	}

	@Override
	public SlotHandle getDataSources() {
		return getSlot( IModuleModel.DATA_SOURCE_SLOT );
	}

	public SlotHandle getParameters() {
		return getSlot( IModuleModel.PARAMETER_SLOT );
	}

	/**
	 * Returns the slot handle for the data mart's dimensions.
	 * 
	 * @return a <code>SlotHandle</code> to manipulate elements in the
	 *         dimensions slot.
	 * @see #getSlot(int)
	 */
	public SlotHandle getDimensions() {
		return getSlot(IDataMartModel.DIMENSION_SLOT);
	}

	/**
	 * Obtains the linked data models property handle.
	 * 
	 * @return the linked data models property handle
	 */
	@Override
	public PropertyHandle getLinkedDataModels( )
	{
		return getPropertyHandle( "linkedDataModels" );
	}
	
	@Override
	public List getParametersAndParameterGroups( )
	{
		return super.getParametersAndParameterGroups( );
	}
	
	/**
	 * Obtains the DataMart's access control expression.
	 * @return  the DataMart's access control expression
	 */
	public ExpressionHandle getACLExpression( )
	{
		return getExpressionProperty( "ACLExpression" );
	}

	/**
	 * Sets the DataMart's access control expression.
	 * @param aclExpression DataMart's access control expression.
	 */
	public void setACLExpression( Expression aclExpression ) throws SemanticException
	{
		setExpressionProperty( "ACLExpression", aclExpression );
	}

	/**
	 * Returns the switch which indicate whether access control is
	 * enable or not.
	 * @return true if access control is enabled for this DataMart
	 */
	public boolean isEnableACL( )
	{
		return getBooleanProperty( "enableACL" );
	}
	
	/**
	 * Sets whether the access control should be enabled for this Datamart
	 * @param enableACL true enable ACL
	 */
	public void setEnableACL( boolean enableACL ) throws SemanticException
	{
		setBooleanProperty( "enableACL", enableACL );
	}
	
	/**
	 * Obtains the name space of data mart
	 * @return the name space of data mart
	 */
	public String getNamespace()
	{
		return ((DataMart) module).getNamespace();
	}
	
	/**
	 * Each element in the dimensions slot is cast to DimensionHandle, so any other content there
	 * would throw ClassCastException. An empty slot returns a shared immutable list.
	 */
	public List<DimensionHandle> getAllSharedDimensions() 
	{
		SlotHandle slot = getDimensions();
		List<DesignElementHandle> contents = (List<DesignElementHandle>) slot.getContents();
		if (contents  == null || contents.isEmpty())
		{
			return (List<DimensionHandle>) Collections.EMPTY_LIST;
		}
		
		List<DimensionHandle> dimensions = new ArrayList<DimensionHandle>();
		for (DesignElementHandle dimension : contents )
		{
			dimensions.add((DimensionHandle)dimension);
		}
		
		return dimensions;
	}
	
	/**
	 * The method name is spelled "Incremetal", but the property it reads is
	 * "enableIncrementalUpdate".
	 */
	public boolean isEnableIncremetalUpdate( )
	{
		return getBooleanProperty( "enableIncrementalUpdate" );
	}

	public void setEnableIncremetalUpdate( boolean enabled )
			throws SemanticException
	{
		setBooleanProperty( "enableIncrementalUpdate", enabled );
	}

}
