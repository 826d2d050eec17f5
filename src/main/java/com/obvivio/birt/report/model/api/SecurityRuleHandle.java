/*
 * Handle over a security rule element that reads and writes its description as a string property
 * and its expression as an expression property.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.SecurityRule;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.Module;

/**
 * This class model the handle layer of security rule
 * 
 *
 */
public class SecurityRuleHandle extends ReportElementHandle
{

	/**
	 * The constructor.
	 * 
	 * @param module
	 *            the module
	 * @param element
	 *            the element
	 */

	public SecurityRuleHandle( Module module, SecurityRule element )
	{
		super( module, element );
	}
	
	public void setDescription( String description ) throws SemanticException
	{
		this.setStringProperty( "description", description);
	}
	
	public String getDescription( )
	{
		return this.getStringProperty( "description" );
	}
	
	public void setExpression( Expression expr ) throws SemanticException
	{
		this.setExpressionProperty( "expression", expr );
	}
	
	/**
	 * Returns null when there is no expression handle; otherwise returns the handle's value. This
	 * is the expression property that LinkedDataModelUtil.validateSecurityRule reads for its type
	 * and string.
	 */
	public Expression getExpression( )
	{
		ExpressionHandle expressionHandle = this.getExpressionProperty( "expression" );
		return expressionHandle == null ? null : (Expression)expressionHandle.getValue( );
	}
	
}
