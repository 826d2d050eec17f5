/*
 * Property-name keys for the start and end time points of a time dimension.
 */
package com.obvivio.birt.report.model.elements.interfaces;

public interface ITimeDimensionModel 
{

	public final static String START_TIME_POINT_PROP = "startTimePoint";

	public final static String END_TIME_POINT_PROP = "endTimePoint";
	
}
