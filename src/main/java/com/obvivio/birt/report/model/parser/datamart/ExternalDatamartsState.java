/*
 * Parses an external-datamarts element into a list of DataMartNode objects and passes the list to
 * the ExternalMetaData when the element ends. Each "datamart-node" child gets a new node, and its
 * location attribute is read first. A nested "datamart" tag then creates a DataMart, copies the
 * host module's options onto it and sets its URL from the node location. The data mart's body is
 * parsed through a separate handler bound to that mart. A "reference-elements" child supplies the
 * node's data-source names from its text.
 */
package com.obvivio.birt.report.model.parser.datamart;

import com.obvivio.birt.report.model.elements.DataMart;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.eclipse.birt.report.model.util.XMLParserHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExternalDatamartsState extends AbstractParseState {

	protected final ExternalDatamartsParserHandler handler;
	protected final Module host;
	protected final ExternalMetaData metadata;
	
	private List<DataMartNode> nodes = new ArrayList<DataMartNode>();

	public ExternalDatamartsState(Module design,
			ExternalDatamartsParserHandler theHandler, ExternalMetaData metadata) {
		this.handler = theHandler;
		this.host = design;
		this.metadata = metadata;
	}

	public AbstractParseState startElement(String tagName) {
		// The tag name is compared without regard to case.
		if (tagName.equalsIgnoreCase(ExternalMetaDataSchemaConstants.DATA_MART_NODE_TAG))
			return new DatamartNodeState();

		return super.startElement(tagName);
	}

	public void end() throws SAXException {
		super.end();

		// Runs after every child node has ended, so the metadata receives the complete list in
		// document order.
		metadata.setDataMartNodes(nodes);
	}

	public XMLParserHandler getHandler() {
		return handler;
	}

	/**
	 * Nested states return the enclosing state's handler, so every state in this subtree reports
	 * the same parser handler.
	 */
	class InnerParseState extends AbstractParseState {

		public XMLParserHandler getHandler() {
			return handler;
		}
	}

	class DatamartNodeState extends InnerParseState {
		DataMartNode node = null;

		DatamartNodeState() {
			super();

			node = new DataMartNode();
		}

		public void parseAttrs(Attributes attrs) throws XMLParserException {
			// parse the location.

			String location = getAttrib(attrs,
					ExternalMetaDataSchemaConstants.LOCATION_ATTRIB);

			if (location != null)
				node.setLocation(location);
		}

		private ExternalDatamartsParserHandler createHandler() {
			ExternalDatamartsParserHandler theHandler = new ExternalDatamartsParserHandler(
					handler.getSession(), handler.getModule(),metadata);
			// Sharing the locator lets the inner handler report positions in the same document.
			theHandler.setDocumentLocator(handler.getLocator());

			return theHandler;
		}

		public AbstractParseState startElement(String tagName) {

			if ("datamart".equalsIgnoreCase(tagName)) {
				ExternalDatamartsParserHandler theHandler = createHandler();

				DataMart datamart = new DataMart(theHandler.getSession());
				ModuleOption baseOptions = host.getOptions();
				if (baseOptions != null) {
					// The data mart gets a new ModuleOption built from the host's options, not the
					// host's ModuleOption object itself.
					ModuleOption options = new ModuleOption(baseOptions
							.getOptions());
					datamart.setOptions(options);
				}

				// The location comes from the node's attribute, which parseAttrs has already read
				// before child tags are handled.
				String location = node.getLocation();

				if (location != null) {
					// A location that is not a valid URL is not applied to the data mart.
					try {
						datamart.setLocation(new URL(location));
					} catch (MalformedURLException e) {
					}
				}
				theHandler.setModule(datamart);

				// setDataMart may replace the node's location with the location the data mart now
				// holds.
				node.setDataMart(datamart);

				return new InnerDataMartState(theHandler);
			} else if (ExternalMetaDataSchemaConstants.REFERENCE_ELEMENTS_TAG
					.equalsIgnoreCase(tagName)) {
				return new ReferenceElementsState(node);
			}

			return super.startElement(tagName);
		}

		public void end() throws SAXException {
			super.end();

			// Every node is added, including one without reference-elements. Such a node has no
			// reference names and matches nothing.
			nodes.add(node);
		}

	}

	class ReferenceElementsState extends InnerParseState {
		final DataMartNode node;

		ReferenceElementsState(DataMartNode node) {
			super();
			this.node = node;
		}

		public void end() throws SAXException {

			super.end();

			// text holds the character data gathered for the reference-elements tag, for example
			// "a;b;".
			String value = text.toString();

			value = StringUtil.trimString(value);

			// Blank text leaves the node's reference values unset, so it matches no data source.
			if (!StringUtil.isBlank(value)) {
				node.setReferenceValues(value);
			}
		}
	}
}
