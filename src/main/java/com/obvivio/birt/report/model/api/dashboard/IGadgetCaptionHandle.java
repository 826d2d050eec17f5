/*
 * Declares caption display settings: a show-caption flag and vertical and horizontal alignment
 * strings, each with a getter and a setter that may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IGadgetCaptionHandle extends IDesignElementHandle
{
  public boolean getShowCaption( );
  
  public void setShowCaption( boolean showCap ) throws SemanticException;
  
  public void setVerticalAlignment( String valign ) throws SemanticException;
  
  public String getVerticalAlignment( );
  
  public void setHorizontalAlignment( String halign ) throws SemanticException;
  
  public String getHorizontalAlignment( );
}
