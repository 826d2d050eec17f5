package com.obvivio.birt.report.model.i18n;

import org.eclipse.birt.report.model.api.elements.SemanticError;
import org.eclipse.birt.report.model.core.DesignElement;

/**
 * Semantic error whose codes repeat strings in MessageConstants under other names, so keep both
 * sets of values in step.
 */
public class ActuSemanticError extends SemanticError 
{

	/**
	 * Changing this value breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -285983593958407463L;
	
 	/**
	 * This error code indicates a referred column doesn't exist.
	 */
	public static final String DESIGN_EXCEPTION_INVALID_REFERRED_COLUMNS = "Error.CommSemanticError.REFERRED_COLUMN_DOESNOT_EXISTS";
	
	
	/**
	 * This error code indicates some columns in the category-column link can't
	 * be jointed.
	 */
	public static final String SEMANTIC_ERROR_COLUMNS_CANT_BE_JOINTED = "Error.SemanticError.COLUMNS_CANT_BE_JOINTED";
	
	/**
	 * This exception indicates category or column is missing in category column link path
	 */
	public static final String SEMANTIC_ERROR_MISSING_CATEGORY_OR_COLUMN = "Error.SemanticError.SEMANTIC_ERROR_MISSING_CATEGORY_OR_COLUMN";
	/**
	 * This warning indicates the join path is too long
	 */
	public static final String SEMANTIC_WARNING_JOIN_PATH_TOO_LONG = "Warning.SemanticWarning.JOIN_PATH_TOO_LONG";
	/**
	 * This exception indicates there exists no category specified by category column link path
	 */
	public static final String SEMANTIC_ERROR_CATEGORY_DOES_NOT_EXIST = "Error.SemanticError.ASSIGNED_CATEGORY_DOES_NOT_EXIST";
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
	
	
	/**
	 *  Semantic exception constructor.
	 * @param element the current element cause exception 
	 * @param values the message parameters
	 * @param errCode the error code 	
	 */
	public ActuSemanticError( DesignElement element, String[] values,
			String errCode )
	{
		super( element, values, errCode );
	}

	/**
	 * Semantic exception constructor.
	 * @param element the current element cause exception 
	 * @param errCode the error code 	
	 * @param level the error level	
	 */

	public ActuSemanticError( DesignElement element, String errCode, int level )
	{
		super( element, errCode, level );
	}

	/**
	 * Combines message parameters with an explicit error level.
	 */
	public ActuSemanticError( DesignElement element, String[] values,
			String errCode, int level )
	{
		super(element, values,
				errCode, level );
	}
}
