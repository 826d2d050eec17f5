/*
 * Describes one event object: what it applies to, the gadget it names, a script, a dirty flag and
 * the apply button it uses. Several setters come in pairs, one taking only the value and one
 * taking an extra boolean validate argument, and every setter may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IEventObjectHandle extends IDesignElementHandle
{

  void setAppliedTo( String appliedTo ) throws SemanticException;

  public void setAppliedTo( String value, boolean validate )
      throws SemanticException;

  public String getAppliedTo( );

  public IGadgetItemHandle getGadget( );

  public String getGadgetName( );

  public void setGadget( String gadgetName ) throws SemanticException;

  public String getScript( );

  public void setScript( String script ) throws SemanticException;
  
  /**
   * The three apply button id calls are marked deprecated; setApplyButtonName and
   * getApplyButtonName below are not.
   */
  @Deprecated
  public void setApplyButtonId( String applyButtonId ) throws SemanticException;

  @Deprecated
  public void setApplyButtonId( String value, boolean validate )
      throws SemanticException;

  @Deprecated
  public String getApplyButtonId( );
  
  public void setIsDirty( boolean dirty ) throws SemanticException;
  
  public void setIsDirty( boolean value, boolean validate )
      throws SemanticException;
  
  public boolean getIsDirty( );
  
  public void setApplyButtonName( String applyButtonName ) throws SemanticException;

  public void setApplyButtonName( String value, boolean validate )
      throws SemanticException;

  public String getApplyButtonName( );
  
}
