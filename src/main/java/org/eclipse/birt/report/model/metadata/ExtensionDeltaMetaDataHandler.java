package org.eclipse.birt.report.model.metadata;

import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.metadata.validators.IValueValidator;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.AnyElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.eclipse.birt.report.model.util.XMLParserHandler;
import org.xml.sax.Attributes;

/**
 * Define a SAX "handler" class that parses a XML file containing the metadata
 * description and uses the data to configure a DeltaMetaDataDictionary object.
 * This handler is based on the generic <code>XMLParserHandler</code> class.
 */

public class ExtensionDeltaMetaDataHandler extends MetaDataHandler {

	/**
	 * Name of the root tag in the metadata file.
	 */

	private static final String ROOT_TAG = "DeltaMetaData"; //$NON-NLS-1$

	private final static String DELTA_ELEMENT_TAG = "DeltaElement"; //$NON-NLS-1$

	/**
	 * The Delta dictionary to fill with the metadata types using the calls in
	 * the superclass.
	 */

	DeltaMetaDataDictionary deltaDic = null;

	/**
	 * Constructs the metadata parser object.
	 * 
	 * @param dictionary
	 *            the dictionary to build
	 */

	public ExtensionDeltaMetaDataHandler(DeltaMetaDataDictionary dictionary) {
		super();
		deltaDic = dictionary;
		// Swaps in a builder that writes into deltaDic rather than the base dictionary. It must
		// run after super() so this builder is the one left in place.
		builder = new DeltaMetaDataBuilder();
	}

	/**
	 * Returns the initial parse state.
	 * 
	 * @return the initial parse state, the start state which expects only the
	 *         root tag.
	 * 
	 * @see org.eclipse.birt.report.model.util.XMLParserHandler#createStartState()
	 */

	public AbstractParseState createStartState() {
		return new StartState();
	}

	/**
	 * Gives a chance to check the validity of the entire data set.
	 * 
	 * @throws MetaDataParserException
	 *             if errors occur
	 * 
	 * @see org.eclipse.birt.report.model.util.XMLParserHandler#endDocument()
	 */

	public void endDocument() throws MetaDataParserException {
		// The direct superclass leaves endDocument empty, so this override brings back the check.
		// Semantic errors recorded during the parse, such as a DeltaElement with no name, fail
		// only here at the end of the document.
		if (!errorHandler.getErrors().isEmpty())
			throw new MetaDataParserException(errorHandler.getErrors());
	}

	/**
	 * Handles the initial parsing with an inner start state class, which
	 * expects a single start tag for the root tag. This start state accepts
	 * start tag. The result is a transition to a state that expects the start
	 * of either the metadata type tags or the root end tag.
	 */

	protected class StartState extends InnerParseState {

		/**
		 * Constructs the Start State inner class by calling the parent
		 * constructor.
		 */

		protected StartState() {
		}

		/**
		 * Parses a new element and return a next state according to tag name
		 * for some cases. The required root tag is handled in this class.
		 * 
		 * @param tagName
		 *            the tag name available.
		 * 
		 * @return the next parsing state.
		 */

		public AbstractParseState startElement(String tagName) {
			// The root tag is matched case-insensitively. Any other top-level tag goes to the
			// inherited handling.
			if (tagName.equalsIgnoreCase(ROOT_TAG))
				return new RootState();

			return super.startElement(tagName);
		}
	}

	/**
	 * Handles calls for metadata type tags in the outer dictionary tag. This
	 * state is entered in the start state when the root dictionary tag is
	 * encountered. It expects to receive the start of a metadata type tag. At
	 * the end of any sub-state, we exit to this one.
	 */

	protected class RootState extends InnerParseState {
		protected RootState() {
		}

		public AbstractParseState startElement(String tagName) {
			// DeltaElement changes an element that already exists in the dictionary, while Element
			// defines a new one. Both tag names are matched case-insensitively.
			if (DELTA_ELEMENT_TAG.equalsIgnoreCase(tagName))
				// User wants to delta an system element definition.
				return new DeltaElementState();

			if ("Element".equalsIgnoreCase(tagName)) //$NON-NLS-1$
				// User wants to define a new element.
				return new DeltaElementDefnState();

			if ("ChoiceType".equalsIgnoreCase(tagName)) //$NON-NLS-1$
				return new ChoiceTypeState();

			if ("Validators".equalsIgnoreCase(tagName)) //$NON-NLS-1$
				return new ValidatorsState();

			return super.startElement(tagName);
		}
	}

	/**
	 * Defines a new element which inject "commerical extension element" into
	 * the element. This class overrides the version in the superclass and
	 * inject the commerical extension elements.
	 * 
	 */

	protected class DeltaElementDefnState extends ElementDefnState {

		/**
		 * Constructs the element definition state.
		 */

		protected DeltaElementDefnState() {
		}

		/**
		 * Takes the start tag, create the inner class according their name and
		 * return the state according to tag name for some cases.
		 * 
		 * @param tagName
		 *            the tag name available.
		 * 
		 * @return the next parsing state.
		 */

