/*
 * Stand-in (stubs/): handles of the stand-in for the plug-in that supplies the dashboard elements
 * (that plug-in cannot be had): the dashboard, its tabs and sections, gadgets and their captions,
 * event subscribers and objects, external references and settings. Each is backed by the
 * properties of its element definition in stubs/plugin/delta/dashboard.def; the members that the
 * project's code does not call are refused.
 */

package com.obvivio.birt.report.model.stub.dashboard;

import java.net.URI;
import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.TimeIntervalHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.TimeInterval;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

import com.obvivio.birt.report.model.api.dashboard.IAbstractTabHandle;
import com.obvivio.birt.report.model.api.dashboard.IColumnSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventObjectHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventSubscriberHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IFlyoutSectionHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetCaptionHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.IParamSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ISelectedValuesHandle;
import com.obvivio.birt.report.model.api.dashboard.ISystemTabHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;
import com.obvivio.birt.report.model.stub.StubHandle;

/**
 * The handles of the dashboard elements other than gadget contents.
 */

public class DashboardHandles
{

	/**
	 * The dashboard: its tabs are the contents of <code>tabs</code>, its
	 * active tab is named by <code>activeTab</code>.
	 */

	public static class Dashboard extends StubHandle implements IDashboardHandle
	{

		public Dashboard( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<IAbstractTabHandle> getTabs( )
		{
			return contents( "tabs" ); //$NON-NLS-1$
		}

		public void addTab( IAbstractTabHandle tab ) throws SemanticException
		{
			add( "tabs", (DesignElementHandle) tab ); //$NON-NLS-1$
		}

		public void addTabByIndex( IAbstractTabHandle tab, int index )
				throws SemanticException
		{
			add( "tabs", (DesignElementHandle) tab, index ); //$NON-NLS-1$
		}

		/**
		 * Returns the tab that <code>activeTab</code> names, if any.
		 */

		public IAbstractTabHandle getActiveTab( )
		{
			String name = getStringProperty( "activeTab" ); //$NON-NLS-1$
			for ( IAbstractTabHandle tab : getTabs( ) )
			{
				if ( tab.getName( ) != null && tab.getName( ).equals( name ) )
					return tab;
			}
			return null;
		}

		/**
		 * In this stub, this member and each one after it in Dashboard ignore their arguments and
		 * throw whatever refuse( ) returns. That value must be unchecked, because none of these
		 * methods declares an exception. A call that a working dashboard handle would answer fails
		 * here at run time.
		 */
		public IAbstractTabHandle getTabByIndex( int i ) { throw refuse( ); }
		public void removeTab( IAbstractTabHandle tab ) { throw refuse( ); }
		public IGadgetItemHandle findGadgetItem( String name ) { throw refuse( ); }
		public IAbstractTabHandle getTabByName( String tabName ) { throw refuse( ); }
		public void setActiveTab( IAbstractTabHandle tab ) { throw refuse( ); }
		public void setActiveTabName( String tabName ) { throw refuse( ); }
		public List<IGadgetItemHandle> getAllGadgets( ) { throw refuse( ); }
		public void moveTab( IAbstractTabHandle tab, int destIndex ) { throw refuse( ); }
		public void moveTabByIndex( int srcIndex, int destIndex ) { throw refuse( ); }
	}

	/**
	 * What tabs and system tabs share; none of it is called.
	 */

	public abstract static class AbstractTab extends StubHandle implements IAbstractTabHandle
	{

		public AbstractTab( Module module, DesignElement element )
		{
			super( module, element );
		}

		/**
		 * Every member of AbstractTab throws in this stub, so Tab and SystemTab can give neither a
		 * title, header, footer, refresh interval nor background. Only their own listed contents
		 * are readable.
		 */
		public String getTitle( ) { throw refuse( ); }
		public void setTitle( String name ) { throw refuse( ); }
		public boolean showHeader( ) { throw refuse( ); }
		public boolean showFooter( ) { throw refuse( ); }
		public void setShowHeader( boolean showHeader ) { throw refuse( ); }
		public void setShowFooter( boolean showFooter ) { throw refuse( ); }
		public TimeIntervalHandle getAutoRefresh( ) { throw refuse( ); }
		public TimeIntervalHandle setAutoRefresh( TimeInterval interval ) { throw refuse( ); }
		public boolean dockNewGadgets( ) { throw refuse( ); }
		public void setDockNewGadgets( boolean dockNew ) { throw refuse( ); }
		public String getHeaderHTML( ) { throw refuse( ); }
		public void setHeaderHTML( String htmlExpr ) { throw refuse( ); }
		public String getFooterHTML( ) { throw refuse( ); }
		public void setFooterHTML( String htmlExpr ) { throw refuse( ); }
		public void setBackgroundImage( String bgImage ) { throw refuse( ); }
		public String getBackgroundImage( ) { throw refuse( ); }
		public void setBackgroundColor( String bgColor ) { throw refuse( ); }
		public String getBackgroundColor( ) { throw refuse( ); }
	}

