/*
 * Adds list settings to a data selector: multi-value choice, search, an integer list limit, and a
 * default value. The default is written as an Expression but read back as an ExpressionHandle.
 * Setters may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IListDataSelectorHandle
		extends
			IDataSelectorHandle
{

	boolean allowMultiValue(  );

	void setAllowMultiValue( boolean theFlag ) throws SemanticException;

	boolean isSearchEnabled(  );

	void setSearchEnable( boolean theEnable ) throws SemanticException;

	ExpressionHandle getDefaultValue(  );

	void setDefaultValue( Expression theDefaultValue ) throws SemanticException;

	int getListLimit(  );

	void setListLimit( int theNumber ) throws SemanticException;

}
