/*
 * Collects bookmark details for the elements reached from a report body. getBookmarks walks the
 * contents with a ContentIterator and skips elements whose "bookmark" property is null.
 * isConstantsExpression decides whether each bookmark is a constant or an expression, and
 * stripeQuotes removes the outer double quotes from constant JavaScript and "bre" strings. Each
 * bookmark becomes a BookmarkInfo holding the value, the "bookmarkDisplayName" property, the
 * element definition name and the kind.
 */
package org.eclipse.birt.report.model.api.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;
import org.eclipse.birt.report.model.util.BookmarkInfo;
import org.eclipse.birt.report.model.util.ContentIterator;

public class ReportUtil
{

	/**
	 * A script expression wrapped in this character on both ends is read as a string literal.
	 */
	private static final String JAVASCRIPT_CONSTANT_DELIM = "\""; //$NON-NLS-1$

	/**
	 * Returns bookmarks from report design.
	 * 
	 * @param designHandle
	 *            the design handle
	 * @return list containing IBookmarkInfo
	 */

	public static Collection<IBookmarkInfo> getBookmarks( ReportDesignHandle designHandle )
	{

		List<IBookmarkInfo> bookmarks = new ArrayList<IBookmarkInfo>( );

		// The walk starts from the body slot, so only elements reachable from the body are
		// checked.
		ContentIterator contents = new ContentIterator( designHandle.getModule( ),
				new ContainerContext( designHandle.getModule( ),
						IReportDesignModel.BODY_SLOT ) );

		while ( contents.hasNext( ) )
		{
			DesignElement element = contents.next( );
			Expression bookmarkExpression = (Expression) element.getProperty( designHandle.getModule( ), "bookmark" ); //$NON-NLS-1$

			if ( bookmarkExpression == null )
				continue;

			String displayName = (String) element.getProperty( designHandle.getModule( ),
					"bookmarkDisplayName" ); //$NON-NLS-1$
			String elementType = element.getDefn( ).getName( );
			String exprType = bookmarkExpression.getType( );
			String value;
			int bookmarkType;
			// For example, a JavaScript bookmark written as "chapter1" with quotes is a constant
			// stored as chapter1, while row["id"] does not start with a quote and is kept verbatim
			// as an expression.
			if ( isConstantsExpression( bookmarkExpression.getStringExpression( ),
					exprType ) )
			{
				value = bookmarkExpression.toString( );
				if ( "javascript".equalsIgnoreCase( exprType ) || exprType.equalsIgnoreCase( "bre" ) ) //$NON-NLS-1$ //$NON-NLS-2$
				{
					value = stripeQuotes( value );
				}
				bookmarkType = IBookmarkInfo.CONSTANTS_TYPE;
			}
			else
			{
				value = bookmarkExpression.toString( );
				bookmarkType = IBookmarkInfo.EXPRESSION_TYPE;
			}

			bookmarks.add( new BookmarkInfo( value, displayName, elementType,
					bookmarkType ) );
		}

		return bookmarks;
	}

	private static boolean isConstantsExpression( String expression,
			String type )
	{
		// The "constant" type counts as constant whatever its text is.
		if ( type.equalsIgnoreCase( "constant" ) ) //$NON-NLS-1$
			return true;

		if ( ( type.equalsIgnoreCase( "javascript" ) || type //$NON-NLS-1$
				.equalsIgnoreCase( "bre" ) ) && ( expression.startsWith( JAVASCRIPT_CONSTANT_DELIM ) ) //$NON-NLS-1$
				&& ( expression.endsWith( JAVASCRIPT_CONSTANT_DELIM ) ) )
			return true;
		return false;
	}

	private static String stripeQuotes( String exprConstant )
	{
		// Null and empty strings are returned unchanged.
		if ( exprConstant == null || exprConstant.length( ) == 0 )
			return exprConstant;
		if ( exprConstant.startsWith( JAVASCRIPT_CONSTANT_DELIM )
				&& exprConstant.endsWith( JAVASCRIPT_CONSTANT_DELIM ) )
		{
			// A lone quote both starts and ends with the delimiter; this check returns it as is
			// instead of calling substring(1, 0), which would throw.
			if ( exprConstant.length( ) <= 1 )
				return exprConstant;
			return exprConstant
					.substring( 1, exprConstant.length( ) - 1 );
		}
		return exprConstant;
	}

}
