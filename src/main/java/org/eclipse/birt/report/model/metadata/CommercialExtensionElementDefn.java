package org.eclipse.birt.report.model.metadata;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;

/**
 * Definition of an element that a commercial element extension defines in
 * its delta metadata.
 */

public class CommercialExtensionElementDefn extends ElementDefn {

	/**
	 * Constructs the definition.
	 * 
	 * @param factory
	 *            the factory of the extension that defines the element
	 */

	public CommercialExtensionElementDefn(ICommercialElementsFactory factory) {
	}
}
