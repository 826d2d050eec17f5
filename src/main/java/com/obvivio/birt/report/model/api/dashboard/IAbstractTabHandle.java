/*
 * Declares the handle for a dashboard tab: its title, header and footer visibility and HTML,
 * auto-refresh interval, background image and color, and whether new gadgets dock. Each setter
 * declares BIRT's SemanticException, so a caller must handle a rejected change, while the getters
 * declare no exception.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import org.eclipse.birt.report.model.api.TimeIntervalHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.TimeInterval;

public interface IAbstractTabHandle extends IDesignElementHandle
{

  public String getTitle( );

  public void setTitle( String title ) throws SemanticException;

  public boolean showHeader( );

  public boolean showFooter( );

  public void setShowHeader( boolean showHeader ) throws SemanticException;

  public void setShowFooter( boolean showFooter ) throws SemanticException;

  public TimeIntervalHandle getAutoRefresh( );
 
  /**
   * Takes a TimeInterval structure value and returns a TimeIntervalHandle, the same type
   * getAutoRefresh yields.
   */
  public TimeIntervalHandle setAutoRefresh( TimeInterval interval )
      throws SemanticException;

  public boolean dockNewGadgets( );

  public void setDockNewGadgets( boolean dockNew ) throws SemanticException;
  
  public String getHeaderHTML( );
  
  public void setHeaderHTML( String htmlExpr ) throws SemanticException;
  
  public String getFooterHTML( );
  
  public void setFooterHTML( String htmlExpr ) throws SemanticException;
  
  public void setBackgroundImage( String bgImage ) throws SemanticException;
  
  public String getBackgroundImage( );
  
  public void setBackgroundColor( String bgColor ) throws SemanticException;
  
  public String getBackgroundColor( );
}
