/*
 * Stand-in for the maker's BRE parser library (com.obvivio.common.breparser), which cannot be
 * had. Only the members this project calls are here.
 */
package com.obvivio.common.breparser.impl;

/**
 * Thrown when a BRE expression cannot be read, so it cannot be converted to JavaScript.
 */
public class BirtExpressionParseException extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs the exception.
	 * 
	 * @param message
	 *            what could not be read
	 * @param cause
	 *            the parser's own error
	 */
	public BirtExpressionParseException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
