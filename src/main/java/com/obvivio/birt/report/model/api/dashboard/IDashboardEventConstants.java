/*
 * Holds event name strings for dashboards; VALUE_SELECTED_EVENT has the value SELECT_EVENT, and
 * the semantic names carry a SEMANTIC_ prefix.
 */
package com.obvivio.birt.report.model.api.dashboard;

public interface IDashboardEventConstants
{
  public static final String VALUE_SELECTED_EVENT = "SELECT_EVENT";
  
  // BIRT Semantic Event Names
  public static final String SEMANTIC_FILTER = "SEMANTIC_filter"; //$NON-NLS-1$
  public static final String SEMANTIC_PARAMETER = "SEMANTIC_parameter"; //$NON-NLS-1$
}
