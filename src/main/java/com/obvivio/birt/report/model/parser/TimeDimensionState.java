package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.TimeDimension;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ReportElementState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

/**
 * Parser state for the time-dimension element.
 */
public class TimeDimensionState extends ReportElementState
{
	/**
	 * The TimeDimension element.
	 */
	protected TimeDimension element = null;

	/**
	 * Constructs the parser state with the parser handler, the container of the
	 * element owning this dimension, the container slot of the element.
	 * 
	 * @param handler
	 *            the parser handler
	 * @param theContainer
	 *            the container of the element
	 * @param prop
	 *            the container slot of the element
	 */
	public TimeDimensionState( ModuleParserHandler handler,
			DesignElement theContainer, String prop )
	{
		// The element is placed in the given container property.
		super( handler, theContainer, prop );
	}

	/**
	 * Constructs the parser state with the parser handler and the report
	 * design.
	 * 
	 * @param handler
	 *            the parser handler
	 * @param slot
	 *            the inner slot of report design
	 */
	public TimeDimensionState( ModuleParserHandler handler, int slot )
	{
		// This form places the element directly in the module at the given slot.
		super( handler, handler.getModule( ), slot );
	}

	/**
	 * Returns the <code>TimeDimension</code> element.
	 * 
	 * @return the <code>TimeDimension</code> element
	 */
	public DesignElement getElement( )
	{
		// Returns null until parseAttrs has run for the start tag.
		return element;
	}

	/**
	 * Parses the <code>TimeDimension</code> attributes.
	 * 
	 * @param attrs
	 *            the attribute list
	 * @throws XMLParserException
	 *             if a Property error occurs
	 * @see org.eclipse.birt.report.model.util.AbstractParseState#parseAttrs(org.xml.sax.Attributes)
	 */
	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		// The element is created only once the start tag's attributes arrive. initElement then
		// applies those attributes to it.
		element = new TimeDimension( );
		initElement( attrs, true );
	}
}
