/*
 * Checks that a report design resolves a shared design file by its bare name, keeps what it read
 * for each kind of lookup, and gives null for an absent file. A design whose dashboard holds the
 * tab "overview" is saved as overview.rptdesign, and an empty report is saved beside it in the
 * same temporary folder. The report's tab lookup then finds that tab and returns the same object
 * on a second call. Asking for the same file as a gadget design gives a different object.
 */
package org.eclipse.birt.report.model.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;

/**
 * A report reads the shared tab and gadget designs beside it once and keeps
 * them (dashboard elements from the stand-in in stubs/plugin).
 */

public class SharedDashboardDesignTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	@Test
	public void sharedDesignsAreCachedByKind( ) throws Exception
	{
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		ReportDesignHandle shared = session.createDesign( );
		IDashboardHandle dashboard = shared.getElementFactory( ).newDashboard( );
		shared.addDashboardElement( dashboard );
		dashboard.addTab( shared.getElementFactory( ).newTab( "overview" ) ); //$NON-NLS-1$
		shared.saveAs( new File( folder.getRoot( ), "overview.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( ) );
		ReportDesignHandle report = session.createDesign( );
		// The report is saved into the same folder so that it has a location next to the shared
		// file; the lookups below pass only file names.
		report.saveAs( new File( folder.getRoot( ), "report.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( ) );
		// The shared-design lookups live on the ReportDesign element rather than on its handle,
		// hence the cast.
		ReportDesign design = (ReportDesign) report.getModule( );

		ReportDesign tabDesign = design.getSharedTabDesign( "overview.rptdesign" ); //$NON-NLS-1$
		assertEquals( "overview", tabDesign.handle( ).getDashboard( ).getTabs( ) //$NON-NLS-1$
				.get( 0 ).getName( ) );
		// assertSame rather than assertEquals: the second lookup must return the kept object, not
		// a newly read copy.
		assertSame( tabDesign, design.getSharedTabDesign( "overview.rptdesign" ) ); //$NON-NLS-1$
		assertNotSame( tabDesign, design.getSharedGadgetDesign( "overview.rptdesign" ) ); //$NON-NLS-1$
		assertNull( design.getSharedTabDesign( "missing.rptdesign" ) ); //$NON-NLS-1$
	}
}
