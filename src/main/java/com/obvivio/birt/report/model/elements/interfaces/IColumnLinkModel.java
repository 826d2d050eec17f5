/*
 * Property-name keys for a link between two columns: the column on each side, the alias data set
 * each side comes from, the link type and a push-down flag.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IColumnLinkModel 
{
	
	public final static String LEFT_COLUMN_PROP = "leftColumn";
	
	public final static String RIGHT_COLUMN_PROP = "rightColumn";

	public final static String LEFT_ALIAS_DATA_SET_PROP = "leftAliasDataSet";
	
	public final static String RIGHT_ALIAS_DATA_SET_PROP = "rightAliasDataSet";

	public final static String TYPE_PROP = "type";

	/**
	 * The stored name is "allowPushdown", unlike the linked data model's push-down key "pushDown",
	 * so the two keys are not interchangeable.
	 */
	public final static String ALLOW_PUSHDOWN_PROP = "allowPushdown";
	
}
