/*
 * Decides whether a design element's property is to be skipped: seven fixed names are skipped for
 * any element, and "extensionID" only for extended items.
 */
package org.eclipse.birt.report.model.util;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;

public class ModelUtilBase {

	public static boolean needSkipProperty( DesignElementHandle elementHandle,
			String propName )
	{
		if ( "style".equals( propName ) //$NON-NLS-1$
				|| "extends".equals( propName ) //$NON-NLS-1$
				||"userProperties".equals( propName ) //$NON-NLS-1$
				||"extensionName".equals( propName ) //$NON-NLS-1$
				||"refTemplateParameter".equals(propName) //$NON-NLS-1$
				||"viewAction".equals(propName) //$NON-NLS-1$
				||"libraries".equals(propName) ) //$NON-NLS-1$
		{
			return true;
		}
		else if ( elementHandle instanceof ExtendedItemHandle )
		{
			// Reached only for extended items; a null handle falls through to false, as does a
			// null property name in every test.
			return "extensionID".equals( propName ); //$NON-NLS-1$
		}

		return false;
	}
}
