/*
 * Extends a data selector with slider settings: orientation and thumb type as strings, width, tick
 * marks, and range. There are two default values, each written as an Expression and read as an
 * ExpressionHandle. Minimum, maximum and tick interval are kept as plain strings, and every setter
 * may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ISliderDataSelectorHandle
		extends
			IDataSelectorHandle
{

	String getOrientation(  );

	void setOrientation( String orientation ) throws SemanticException;

	String getThumbType(  );

	void setThumbType( String thumbType ) throws SemanticException;

	ExpressionHandle getDefaultValue1(  );

	void setDefaultValue1( Expression defaultValue1 )
			throws SemanticException;

	ExpressionHandle getDefaultValue2(  );

	void setDefaultValue2( Expression defaultValue2 )
			throws SemanticException;
	
	/**
	 * Width here is a plain int, not the DimensionHandle used by gadgets and sections.
	 */
	int getWidth(  );

	void setWidth( int width ) throws SemanticException;

	boolean autoAdjustTickMarks(  );

	void setAutoAdjustTickMarks( boolean autoAdjust )
			throws SemanticException;

	String getTickInterval( );

	void setTickInterval( String tickInterval )
			throws SemanticException;

	boolean  isAutoRange( );

	void setAutoRange( boolean autoRange )
			throws SemanticException;

	String getMaxValue( );

	void setMaxValue( String max ) throws SemanticException;

	String getMinValue( );

	void setMinValue( String min ) throws SemanticException;

	boolean showTickMarks( );

	void setShowTickMarks( boolean showTicks )
			throws SemanticException;

}
