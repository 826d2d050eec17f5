/*
 * Reads a design element property as a name: null when unset, the referenced element's name for a
 * resolved reference, the stored name for an unresolved one, and otherwise the raw value cast to
 * String.
 */
package com.obvivio.birt.report.model.api.util;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

public class ElementRefUtil
{
	public static String getName( Module module, DesignElement element,
			String prop )
	{
		Object property = element.getProperty( module, prop );
		if ( property == null )
		{
			return null;
		}
		if ( property instanceof ElementRefValue )
		{
			ElementRefValue ref = (ElementRefValue) property;
			if ( ref.getElement( ) != null )
			{
				return ref.getElement( ).getName( );
			}
			return ref.getName( );
		}
		return (String) property;
	}
}
