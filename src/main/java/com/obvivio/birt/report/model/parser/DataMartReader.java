package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.DataMart;

import java.io.InputStream;
import java.net.URL;

import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.parser.ModuleReader;

/**
 * This class is responsible for parsing design file.
 * 
 */

public final class DataMartReader extends ModuleReader
{

	/**
	 * The default instance.
	 */

	private static DataMartReader instance = new DataMartReader( );

	/**
	 * Constructor.
	 */

	private DataMartReader( )
	{
	}

	/**
	 * Gets the default instance.
	 * 
	 * @return the default instance
	 */

	public static DataMartReader getInstance( )
	{
		return instance;
	}

	/**
	 * Reads the design file from input stream.
	 * 
	 * @param session
	 *            the design session
	 * @param filename
	 *            the file name
	 * @param inputStream
	 *            the inputstream of design file
	 * @param option
	 *            the setting of loading
	 * @return the <code>DataMart</code> the root of design tree.
	 * @throws DesignFileException
	 */

	public DataMart read( DesignSessionImpl session, String filename,
			InputStream inputStream, ModuleOption option )
			throws DesignFileException
	{
		// A fresh handler per call, so concurrent or successive reads do not share parser state.
		DataMartParserHandler handler = new DataMartParserHandler( session,
				filename, option );
		// The cast holds because DataMartParserHandler always creates a DataMart as its module.
		return (DataMart) readModule( handler, inputStream );
	}

	/**
	 * Reads the design file from input stream.
	 * 
	 * @param session
	 *            the design session
	 * @param systemId
	 *            the system id
	 * @param inputStream
	 *            the inputstream of design file
	 * @param option
	 *            the setting of loading
	 * @return the <code>DataMart</code> the root of design tree.
	 * @throws DesignFileException
	 */

	public DataMart read( DesignSessionImpl session, URL systemId,
			InputStream inputStream, ModuleOption option )
			throws DesignFileException
	{
		// With a URL, the module gets no file name or location; see the handler's URL constructor.
		DataMartParserHandler handler = new DataMartParserHandler( session,
				systemId, option );
		return (DataMart) readModule( handler, inputStream );
	}

	/**
	 * Reads the design file with the given file name.
	 * 
	 * 
	 * @param session
	 *            the design session
	 * @param filename
	 *            the file name
	 * @param option
	 *            the setting of loading
	 * @return the <code>DataMart</code> the root of design tree.
	 * @throws DesignFileException
	 */

	public DataMart read( DesignSessionImpl session, String filename,
			ModuleOption option )
			throws DesignFileException
	{
		// No stream is given here. The handler is built from the file name alone, and readModule
		// reads from it.
		DataMartParserHandler handler = new DataMartParserHandler( session,
				filename, option );
		return (DataMart) readModule( handler );
	}
}
