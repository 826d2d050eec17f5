package org.eclipse.birt.report.model.metadata;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.metadata.IChoiceSet;
import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.metadata.validators.IValueValidator;

/**
 * The metadata of one commercial element extension: the elements, choice sets
 * and validators that its delta file defines, and the properties that it adds
 * to the elements of the base dictionary through <code>DeltaElement</code>.
 */

public class DeltaMetaDataDictionary {

	/**
	 * The name of the extension that owns this dictionary.
	 */

	public final String extensionName;

	/**
	 * The factory of the extension.
	 */

	final ICommercialElementsFactory factory;

	/**
	 * Element definitions defined by the extension, keyed by name.
	 */

	private final Map<String, ElementDefn> elements = new LinkedHashMap<String, ElementDefn>();

	/**
	 * Choice sets defined by the extension, keyed by name.
	 */

	private final Map<String, IChoiceSet> choiceSets = new HashMap<String, IChoiceSet>();

	/**
	 * Value validators defined by the extension, keyed by name.
	 */

	private final Map<String, IValueValidator> validators = new HashMap<String, IValueValidator>();

	/**
	 * Properties to add to the base element definitions.
	 */

	private final Map<ElementDefn, List<IElementPropertyDefn>> deltaProperties = new LinkedHashMap<ElementDefn, List<IElementPropertyDefn>>();

	/**
	 * Element definitions keyed by xml name; filled by {@link #build()}.
	 */

	private final Map<String, IElementDefn> xmlNameMap = new HashMap<String, IElementDefn>();

	/**
	 * Constructs the dictionary of an extension.
	 * 
	 * @param extensionName
	 *            the extension name
	 * @param factory
	 *            the factory of the extension
	 */

	public DeltaMetaDataDictionary(String extensionName,
			ICommercialElementsFactory factory) {
		this.extensionName = extensionName;
		this.factory = factory;
	}

	/**
	 * @return the factory of the extension
	 */

	public ICommercialElementsFactory getFactory() {
		return factory;
	}

	/**
	 * Only elements that this extension defines are found; names of base elements give null.
	 */
	public IElementDefn getElement(String name) {
		return elements.get(name);
	}

	public IChoiceSet getChoiceSet(String name) {
		return choiceSets.get(name);
	}

	/**
	 * Delta files define no script classes, so no class is found here.
	 */

	public IClassInfo getClassInfo(String name) {
		return null;
	}

	public IValueValidator getValueValidator(String name) {
		return validators.get(name);
	}

	/**
	 * A second element with the same name is rejected, and the first one stays in place.
	 */
	void addElementDefn(ElementDefn defn) throws MetaDataException {
		if (elements.containsKey(defn.getName()))
			throw new MetaDataException(new String[] { defn.getName() },
					MetaDataException.DESIGN_EXCEPTION_DUPLICATE_ELEMENT_NAME);
		elements.put(defn.getName(), defn);
	}

	/**
	 * Unlike elements, a choice set with a name that is already used silently replaces the earlier
	 * one.
	 */
	void addChoiceSet(ChoiceSet choiceSet) throws MetaDataException {
		choiceSets.put(choiceSet.getName(), choiceSet);
	}

	/**
	 * Properties are grouped by target element, in the order they are added; an element's first
	 * property creates its list.
	 */
	void addPropertyDefn(ElementDefn elementDefn, IElementPropertyDefn propDefn)
			throws MetaDataException {
		List<IElementPropertyDefn> props = deltaProperties.get(elementDefn);
		if (props == null) {
			props = new ArrayList<IElementPropertyDefn>();
			deltaProperties.put(elementDefn, props);
		}
		props.add(propDefn);
	}

	/**
	 * A validator with a name that is already used replaces the earlier one.
	 */
	void addValueValidator(IValueValidator validator) throws MetaDataException {
		validators.put(validator.getName(), validator);
	}

	/**
	 * Builds the element definitions of the extension and fills the xml name
	 * map, then adds the delta properties to the base element definitions and
	 * to the built definitions of every element that extends them.
	 * 
	 * @throws MetaDataException
	 */

	void build() throws MetaDataException {
		// Only elements that have an xml name are put in the xml name map.
		for (ElementDefn defn : elements.values()) {
			defn.build();
			if (defn.getXmlName() != null)
				xmlNameMap.put(defn.getXmlName(), defn);
		}

		// The base dictionary is read once for all the delta properties.
		List<IElementDefn> all = MetaDataDictionary.getInstance().getElements();
		Iterator<Map.Entry<ElementDefn, List<IElementPropertyDefn>>> iter = deltaProperties
				.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<ElementDefn, List<IElementPropertyDefn>> entry = iter
					.next();
			ElementDefn target = entry.getKey();
			for (IElementPropertyDefn prop : entry.getValue()) {
				PropertyDefn propDefn = (PropertyDefn) prop;
				// The property is added to the target before it is built.
				target.addProperty(propDefn);
				propDefn.build();
				for (IElementDefn defn : all) {
					// Elements that are a kind of the target already hold cached properties, so
					// the new property is put into their caches and their container properties are
					// rebuilt.
					if (!defn.isKindOf(target))
						continue;
					ElementDefn kind = (ElementDefn) defn;
					kind.cachedProperties.put(propDefn.getName(), prop);
					kind.buildContainerProperties();
				}
			}
			// Each entry is removed once it has been applied, so a later build does not add the
			// same properties a second time.
			iter.remove();
		}
	}

	/**
	 * @return the element definitions of the extension keyed by xml name
	 */

	public Map<String, IElementDefn> getXmlNameMap() {
		// The returned map is the dictionary's own map, not a copy.
		return xmlNameMap;
	}
}
