/*
 * Extends a section with a position string and a visibility flag, each with its own getter and
 * setter.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IFlyoutSectionHandle extends ISectionHandle
{

  public String getPosition( );

  public void setPosition( String position ) throws SemanticException;

  public boolean isVisible( );

  public void setVisible( boolean visibile ) throws SemanticException;
}
