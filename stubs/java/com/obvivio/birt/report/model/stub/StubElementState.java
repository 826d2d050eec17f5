/*
 * Stand-in (stubs/): parse state of the stand-in for the plug-in that supplies the dashboard
 * and spreadsheet elements (that plug-in cannot be had). It reads back an element that
 * StubElement wrote; the plug-in's parser factory returns it for the names of its elements.
 */

package com.obvivio.birt.report.model.stub;

import org.eclipse.birt.report.model.api.metadata.MetaDataConstants;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

/**
 * Reads one element of the plug-in into an element property of its container;
 * its properties and contents are read by the states of the base parser.
 */

public class StubElementState extends ReportElementState
{

	/**
	 * The element being read.
	 */

	private final DesignElement element;

	/**
	 * Constructs the state.
	 * 
	 * @param handler
	 *            the parser handler
	 * @param container
	 *            the container of the element
	 * @param propName
	 *            the element property of the container that holds it
	 * @param element
	 *            the new, empty element
	 */

	public StubElementState( ModuleParserHandler handler,
			DesignElement container, String propName, DesignElement element )
	{
		super( handler, container, propName );
		this.element = element;
	}

	public DesignElement getElement( )
	{
		return element;
	}

	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		initElement( attrs, element.getDefn( ).getNameOption( ) == MetaDataConstants.REQUIRED_NAME );
	}
}
