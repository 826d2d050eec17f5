/*
 * Abstract base parse state that stores a parser handler, a container element and a property name
 * for subclasses. It exposes the handler through getHandler and adds no parsing behavior of its
 * own.
 */
package com.obvivio.birt.report.model.parser;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.XMLParserHandler;

public abstract class DesignElementListState extends AbstractParseState
{

	protected ModuleParserHandler handler;
	protected DesignElement container;
	protected String propName;

	public DesignElementListState( ModuleParserHandler theHandler,
			DesignElement theContainer, String theProp )
	{
		handler = theHandler;
		container = theContainer;
		propName = theProp;
	}

	public XMLParserHandler getHandler( )
	{
		return handler;
	}

}
