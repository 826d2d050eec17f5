/*
 * Property-name keys for a cube built on a linked data model: the model it uses, its dimensions
 * and its measure groups.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ILinkedDataModelCubeModel 
{
	
	public final static String LINKED_DATA_MODEL_PROP = "linkedDataModel";
	
	public final static String DIMENSIONS_PROP = "dimensions";
	
	public final static String MEASURE_GROUPS_PROP = "measureGroups";
	
}
