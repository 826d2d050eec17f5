/*
 * Adds layout settings to a checkbox data selector: an orientation string, an int list limit, and
 * an auto-adjust flag with its own int count.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ICheckBoxDataSelectorHandle extends IDataSelectorHandle
{

  public String getOrientation( );

  public void setOrientation( String orientation ) throws SemanticException;

  public int getListLimit( );

  public void setListLimit( int listLimit ) throws SemanticException;

  public boolean autoAdjust( );
 
  public void setAutoAdjust( boolean adjust ) throws SemanticException;

  /**
   * This count is set by setAutoAdjustNumber, separately from the flag written by setAutoAdjust.
   */
  public int getAutoAdjustNumber( );

  public void setAutoAdjustNumber( int autoAdjustNumber )
      throws SemanticException;
}
