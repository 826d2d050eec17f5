package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.LinkedDataModelDataSet;
import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelDataSetModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.CachedMetaDataHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.MemberHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ResultSetColumnHandle;
import org.eclipse.birt.report.model.api.SortHintHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IDesignElement;
import org.eclipse.birt.report.model.api.elements.structures.CachedMetaData;
import org.eclipse.birt.report.model.api.elements.structures.FilterCondition;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * Data set handle that takes its name, filters and clients from the linked data model. It has no
 * data source, parameters, parameter bindings, computed columns or sort hints of its own. Its
 * result set columns come from the model's categories. Most methods need a linked data model to be
 * set.
 */
public class LinkedDataModelDataSetHandle extends DataSetHandle implements
		ILinkedDataModelDataSetModel {

	public void setLinkedDataModel(LinkedDataModelHandle linkedDataModel) {
		((LinkedDataModelDataSet) getElement())
				.setLinkedDataModel(linkedDataModel);
	}

	public LinkedDataModelHandle getLinkedDataModel() {
		return ((LinkedDataModelDataSet) getElement()).getLinkedDataModel();
	}

	public LinkedDataModelDataSetHandle(Module module, DesignElement element) {
		super(module, element);
	}

	@Override
	public String getName() {
		// The name and qualified name are always those of the linked data model.
		return getLinkedDataModel().getName();
	}

	public String getQualifiedName() {
		return getLinkedDataModel().getQualifiedName();
	}

	@Override
	public DataSourceHandle getDataSource() {
		return null;
	}

	@Override
	public String getDataSourceName() {
		return null;
	}

	@Override
	public void setDataSource(String name) throws SemanticException {
		// A linked data model data set has no data source of its own.
	}

	// Just return an empty list.
	@SuppressWarnings({ "rawtypes" })
	@Override
	public Iterator parametersIterator() {
		return Collections.EMPTY_LIST.iterator();
	}

	// Just return an empty list.
	@SuppressWarnings({ "rawtypes" })
	@Override
	public Iterator paramBindingsIterator() {
		return Collections.EMPTY_LIST.iterator();
	}

	/*
	 * According to the sequence of category columns defined in LinkedDataModel
	 * and the category definition, add result set column information into
	 * results set hints property handle of Data Set.
	 * 
	 * For example. For a Linked Data Model named "ldm", the category list of
	 * it, including 2 category w/ category columns, is as follows: cat1:
	 * dept_name, dept_no cat2: first_name, last_name
	 * 
	 * When affect column information from these categories into result set
	 * hints, and suppose that there is no column in the results set hints
	 * handle, the final results set hints including 4 columns are: dept_name
	 * dept_no first_name last_name
	 */
	@SuppressWarnings({ "unchecked", "null" })
	@Override
	public Iterator resultSetIterator() {
		// This is not a read-only view: it adds any missing category columns to the stored result
		// set hints.
		return resultSetHintsIterator();
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public Iterator resultSetHintsIterator() {
		// Adds each category column not yet in resultSetHints, in category order, then returns all
		// hints. With empty hints, cat1(dept_name, dept_no) and cat2(first_name, last_name) get
		// positions 0 to 3. If dept_no already exists, the others get 1, 2 and 3.
		List<CategoryHandle> categoryList = getLinkedDataModel()
				.getCategories();

		if (categoryList == null || categoryList.isEmpty())
			return Collections.EMPTY_LIST.iterator();

		int columnPos = 0;

		PropertyHandle resultSetHintsHandle = getPropertyHandle("resultSetHints");

		if (resultSetHintsHandle == null)
			return Collections.EMPTY_LIST.iterator();
		if (resultSetHintsHandle.getListValue() != null)
			columnPos = resultSetHintsHandle.getListValue().size();
		for (CategoryHandle category : categoryList) {
			List<CategoryColumnHandle> categoryColumns = category
					.getCategoryColumns();
			if (categoryColumns == null || categoryColumns.isEmpty()) {
				continue;
			}

			for (CategoryColumnHandle categoryColumn : categoryColumns) {
				boolean isExist = false;

				// The list is read again for every column, so a column added earlier in this call
				// counts as existing. A name found in two categories is added only once.
				List list = resultSetHintsHandle.getListValue();
				if (list != null && list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						ResultSetColumnHandle existRS = (ResultSetColumnHandle) resultSetHintsHandle
								.getAt(i);
						// Names are matched exactly and case-sensitively.
						if (existRS.getColumnName().equals(
								categoryColumn.getName())) {
							isExist = true;
							break;
						}
					}
				}
				if (!isExist) {
					ResultSetColumn categoryRsColumn = new ResultSetColumn();
					categoryRsColumn.setColumnName(categoryColumn.getName());
					// Positions follow on from the hints that already exist.
					categoryRsColumn.setPosition(columnPos);
					categoryRsColumn.setDataType(categoryColumn.getDataType());

					ResultSetColumnHandle rsColumn = categoryColumn
							.getResultSetColumn();
					// The native type is set only when the category column has a bound result set
					// column.
					if (rsColumn != null) {
						categoryRsColumn.setNativeDataType(rsColumn
								.getNativeDataType());
					}

					columnPos++;
					resultSetHintsHandle.getContext().add(categoryRsColumn);
				}
			}
		}
		return resultSetHintsHandle.iterator();
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public Iterator computedColumnsIterator() {
		return Collections.EMPTY_LIST.iterator();
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public Iterator columnHintsIterator() {
		// With no categories, this returns nothing even if column hints are stored.
		List<CategoryHandle> categoryList = getLinkedDataModel()
				.getCategories();

		if (categoryList == null || categoryList.isEmpty())
			return Collections.EMPTY_LIST.iterator();

		PropertyHandle columnHintsHandle = getPropertyHandle("columnHints");

		if (columnHintsHandle == null)
			return Collections.EMPTY_LIST.iterator();
		return columnHintsHandle.iterator();

	}

	/**
	 * Convert the cached meta data of dataset to a cached meta handle. The
	 * cached meta data contains the result set meta data of dataset.
	 * 
	 */
	@Override
	public CachedMetaDataHandle getCachedMetaDataHandle() {
		// Every call adds a new CachedMetaData to the cachedMetaData property. It fills that entry
		// with the result set columns, which can also add hints through resultSetIterator.
		PropertyHandle propHandle = getPropertyHandle("cachedMetaData");
		assert propHandle != null;

		// get the cached meta data handle.

		CachedMetaData cachedMetaData = new CachedMetaData();
		propHandle.getContext().add(cachedMetaData);
		CachedMetaDataHandle handle = (CachedMetaDataHandle) cachedMetaData
				.getHandle(propHandle);
		if (handle == null)
			return null;

		// get the result set handle.

		MemberHandle memberHandle = handle.getResultSet();
		Iterator resultSet = resultSetIterator();
		while (resultSet.hasNext()) {
			ResultSetColumnHandle rsColumn = (ResultSetColumnHandle) resultSet
					.next();
			// A copy is added, so the hint itself stays in the result set hints.
			ResultSetColumn copy = (ResultSetColumn) rsColumn.getStructure().copy();
			memberHandle.getContext().add(copy);
		}
		return handle;
	}

	@Override
	public Iterator<SortHintHandle> sortHintsIterator() {
		return Collections.EMPTY_LIST.iterator();
	}

	@Override
	public Iterator filtersIterator() {
		// Filters live on the linked data model, so every data set of that model sees the same
		// filters.
		return getLinkedDataModel().filtersIterator();
	}

	/**
	 * adds the specified filter to the list of filters of the linked data
	 * model.
	 * 
	 * @param fc
	 *            the filter to add
	 * @exception SemanticException
	 * 
	 * @see FilterCondition
	 */
	@Override
	public void addFilter(FilterCondition fc) throws SemanticException {
		getLinkedDataModel().addFilter(fc);
	}

	@Override
	public void removeFilter(FilterCondition fc) throws SemanticException {
		getLinkedDataModel().removeFilter(fc);
	}

	@Override
	public void setProperty(String propName, Object value)
			throws SemanticException {

		// Only paramBindings, cachedRowCount and afterClose, in any case, are dropped without
		// error. No name can match one of those and also one of the excluded names, so every other
		// name reaches the superclass.
		if (("paramBindings".equalsIgnoreCase(propName)
				|| "cachedRowCount".equalsIgnoreCase(propName) || "afterClose"
				.equalsIgnoreCase(propName))
				&& !"dataSetRowLimit".equalsIgnoreCase(propName)
				&& !"afterOpen".equalsIgnoreCase(propName)
				&& !"beforeClose".equalsIgnoreCase(propName)
				&& !"beforeOpen".equalsIgnoreCase(propName)
				&& !"dataSource".equalsIgnoreCase(propName)
				&& !"onFetch".equalsIgnoreCase(propName)
				&& !"cachedMetaData".equalsIgnoreCase(propName)
				&& !"parameters".equalsIgnoreCase(propName)
				&& !"rowFetchLimit".equalsIgnoreCase(propName)
				&& !"filter".equalsIgnoreCase(propName))
			return;
		else {
			super.setProperty(propName, value);
		}
	}

	@Override
	public PropertyHandle getPropertyHandle(String propName) {
		// Only the exact name "filter" is redirected to the model's own property; other casings
		// are not.
		if ("filter".equals(propName)) {
			return getLinkedDataModel().getPropertyHandle("filter");
		}
		return super.getPropertyHandle(propName);
	}

	@Override
	public Iterator clientsIterator() {
		return getLinkedDataModel().clientsIterator();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof LinkedDataModelDataSetHandle) {
			// Two handles are equal exactly when they return the same linked data model handle
			// instance.
			return getLinkedDataModel() == ((LinkedDataModelDataSetHandle) obj)
					.getLinkedDataModel();
		}
		return false;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(getLinkedDataModel());
	}

	@Override
	public IDesignElement copy() {
		// The copied element points to the same linked data model as this handle. It does not
		// point to a copy of the model.
		LinkedDataModelDataSet element = (LinkedDataModelDataSet) super.copy();
		if (element != null) {
			element.setLinkedDataModel(getLinkedDataModel());
			return element;
		}
		return null;
	}

}
