/*
 * Builds linked data models with the design's element factory and asserts how they behave: saved
 * and reopened, named inside one model, copied, given column hints, measured by join path length
 * and checked by the security validation and its messages. Before each test, createDesign makes a
 * new session, design and factory. Most tests start from buildModel or buildChain, which add
 * elements through the small helpers at the end. Validation results come back as lists of
 * SemanticException, and messages turns each list into one string so it can be compared.
 */
package com.obvivio.birt.report.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.birt.report.model.api.CachedMetaDataHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ResultSetColumnHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.NameException;
import org.eclipse.birt.report.model.api.elements.structures.ColumnHint;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.api.util.JoinUtil;
import com.obvivio.birt.report.model.api.util.SecurityModelUtil;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.i18n.MessageConstants;

/**
 * Linked data models and their security models built with the element
 * factory, saved and opened again, and the rules they rest on: name spaces,
 * join paths and the security validation with its messages.
 */

public class LinkedDataModelTest
{

	/**
	 * JUnit gives each test a new folder for the saved design and deletes it after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder( );

	private SessionHandle session;

	/**
	 * The design under test; buildSaveAndReopen replaces it with the design read back from the
	 * file.
	 */
	private ReportDesignHandle design;

	/**
	 * Factory of the design made in createDesign; the tests make every element they build with it.
	 */
	private ElementFactory factory;

	/**
	 * Runs before each test, so no test sees the elements or names of another.
	 */
	@Before
	public void createDesign( )
	{
		session = new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
		design = session.createDesign( );
		factory = design.getElementFactory( );
	}

