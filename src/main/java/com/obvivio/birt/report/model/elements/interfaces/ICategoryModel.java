/*
 * Property-name keys for a category: its help text, the resource key for that text, and its list
 * of category columns.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ICategoryModel 
{

	public final static String HELP_TEXT_PROP = "helpText";

	public final static String HELP_TEXT_KEY_PROP = "helpTextKey";


	public final static String CATEGORY_COLUMNS_PROP = "categoryColumns";
	
}
