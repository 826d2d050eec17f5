/*
 * Extends a data selector into a group that owns column setting elements, added and removed one at
 * a time or cleared all at once, plus orientation and list limit settings like those of the
 * checkbox selector.
 */
package com.obvivio.birt.report.model.api.dashboard;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IDataSelectorGroupHandle extends IDataSelectorHandle
{

  public List<IColumnSettingHandle> getAllColumnSettings();
  
  public void addColumnSetting( IColumnSettingHandle setting ) throws SemanticException;
  
  public void removeColumnSetting( IColumnSettingHandle setting ) throws SemanticException;
  
  public void clearColumnSettings() throws SemanticException;
  
  public String getOrientation( );

  public void setOrientation( String orientation ) throws SemanticException;

  public int getListLimit( );

  public void setListLimit( int listLimit ) throws SemanticException;

}
