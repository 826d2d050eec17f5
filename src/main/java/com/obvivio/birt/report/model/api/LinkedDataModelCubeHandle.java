/*
 * Presents a linked data model as an OLAP cube. Dimensions and measures are built on demand from
 * the model's category columns, attached to the cube element, and cached per handle by column name
 * so repeated lookups reuse them. The name, qualified name, filters and clients come from the
 * linked data model stored on the LinkedDataModelCube element. getContents turns every category
 * column into dimensions to form a virtual dimensions slot. Two handles are equal when they share
 * the same linked data model instance.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.LinkedDataModelCube;
import com.obvivio.birt.report.model.elements.TimeDimension;
import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelCubeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.PropertyNameException;
import org.eclipse.birt.report.model.api.core.IDesignElement;
import org.eclipse.birt.report.model.api.elements.structures.FilterCondition;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.api.olap.DimensionHandle;
import org.eclipse.birt.report.model.api.olap.MeasureHandle;
import org.eclipse.birt.report.model.api.olap.TabularDimensionHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.olap.TabularDimension;
import org.eclipse.birt.report.model.elements.olap.TabularHierarchy;
import org.eclipse.birt.report.model.elements.olap.TabularLevel;
import org.eclipse.birt.report.model.elements.olap.TabularMeasure;
import org.eclipse.birt.report.model.elements.olap.TabularMeasureGroup;
import org.eclipse.birt.report.model.i18n.ModelMessages;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * Cube handle for LinkedDataModelCube.
 */

public class LinkedDataModelCubeHandle extends CubeHandle implements ILinkedDataModelCubeModel {
	/**
	 * Holds the dimensions built through this handle. The key is the category column name, or the
	 * name plus TIME_POSTFIX for the time dimension with date-time levels. Repeated lookups
	 * therefore return the same handle instead of adding another dimension to the cube.
	 */
	private HashMap<String, DimensionHandle> dimensionCache = new HashMap<String, DimensionHandle>();

	/**
	 * Holds the measures built through this handle, keyed by category column name; an entry is
	 * stored before the measure is filled in.
	 */
	private HashMap<String, MeasureHandle> measureCache = new HashMap<String, MeasureHandle>();
	
	/**
	 * This suffix keeps a column's time dimension apart from its one-level dimension in
	 * dimensionCache.
	 */
	private static final String TIME_POSTFIX = "_time";

	/**
	 * The linked data model is stored on the LinkedDataModelCube element, not on this handle, so
	 * every handle on that element sees the same one.
	 */
	public void setLinkedDataModel(LinkedDataModelHandle handle) {
		((LinkedDataModelCube) getElement()).setLinkedDataModel(handle);
	}

	public LinkedDataModelHandle getLinkedDataModel() {
		return ((LinkedDataModelCube) getElement()).getLinkedDataModel();
	}

	public LinkedDataModelCubeHandle(Module module, DesignElement element) {
		super(module, element);
	}

	/**
	 * The name and qualified name come from the linked data model, not the cube element, so a
	 * linked data model must be set before either is called.
	 */
	public String getName() {
		return getLinkedDataModel().getName();
	}

	public String getQualifiedName() {
		return getLinkedDataModel().getQualifiedName();
	}

