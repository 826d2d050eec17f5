/*
 * String keys for the properties of a category column: where its values come from (result set
 * column, column link path, alias data set), how they are aggregated or computed, and how they are
 * typed, formatted, labelled and access-checked.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ICategoryColumnModel 
{
	
	public final static String RESULT_SET_COLUMN_PROP = "resultSetColumn";
	
	public final static String RESULT_SET_COLUMN_NAME_PROP = "resultSetColumnName";
	
	public final static String COLUMN_LINK_PATH_PROP = "columnLinkPath";
	
	public final static String ALIAS_DATA_SET_PROP = "aliasDataSet";
	
	public final static String AGGREGATION_FUNCTION_PROP = "aggregationFunction";
	
	public final static String EXPRESSION_PROP = "expression";
	
	public final static String DATATYPE_PROP = "dataType";
	
	public final static String FORMAT_PROP = "format";
	
	public final static String HORIZONTAL_ALIGN_PROP = "horizontalAlign";
	
	public final static String HEADING_PROP = "heading";
	
	/**
	 * Same literal as the help text key of the category model, so a category and its columns store
	 * help text under one name.
	 */
	public final static String HELP_TEXT_PROP = "helpText";
	
	/**
	 * Spelled with upper-case ACL, the same literal as the data mart model's ACL expression key.
	 */
	public final static String ACL_EXPRESSION_PROP = "ACLExpression";
	
	public final static String VALUE_FORMAT_PROP = "valueFormat";
	
	public final static String ACTION_PROP = "action";
	
	public final static String ANALYSIS_PROP = "analysis";
	
}
