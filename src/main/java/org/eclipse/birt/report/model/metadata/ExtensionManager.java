package org.eclipse.birt.report.model.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.metadata.IChoiceSet;
import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.metadata.validators.IValueValidator;

/**
 * Extension manager that additionally keeps the delta metadata dictionaries
 * of the commercial element extensions. Lookups fall back to these delta
 * dictionaries when the base extension manager finds nothing.
 */

public final class ExtensionManager extends ExtensionManagerImpl {

	/**
	 * Delta metadata dictionaries keyed by their extension name.
	 */

	private HashMap<String, DeltaMetaDataDictionary> deltaDictionaries = null;

	/**
	 * Element definitions of the delta dictionaries keyed by their xml name.
	 */

	private Map<String, IElementDefn> elementXmlNameMap = new HashMap<String, IElementDefn>();

	/**
	 * The singleton instance of ExtensionManager
	 */

	private static volatile ExtensionManager instance = null;

	/**
	 * Creates the manager without any delta dictionaries.
	 */

	protected ExtensionManager() {
		// Created here and never reassigned, so the null checks below only ever see an empty or
		// filled map.
		deltaDictionaries = new HashMap<String, DeltaMetaDataDictionary>();
	}

	/**
	 * Creates the singleton manager object.
	 * 
	 */

	private synchronized static void createInstance() {
		// The null test is repeated under the lock, so callers racing through getInstance still
		// create only one manager.
		if (instance == null)
			instance = new ExtensionManager();
	}

	/**
	 * Returns the singleton manager object.
	 * 
	 * @return the manager object
	 * 
	 */

	public static ExtensionManager getInstance() {
		if (instance == null)
			createInstance();
		return instance;

	}

	/**
	 * Releases the singleton instance.
	 */
	static void releaseInstance() {
		// The next getInstance call builds a fresh manager with no delta dictionaries.
		instance = null;
	}

	/**
	 * Loads the commercial element extensions before the base initialization.
	 */

	void initialize() {
		// Commercial extensions are loaded first, so their delta dictionaries are registered
		// before the base initialization runs.
		new CommercialElementsExtensionLoader().load();
		super.initialize();
	}

	/**
	 * Adds the specified delta dictionas to the manager
	 * 
	 * @param dictionary
	 *            DeltaMetaDataDictionary to be added
	 */

	public void addDeltaMetaDataDictionary(DeltaMetaDataDictionary dictionary) {
		assert dictionary != null;
		// Keyed by extension name, so adding a dictionary with a name already present replaces the
		// earlier one.
		deltaDictionaries.put(dictionary.extensionName, dictionary);
	}

	/**
	 * Removes delta dictionary with the given name from the manager.
	 * 
	 * @param name
	 *            the Extension name whose delta dictionary will be removed
	 */

	public void removeDeltaMetaDataDictionary(String name) {
		deltaDictionaries.remove(name);
	}

	public synchronized IElementDefn getElement(String name) {
		// Base definitions take precedence, and delta dictionaries are searched only when the base
		// finds nothing. Their order follows HashMap iteration, so if two dictionaries define the
		// same name, which one wins is not fixed.
		IElementDefn elementDefn = super.getElement(name);
		if (elementDefn != null)
			return elementDefn;
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return null;

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values()
				.iterator();
		while (iter.hasNext()) {
			DeltaMetaDataDictionary dic = iter.next();

			elementDefn = dic.getElement(name);
			if (elementDefn != null)
				return elementDefn;
		}
		return null;
	}

	/**
	 * Finds a choice set definition by the given name in the delta
	 * dictionaries.
	 * 
	 * @param name
	 *            the name of the choice set to find
	 * @return the ChoiceSet object, or <code>null</code> if not found
	 * 
	 */

	public synchronized IChoiceSet getChoiceSet(String name) {
		// Unlike getElement, this searches only the delta dictionaries and never the base manager.
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return null;

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values().iterator();
		while (iter.hasNext()) {
			DeltaMetaDataDictionary dic = iter.next();

			IChoiceSet choiceSet = dic.getChoiceSet(name);
			if(choiceSet != null)
				return choiceSet;
		}
		return null;
	}

	/**
	 * Finds a class meta-information by the given name in the delta
	 * dictionaries.
	 * 
	 * @param name
	 *            the class that we would like to find.
	 * 
	 * @return the delta meta-information of the class with the given name, or
	 *         <code>null</code> if not found.
	 */

	public synchronized IClassInfo getClassInfo(String name) {
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return null;

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values().iterator();
		while (iter.hasNext()) {
			DeltaMetaDataDictionary dic = iter.next();

			IClassInfo classInfo = dic.getClassInfo(name);
			if(classInfo != null)
				return classInfo;
		}
		return null;
	}

	/**
	 * Finds a value validator by the given name in the delta dictionaries.
	 * 
	 * @param name
	 *            of the validator; a fully-qualified Java class name
	 * @return a ValueValidator instance, or <code>null</code> if not found
	 * 
	 */

	public synchronized IValueValidator getValueValidator(String name) {
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return null;

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values().iterator();
		while (iter.hasNext()) {
			DeltaMetaDataDictionary dic = iter.next();

			IValueValidator validator = dic.getValueValidator(name);
			if(validator != null)
				return validator;
		}
		return null;
	}

	/**
	 * Gets the Delta metadatas
	 * 
	 * @return the Delta metadatas
	 */

	public List<DeltaMetaDataDictionary> getDeltaMetaDatas() {
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return Collections.emptyList( );

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values( ).iterator( );
		List<DeltaMetaDataDictionary> dics = new ArrayList<DeltaMetaDataDictionary>( );
		while ( iter.hasNext( ) )
		{
			DeltaMetaDataDictionary dictionary = iter.next( );
			// Skips null values and dictionaries already collected, by equals.
			if ( dictionary == null || dics.contains( dictionary ) )
				continue;

			dics.add( dictionary );
		}
		return dics;
	}

	/**
	 * Returns element definiton with the specified xml name.
	 * 
	 * @param name
	 * @return the corresponding element definiton with the specified xml name.
	 */

	public IElementDefn getElementByXmlName(String name) {
		// This map is filled only by build(), so lookups before build, or for unknown names,
		// return null.
		return elementXmlNameMap.get(name);
	}

	/**
	 * Calls the build process for all dictionaries.
	 * 
	 * @throws MetaDataException
	 */

	void build() throws MetaDataException {
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return;

		Iterator<DeltaMetaDataDictionary> iter = deltaDictionaries.values().iterator();
		while (iter.hasNext()) {
			DeltaMetaDataDictionary dictionary = iter.next();
			// Each dictionary is built before its xml name map is read. A later dictionary
			// overwrites earlier entries with the same xml name.
			dictionary.build();

			Map<String, IElementDefn> xmlNameMap = dictionary.getXmlNameMap();
			if (xmlNameMap != null && !xmlNameMap.isEmpty()) {
				elementXmlNameMap.putAll(xmlNameMap);
			}
		}
	}

	/**
	 * Gets the delta metadata dictionary according to the specified extension
	 * name.
	 * 
	 * @param extensionName
	 *            the extension name
	 * @return the delta metadata if find the extension name, otherwise null.
	 */

	public DeltaMetaDataDictionary getDeltaMetaDicByExtensionName(
			String extensionName) {
		if (deltaDictionaries == null || deltaDictionaries.isEmpty())
			return null;

		return deltaDictionaries.get(extensionName);
	}
}