	/**
	 * A tab: its sections and free-form gadgets are the contents of
	 * <code>sections</code> and <code>freeFormGadgets</code>.
	 */

	public static class Tab extends AbstractTab implements ITabHandle
	{

		public Tab( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<ISectionHandle> getSections( )
		{
			return contents( "sections" ); //$NON-NLS-1$
		}

		public List<IGadgetItemHandle> getFreeFormGadgets( )
		{
			return contents( "freeFormGadgets" ); //$NON-NLS-1$
		}

		public void addFreeFormGadget( IGadgetItemHandle gadget )
				throws SemanticException
		{
			add( "freeFormGadgets", (DesignElementHandle) gadget ); //$NON-NLS-1$
		}

		public void addSection( ISectionHandle section ) throws SemanticException
		{
			add( "sections", (DesignElementHandle) section ); //$NON-NLS-1$
		}

		/**
		 * From here on, removing, inserting, external references, shared tabs and flyout sections
		 * all throw in this stub. A tab can only gain sections and free-form gadgets; none can be
		 * taken away.
		 */
		public void removeSection( ISectionHandle section ) { throw refuse( ); }
		public void insertSection( ISectionHandle section, int position ) { throw refuse( ); }
		public void removeSecion( int position ) { throw refuse( ); }
		public void setExternalTabReference( String path ) { throw refuse( ); }
		public String getExternalTabReference( ) { throw refuse( ); }
		public void setExternalTabName( String name ) { throw refuse( ); }
		public String getExternalTabName( ) { throw refuse( ); }
		public ITabHandle getSharedTabHandle( ) { throw refuse( ); }
		public void addFlyoutSection( IFlyoutSectionHandle section ) { throw refuse( ); }
		public void removeFlyoutSection( IFlyoutSectionHandle section ) { throw refuse( ); }
		public List<IFlyoutSectionHandle> getFlyoutSections( ) { throw refuse( ); }
	}

	/**
	 * A system tab.
	 */

	public static class SystemTab extends AbstractTab implements ISystemTabHandle
	{

		public SystemTab( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getInternalID( ) { throw refuse( ); }
		public void setInternalID( String id ) { throw refuse( ); }
		public String getCustomProperty( String key ) { throw refuse( ); }
		public void setCustomProperty( String key, String value ) { throw refuse( ); }
	}

	/**
	 * A section: its gadgets are the contents of <code>gadgets</code>.
	 */

	public static class Section extends StubHandle implements ISectionHandle
	{

		public Section( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<IGadgetItemHandle> getAllGadgets( )
		{
			return contents( "gadgets" ); //$NON-NLS-1$
		}

		public void addGadget( IGadgetItemHandle gadget ) throws SemanticException
		{
			add( "gadgets", (DesignElementHandle) gadget ); //$NON-NLS-1$
		}

		public void addGadget( IGadgetItemHandle gadget, int position )
				throws SemanticException
		{
			add( "gadgets", (DesignElementHandle) gadget, position ); //$NON-NLS-1$
		}

		public IGadgetItemHandle getGadgetByName( String name ) { throw refuse( ); }
		public void removeGadget( IGadgetItemHandle gadget ) { throw refuse( ); }
		public void removeGadget( int position ) { throw refuse( ); }
		public void shift( IGadgetItemHandle gadget, int position ) { throw refuse( ); }
		public DimensionHandle getWidth( ) { throw refuse( ); }
		public void setWidth( String width ) { throw refuse( ); }
	}

	/**
	 * A flyout section.
	 */

	public static class FlyoutSection extends Section implements IFlyoutSectionHandle
	{

		public FlyoutSection( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getPosition( ) { throw refuse( ); }
		public void setPosition( String position ) { throw refuse( ); }
		public boolean isVisible( ) { throw refuse( ); }
		public void setVisible( boolean visible ) { throw refuse( ); }
	}

