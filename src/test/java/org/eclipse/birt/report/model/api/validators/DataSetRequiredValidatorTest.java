/*
 * Checks that the data-set-required validator reports a MISSING_DATA_SET error for a linked data
 * model and for a cube until each has what it needs. It checks this both through direct validator
 * calls and through the error list of a report that has just been opened. The first test builds a
 * design in memory with one script data set "ds" and validates elements through the helper. That
 * helper reads the shared design field, so the field must be assigned first. The second test saves
 * two models to a temporary file, reopens it and keeps only the names of the elements that carry
 * the missing-data-set code.
 */
package org.eclipse.birt.report.model.api.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.ErrorDetail;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.TabularCubeHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

/**
 * A linked data model needs alias data sets that all name an origin data set;
 * a cube needs a data set.
 */

public class DataSetRequiredValidatorTest
{

	/**
	 * JUnit gives each test a new empty folder and deletes it afterwards, so the saved design does
	 * not outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * Assigned at the start of each test; validate reads its module, so calling validate before
	 * the assignment fails with a NullPointerException.
	 */
	private ReportDesignHandle design;

	@Test
	public void linkedDataModelAndCube( ) throws Exception
	{
		design = new DesignEngine( new DesignConfig( ) ).newSessionHandle(
				ULocale.ENGLISH ).createDesign( );
		ElementFactory factory = design.getElementFactory( );
		design.getDataSets( ).add( factory.newScriptDataSet( "ds" ) ); //$NON-NLS-1$
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		// A model with no alias yet already counts as missing its data set and gives exactly one
		// error.
		assertMissingDataSet( validate( ldm.getElement( ) ) );
		ldm.addAliasDataSet( factory.newAliasDataSetHandle( "a", //$NON-NLS-1$
				design.findDataSet( "ds" ), ldm ) ); //$NON-NLS-1$
		// One alias whose origin is ds is enough to make the model valid.
		assertTrue( validate( ldm.getElement( ) ).isEmpty( ) );
		// A second alias with a null origin makes the model invalid again even though the first
		// alias is still good, and the result is still exactly one error.
		ldm.addAliasDataSet( factory.newAliasDataSetHandle( "b", null, ldm ) ); //$NON-NLS-1$
		assertMissingDataSet( validate( ldm.getElement( ) ) );

		TabularCubeHandle cube = factory.newTabularCube( "cube" ); //$NON-NLS-1$
		design.getCubes( ).add( cube );
		// A new cube with no data set fails the same check with the same error code.
		assertMissingDataSet( validate( cube.getElement( ) ) );
		cube.setDataSet( design.findDataSet( "ds" ) ); //$NON-NLS-1$
		assertTrue( validate( cube.getElement( ) ).isEmpty( ) );
	}

	/**
	 * Opening a report checks its linked data models: one whose alias names
	 * no data set is in the error list, one whose aliases all do is not.
	 */

	@Test
	public void openedReportListsLinkedDataModelWithoutDataSet( ) throws Exception
	{
		SessionHandle session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		design = session.createDesign( );
		ElementFactory factory = design.getElementFactory( );
		design.getDataSets( ).add( factory.newScriptDataSet( "ds" ) ); //$NON-NLS-1$
		// Both models get one alias each; only "good" points it at ds, while "bad" gets a null
		// origin.
		for ( String name : new String[]{"good", "bad"} ) //$NON-NLS-1$ //$NON-NLS-2$
		{
			LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( name );
			design.addLinkedDataModel( ldm );
			ldm.addAliasDataSet( factory.newAliasDataSetHandle( "a", //$NON-NLS-1$
					"good".equals( name ) ? design.findDataSet( "ds" ) : null, ldm ) ); //$NON-NLS-1$ //$NON-NLS-2$
		}
		File file = folder.newFile( "ldm.rptdesign" ); //$NON-NLS-1$
		// Saving and reopening makes the errors come from opening the design, not from a direct
		// validator call.
		design.saveAs( file.getAbsolutePath( ) );
		List<String> missing = new ArrayList<String>( );
		// The error list is untyped here, so each entry is cast to ErrorDetail; entries with other
		// error codes are ignored.
		for ( Object error : session.openDesign( file.getAbsolutePath( ) ).getErrorList( ) )
			if ( "Error.SemanticError.MISSING_DATA_SET".equals( ( (ErrorDetail) error ).getErrorCode( ) ) ) //$NON-NLS-1$
				missing.add( ( (ErrorDetail) error ).getElement( ).getName( ) );
		// A singleton list means exactly one missing-data-set error was reported, that it named
		// "bad", and that "good" gave none.
		assertEquals( Collections.singletonList( "bad" ), missing ); //$NON-NLS-1$
	}

	private List<SemanticException> validate( DesignElement element )
	{
		return DataSetRequiredValidator.getInstance( ).validate(
				design.getModule( ), element );
	}

	/**
	 * Requires exactly one error whose code is the missing-data-set code; an empty list or a
	 * longer list fails.
	 */
	private static void assertMissingDataSet( List<SemanticException> errors )
	{
		assertEquals( 1, errors.size( ) );
		assertEquals( "Error.SemanticError.MISSING_DATA_SET", errors.get( 0 ) //$NON-NLS-1$
				.getErrorCode( ) );
	}
}
