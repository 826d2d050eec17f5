/*
 * Declares gadget content that shows a report item, read through getReportLetHandle and set
 * through setLocalReportlet, and that holds a list of parameter settings.
 */
package com.obvivio.birt.report.model.api.dashboard;

import java.util.List;

import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IDataViewHandle extends IGadgetContentHandle
{

  public ReportItemHandle getReportLetHandle( );

  public void setLocalReportlet(  ReportItemHandle reportLetHandle ) throws SemanticException;

  public List<IParamSettingHandle> getParameterSettings( );

  public void addParamSetting( IParamSettingHandle parameter ) throws SemanticException;

  /**
   * Removal is by name rather than by handle, so the caller needs the setting's name, not the
   * IParamSettingHandle that addParamSetting took.
   */
  public void removeParamSetting( String name ) throws SemanticException;

  public void clearParamSettings( ) throws SemanticException;

  public void dropGadgetItemWithInternalRef( ) throws SemanticException;
}
