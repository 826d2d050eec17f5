/*
 * Tests that a table, a scalar parameter and a cascading parameter group can be bound to a linked
 * data model, and that each binding is still there after the design is saved and reopened. The
 * table's data set and cube are read back from its linkedDataModel property, so the test also
 * checks a direct property change and its undo. A second test puts a model in a library and
 * includes that library in a report. The report then sees the model under a library-qualified
 * name, and an alias data set of that model can be resolved through the name context. JUnit runs
 * startEngine before each test, so every test starts with a fresh session.
 */
package org.eclipse.birt.report.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.birt.report.model.core.namespace.AbstractNameHelper;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.ElementRefValue;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.LinkedDataModelCubeHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;

/**
 * Report items, scalar parameters and cascading parameter groups bound to a
 * linked data model of the report or of an included library.
 */

public class LinkedDataModelBindingTest
{

	/**
	 * JUnit creates this folder before each test and deletes it after, so saved designs and
	 * libraries never outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * Assigned by startEngine before every test.
	 */
	private SessionHandle session;

	@Before
	public void startEngine( )
	{
		session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
	}

	@Test
	public void bindToLinkedDataModel( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		ElementFactory factory = design.getElementFactory( );
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		TableHandle table = factory.newTableItem( "table" ); //$NON-NLS-1$
		design.getBody( ).add( table );
		// From here on, getDataSet gives a LinkedDataModelDataSetHandle named after the model, and
		// getCube gives a cube wrapping the same model.
		table.setLinkedDataModel( ldm );
		assertTrue( table.getDataSet( ) instanceof LinkedDataModelDataSetHandle );
		assertEquals( "ldm", table.getDataSet( ).getName( ) ); //$NON-NLS-1$
		assertSame( ldm, ( (LinkedDataModelCubeHandle) table.getCube( ) )
				.getLinkedDataModel( ) );
		// a change made without setLinkedDataModel is seen too
		LinkedDataModelHandle other = factory.newLinkedDataModelHandle( "other" ); //$NON-NLS-1$
		design.addLinkedDataModel( other );
		// Writes the reference by name instead of through setLinkedDataModel; the name matches the
		// model added just above.
		table.setStringProperty( "linkedDataModel", "other" ); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals( "other", table.getDataSet( ).getName( ) ); //$NON-NLS-1$
		assertSame( other, ( (LinkedDataModelCubeHandle) table.getCube( ) )
				.getLinkedDataModel( ) );
		// Undo reverts the last command, the string property change, so the table is bound to
		// "ldm" again.
		design.getCommandStack( ).undo( );
		assertEquals( "ldm", table.getDataSet( ).getName( ) ); //$NON-NLS-1$
		// a property that refers to no element offers no elements
		assertTrue( table.getPropertyHandle( "name" ) //$NON-NLS-1$
				.getReferenceableElementList( ).isEmpty( ) );

		ScalarParameterHandle param = factory.newScalarParameter( "param" ); //$NON-NLS-1$
		design.getParameters( ).add( param );
		// Parameters are bound through a data set handle built from the model, not through
		// setLinkedDataModel.
		param.setDataSet( factory.newLinkedDataModelDataSetHandle( ldm ) );
		CascadingParameterGroupHandle group = factory
				.newCascadingParameterGroup( "group" ); //$NON-NLS-1$
		design.getParameters( ).add( group );
		group.setDataSet( factory.newLinkedDataModelDataSetHandle( ldm ) );

		String file = new File( folder.getRoot( ), "bound.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( );
		design.saveAs( file );
		design.close( );
		design = session.openDesign( file );
		table = (TableHandle) design.findElement( "table" ); //$NON-NLS-1$
		assertEquals( "ldm", table.getLinkedDataModel( ).getName( ) ); //$NON-NLS-1$
		param = (ScalarParameterHandle) design.findParameter( "param" ); //$NON-NLS-1$
		assertEquals( "ldm", param.getDataSet( ).getName( ) ); //$NON-NLS-1$
		// Found by position: param was added first (index 0), group second (index 1).
		group = (CascadingParameterGroupHandle) design.getParameters( ).get( 1 );
		assertEquals( "ldm", group.getDataSet( ).getName( ) ); //$NON-NLS-1$

		// a plain data set replaces the linked data model
		ScriptDataSetHandle dataSet = design.getElementFactory( )
				.newScriptDataSet( "ds" ); //$NON-NLS-1$
		design.getDataSets( ).add( dataSet );
		// Setting a plain data set clears linkedDataModelName, so getDataSet now returns the
		// script data set itself.
		param.setDataSet( dataSet );
		assertNull( param.getStringProperty( "linkedDataModelName" ) ); //$NON-NLS-1$
		assertSame( dataSet, param.getDataSet( ) );
	}

	@Test
	public void linkedDataModelOfLibrary( ) throws Exception
	{
		LibraryHandle lib = session.createLibrary( );
		LinkedDataModelHandle libModel = lib.getElementFactory( )
				.newLinkedDataModelHandle( "shared" ); //$NON-NLS-1$
		lib.addLinkedDataModel( libModel );
		libModel.addAliasDataSet( lib.getElementFactory( )
				.newAliasDataSetHandle( "a", null, libModel ) ); //$NON-NLS-1$
		// Only libModel has been added, so the count is 1; the alias data set does not add to it.
		assertEquals( 1, lib.getAllLinkedDataModels( ).size( ) );
		String file = new File( folder.getRoot( ), "lib.rptlibrary" ) //$NON-NLS-1$
				.getAbsolutePath( );
		lib.saveAs( file );
		lib.close( );

		ReportDesignHandle design = session.createDesign( );
		design.includeLibrary( file, "lib" ); //$NON-NLS-1$
		design.addLinkedDataModel( design.getElementFactory( )
				.newLinkedDataModelHandle( "own" ) ); //$NON-NLS-1$
		// All models counts the report's own "own" plus the library's "shared", giving 2; only one
		// of the two counts as visible.
		assertEquals( 2, design.getAllLinkedDataModels( ).size( ) );
		assertEquals( 1, design.getVisibleLinkedDataModels( ).size( ) );

		// Picks the library's model by name; shared stays null if no model matches.
		LinkedDataModelHandle shared = null;
		for ( LinkedDataModelHandle ldm : design.getAllLinkedDataModels( ) )
			if ( "shared".equals( ldm.getName( ) ) ) //$NON-NLS-1$
				shared = ldm;
		TableHandle table = design.getElementFactory( ).newTableItem( "table" ); //$NON-NLS-1$
		design.getBody( ).add( table );
		table.setLinkedDataModel( shared );
		// The stored reference carries the namespace "lib" given to includeLibrary, giving
		// "lib.shared".
		assertEquals( "lib.shared", table.getStringProperty( "linkedDataModel" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// Compared by underlying element rather than by handle object.
		assertSame( shared.getElement( ), table.getLinkedDataModel( )
				.getElement( ) );

		// a library-qualified name finds the alias data set of that library's model
		ElementRefValue alias = ( (AbstractNameHelper) design.getModule( )
				.getNameHelper( ) ).getNameContext( "linkdatamodel.ns" ).resolve( //$NON-NLS-1$
				shared.getElement( ), "lib.a", null, (ElementDefn) MetaDataDictionary //$NON-NLS-1$
						.getInstance( ).getElement( "AliasDataSet" ) ); //$NON-NLS-1$
		// Resolving "lib.a" yields the alias data set "a" that was added to the library model
		// before saving.
		assertSame( shared.getAliasDataSets( ).get( 0 ).getElement( ), alias
				.getElement( ) );
	}
}
