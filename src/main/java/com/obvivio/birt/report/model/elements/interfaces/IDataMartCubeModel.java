/*
 * Property-name keys tying a data mart cube to its data source and data object.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IDataMartCubeModel 
{

	public final static String DATA_SOURCE_PROP = "dataSource";

	public final static String DATA_OBJECT_PROP = "dataObject";

}
