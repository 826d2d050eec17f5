/*
 * Supplies the metadata hooks of a commercial element extension for the tests. loadDeltaROM parses
 * test-delta.def, a resource resolved against this class's package, into the delta dictionary
 * already registered under the extension name "test". Messages echo their keys, both factories are
 * null, and no namespace is accepted.
 */
package org.eclipse.birt.report.model.metadata;

import java.util.Locale;

import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.util.ParserFactory;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IElementFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;

/**
 * A minimal commercial elements factory that the tests' plugin.xml registers
 * through the extension point, as another plug-in would.
 */

public class TestElementsFactory implements ICommercialElementsFactory
{

	public IMessages getMessages( )
	{
		// Each message lookup returns its key unchanged, whatever the locale.
		return new IMessages( ) {

			public String getMessage( String key, Locale locale )
			{
				return key;
			}

			public String getMessage( String key, ULocale locale )
			{
				return key;
			}
		};
	}

	public IParserFactory getParserFactory( )
	{
		return null;
	}

	public IElementFactory getElementFactory( )
	{
		return null;
	}

	public void loadDeltaROM( )
	{
		try
		{
			// A missing resource gives a null stream, which SAXParser.parse rejects with
			// IllegalArgumentException, so a missing file fails here just like malformed content.
			ParserFactory.getInstance( ).getParser( null ).parse(
					getClass( ).getResourceAsStream( "test-delta.def" ), //$NON-NLS-1$
					new ExtensionDeltaMetaDataHandler( ExtensionManager
							.getInstance( )
							.getDeltaMetaDicByExtensionName( "test" ) ) ); //$NON-NLS-1$
		}
		catch ( Exception e )
		{
			// loadDeltaROM declares no checked exception, so any parse failure is rethrown
			// unchecked with its cause kept.
			throw new RuntimeException( e );
		}
	}

	public String getNameSpaceID( String version, String extensionNameSpaceId )
	{
		return null;
	}

	public boolean isValidNameSpace( String version, String extensionNameSpaceId )
	{
		// Every namespace check answers false, whatever version or id is passed.
		return false;
	}
}
