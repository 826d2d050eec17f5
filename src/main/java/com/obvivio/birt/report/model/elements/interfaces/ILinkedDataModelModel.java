/*
 * Property-name keys for a linked data model: its categories, drill paths, column links, alias
 * data sets, filter, push-down setting and security model.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ILinkedDataModelModel 
{

	public final static String CATEGORIES_PROP = "categories";
	
	public final static String DRILL_PATHS_PROP = "drillPaths";
	
	public final static String COLUMN_LINKS_PROP = "columnLinks";
	
	public final static String ALIAS_DATA_SETS_PROP = "aliasDataSets";
	
	public final static String FILTER_PROP = "filter";
	
	/**
	 * The stored name is "pushDown", not "allowPushdown" as in the column link model, despite the
	 * matching constant name.
	 */
	public final static String ALLOW_PUSHDOWN_PROP = "pushDown";
	
	public final static String SECURITY_MODEL_PROP = "security";
	
}
