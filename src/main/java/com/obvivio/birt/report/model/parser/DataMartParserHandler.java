package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMart;

import java.net.URL;

import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.ModelUtil;
import org.eclipse.birt.report.model.util.URIUtilImpl;
import org.eclipse.birt.report.model.util.XMLParserHandler;

/**
 * DataMartParserHandler
 * 
 */
class DataMartParserHandler extends ModuleParserHandler
{

	/**
	 * Constructor.
	 * 
	 * @param theSession
	 *            the design session
	 * @param filename
	 *            the file name of the input resource.
	 * @param option
	 *            the properties to open a module
	 */

	DataMartParserHandler( DesignSessionImpl theSession, String filename,
			ModuleOption option )
	{
		// The module built by the base constructor is replaced by a DataMart. DataMartReader
		// relies on this when it casts the parsed module.
		super( theSession, filename );
		module = new DataMart( session );
		// The system ID is the directory containing the file, not the file itself.
		URL systemId = URIUtilImpl.getDirectory( filename );
		module.setSystemId( systemId );
		module.setFileName( filename );
		module.setOptions( option );
		// The location is the URL form of the file name. The URL constructor sets neither the
		// location nor the file name.
		URL absoluteName = ModelUtil.getURLPresentation( filename );
		module.setLocation( absoluteName );
		buildModuleOptions( option );
	}

	/**
	 * Constructor which uses <code>URL</code> as the parameter.
	 * 
	 * @param theSession
	 *            the design session
	 * @param url
	 *            the URL of the input resource.
	 * @param option
	 *            the properties to open a module
	 */

	DataMartParserHandler( DesignSessionImpl theSession, URL url,
			ModuleOption option )
	{
		// Only the system ID and the options are set on the module. The file name and location
		// stay unset for URL input.
		super( theSession, url.toExternalForm( ) );
		module = new DataMart( session );
		URL systemId = URIUtilImpl.getDirectory( url.toExternalForm( ) );

		module.setSystemId( systemId );
		module.setOptions( option );
		buildModuleOptions( option );
	}

	/**
	 * Creates a initial parse state.
	 * 
	 * @return the initial state.
	 */

	public AbstractParseState createStartState( )
	{
		return new StartState( );
	}

	/**
	 * The root state.
	 */

	class StartState extends XMLParserHandler.InnerParseState
	{

		/**
		 * Constructor.
		 */

		StartState( )
		{
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.birt.report.model.util.AbstractParseState
		 * #startElement (java.lang.String)
		 */

		public AbstractParseState startElement( String tagName )
		{
			// The root tag is matched case-insensitively. Any other root tag falls through to the
			// base handling.
			if ( tagName.equalsIgnoreCase( "datamart" ) ) //$NON-NLS-1$
			{
				// Stores the line number into the temporary map.

				if ( markLineNumber )
					tempLineNumbers.put( module, locator.getLineNumber( ) );

				return new DataMartState( DataMartParserHandler.this );
			}

			return super.startElement( tagName );
		}
	}
}
