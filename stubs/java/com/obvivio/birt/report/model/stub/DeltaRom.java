/*
 * Stand-in (stubs/): delta metadata reading of the stand-in for the plug-in that supplies the
 * dashboard and spreadsheet elements (that plug-in cannot be had). Each factory of the plug-in
 * reads its delta file from the plug-in's class path root in loadDeltaROM().
 */

package com.obvivio.birt.report.model.stub;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;

import org.eclipse.birt.report.model.metadata.ExtensionDeltaMetaDataHandler;
import org.eclipse.birt.report.model.metadata.ExtensionManager;
import org.eclipse.birt.report.model.util.ParserFactory;

/**
 * Reads a delta metadata file into the dictionary registered for an extension
 * name.
 */

public class DeltaRom
{

	/**
	 * Reads the delta file into the delta dictionary of the extension.
	 * 
	 * @param extensionName
	 *            the extension name
	 * @param resource
	 *            the path of the delta file on the plug-in's class path
	 */

	public static void load( String extensionName, String resource )
	{
		ExtensionDeltaMetaDataHandler handler = new ExtensionDeltaMetaDataHandler(
				ExtensionManager.getInstance( ).getDeltaMetaDicByExtensionName(
						extensionName ) );
		InputStream is = DeltaRom.class.getResourceAsStream( resource );
		if ( is == null )
			throw new IllegalStateException( "Delta metadata not found: " + resource ); //$NON-NLS-1$
		try
		{
			SAXParser parser = ParserFactory.getInstance( ).getParser( null );
			parser.parse( is, handler );
			ParserFactory.getInstance( ).releaseParser( parser, null );
		}
		catch ( Exception e )
		{
			throw new IllegalStateException( "Delta metadata of " + extensionName //$NON-NLS-1$
					+ " has errors", e ); //$NON-NLS-1$
		}
		finally
		{
			try
			{
				is.close( );
			}
			catch ( IOException e )
			{
				// nothing to do
			}
		}
	}
}
