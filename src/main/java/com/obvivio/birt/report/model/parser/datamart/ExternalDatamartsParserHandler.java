/*
 * A module parser handler whose start state accepts an "external-datamarts" root tag and opens
 * ExternalDatamartsState for it, passing the stored design and metadata. Other root tags get the
 * inherited handling. ExternalDatamartsState also creates one of these handlers for each data mart
 * it parses, and setModule binds that DataMart to the handler as its module.
 */
package com.obvivio.birt.report.model.parser.datamart;

import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.XMLParserHandler;

public class ExternalDatamartsParserHandler extends ModuleParserHandler {

	Module design = null;

	public ExternalDatamartsParserHandler(DesignSessionImpl theSession,
			Module design, ExternalMetaData metadata) {
		// The superclass receives a null module. The design is kept in its own field, and the
		// parsing target is supplied later through setModule.
		super(theSession, null);
		this.design = design;
		markLineNumber = false;
		this.metadata = metadata;
	}

	public AbstractParseState createStartState() {
		return new StartState();
	}

	class StartState extends XMLParserHandler.InnerParseState {

		@Override
		public AbstractParseState startElement(String tagName) {
			if (ExternalMetaDataSchemaConstants.EXTERNAL_DATAMARTS_TAG
					.equalsIgnoreCase(tagName)) {
				return new ExternalDatamartsState(design,
						ExternalDatamartsParserHandler.this, metadata);
			}

			return super.startElement(tagName);
		}
	}

	void setModule(Module module) {
		this.module = module;
	}

	DesignSessionImpl getSession() {
		return session;
	}
	ExternalMetaData metadata = null;
}
