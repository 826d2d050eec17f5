/*
 * Property-name keys for a data mart data source: its location, version, access type and parameter
 * bindings.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IDataMartDataSourceModel 
{
	
	/**
	 * The stored name keeps the lower-case "datamart" prefix and upper-case "URL".
	 */
	public final static String DATA_MART_URL_PROP = "datamartURL";
	
	public final static String DATA_MART_VERSION_PROP = "datamartVersion";

	public final static String ACCESS_TYPE_PROP = "accessType";
	
	public final static String PARAM_BINDINGS_PROP = "paramBindings";
	
}
