/*
 * Handle for a cube that points at another cube through a dataObject name and a dataSource name.
 * Changing either name calls resolveDataObjectElement, which looks up the referenced cube and,
 * when it is found, refreshes this element's layout. getDataObjectInstance returns a handle to
 * that referenced cube, bound to the cube's own root module. Dimension lookup first uses this
 * cube's own definitions and then searches the referenced cube.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartCubeModel;

import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.api.olap.DimensionHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.olap.Cube;

/**
 * Represents a cube object which is shared by many report designs.
 */
public class DataMartCubeHandle extends CubeHandle implements
		IDataMartCubeModel {

	public DataMartCubeHandle(Module module, DesignElement element) {
		super(module, element);
	}

	/**
	 * The layout refresh runs right after the name is stored, so the element follows the new
	 * target; if no cube resolves, only the name changes.
	 */
	public void setDataObject(String name) throws SemanticException {
		setStringProperty("dataObject", name);
		resolveDataObjectElement();
	}

	public String getDataObject() {
		return getStringProperty("dataObject");
	}

	
	/**
	 * Returns null when the names resolve to no cube; otherwise the handle belongs to the
	 * referenced cube's root module, not to this handle's module.
	 */
	public CubeHandle getDataObjectInstance() {
		Cube retCube = ((DataMartCube) element).getCube(module);
		if (retCube == null)
			return null;      
		return (CubeHandle) retCube.getHandle(retCube.getRoot());
	}

	public void setDataSource(String name) throws SemanticException {
		setStringProperty( "dataSource", name);
		resolveDataObjectElement();
	}
	
	public DataSourceHandle getDataSource() {
		return (DataSourceHandle) getElementProperty("dataSource");
	}
	
	public String getDataSourceName() {
		return getStringProperty("dataSource");
	}

	/**
	 * Does nothing when the name pair does not resolve to a cube, so a dangling or half-set
	 * reference never triggers a layout update.
	 */
	private void resolveDataObjectElement() {
		DataMartCube cube = (DataMartCube) element;
		Cube targetCube = cube.getCube(module);
		if (targetCube == null)
			return;

		cube.updateLayout(module);
	}
	
	@Override
	public DimensionHandle getLocalDimension(String dimensionName) {
		// Firstly look up dimension by super class
		DimensionHandle retDim = super.getLocalDimension(dimensionName);
		if (retDim != null)
			return retDim;

		// Secondly look up dimension by data object element
		Cube dataObjectCube = ((DataMartCube) element).getCube(module);
		if (dataObjectCube == null)
			return null;

		DesignElement dimension = doGetLocalDimension(dimensionName, dataObjectCube,
				dataObjectCube.getRoot());
		// A dimension found in the referenced cube is returned only if its container is this
		// element, and its handle is bound to this handle's module.
		if (dimension != null
				&& dimension.getContainer() == element) {
			return (DimensionHandle) dimension.getHandle(module);
		}

		return null;
	}
}
