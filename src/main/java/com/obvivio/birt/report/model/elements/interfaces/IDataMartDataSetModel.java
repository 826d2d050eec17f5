/*
 * Property-name keys for a data mart data set: its data object and selected columns.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IDataMartDataSetModel 
{

	public final static String DATA_OBJECT_PROP = "dataObject";

	public final static String SELECTED_COLUMNS_PROP = "selectedColumns";

}
