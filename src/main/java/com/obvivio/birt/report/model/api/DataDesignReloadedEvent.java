package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.DataMart;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.NotificationEvent;
import org.eclipse.birt.report.model.core.Module;

/**
 * Notification sent when data designs have been reloaded; carries the
 * reloaded data marts.
 */
public class DataDesignReloadedEvent extends NotificationEvent
{
	/**
	 * Holds the list passed in as is, and may be null.
	 */
	private List<DataMart> datamarts = null;

	public DataDesignReloadedEvent( Module host, List<DataMart> dataMarts )
	{
		super( host );
		datamarts = dataMarts;
	}

	/**
	 * Fixed type code that listeners use to tell this event from other notifications.
	 */
	public int getEventType( )
	{
		return DATA_DESIGN_RELOADED_EVENT;
	}

	public List<DataMart> getDataMarts( )
	{
		return datamarts;
	}
}