		public AbstractParseState startElement(String tagName) {
			if (tagName.equalsIgnoreCase("Property")) //$NON-NLS-1$
				return new PropertyState();

			if (tagName.equalsIgnoreCase("PropertyGroup")) //$NON-NLS-1$
				return new PropertyGroupState();

			// The method state is given the element whose definition is being parsed.
			if (tagName.equalsIgnoreCase("Method")) //$NON-NLS-1$
				return new ElementMethodState(elementDefn);
			return super.startElement(tagName);
		}
	}

	/**
	 * Define a delta element. For a new element, overriding a property or an
	 * method of the element is allowed.
	 * 
	 */

	protected class DeltaElementState extends InnerParseState {
		/**
		 * Status describe the status of delta xml file. If true, all above
		 * steps are fine. If false, the operation for the element will stop.
		 * Each method should check the status first.
		 */
		private boolean isOk = true;

		/**
		 * Constructs the element definition state.
		 */

		protected DeltaElementState() {
			super();
		}

		/**
		 * Parses the attributes for element definition. When an "name"
		 * attribute is found, its value is used to retrieve and store the
		 * element definition for the element. If an error occurs, the delta
		 * element will be ignore as error.
		 * 
		 * @param attrs
		 *            The attribute list.
		 */

		public void parseAttrs(Attributes attrs) throws XMLParserException {
			String elementName = getAttrib(attrs, "name"); //$NON-NLS-1$

			// A missing name is recorded rather than thrown, so parsing goes on and the error
			// surfaces in endDocument.
			if (elementName == null) {
				errorHandler
						.semanticError(new MetaDataParserException(
								"NAME_REQUIRED")); //$NON-NLS-1$
				isOk = false;
				return;
			}

			// The cast assumes the dictionary returns an ElementDefn for this name; any other
			// definition type throws ClassCastException.
			elementDefn = (ElementDefn) dictionary.getElement(elementName);
			// An unknown element name is skipped without recording any error. Its nested tags are
			// then ignored through isOk.
			if (elementDefn == null) {
				isOk = false;
				return;
			}

			// Runs only once elementDefn holds the looked-up definition.
			super.parseAttrs(attrs);
		}

		/**
		 * Handle the start tag depending on the name found. Exits to a state
		 * for setting the properties for each tag.
		 * 
		 * @param tagName
		 *            the tag name available.
		 * 
		 * @return the next parsing state.
		 */

		public AbstractParseState startElement(String tagName) {
			// For a skipped element, elementDefn may be null, so nested Property and Method tags
			// must not reach the states below: they are ignored.
			if (!isOk)
				return new AnyElementState(ExtensionDeltaMetaDataHandler.this);

			if (tagName.equalsIgnoreCase("Property")) //$NON-NLS-1$
				return new PropertyState();

			if (tagName.equalsIgnoreCase("Method")) //$NON-NLS-1$
				return new ElementMethodState(elementDefn);

			return super.startElement(tagName);
		}
	}

	/**
	 * Defines the builder that configures the MetaDAtaDictionary with the
	 * metadata parsed from the input file.
	 */

	protected class DeltaMetaDataBuilder extends MetaDataBuilder {
		public Choice createChoice() {
			Choice choice = new Choice();
			// Choices read their messages from the extension's factory.
			choice.setMessages(deltaDic.getFactory().getMessages());
			return choice;
		}

		public void addElementDefn(ElementDefn elementDefn)
				throws MetaDataException {
			deltaDic.addElementDefn(elementDefn);
		}

		public void addChoiceSet(ChoiceSet choiceSet) throws MetaDataException {
			deltaDic.addChoiceSet(choiceSet);
		}

		public ElementDefn createElementDefn() {
			// Elements defined by an Element tag get this type, which is what addPropertyDefn
			// tests for.
			return new CommercialExtensionElementDefn(deltaDic.factory);
		}

		public void addPropertyDefn(ElementDefn elementDefn,
				PropertyDefn propDefn) throws MetaDataException {
			// Properties of newly defined elements go through the normal builder. Properties added
			// to existing elements through DeltaElement are kept in the delta dictionary, which
			// assumes propDefn implements IElementPropertyDefn.
			if (elementDefn instanceof CommercialExtensionElementDefn)
				super.addPropertyDefn(elementDefn, propDefn);
			else
				deltaDic.addPropertyDefn(elementDefn,
						(IElementPropertyDefn) propDefn);
		}

		public SystemPropertyDefn createPropertyDefn() {
			return new CommercialExtensionPropertyDefn(
					deltaDic.factory.getMessages());
		}

		public void addValueValidator(IValueValidator validator)
				throws MetaDataException {
			deltaDic.addValueValidator(validator);
		}

		/**
		 * Loads the class with the given name through the class loader of the
		 * extension's element factory.
		 * 
		 * @throws ClassNotFoundException
		 */

		public Class<?> loadClass(String name) throws ClassNotFoundException {
			// Uses the factory's class loader, so class names in the delta file resolve against
			// the extension's classpath.
			return deltaDic.getFactory().getClass().getClassLoader()
					.loadClass(name);
		}
	}
}
