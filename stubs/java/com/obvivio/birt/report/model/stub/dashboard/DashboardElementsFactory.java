/*
 * Stand-in (stubs/): the factory of the stand-in for the plug-in that supplies the dashboard
 * elements (that plug-in cannot be had), contributed to the project's extension point under the
 * extension name "dashboard" in stubs/plugin/plugin.xml. It reads the delta metadata
 * stubs/plugin/delta/dashboard.def, creates the elements by the type numbers of
 * IDashboardElementTypes, gives the parse state of each of its elements and names the name spaces
 * of tabs, gadgets and apply buttons. The dashboard plug-in has no module of its own.
 */

package com.obvivio.birt.report.model.stub.dashboard;

import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;

import com.obvivio.birt.report.model.api.dashboard.IDashboardElementTypes;
import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IElementFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;
import com.obvivio.birt.report.model.stub.DeltaRom;
import com.obvivio.birt.report.model.stub.StubElementState;
import com.obvivio.birt.report.model.stub.StubMessages;

/**
 * Factory, element factory and parser factory of the dashboard elements.
 */

public class DashboardElementsFactory
		implements
			ICommercialElementsFactory,
			IElementFactory,
			IParserFactory,
			IDashboardElementTypes
{

	/**
	 * Element definition names by type number; the abstract gadget content
	 * has none.
	 */

	private static final String[] TYPES = {CALENDAR_DATA_SELECTOR_ITEM,
			CHECK_BOX_DATA_SELECTOR_ITEM, DASHBOARD_ELEMENT,
			DATA_SELECTOR_ITEM, DATA_VIEW_ITEM, DROPDOWN_DATA_SELECTOR_ITEM,
			EVENT_OBJECT_ELEMENT, EVENT_SUBSCRIBER, EXTERNAL_ELEMENT_REF, null,
			GADGET_ITEM, LIST_DATA_SELECTOR_ITEM, RADIO_DATA_SELECTOR_ITEM,
			SECTION_ELEMENT, SLIDER_DATA_SELECTOR_ITEM, TAB_ELEMENT,
			TEXT_BOX_DATA_SELECTOR_ITEM, PARAM_SETTING_ELEMENT,
			CURRENT_SELECTIONS_ITEM, SYSTEM_TAB_ELEMENT,
			FLYOUT_SECTION_ELEMENT, LIST_DATA_SELECTOR_GROUP_ITEM,
			DROP_DOWN_DATA_SELECTOR_GROUP_ITEM, COLUMN_SETTING_ELEMENT,
			GADGET_CAPTION, APPLY_BUTTON_ITEM, SELECTED_VALUES_ELEMENT,
			CHECKBOXTREE_DATA_SELECTOR_GROUP_ITEM};

	/**
	 * The selector type of list data selectors.
	 */

	private static final String LIST_SELECTOR = "list"; //$NON-NLS-1$

	/**
	 * The holder of the name spaces of tabs, gadgets and apply buttons.
	 */

	private static final String HOLDER = "ReportDesign"; //$NON-NLS-1$

	private final IMessages messages = new StubMessages( );

	public IMessages getMessages( )
	{
		return messages;
	}

	public IParserFactory getParserFactory( )
	{
		return this;
	}

	public IElementFactory getElementFactory( )
	{
		return this;
	}

	public void loadDeltaROM( )
	{
		DeltaRom.load( EXTENSION_NAME, "/delta/dashboard.def" ); //$NON-NLS-1$
	}

	public String getNameSpaceID( String holder, String nameSpace )
	{
		return EXTENSION_NAME + "." + nameSpace; //$NON-NLS-1$
	}

	public boolean isValidNameSpace( String holder, String nameSpace )
	{
		return HOLDER.equals( holder )
				&& ( "tab".equals( nameSpace ) || "gadget".equals( nameSpace ) //$NON-NLS-1$ //$NON-NLS-2$
						|| "applyButton".equals( nameSpace ) ); //$NON-NLS-1$
	}

	/**
	 * Creates the element of the given type number. The data selector takes
	 * its selector type as the first editor value; a list data selector has
	 * the selector type "list", and a data selector of that type is one.
	 */

	public Object createElement( ModuleHandle moduleHandle, int extensionType,
			String objectName, Object[] editor )
	{
		String defnName = extensionType >= 0 && extensionType < TYPES.length
				? TYPES[extensionType]
				: null;
		if ( defnName == null )
			throw new IllegalArgumentException(
					"No dashboard element of type " + extensionType ); //$NON-NLS-1$
		Object selectorType = extensionType == DATA_SELECTOR_TYPE
				&& editor != null && editor.length > 0 ? editor[0] : null;
		if ( extensionType == LIST_DATA_SELECTOR_TYPE
				|| LIST_SELECTOR.equals( selectorType ) )
		{
			defnName = LIST_DATA_SELECTOR_ITEM;
			selectorType = LIST_SELECTOR;
		}
		DashboardElement element = new DashboardElement( defnName, objectName );
		if ( selectorType != null )
			element.setProperty( "selectorType", selectorType ); //$NON-NLS-1$
		return element.getHandle( moduleHandle.getModule( ) );
	}

	/**
	 * The dashboard plug-in has no module of its own.
	 */

	public Module createModule( String fileName, Object editor )
	{
		return null;
	}

	/**
	 * Returns the state that reads an element of one of the plug-in's
	 * definitions, or <code>null</code> for any other name.
	 */

	public AbstractParseState createParseState( String elementName,
			ModuleParserHandler handler, DesignElement container,
			String propName )
	{
		for ( String type : TYPES )
		{
			if ( type != null && type.equals( elementName ) )
				return new StubElementState( handler, container, propName,
						new DashboardElement( elementName, null ) );
		}
		return null;
	}
}
