package com.obvivio.birt.report.model.i18n;

/**
 * Message keys; each value must match a key in the Messages bundle. Several duplicate
 * ActuSemanticError codes under different names, for example ASSIGNED_CATEGORY_DOES_NOT_EXIST.
 */
public interface MessageConstants 
{
	/**
	 * Error code for a referred column that doesn't exist.
	 */

	public final static String COMMSEMANTIC_ERROR_REFERRED_COLUMN_DOESNOT_EXISTS = "Error.CommSemanticError.REFERRED_COLUMN_DOESNOT_EXISTS"; //$NON-NLS-1$
		
	/**
	 * This error code indicates some columns in the category-column link can't
	 * be jointed.
	 */
	public static final String SEMANTIC_ERROR_COLUMNS_CANT_BE_JOINTED = "Error.SemanticError.COLUMNS_CANT_BE_JOINTED";

	/**
	 * This warning code indicates the join path is too long.
	 */
	public static final String SEMANTIC_WARNING_JOIN_PATH_TOO_LONG = "Warning.SemanticWarning.JOIN_PATH_TOO_LONG";
	/**
	 * Error code to be thrown when a user tries to assign a category that doesn't exist.
	 */
	public static final String SEMANTIC_ERROR_ASSIGNED_CATEGORY_DOES_NOT_EXIST = "Error.SemanticError.ASSIGNED_CATEGORY_DOES_NOT_EXIST";
	/**
	 * This exception indicates category or column is missing in category column link path
	 */
	public static final String SEMANTIC_ERROR_MISSING_CATEGORY_OR_COLUMN = "Error.SemanticError.SEMANTIC_ERROR_MISSING_CATEGORY_OR_COLUMN";
	/**
	 * This exception indicates category is empty
	 */
	public static final String SEMANTIC_ERROR_CATEGORY_IS_EMPTY = "Error.SemanticError.SEMANTIC_ERROR_CATEGORY_IS_EMPTY";
	/**
	 * This exception indicates there exists no column in category specified by category column link path
	 */
	public static final String SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST_IN_THE_CATEGORY = "Error.SemanticError.SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST_IN_THE_CATEGORY";
	/**
	 * This exception indicates there exists no column specified by category column link path
	 */
	public static final String SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST = "Error.SemanticError.SEMANTIC_ERROR_ASSIGNED_COLUMN_DOES_NOT_EXIST";
	
}
