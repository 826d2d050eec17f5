/*
 * Keys for a data mart element: two slot indices for contained elements, plus string property
 * names for access control, incremental update and linked data models.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface IDataMartModel 
{	
	/**
	 * Unlike the string keys below, these are integer slot numbers: cubes sit in slot 4,
	 * dimensions in slot 5.
	 */
	public final static int CUBE_SLOT = 4;
	
	public final static int DIMENSION_SLOT = 5;
	
	public final static String ACL_EXPRESSION_PROP = "ACLExpression";

	public final static String ENABLE_ACL_PROP = "enableACL";

	public final static String ENABLE_INCREMENTAL_UPDATE_PROP = "enableIncrementalUpdate";
	
	public final static String LINKED_DATA_MODELS_PROP = "linkedDataModels";

}
