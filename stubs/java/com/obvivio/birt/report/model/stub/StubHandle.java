/*
 * Stand-in (stubs/): handle base of the stand-in for the plug-in that supplies the dashboard and
 * spreadsheet elements (that plug-in cannot be had). The handles of the plug-in's elements are
 * backed by the properties of their element definitions; what the project's code does not call
 * is refused.
 */

package com.obvivio.birt.report.model.stub;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

/**
 * Handle of an element of the plug-in.
 */

public class StubHandle extends DesignElementHandle implements IDesignElementHandle
{

	/**
	 * The element of the handle.
	 */

	private final DesignElement element;

	/**
	 * Constructs the handle.
	 * 
	 * @param module
	 *            the module of the element
	 * @param element
	 *            the element
	 */

	public StubHandle( Module module, DesignElement element )
	{
		super( module );
		this.element = element;
	}

	public DesignElement getElement( )
	{
		return element;
	}

	/**
	 * Returns the handles of the contents of an element property.
	 * 
	 * @param propName
	 *            the element property
	 * @return the handles of its contents, in order
	 */

	@SuppressWarnings( "unchecked" )
	protected <T> List<T> contents( String propName )
	{
		return (List<T>) getPropertyHandle( propName ).getContents( );
	}

	/**
	 * Replaces the content of a single element property.
	 * 
	 * @param propName
	 *            the element property
	 * @param content
	 *            the new content, or <code>null</code> to clear it
	 * @throws org.eclipse.birt.report.model.api.activity.SemanticException
	 */

	protected void setContent( String propName, Object content )
			throws org.eclipse.birt.report.model.api.activity.SemanticException
	{
		Object old = getProperty( propName );
		if ( old != null )
			( (DesignElementHandle) old ).drop( );
		if ( content != null )
			add( propName, (DesignElementHandle) content );
	}

	/**
	 * @return the refusal of a member that the stand-in does not supply
	 */

	protected static UnsupportedOperationException refuse( )
	{
		return new UnsupportedOperationException(
				"Not supplied by the stand-in plug-in" ); //$NON-NLS-1$
	}
}
