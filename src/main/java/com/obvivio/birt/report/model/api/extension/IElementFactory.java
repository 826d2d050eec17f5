/*
 * Creates an element of a given integer extension type and name inside a module, and returns it as
 * a plain Object.
 */
package com.obvivio.birt.report.model.api.extension;

import org.eclipse.birt.report.model.api.ModuleHandle;

public interface IElementFactory
{

	Object createElement( ModuleHandle moduleHandle, int extensionType,
			String objectName, Object[] editor );

}
