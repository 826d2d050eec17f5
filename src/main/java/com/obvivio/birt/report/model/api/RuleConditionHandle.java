package com.obvivio.birt.report.model.api;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * This class model the handle layer of rule condition
 * 
 */
public class RuleConditionHandle extends ConditionHandle
{

	public RuleConditionHandle( Module module, DesignElement element )
	{
		super( module, element );
	}
	
	/**
	 * Throws SemanticException if the value is rejected by the property definition.
	 */
	public void setRuleName( String ruleName ) throws SemanticException
	{
		// sets the rule name property value.
		PropertyHandle prop = getPropertyHandle( "ruleName" );

		prop.setStringValue( ruleName );
	}
	
	public String getRuleName( )
	{
		return getStringProperty( "ruleName" );
	}
}
