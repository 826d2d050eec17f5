/*
 * Extends the data selector contract with three calendar dates held as strings (default, start and
 * end) and an auto-range flag; these signatures fix no date format for the strings.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ICalendarDataSelectorHandle extends IDataSelectorHandle
{

  public String getDefaultDate( );

  public void setDefaultDate( String dateString ) throws SemanticException;

  public String getStartDate( );

  public void setStartDate( String dateString ) throws SemanticException;

  public String getEndDate( );

  public void setEndDate( String dateString ) throws SemanticException;

  /**
   * This flag has its own getter and setter, and the interface ties it to no rule about the start
   * or end dates.
   */
  public boolean isAutoRange( );

  public void setAutoRange( boolean autoRange ) throws SemanticException;

}
