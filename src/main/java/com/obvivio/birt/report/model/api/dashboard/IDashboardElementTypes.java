/*
 * Holds the dashboard extension name, a dense series of int type codes for dashboard elements, and
 * the string names of the elements. Each code is the previous one plus one, starting at zero, so
 * the codes run from 0 through 27 with no gaps; the name strings are separate constants with no
 * link to the codes in this file.
 */
package com.obvivio.birt.report.model.api.dashboard;

public interface IDashboardElementTypes {
	
	/**
	 * The NON-NLS marker tells Eclipse tooling not to flag this literal for translation.
	 */
	public static final String EXTENSION_NAME = "dashboard"; //$NON-NLS-1$
	/**
	 * Base of the chain: each later code is defined as its predecessor plus one, so inserting or
	 * reordering a line shifts every code after it and changes any number stored or compared
	 * elsewhere.
	 */
	public static final int CALENDAR_DATA_SELECTOR_TYPE = 0;
	public static final int CHECK_BOX_DATA_SELECTOR_TYPE = CALENDAR_DATA_SELECTOR_TYPE + 1;
	public static final int DASHBOARD_TYPE = CHECK_BOX_DATA_SELECTOR_TYPE + 1;
	public static final int DATA_SELECTOR_TYPE = DASHBOARD_TYPE + 1;
	public static final int DATA_VIEW_TYPE = DATA_SELECTOR_TYPE + 1;
	public static final int DROP_DOWN_DATA_SELECTOR_TYPE = DATA_VIEW_TYPE + 1;
	public static final int EVENT_OBJECT_TYPE = DROP_DOWN_DATA_SELECTOR_TYPE + 1;
	public static final int EVENT_SUBSCRIBER_TYPE = EVENT_OBJECT_TYPE + 1;
	public static final int EXTERNAL_ELEMENT_REF_TYPE = EVENT_SUBSCRIBER_TYPE + 1;
	public static final int GADGET_CONTENT_TYPE = EXTERNAL_ELEMENT_REF_TYPE + 1;
	public static final int GADGET_ITEM_TYPE = GADGET_CONTENT_TYPE + 1;
	public static final int LIST_DATA_SELECTOR_TYPE = GADGET_ITEM_TYPE + 1;
	public static final int RADIO_DATA_SELECTOR_TYPE = LIST_DATA_SELECTOR_TYPE + 1;
	public static final int SECTION_TYPE = RADIO_DATA_SELECTOR_TYPE + 1;
	public static final int SLIDER_DATA_SELECTOR_TYPE = SECTION_TYPE + 1;
	public static final int TAB_TYPE = SLIDER_DATA_SELECTOR_TYPE + 1;
	public static final int TEXT_BOX_DATA_SELECTOR_TYPE = TAB_TYPE + 1;
	/**
	 * Codes 0 to 16 above follow the alphabetical order of their names; from here on the order is
	 * not alphabetical, for example PARAM_SETTING_TYPE is 17 and CURRENT_SELECTIONS_TYPE is 18.
	 */
	public static final int PARAM_SETTING_TYPE = TEXT_BOX_DATA_SELECTOR_TYPE + 1;
	public static final int CURRENT_SELECTIONS_TYPE = PARAM_SETTING_TYPE + 1;
	public static final int SYSTEM_TAB_TYPE = CURRENT_SELECTIONS_TYPE + 1;
	public static final int FLYOUT_SECTION_TYPE = SYSTEM_TAB_TYPE + 1;
	public static final int LIST_DATA_SELECTOR_GROUP_TYPE = FLYOUT_SECTION_TYPE + 1;
	public static final int DROP_DOWN_DATA_SELECTOR_GROUP_TYPE = LIST_DATA_SELECTOR_GROUP_TYPE + 1;
	public static final int COLUMN_SETTING_TYPE = DROP_DOWN_DATA_SELECTOR_GROUP_TYPE + 1;
	public static final int GADGET_CAPTION_TYPE = COLUMN_SETTING_TYPE + 1;
	public static final int APPLY_BUTTON_TYPE = GADGET_CAPTION_TYPE + 1;
	public static final int SELECTED_VALUES_TYPE = APPLY_BUTTON_TYPE + 1;
	/**
	 * Last code in the chain: counting from CALENDAR_DATA_SELECTOR_TYPE at 0 gives 27, so there
	 * are 28 codes, and adding a new one after this line leaves every existing value unchanged.
	 */
	public static final int CHECKBOXTREE_DATA_SELECTOR_GROUP_TYPE = SELECTED_VALUES_TYPE + 1;
	
