package org.eclipse.birt.report.model.core;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.parser.DataMartReader;
import com.ibm.icu.util.ULocale;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.metadata.DeltaMetaDataDictionary;
import org.eclipse.birt.report.model.metadata.ExtensionManager;

/**
 * Starts a report design session. The <code>DesignSession</code> is the factory
 * to produce open a report design, create a report design, or create a report
 * element from an existing report design.
 */

public class DesignSession extends DesignSessionImpl {

	/**
	 * Constructs a design session with the given locale.
	 * 
	 * @param theLocale the locale to use
	 */

	public DesignSession(ULocale theLocale) {
		super(theLocale);
	}

	/**
	 * Opens a <code>DataMart</code> with the given design file name and option.
	 * 
	 * @param fileName the datamart design file name
	 * @param options  options for reading the datamart
	 * @return the <code>DataMart</code> instance opened from the file
	 * @throws DesignFileException if the given file is invalid or not found
	 */

	public final DataMart openDataMart(String fileName, ModuleOption options) throws DesignFileException {
		// Rejects a null file name before the options are initialized or the reader is called.
		if (fileName == null) {
			throw new IllegalArgumentException("The file name must not be null"); //$NON-NLS-1$
		}
		initializeOptions(options);
		DataMart datamart = DataMartReader.getInstance().read(this, fileName, options);

		// The data mart is registered with the session only after read returns; if read throws,
		// modules is left unchanged.
		modules.add(datamart);
		return datamart;
	}

	/**
	 * Opens a <code>DataMart</code> instance from a file name and an input stream.
	 * 
	 * @param fileName   the name of the file
	 * @param is         the input stream for this <code>DataMart</code>
	 * @param options    options for reading the data mart
	 * 
	 * @return the <code>DataMart</code> instance read from the file name and input
	 *         stream
	 * @throws DesignFileException if the file stream is invalid or not found
	 */

	public final DataMart openDataMart(String fileName, InputStream is, ModuleOption options)
			throws DesignFileException {
		// A null stream is rejected here; fileName is passed to the reader without a null check.
		if (is == null) {
			throw new IllegalArgumentException("The input stream must not be null"); //$NON-NLS-1$
		}
		initializeOptions(options);
		DataMart datamart = DataMartReader.getInstance().read(this, fileName, is, options);

		modules.add(datamart);
		return datamart;
	}

	/**
	 * Opens a <code>DataMart</code> instance from a system id and an input stream.
	 * 
	 * @param systemId   the URI to the design file
	 * @param is         the input stream for this <code>DataMart</code>
	 * @param options    options for reading the data mart
	 * 
	 * @return the <code>DataMart</code> instance read from the system id and input
	 *         stream
	 * @throws DesignFileException if the file stream is invalid or not found
	 */
	public final DataMart openDataMart(URL systemId, InputStream is, ModuleOption options) throws DesignFileException {
		if (is == null) {
			throw new IllegalArgumentException("The input stream must not be null"); //$NON-NLS-1$
		}
		DataMart datamart = DataMartReader.getInstance().read(this, systemId, is, options);

		modules.add(datamart);
		return datamart;
	}

	/**
	 * Creates a new <code>DataMart</code> instance.
	 * 
	 * @return the created <code>DataMart</code>.
	 */

	public final DataMart createDataMart() {
		DataMart datamart = new DataMart(this);
		// The ID is set before addElementID so the data mart is registered in its own ID map under
		// that ID.
		datamart.setID(datamart.getNextID());
		datamart.addElementID(datamart);
		datamart.setValid(true);

		modules.add(datamart);
		return datamart;

	}

	/**
	 * Opens the data mart design, clears its file name and returns it as a new
	 * data mart.
	 * 
	 * @param templateName the design file name
	 * @return the newly created data mart.
	 * @throws DesignFileException if the given file is invalid or not found
	 */

	public final DataMart createDataMartFromTemplate(String templateName) throws DesignFileException {
		// Passing null options reads the template with default options; clearing the file name
		// keeps the new data mart from being tied to the template's file.
		DataMart datamart = openDataMart(templateName, null);
		datamart.setFileName(null);
		return datamart;
	}

	/**
	 * Creates a new module instance by module tag name. This method creates a
	 * report design when the moduleTag is <code>report</code>, a data mart when
	 * the moduleTag is <code>datamart</code> and a library when the moduleTag is
	 * <code>library</code>. For any other tag, the parser factories of the
	 * registered delta metadata dictionaries are asked to create the module.
	 * 
	 * @param moduleTag moduleTag which represent to a module
	 * @return the module created, perhaps an extension module or an ordinary
	 *         report, library, or data mart; <code>null</code> if no factory
	 *         creates a module for the tag.
	 * @see com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory
	 * @see com.obvivio.birt.report.model.api.extension.IParserFactory
	 */

	public final Module createModuel(String moduleTag) {
		// Tags are compared case-sensitively; a null tag falls through to the extension factories.
		if ("report".equals(moduleTag)) //$NON-NLS-1$
			return createDesign(null, null);
		else if ("datamart".equals(moduleTag)) //$NON-NLS-1$
			return createDataMart();
		else if ("library".equals(moduleTag)) //$NON-NLS-1$
			return createLibrary();
		else {
			List<DeltaMetaDataDictionary> dics = ExtensionManager.getInstance().getDeltaMetaDatas();
			if (dics != null) {
				// The first parser factory that returns a module wins, so dictionary order decides
				// between extensions that claim the same tag.
				for (int i = 0; i < dics.size(); i++) {
					DeltaMetaDataDictionary dictionary = dics.get(i);
					ICommercialElementsFactory factory = dictionary.getFactory();
					if (factory != null) {
						IParserFactory parseFactory = factory.getParserFactory();
						if (parseFactory != null) {
							Module module = parseFactory.createModule(moduleTag, this);
							if (module != null) {
								// These are the same steps createDataMart performs: assign the
								// next ID, register the module in its own ID map, mark it valid,
								// then add it to the session.
								module.setID(module.getNextID());
								module.addElementID(module);
								module.setValid(true);
								modules.add(module);
								return module;
							}
						}
					}
				}
			}
			// Returns null when no dictionaries exist or when no factory creates a module for this
			// tag.
			return null;
		}
	}

	/**
	 * Creates a module from an existing template file. The template is opened and
	 * its file name is cleared.
	 * 
	 * @param templateName the template design file name
	 * @return a new module read from the template
	 * @throws DesignFileException if the design file is not found or invalid.
	 */

	public final Module createModuleFromTemplate(String templateName) throws DesignFileException {
		// The cast chooses the openModule overload that takes a ModuleOption when null is passed.
		Module module = openModule(templateName, (ModuleOption) null);
		module.setFileName(null);
		return module;
	}
}