	/**
	 * A gadget: its content, caption, subscriptions and observers are the
	 * contents of <code>content</code>, <code>caption</code>,
	 * <code>subscribeTo</code> and <code>observers</code>.
	 */

	public static class GadgetItem extends StubHandle implements IGadgetItemHandle
	{

		public GadgetItem( Module module, DesignElement element )
		{
			super( module, element );
		}

		public IGadgetContentHandle getContent( )
		{
			return (IGadgetContentHandle) getProperty( "content" ); //$NON-NLS-1$
		}

		public void setContent( IGadgetContentHandle content )
				throws SemanticException
		{
			setContent( "content", content ); //$NON-NLS-1$
		}

		public IGadgetCaptionHandle getCaption( )
		{
			return (IGadgetCaptionHandle) getProperty( "caption" ); //$NON-NLS-1$
		}

		public void setCaption( IGadgetCaptionHandle caption )
				throws SemanticException
		{
			setContent( "caption", caption ); //$NON-NLS-1$
		}

		public List<IEventSubscriberHandle> getSubscribeTo( )
		{
			return contents( "subscribeTo" ); //$NON-NLS-1$
		}

		public List<IEventSubscriberHandle> getObservers( )
		{
			return contents( "observers" ); //$NON-NLS-1$
		}

		/**
		 * All style, position, size, visibility, title and subscription members of the gadget
		 * throw in this stub. Only its content, caption, subscriptions and observers come from the
		 * element.
		 */
		public void setCSSStyleClass( String styleClass ) { throw refuse( ); }
		public String getCSSStyleClass( ) { throw refuse( ); }
		public void setInlineStyle( String style ) { throw refuse( ); }
		public String getInlineStyle( ) { throw refuse( ); }
		public void setExternalGadgetURI( URI uri ) { throw refuse( ); }
		public void setExternalGadgetURI( String uri ) { throw refuse( ); }
		public String getExternalGadgetURI( ) { throw refuse( ); }
		public String getHTMLGadgetContentType( ) { throw refuse( ); }
		public void setHTMLGadgetContentType( String mimeType ) { throw refuse( ); }
		public void setTitle( String title ) { throw refuse( ); }
		public String getTitle( ) { throw refuse( ); }
		public DimensionHandle getX( ) { throw refuse( ); }
		public DimensionHandle getY( ) { throw refuse( ); }
		public void setX( String x ) { throw refuse( ); }
		public void setX( double x ) { throw refuse( ); }
		public void setY( String y ) { throw refuse( ); }
		public void setY( double y ) { throw refuse( ); }
		public void setHeight( String height ) { throw refuse( ); }
		public void setHeight( double height ) { throw refuse( ); }
		public DimensionHandle getHeight( ) { throw refuse( ); }
		public void setWidth( double width ) { throw refuse( ); }
		public void setWidth( String width ) { throw refuse( ); }
		public DimensionHandle getWidth( ) { throw refuse( ); }
		public boolean isFreeForm( ) { throw refuse( ); }
		public void makeItFreeForm( ) { throw refuse( ); }
		public void makeItFixedForm( ISectionHandle section ) { throw refuse( ); }
		public List<IEventObjectHandle> getObserverGadgetsByEvent( String extensionName, String event ) { throw refuse( ); }
		public List<IEventObjectHandle> getAllObserverGadgets( ) { throw refuse( ); }
		public void stopSubscribeTo( String target, String event, String method, String param ) { throw refuse( ); }
		public void stopSubscribeTo( String target, String event, String method ) { throw refuse( ); }
		public IEventSubscriberHandle subscribeTo( String extensionName, String event, String method, String param, String source ) { throw refuse( ); }
		public IEventSubscriberHandle subscribeTo( String extensionName, String event, String method, String param ) { throw refuse( ); }
		public IEventSubscriberHandle subscribeTo( String extensionName, String event, String method ) { throw refuse( ); }
		public List<IEventObjectHandle> getSubscribeToGadgetsByEvent( String extensionName, String event ) { throw refuse( ); }
		public List<IEventObjectHandle> getAllSubscribeToGadgets( ) { throw refuse( ); }
		public String getProjectName( ) { throw refuse( ); }
		public void setProjectName( String projectName ) { throw refuse( ); }
		public boolean showTitle( ) { throw refuse( ); }
		public void setShowTitle( boolean show ) { throw refuse( ); }
		public int getZIndex( ) { throw refuse( ); }
		public void setZIndex( int zIndex ) { throw refuse( ); }
		public IGadgetItemHandle getSharedGadgetHandle( ) { throw refuse( ); }
		public boolean showBorder( ) { throw refuse( ); }
		public void setShowBorder( boolean show ) { throw refuse( ); }
		public String getGadgetContentType( ) { throw refuse( ); }
		public void setGadgetContentType( String contentType ) { throw refuse( ); }
		public void clearAllObservers( ) { throw refuse( ); }
		public void clearAllSubscribes( ) { throw refuse( ); }
		public String getWindowStatus( ) { throw refuse( ); }
		public void setWindowStatus( String status ) { throw refuse( ); }
		public boolean isVisible( ) { throw refuse( ); }
		public void setVisible( boolean visible ) { throw refuse( ); }
		public boolean showScrollBar( ) { throw refuse( ); }
		public void setShowScrollBar( boolean show ) { throw refuse( ); }
		public TimeIntervalHandle getAutoRefresh( ) { throw refuse( ); }
		public TimeIntervalHandle setAutoRefresh( TimeInterval interval ) { throw refuse( ); }
	}

