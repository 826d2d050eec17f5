package com.obvivio.birt.report.model.api.spreadsheet;

import org.eclipse.birt.report.model.api.ElementFactory;

/**
 * Public factory for creating spreadsheet extension elements. Example of
 * creating a new spreadsheet:
 * 
 * 
 * <pre>
 * SpreadsheetFactory factory = new SpreadsheetFactory( designHandle
 * 		.getElementFactory( ) );
 * ISpreadsheetHandle spreadsheet = factory.newSpreadsheet( );
 * </pre>
 * 
 */

public class SpreadsheetFactory {

	/**
	 * The ElementFactory for the base factory
	 */

	private final ElementFactory elementFactory;

	/**
	 * Constructs a spreadsheet factory on top of an element factory
	 * 
	 * @param factory
	 *            the element factory
	 */

	public SpreadsheetFactory(ElementFactory factory) {
		elementFactory = factory;
	}

	/**
	 * Creates a new spreadsheet element.
	 * 
	 * @return the handle to the new extension element
	 */

	public ISpreadsheetHandle newSpreadsheet() {
		// The two nulls are the optional arguments of createCommercialElement; the extension name
		// and type id must match the spreadsheet extension's registration for the cast to succeed.
		return (ISpreadsheetHandle) elementFactory.createCommercialElement(
				ISpreadsheetElementTypes.EXTENSION_NAME,
				ISpreadsheetElementTypes.SPREADSHEET_TYPE, null, null);
	}
}
