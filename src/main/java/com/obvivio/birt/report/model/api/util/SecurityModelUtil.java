/*
 * Finds assignments and rules in a security model and collects the result-set column names that an
 * assignment's rules refer to. The assignment lookups read the model's "assignments" property and
 * match each assignment's category or column name through ElementRefUtil. findUsedColumns follows
 * each condition of an assignment to a rule looked up by name in the model's "rules" property. It
 * then takes the dataSetRow column references from that rule's expression. The lookup methods
 * return null or an empty set when the model or its property is null.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.SecurityModelHandle;
import com.obvivio.birt.report.model.elements.RuleCondition;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.core.data.ExpressionUtil;
import org.eclipse.birt.core.data.IColumnBinding;
import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.core.Module;

public class SecurityModelUtil
{

	private static final Logger logger = Logger.getLogger( SecurityModelUtil.class.getName( ) );

	private SecurityModel sm;
	/**
	 * Module passed to every getProperty call, so property values are read in its context.
	 */
	private Module module;

	public SecurityModelUtil( Module module, SecurityModel sm )
	{
		this.sm = sm;
		this.module = module;
	}

	public SecurityModelUtil( SecurityModelHandle smHandle )
	{
		this( smHandle.getModule( ), (SecurityModel) smHandle.getElement( ) );
	}

	/**
	 * Returns the first assignment with this category and no column, that is, one that applies to
	 * the category as a whole; it returns null if none matches.
	 */
	public SecurityAssignment findCategoryAssignment( String category )
	{

		if ( sm == null || category == null )
			return null;

		Collection<SecurityAssignment> assignments = (Collection<SecurityAssignment>) sm.getProperty( module,
				"assignments" );

		if ( assignments == null )
		{
			return null;
		}

		for ( SecurityAssignment assignment : assignments )
		{
			String curCategory = ElementRefUtil.getName( module,
					assignment,
					"category" );
			String curColumn = ElementRefUtil.getName( module,
					assignment,
					"column" );

			if ( category.equals( curCategory ) && curColumn == null )
			{
				return assignment;
			}
		}

		return null;
	}

	/**
	 * Gathers every assignment whose category is in the set, including ones that also name a
	 * column, in model order.
	 */
	public Set<SecurityAssignment> findCategoryAssignments(
			Set<String> categories )
	{
		Set<SecurityAssignment> resultAssignments = new LinkedHashSet<SecurityAssignment>( );

		if ( sm == null )
		{
			return resultAssignments;
		}

		Collection<SecurityAssignment> allAssignments = (Collection<SecurityAssignment>) sm.getProperty( module,
				"assignments" );

		if ( allAssignments == null )
		{
			return resultAssignments;
		}

		for ( SecurityAssignment assignment : allAssignments )
		{
			String currentCategory = ElementRefUtil.getName( module,
					assignment,
					"category" );
			if ( categories.contains( currentCategory ) )
			{
				resultAssignments.add( assignment );
			}
		}

		return resultAssignments;
	}

	/**
	 * Matches on the column alone, whatever the category, and returns the first hit.
	 */
	public SecurityAssignment findColumnAssignment( String columnName )
	{

		if ( sm == null || columnName == null )
			return null;

		Collection<SecurityAssignment> assignments = (Collection<SecurityAssignment>) sm.getProperty( module,
				"assignments" );

		if ( assignments == null )
		{
			return null;
		}

		for ( SecurityAssignment assignment : assignments )
		{
			String curColumn = ElementRefUtil.getName( module,
					assignment,
					"column" );

			if ( columnName.equals( curColumn ) )
			{
				return assignment;
			}
		}

		return null;
	}

	/**
	 * Gathers every assignment whose column is in the set, in model order.
	 */
	public Set<SecurityAssignment> findColumnyAssignments(
			Set<String> columnNames )
	{
		Set<SecurityAssignment> resultAssignments = new LinkedHashSet<SecurityAssignment>( );

		if ( sm == null )
		{
			return resultAssignments;
		}

		Collection<SecurityAssignment> allAssignments = (Collection<SecurityAssignment>) sm.getProperty( module,
				"assignments" );

		if ( allAssignments == null )
		{
			return resultAssignments;
		}

		for ( SecurityAssignment assignment : allAssignments )
		{
			String curColumn = ElementRefUtil.getName( module,
					assignment,
					"column" );
			if ( columnNames.contains( curColumn ) )
			{
				resultAssignments.add( assignment );
			}
		}
		return resultAssignments;
	}

	/**
	 * Merges the columns of all given assignments; the LinkedHashSet keeps first-seen order and
	 * drops repeats.
	 */
	public Set<String> findUsedColumns( Set<SecurityAssignment> assignments )
	{
		LinkedHashSet<String> columns = new LinkedHashSet<String>( );
		for ( SecurityAssignment assignment : assignments )
		{
			Set<String> usedColumns = findUsedColumns( assignment );
			if ( usedColumns != null )
				columns.addAll( usedColumns );
		}

		return columns;
	}

	public Set<String> findUsedColumns( SecurityAssignment assignment )
	{
		LinkedHashSet<String> columns = new LinkedHashSet<String>( );

		// Each condition adds its rule's columns into the same set.
		List<RuleCondition> conditions = (List<RuleCondition>) assignment.getProperty( module,
				"conditions" );

		if ( conditions == null )
		{
			return columns;
		}

		for ( RuleCondition condition : conditions )
		{
			analysisRuleCondition( condition, columns );
		}

		return columns;
	}

	private void analysisRuleCondition( RuleCondition ruleCondition,
			Set<String> columns )
	{
		try
		{
			// A condition whose rule name matches no rule adds nothing.
			SecurityRule rule = findRule( ElementRefUtil.getName( module,
					ruleCondition,
					"ruleName" ) );
			if ( rule == null )
			{
				return;
			}

			Expression expression = (Expression) rule.getProperty( module,
					"expression" );

			// An expression of type constant is not parsed for column references.
			if ( expression == null || "constant".equals( expression.getType( ) ) )
			{
				return;
			}

			// Collects references of the form dataSetRow["X"]; for example, dataSetRow["REGION"]
			// == 'West' adds REGION.
			List<IColumnBinding> usedColumns = ExpressionUtil.extractColumnExpressions( expression.getStringExpression( ),
					"dataSetRow" );

			for ( IColumnBinding usedColumn : usedColumns )
			{
				columns.add( usedColumn.getResultSetColumnName( ) );
			}
		}
		catch ( BirtException bex )
		{
			// A failed parse skips only this condition: columns already added stay in the set, and
			// the remaining conditions still run.
			logger.log( Level.WARNING,
					"failed to compile the expression",
					bex );
		}
	}

	/**
	 * Compares the rule's "name" property with equals and returns the first rule that matches.
	 */
	private SecurityRule findRule( String ruleName )
	{
		if ( sm == null || ruleName == null )
			return null;

		Collection<SecurityRule> rules = (Collection<SecurityRule>) sm.getProperty( module,
				"rules" );

		if ( rules == null )
			return null;

		for ( SecurityRule rule : rules )
		{
			if ( ruleName.equals( rule.getProperty( module,
					"name" ) ) )
			{
				return rule;
			}
		}

		return null;
	}

}
