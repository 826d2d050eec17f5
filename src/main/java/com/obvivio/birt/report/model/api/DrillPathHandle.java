/*
 * Keeps an ordered list of category column expressions in the element's drillPathColumns list
 * property and walks it as a drill path. The first entry is the head, and an entry's parent and
 * child are the entries just before and after it. Each change reads the current list, alters it
 * and writes it back with setProperty, so edits go through the element's property mechanism. A
 * missing property is treated as an empty path.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.IDrillPathModel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * Handle for IDrillPathModel.
 * 
 */
public class DrillPathHandle extends ReportElementHandle implements
		IDrillPathModel
{
	public DrillPathHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	/**
	 * Get list of drill path columns.
	 * 
	 * @return list of drill path columns
	 */
	@SuppressWarnings("unchecked")
	private List<String> getDrillPathColumns( )
	{
		return this.getListProperty( "drillPathColumns" );
	}

	/**
	 * Returns the entry before the first match of the expression. For example, with [Year, Month,
	 * Day], Month gives Year, while Year (the head) and any absent expression give null.
	 */
	public String getParent( String categoryColumnExpr )
	{
		if ( categoryColumnExpr == null )
		{
			return null;
		}

		final List<String> drillPathColumns = getDrillPathColumns( );

		if ( drillPathColumns == null || categoryColumnExpr == null )
		{
			return null;
		}

		for ( int i = 0; i < drillPathColumns.size( ); i++ )
		{
			if ( categoryColumnExpr.equals( drillPathColumns.get( i ) ) )
			{
				if ( i > 0 )
				{
					return drillPathColumns.get( i - 1 );
				}

				return null;
			}
		}

		return null;
	}

	/**
	 * Mirrors getParent but looks forward. With [Year, Month, Day], Month gives Day, and Day, the
	 * last entry, gives null.
	 */
	public String getChild( String categoryColumnExpr )
	{
		if ( categoryColumnExpr == null )
		{
			return null;
		}

		final List<String> drillPathColumns = getDrillPathColumns( );

		if ( drillPathColumns == null || categoryColumnExpr == null )
		{
			return null;
		}

		for ( int i = 0; i < drillPathColumns.size( ); i++ )
		{
			if ( categoryColumnExpr.equals( drillPathColumns.get( i ) ) )
			{
				if ( i < drillPathColumns.size( ) - 1 )
				{
					return drillPathColumns.get( i + 1 );
				}

				return null;
			}
		}

		return null;
	}

	public String getHead( )
	{
		final List<String> drillPathColumns = getDrillPathColumns( );

		if ( drillPathColumns != null && drillPathColumns.size( ) > 0 )
		{
			return drillPathColumns.get( 0 );
		}
		else
		{
			return null;
		}
	}

	public void addCategoryColumn( int index, String expr )
			throws SemanticException
	{
		List<String> drillPathColumns = getDrillPathColumns( );

		if ( drillPathColumns == null )
		{
			drillPathColumns = new ArrayList<String>( );
		}

		// As List.add requires, the index must lie between 0 and the current size, so on an empty
		// path only 0 is accepted.
		drillPathColumns.add( index, expr );
		this.setProperty( "drillPathColumns", drillPathColumns );
	}

	public boolean removeCategoryColumn( String expr )
	{
		if ( expr == null )
		{
			return false;
		}

		final List<String> drillPathColumns = getDrillPathColumns( );

		if ( drillPathColumns == null )
		{
			return false;
		}

		// Only the first matching entry is removed; any later duplicates stay in the path.
		for ( int i = 0; i < drillPathColumns.size( ); i++ )
		{
			if ( expr.equals( drillPathColumns.get( i ) ) )
			{
				drillPathColumns.remove( i );

				try
				{
					this.setProperty( "drillPathColumns",
							drillPathColumns );
					return true;
				}
				catch ( SemanticException e )
				{
					// A failed write is logged and reported as false instead of being thrown,
					// unlike the add methods.
					Logger.getLogger( DrillPathHandle.class.getName( ) )
							.log( Level.WARNING, e.getMessage( ) );
					return false;
				}
			}
		}

		return false;
	}
	public void addCategoryColumns( List<String> columnExprs )
			throws SemanticException
	{
		if ( columnExprs == null || columnExprs.size( ) == 0 )
		{
			return;
		}

		List<String> drillPathColumns = getDrillPathColumns( );

		// If the columns list is null, create new list for it.

		if ( drillPathColumns == null )
		{
			drillPathColumns = new ArrayList<String>( );
		}

		// New expressions go after the existing entries, in the given order, with no check for
		// duplicates.
		drillPathColumns.addAll( columnExprs );
		setProperty( "drillPathColumns", drillPathColumns );
	}

	public void removeAll( ) throws SemanticException
	{
		PropertyHandle prop = getPropertyHandle( "drillPathColumns" );
		if ( prop != null )
		{
			// Clears the property's value instead of writing an empty list back.
			prop.clearValue( );
		}
	}


	public int getCategoryColumnCount( )
	{
		final List<String> list = getDrillPathColumns( );

		if ( list == null )
		{
			return 0;
		}

		return list.size( );
	}

}
