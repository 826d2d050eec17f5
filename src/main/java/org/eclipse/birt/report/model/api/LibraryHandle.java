package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.Library;
import org.eclipse.birt.report.model.elements.interfaces.ILibraryModel;

/**
 * Automatically-generated handle for the <code>Library</code> design element.
 * Contains the property and structure-list methods, but only the traditional
 * get, set, add and remove methods. This version uses "types" to return the
 * correct class for methods that return handles. This approach allows client to
 * bypass casting. See the children in <code>DesignElementHandle</code> for
 * hierarchy-specific methods.
 */

public class LibraryHandle extends LibraryHandleImpl implements ILibraryModel {

	/**
	 * Constructs a library handle with root and backing element.
	 * 
	 * @param library The Library instance.
	 */

	public LibraryHandle(Library library) {
		super((Module) library);
	}

	/**
	 * Returns all linked data models in the library.
	 * 
	 * @return a list of <code>LinkedDataModelHandle</code> defined in the
	 *         library, or <code>null</code> if the library has no linked data
	 *         model property. It should be noted that we should not modify this
	 *         list. Even we change the list, the change will not be propagated.
	 * @see com.obvivio.birt.report.model.api.LinkedDataModelHandle
	 */
	@Override
	public List<LinkedDataModelHandle> getAllLinkedDataModels() {
		PropertyHandle prop = getPropertyHandle("linkedDataModels"); //$NON-NLS-1$
		if (prop != null) {
			// This returns the property's current value, so callers should treat it as read-only.
			return prop.getListValue();
		} else {
			return null;
		}
	}

	/**
	 * add a linked data model to the library.
	 * 
	 * @param source the linked data model instance.
	 * @throws SemanticException
	 */
	public void addLinkedDataModel(LinkedDataModelHandle source) throws SemanticException {
		PropertyHandle prop = getPropertyHandle("linkedDataModels"); //$NON-NLS-1$
		// A library without the "linkedDataModels" property silently ignores the add; nothing is
		// thrown.
		if (prop != null)
			prop.add(source);
	}
}
