/*
 * Defines a design element named "RuleCondition" with one property name constant and a cached
 * RuleConditionHandle; visitors treat it as a generic design element.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.RuleConditionHandle;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;

public class RuleCondition extends DesignElement
{
	public static final String RULE_CONDITION_ELEMENT = "RuleCondition";

	/**
	 * RULE_NAME_PROP and RULE_NAME_ATTR hold the same string.
	 */
	public static final String RULE_NAME_PROP = "ruleName";

	public static final String ELEMENT_TAG = "rule";

	public static final String RULE_NAME_ATTR = "ruleName";

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	public void apply( ElementVisitor visitor )
	{
		visitor.visitDesignElement( this );
	}

	public String getElementName( )
	{
		return RULE_CONDITION_ELEMENT;
	}

	/**
	 * The handle is created once and reused, so the module passed later has no effect.
	 */
	public RuleConditionHandle handle( Module module )
	{
		if ( handle == null )
		{
			handle = new RuleConditionHandle( module, this );
		}
		return (RuleConditionHandle) handle;
	}
}
