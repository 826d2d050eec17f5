/*
 * Declares how a dashboard gadget element is edited: its style, external URI, title, position and
 * size, free-form or section placement, event links to other gadgets, content, caption and display
 * flags. Every setter may throw SemanticException, which the BIRT model uses to reject a change.
 * Getters return plain values, or DimensionHandle and TimeIntervalHandle views for sizes and
 * refresh. Event links run two ways: the subscribeTo family covers events this gadget subscribes
 * to, while getObservers and the observer lookups cover the reverse side.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.net.URI;
import java.util.List;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.TimeIntervalHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.TimeInterval;

public interface IGadgetItemHandle extends IDesignElementHandle
{

	void setCSSStyleClass( String theStyleCalss ) throws SemanticException;

	String getCSSStyleClass(  );

	void setInlineStyle( String theStyleString ) throws SemanticException;

	String getInlineStyle(  );

	/**
	 * The URI can be passed either as a parsed URI or as raw text, but getExternalGadgetURI
	 * declares a String return.
	 */
	void setExternalGadgetURI( URI theGadgetURI ) throws SemanticException;

	void setExternalGadgetURI( String theGadgetURIString )
			throws SemanticException;

	String getExternalGadgetURI(  );

	String getHTMLGadgetContentType(  );

	void setHTMLGadgetContentType( String theMimeType )
			throws SemanticException;

	void setTitle( String theTitle ) throws SemanticException;

	String getTitle(  );

	/**
	 * Position and size each take a String or a double, and are read back as a DimensionHandle. A
	 * String can carry units, while a double is a bare number.
	 */
	DimensionHandle getX(  );

	DimensionHandle getY(  );

	void setX( String theX ) throws SemanticException;

	void setX( double theX ) throws SemanticException;

	void setY( String theY ) throws SemanticException;

	void setY( double theY ) throws SemanticException;

	void setHeight( String height ) throws SemanticException;

	void setHeight( double height ) throws SemanticException;

	DimensionHandle getHeight(  );

	void setWidth( double width ) throws SemanticException;

	void setWidth( String width ) throws SemanticException;

	DimensionHandle getWidth(  );

	boolean isFreeForm(  );

	/**
	 * Free-form needs no target. Fixed placement needs the ISectionHandle that will hold the
	 * gadget.
	 */
	void makeItFreeForm(  ) throws SemanticException;

	void makeItFixedForm( ISectionHandle theSection ) throws SemanticException;

	List<IEventObjectHandle> getObserverGadgetsByEvent(
			String theExtensionName, String theEvent );

	List<IEventObjectHandle> getAllObserverGadgets(  );

	List<IEventSubscriberHandle> getObservers(  );

	/**
	 * The three-argument overload leaves out the method parameter.
	 */
	void stopSubscribeTo( String targetGadget, String eventName,
			String theMethodName, String methodParam )
			throws SemanticException;

	void stopSubscribeTo( String targetGadget, String eventName,
			String theMethodName ) throws SemanticException;

	/**
	 * The shorter overloads drop trailing arguments in turn: first the source gadget, then the
	 * parameter. Each returns an IEventSubscriberHandle.
	 */
	IEventSubscriberHandle subscribeTo( String theExtensionName,
			String theEvent, String theMethodName, String theParam,
			String theSourceGadget ) throws SemanticException;

	IEventSubscriberHandle subscribeTo( String theExtensionName,
			String theEvent, String theMethodName, String theParam )
			throws SemanticException;

	IEventSubscriberHandle subscribeTo( String theExtensionName,
			String theEvent, String theMethodName ) throws SemanticException;

	List<IEventSubscriberHandle> getSubscribeTo(  );

	List<IEventObjectHandle> getSubscribeToGadgetsByEvent(
			String theExtensionName, String theEvent );

	List<IEventObjectHandle> getAllSubscribeToGadgets(  );

	String getProjectName(  );

	void setProjectName( String theProjectName ) throws SemanticException;

	IGadgetContentHandle getContent(  );

	void setContent( IGadgetContentHandle theContent )
			throws SemanticException;

	IGadgetCaptionHandle getCaption(  );

	void setCaption( IGadgetCaptionHandle theCaption )
			throws SemanticException;

	boolean showTitle(  );

	void setShowTitle( boolean showATitle ) throws SemanticException;

	int getZIndex(  );

	void setZIndex( int theZIndex ) throws SemanticException;

	IGadgetItemHandle getSharedGadgetHandle(  );

	boolean showBorder(  );

	void setShowBorder( boolean showBorder ) throws SemanticException;

	String getGadgetContentType(  );

	void setGadgetContentType( String theContentType )
			throws SemanticException;

	/**
	 * These are the bulk counterparts of the observer lists and of getSubscribeTo.
	 */
	void clearAllObservers(  ) throws SemanticException;

	void clearAllSubscribes(  ) throws SemanticException;

	String getWindowStatus(  );

	void setWindowStatus( String theWindowStatus ) throws SemanticException;

	boolean isVisible(  );

	void setVisible( boolean theIsVisible ) throws SemanticException;

	boolean showScrollBar(  );

	void setShowScrollBar( boolean showScrollBar ) throws SemanticException;

	TimeIntervalHandle getAutoRefresh(  );

	/**
	 * Unlike the other setters, this returns a value: a TimeIntervalHandle, the same type
	 * getAutoRefresh returns.
	 */
	TimeIntervalHandle setAutoRefresh( TimeInterval theRefreshInterval )
			throws SemanticException;

}
