package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.ITimeDimensionModel;

import java.util.Date;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.DimensionHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * The class provides methods to access the time dimension information.
 * <p>
 * Time dimensions are specific dimensions that can define start and end time
 * points.
 */

public class TimeDimensionHandle extends DimensionHandle
		implements
			ITimeDimensionModel
{

	/**
	 * Constructs a time dimension handle with the given design element.
	 * 
	 * @param module
	 *            the module
	 * @param element
	 *            the design element.
	 */

	public TimeDimensionHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	/**
	 * Always true, which marks every handle of this class as a time dimension.
	 */
	@Override
	public boolean isTimeType( )
	{
		return true;
	}

	/**
	 * Sets the start time point property.
	 * 
	 * @param startTime
	 *            the start time.
	 * @throws SemanticException
	 */

	public void setStartTimePoint( Date startTime ) throws SemanticException
	{
		setProperty( "startTimePoint", startTime );
	}

	/**
	 * Returns the start time point property.
	 * 
	 * @return the start time.
	 */

	public Date getStartTimePoint( )
	{
		return (Date) getProperty( "startTimePoint" );
	}

	/**
	 * Sets the end time point property.
	 * 
	 * @param endTime
	 *            the end time.
	 * @throws SemanticException
	 */

	public void setEndTimePoint( Date endTime ) throws SemanticException
	{
		setProperty( "endTimePoint", endTime );
	}

	/**
	 * Returns the end time point property.
	 * 
	 * @return the end time.
	 */

	public Date getEndTimePoint( )
	{
		return (Date) getProperty( "endTimePoint" );
	}

}
