package org.eclipse.birt.report.model.elements;

import java.net.URL;

import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.IResourceLocator;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.writer.DesignWriter;
import org.eclipse.birt.report.model.writer.ModuleWriter;

/**
 * This is the top-level element for the report design object model.
 */

public class ReportDesign extends ReportDesignImpl
{

	private static final String CACHED_ELEMENTS_KEY_TAB = "tab_handle"; //$NON-NLS-1$

	private static final String CACHED_ELEMENTS_KEY_GADGET = "gadget_handle"; //$NON-NLS-1$

	private static final String CACHED_URL_KEY_TAB_URL = "tab_url"; //$NON-NLS-1$

	private static final String CACHED_URL_KEY_GADGET_URL = "gadget_url"; //$NON-NLS-1$

	/**
	 * Constructs a report with a default id.
	 */

	public ReportDesign( )
	{
		super( null );
	}

	/**
	 * Constructs a report design with the given session.
	 * 
	 */

	public ReportDesign( DesignSessionImpl session )
	{
		super( session );
	}

	public void apply( ElementVisitor visitor )
	{
		visitor.visitReportDesign( this );
	}

	public ReportDesignHandle handle( )
	{
		if ( handle == null )
		{
			handle = new ReportDesignHandle( this );
		}

		return (ReportDesignHandle) handle;
	}

	/**
	 * Gets module writer object.
	 * 
	 * @return report write object
	 */

	public ModuleWriter getWriter( )
	{
		return new DesignWriter( this );
	}

	/**
	 * Find the shared tab design file by the given relative path. All the
	 * shared designs are cached to improve the performance.
	 * 
	 * @param url
	 *            the relative path of the tab design
	 * @return the ReportDesign of shared tab design
	 */

	public ReportDesign getSharedTabDesign( String url )
	{
		return (ReportDesign) getCachedElement(
				url,
				CACHED_URL_KEY_TAB_URL,
				CACHED_ELEMENTS_KEY_TAB );
	}
	
	/**
	 * Find the shared gadget design file by the given relative path. All the
	 * shared designs are cached to improve the performance.
	 * 
	 * @param url
	 *            the relative path of the gadget design
	 * @return the ReportDesign of shared gadget design
	 */

	public ReportDesign getSharedGadgetDesign( String url )
	{
		return (ReportDesign) getCachedElement(
				url,
				CACHED_URL_KEY_GADGET_URL,
				CACHED_ELEMENTS_KEY_GADGET );
	}

	/**
	 * Get the cached module element with the given url.
	 * 
	 * @param url
	 *            the relative path of the design
	 * @return the cached module element
	 */

	private Module getCachedElement(String url, String cachedURLKey, String cachedElementKey )
	{
		if ( url == null )
			return null;

		URL location = null;
		// Resolved locations, null ones included, are cached per relative path, so a missing file
		// is looked up only once.
		if ( hasCachedURL( url, cachedURLKey ) )
		{
			location = getCachedURL( url, cachedURLKey );
		}
		else
		{
			location = findResource( url, IResourceLocator.OTHERS );
			putCachedURL( url, location, cachedURLKey );
		}

		// Loaded designs are keyed by absolute external form when the location resolves, otherwise
		// by the raw path.
		String elementLocation = url;
		if ( location != null )
		{
			elementLocation = location.toExternalForm( );
		}

		if ( hasCachedElement( elementLocation, cachedElementKey ) )
			return getCachedElement( elementLocation, cachedElementKey );

		// A path that resolves to no location is checked against the element cache, then gives
		// null without trying to load.
		if ( location == null )
			return null;

		Module element = loadSharedElement( location );
		if ( element != null )
		{
			// A failed load is not cached, so the next call tries to open the design again.
			putCachedElement( elementLocation, element, cachedElementKey );
		}
		return element;
	}

	/**
	 * Tries to open the design given by its URL. Returns null if the file
	 * cannot be opened.
	 * 
	 * @param location
	 *            location of the shared design
	 * @return the loaded design module
	 */

	private Module loadSharedElement( URL location )
	{
		try
		{
			ReportDesign design = session.openDesign( location
					.toExternalForm( ) );
			// Sets the resolved URL as the location of the opened design.
			design.setLocation( location );
			return design;
		}
		catch ( DesignFileException ex )
		{
			return null;
		}
	}
}
