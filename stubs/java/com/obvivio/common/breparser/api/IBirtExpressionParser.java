/*
 * Stand-in for the maker's BRE parser library (com.obvivio.common.breparser), which cannot be
 * had. Only the members this project calls are here.
 */
package com.obvivio.common.breparser.api;

import com.obvivio.common.breparser.impl.BirtExpressionParseException;

/**
 * Converts BRE expressions to JavaScript that BIRT's own expression utilities can scan.
 */
public interface IBirtExpressionParser
{

	/**
	 * The kind of bindings the expression refers to.
	 */
	enum BindingType {
		/**
		 * Table bindings: <code>row[...]</code> and <code>dataSetRow[...]</code>.
		 */
		TABLE,
		/**
		 * Cube bindings: <code>measure[...]</code> and
		 * <code>dimension[...][...]</code>.
		 */
		CUBE
	}

	/**
	 * Converts a BRE expression to JavaScript. Every name keeps the spelling it has in the
	 * expression.
	 * 
	 * @param expression
	 *            the BRE expression
	 * @param type
	 *            the kind of bindings the expression refers to
	 * @return the JavaScript expression, or <code>null</code> for a <code>null</code>
	 *         expression
	 * @throws BirtExpressionParseException
	 *             if the expression cannot be read
	 */
	String convertBrdToJS( String expression, BindingType type )
			throws BirtExpressionParseException;
}