	/**
	 * Checks that the model from buildModel keeps its alias data sets, link, drill path, category
	 * and security model through saveAs and openDesign.
	 */
	@Test
	public void buildSaveAndReopen( ) throws Exception
	{
		buildModel( );
		String file = new File( folder.getRoot( ), "ldm.rptdesign" ) //$NON-NLS-1$
				.getAbsolutePath( );
		design.saveAs( file );
		// Closing and reopening means every check below reads what was written to the file, not
		// the elements built in memory.
		design.close( );
		design = session.openDesign( file );

		LinkedDataModelHandle ldm = design.findLinkedDataModel( "ldm" ); //$NON-NLS-1$
		assertEquals( 1, design.getAllLinkedDataModels( ).size( ) );
		assertEquals( 1, design.getVisibleLinkedDataModels( ).size( ) );
		// The model's data set is found under the model's own name.
		assertEquals( "ldm", design.findLinkedDataModelDataSet( "ldm" ).getName( ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// Index 1 is "c", the second alias buildModel adds, whose origin is customers.
		assertEquals( "customers", ldm.getAliasDataSets( ).get( 1 ) //$NON-NLS-1$
				.getOriginDataSet( ).getName( ) );
		ColumnLinkHandle link = ldm.getColumnLinks( ).get( 0 );
		assertEquals( "o", link.getLeftAliasDataSet( ).getName( ) ); //$NON-NLS-1$
		assertEquals( "c", link.getRightAliasDataSet( ).getName( ) ); //$NON-NLS-1$
		assertEquals( "CUSTID", link.getRight( ).getColumnName( ) ); //$NON-NLS-1$
		// The drill path was given amount and then name, so the child of amount is name.
		assertEquals( "name", ldm.getDrillPaths( ).get( 0 ).getChild( "amount" ) ); //$NON-NLS-1$ //$NON-NLS-2$

		CategoryHandle cat = ldm.getCategories( ).get( 0 );
		// Category columns are looked up by the qualified name category.column.
		CategoryColumnHandle amount = LinkedDataModelUtil.findCategoryColumn(
				ldm, "cat.amount" ); //$NON-NLS-1$
		assertEquals( cat.getCategoryColumns( ).get( 0 ), amount );
		assertEquals( "o", amount.getAliasDataSet( ).getName( ) ); //$NON-NLS-1$
		assertEquals( "AMOUNT", amount.getResultSetColumn( ).getColumnName( ) ); //$NON-NLS-1$
		// Only "name" is reported, the column buildModel binds to NOSUCH, which the cached
		// metadata of customers does not list; "amount" is bound to AMOUNT of orders.
		assertEquals( Arrays.asList( cat.getCategoryColumns( ).get( 1 ) ),
				LinkedDataModelUtil.checkInvalidCategoryColumns( ldm ) );

		SecurityModelHandle sm = ldm.getSecurityModel( );
		assertEquals( "dataSetRow[\"amount\"] > 0", sm.findRule( "r1" ) //$NON-NLS-1$ //$NON-NLS-2$
				.getExpression( ).getStringExpression( ) );
		assertEquals( "r1", ( (RuleConditionHandle) sm.findAssignment( "cat", //$NON-NLS-1$ //$NON-NLS-2$
				null, "row" ).getConditions( ).get( 0 ) ).getRuleName( ) ); //$NON-NLS-1$

		// a copy of the category is renamed with its columns inside the model
		CategoryHandle copy = (CategoryHandle) cat.copy( ).getHandle(
				design.getModule( ) );
		// The rename runs before addCategory, so the free names are found while the copy is still
		// outside the model: cat and amount are taken, giving cat1 and amount1.
		design.rename( ldm, copy );
		ldm.addCategory( copy );
		assertEquals( "cat1", copy.getName( ) ); //$NON-NLS-1$
		assertEquals( "amount1", copy.getCategoryColumns( ).get( 0 ).getName( ) ); //$NON-NLS-1$
	}

	/**
	 * The util finds the assignment of "cat" by category name and the columns its rules read, and
	 * the whole security model of buildModel validates with no errors.
	 */
	@Test
	public void securityModel( ) throws Exception
	{
		LinkedDataModelHandle ldm = buildModel( );
		SecurityModelHandle sm = ldm.getSecurityModel( );
		SecurityModelUtil util = new SecurityModelUtil( sm );
		assertEquals( sm.getAssignments( ).get( 0 ).getElement( ),
				util.findCategoryAssignment( "cat" ) ); //$NON-NLS-1$
		// r1's expression dataSetRow["amount"] > 0 gives the single used column amount.
		assertEquals( set( "amount" ), util.findUsedColumns( //$NON-NLS-1$
				(SecurityAssignment) sm.getAssignments( ).get( 0 ).getElement( ) ) );
		assertTrue( new LinkedDataModelUtil( ldm ).validateSecurityModel( )
				.isEmpty( ) );
	}

	@Test
	public void namesAreUniqueInsideOneModel( ) throws Exception
	{
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		ldm.addCategory( factory.newCategoryHandle( "cat", ldm ) ); //$NON-NLS-1$
		CategoryHandle second = factory.newCategoryHandle( "cat", ldm ); //$NON-NLS-1$
		// The factory already picks a free name: cat is taken in ldm, so the new category is cat1
		// before it is added.
		assertEquals( "cat1", second.getName( ) ); //$NON-NLS-1$
		ldm.addCategory( second );
		try
		{
			// Renaming to a name in use throws NameException with the duplicate code; fail()
			// catches the case where no exception comes.
			second.setName( "cat" ); //$NON-NLS-1$
			fail( );
		}
		catch ( NameException e )
		{
			assertEquals( NameException.DESIGN_EXCEPTION_DUPLICATE,
					e.getErrorCode( ) );
		}

		// columns and alias data sets have name spaces of their own
		assertEquals( "cat", factory.newCategoryColumnHandle( "cat", null, //$NON-NLS-1$ //$NON-NLS-2$
				ldm ).getName( ) );
		assertEquals( "cat", factory.newAliasDataSetHandle( "cat", null, ldm ) //$NON-NLS-1$ //$NON-NLS-2$
				.getName( ) );

		// a copy keeps the names of its own contents, another model has none
		LinkedDataModelHandle copy = (LinkedDataModelHandle) ldm.copy( )
				.getHandle( design.getModule( ) );
		// The copy gets a free model name before it is added, since ldm is taken; the next test
		// shows it becomes ldm1.
		design.rename( copy );
		design.addLinkedDataModel( copy );
		// The copy holds cat and cat1 already, so the next free category name is cat2.
		assertEquals( "cat2", factory.newCategoryHandle( "cat", copy ).getName( ) ); //$NON-NLS-1$ //$NON-NLS-2$
		LinkedDataModelHandle other = factory.newLinkedDataModelHandle( "other" ); //$NON-NLS-1$
		design.addLinkedDataModel( other );
		// other has no categories, so cat is still free there.
		assertEquals( "cat", factory.newCategoryHandle( "cat", other ).getName( ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// The data set of an empty model starts with no column hints.
		assertTrue( ( (List<?>) factory.newLinkedDataModelDataSetHandle( other )
				.getProperty( "columnHints" ) ).isEmpty( ) ); //$NON-NLS-1$

		// a data set is no linked data model
		design.getDataSets( ).add( factory.newScriptDataSet( "ds" ) ); //$NON-NLS-1$
		// Only linked data models are found by this lookup; the script data set ds gives null.
		assertNull( design.findLinkedDataModel( "ds" ) ); //$NON-NLS-1$
		assertNotNull( design.findLinkedDataModel( "other" ) ); //$NON-NLS-1$
	}

	/**
	 * References inside a copied model are rewritten to the copy's own alias data sets, stored as
	 * the string model/alias.
	 */
	@Test
	public void copyPointsToItsOwnAliasDataSets( ) throws Exception
	{
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		AliasDataSetHandle a = factory.newAliasDataSetHandle( "a", null, ldm ); //$NON-NLS-1$
		ldm.addAliasDataSet( a );
		CategoryHandle cat = factory.newCategoryHandle( "cat", ldm ); //$NON-NLS-1$
		ldm.addCategory( cat );
		// a column and a link without an alias data set come first
		addColumn( ldm, cat, "none", null ); //$NON-NLS-1$
		addColumn( ldm, cat, "k", a ); //$NON-NLS-1$
		// The first link has only a left end, the second has a at both ends.
		addLink( ldm, a, null );
		addLink( ldm, a, a );
		LinkedDataModelHandle copy = (LinkedDataModelHandle) ldm.copy( )
				.getHandle( design.getModule( ) );
		design.rename( copy );
		design.addLinkedDataModel( copy );
		// Column index 1 is "k", which pointed to a in ldm; in the copy named ldm1 it reads
		// ldm1/a.
		assertEquals( "ldm1/a", copy.getCategories( ).get( 0 ) //$NON-NLS-1$
				.getCategoryColumns( ).get( 1 ).getStringProperty( "aliasDataSet" ) ); //$NON-NLS-1$
		// Link index 1 is the one with a at both ends; its right end now names ldm1/a.
		assertEquals( "ldm1/a", copy.getColumnLinks( ).get( 1 ) //$NON-NLS-1$
				.getStringProperty( "rightAliasDataSet" ) ); //$NON-NLS-1$
	}

	@Test
	public void columnsWithoutNameMetaDataOrOrigin( ) throws Exception
	{
		// "k0" is on an alias data set without origin, "kp" on a data set
		// without cached metadata
		LinkedDataModelHandle ldm = buildChain( );
		CategoryColumnHandle k0 = LinkedDataModelUtil.findCategoryColumn( ldm, "k0" ); //$NON-NLS-1$
		// k0's alias has no origin data set, so after binding K no format is found.
		k0.setResultSetColumn( column( "K" ) ); //$NON-NLS-1$
		assertNull( k0.getFormat( ) );
		// No alias in the chain has an origin, so the model's data set gets no column hints.
		assertFalse( factory.newLinkedDataModelDataSetHandle( ldm )
				.columnHintsIterator( ).hasNext( ) );

		// plain has a column hint for X with format f but no cached metadata.
		ScriptDataSetHandle plain = factory.newScriptDataSet( "plain" ); //$NON-NLS-1$
		design.getDataSets( ).add( plain );
		ColumnHint hint = StructureFactory.createColumnHint( );
		hint.setProperty( "columnName", "X" ); //$NON-NLS-1$ //$NON-NLS-2$
		hint.setProperty( "format", "f" ); //$NON-NLS-1$ //$NON-NLS-2$
		plain.getPropertyHandle( "columnHints" ).addItem( hint ); //$NON-NLS-1$
		AliasDataSetHandle p = factory.newAliasDataSetHandle( "p", plain, ldm ); //$NON-NLS-1$
		ldm.addAliasDataSet( p );
		CategoryColumnHandle col = addColumn( ldm, ldm.getCategories( ).get( 0 ),
				"kp", p ); //$NON-NLS-1$
		assertNull( col.getHeading( ) );
		col.setResultSetColumn( column( "X" ) ); //$NON-NLS-1$
		// Without cached metadata there is no data type for X, while the format still comes from
		// plain's column hint.
		assertNull( col.getDataType( ) );
		assertEquals( "f", col.getFormat( ) ); //$NON-NLS-1$
		// buildChain gave cat six columns, k0 to k4 and kx, and kp makes seven, the count of
		// dimensions expected in the cube.
		assertEquals( 7, factory.newLinkedDataModelCubeHandle( ldm )
				.getContents( "dimensions" ).size( ) ); //$NON-NLS-1$
	}

	@Test
	public void linkedDataModelDataSetHints( ) throws Exception
	{
		LinkedDataModelHandle ldm = buildModel( );
		LinkedDataModelDataSetHandle dataSet = factory
				.newLinkedDataModelDataSetHandle( ldm );
		// Two calls for the same model give handles equal in equals and hashCode, so the set keeps
		// one.
		assertEquals( 1, new HashSet<Object>( Arrays.asList( dataSet,
				factory.newLinkedDataModelDataSetHandle( ldm ) ) ).size( ) );
		// a column added later follows the hints already there
		dataSet.resultSetHintsIterator( );
		addColumn( ldm, ldm.getCategories( ).get( 0 ), "extra", null ); //$NON-NLS-1$
		dataSet.resultSetHintsIterator( );
		PropertyHandle hints = dataSet.getPropertyHandle( "resultSetHints" ); //$NON-NLS-1$
		assertEquals( 2, ( (ResultSetColumnHandle) hints.getAt( 2 ) )
				.getPosition( ).intValue( ) );

		// the cached result set holds copies of the hints
		CachedMetaDataHandle cached = dataSet.getCachedMetaDataHandle( );
		// Removing a hint leaves two in resultSetHints, while the cached result set taken before
		// still holds three.
		hints.removeItem( 0 );
		assertEquals( 2, hints.getListValue( ).size( ) );
		assertEquals( 3, cached.getResultSet( ).getListValue( ).size( ) );
	}

	@Test
	public void joinPathLength( ) throws Exception
	{
		// The chain of buildChain links a0-a1-a2-a3-a4 and leaves x alone; a0 to a4 crosses four
		// links.
		JoinUtil join = new JoinUtil( buildChain( ).getColumnLinks( ) );
		assertEquals( 4, join.calculateJoinLength( set( "a0", "a4" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// the tree built from a0 is turned round to start at a3
		assertEquals( 2, join.calculateJoinLength( set( "a3", "a1" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// A single alias needs no join, so the length is 0.
		assertEquals( 0, join.calculateJoinLength( set( "a2" ) ) ); //$NON-NLS-1$
		// x has no link, so a set that cannot be joined gives -1.
		assertEquals( -1, join.calculateJoinLength( set( "a0", "x" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void securityRuleErrors( ) throws Exception
	{
		LinkedDataModelHandle ldm = buildChain( );
		SecurityModelHandle sm = factory.newSecurityModel( );
		ldm.setSecurityModel( sm );
		// The handle is fetched again from the model after setting it, and the rules are added
		// through that one.
		sm = ldm.getSecurityModel( );
		SecurityRuleHandle missing = addRule( sm, "missing", //$NON-NLS-1$
				"dataSetRow[\"nosuch\"]", "javascript" ); //$NON-NLS-1$ //$NON-NLS-2$
		// k0 is on a0 and kx on x, which no link reaches.
		SecurityRuleHandle apart = addRule( sm, "apart", //$NON-NLS-1$
				"dataSetRow[\"k0\"] + dataSetRow[\"kx\"]", "javascript" ); //$NON-NLS-1$ //$NON-NLS-2$
		// k0 and k4 are four links apart and are reported as too long, while near's k1 and k3, two
		// links apart, pass.
		SecurityRuleHandle far = addRule( sm, "far", //$NON-NLS-1$
				"dataSetRow[\"k0\"] + dataSetRow[\"k4\"]", "javascript" ); //$NON-NLS-1$ //$NON-NLS-2$
		// A bre rule whose text is just dataSetRow[ is expected to give the error code for a
		// referred column that does not exist.
		SecurityRuleHandle bre = addRule( sm, "bre", "dataSetRow[", "bre" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SecurityRuleHandle near = addRule( sm, "near", //$NON-NLS-1$
				"dataSetRow[\"k1\"] + dataSetRow[\"k3\"]", "bre" ); //$NON-NLS-1$ //$NON-NLS-2$

		LinkedDataModelUtil util = new LinkedDataModelUtil( ldm );
		assertEquals( "[The column \"nosuch\" referred to by the security rule \"missing\" does not exist.]", //$NON-NLS-1$
				messages( util.validateSecurityRule( missing ) ) );
		assertEquals( "[The columns cannot be joined through the column links of the linked data model.]", //$NON-NLS-1$
				messages( util.validateSecurityRule( apart ) ) );
		assertEquals( "[The join path between the data sets of the columns is too long.]", //$NON-NLS-1$
				messages( util.validateSecurityRule( far ) ) );
		assertEquals( MessageConstants.COMMSEMANTIC_ERROR_REFERRED_COLUMN_DOESNOT_EXISTS,
				( (SemanticException) util.validateSecurityRule( bre ).get( 0 ) )
						.getErrorCode( ) );
		assertTrue( util.validateSecurityRule( near ).isEmpty( ) );
	}

	@Test
	public void securityAssignmentErrors( ) throws Exception
	{
		LinkedDataModelHandle ldm = buildChain( );
		// A category with no columns, used by the "empty" and "elsewhere" assignments.
		ldm.addCategory( factory.newCategoryHandle( "empty", ldm ) ); //$NON-NLS-1$
		SecurityModelHandle sm = factory.newSecurityModel( );
		ldm.setSecurityModel( sm );
		sm = ldm.getSecurityModel( );
		addRule( sm, "r", "dataSetRow[\"k0\"]", "javascript" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		SecurityAssignmentHandle none = addAssignment( sm, null, null );
		SecurityAssignmentHandle noCategory = addAssignment( sm, "nosuch", null ); //$NON-NLS-1$
		SecurityAssignmentHandle empty = addAssignment( sm, "empty", null ); //$NON-NLS-1$
		SecurityAssignmentHandle noColumn = addAssignment( sm, null, "nosuch" ); //$NON-NLS-1$
		// k0 exists, but in cat, not in empty.
		SecurityAssignmentHandle elsewhere = addAssignment( sm, "empty", "k0" ); //$NON-NLS-1$ //$NON-NLS-2$
		// The assignment on kx gets rule r, which reads k0; kx sits on x, which no link joins to
		// a0.
		SecurityAssignmentHandle apart = addAssignment( sm, null, "kx" ); //$NON-NLS-1$
		RuleConditionHandle condition = factory.newRuleCondition( );
		apart.addCondition( condition );
		condition.setRuleName( "r" ); //$NON-NLS-1$

		LinkedDataModelUtil util = new LinkedDataModelUtil( ldm );
		assertEquals( "[The security assignment names neither a category nor a column.]", //$NON-NLS-1$
				messages( util.validateAssignment( none ) ) );
		assertEquals( "[The assigned category does not exist.]", //$NON-NLS-1$
				messages( util.validateAssignment( noCategory ) ) );
		assertEquals( "[The assigned category has no columns.]", //$NON-NLS-1$
				messages( util.validateAssignment( empty ) ) );
		assertEquals( "[The assigned column does not exist.]", //$NON-NLS-1$
				messages( util.validateAssignment( noColumn ) ) );
		assertEquals( "[The assigned column does not belong to the assigned category.]", //$NON-NLS-1$
				messages( util.validateAssignment( elsewhere ) ) );
		assertEquals( "[The columns cannot be joined through the column links of the linked data model.]", //$NON-NLS-1$
				messages( util.validateAssignment( apart ) ) );
		// Six errors, matching one for each of the six assignments above.
		assertEquals( 6, util.validateSecurityModel( ).size( ) );
	}

	/**
	 * Builds the model "ldm" of the report: alias data sets "o" and "c" of
	 * two data sets joined by a column link, the category "cat" with the
	 * columns "amount" and "name", a drill path and a security model with the
	 * rule "r1" assigned to "cat".
	 */

	private LinkedDataModelHandle buildModel( ) throws Exception
	{
		// Each data set's cached metadata lists its columns: orders has AMOUNT and CUSTID,
		// customers has CUSTID and NAME.
		addDataSet( "orders", "AMOUNT", "CUSTID" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addDataSet( "customers", "CUSTID", "NAME" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		AliasDataSetHandle o = factory.newAliasDataSetHandle( "o", //$NON-NLS-1$
				design.findDataSet( "orders" ), ldm ); //$NON-NLS-1$
		ldm.addAliasDataSet( o );
		AliasDataSetHandle c = factory.newAliasDataSetHandle( "c", //$NON-NLS-1$
				design.findDataSet( "customers" ), ldm ); //$NON-NLS-1$
		ldm.addAliasDataSet( c );
		// The link joins o to c and then gets CUSTID as the column on both sides.
		addLink( ldm, o, c );
		ColumnLinkHandle link = ldm.getColumnLinks( ).get( 0 );
		link.setLeft( column( "CUSTID" ) ); //$NON-NLS-1$
		link.setRight( column( "CUSTID" ) ); //$NON-NLS-1$

		CategoryHandle cat = factory.newCategoryHandle( "cat", ldm ); //$NON-NLS-1$
		ldm.addCategory( cat );
		addColumn( ldm, cat, "amount", o ).setResultSetColumn( column( "AMOUNT" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		// name is bound to NOSUCH, which customers lacks; buildSaveAndReopen expects it as the one
		// invalid column.
		addColumn( ldm, cat, "name", c ).setResultSetColumn( column( "NOSUCH" ) ); //$NON-NLS-1$ //$NON-NLS-2$
		DrillPathHandle drillPath = factory.newDrillPathHandle( );
		ldm.addDrillPath( drillPath );
		// Columns are given by name, in drill order.
		drillPath.addCategoryColumns( Arrays.asList( "amount", "name" ) ); //$NON-NLS-1$ //$NON-NLS-2$

		SecurityModelHandle sm = factory.newSecurityModel( );
		ldm.setSecurityModel( sm );
		// Later rules and assignments are added through the handle taken from the model.
		sm = ldm.getSecurityModel( );
		addRule( sm, "r1", "dataSetRow[\"amount\"] > 0", "javascript" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		RuleConditionHandle condition = factory.newRuleCondition( );
		// The condition is added to the assignment before its rule name is set.
		addAssignment( sm, "cat", null ).addCondition( condition ); //$NON-NLS-1$
		condition.setRuleName( "r1" ); //$NON-NLS-1$
		return ldm;
	}

	/**
	 * Builds the model "ldm" with the alias data sets "a0" to "a4" linked one
	 * after the other and "x" linked to none; the category "cat" has the
	 * column "k<i>i</i>" on "a<i>i</i>" and "kx" on "x".
	 */

	private LinkedDataModelHandle buildChain( ) throws Exception
	{
		LinkedDataModelHandle ldm = factory.newLinkedDataModelHandle( "ldm" ); //$NON-NLS-1$
		design.addLinkedDataModel( ldm );
		CategoryHandle cat = factory.newCategoryHandle( "cat", ldm ); //$NON-NLS-1$
		ldm.addCategory( cat );
		AliasDataSetHandle previous = null;
		// The column name drops each "a" from the alias name: a3 gives 3 and so k3, while x stays
		// x and gives kx.
		for ( String name : Arrays.asList( "a0", "a1", "a2", "a3", "a4", "x" ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		{
			AliasDataSetHandle alias = factory.newAliasDataSetHandle( name,
					null, ldm );
			ldm.addAliasDataSet( alias );
			addColumn( ldm, cat, "k" + name.replace( "a", "" ), alias ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Each a-alias after the first is linked to the one before; x is skipped and stays
			// unjoined.
			if ( previous != null && !"x".equals( name ) ) //$NON-NLS-1$
				addLink( ldm, previous, alias );
			previous = alias;
		}
		return ldm;
	}

	/**
	 * Adds a script data set whose cached metadata lists the given column names; the metadata is
	 * set first, so its handle exists when the columns are added.
	 */
	private void addDataSet( String name, String... columns )
			throws SemanticException
	{
		ScriptDataSetHandle dataSet = factory.newScriptDataSet( name );
		design.getDataSets( ).add( dataSet );
		dataSet.setCachedMetaData( StructureFactory.createCachedMetaData( ) );
		for ( String col : columns )
			dataSet.getCachedMetaDataHandle( ).getResultSet( ).addItem(
					column( col ) );
	}

	/**
	 * Adds an empty column link and then sets its two alias ends, either of which may be null.
	 */
	private void addLink( LinkedDataModelHandle ldm, AliasDataSetHandle left,
			AliasDataSetHandle right ) throws SemanticException
	{
		ColumnLinkHandle link = factory.newColumnLinkHandle( );
		ldm.addColumnLink( link );
		link.setLeftAliasDataSet( left );
		link.setRightAliasDataSet( right );
	}

	/**
	 * The column is made with no result set column and gets its alias after joining the category;
	 * the alias may be null.
	 */
	private CategoryColumnHandle addColumn( LinkedDataModelHandle ldm,
			CategoryHandle cat, String name, AliasDataSetHandle alias )
			throws SemanticException
	{
		CategoryColumnHandle col = factory.newCategoryColumnHandle( name,
				null, ldm );
		cat.addColumn( col );
		col.setAliasDataSet( alias );
		return col;
	}

	/**
	 * The name is set before the rule is added, the expression after.
	 */
	private SecurityRuleHandle addRule( SecurityModelHandle sm, String name,
			String expr, String type ) throws Exception
	{
		SecurityRuleHandle rule = factory.newSecurityRule( );
		rule.setName( name );
		sm.addRule( rule );
		rule.setExpression( new Expression( expr, type ) );
		return rule;
	}

	/**
	 * Either category or column may be null, as the assignment cases use.
	 */
	private SecurityAssignmentHandle addAssignment( SecurityModelHandle sm,
			String category, String column ) throws Exception
	{
		SecurityAssignmentHandle assignment = factory.newSecurityAssignment( );
		sm.addAssignment( assignment );
		assignment.setCategory( category );
		assignment.setColumn( column );
		return assignment;
	}

	private static ResultSetColumn column( String name )
	{
		ResultSetColumn col = StructureFactory.createResultSetColumn( );
		col.setColumnName( name );
		return col;
	}

	/**
	 * Keeps the given order and drops duplicates.
	 */
	private static LinkedHashSet<String> set( String... names )
	{
		return new LinkedHashSet<String>( Arrays.asList( names ) );
	}

	/**
	 * Renders List.toString of the messages, "[m1, m2]"; an empty list gives "[]" and one error
	 * gives its message in brackets.
	 */
	private static String messages( List<SemanticException> errors )
	{
		List<String> result = new ArrayList<String>( );
		for ( SemanticException e : errors )
			result.add( e.getMessage( ) );
		return result.toString( );
	}
}
