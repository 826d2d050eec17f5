/*
 * Indexes the category columns of a linked data model so callers can find a column's category, or
 * follow a computed column through the columns its expression references to collect every category
 * or alias data set it depends on. The constructor fills three maps once, and the lookups only
 * read them, so an instance reflects the model as it was when built. Both recursive searches share
 * a visited-name set, which stops them at cycles and repeated references.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.Category;
import com.obvivio.birt.report.model.elements.CategoryColumn;
import com.obvivio.birt.report.model.elements.LinkedDataModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.core.data.ExpressionUtil;
import org.eclipse.birt.core.data.IColumnBinding;
import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.core.Module;

public class CategoryColumnUtil {

	private static final Logger logger = Logger.getLogger(CategoryColumnUtil.class.getName());

	/**
	 * Alias columns by name, in category-then-column order; a later column with the same name
	 * replaces an earlier one.
	 */
	private Map<String, CategoryColumn> aliasColumnsMap = new LinkedHashMap<String, CategoryColumn>();
	/**
	 * Expressions of computed columns by name, with the same ordering and replacement rule as the
	 * alias map.
	 */
	private Map<String, Expression> computedColumnsMap = new LinkedHashMap<String, Expression>();

	/**
	 * Every column name, alias or computed, mapped to its category's name; for a duplicated name
	 * the last category seen wins.
	 */
	private Map<String, String> columnToCategoryMap = new HashMap<String, String>();

	private Module module;

	public CategoryColumnUtil(LinkedDataModelHandle ldmHandle) {
		this(ldmHandle.getModule(), (LinkedDataModel) ldmHandle.getElement());
	}

	/**
	 * A null model or a model without categories leaves all maps empty, so lookups return null or
	 * empty sets.
	 */
	public CategoryColumnUtil(Module module, LinkedDataModel ldm) {
		this.module = module;
		if (ldm == null)
			return;

		Collection<Category> categories = (Collection<Category>) ldm.getProperty(module, "categories");
		if (categories == null)
			return;

		for (Category category : categories) {
			Collection<CategoryColumn> categoryColumns = (Collection<CategoryColumn>) category.getProperty(module, "categoryColumns");

			if (categoryColumns == null)
				continue;

			for (CategoryColumn categoryColumn : categoryColumns) {

				// columns without an expression are aliases of data set columns
				if (categoryColumn.getProperty(module, "expression") == null) {
					aliasColumnsMap.put(categoryColumn.getName(), categoryColumn);
				} else {
					computedColumnsMap.put(categoryColumn.getName(), (Expression) categoryColumn.getProperty(module, "expression"));
				}

				columnToCategoryMap.put(categoryColumn.getName(), category.getName());
			}
		}
	}

	public String findCategory(String columnName) {
		return columnToCategoryMap.get(columnName);
	}

	public Set<String> findCategoriesFromExpr(String column) {
		LinkedHashSet<String> categories = new LinkedHashSet<String>();
		Set<String> usedNames = new HashSet<String>();
		findCategoriesFromExpr(column, categories, usedNames);
		return categories;
	}

	/**
	 * Depth-first walk: adds this column's category, then recurses into each dataSetRow column its
	 * expression references. Example: computed C in category X using dataSetRow["A"] (Sales) and
	 * dataSetRow["B"] (Costs) yields X, Sales, Costs in that order.
	 */
	private void findCategoriesFromExpr(String columnName, Set<String> categories, Set<String> usedNames) {

		// Skips names already visited, which ends cycles such as A referencing B and B referencing
		// A.
		if (usedNames.contains(columnName))
			return;

		usedNames.add(columnName);

		String category = columnToCategoryMap.get(columnName);
		if (category != null)
			categories.add(category);

		if (computedColumnsMap.containsKey(columnName)) {
			Expression expression = computedColumnsMap.get(columnName);

			try {
				List<IColumnBinding> columns = ExpressionUtil.extractColumnExpressions(expression.getStringExpression(), "dataSetRow");

				for (IColumnBinding column : columns) {
					findCategoriesFromExpr(column.getResultSetColumnName(), categories, usedNames);
				}
			} catch (BirtException ex) {
				logger.log(Level.WARNING, ex.getMessage(), ex);
			}
		}
	}

	public Set<String> findDataSets(String columnName) {
		LinkedHashSet<String> dataSets = new LinkedHashSet<String>();
		Set<String> usedNames = new HashSet<String>();
		findDataSets(columnName, dataSets, usedNames);
		return dataSets;
	}

	/**
	 * Alias columns add their referenced data set and computed columns recurse into their
	 * references. Names in neither map add nothing.
	 */
	private void findDataSets(String columnName, Set<String> dataSets, Set<String> usedNames) {

		if (usedNames.contains(columnName))
			return;

		usedNames.add(columnName);

		if (aliasColumnsMap.containsKey(columnName)) {
			CategoryColumn categoryColumn = aliasColumnsMap.get(columnName);

			String dataSet = ElementRefUtil.getName(module, categoryColumn, "aliasDataSet");
			if (dataSet != null)
				dataSets.add(dataSet);

		} else if (computedColumnsMap.containsKey(columnName)) {
			Expression expression = computedColumnsMap.get(columnName);

			// A constant references no columns, so it adds no data set.
			if ("constant".equals(expression.getType()))
				return;

			try {

				List<IColumnBinding> columns = ExpressionUtil.extractColumnExpressions(expression.getStringExpression(), "dataSetRow");

				for (IColumnBinding column : columns) {
					findDataSets(column.getResultSetColumnName(), dataSets, usedNames);
				}
			} catch (BirtException ex) {
				logger.log(Level.WARNING, ex.getMessage(), ex);
			}

		}

	}

}
