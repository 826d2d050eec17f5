/*
 * Stand-in (stubs/): element of the stand-in for the plug-in that supplies the dashboard elements
 * (that plug-in cannot be had). One class serves every dashboard element definition of the
 * plug-in's delta metadata; the definition name picks the handle.
 */

package com.obvivio.birt.report.model.stub.dashboard;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;

import com.obvivio.birt.report.model.api.dashboard.IDashboardElementTypes;
import com.obvivio.birt.report.model.stub.StubElement;

/**
 * A dashboard element.
 */

public class DashboardElement extends StubElement implements IDashboardElementTypes
{

	/**
	 * Constructs the element.
	 * 
	 * @param defnName
	 *            the name of its element definition
	 * @param name
	 *            the element name, may be <code>null</code>
	 */

	public DashboardElement( String defnName, String name )
	{
		super( defnName, name );
	}

	public DesignElementHandle getHandle( Module module )
	{
		if ( handle == null )
			handle = createHandle( module );
		return handle;
	}

	private DesignElementHandle createHandle( Module module )
	{
		String defnName = getElementName( );
		if ( DASHBOARD_ELEMENT.equals( defnName ) )
			return new DashboardHandles.Dashboard( module, this );
		if ( TAB_ELEMENT.equals( defnName ) )
			return new DashboardHandles.Tab( module, this );
		if ( SYSTEM_TAB_ELEMENT.equals( defnName ) )
			return new DashboardHandles.SystemTab( module, this );
		if ( SECTION_ELEMENT.equals( defnName ) )
			return new DashboardHandles.Section( module, this );
		if ( FLYOUT_SECTION_ELEMENT.equals( defnName ) )
			return new DashboardHandles.FlyoutSection( module, this );
		if ( GADGET_ITEM.equals( defnName ) )
			return new DashboardHandles.GadgetItem( module, this );
		if ( GADGET_CAPTION.equals( defnName ) )
			return new DashboardHandles.GadgetCaption( module, this );
		if ( EVENT_SUBSCRIBER.equals( defnName ) )
			return new DashboardHandles.EventSubscriber( module, this );
		if ( EVENT_OBJECT_ELEMENT.equals( defnName ) )
			return new DashboardHandles.EventObject( module, this );
		if ( EXTERNAL_ELEMENT_REF.equals( defnName ) )
			return new DashboardHandles.ExternalElementRef( module, this );
		if ( PARAM_SETTING_ELEMENT.equals( defnName ) )
			return new DashboardHandles.ParamSetting( module, this );
		if ( COLUMN_SETTING_ELEMENT.equals( defnName ) )
			return new DashboardHandles.ColumnSetting( module, this );
		if ( SELECTED_VALUES_ELEMENT.equals( defnName ) )
			return new DashboardHandles.SelectedValues( module, this );
		if ( DATA_VIEW_ITEM.equals( defnName ) )
			return new ContentHandles.DataView( module, this );
		if ( CURRENT_SELECTIONS_ITEM.equals( defnName ) )
			return new ContentHandles.CurrentSelections( module, this );
		if ( APPLY_BUTTON_ITEM.equals( defnName ) )
			return new ContentHandles.ApplyButton( module, this );
		if ( DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.DataSelector( module, this );
		if ( CALENDAR_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.CalendarDataSelector( module, this );
		if ( CHECK_BOX_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.CheckBoxDataSelector( module, this );
		if ( DROPDOWN_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.DropdownDataSelector( module, this );
		if ( LIST_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.ListDataSelector( module, this );
		if ( RADIO_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.RadioDataSelector( module, this );
		if ( SLIDER_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.SliderDataSelector( module, this );
		if ( TEXT_BOX_DATA_SELECTOR_ITEM.equals( defnName ) )
			return new ContentHandles.TextBoxDataSelector( module, this );
		if ( LIST_DATA_SELECTOR_GROUP_ITEM.equals( defnName ) )
			return new ContentHandles.ListDataSelectorGroup( module, this );
		if ( DROP_DOWN_DATA_SELECTOR_GROUP_ITEM.equals( defnName ) )
			return new ContentHandles.DropdownDataSelectorGroup( module, this );
		if ( CHECKBOXTREE_DATA_SELECTOR_GROUP_ITEM.equals( defnName ) )
			return new ContentHandles.CheckBoxTreeDataSelectorGroup( module, this );
		throw new IllegalStateException( "No handle for " + defnName ); //$NON-NLS-1$
	}
}
