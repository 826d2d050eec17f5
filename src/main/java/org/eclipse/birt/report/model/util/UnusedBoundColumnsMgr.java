/*
 * Handles the bound columns an expression refers to, first turning BRE expressions into JavaScript
 * with table bindings so the inherited value handling receives JavaScript or the untouched
 * original text.
 */
package org.eclipse.birt.report.model.util;

import com.obvivio.common.breparser.api.BirtExpressionParserFactory;
import com.obvivio.common.breparser.api.IBirtExpressionParser;
import com.obvivio.common.breparser.impl.BirtExpressionParseException;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class UnusedBoundColumnsMgr extends UnusedBoundColumnsMgrImpl
{
	public UnusedBoundColumnsMgr( DesignElementHandle element )
	{
		super(element);
	}
	
	
	protected void handleBoundsForExpression( DesignElement element,
			Module module, Expression propValue )
	{
		// A null expression value has no bound columns to handle.
		if ( propValue == null )
			return;

		String expr = propValue.getStringExpression( );
		String type = propValue.getType( );
		if ( "bre".equalsIgnoreCase( type ) ) //$NON-NLS-1$
		{
			// The parser gets no name map here; if the expression fails to parse, it is dropped
			// and no bound columns are handled for it.
			IBirtExpressionParser parser = BirtExpressionParserFactory.getFactoryInstance( ).getParserInstance( null );
			try
			{
				expr = parser.convertBrdToJS(expr,IBirtExpressionParser.BindingType.TABLE);
			}
			catch ( BirtExpressionParseException e )
			{
				return;
			}
			handleBoundsForValue( element, module, expr );
		}
		else
		{
			handleBoundsForValue( element, module, expr );
		}
	}
}
