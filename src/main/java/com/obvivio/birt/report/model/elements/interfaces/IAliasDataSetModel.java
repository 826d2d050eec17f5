/*
 * Holds the property name under which an alias data set records its origin data set.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IAliasDataSetModel 
{
	
	public final static String ORIGIN_DATA_SET_PROP = "originDataSet";
	
}
