/*
 * Extends a data selector with layout settings: an orientation string, an integer list limit, and
 * an auto-adjust flag paired with an integer auto-adjust number. Each setter may throw
 * SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IRadioDataSelectorHandle
		extends
			IDataSelectorHandle
{

	String getOrientation(  );

	void setOrientation( String orientation ) throws SemanticException;

	int getListLimit(  );

	void setListLimit( int theNumber ) throws SemanticException;

	boolean autoAdjust(  );

	void setAutoAdjust( boolean autoAdjust ) throws SemanticException;

	int getAutoAdjustNumber(  );

	void setAutoAdjustNumber( int autoAdjustNumber )
			throws SemanticException;

}
