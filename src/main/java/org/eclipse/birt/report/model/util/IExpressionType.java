package org.eclipse.birt.report.model.util;

/**
 *
 * Expression type names used with the BIRT expression parser.
 *
 */

public interface IExpressionType {
	/**
	 * BRE expression
	 */
	public static final String BRE_EXPRESSION = "bre"; //$NON-NLS-1$
}
