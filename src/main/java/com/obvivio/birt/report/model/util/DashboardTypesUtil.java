package com.obvivio.birt.report.model.util;

import com.obvivio.birt.report.model.api.dashboard.IDashboardElementTypes;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings( "nls" )
public class DashboardTypesUtil implements IDashboardElementTypes
{

	/**
	 * Maps element type names to fixed integer codes, from 0 to 27 with no gaps and no repeats.
	 */
	private final static Map<String, Integer> TYPESMAP = new HashMap<String, Integer>( );

	/**
	 * Filled once when the class loads and never changed after, so reads need no locking.
	 */
	static
	{
		TYPESMAP.put( "DashboardElement", 2 );
		TYPESMAP.put( "TabElement", 15 );
		TYPESMAP.put( "SystemTabElement", 19 );
		TYPESMAP.put( "SectionElement", 13 );
		TYPESMAP.put( "GadgetItem", 10 );
		TYPESMAP.put( "EventSubscriber", 7 );
		TYPESMAP.put( "ExternalElementRef", 8 );
		TYPESMAP.put( "EventObject", 6 );
		TYPESMAP.put( "ParamSetting", 17 );
		TYPESMAP.put( "CurrentSelectionsItem",
				18 );

		TYPESMAP.put( "DataViewItem", 4 );
		TYPESMAP.put(
				"DataSelectorItem",
				3 );
		TYPESMAP.put(
				"SliderDataSelectorItem",
				14 );

		TYPESMAP.put( "ListDataSelectorItem",
				11 );
		TYPESMAP.put(
				"DropdownDataSelectorItem",
				5 );
		TYPESMAP.put(
				"CheckBoxDataSelectorItem",
				1 );
		TYPESMAP.put(
				"RadioDataSelectorItem",
				12 );
		TYPESMAP.put(
				"TextBoxDataSelectorItem",
				16 );
		TYPESMAP.put(
				"CalendarDataSelectorItem",
				0 );

		TYPESMAP.put( "FlyoutSectionElement",
				20 );
		TYPESMAP.put( "GadgetCaption",
				24 );

		TYPESMAP.put( "ListDataSelectorGroupItem",
				21 );

		TYPESMAP.put( "DropdownDataSelectorGroupItem",
				22 );

		TYPESMAP.put( "ColumnSetting",
				23 );

		TYPESMAP.put( "ApplyButtonItem",
				25 );

		// Added after "SelectedValues" took 26; new entries should take the next unused code, 28.
		TYPESMAP.put( "CheckBoxTreeDataSelectorGroupItem",
				27 );

		TYPESMAP.put( "SelectedValues", 26 );
	}

	/**
	 * Returns null for a name that is not in the map, and for null input, instead of throwing.
	 */
	public static Integer mapToInteger( String elementType )
	{
		return TYPESMAP.get( elementType );
	}
}
