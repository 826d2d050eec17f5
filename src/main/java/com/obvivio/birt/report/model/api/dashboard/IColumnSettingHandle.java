/*
 * Describes one column inside a data selector group: which column is shown and which supplies the
 * value, the selected string values, a sort direction, a data type, and a format string plus a
 * format category for each of five kinds (string, number, date, time, date-time). Format and
 * category have separate setters, so changing one leaves the other to its own call.
 * IDataSelectorGroupHandle holds these handles through its add, remove and clear calls.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IColumnSettingHandle extends IDesignElementHandle
{

  /**
   * The display column and the value column are set independently, so one column setting can show
   * one column while taking its value from another.
   */
  public String getDisplayColumn( );

  public void setDisplayColumn( String displayColumn )
      throws SemanticException;

  public String getValueColumn( );

  public void setValueColumn( String valueColumn ) throws SemanticException;

  public List<String> getSelectedValues( );

  public void addSelectedValue( String value ) throws SemanticException;

  public void removeSelectedValue( String value ) throws SemanticException;

  public void clearSelectedValues( ) throws SemanticException;

  public String getSortDirection( );

  public void setSortDirection( String sortDirection )
      throws SemanticException;
  
  public String getDataType( );

  public void setDataType( String dataType )
      throws SemanticException;

  public String getStringFormat( );

  public String getStringFormatCategory( );

  public void setStringFormat( String format ) throws SemanticException;

  public void setStringFormatCategory( String category )
      throws SemanticException;

  public String getNumberFormat( );

  public String getNumberFormatCategory( );

  public void setNumberFormat( String format ) throws SemanticException;

  public void setNumberFormatCategory( String category )
      throws SemanticException;

  public String getDateFormat( );

  public String getDateFormatCategory( );

  public String getTimeFormat( );

  public String getTimeFormatCategory( );

  /**
   * Date-time has its own format and category pair, separate from the date pair and the time pair.
   */
  public String getDateTimeFormat( );

  public String getDateTimeFormatCategory( );

  public void setDateTimeFormat( String format )
      throws SemanticException;

  public void setDateTimeFormatCategory( String category )
      throws SemanticException;

  public void setDateFormat( String format )
      throws SemanticException;

  public void setDateFormatCategory( String category )
      throws SemanticException;

  public void setTimeFormat( String format )
      throws SemanticException;

  public void setTimeFormatCategory( String category )
      throws SemanticException;
}
