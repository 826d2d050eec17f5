package org.eclipse.birt.report.model.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.elements.FlattenLibraryInfo;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.eclipse.birt.report.model.util.XMLParserHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * External libraries state .
 * 
 */

class ExternalLibrariesState extends AbstractParseState {

	/**
	 * Shared with the inner states, so nested tags are reported to the same module parser.
	 */
	protected final ModuleParserHandler handler;

	ExternalMetaData data = null;

	/**
	 * Libraries in document order. Each value state adds to this same list.
	 */
	List<IncludedLibrary> libs = new ArrayList<IncludedLibrary>();

	/**
	 * Maps new theme name to the value text and keeps the order of the file.
	 */
	Map<String, String> nameMap = new LinkedHashMap<String, String>(12);

	/**
	 * 
	 * @param handler
	 *            parser handler
	 * @param metadata
	 *            external meta data
	 */

	ExternalLibrariesState(ModuleParserHandler handler,
			ExternalMetaData metadata) {
		this.data = metadata;
		this.handler = handler;
	}

	/**
	 * Returns the parse state for a library value or the report item theme
	 * mapping.
	 * 
	 * @param tagName
	 *            the tag in XML
	 * @return the parse state for that tag
	 */

	public AbstractParseState startElement(String tagName) {
		// Tag names are compared ignoring case. Other tags fall to the base handling.
		if ("value".equalsIgnoreCase(tagName)) //$NON-NLS-1$
			return new ExternalLibraryValueState(libs);
		else if ("report-item-themes".equalsIgnoreCase(tagName)) //$NON-NLS-1$
			return new ExternalReportItemThemesState(nameMap);

		return super.startElement(tagName);

	}

	@Override
	public void end() throws SAXException {
		FlattenLibraryInfo flattenInfo = data.getFlattenLibaryInfo();

		// The setters are called only when something was read, so an empty section leaves the
		// flatten info untouched.
		if (!libs.isEmpty()) {
			flattenInfo.setLibraries(libs);
		}

		if (!nameMap.isEmpty()) {
			flattenInfo.setReportItemThemeNameMap(nameMap);
		}
	}

	@Override
	public XMLParserHandler getHandler() {
		return handler;
	}

	/**
	 * Base class for state in this tab.
	 */

	class InnerParseState extends AbstractParseState {

		public XMLParserHandler getHandler() {
			return handler;
		}

	}

	/***************************************************************************
	 * external library value
	 */

	class ExternalLibraryValueState extends InnerParseState {
		List<IncludedLibrary> libs = null;
		IncludedLibrary lib = null;

		ExternalLibraryValueState(List<IncludedLibrary> libs) {
			this.libs = libs;
			this.lib = new IncludedLibrary();
		}

		/**
		 * @param attrs
		 *            the attributes of this XML element
		 * @throws XMLParserException
		 *             if any parser error
		 */

		public void parseAttrs(Attributes attrs) throws XMLParserException {
			// The namespace is optional. If it is blank or missing, the library's namespace stays
			// unset.
			String namespace = getAttrib(attrs, "namespace"); //$NON-NLS-1$

			namespace = StringUtil.trimString(namespace);
			if (!StringUtil.isBlank(namespace))
				lib.setNamespace(namespace);

		}

		public void end() throws SAXException {
			super.end();
			String value = text.toString();
			value = StringUtil.trimString(value);
			// A library with a blank file name is dropped, along with any namespace read for it.
			if (!StringUtil.isBlank(value)) {
				lib.setFileName(value);
				libs.add(lib);
			}

		}

	}

	/**
	 * parser for check flatten information of external libraries.
	 */
	class ExternalReportItemThemesState extends InnerParseState {
		Map<String, String> nameMap = null;

		ExternalReportItemThemesState(Map<String, String> names) {
			this.nameMap = names;
		}

		public AbstractParseState startElement(String tagName) {
			if ("report-item-theme-node".equalsIgnoreCase(tagName)) //$NON-NLS-1$
				return new ExternalReportItemThemeNodeState(nameMap);

			return super.startElement(tagName);
		}

	}

	/**
	 * parser for check flatten information of external libraries.
	 */
	class ExternalReportItemThemeNodeState extends InnerParseState {
		Map<String, String> nameMap = null;
		String newName = null;

		ExternalReportItemThemeNodeState(Map<String, String> names) {
			this.nameMap = names;
		}

		/**
		 * @param attrs
		 *            the attributes of this XML element
		 * @throws XMLParserException
		 *             if any parser error
		 */

		public void parseAttrs(Attributes attrs) throws XMLParserException {
			newName = getAttrib(attrs, "newName"); //$NON-NLS-1$
			newName = StringUtil.trimString(newName);
		}

		public void end() throws SAXException {
			// A node without a newName is ignored even if it has text.
			if (StringUtil.isBlank(newName))
				return;

			String value = text.toString();
			value = StringUtil.trimString(value);
			if (!StringUtil.isBlank(value)) {
				// Key and value are both trimmed. A later node with the same newName overwrites
				// the earlier one.
				nameMap.put(newName, value);
			}
		}

	}
}
