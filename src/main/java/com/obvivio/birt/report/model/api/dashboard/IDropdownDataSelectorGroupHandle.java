/*
 * Adds two dropdown flags, typing allowed and auto-suggest, to a data selector group;
 * IDropdownDataSelectorHandle declares the same pair.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IDropdownDataSelectorGroupHandle extends IDataSelectorGroupHandle
{

  public boolean allowTyping( );

  public void setAllowTyping( boolean allowTyping ) throws SemanticException;

  public boolean isAutoSuggest( );

  public void setAutoSuggest( boolean autoSuggest ) throws SemanticException;
}
