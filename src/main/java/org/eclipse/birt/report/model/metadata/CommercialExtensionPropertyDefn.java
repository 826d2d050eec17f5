package org.eclipse.birt.report.model.metadata;

import org.eclipse.birt.report.model.api.extension.IMessages;

/**
 * Definition of a property that a commercial element extension defines in its
 * delta metadata; its texts come from the extension's messages.
 */

public class CommercialExtensionPropertyDefn extends ExtensionPropertyDefn {

	/**
	 * Constructs the definition.
	 * 
	 * @param messages
	 *            the messages of the extension
	 */

	public CommercialExtensionPropertyDefn(IMessages messages) {
		// The base definition takes the messages, so the property's display texts come from the
		// extension and not from BIRT's own resources.
		super(messages);
	}
}
