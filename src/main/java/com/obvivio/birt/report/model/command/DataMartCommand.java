package com.obvivio.birt.report.model.command;

import com.obvivio.birt.report.model.api.DataDesignReloadedEvent;
import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartDataSource;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.command.PropertyRecord;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.util.ModelUtil;

/**
 * Reloads the data marts that the data mart data sources of a module use, and
 * tells the module's listeners with a {@link DataDesignReloadedEvent}.
 */

public class DataMartCommand
{

	/**
	 * The module whose data marts are reloaded.
	 */

	protected final Module module;

	/**
	 * Constructs the command.
	 * 
	 * @param module
	 *            the module whose data marts are reloaded
	 */

	public DataMartCommand( Module module )
	{
		this.module = module;
	}

	/**
	 * Reloads the given data mart for every data mart data source that uses
	 * it.
	 * 
	 * @param datamart
	 *            the data mart to reload
	 * @throws BirtException
	 */

	public void reloadDataMart( DataMartHandle datamart ) throws BirtException
	{
		reloadByLocation( ( (DataMart) datamart.getElement( ) ).getLocation( ) );
	}

	/**
	 * Reloads the data mart at the given path for every data mart data source
	 * that uses it.
	 * 
	 * @param path
	 *            the path of the data mart file
	 * @throws BirtException
	 */

	public void reloadDataMart( String path ) throws BirtException
	{
		// A path with no URL form reloads nothing and sends no event. The URL's external form is
		// what the data marts' stored locations are compared with.
		URL location = ModelUtil.getURLPresentation( path );
		if ( location != null )
			reloadByLocation( location.toExternalForm( ) );
	}

	/**
	 * Reloads the data marts of all data mart data sources.
	 * 
	 * @throws BirtException
	 */

	public void reloadDataMarts( ) throws BirtException
	{
		List<DataMartDataSource> sources = module.getDataMartDataSources( );
		// Every data mart is reloaded before any client is refreshed, and the event goes out last,
		// once both steps are done.
		List<DataMart> reloaded = module.reloadDataMarts( sources );
		updateClients( sources );
		module.broadcast( new DataDesignReloadedEvent( module, reloaded ) );
	}

	private void reloadByLocation( String location ) throws BirtException
	{
		List<DataMart> reloaded = new ArrayList<DataMart>( );
		List<DataMartDataSource> sources = new ArrayList<DataMartDataSource>( );
		for ( DataMartDataSource dataSource : module.getDataMartDataSources( ) )
		{
			DataMart mart = dataSource.getDataMart( module );
			// Sources whose data mart cannot be found, or sits at another location, are skipped; a
			// null location matches nothing.
			if ( mart == null || location == null
					|| !isSameLocation( location, mart.getLocation( ) ) )
				continue;
			// A source is kept even when it does not read the file, so its clients are refreshed
			// too.
			sources.add( dataSource );
			// the file is read once; the other sources that name it drop their
			// node and resolve to the reloaded data mart through the cache
			if ( reloaded.isEmpty( ) )
				reloaded.addAll( module.reloadDataMart( dataSource ) );
			else
				module.updateCacheForDrop( dataSource );
		}
		// While reloading returns an empty list, the next matching source reads the file again.
		updateClients( sources );
		// No event is sent when no source matched or nothing was reloaded.
		if ( !reloaded.isEmpty( ) )
			module.broadcast( new DataDesignReloadedEvent( module, reloaded ) );
	}

	/**
	 * Refreshes the layout of the clients of the reloaded data sources, once
	 * all of them are reloaded.
	 */

	private static void updateClients( List<DataMartDataSource> sources )
	{
		for ( DataMartDataSource dataSource : sources )
			PropertyRecord.updateClients( dataSource );
	}

	/**
	 * Compares two locations as <code>Module.isDataMartInclude</code> does:
	 * the part before the last dot exactly, the extension ignoring case.
	 */

	private static boolean isSameLocation( String location, String martLocation )
	{
		if ( martLocation == null )
			return false;
		// Example: "a/Sales.DATADESIGN" equals "a/Sales.datadesign", but "a/sales.datadesign" does
		// not. With no dot, or the last dots at different places, the strings must be equal.
		int dot = location.lastIndexOf( '.' );
		if ( dot < 0 || dot != martLocation.lastIndexOf( '.' ) )
			return location.equals( martLocation );
		return location.regionMatches( 0, martLocation, 0, dot )
				&& location.substring( dot ).equalsIgnoreCase(
						martLocation.substring( dot ) );
	}
}
