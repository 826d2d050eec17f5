/*
 * Holds the property name that points a data set at its linked data model.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ILinkedDataModelDataSetModel 
{
	
	public final static String LINKED_DATA_MODEL_PROP = "linkedDataModel";	
	
}
