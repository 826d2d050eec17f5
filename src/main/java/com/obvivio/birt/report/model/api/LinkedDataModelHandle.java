/*
 * Wraps a linked data model element and exposes its settings through property handles looked up by
 * name: categories, drill paths, column links, alias data sets, filters, a pushdown flag and a
 * security model. Each add, remove and get method works on one named property, so adding and
 * reading the same kind of item always go through the same property. The get methods return that
 * property's list value as it stands. A linked data model data set handle reads its name,
 * categories, filters and clients from this handle.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.FilterCondition;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class LinkedDataModelHandle extends ReportElementHandle implements
		ILinkedDataModelModel {
	public LinkedDataModelHandle(Module module, DesignElement element) {
		super(module, element);
	}

	public void addCategory(CategoryHandle category) throws SemanticException {
		PropertyHandle prop = getPropertyHandle("categories");
		prop.add(category);
	}

	public void removeCategory(CategoryHandle category)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("categories");
		prop.drop(category);
	}

	/**
	 * The unchecked cast assumes every item in the categories list is a CategoryHandle. Callers
	 * such as resultSetHintsIterator treat a null or empty result as having no categories.
	 */
	@SuppressWarnings("unchecked")
	public List<CategoryHandle> getCategories() {
		PropertyHandle prop = getPropertyHandle("categories");
		return prop.getListValue();
	}

	public void addDrillPath(DrillPathHandle drillPath)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("drillPaths");
		prop.add(drillPath);
	}

	public void removeDrillPath(DrillPathHandle drillPath)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("drillPaths");
		prop.drop(drillPath);
	}

	@SuppressWarnings("unchecked")
	public List<DrillPathHandle> getDrillPaths() {
		PropertyHandle prop = getPropertyHandle("drillPaths");
		return prop.getListValue();
	}

	public void addColumnLink(ColumnLinkHandle columnLink)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("columnLinks");
		prop.add(columnLink);
	}

	public void removeColumnLink(ColumnLinkHandle columnLink)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("columnLinks");
		prop.drop(columnLink);
	}

	@SuppressWarnings("unchecked")
	public List<ColumnLinkHandle> getColumnLinks() {
		PropertyHandle prop = getPropertyHandle("columnLinks");
		return prop.getListValue();
	}

	public void addAliasDataSet(AliasDataSetHandle aliasDataSet)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("aliasDataSets");
		prop.add(aliasDataSet);
	}

	public void removeAliasDataSet(AliasDataSetHandle aliasDataSet)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("aliasDataSets");
		prop.drop(aliasDataSet);
	}

	public List<AliasDataSetHandle> getAliasDataSets() {
		PropertyHandle prop = getPropertyHandle("aliasDataSets");
		return prop.getListValue();
	}

	/**
	 * adds a filter to linked data model.
	 * 
	 * @param fc
	 * @throws SemanticException
	 */

	public void addFilter(FilterCondition fc) throws SemanticException {
		// Filters are FilterCondition structures, so addItem and removeItem are used here rather
		// than add and drop. The data set handle forwards the "filter" property to this handle, so
		// a filter added here also appears in that data set's filtersIterator.
		PropertyHandle propHandle = getPropertyHandle("filter");
		propHandle.addItem(fc);
	}

	/**
	 * removes a filter from linked data model.
	 * 
	 * @param fc
	 * @throws SemanticException
	 */
	public void removeFilter(FilterCondition fc) throws SemanticException {
		PropertyHandle propHandle = getPropertyHandle("filter");
		propHandle.removeItem(fc);
	}

	/**
	 * Returns all the filters of the linked data model.
	 * 
	 * @return an iterator that iterates over the filters belong to this linked
	 *         data model.
	 */
	public Iterator filtersIterator() {
		PropertyHandle propHandle = getPropertyHandle("filter");
		// The assert runs only when assertions are enabled. Without them, a missing property fails
		// with a NullPointerException on the next line.
		assert propHandle != null;
		return propHandle.iterator();
	}

	public void setAllowPushdown(boolean pushDown) throws SemanticException {
		// allowPushdown reads the same "pushDown" key, so the two methods must keep the same
		// property name.
		this.setBooleanProperty("pushDown", pushDown);
	}

	public boolean allowPushdown() {
		return getBooleanProperty("pushDown");
	}

	public SecurityModelHandle getSecurityModel() {
		PropertyHandle prop = getPropertyHandle("security");
		// The cast fails with a ClassCastException if the security property holds anything other
		// than a SecurityModelHandle.
		return (SecurityModelHandle) prop.getValue();
	}

	public void setSecurityModel(SecurityModelHandle model)
			throws SemanticException {
		PropertyHandle prop = getPropertyHandle("security");
		prop.setValue(model);
	}
}