	/**
	 * Builds (or takes from the cache) the dimension for a category column.
	 * Date and time columns get a time dimension with date-time levels when
	 * needLevelForTimeDimension is set.
	 */
	private DimensionHandle getDimension(CategoryColumnHandle categoryColumn, boolean needLevelForTimeDimension) {
		String categoryColumnName = categoryColumn.getName();
		// A column with an expression is computed and has no data set behind it. Its hierarchy
		// therefore gets no dataSet property, and its level gets no column hint.
		boolean isComputedCategoryColumn = categoryColumn.getExpression() != null;
		DimensionHandle dimensionHandle = null;
		String dataType = categoryColumn.getDataType();
		
		try {
			// A date, time or date-time column gets a time dimension only when
			// needLevelForTimeDimension is set. Otherwise it falls through to the one-level
			// dimension below, so one date column can have both, under different cache keys.
			if (needLevelForTimeDimension && ("date-time".equalsIgnoreCase(dataType) ||
					"date".equalsIgnoreCase(dataType) ||
					"time".equalsIgnoreCase(dataType))) {
				
				// add a dimension of category name + time postfix
				if (dimensionCache.get(categoryColumnName + TIME_POSTFIX) != null){
					return dimensionCache.get(categoryColumnName + TIME_POSTFIX);
				}
				
				TimeDimension dimension = new TimeDimension(categoryColumnName);
				dimensionHandle = (DimensionHandle) dimension.handle(module);
				// The handle is cached before its hierarchy and levels exist, which is why the
				// catch block must take it out again if building fails.
				dimensionCache.put(categoryColumnName + TIME_POSTFIX, dimensionHandle);

				TabularHierarchy hierarchy = new TabularHierarchy();
				// set the data set full name in property Dataset of hierarchy
				ElementPropertyDefn prop = hierarchy
						.getPropertyDefn("dataSet");
				if (prop == null) {
					// Without a dataSet property definition the hierarchy cannot be configured, so
					// this is raised as a SemanticException and handled by the catch below.
					throw new PropertyNameException(hierarchy,
							"dataSet");
				}
				
				if (!isComputedCategoryColumn) {
					String fullName = getOrgDataSetFullName(categoryColumn);
					// The origin data set's full name is null when the alias or its origin is
					// missing. It is validated against the property definition before being
					// stored.
					hierarchy.setProperty("dataSet",
							prop.validateValue(module, hierarchy, fullName));
				}
				
				dimension.add(module, hierarchy, "hierarchies");
				// The hierarchy's name is made unique in the module only after it has been added
				// to the dimension.
				module.makeUniqueName(hierarchy);
				dimension.setDefaultHierarchy(hierarchy);

				TabularLevel level = null;
				// The levels follow the data type. A date column gets the eight calendar levels
				// Year through DayOfYear, a time column gets Hour, Minute and Second, and a
				// date-time column gets all eleven. Every level reads the same column and is typed
				// integer.
				if (!"time".equalsIgnoreCase(dataType)) {
					level = new TabularLevel("Year");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"year");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("Quarter");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"quarter");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("Month");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"month");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("WeekOfMonth");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("displayName", ModelMessages
							.getMessage("Choices.dateTimeLevelType.weekOfMonth"));
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"week-of-month");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("WeekOfYear");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("displayName", ModelMessages
							.getMessage("Choices.dateTimeLevelType.weekOfYear"));
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"week-of-year");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("DayOfWeek");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("displayName", ModelMessages
							.getMessage("Choices.dateTimeLevelType.dayOfWeek"));
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"day-of-week");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("DayOfMonth");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("displayName", ModelMessages
							.getMessage("Choices.dateTimeLevelType.dayOfMonth"));
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"day-of-month");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("DayOfYear");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("displayName", ModelMessages
							.getMessage("Choices.dateTimeLevelType.dayOfYear"));
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"day-of-year");
					hierarchy.add(module, level, "levels");
				}

				if (!"date".equalsIgnoreCase(dataType)) {
					level = new TabularLevel("Hour");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"hour");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("Minute");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"minute");
					hierarchy.add(module, level, "levels");

					level = new TabularLevel("Second");
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", "integer");
					level.setProperty("dateTimeLevelType",
							"second");
					hierarchy.add(module, level, "levels");
				}
				// The dimension is attached to the cube's dimensions and marked as a time type
				// only after its hierarchy and levels are complete.
				dimension.setContainer(getElement(), "dimensions");
				dimension.setProperty("isTimeType", Boolean.valueOf(true));
				return dimensionHandle;
			} else {
				if (dimensionCache.get(categoryColumnName) == null) {
					TabularDimension dimension = new TabularDimension(
							categoryColumnName);
					dimensionHandle = (TabularDimensionHandle) dimension
							.handle(module);

					dimensionCache.put(categoryColumnName, dimensionHandle);
					TabularHierarchy hierarchy = new TabularHierarchy();
					// set the data set full name in property Dataset of
					// hierarchy
					ElementPropertyDefn prop = hierarchy
							.getPropertyDefn("dataSet");
					if (prop == null) {
						throw new PropertyNameException(hierarchy,
								"dataSet");
					}
					
					if (!isComputedCategoryColumn) {
						String fullName = getOrgDataSetFullName(categoryColumn);
						hierarchy.setProperty("dataSet",
								prop.validateValue(module, hierarchy, fullName));
					}
					
					dimension.add(module, hierarchy,
							"hierarchies");
					module.makeUniqueName(hierarchy);
					dimension.setDefaultHierarchy(hierarchy);

					// The non-time dimension has a single level named after the column, and that
					// level keeps the column's own data type.
					TabularLevel level = new TabularLevel(categoryColumnName);
					level.setProperty("columnName",
							categoryColumnName);
					level.setProperty("dataType", dataType);
					// For a column backed by a result set column, the level takes its format from
					// the alias data set's column hint. If the hint has an action, it is stored as
					// a one-element list.
					if (!isComputedCategoryColumn && categoryColumn.getResultSetColumn() != null) {
						ColumnHintHandle hint = LinkedDataModelUtil
								.findColumnHint(categoryColumn.getAliasDataSet(),
										categoryColumn.getResultSetColumn()
												.getColumnName());
						if (hint != null) {
							level.setProperty("format", hint.getValueFormat());
							
							List actionList = new ArrayList();
							if (hint.getProperty("action") != null)
							{
								actionList.add( hint.getProperty( "action" ) );
								level.setProperty("action", actionList);
							}
						}
					}
					hierarchy.add(module, level, "levels");
					dimension.setContainer(getElement(),
							"dimensions");
					return (DimensionHandle) dimension.handle(module);
				} else {
					return dimensionCache.get(categoryColumnName);
				}
			}
		} catch (SemanticException e) {
			// On any SemanticException during building, a warning is logged, the half-built
			// dimension leaves the cache and callers get null.
			Logger.getLogger(LinkedDataModelCubeHandle.class.getName()).log(
					Level.WARNING, e.getMessage());
			// This removes the cache entry that maps to the half-built handle, so a later call
			// builds the dimension again instead of returning a broken one.
			dimensionCache.values().remove(dimensionHandle);
			return null;
		}
	}

	/**
	 * Returns the full name of the data set behind the column's alias data set, or null if either
	 * the alias or its origin is missing.
	 */
	private String getOrgDataSetFullName(CategoryColumnHandle categoryColumn) {
		AliasDataSetHandle aliasDataSet = categoryColumn.getAliasDataSet();
		if (aliasDataSet != null) {
			DataSetHandle dataSet = aliasDataSet.getOriginDataSet();
			if (dataSet != null) {
				return dataSet.getFullName();
			}
		}
		
		return null;
	}
	
	/**
	 * Get Dimension according to categoryColumn name, return null if not found.
	 * 
	 * @param categoryColumnName
	 *            categoryColumnName to point one
	 * @param needLevelForTimeDimension
	 *            whether date and time columns get a time dimension with levels
	 * @return the dimension, or null if not found
	 */
	public DimensionHandle getDimension(String categoryColumnName, boolean needLevelForTimeDimension) {
		// The column is looked up by name in the linked data model; an unknown name yields null
		// without touching the cache.
		CategoryColumnHandle categoryColumn = LinkedDataModelUtil.findCategoryColumn(
				getLinkedDataModel(), categoryColumnName);
		if (categoryColumn != null) {
			return getDimension(categoryColumn, needLevelForTimeDimension);
		}
		return null;
	}

	/**
	 * Get Dimension according to categoryColumn name, return null if not found.
	 * 
	 * @param categoryColumnName
	 *            categoryColumnName to point one
	 * @return the dimension, or null if not found
	 */
	public DimensionHandle getDimension(String categoryColumnName) {
		// Defaults to building with levels, so a date, time or date-time column yields its time
		// dimension.
		return getDimension(categoryColumnName, true);
	}

	public DimensionHandle getLocalDimension(String dimensionName) {
		return null;
	}

	/**
	 * Get Measure according to categoryColumn name, return null if not found.
	 * 
	 * @param categoryColumnName
	 *            categoryColumnName to point one
	 * @return the measure, or null if not found
	 */
	public MeasureHandle getMeasure(String categoryColumnName) {
		// Unknown column names yield null. Otherwise the measure is built once, cached by column
		// name, and returned from the cache on later calls.
		CategoryColumnHandle categoryColumn = LinkedDataModelUtil.findCategoryColumn(
				getLinkedDataModel(), categoryColumnName);
		if (categoryColumn != null) {
			boolean isComputedCategoryColumn = categoryColumn.getExpression() != null;
			String dataType = categoryColumn.getDataType();
			
			if (measureCache.get(categoryColumnName) != null) {
				return measureCache.get(categoryColumnName);
			} else {
				TabularMeasure measure = new TabularMeasure(categoryColumnName);
				MeasureHandle measureHandle = (MeasureHandle) measure
						.handle(module);
				// As with dimensions, the handle is cached as soon as it exists, before its
				// properties are set.
				measureCache.put(categoryColumnName, measureHandle);

				measure.setProperty("displayName",
						categoryColumn.getDisplayName());
				measure.setProperty("dataType", dataType);
				// Only decimal, float and integer columns keep the default aggregation function.
				// Any other type, for example string or date, is aggregated with count.
				if (!canAggregateSum(dataType)) {
					measure.setProperty("function", "count");
				}
				
				// The measure takes only the hint's action, wrapped as a one-element list; unlike
				// a dimension level, it takes no format.
				if (!isComputedCategoryColumn && categoryColumn.getResultSetColumn() != null) {
					ColumnHintHandle hint = LinkedDataModelUtil
							.findColumnHint(categoryColumn.getAliasDataSet(),
									categoryColumn.getResultSetColumn()
											.getColumnName());
					
					if (hint != null) {
						
						List actionList = new ArrayList();
						if (hint.getProperty("action") != null)
						{
							actionList.add( hint.getProperty( "action" ) );
							measure.setProperty("action", actionList);
						}
					}
				}

				// add a dummy measure group
				TabularMeasureGroup group = new TabularMeasureGroup();
				// Each newly built measure gets its own measure group in the cube's measureGroups,
				// and the measure is placed inside that group.
				group.setContainer(getElement(),
						"measureGroups");
				measure.setContainer(group, "measures");

				return measureHandle;
			}
		}
		return null;
	}

	/**
	 * The data type check ignores case, so INTEGER passes while boolean does not.
	 */
	private boolean canAggregateSum(String dataType) {
		if (!"decimal".equalsIgnoreCase(dataType) && 
				!"float".equalsIgnoreCase(dataType) && 
				!"integer".equalsIgnoreCase(dataType)) {
			return false;
		}
		
		return true;
	}
	/**
	 * Filters are read from and written to the linked data model, so the cube holds no filters of
	 * its own.
	 */
	public Iterator filtersIterator() {
		return getLinkedDataModel().filtersIterator();
	}

	public Iterator accessControlsIterator() {
		// The cube exposes no access controls, so every call returns an empty iterator.
		return Collections.EMPTY_LIST.iterator();
	}

	public void addFilter(FilterCondition fc) throws SemanticException {
		getLinkedDataModel().addFilter(fc);
	}

	public void removeFilter(FilterCondition fc) throws SemanticException {
		getLinkedDataModel().removeFilter(fc);
	}

	@Override
	public PropertyHandle getPropertyHandle(String propName) {
		// The filter property handle also comes from the linked data model, so it sees the same
		// filters as filtersIterator, addFilter and removeFilter.
		if ("filter".equals(propName)) {
			return getLinkedDataModel().getPropertyHandle(
					"filter");
		}
		return super.getPropertyHandle(propName);
	}

	/**
	 * We need to override this function to construct a virtual slot, which is a
	 * list of Dimensions to admit user choose arbitrary dimension/level.
	 */
	public List getContents(String propName) {
		// Requests for the dimensions slot are answered with a list built fresh from the category
		// columns. Other slots go to the superclass.
		if (propName != null && propName.equalsIgnoreCase(
				"dimensions")) {
			List<DimensionHandle> dimensions = new ArrayList<DimensionHandle>();
			if (getLinkedDataModel() != null) {
				List<CategoryHandle> categories = getLinkedDataModel()
						.getCategories();
				// When there are no categories the result is null, whereas a missing linked data
				// model gives an empty list.
				if (categories == null || categories.isEmpty()) {
					return null;
				}
				for (CategoryHandle category : categories) {
					List<CategoryColumnHandle> categoryColumns = category
							.getCategoryColumns();
					if (categoryColumns != null && !categoryColumns.isEmpty()) {
						for (CategoryColumnHandle categoryColumn : categoryColumns) {
							DimensionHandle dimension = getDimension(
									categoryColumn, true);
							if (dimension != null) {
								dimensions.add(dimension);
							}
							
							// Date, time and date-time columns each contribute two dimensions:
							// first the time dimension with levels, then the one-level dimension.
							// A column whose dimension failed to build adds nothing for that call.
							if ("date-time".equalsIgnoreCase(categoryColumn.getDataType()) ||
									"date".equalsIgnoreCase(categoryColumn.getDataType()) || 
									"time".equalsIgnoreCase(categoryColumn.getDataType())) {
								dimension = getDimension(
										categoryColumn, false);
								if (dimension != null) {
									dimensions.add(dimension);
								}
							}
						}
					}
				}
			}

			return dimensions;
		}
		return super.getContents(propName);
	}

	/**
	 * Returns the clients of the linked data model.
	 */
	public Iterator clientsIterator() {
		return getLinkedDataModel().clientsIterator();
	}

	/**
	 * Two handles are equal when they refer to the same linked data model.
	 */
	public boolean equals(Object obj) {
		// Equality depends only on the identity of the linked data model, not on the cube element,
		// which matches the identity hash in hashCode.
		if (obj instanceof LinkedDataModelCubeHandle) {
			return getLinkedDataModel() == ((LinkedDataModelCubeHandle) obj)
					.getLinkedDataModel();
		}
		return false;
	}

	public int hashCode() {
		return System.identityHashCode(getLinkedDataModel());
	}

	/**
	 * Copies the linked data model reference into the copied element.
	 */
	public IDesignElement copy() {
		// The copied element is given the same linked data model reference, so it presents the
		// same model as this cube; if the superclass copy is null, null is returned.
		LinkedDataModelCube element = (LinkedDataModelCube) super.copy();
		if (element != null) {
			element.setLinkedDataModel(getLinkedDataModel());
			return element;
		}
		return null;
	}

}
