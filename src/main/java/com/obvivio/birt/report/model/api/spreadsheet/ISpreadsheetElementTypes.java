package com.obvivio.birt.report.model.api.spreadsheet;

/**
 * Definition of the public element types and XML element names for the
 * spreadsheet and book elements.
 * 
 */

public interface ISpreadsheetElementTypes {

	/**
	 * The factory key for this extension. This is used as the extension name
	 * parameter when creating elements of this extension.
	 * 
	 */

	public static final String EXTENSION_NAME = "spreadsheet"; //$NON-NLS-1$

	/**
	 * The factory type id for the spreadsheet component of this extension.
	 * 
	 */

	public static final int SPREADSHEET_TYPE = 0;

	/**
	 * The factory type id for the book component of this extension.
	 * 
	 */

	public static final int BOOK_TYPE = 1;

	/**
	 * Public name of the spreadsheet element.
	 */

	public static final String SPREADSHEET_ELEMENT = "SpreadsheetDesign"; //$NON-NLS-1$

	/**
	 * Public name of the book element.
	 */

	public static final String BOOK_ELEMENT = "Book"; //$NON-NLS-1$

	/**
	 * The name of the book group element definition.
	 */

	public static final String BOOK_GROUP_ELEMENT = "BookGroup"; //$NON-NLS-1$

	/**
	 * The name of the cell element definition.
	 */

	public static final String CELL_ELEMENT = "SSCell"; //$NON-NLS-1$

	/**
	 * The name of the cell content element definition.
	 */

	public static final String CELL_CONTENT_ELEMENT = "CellContent"; //$NON-NLS-1$

	/**
	 * The type name for the spreadsheet column element.
	 */

	public static final String COLUMN_ELEMENT = "SSColumn"; //$NON-NLS-1$

	/**
	 * The type name for the data object element.
	 */

	public static final String DATA_OBJECT_ELEMENT = "DataObject"; //$NON-NLS-1$

	/**
	 * The type name for the JavaScript expression element.
	 */

	public static final String JAVASCRIPT_EXPRESSION_ELEMENT = "JavaScriptExpression"; //$NON-NLS-1$

	/**
	 * The type name for the query row source element.
	 */

	public static final String QUERY_ROW_SOURCE_ELEMENT = "QueryRowSource"; //$NON-NLS-1$

	/**
	 * The type name for the SQL expression element.
	 */

	public static final String SQL_EXPRESSION_ELEMENT = "SQLExpression"; //$NON-NLS-1$

	/**
	 * The type name for the table row source element.
	 */

	public static final String TABLE_ROW_SOURCE_ELEMENT = "TableRowSource"; //$NON-NLS-1$

	/**
	 * The type name for the text expression element.
	 */

	public static final String TEXT_EXPRESSION_ELEMENT = "TextExpression"; //$NON-NLS-1$

	/**
	 * The type name for the range element.
	 */

	public static final String RANGE_ELEMENT = "Range"; //$NON-NLS-1$

	/**
	 * The type name for the row element.
	 */

	public static final String ROW_ELEMENT = "SSRow"; //$NON-NLS-1$

	/**
	 * The type name for the section element.
	 */

	public static final String SECTION_ELEMENT = "Section"; //$NON-NLS-1$

	/**
	 * The type name for the sheet element.
	 */

	public static final String SHEET_ELEMENT = "Sheet"; //$NON-NLS-1$

	/**
	 * The type name for the sheet group element.
	 */

	public static final String SHEET_GROUP_ELEMENT = "SheetGroup"; //$NON-NLS-1$

	/**
	 * The type name for the design element.
	 */

	public static final String SPREADSHEET_DESIGN_ELEMENT = "SpreadsheetDesign"; //$NON-NLS-1$

	/**
	 * The type name for the report query element.
	 */

	public static final String QUERY_ELEMENT = "Query"; //$NON-NLS-1$
}
