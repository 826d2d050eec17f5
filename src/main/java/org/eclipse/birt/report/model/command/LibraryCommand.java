/*
 * After a library reload, clears the host module's cache for each data mart data source that comes
 * from the reloaded library and is used by one of the host's data mart data sets. It then runs the
 * base post-reload action. A source belongs to the library when its root's location equals the
 * library's location. Without a host module, only the base action runs.
 */
package org.eclipse.birt.report.model.command;

import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartDataSource;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.Library;

public class LibraryCommand extends LibraryCommandImp
{

	public LibraryCommand( Module module )
	{
		super( module );
	}

	@Override
	protected void doPostReloadAction( Library lib )
			throws DesignFileException, SemanticException
	{
		String location = lib.getLocation( );
		Module module = lib.getHost( );
		if ( module != null )
		{
			// A set, so a source shared by several data sets is cleared once.
			Set<DataMartDataSource> dataSources = new HashSet<DataMartDataSource>( );
			for ( DesignElement dataSet : module
					.getSlot( IModuleModel.DATA_SET_SLOT ).getContents( ) )
			{
				if ( dataSet instanceof DataMartDataSet )
				{
					DesignElement dataSource = dataSet
							.getReferenceProperty( module,
									"dataSource" ); //$NON-NLS-1$
					if ( dataSource instanceof DataMartDataSource )
					{
						if ( location.equals( dataSource.getRoot( )
								.getLocation( ) ) )
						{
							dataSources.add( (DataMartDataSource) dataSource );
						}
					}
				}
			}
			for ( DataMartDataSource dataSource : dataSources )
			{
				module.clearCache( dataSource );
			}
		}
		// Runs after the cache is cleared, even when there is no host module.
		super.doPostReloadAction( lib );
	}
}
