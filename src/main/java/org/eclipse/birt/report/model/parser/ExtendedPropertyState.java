package org.eclipse.birt.report.model.parser;

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.elements.structures.ExtendedProperty;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.metadata.ODAExtensionElementDefn;
import org.eclipse.birt.report.model.metadata.PropertyDefn;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.EncryptionUtil;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the ExtendedProperty structure, a generic XML-style name/value pair.
 * 
 */

public class ExtendedPropertyState extends StructureState {

	/**
	 * Taken from the encryptionID attribute; null when the attribute is absent.
	 */
	protected String encryptionID = null;

	/**
	 * Constructs the parse state for reading an object of the extended property
	 * structure within the XML storage file.
	 * 
	 * @param theHandler
	 *            the parser handler
	 * @param element
	 *            the element
	 * @param propDefn
	 *            the property definition
	 */

	ExtendedPropertyState(ModuleParserHandler theHandler, DesignElement element,
			PropertyDefn propDefn) {
		super(theHandler, element, propDefn);
		// The structure must exist before attributes or child tags are read, since both write into
		// it.
		struct = new ExtendedProperty();
	}

	/**
	 * Handles a property within this structure. Semantic checks are done later
	 * by the structure itself. We check here only for the name of the property.
	 * 
	 * @param tagName
	 *            the property tagName in XML
	 * @return the parse state for that property
	 */

	public AbstractParseState startElement(String tagName) {
		assert struct instanceof ExtendedProperty;

		// Tags are matched on the hash of the lowercase name, so "Name" and "name" both reach the
		// name member.
		int tagValue = tagName.toLowerCase().hashCode();
		if (ParserSchemaConstants.NAME_ATTRIB == tagValue)
			return new TextState(handler, struct, ExtendedProperty.NAME_MEMBER);
		else if (ParserSchemaConstants.VALUE_TAG == tagValue)
			return new TextState(handler, struct, ExtendedProperty.VALUE_MEMBER);
		else
			return super.startElement(tagName);
	}

	/**
	 * @param attrs
	 *            the attributes of the element
	 * 
	 * @throws XMLParserException
	 *             if any parsing error occurs
	 */

	public void parseAttrs(Attributes attrs) throws XMLParserException {
		super.parseAttrs(attrs);

		// Stored on the structure so end() can read it back once the value text is in place.
		encryptionID = attrs.getValue("encryptionID"); //$NON-NLS-1$
		((ExtendedProperty) struct).setEncryptionID(encryptionID);
		
		assert struct instanceof ExtendedProperty;

	}

	@Override
	public void end() throws SAXException {

		// Runs first so the name and value members are filled before decryption is tried.
		super.end();

		// try to decrypt the plain text in value.

		String encryptionID = ((ExtendedProperty) struct).getEncryptionID();
		String value = ((ExtendedProperty) struct).getValue();
		// Decryption is tried only when both the ID and the value are non-blank; otherwise the
		// value stays as read.
		if (!StringUtil.isBlank(encryptionID) && !StringUtil.isBlank(value)) {
			String name = ((ExtendedProperty) struct).getName();

			boolean isEncryptable = false;
			// Only an ODA extension's definition has hidden private properties.
			List<IElementPropertyDefn> hidePrivatePropsList = null;
			if (element.getDefn() instanceof ODAExtensionElementDefn)
				hidePrivatePropsList = ((ODAExtensionElementDefn) element.getDefn()).getHidePrivateProps();
			IElementPropertyDefn odaPropertyDefn = null;
			// Only a hidden private property with the same name that is marked encryptable enables
			// decryption. The first such match ends the search.
			search: if (hidePrivatePropsList != null && hidePrivatePropsList.size() > 0) {
				IElementPropertyDefn defn;
				for (Iterator iterator = hidePrivatePropsList.iterator(); iterator.hasNext();) {
					defn = (IElementPropertyDefn) iterator.next();
					if (name.equals(defn.getName())) {
						if (defn.isEncryptable()) {
							isEncryptable = true;
							odaPropertyDefn = defn;
							break search;
						}
					}
				}

			}

			if (isEncryptable) {
				// Surrounding whitespace is trimmed before decrypting.
				String valueToSet = StringUtil.trimString(value);

				valueToSet = (String) EncryptionUtil.decrypt((PropertyDefn) odaPropertyDefn,
					encryptionID,
					valueToSet);

				// The decrypted text replaces the value member. With no encryptable match, the
				// encrypted text is kept unchanged.
				PropertyDefn pd = (PropertyDefn) struct.getDefn()
						.findProperty(ExtendedProperty.VALUE_MEMBER);
				struct.setProperty(pd, valueToSet);
			}
		}
	}

}
