package org.eclipse.birt.report.model.api;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;

/**
 * The design engine starts the usual way and reaches the project's classes: a
 * report design is created, saved and opened again.
 */

public class DesignEngineTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	@Test
	public void createSaveAndOpenReportDesign( ) throws Exception
	{
		// A default config is enough for the engine to reach the project's classes.
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		ReportDesignHandle design = session.createDesign( );
		design.getBody( ).add(
				design.getElementFactory( ).newLabel( "title" ) ); //$NON-NLS-1$
		String file = new File( folder.getRoot( ), "first.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( );
		design.saveAs( file );
		// Closing before reopening makes the check read the label from the saved file.
		design.close( );

		ReportDesignHandle opened = session.openDesign( file );
		// The label is the body's only child, so it is read back at index 0.
		assertEquals( "title", opened.getBody( ).get( 0 ).getName( ) ); //$NON-NLS-1$
	}
}
