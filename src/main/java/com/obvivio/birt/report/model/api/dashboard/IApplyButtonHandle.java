/*
 * Declares apply-button gadget content with a state string and a display name, each with a getter
 * and a setter that may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IApplyButtonHandle extends IGadgetContentHandle
{
  
  public void setState( String state ) throws SemanticException;
  
  public String getState( );
  
  public void setDisplayName( String name ) throws SemanticException;
  
  public String getDisplayName( );

}
