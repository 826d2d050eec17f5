/*
 * Defines a dimension element of type "TimeDimension" that a visitor handles through
 * visitTimeDimension and that hands out a single lazily created TimeDimensionHandle.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.TimeDimensionHandle;
import com.obvivio.birt.report.model.elements.interfaces.ITimeDimensionModel;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.elements.olap.Dimension;

public class TimeDimension extends Dimension implements ITimeDimensionModel
{

	/**
	 * Builds an unnamed dimension by passing a null name on to the named constructor.
	 */
	public TimeDimension( )
	{
		this( null );
	}

	public TimeDimension( String theName )
	{
		super( theName );
	}

	public void apply( ElementVisitor visitor )
	{
		visitor.visitTimeDimension( this );
	}

	public String getElementName( )
	{
		return "TimeDimension"; //$NON-NLS-1$
	}

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	/**
	 * Created on the first call and cached, so each later call returns that same handle even for
	 * another module.
	 */
	public TimeDimensionHandle handle( Module module )
	{
		if ( handle == null )
		{
			handle = new TimeDimensionHandle( module, this );
		}

		return (TimeDimensionHandle) handle;
	}
}
