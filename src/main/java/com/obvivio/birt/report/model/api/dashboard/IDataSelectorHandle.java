package com.obvivio.birt.report.model.api.dashboard;

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.ComputedColumnHandle;
import org.eclipse.birt.report.model.api.FilterConditionElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.ComputedColumn;

/**
 * Base for data selectors: column bindings, column names, selected values, sort, filters,
 * operator, data type, and control type.
 */
public interface IDataSelectorHandle extends IGadgetContentHandle
{
  public String getSelectorType( );

  /**
   * Iterates over the computed column bindings on this selector.
   */
  public Iterator<ComputedColumnHandle> columnBindingsIterator( );

  /**
   * Adds a binding built from the given computed column structure.
   */
  public void addColumnBinding( ComputedColumn toBindingStruct )
      throws SemanticException;

  public String getTitle( );

  public void setTitle( String title ) throws SemanticException;

  /**
   * Column names form an ordered list of strings separate from the bindings.
   */
  public void addColumnName( String toName ) throws SemanticException;

  public List<String> getColumnNames( );

  public void clearColumnNames( ) throws SemanticException;

  public void removeColumnName( String name ) throws SemanticException;

  /**
   * Returns the selected values from the design information
   * 
   * @return selected values list
   */
  public List<String> getSelectedValues( );

  /**
   * add one selected value.
   * 
   * @param value
   *          selected value
   * @throws SemanticException
   *           if the element is locked by library.
   */
  public void addSelectedValue( String value ) throws SemanticException;

  /**
   * remove one selected value.
   * 
   * @param value
   *          selected value
   * @throws SemanticException
   *           if the element is locked by library.
   */
  public void removeSelectedValue( String value ) throws SemanticException;

  /**
   * Clear all selected values of the gadget.
   * 
   * @throws SemanticException
   *           if the element is locked by library.
   */
  public void clearSelectedValues( ) throws SemanticException;
  
  public String getSortDirection( );

  public void setSortDirection( String sortDirection )
      throws SemanticException;
  
  /**
   * Filters are filter condition elements on this selector.
   */
  public List<FilterConditionElementHandle> getAllFilters();
  
  public void addFilter( FilterConditionElementHandle filter ) throws SemanticException;
  
  public void removeFilter( FilterConditionElementHandle filter ) throws SemanticException;
  
  public void clearFilters() throws SemanticException;
  
  /**
   * The operator is stored as a string.
   */
  public String getOperator( );

  public void setOperator( String operator )
      throws SemanticException;
  
  public String getDataType( );

  public void setDataType( String dataType )
      throws SemanticException;
  
  public String getControlType( );

  public void setControlType( String controlType )
      throws SemanticException;
}
