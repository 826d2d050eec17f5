package org.eclipse.birt.report.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.elements.structures.ComputedColumn;
import org.eclipse.birt.report.model.api.elements.structures.FilterCondition;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;

/**
 * Handles reach the project's classes: unused bound columns are removed with
 * bre expressions taken into account, and extended properties keep their
 * encrypted values across save and open.
 */

public class HandleEntryPointsTest
{

	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	/**
	 * JUnit builds a new instance for each test, so each test gets its own session.
	 */
	private final SessionHandle session = new DesignEngine( new DesignConfig( ) )
			.newSessionHandle( ULocale.ENGLISH );

	/**
	 * The binding that a bre filter uses stays; the unused one goes.
	 */

	@Test
	public void removeUnusedColumnBindingsKeepsBreReference( ) throws Exception
	{
		// "kept" is referred to only inside the bre filter; "unused" is referred to nowhere.
		TableHandle table = newTable( "row[\"kept\"] > 0", "kept", "unused" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// If bre expressions were not read for references here, "kept" would be removed too and
		// the list would be empty.
		table.removedUnusedColumnBindings( );
		assertEquals( "[kept]", bindingNames( table ) ); //$NON-NLS-1$
	}

	/**
	 * A table with the given bindings and a filter with the given bre
	 * expression.
	 */

	public static TableHandle newTable( String breFilter, String... bindings )
			throws Exception
	{
		// Every call makes its own engine and design, so tables from different calls never share a
		// design.
		ReportDesignHandle design = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH ).createDesign( );
		TableHandle table = design.getElementFactory( ).newTableItem( "t", 1 ); //$NON-NLS-1$
		design.getBody( ).add( table );
		for ( String name : bindings )
		{
			ComputedColumn column = StructureFactory.newComputedColumn( table, name );
			// Each binding reads the data set column of its own name, e.g. dataSetRow["kept"] for
			// "kept".
			column.setExpression( "dataSetRow[\"" + name + "\"]" ); //$NON-NLS-1$ //$NON-NLS-2$
			table.addColumnBinding( column, false );
		}
		FilterCondition filter = StructureFactory.createFilterCond( );
		// The expression is typed "bre", so the removal has to read that expression type to find
		// the reference.
		filter.setExpressionProperty( "expr", new Expression( breFilter, "bre" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		filter.setOperator( "is-true" ); //$NON-NLS-1$
		table.getPropertyHandle( "filter" ).addItem( filter ); //$NON-NLS-1$
		return table;
	}

	/**
	 * Gives the names in iteration order in List.toString form, e.g. "[kept]".
	 */
	public static String bindingNames( TableHandle table )
	{
		List<String> names = new ArrayList<String>( );
		Iterator<?> iter = table.columnBindingsIterator( );
		while ( iter.hasNext( ) )
			names.add( ( (ComputedColumnHandle) iter.next( ) ).getName( ) );
		return names.toString( );
	}

	/**
	 * An encryptable private driver property is saved encrypted and read back
	 * in plain text; another one stays as it is.
	 */

	@Test
	public void extendedPropertiesWithEncryptedOdaValue( ) throws Exception
	{
		ReportDesignHandle design = session.createDesign( );
		OdaDataSourceHandle source = design.getElementFactory( ).newOdaDataSource(
				"src", "org.eclipse.birt.report.data.oda.jdbc" ); //$NON-NLS-1$ //$NON-NLS-2$
		design.getDataSources( ).add( source );
		String type = "privateDriverProperties"; //$NON-NLS-1$
		// Only the "TrustStorePassword" value is expected to be encrypted on save; "plain" checks
		// that other values are written unchanged.
		ExtendedPropertyUtil.setExtendedProperty( source, type, "TrustStorePassword", "secret" ); //$NON-NLS-1$ //$NON-NLS-2$
		ExtendedPropertyUtil.setExtendedProperty( source, type, "plain", "open" ); //$NON-NLS-1$ //$NON-NLS-2$
		File file = new File( folder.getRoot( ), "oda.rptdesign" ); //$NON-NLS-1$
		design.saveAs( file.getAbsolutePath( ) );
		// The raw file text is searched, so a plain-text copy anywhere in the XML fails the test.
		assertFalse( new String( Files.readAllBytes( file.toPath( ) ), "UTF-8" ) //$NON-NLS-1$
				.contains( "secret" ) ); //$NON-NLS-1$

		DesignElementHandle read = session.openDesign( file.getAbsolutePath( ) )
				.findDataSource( "src" ); //$NON-NLS-1$
		// Reading back turns the stored value into plain text again.
		assertEquals( "secret", ExtendedPropertyUtil.getExtendedProperty( read, type, //$NON-NLS-1$
				"TrustStorePassword" ) ); //$NON-NLS-1$
		assertEquals( "open", ExtendedPropertyUtil.getExtendedProperty( read, type, "plain" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A design whose ODA data source names a driver that is not installed
	 * opens with its encrypted private driver property kept as written.
	 */

	@Test
	public void encryptedValueOfUnknownOdaExtensionIsKept( ) throws Exception
	{
		File file = new File( folder.getRoot( ), "unknown.rptdesign" ); //$NON-NLS-1$
		// Written by hand with an extension ID that no installed driver has, and a value already
		// marked with encryptionID "base64".
		Files.write( file.toPath( ), ( "<report xmlns=\"http://www.eclipse.org/birt/2005/design\" version=\"3.2.23\">" //$NON-NLS-1$
				+ "<data-sources><oda-data-source extensionID=\"no.such.driver\" name=\"src\">" //$NON-NLS-1$
				+ "<list-property name=\"privateDriverProperties\"><ex-property encryptionID=\"base64\">" //$NON-NLS-1$
				+ "<name>password</name><value>c2VjcmV0</value></ex-property></list-property>" //$NON-NLS-1$
				+ "</oda-data-source></data-sources></report>" ).getBytes( "UTF-8" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		DesignElementHandle read = session.openDesign( file.getAbsolutePath( ) )
				.findDataSource( "src" ); //$NON-NLS-1$
		// With the driver unknown, the value is returned exactly as it stands in the file.
		assertEquals( "c2VjcmV0", ExtendedPropertyUtil.getExtendedProperty( read, //$NON-NLS-1$
				"privateDriverProperties", "password" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
