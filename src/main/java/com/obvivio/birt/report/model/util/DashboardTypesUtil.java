/*
 * Translates dashboard element type names into the integer type codes declared in
 * IDashboardElementTypes, using a table filled once when the class loads and read through
 * mapToInteger.
 */
package com.obvivio.birt.report.model.util;

import com.obvivio.birt.report.model.api.dashboard.IDashboardElementTypes;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings( "nls" )
public class DashboardTypesUtil implements IDashboardElementTypes
{

	/**
	 * Holds 27 entries and each name appears once, so no entry overwrites another; names are
	 * matched exactly, including case.
	 */
	private final static Map<String, Integer> TYPESMAP = new HashMap<String, Integer>( );

	/**
	 * A name that is not put into the table in this block maps to nothing.
	 */
	static
	{
		TYPESMAP.put( "DashboardElement", DASHBOARD_TYPE );
		TYPESMAP.put( "TabElement", TAB_TYPE );
		TYPESMAP.put( "SystemTabElement", SYSTEM_TAB_TYPE );
		TYPESMAP.put( "SectionElement", SECTION_TYPE );
		TYPESMAP.put( "GadgetItem", GADGET_ITEM_TYPE );
		TYPESMAP.put( "EventSubscriber", EVENT_SUBSCRIBER_TYPE );
		TYPESMAP.put( "ExternalElementRef", EXTERNAL_ELEMENT_REF_TYPE );
		TYPESMAP.put( "EventObject", EVENT_OBJECT_TYPE );
		TYPESMAP.put( "ParamSetting", PARAM_SETTING_TYPE );
		TYPESMAP.put( "CurrentSelectionsItem",
				CURRENT_SELECTIONS_TYPE );

		TYPESMAP.put( "DataViewItem", DATA_VIEW_TYPE );
		TYPESMAP.put(
				"DataSelectorItem",
				DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"SliderDataSelectorItem",
				SLIDER_DATA_SELECTOR_TYPE );

		TYPESMAP.put( "ListDataSelectorItem",
				LIST_DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"DropdownDataSelectorItem",
				DROP_DOWN_DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"CheckBoxDataSelectorItem",
				CHECK_BOX_DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"RadioDataSelectorItem",
				RADIO_DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"TextBoxDataSelectorItem",
				TEXT_BOX_DATA_SELECTOR_TYPE );
		TYPESMAP.put(
				"CalendarDataSelectorItem",
				CALENDAR_DATA_SELECTOR_TYPE );

		TYPESMAP.put( "FlyoutSectionElement",
				FLYOUT_SECTION_TYPE );
		TYPESMAP.put( "GadgetCaption",
				GADGET_CAPTION_TYPE );

		TYPESMAP.put( "ListDataSelectorGroupItem",
				LIST_DATA_SELECTOR_GROUP_TYPE );

		TYPESMAP.put( "DropdownDataSelectorGroupItem",
				DROP_DOWN_DATA_SELECTOR_GROUP_TYPE );

		TYPESMAP.put( "ColumnSetting",
				COLUMN_SETTING_TYPE );

		TYPESMAP.put( "ApplyButtonItem",
				APPLY_BUTTON_TYPE );

		TYPESMAP.put( "CheckBoxTreeDataSelectorGroupItem",
				CHECKBOXTREE_DATA_SELECTOR_GROUP_TYPE );

		TYPESMAP.put( "SelectedValues", SELECTED_VALUES_TYPE );
	}

	/**
	 * Returns null rather than a default code for any name not in the table, such as null, a
	 * misspelling, or a differently cased name like dashboardElement; unboxing that result to int
	 * throws NullPointerException.
	 */
	public static Integer mapToInteger( String elementType )
	{
		return TYPESMAP.get( elementType );
	}
}
