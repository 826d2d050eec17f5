package org.eclipse.birt.report.model.api;

import org.eclipse.birt.report.model.api.activity.SemanticException;

/**
 * Isolate the methods in this classes as the implementation NOT considered to
 * be a finalized approval. Clients are strongly discouraged from calling these
 * methods.
 * 
 */
public class ExtendedPropertyUtil {

	/**
	 * This only delegates to ExtendedPropertyHelper, so its behaviour for unknown types or keys is
	 * whatever that helper does.
	 */
	public static final String getExtendedProperty(DesignElementHandle handle, String type, String key) {
		return ExtendedPropertyHelper.getExtendedProperty(handle, type, key);
	}

	public static final void setExtendedProperty(DesignElementHandle handle, String type, String key, String value)
			throws SemanticException {
		ExtendedPropertyHelper.setExtendedProperty(handle, type, key, value);
	}

}
