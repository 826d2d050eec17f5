/*
 * Holds one data-mart entry: a location, a DataMart element and the data-source names the entry
 * refers to. The names are kept in two forms that stay in step, a string with each name followed
 * by ";" and an ordered set. setReferenceValues parses the string into the set. The add and remove
 * methods change the set, then append to or rebuild the string. isMatch checks a data source name
 * against the set. setDataMart replaces the stored location with the data mart's own location when
 * that location is not null.
 */
package com.obvivio.birt.report.model.parser.datamart;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartDataSource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.birt.report.model.api.util.StringUtil;

public class DataMartNode
{

	private static final String SPLITTER = ";"; //$NON-NLS-1$

	/**
	 * Each name is followed by SPLITTER, for example "a;b;". Both setDataMartDataSources and
	 * addDataMartDataSource build the string in this form.
	 */
	String referenceValues = null;

	DataMart datamart = null;

	// names parsed from referenceValues

	HashSet<String> referenceNames = null;
	String location = null;

	boolean refreshed = false;

	public boolean isRefreshed( )
	{
		return refreshed;
	}

	public void setRefreshed( boolean refreshed )
	{
		this.refreshed = refreshed;
	}

	public void setLocation( String location )
	{
		this.location = location;
	}

	public void setDataMart( DataMart datamart )
	{
		this.datamart = datamart;

		// Only a non-null location on the data mart replaces the stored location, so passing a
		// null data mart leaves the location as it was.
		String url = null;

		if ( datamart != null )
			url = datamart.getLocation( );

		// if exist URL, uses it; else use the location.
		if ( url != null )
		{
			this.location = url;
		}
	}

	void setReferenceValues( String referenceValues )
	{
		this.referenceValues = referenceValues;
		buildReferenceNames( );
	}

	private void buildReferenceNames( )
	{
		if ( referenceValues != null )
		{
			// String.split drops trailing empty strings, so "a;b;" yields ["a", "b"].
			String[] valueArray = referenceValues.split( SPLITTER );

			if ( valueArray != null )
			{
				referenceNames = new LinkedHashSet<String>( );
				for ( int i = 0; i < valueArray.length; i++ )
				{
					String item = valueArray[i];
					// Items that trim to null are skipped. The LinkedHashSet keeps first-seen
					// order and drops duplicates, so "a; b;a" becomes a, b, a after trimming and
					// gives the set {a, b}.
					item = StringUtil.trimString( item );

					if ( item != null )
					{
						referenceNames.add( item );
					}
				}
			}
		}
		else
		{
			// A null string clears the set, so isMatch returns false for every name afterwards.
			referenceNames = null;
		}

	}

	public boolean isMatch( DataMartDataSource source )
	{
		if ( source == null )
			return false;

		return isMatch( source.getName( ) );
	}

	/**
	 * Removing and then adding moves the renamed entry to the end of both the set and the string.
	 * newName is added even when oldName was not present.
	 */
	public void updateForRename( String oldName, String newName )
	{
		removeDataMartDataSource( oldName );
		addDataMartDataSource( newName );
	}

	public boolean isMatch( String name )
	{
		// An unset or empty reference list matches no name at all.
		if ( name == null || referenceNames == null
				|| referenceNames.isEmpty( ) )
			return false;

		return referenceNames.contains( name );
	}

	public DataMart getDataMart( )
	{
		return datamart;
	}

	public String getReferenceValues( )
	{
		return referenceValues;
	}

	public String getLocation( )
	{
		return location;
	}

	public void setDataMartDataSources( List<DataMartDataSource> dataSources )
	{
		if ( dataSources == null || dataSources.isEmpty( ) )
		{
			setReferenceValues( null );
			return;
		}

		// Sources named "x" and "y" produce "x;y;", which setReferenceValues parses back into {x,
		// y}.
		StringBuffer sb = new StringBuffer( );

		for ( DataMartDataSource source : dataSources )
		{
			String name = source.getName( );

			assert name != null;
			sb.append( name ).append( SPLITTER );
		}

		setReferenceValues( sb.toString( ) );
	}

	public void addDataMartDataSource( DataMartDataSource source )
	{
		if ( source == null )
			return;

		addDataMartDataSource( source.getName( ) );
	}

	private void addDataMartDataSource( String name )
	{
		if ( name == null )
			return;

		if ( referenceNames == null )
		{
			referenceNames = new LinkedHashSet<String>( );
		}

		// A name that is already present is ignored, so the string never lists a name twice.
		if ( referenceNames.contains( name ) == false )
		{
			referenceNames.add( name );

			if ( referenceValues == null )
			{
				referenceValues = new String( );
			}

			// Appending keeps the trailing-separator form, so "x;" plus "y" becomes "x;y;".
			StringBuffer sb = new StringBuffer( referenceValues );

			sb.append( name ).append( SPLITTER );

			referenceValues = sb.toString( );
		}
	}

	public void removeDataMartDataSource( DataMartDataSource source )
	{
		if ( source == null )
			return;

		removeDataMartDataSource( source.getName( ) );
	}

	public void removeDataMartDataSource( String name )
	{
		if ( name == null )
			return;

		if ( referenceNames == null || referenceNames.contains( name ) == false )
			return;

		referenceNames.remove( name );

		// Rebuilds the string from the remaining set in insertion order. Removing the last name
		// leaves an empty string, not null.
		Iterator<String> iter = referenceNames.iterator( );
		StringBuffer sb = new StringBuffer( );

		while ( iter.hasNext( ) )
		{
			String value = iter.next( );
			assert value != null;

			sb.append( value ).append( SPLITTER );
		}

		referenceValues = sb.toString( );
	}

}
