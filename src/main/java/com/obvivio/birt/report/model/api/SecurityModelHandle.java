/*
 * Manages a security model element's rules and assignments through its rules and assignments list
 * properties. Rules are found by name, and assignments by their category, column and scope. Both
 * lookups scan the current list and return the first match, or null.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.SecurityModel;

import java.util.List;

import org.eclipse.birt.report.model.api.ModelException;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.Module;

/**
 * This class model the handle layer of security model
 * 
 *
 */
public class SecurityModelHandle extends ReportElementHandle
{

	/**
	 * The constructor.
	 * 
	 * @param module
	 *            the module
	 * @param element
	 *            the element
	 */

	public SecurityModelHandle( Module module, SecurityModel element )
	{
		super( module, element );
	}
	
	/**
	 * Adds a rule to the rules list property; removeRule and findRule work on that same list.
	 */
	public void addRule( SecurityRuleHandle rule ) throws ModelException
	{
		PropertyHandle prop = getPropertyHandle( "rules" );

		prop.add( rule );
	}

	public void removeRule( SecurityRuleHandle rule ) throws SemanticException
	{
		PropertyHandle prop = getPropertyHandle( "rules" );

		prop.drop( rule );
	}

	public List<SecurityRuleHandle> getRules( )
	{
		PropertyHandle prop = getPropertyHandle( "rules" );

		return prop.getListValue( );
	}

	/**
	 * Linear scan in list order; a name that no rule has, including null, returns null.
	 */
	public SecurityRuleHandle findRule( String name )
	{
		List<SecurityRuleHandle> rules = this.getRules( );
		for ( SecurityRuleHandle rule : rules )
		{
			if ( rule.getName( ).equals( name ) )
			{
				return rule;
			}
		}
		return null;
	}
	
	public void addAssignment( SecurityAssignmentHandle assignment ) throws ModelException
	{
		PropertyHandle prop = getPropertyHandle( "assignments" );
		prop.add( assignment );
	}
	
	public void removeAssignment( SecurityAssignmentHandle assignment  ) throws ModelException
	{
		PropertyHandle prop = getPropertyHandle( "assignments" );
		prop.drop( assignment );
	}
	
	public List<SecurityAssignmentHandle> getAssignments( )
	{
		PropertyHandle prop = getPropertyHandle( "assignments" );

		return prop.getListValue( );
	}
	
	/**
	 * An assignment matches when its category, column and scope all equal the arguments, and two
	 * nulls count as equal. Because getScope reports a missing scope as row,
	 * findAssignment("Region", null, null) matches nothing, while findAssignment("Region", null,
	 * "row") matches an assignment on category Region with no column and no stored scope.
	 */
	public SecurityAssignmentHandle findAssignment( String category, String column, String scope  )
	{
		List<SecurityAssignmentHandle> values =  this.getAssignments( );
		for ( SecurityAssignmentHandle assign : values )
		{
			String cat = assign.getCategory( );
			String col = assign.getColumn( );
			String scp = assign.getScope( );
			if ( isEquals( cat, category ) && isEquals ( column, col ) && isEquals( scope, scp ) )
			{
				return assign;
			}
		}
		return null;
	}
	
	/**
	 * Null-aware string equality: true for two nulls or two equal strings, and false when exactly
	 * one is null.
	 */
	private boolean isEquals( String v1, String v2 )
	{
		if ( v1 == v2 )
		{
			return true;
		}
		if ( v1 != null && v1.equals( v2 ) )
		{
			return true;
		}
		return false;
	}
}