	/**
	 * The caption of a gadget.
	 */

	public static class GadgetCaption extends StubHandle implements IGadgetCaptionHandle
	{

		public GadgetCaption( Module module, DesignElement element )
		{
			super( module, element );
		}

		public boolean getShowCaption( ) { throw refuse( ); }
		public void setShowCaption( boolean show ) { throw refuse( ); }
		public void setVerticalAlignment( String align ) { throw refuse( ); }
		public String getVerticalAlignment( ) { throw refuse( ); }
		public void setHorizontalAlignment( String align ) { throw refuse( ); }
		public String getHorizontalAlignment( ) { throw refuse( ); }
	}

	/**
	 * An event subscriber: its event objects are the contents of
	 * <code>eventObjects</code>.
	 */

	public static class EventSubscriber extends StubHandle implements IEventSubscriberHandle
	{

		public EventSubscriber( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<IEventObjectHandle> getEventObjects( )
		{
			return contents( "eventObjects" ); //$NON-NLS-1$
		}

		public void setEventName( String eventName ) { throw refuse( ); }
		public String getEventName( ) { throw refuse( ); }
		public void addEventObject( IEventObjectHandle object ) { throw refuse( ); }
		public void addEventObject( String eventName, String eventType ) { throw refuse( ); }
		public void addEventObject( String eventName, String eventType, String applyType ) { throw refuse( ); }
		public void removeEventObject( IEventObjectHandle object ) { throw refuse( ); }
		public void removeEventObject( String eventName, String eventType ) { throw refuse( ); }
	}

	/**
	 * An event object: the gadget it names is <code>gadget</code>.
	 */

	public static class EventObject extends StubHandle implements IEventObjectHandle
	{

		public EventObject( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getGadgetName( )
		{
			return getStringProperty( "gadget" ); //$NON-NLS-1$
		}

		public void setGadget( String gadgetName ) throws SemanticException
		{
			setProperty( "gadget", gadgetName ); //$NON-NLS-1$
		}

		public void setAppliedTo( String appliedTo ) { throw refuse( ); }
		public void setAppliedTo( String value, boolean validate ) { throw refuse( ); }
		public String getAppliedTo( ) { throw refuse( ); }
		public IGadgetItemHandle getGadget( ) { throw refuse( ); }
		public String getScript( ) { throw refuse( ); }
		public void setScript( String script ) { throw refuse( ); }
		public void setApplyButtonId( String id ) { throw refuse( ); }
		public void setApplyButtonId( String value, boolean validate ) { throw refuse( ); }
		public String getApplyButtonId( ) { throw refuse( ); }
		public void setIsDirty( boolean dirty ) { throw refuse( ); }
		public void setIsDirty( boolean value, boolean validate ) { throw refuse( ); }
		public boolean getIsDirty( ) { throw refuse( ); }
		public void setApplyButtonName( String name ) { throw refuse( ); }
		public void setApplyButtonName( String value, boolean validate ) { throw refuse( ); }
		public String getApplyButtonName( ) { throw refuse( ); }
	}

	/**
	 * A reference to an element of another file: the file is
	 * <code>sourceFile</code>, the element <code>targetBookmark</code>.
	 */

	public static class ExternalElementRef extends StubHandle implements IExternalElementRefHandle
	{

