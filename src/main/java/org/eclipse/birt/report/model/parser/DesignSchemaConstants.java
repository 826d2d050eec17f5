package org.eclipse.birt.report.model.parser;

/**
 * Schema tagName strings for use in the XML design file.
 * 
 */

public interface DesignSchemaConstants extends IDesignSchemaConstants,
		SpreadsheetSchemaConstants {

	/**
	 * top-level tags
	 */
	String DASHBOARD_TAG = "dashboard"; //$NON-NLS-1$

	/**
	 * Tag strings are what appear in design files, so changing a value breaks reading existing
	 * files; renaming a constant does not.
	 */
	String TABS_TAG = "tabs"; //$NON-NLS-1$

	String TAB_ELEMENT_TAG = "tab-element"; //$NON-NLS-1$

	String SYSTEM_TAB_ELEMENT_TAG = "system-tab-element"; //$NON-NLS-1$

	/**
	 * The XML text is "section", not "section-element"; code and files match on the text.
	 */
	String SECTION_ELEMENT_TAG = "section"; //$NON-NLS-1$
	String GADGET_ITEM_TAG = "gadget"; //$NON-NLS-1$

	/**
	 * top-level tags
	 */
	String GADGET_CAPTION_TAG = "gadget-caption"; //$NON-NLS-1$

	String EVENT_SUBSCRIBER_TAG = "event-subscriber"; //$NON-NLS-1$

	String DATA_SELECTOR_TAG = "data-selector"; //$NON-NLS-1$

	String DATA_VIEW_TAG = "data-view"; //$NON-NLS-1$

	/**
	 * top-level tag used to declare references.
	 */

	String EXTERNAL_ELEMENT_REF_TAG = "external-element-ref"; //$NON-NLS-1$

	/**
	 * Matched ignoring case as a root tag; it makes the parser build a DataMart module.
	 */
	String DATA_MART_TAG = "datamart"; //$NON-NLS-1$

	/**
	 * This tag and the two that follow are compared by the hash of their lowercase text, so they
	 * must not share a hash with another tag checked at the same point.
	 */
	String DATA_MART_DATA_SOURCE_TAG = "data-mart-data-source"; //$NON-NLS-1$

	String DATA_MART_DATA_SET_TAG = "data-mart-data-set"; //$NON-NLS-1$

	String DATA_MART_CUBE_TAG = "data-mart-cube"; //$NON-NLS-1$

	String DATA_MART_LINKED_DATA_MODEL_TAG = "data-mart-linked-data-model"; //$NON-NLS-1$

	/**
	 * dashbaord extension tags.
	 */

	String EVENT_OBJECT_TAG = "event-object"; //$NON-NLS-1$

	String SLIDER_DATA_SELECTOR_TAG = "slider-data-selector"; //$NON-NLS-1$

	String LIST_DATA_SELECTOR_TAG = "list-data-selector"; //$NON-NLS-1$

	String DROPDOWN_DATA_SELECTOR_TAG = "dropdown-data-selector"; //$NON-NLS-1$

	String CHECK_BOX_DATA_SELECTOR_TAG = "check-box-data-selector"; //$NON-NLS-1$

	String RADIO_DATA_SELECTOR_TAG = "radio-data-selector"; //$NON-NLS-1$

	String TEXT_BOX_DATA_SELECTOR_TAG = "text-box-data-selector"; //$NON-NLS-1$

	String CALENDAR_DATA_SELECTOR_TAG = "calendar-data-selector"; //$NON-NLS-1$

	String PARAM_SETTING_TAG = "param-setting"; //$NON-NLS-1$

	/**
	 * dashbaord extension tags.
	 */

	String DIMENSIONS_TAG = "dimensions"; //$NON-NLS-1$

	String TIME_DIMENSION_TAG = "time-dimension"; //$NON-NLS-1$

	String CURRENT_SELECTIONS_TAG = "current-selections"; //$NON-NLS-1$

	String APPLY_BUTTON_TAG = "apply-button"; //$NON-NLS-1$

	/**
	 * dashboard new.
	 */
	String FLYOUT_SECTION_ELEMENT_TAG = "flyout-section"; //$NON-NLS-1$

	String LIST_DATA_SELECTOR_GROUP_TAG = "list-data-selector-group"; //$NON-NLS-1$

	String CHECKBOXTREE_DATA_SELECTOR_GROUP_TAG = "checkboxtree-data-selector-group"; //$NON-NLS-1$

	String DROPDOWN_DATA_SELECTOR_GROUP_TAG = "dropdown-data-selector-group"; //$NON-NLS-1$

	/**
	 * dashboard multitier relevant tags
	 *
	 */

	String COLUMN_SETTING_TAG = "column-setting"; //$NON-NLS-1$

	String COLUMN_LINK_TAG = "column-link"; //$NON-NLS-1$

	String COLUMN_LINK_PATH_TAG = "column-link-path"; //$NON-NLS-1$

	String CATEGORY_COLUMN_TAG = "category-column"; //$NON-NLS-1$

	String CATEGORY_TAG = "category"; //$NON-NLS-1$

	String DRILL_PATH_TAG = "drill-path"; //$NON-NLS-1$

	String ALIAS_DATA_SET_TAG = "alias-data-set"; //$NON-NLS-1$

	String LINKED_DATA_MODELS_TAG = "linked-data-models"; //$NON-NLS-1$

	/**
	 * A root tag with this text makes the parser suppress semantic errors for the rest of the
	 * file.
	 */
	String SCREEN_DESIGN_TAG = "screendesign"; //$NON-NLS-1$

	String LINKED_DATA_MODEL_TAG = "linked-data-model"; //$NON-NLS-1$

	String SELECTED_VALUES_LIST_TAG = "selected-values"; //$NON-NLS-1$

	/**
	 * Tag for security related definitions.
	 */

	String SECURITY_MODEL_TAG = "security"; //$NON-NLS-1$

	String SECURITY_RULE_TAG = "rule"; //$NON-NLS-1$
}
