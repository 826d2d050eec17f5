package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMartDataSource;

import org.eclipse.birt.report.model.api.command.PropertyEvent;

/**
 * Property change event raised on a data mart data source.
 */

public class DataMartPropertyEvent extends PropertyEvent
{
	
	public DataMartPropertyEvent( DataMartDataSource target,
			String propName )
	{
		super( target, propName );
	}

	/**
	 * Fixed type code that sets this event apart from a plain property event.
	 */
	public int getEventType( )
	{
		return DATA_MART_PROPERTY_EVENT;
	}
}
