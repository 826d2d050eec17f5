package org.eclipse.birt.report.model.metadata;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;

import org.eclipse.birt.core.framework.FrameworkException;
import org.eclipse.birt.core.framework.IConfigurationElement;
import org.eclipse.birt.core.framework.IExtension;

/**
 * Loads the commercial element extensions that other plug-ins contribute to
 * the extension point <code>com.obvivio.birt.report.model.commercialElements</code>.
 * Each contribution names an extension name and an
 * {@link ICommercialElementsFactory} class; the factory's delta metadata is
 * read into a {@link DeltaMetaDataDictionary} that is registered with the
 * {@link ExtensionManager}.
 */

public class CommercialElementsExtensionLoader extends ExtensionLoader {

	/**
	 * The extension point of the commercial element extensions.
	 */

	public static final String EXTENSION_POINT = "com.obvivio.birt.report.model.commercialElements"; //$NON-NLS-1$

	private static final String ELEMENT_TAG = "commercialElements"; //$NON-NLS-1$
	private static final String EXTENSION_NAME_ATTRIB = "extensionName"; //$NON-NLS-1$
	private static final String CLASS_ATTRIB = "class"; //$NON-NLS-1$

	/**
	 * Constructs the loader.
	 */

	public CommercialElementsExtensionLoader() {
		super(EXTENSION_POINT);
	}

	/**
	 * Loads the contributions, then builds the registered dictionaries.
	 */

	protected void doLoad() {
		// Every contribution is loaded and its dictionary registered before any dictionary is
		// built, so the build sees all the extensions together.
		super.doLoad();
		try {
			ExtensionManager.getInstance().build();
		} catch (MetaDataException e) {
			handleError(e);
		}
	}

	protected void loadExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			// Configuration elements with any other tag under the same extension are skipped.
			if (!ELEMENT_TAG.equals(element.getName()))
				continue;
			String extensionName = element.getAttribute(EXTENSION_NAME_ATTRIB);
			try {
				// The class must implement ICommercialElementsFactory; this catch does not take a
				// failed cast.
				ICommercialElementsFactory factory = (ICommercialElementsFactory) element
						.createExecutableExtension(CLASS_ATTRIB);
				DeltaMetaDataDictionary dictionary = new DeltaMetaDataDictionary(
						extensionName, factory);
				// Registered first, so that the factory finds its dictionary by
				// name while it reads its delta metadata.
				ExtensionManager.getInstance().addDeltaMetaDataDictionary(
						dictionary);
				factory.loadDeltaROM();
			} catch (FrameworkException e) {
				handleError(new ExtensionException(new String[] { extensionName },
						ExtensionException.DESIGN_EXCEPTION_FAILED_TO_CREATE_INSTANCE));
			}
		}
	}
}
