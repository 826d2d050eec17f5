package org.eclipse.birt.report.model.metadata;

/**
 * Define a SAX "handler" class that parses a XML file containing the metadata
 * description and uses the data to configure a MetaDataDictionary object. This
 * handler is based on the generic <code>XMLParserHandler</code> class.
 */

class MetaDataHandler extends MetaDataHandlerImpl {

	/**
	 * Does nothing; the end-of-document check runs only through
	 * {@link #endDocumentInForce()}.
	 * 
	 * @throws MetaDataParserException
	 */
	public void endDocument() throws MetaDataParserException {
	}

	/**
	 * Runs the end-of-document check of the superclass.
	 * 
	 * @throws MetaDataParserException
	 */
	void endDocumentInForce() throws MetaDataParserException {
		// Runs the check that endDocument in this class skips. Callers that want accumulated
		// errors to fail the parse must call this instead.
		super.endDocument();
	}
}
