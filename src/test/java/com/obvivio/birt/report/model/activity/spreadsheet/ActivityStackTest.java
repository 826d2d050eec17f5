package com.obvivio.birt.report.model.activity.spreadsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.activity.NotificationEvent;
import org.eclipse.birt.report.model.api.command.PropertyEvent;
import org.eclipse.birt.report.model.core.DesignElement;
import org.junit.Test;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetHandle;
import com.obvivio.birt.report.model.spreadsheet.command.Command;
import com.obvivio.birt.report.model.spreadsheet.command.Record;

/**
 * A spreadsheet of a report, from the plug-in registered under the extension
 * name "spreadsheet" (the stand-in in stubs/plugin), changed by a spreadsheet
 * command: the change is one step of the report's undo history.
 */

public class ActivityStackTest
{

	@Test
	public void spreadsheetCommandIsUndoneAndRedone( ) throws Exception
	{
		ReportDesignHandle design = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH ).createDesign( );
		ISpreadsheetHandle spreadsheet = design.getElementFactory( )
				.getSpreadsheetFactory( ).newSpreadsheet( );
		design.setProperty( "spreadsheet", spreadsheet ); //$NON-NLS-1$
		assertSame( spreadsheet.getElement( ), design.getSpreadsheet( ).getElement( ) );

		// The command runs one record, so the change takes exactly one step of the undo history.
		new CommentCommand( spreadsheet.getElement( ) ).comment( "Q1" ); //$NON-NLS-1$
		assertEquals( "Q1", design.getSpreadsheet( ).getStringProperty( "comments" ) ); //$NON-NLS-1$ //$NON-NLS-2$

		// The record was created while the spreadsheet had no comments, so undoing it leaves none.
		ActivityStack.undo( design.getModule( ) );
		assertNull( design.getSpreadsheet( ).getStringProperty( "comments" ) ); //$NON-NLS-1$
		ActivityStack.redo( design.getModule( ) );
		assertEquals( "Q1", design.getSpreadsheet( ).getStringProperty( "comments" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A spreadsheet command as the plug-in writes one: it runs one record.
	 */

	private static class CommentCommand extends Command
	{

		CommentCommand( DesignElement element )
		{
			super( element );
		}

		void comment( String text )
		{
			executeRecord( new CommentRecord( getElement( ), text ), "comment" ); //$NON-NLS-1$
		}
	}

	/**
	 * Sets the comments of its target; undone, puts the old ones back.
	 */

	private static class CommentRecord extends Record
	{

		private final String oldText;
		private final String newText;

		CommentRecord( DesignElement target, String text )
		{
			super( target );
			// The old value is captured at construction, before perform runs, and only the local
			// value counts; an inherited value is not captured.
			oldText = (String) target.getLocalProperty( getModule( ), "comments" ); //$NON-NLS-1$
			newText = text;
		}

		protected void perform( boolean undo )
		{
			// The same method both does and undoes the change; the flag picks which value is
			// written.
			getTarget( ).setProperty( "comments", undo ? oldText : newText ); //$NON-NLS-1$
		}

		public NotificationEvent getEvent( )
		{
			// The event names the changed property.
			return new PropertyEvent( getTarget( ), "comments" ); //$NON-NLS-1$
		}
	}
}