		public ExternalElementRef( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getSourceFile( )
		{
			return getStringProperty( "sourceFile" ); //$NON-NLS-1$
		}

		public void setSourceFile( String sourceFile ) throws SemanticException
		{
			setProperty( "sourceFile", sourceFile ); //$NON-NLS-1$
		}

		public String getTargetBookmark( )
		{
			return getStringProperty( "targetBookmark" ); //$NON-NLS-1$
		}

		/**
		 * A bookmark can be read here but not set, unlike the source file, which can be both read
		 * and set.
		 */
		public void setTargetBookmark( String bookmark ) { throw refuse( ); }
		public boolean isNoValueSupported( ) { throw refuse( ); }
		public void setNoValueSupported( boolean support ) { throw refuse( ); }
	}

	/**
	 * A parameter setting of a data view.
	 */

	public static class ParamSetting extends StubHandle implements IParamSettingHandle
	{

		public ParamSetting( Module module, DesignElement element )
		{
			super( module, element );
		}

		/**
		 * Every member of ParamSetting, GadgetCaption, ColumnSetting and SelectedValues throws in
		 * this stub. These handles exist so that elements of those definitions can be created and
		 * parsed, not read or changed.
		 */
		public String getParamName( ) { throw refuse( ); }
		public void setParamName( String paramName ) { throw refuse( ); }
		public String getValue( ) { throw refuse( ); }
		public void setValue( String value ) { throw refuse( ); }
		public boolean isHidden( ) { throw refuse( ); }
		public void setIsHidden( boolean hidden ) { throw refuse( ); }
		public ExpressionHandle getDefaultValue( ) { throw refuse( ); }
		public void setDefaultValue( Expression value ) { throw refuse( ); }
	}

	/**
	 * A column setting of a data selector group.
	 */

	public static class ColumnSetting extends StubHandle implements IColumnSettingHandle
	{

		public ColumnSetting( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getDisplayColumn( ) { throw refuse( ); }
		public void setDisplayColumn( String column ) { throw refuse( ); }
		public String getValueColumn( ) { throw refuse( ); }
		public void setValueColumn( String column ) { throw refuse( ); }
		public List<String> getSelectedValues( ) { throw refuse( ); }
		public void addSelectedValue( String value ) { throw refuse( ); }
		public void removeSelectedValue( String value ) { throw refuse( ); }
		public void clearSelectedValues( ) { throw refuse( ); }
		public String getSortDirection( ) { throw refuse( ); }
		public void setSortDirection( String direction ) { throw refuse( ); }
		public String getDataType( ) { throw refuse( ); }
		public void setDataType( String dataType ) { throw refuse( ); }
		public String getStringFormat( ) { throw refuse( ); }
		public String getStringFormatCategory( ) { throw refuse( ); }
		public void setStringFormat( String format ) { throw refuse( ); }
		public void setStringFormatCategory( String category ) { throw refuse( ); }
		public String getNumberFormat( ) { throw refuse( ); }
		public String getNumberFormatCategory( ) { throw refuse( ); }
		public void setNumberFormat( String format ) { throw refuse( ); }
		public void setNumberFormatCategory( String category ) { throw refuse( ); }
		public String getDateFormat( ) { throw refuse( ); }
		public String getDateFormatCategory( ) { throw refuse( ); }
		public String getTimeFormat( ) { throw refuse( ); }
		public String getTimeFormatCategory( ) { throw refuse( ); }
		public String getDateTimeFormat( ) { throw refuse( ); }
		public String getDateTimeFormatCategory( ) { throw refuse( ); }
		public void setDateTimeFormat( String format ) { throw refuse( ); }
		public void setDateTimeFormatCategory( String category ) { throw refuse( ); }
		public void setDateFormat( String format ) { throw refuse( ); }
		public void setDateFormatCategory( String category ) { throw refuse( ); }
		public void setTimeFormat( String format ) { throw refuse( ); }
		public void setTimeFormatCategory( String category ) { throw refuse( ); }
	}

	/**
	 * A list of selected values.
	 */

	public static class SelectedValues extends StubHandle implements ISelectedValuesHandle
	{

		public SelectedValues( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<String> getSelectedValues( ) { throw refuse( ); }
		public void addSelectedValue( String value ) { throw refuse( ); }
		public void removeSelectedValue( String value ) { throw refuse( ); }
		public void clearSelectedValues( ) { throw refuse( ); }
	}
}
