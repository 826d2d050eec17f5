/*
 * Extends the list selector group for a checkbox tree, which holds two kinds of selection: whole
 * ISelectedValuesHandle elements kept as a list, and plain string values as in the parent
 * contract. It also carries multi-value and search flags, a null-value option and a root name.
 */
package com.obvivio.birt.report.model.api.dashboard;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ICheckBoxTreeDataSelectorGroupHandle extends IListDataSelectorGroupHandle
{

  public boolean allowMultiValue( );

  public void setAllowMultiValue( boolean allow ) throws SemanticException;
  
  public boolean isSearchEnabled( );

  public void setSearchEnable( boolean enable ) throws SemanticException;
  
  public List<ISelectedValuesHandle> getAllSelectedValuesLists( );

  public void addSelectedValues( ISelectedValuesHandle values )
      throws SemanticException;

  public void removeSelectedValues( ISelectedValuesHandle values )
      throws SemanticException;

  /**
   * Clears the list of ISelectedValuesHandle elements; clearSelectedValues below is the separate
   * call for the plain string values.
   */
  public void clearSelectedValuesList( ) throws SemanticException;

  // same as super
  public void clearSelectedValues( ) throws SemanticException;

  public List<String> getSelectedValues( );

  public void addSelectedValue( String value ) throws SemanticException;

  public void removeSelectedValue( String value ) throws SemanticException;
  
  public void setNullValueOption( String option ) throws SemanticException;
  
  /**
   * Unlike most getters here, this one and getRootName declare SemanticException, so callers must
   * catch it even on a read.
   */
  public String getNullValueOption() throws SemanticException;
  
  public void setRootName( String name ) throws SemanticException;
  
  public String getRootName() throws SemanticException;
}
