package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.ibm.icu.util.ULocale;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import org.eclipse.birt.report.model.core.Module;

/**
 * Session handle to use the Report Design API to manage a report design
 * session. Provides access to the root design element of opened or created
 * designs. Also provides access to profile information used for importing
 * libraries and third-party extensions.
 * <p>
 * A session is the top element in the Report Design object model. All a
 * session contains are the top-level design handles for designs opened via the
 * Report Design API, and the handles to the profile information.
 * <p>
 */

public class SessionHandle extends SessionHandleImpl
{
	/**
	 * Constructs a session handle with the given locale. Used to localize error
	 * messages.
	 * 
	 * @param locale
	 *            The locale to use while the design session handle exists.
	 */

	public SessionHandle( Locale locale )
	{
		super( locale );
	}

	/**
	 * Constructs a session handle with the given ULocale. Used to localize
	 * error messages.
	 * 
	 * @param locale
	 *            The locale to use while the design session handle exists.
	 */

	public SessionHandle( ULocale locale )
	{
		super( locale );
	}

	/**
	 * Opens an data mart file specified by the given name.
	 * 
	 * @param fileName
	 *            the name of the design file
	 * @param options
	 *            options for the opened data mart
	 * @return the data mart handle associated with the data mart file.
	 * @throws DesignFileException
	 *             if the given file is not found
	 */

	public final DataMartHandle openDataMart( String fileName,
			ModuleOption options ) throws DesignFileException
	{
		// Each openDataMart overload hands the arguments to the session and returns the handle of
		// the module it opened. Open failures surface as DesignFileException.
		return session.openDataMart( fileName, options ).handle( );
	}

	/**
	 * Opens an data mart file specified by the given name and input stream.
	 * 
	 * @param fileName
	 *            the name of the file
	 * @param is
	 *            the input stream
	 * @param options
	 *            options for the opened data mart
	 * @return the data mart handle associated with the data mart
	 * @throws DesignFileException
	 *             if the design file is not found
	 */

	public final DataMartHandle openDataMart( String fileName, InputStream is,
			ModuleOption options ) throws DesignFileException
	{
		return session.openDataMart( fileName, is, options ).handle( );
	}

	/**
	 * Opens an data mart file from the given system ID and input stream.
	 * 
	 * @param systemId
	 *            the system ID
	 * @param is
	 *            the input stream
	 * @param options
	 *            options for the opened data mart
	 * @return the handle to the design file
	 * @throws DesignFileException
	 *             if the design file is not found
	 */

	public final DataMartHandle openDataMart( URL systemId, InputStream is,
			ModuleOption options ) throws DesignFileException
	{
		return session.openDataMart( systemId, is, options ).handle( );
	}

	/**
	 * Creates a new data mart.
	 * 
	 * @return the newly created data mart
	 */

	public DataMartHandle createDataMart( )
	{
		// Builds an empty data mart without reading any file, so no checked exception is declared.
		return session.createDataMart( ).handle( );
	}

	/**
	 * Creates a new data mart from the template with the given name.
	 * 
	 * @param templateName
	 *            the name of the template to load
	 * @return the newly created data mart
	 * @throws DesignFileException
	 *             the file is found but has semantic errors
	 */

	public final DataMartHandle createDataMartFromTemplate(
			String templateName ) throws DesignFileException
	{
		// Loads the named template through the session. A template with semantic errors raises
		// DesignFileException.
		return session.createDataMartFromTemplate( templateName ).handle( );
	}

	/**
	 * Create a new module with the given module tag.
	 * 
	 * @param moduleTag
	 *            the module tag
	 * @return the newly created module, or null if none was created
	 */

	public ModuleHandle createModule( String moduleTag )
	{
		Module module = session.createModuel( moduleTag );
		// When the session creates no module for the given tag, null is returned instead of a
		// handle.
		if ( module != null )
		{
			// The module is passed as its own root when the handle is requested.
			return (ModuleHandle) module.getHandle( module );
		}
		return null;
	}

	/**
	 * The API to support Create Module from templates.
	 * 
	 * @param templateName
	 *            the template file name
	 * @return a module handle for the specified module
	 * @throws DesignFileException
	 */

	public ModuleHandle createModuleFromTemplate( String templateName )
			throws DesignFileException
	{
		Module module = session.createModuleFromTemplate( templateName );

		// The module returned for the template is used directly to obtain its handle, with the
		// module as its own root.
		return (ModuleHandle) module.getHandle( module );
	}
}
