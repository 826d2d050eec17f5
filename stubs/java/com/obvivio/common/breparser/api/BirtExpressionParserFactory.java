/*
 * Stand-in for the maker's BRE parser library (com.obvivio.common.breparser), which cannot be
 * had. Only the members this project calls are here. The stand-in reads a BRE expression with
 * the JavaScript syntax BIRT uses, through the same Rhino parse that BIRT's ExpressionUtil runs.
 */
package com.obvivio.common.breparser.api;

import java.util.Map;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IRFactory;
import org.mozilla.javascript.Parser;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ast.AstRoot;

import com.obvivio.common.breparser.impl.BirtExpressionParseException;

/**
 * Hands out BRE expression parsers.
 */
public class BirtExpressionParserFactory
{

	private static final BirtExpressionParserFactory INSTANCE = new BirtExpressionParserFactory( );

	/**
	 * Returns the shared factory.
	 * 
	 * @return the factory
	 */
	public static BirtExpressionParserFactory getFactoryInstance( )
	{
		return INSTANCE;
	}

	/**
	 * Returns a parser. The name map (old name to new name) is not applied: the converted
	 * expression keeps every name as written, so that the caller can look those names up in
	 * the same map and rename them in the original expression itself, as BIRT's
	 * <code>ReportDesignSerializerImpl.getUpdateBindingMap</code> does.
	 * 
	 * @param nameMap
	 *            the renamed dimensions and measures, or <code>null</code>
	 * @return the parser
	 */
	public IBirtExpressionParser getParserInstance( Map<String, String> nameMap )
	{
		return new JavaScriptParser( );
	}

	/**
	 * Keeps the expression's JavaScript text as it is once Rhino has read it without error,
	 * with the parse BIRT's <code>ExpressionUtil</code> runs before it looks for
	 * <code>row</code>, <code>dataSetRow</code>, <code>measure</code> and
	 * <code>dimension</code> references. Both binding types give the same text, since the
	 * names stay as written.
	 */
	private static class JavaScriptParser implements IBirtExpressionParser
	{

		public String convertBrdToJS( String expression, BindingType type )
				throws BirtExpressionParseException
		{
			if ( expression == null )
				return null;
			Context cx = Context.enter( );
			try
			{
				CompilerEnvirons env = new CompilerEnvirons( );
				AstRoot root = new Parser( env, cx.getErrorReporter( ) ).parse(
						expression, null, 0 );
				new IRFactory( env ).transformTree( root );
				return expression;
			}
			catch ( RhinoException e )
			{
				throw new BirtExpressionParseException( "Cannot read expression: " //$NON-NLS-1$
						+ expression, e );
			}
			finally
			{
				Context.exit( );
			}
		}
	}
}
