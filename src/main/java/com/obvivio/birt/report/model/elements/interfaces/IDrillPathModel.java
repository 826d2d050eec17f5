/*
 * Holds the property name for the list of columns forming a drill path.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IDrillPathModel 
{

	public final static String DRILL_PATH_COLUMNS_PROP = "drillPathColumns";

}
