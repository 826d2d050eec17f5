/*
 * Declares a subscriber for one event name that holds a list of event objects, added as a handle
 * or built from an event name and type, with an optional apply type.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IEventSubscriberHandle extends IDesignElementHandle
{

  public void setEventName( String eventName ) throws SemanticException;

  public String getEventName( );

  public List<IEventObjectHandle> getEventObjects( );

  public void addEventObject( IEventObjectHandle object )
      throws SemanticException;
  
  /**
   * The two string-based add overloads declare no SemanticException, unlike the handle-based add
   * and both removes.
   */
  public void addEventObject( String eventName, String eventType );
  
  public void addEventObject( String eventName, String eventType, String applyType );

  public void removeEventObject( IEventObjectHandle object )
      throws SemanticException;

  public void removeEventObject( String eventName, String eventType )
      throws SemanticException;
}
