/*
 * Declares the string names to match against element tags and attributes of the spreadsheet
 * extension; as interface fields they are implicitly public, static and final, so every
 * implementer or importer shares one fixed copy. The constants fall into element tags (the fields
 * ending in TAG) and attribute names (the fields ending in ATTRIB), and nothing here ties either
 * group to particular elements.
 */
package org.eclipse.birt.report.model.parser;

/**
 * Specifies all tag names in the spreadsheet extension schema file.
 */

public interface SpreadsheetSchemaConstants
{

	public static final String BOOK_TAG = "book"; //$NON-NLS-1$
	public static final String BOOK_GROUP_TAG = "book-group"; //$NON-NLS-1$
	public static final String CASCADING_PARAMETER_GROUP_TAG = "cascading-parameter-group"; //$NON-NLS-1$
	/**
	 * Cell, column, row and table tags carry an "ss" prefix, which keeps them apart from the plain
	 * "column" and "row" attribute names and from the "columns" and "rows" tags.
	 */
	public static final String CELL_TAG = "sscell"; //$NON-NLS-1$
	public static final String COLUMN_TAG = "sscolumn"; //$NON-NLS-1$
	public static final String COLUMNS_TAG = "columns"; //$NON-NLS-1$
	public static final String DATA_OBJECT_TAG = "data-object"; //$NON-NLS-1$
	public static final String ROW_TAG = "ssrow"; //$NON-NLS-1$
	public static final String ROWS_TAG = "rows"; //$NON-NLS-1$
	/**
	 * The same string is also QUERY_ATTRIB below, so code that compares a name must know whether
	 * it is reading a tag or an attribute.
	 */
	public static final String QUERY_TAG = "query"; //$NON-NLS-1$
	public static final String QUERY_ROW_SOURCE_TAG = "query-row-source"; //$NON-NLS-1$
	public static final String ROOT_RANGE_TAG = "root-range"; //$NON-NLS-1$
	public static final String RANGE_TAG = "range"; //$NON-NLS-1$
	public static final String SCALAR_PARAMETER_TAG = "scalar-parameter"; //$NON-NLS-1$

	public static final String SCRIPT_DATA_SET_TAG = "script-data-set"; //$NON-NLS-1$
	public static final String SCRIPT_DATA_SOURCE_TAG = "script-data-source"; //$NON-NLS-1$
	public static final String SECTION_TAG = "section"; //$NON-NLS-1$
	public static final String SHEET_TAG = "sheet"; //$NON-NLS-1$
	public static final String SHEET_GROUP_TAG = "sheet-group"; //$NON-NLS-1$
	public static final String SPREADSHEET_TAG = "spreadsheet"; //$NON-NLS-1$
	public static final String TABLE_PARAMETER_TAG = "table-parameter"; //$NON-NLS-1$
	public static final String TABLE_ROW_SOURCE_TAG = "table-row-source"; //$NON-NLS-1$
	public static final String TEMPLATE_DATA_SET_TAG = "template-data-set"; //$NON-NLS-1$

	public static final String CELL_CONTENT_TAG = "cell-content"; //$NON-NLS-1$
	public static final String JAVASCRIPT_EXPRESSION_TAG = "javascript-expression"; //$NON-NLS-1$
	public static final String SQL_EXPRESSION_TAG = "sql-expression"; //$NON-NLS-1$
	public static final String TEXT_EXPRESSION_TAG = "text-expression"; //$NON-NLS-1$

	public static final String TABLE_TAG = "sstable"; //$NON-NLS-1$
	public static final String JOIN_CONDITION_TAG = "join-condition"; //$NON-NLS-1$

	/**
	 * Attribute names are camel case, unlike the hyphenated tag names, so the two groups must not
	 * be mixed when a name is built or compared.
	 */
	public static final String COLUMN_ATTRIB = "column"; //$NON-NLS-1$
	public static final String ROW_PARENT_ATTRIB = "rowParent"; //$NON-NLS-1$
	public static final String COLUMN_PARENT_ATTRIB = "columnParent"; //$NON-NLS-1$
	public static final String ROW_ATTRIB = "row"; //$NON-NLS-1$
	public static final String POSITION_ATTRIB = "position"; //$NON-NLS-1$
	public static final String LENGTH_ATTRIB = "length"; //$NON-NLS-1$
	public static final String QUERY_ID_ATTRIB = "queryID"; //$NON-NLS-1$
	public static final String IS_INHERITED_ATTRIB = "isInherited"; //$NON-NLS-1$
	public static final String ALIAS_ATTRIB = "alias"; //$NON-NLS-1$
	public static final String DATASOURCE_ATTRIB = "dataSource"; //$NON-NLS-1$
	public static final String JOIN_TYPE_ATTRIB = "joinType"; //$NON-NLS-1$
	public static final String QUERY_ATTRIB = "query"; //$NON-NLS-1$

}
