/*
 * Picks the module type and root parse state for a design file's root tag before the inherited
 * start state gets it. A data-mart root is checked first, then each registered extension parser
 * factory may claim the tag, and only then does the inherited handling run. Any module created
 * here gets the handler's system ID, file name, options and location before its parse state is
 * returned.
 */
package org.eclipse.birt.report.model.parser;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.parser.DataMartState;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.elements.Library;
import org.eclipse.birt.report.model.metadata.DeltaMetaDataDictionary;
import org.eclipse.birt.report.model.metadata.ExtensionManager;
import org.eclipse.birt.report.model.util.AbstractParseState;

public class GenericModuleParserHandler extends GenericModuleParserHandlerImpl {

	GenericModuleParserHandler(DesignSessionImpl theSession,
			URL systemID, String fileName, ModuleOption options) {
		super(theSession, systemID, fileName, options);
	}

	GenericModuleParserHandler(DesignSessionImpl theSession,
			URL systemID, String fileName, ModuleOption options,
			Map<String, Library> reloadLibs) {
		super(theSession, systemID, fileName, options, reloadLibs);
	}

	/**
	 * Returns the subclass start state, so the root tag goes through the data-mart and extension
	 * checks before the inherited ones.
	 */
	public AbstractParseState createStartState() {
		return new StartState();
	}

	class StartState extends GenericModuleParserHandlerImpl.StartState {

		StartState() {
			super();
		}

		/**
		 * Handles the root tag, the base case. This recursively handles other
		 * parts of the grammar.
		 * 
		 * @param tagName
		 *            a tag in the XML data file
		 * @return a state to handle that tag
		 */

		public AbstractParseState startElement(String tagName) {
			if (DesignSchemaConstants.DATA_MART_TAG
					.equalsIgnoreCase(tagName)) {
				// The data-mart branch sets up its DataMart the same way as the extension branch
				// below, so both kinds of root module carry the same identity.
				module = new DataMart(session);

				module.setSystemId(systemID);
				module.setFileName(fileName);
				module.setOptions(options);
				module.setLocation(location);

				buildModuleOptions(options);

				// A line number is stored only when marking is on; it is the locator's current
				// line, which is the root tag's.
				if (markLineNumber)
					tempLineNumbers.put(module, locator.getLineNumber());
				return new DataMartState(GenericModuleParserHandler.this);
			}
			else if (DesignSchemaConstants.SCREEN_DESIGN_TAG.equalsIgnoreCase(tagName))
			{
				// A screendesign root returns nothing here; it only installs this error handler,
				// bound to the current locator, and then goes on to the extension lookup and the
				// inherited handling.
				SemanticErrorSuppressedErrorHandler errorHandler = new SemanticErrorSuppressedErrorHandler();
				errorHandler.setDocumentLocator(getLocator());
				setErrorHandler(errorHandler);
			}
			
			// Dictionaries are tried in list order, and the first parser factory that creates a
			// module for the tag owns the root. A null list or a null factory is skipped.
			List<DeltaMetaDataDictionary> dics = ExtensionManager
					.getInstance().getDeltaMetaDatas();
			if (dics != null) {
				for (int i = 0; i < dics.size(); i++) {
					DeltaMetaDataDictionary dictionary = dics.get(i);
					ICommercialElementsFactory factory = dictionary.getFactory();
					if (factory == null) {
						continue;
					}
					IParserFactory parseFactory = factory.getParserFactory();
					if (parseFactory != null) {
						// The result goes straight into the handler's module field, so a factory
						// returning null leaves the field null for the next factory or the
						// fallback.
						module = parseFactory.createModule(tagName, session);
						if (module != null) {
							module.setSystemId(systemID);
							module.setFileName(fileName);
							module.setOptions(options);
							module.setLocation(location);

							buildModuleOptions(options);

							if (markLineNumber)
								tempLineNumbers.put(module, locator
										.getLineNumber());

							// The root state has no container or property name.
							return factory.getParserFactory()
									.createParseState(tagName,
											GenericModuleParserHandler.this,
											null, null);
						}
					}
				}
			}

			return super.startElement(tagName);
		}
	}
}
