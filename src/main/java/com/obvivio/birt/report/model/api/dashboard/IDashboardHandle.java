/*
 * Declares the dashboard root handle, which owns an ordered list of tabs that can be read, added,
 * removed and moved by handle or by index, found by name, and made active by handle or by name. It
 * also finds a gadget item by name and returns all gadgets.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IDashboardHandle extends IDesignElementHandle
{

  public List<IAbstractTabHandle> getTabs( );

  public IAbstractTabHandle getTabByIndex( int i );

  public void addTab( IAbstractTabHandle tab ) throws SemanticException;

  public void removeTab( IAbstractTabHandle tab ) throws SemanticException;

  public IGadgetItemHandle findGadgetItem( String name );

  public IAbstractTabHandle getTabByName( String tabName );

  public IAbstractTabHandle getActiveTab( );

  public void setActiveTab( IAbstractTabHandle tab ) throws SemanticException;

  public void setActiveTabName( String tabName ) throws SemanticException;

  public List<IGadgetItemHandle> getAllGadgets( );
  
  public void moveTab( IAbstractTabHandle tab, int destIndex )
      throws SemanticException;
  
  /**
   * Both move calls take a destination index into the tab list; moveTab finds the source by
   * handle, this one by index.
   */
  public void moveTabByIndex( int srcIndex, int destIndex )
      throws SemanticException;
  
  public void addTabByIndex( IAbstractTabHandle tab, int index )
      throws SemanticException;

}
