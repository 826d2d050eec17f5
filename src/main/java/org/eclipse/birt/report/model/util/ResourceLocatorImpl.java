/*
 * Locates and loads a data mart design referenced by file name, but only for transient access; any
 * other access type, and a null name, yields null. The found location is compared with the current
 * module's location, so a self-reference returns the current handle instead of reading the file
 * again, and a missing resource gives null rather than an exception.
 */
package org.eclipse.birt.report.model.util;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.parser.DataMartReader;

import java.net.URL;
import java.util.Map;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.IResourceLocator;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.util.StringUtil;

public class ResourceLocatorImpl extends ResourceLocatorImplBase
{

	static final String DATAMART_DESIGN_FILE_EXTENSION = ".datadesign";   //$NON-NLS-1$
	
	public DataMartHandle findDatamart( ModuleHandle moduleHandle,
			String datamartFileName, int version, String accessType )
			throws BirtException
	{
		if ( datamartFileName != null && "transient".equalsIgnoreCase( accessType ))   //$NON-NLS-1$
		{
			// The extension is appended only when it appears nowhere in the name, so "sales"
			// becomes "sales.datadesign" while "sales.datadesign.bak" is left as it is.
			if( datamartFileName.indexOf( DATAMART_DESIGN_FILE_EXTENSION ) == -1 )
			{
				datamartFileName = datamartFileName + DATAMART_DESIGN_FILE_EXTENSION;
			}
			URL datamartLocation = findResource( moduleHandle, datamartFileName,
					IResourceLocator.OTHERS );
			if ( datamartLocation == null )
				return null;
			// check whether the referenced data mart is the current module
			if ( !StringUtil.isEqual( datamartLocation.toExternalForm( ),
					moduleHandle.getModule( ).getLocation( ) ) )
			{
				DataMart dataMart = loadDataMart( datamartLocation, moduleHandle );

				return dataMart.handle( );
			}

			// if the two modules are the same
			if ( moduleHandle instanceof DataMartHandle )
				return (DataMartHandle) moduleHandle;
			return null;
		}

		return null;
	}

	private DataMart loadDataMart( URL location,
			ModuleHandle moduleHandle )
			throws BirtException
	{
		// The data mart is read in the current module's session with its options but without
		// line-number marking, and records its URL as its location.
		ModuleOption option = new ModuleOption( );
		option.setOptions( moduleHandle.getOptions( ) );
		option.setMarkLineNumber( false );
		DataMart dataMart = DataMartReader.getInstance( ).read(
				moduleHandle.getModule( ).getSession( ),
				location.toExternalForm( ),
				option );

		dataMart.setLocation( location );

		return dataMart;
	}

	public DataMartHandle findDatamart( ModuleHandle moduleHandle, String datamartFileName, int version, String accessType, Map appContext  ) throws BirtException
	{
		return findDatamart( moduleHandle, datamartFileName, version, accessType );
	}
}
