/*
 * Exposes a security assignment's category, column, scope and conditions as element properties
 * through the report element handle API. The setters write string properties and propagate
 * SemanticException when the model rejects a value. The conditions are managed through the
 * conditions list property. A missing scope is read back as SCOPE_ROW.
 */
package com.obvivio.birt.report.model.api;

import java.util.List;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * This class model the handle layer of security assignment
 * 
 *
 */
public class SecurityAssignmentHandle extends ReportElementHandle
{

	/**
	 * Scope values defined for the scope property; SCOPE_ROW is also the value getScope returns
	 * when no scope is stored.
	 */
	public static final String SCOPE_ROW = "row"; //$NON-NLS-1$
	public static final String SCOPE_META = "meta"; //$NON-NLS-1$
	public static final String SCOPE_COLUMN = "column"; //$NON-NLS-1$
	public static final String SCOPE_VALUE = "value"; //$NON-NLS-1$
	
	/**
	 * The constructor.
	 * 
	 * @param module
	 *            the module
	 * @param element
	 *            the element
	 */

	public SecurityAssignmentHandle( Module module, DesignElement element )
	{
		super( module, element );
	}
	
	public void setCategory( String category ) throws SemanticException
	{
		this.setStringProperty( "category", category);
	}
	
	public String getCategory( )
	{
		return this.getStringProperty( "category" );
	}
	
	public void setScope( String scope ) throws SemanticException
	{
		this.setStringProperty( "scope", scope );
	}
	
	/**
	 * Never returns null. As a result, SecurityModelHandle.findAssignment called with a null scope
	 * matches no assignment; pass row to find an assignment that has no stored scope.
	 */
	public String getScope( )
	{
		String scope = this.getStringProperty( "scope" );
		if ( scope == null )
		{
			return SCOPE_ROW;
		}
		return scope;
	}
	
	public void setColumn( String columnName ) throws SemanticException
	{
		this.setStringProperty( "column", columnName );
	}

	public String getColumn( )
	{
		return this.getStringProperty( "column" );
	}
	
	/**
	 * Adds the condition to the conditions list property; removeCondition drops it from the same
	 * list.
	 */
	public void addCondition( ConditionHandle condition ) throws SemanticException
	{
		PropertyHandle prop = getPropertyHandle( "conditions" );
		prop.add( condition );
	}
	
	public void removeCondition( ConditionHandle condition ) throws SemanticException
	{
		PropertyHandle prop = getPropertyHandle( "conditions" );
		prop.drop( condition );
	}
	
	public List<ConditionHandle> getConditions( )
	{
		PropertyHandle prop = getPropertyHandle( "conditions" );

		// Returns the list value of the conditions property, cast to a list of condition handles.
		return (List<ConditionHandle>)prop.getListValue();
	}
}
