package org.eclipse.birt.report.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.Map;

import org.eclipse.birt.report.model.api.HandleEntryPointsTest;
import org.eclipse.birt.report.model.api.TableHandle;
import org.junit.Test;

/**
 * How the callers of the bre parser treat bre expressions: the serializer
 * finds the renamed names in the converted expression, and an expression the
 * parser refuses is skipped.
 */

public class BreExpressionRulesTest
{

	/**
	 * One rename: "amount" becomes "amount1".
	 */
	private final Map<String, String> renamed = Collections.singletonMap(
			"amount", "amount1" ); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The converted expression keeps the names as written, so the serializer
	 * finds the renamed measure in it.
	 */

	@Test
	public void serializerFindsRenamedNamesInBreExpression( )
	{
		// "amount" appears in the expression, so the whole rename map comes back.
		assertEquals( renamed, new ReportDesignSerializer( ).getUpdateBindingMap(
				"measure[\"amount\"] * 2", renamed, "bre" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The serializer leaves a refused expression alone; for unused columns it
	 * marks no binding, so the binding only it names is removed.
	 */

	@Test
	public void refusedBreExpressionIsSkipped( ) throws Exception
	{
		// The trailing operator makes the parser refuse the expression, and null means no binding
		// is updated.
		assertNull( new ReportDesignSerializer( ).getUpdateBindingMap(
				"measure[\"amount\"] *", renamed, "bre" ) ); //$NON-NLS-1$ //$NON-NLS-2$

		// This expression is cut off after its operator, so it marks no binding as used.
		TableHandle table = HandleEntryPointsTest.newTable(
				"row[\"named\"] >", "named" ); //$NON-NLS-1$ //$NON-NLS-2$
		table.removedUnusedColumnBindings( );
		// No binding is left, not even "named".
		assertEquals( "[]", HandleEntryPointsTest.bindingNames( table ) ); //$NON-NLS-1$
	}
}
