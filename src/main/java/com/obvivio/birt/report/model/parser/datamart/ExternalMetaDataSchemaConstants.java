package com.obvivio.birt.report.model.parser.datamart;

/**
 * Tag and attribute names for the external metadata XML. The parser compares tag names
 * case-insensitively.
 */
public interface ExternalMetaDataSchemaConstants {

	/**
	 * One data mart node. It carries LOCATION_ATTRIB and may contain a datamart and a
	 * reference-elements child.
	 */
	public static final String DATA_MART_NODE_TAG = "datamart-node"; //$NON-NLS-1$

	/**
	 * XML schema tag for the external data marts list.
	 */

	public static final String EXTERNAL_DATAMARTS_TAG = "external-datamarts"; //$NON-NLS-1$

	/**
	 * Its text is a ';'-separated list of data source names.
	 */
	public static final String REFERENCE_ELEMENTS_TAG = "reference-elements"; //$NON-NLS-1$
	public static final String EXTERNAL_LIBRARIES_TAG = "external-libraries"; //$NON-NLS-1$

	/**
	 * XML schema tag for the value of external property.
	 */

	public static final String VALUE_TAG = "value"; //$NON-NLS-1$

	/**
	 * <code>namespace</code>: an attribute.
	 */

	public static final String NAME_SPACE_ATTRIB = "namespace"; //$NON-NLS-1$

	/**
	 * XML schema tag for the report item themes list.
	 */

	public static final String REPORT_ITEM_THEMES_TAG = "report-item-themes"; //$NON-NLS-1$

	public static final String REPORT_ITEM_THEME_NODE_TAG = "report-item-theme-node"; //$NON-NLS-1$

	/**
	 * <code>newName</code>: an attribute.
	 */

	public static final String NEW_NAME_ATTRIB = "newName"; //$NON-NLS-1$

	public static final String LOCATION_ATTRIB = "location"; //$NON-NLS-1$
}
