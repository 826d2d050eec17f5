/*
 * Handle for a data set that refers to another data set by its dataObject name. It exposes that
 * name, a handle to the resolved data set and an iterator over the selectedColumns list. Setting
 * the name here only stores it and triggers no layout refresh.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartDataSetModel;

import java.util.Iterator;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.OdaResultSetColumnHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.DataSet;

/**
 * Represents a shared dataset.
 */
public class DataMartDataSetHandle extends DataSetHandle implements
		IDataMartDataSetModel {

	public DataMartDataSetHandle(Module module, DesignElement element) {
		super(module, element);
	}

	public void setDataObject(String name) throws SemanticException {
		setStringProperty("dataObject", name);
	}

	public String getDataObject() {
		return getStringProperty("dataObject");
	}

	/**
	 * Returns null when the name does not resolve; otherwise the handle is created against the
	 * resolved data set's own root module.
	 */
	public DataSetHandle getDataObjectInstance() {
		DataSet retDataSet = ((DataMartDataSet) element).getDataSet(module);
		if (retDataSet == null)
			return null;
		return (DataSetHandle) retDataSet.getHandle(retDataSet.getRoot());
	}
	
	public Iterator<OdaResultSetColumnHandle> selectedColumns()
	{
		PropertyHandle propHandle = getPropertyHandle("selectedColumns");
		assert propHandle != null;
		// The cast assumes every entry of selectedColumns is an OdaResultSetColumnHandle; the
		// preceding assert only runs when assertions are enabled.
		return (Iterator<OdaResultSetColumnHandle>) propHandle.iterator(); 
	}
}
