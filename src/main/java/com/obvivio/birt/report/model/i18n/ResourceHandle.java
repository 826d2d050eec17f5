package com.obvivio.birt.report.model.i18n;

import com.ibm.icu.util.ULocale;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.birt.report.model.core.CachedBundles;
import org.eclipse.birt.report.model.core.ResourceHelper;

class ResourceHandle
{
	/**
	 * Cache of one bundle per locale. The plain HashMap is only touched inside the synchronized
	 * getter.
	 */
	private static Map<ULocale, ResourceBundle> localeResourceBundleMap =new HashMap<ULocale, ResourceBundle>(); 
	
	private static final String BUNDLE_NAME = "Messages";
	
	/**
	 * This method will return the resourceBundle for each ulocale, and the
	 * resourceBundleMap store the relationship map.
	 */
	public static synchronized ResourceBundle getResourceBundle( ULocale locale )
	{
		ResourceBundle bundle = localeResourceBundleMap.get( locale );

		if ( bundle == null )
		{
			bundle = loadResourceBundle( locale );
			// A null result is cached too, but a cached null looks the same as a miss, so it is
			// reloaded on every call.
			localeResourceBundleMap.put( locale, bundle );
		}
		return bundle;
	}
	
	private static ResourceBundle loadResourceBundle( ULocale locale )
	{
		List<String> resourceFiles = ResourceHelper
				.getHelper( BUNDLE_NAME ).getMessageFilenames( locale, true );

		// Find the first message file that exists, using the fact that the
		// locales are properly ordered by specificity. Note that if a more
		// specific locale is found, we don't need to look for less specific
		// locales.

		for ( int i = 0; i < resourceFiles.size( ); i++ )
		{
			String tmpFileName = resourceFiles.get( i );
			URL fileURL = ResourceHandle.class.getResource( tmpFileName );
			if ( fileURL != null )
			{
				PropertyResourceBundle bundle = CachedBundles
						.populateBundle( fileURL );
				if ( bundle != null )
					return bundle;
			}
		}

		// None of the candidate message files exists or loads for this locale.
		return null;

	}
}
