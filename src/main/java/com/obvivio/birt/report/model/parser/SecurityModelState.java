/*
 * Builds a SecurityModel element tree from nested XML while a report module is parsed, handing
 * each child tag to its own parse state. The outer state creates the SecurityModel. Its "rules"
 * and "assignments" tags open list states that turn "rule" children into SecurityRule elements and
 * "assignment" children into SecurityAssignment elements. An assignment's "conditions" tag opens a
 * further list whose "rule" children become RuleCondition elements inside that assignment. At
 * every level, any tag that is not recognised falls back to the inherited handling.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.RuleCondition;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.AbstractParseState;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

public class SecurityModelState extends DesignElementState
{

	public SecurityModelState( ModuleParserHandler handler,
			DesignElement theContainer, String prop )
	{
		super( handler, theContainer, prop );
	}

	@Override
	protected DesignElement createElement( )
	{
		return new SecurityModel( );
	}

	@Override
	public AbstractParseState startElement( String tagName )
	{
		AbstractParseState state = null;
		// Both list states get the SecurityModel as their container, so the elements they create
		// are stored in the model's "rules" or "assignments" property.
		if( "rules".equals( tagName ) ) //$NON-NLS-1$
		{
			state = new SecurityRuleListState( handler, element,
					"rules" ); //$NON-NLS-1$
		}
		else if( "assignments".equals( tagName ) ) //$NON-NLS-1$
		{
			state = new SecurityAssignmentListState( handler, element,
					"assignments" ); //$NON-NLS-1$
		}
		else
		{
			state = super.startElement( tagName );
		}
		return state;
	}

	/**
	 * Reads the children of a "rules" tag and accepts only "rule" tags; anything else goes to the
	 * inherited list handling.
	 */
	private static class SecurityRuleListState extends DesignElementListState
	{

		public SecurityRuleListState( ModuleParserHandler handler,
				DesignElement container, String propName )
		{
			super( handler, container, propName );
		}

		@Override
		public AbstractParseState startElement( String tagName )
		{
			AbstractParseState state = null;
			if( "rule".equals( tagName ) ) //$NON-NLS-1$
			{
				// Each rule is created with the SecurityModel as its container, in its "rules"
				// property.
				state = new SecurityRuleState( handler, container,
						"rules" ); //$NON-NLS-1$
			}
			else
			{
				state = super.startElement( tagName );
			}
			return state;
		}
	}

	private static class SecurityRuleState extends DesignElementState
	{

		public SecurityRuleState( ModuleParserHandler handler,
				DesignElement theContainer, String prop )
		{
			super( handler, theContainer, prop );
		}

		@Override
		protected DesignElement createElement( )
		{
			return new SecurityRule( );
		}

	}

	/**
	 * Reads the children of an "assignments" tag and accepts only "assignment" tags, storing each
	 * one in the model's "assignments" property.
	 */
	private static class SecurityAssignmentListState extends
			DesignElementListState
	{

		public SecurityAssignmentListState( ModuleParserHandler handler,
				DesignElement container, String propName )
		{
			super( handler, container, propName );
		}

		@Override
		public AbstractParseState startElement( String tagName )
		{
			AbstractParseState state = null;
			if( "assignment".equals( tagName ) ) //$NON-NLS-1$
			{
				state = new SecurityAssignmentState( handler, container,
						"assignments" ); //$NON-NLS-1$
			}
			else
			{
				state = super.startElement( tagName );
			}
			return state;
		}
	}

	private static class SecurityAssignmentState extends DesignElementState
	{

		public SecurityAssignmentState( ModuleParserHandler handler,
				DesignElement theContainer, String prop )
		{
			super( handler, theContainer, prop );
		}

		@Override
		protected DesignElement createElement( )
		{
			return new SecurityAssignment( );
		}

		@Override
		public void parseAttrs( Attributes attrs ) throws XMLParserException
		{
			// The "category", "column" and "scope" attributes are stored as properties of the same
			// names on the assignment. After that, the inherited attribute handling runs.
			DesignElement element = getElement( );
			parseProperty( attrs, "category", element, //$NON-NLS-1$
					"category" ); //$NON-NLS-1$
			parseProperty( attrs, "column", element, //$NON-NLS-1$
					"column" ); //$NON-NLS-1$
			parseProperty( attrs, "scope", element, //$NON-NLS-1$
					"scope" ); //$NON-NLS-1$
			super.parseAttrs( attrs );
		}

		@Override
		public AbstractParseState startElement( String tagName )
		{
			AbstractParseState state = null;
			// Unlike the rule and assignment lists, the conditions list uses the assignment itself
			// as its container, so conditions belong to one assignment and not to the model.
			if( "conditions".equals( tagName ) ) //$NON-NLS-1$
			{
				state = new ConditionListState( handler, getElement( ),
						"conditions" ); //$NON-NLS-1$
			}
			else
			{
				state = super.startElement( tagName );
			}
			return state;
		}

	}

	private static class ConditionListState extends DesignElementListState
	{

		public ConditionListState( ModuleParserHandler handler,
				DesignElement container, String propName )
		{
			super( handler, container, propName );
		}

		@Override
		public AbstractParseState startElement( String tagName )
		{
			AbstractParseState state = null;
			// The "rule" tag here creates a RuleCondition, while the "rule" tag under "rules"
			// creates a SecurityRule. Which one is built depends on the list state that is active.
			if( "rule".equals( tagName ) ) //$NON-NLS-1$
			{
				// Uses this list's own property name, which is "conditions" as
				// SecurityAssignmentState creates it.
				state = new RuleConditionState( handler, container, propName );
			}
			else
			{
				state = super.startElement( tagName );
			}
			return state;
		}
	}

	private static class RuleConditionState extends DesignElementState
	{

		public RuleConditionState( ModuleParserHandler handler,
				DesignElement theContainer, String prop )
		{
			super( handler, theContainer, prop );
		}

		@Override
		protected DesignElement createElement( )
		{
			return new RuleCondition( );
		}

		@Override
		public void parseAttrs( Attributes attrs ) throws XMLParserException
		{
			DesignElement element = getElement( );
			// Stores the "ruleName" attribute as the condition's property of the same name, then
			// runs the inherited attribute handling.
			parseProperty( attrs, "ruleName", element, //$NON-NLS-1$
					"ruleName" ); //$NON-NLS-1$
			super.parseAttrs( attrs );
		}

	}

}
