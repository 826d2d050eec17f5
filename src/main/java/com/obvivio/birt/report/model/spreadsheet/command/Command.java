/*
 * Runs a Record against a design element as one labelled transaction on the activity stack of the
 * element's root module, so the change is undone and redone as a single step.
 */
package com.obvivio.birt.report.model.spreadsheet.command;

import org.eclipse.birt.report.model.activity.ActivityStack;
import org.eclipse.birt.report.model.command.AbstractPropertyCommand;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.util.CommandLabelFactory;

public class Command extends AbstractPropertyCommand
{

	public Command( DesignElement obj )
	{
		super( obj.getRoot( ), obj );
	}

	protected void executeRecord( Record record, String transactionMessage )
	{
		ActivityStack stack = getActivityStack( );
		stack.startTrans( CommandLabelFactory.getCommandLabel( transactionMessage ) );
		record.setEventTarget( getEventTarget( ) );
		stack.execute( record );
		// Without commit, the transaction started above stays open on the stack.
		stack.commit( );
	}

	protected DesignElement getElement( )
	{
		return element;
	}

}
