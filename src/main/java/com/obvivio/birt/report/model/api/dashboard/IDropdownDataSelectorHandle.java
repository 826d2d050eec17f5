/*
 * Extends a data selector with dropdown behavior: typing and auto-suggest flags, an int list limit
 * and a default value.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IDropdownDataSelectorHandle extends IDataSelectorHandle
{
  public boolean allowTyping( );

  public void setAllowTyping( boolean allowTyping ) throws SemanticException;
  
  public boolean isAutoSuggest( );

  public void setAutoSuggest( boolean autoSuggest ) throws SemanticException;
  
  public int getListLimit( );

  public void setListLimit( int listLimit ) throws SemanticException;
  
  /**
   * The default value is written as a BIRT Expression and read back as an ExpressionHandle, not as
   * a plain string.
   */
  public ExpressionHandle getDefaultValue( );

  public void setDefaultValue( Expression defaultValue )
      throws SemanticException;
}
