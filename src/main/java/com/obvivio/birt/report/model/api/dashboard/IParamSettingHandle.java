/*
 * Declares one parameter setting as a design element: a parameter name, a string value, a hidden
 * flag and a default value. Setters may throw SemanticException. The default is written as an
 * Expression and read back as an ExpressionHandle, unlike the plain-string value.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface IParamSettingHandle extends IDesignElementHandle
{

	String getParamName(  );

	void setParamName( String theParamName ) throws SemanticException;

	String getValue(  );

	void setValue( String theValue ) throws SemanticException;

	boolean isHidden(  );

	void setIsHidden( boolean isHidden ) throws SemanticException;

	ExpressionHandle getDefaultValue(  );

	/**
	 * Sets the default value expression.
	 */
	void setDefaultValue( Expression defaultValue ) throws SemanticException;

}
