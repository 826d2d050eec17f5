package org.eclipse.birt.report.model.parser;

import com.obvivio.birt.report.model.parser.datamart.ExternalDatamartsParserHandler;
import com.obvivio.birt.report.model.parser.datamart.ExternalDatamartsState;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.xml.sax.SAXException;

/**
 * Reads an element's structure property.This class is designed to deal with
 * <code>externalMetaData</code> property of report design. Its value may
 * contain external data marts and external libraries.
 * 
 */

class ExternalMetaDataXmlPropertyState extends XmlPropertyState {

	/**
	 * Created once and attached to the module in the constructor. Both child states fill this same
	 * object.
	 */
	ExternalMetaData metadata = null;

	/**
	 * 
	 * @param theHandler
	 *            the document parser
	 * @param element
	 *            the design element
	 */

	ExternalMetaDataXmlPropertyState(ModuleParserHandler theHandler,
			DesignElement element) {
		super(theHandler, element);

		// Only a Module can hold external meta data. Any other element fails here with
		// IllegalArgumentException.
		if (!(element instanceof Module))
			throw new IllegalArgumentException(
					"Only report design can define external meta data"); //$NON-NLS-1$

		this.metadata = new ExternalMetaData();
		((Module) element).setExternalMetaData(metadata);
	}

	/**
	 * Empty on purpose: the base end() is not run, and the meta data is already on the module.
	 */
	@Override
	public void end() throws SAXException {

	}

	@Override
	public AbstractParseState startElement(String tagName) {
		if ("external-datamarts" //$NON-NLS-1$
				.equalsIgnoreCase(tagName)) {
			// Data marts get their own handler sharing the session, module and meta data. It is
			// given the current locator so reported positions refer to this file.
			ExternalDatamartsParserHandler datamartsHandler = new ExternalDatamartsParserHandler(
					handler.session, handler.module, metadata);
			datamartsHandler.setDocumentLocator(handler.getLocator());

			return new ExternalDatamartsState(handler.module, datamartsHandler,
					metadata);
		} else if ("external-libraries" //$NON-NLS-1$
				.equalsIgnoreCase(tagName))
			return new ExternalLibrariesState(handler, metadata);

		return super.startElement(tagName);

	}

}
