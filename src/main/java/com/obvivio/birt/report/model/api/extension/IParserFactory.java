/*
 * Hooks an extension into BIRT parsing. createModule builds a Module for a file name and editor.
 * createParseState supplies the parse state for a namespace ID, parser handler, root element and
 * attribute.
 */
package com.obvivio.birt.report.model.api.extension;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;

public interface IParserFactory
{

	Module createModule( String fileName, Object editor );

	AbstractParseState createParseState( String nameSpaceID,
			ModuleParserHandler handler, DesignElement root,
			String attribute );

}