	/**
	 * Each element name is its own string literal, so renaming a constant does not change the
	 * string that is written or matched.
	 */
	public static final String DASHBOARD_ELEMENT = "DashboardElement"; //$NON-NLS-1$
	public static final String SYSTEM_TAB_ELEMENT = "SystemTabElement"; //$NON-NLS-1$
	public static final String TAB_ELEMENT = "TabElement"; //$NON-NLS-1$
	public static final String SECTION_ELEMENT = "SectionElement"; //$NON-NLS-1$
	public static final String GADGET_ITEM = "GadgetItem"; //$NON-NLS-1$
	public static final String GADGET_CAPTION = "GadgetCaption"; //$NON-NLS-1$
	public static final String EVENT_SUBSCRIBER = "EventSubscriber"; //$NON-NLS-1$

	public static final String DATA_SELECTOR_ITEM = "DataSelectorItem"; //$NON-NLS-1$
	public static final String SLIDER_DATA_SELECTOR_ITEM = "SliderDataSelectorItem"; //$NON-NLS-1$
	public static final String LIST_DATA_SELECTOR_ITEM = "ListDataSelectorItem"; //$NON-NLS-1$
	/**
	 * The constant is spelled DROPDOWN while the type code above is DROP_DOWN_DATA_SELECTOR_TYPE;
	 * the string value itself uses Dropdown.
	 */
	public static final String DROPDOWN_DATA_SELECTOR_ITEM = "DropdownDataSelectorItem"; //$NON-NLS-1$
	public static final String CHECK_BOX_DATA_SELECTOR_ITEM = "CheckBoxDataSelectorItem"; //$NON-NLS-1$
	public static final String RADIO_DATA_SELECTOR_ITEM = "RadioDataSelectorItem"; //$NON-NLS-1$
	public static final String TEXT_BOX_DATA_SELECTOR_ITEM = "TextBoxDataSelectorItem"; //$NON-NLS-1$
	public static final String CALENDAR_DATA_SELECTOR_ITEM = "CalendarDataSelectorItem"; //$NON-NLS-1$
	public static final String CURRENT_SELECTIONS_ITEM = "CurrentSelectionsItem"; //$NON-NLS-1$
	public static final String APPLY_BUTTON_ITEM = "ApplyButtonItem"; //$NON-NLS-1$
	
	public static final String DATA_VIEW_ITEM = "DataViewItem"; //$NON-NLS-1$
	public static final String EXTERNAL_ELEMENT_REF = "ExternalElementRef"; //$NON-NLS-1$
	/**
	 * The constant name ends in ELEMENT but the value is just EventObject, so code matching names
	 * must use the value.
	 */
	public static final String EVENT_OBJECT_ELEMENT = "EventObject"; //$NON-NLS-1$
	public static final String PARAM_SETTING_ELEMENT = "ParamSetting"; //$NON-NLS-1$
	public static final String COLUMN_SETTING_ELEMENT = "ColumnSetting"; //$NON-NLS-1$
	public static final String FLYOUT_SECTION_ELEMENT = "FlyoutSectionElement"; //$NON-NLS-1$
	public static final String DATA_SELECTOR_GROUP_ITEM = "DataSelectorGroupItem"; //$NON-NLS-1$
	public static final String LIST_DATA_SELECTOR_GROUP_ITEM = "ListDataSelectorGroupItem"; //$NON-NLS-1$
	public static final String CHECKBOXTREE_DATA_SELECTOR_GROUP_ITEM = "CheckBoxTreeDataSelectorGroupItem"; //$NON-NLS-1$
	public static final String DROP_DOWN_DATA_SELECTOR_GROUP_ITEM = "DropdownDataSelectorGroupItem"; //$NON-NLS-1$
	public static final String SELECTED_VALUES_ELEMENT = "SelectedValues"; //$NON-NLS-1$
}
