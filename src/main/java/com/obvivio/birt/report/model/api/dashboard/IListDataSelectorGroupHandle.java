/*
 * Adds list options to a data selector group: whether several values may be chosen and whether
 * search is on. Each setter may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IListDataSelectorGroupHandle
		extends
			IDataSelectorGroupHandle
{

	boolean allowMultiValue(  );

	void setAllowMultiValue( boolean theFlag ) throws SemanticException;

	boolean isSearchEnabled(  );


	void setSearchEnable( boolean theEnable ) throws SemanticException;

}
