package com.obvivio.birt.report.model.parser.datamart;

import com.obvivio.birt.report.model.parser.DataMartState;

import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.xml.sax.SAXException;

class InnerDataMartState extends DataMartState {
	public InnerDataMartState(ModuleParserHandler theHandler) {
		super(theHandler);
	}

	/**
	 * super.end() is not called. The inner document is ended on the data mart's own handler
	 * instead.
	 */
	public void end() throws SAXException {
		// finishes the inner data mart document on its own handler.
		handler.doEndDocument();
	}

}
