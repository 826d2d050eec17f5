/*
 * Holds the property name for the ordered list of column links forming a path.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IColumnLinkPathModel 
{
	
	public final static String COLUMN_LINKS_PROP = "columnLinks";
	
}
