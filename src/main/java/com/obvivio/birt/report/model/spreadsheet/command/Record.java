/*
 * Abstract base record that holds the design element it changes, fixed at construction, and looks
 * up the module as that element's current root on each call.
 */
package com.obvivio.birt.report.model.spreadsheet.command;

import org.eclipse.birt.report.model.activity.SimpleRecord;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public abstract class Record extends SimpleRecord
{

	private final DesignElement target;

	public Record( DesignElement target )
	{
		this.target = target;
	}

	public DesignElement getTarget( )
	{
		return target;
	}

	protected Module getModule( )
	{
		return target.getRoot( );
	}
}
