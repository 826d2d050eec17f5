/*
 * Defines a referenceable security rule element with expression and description property names,
 * dispatched to visitSecurityRule and wrapped by one cached SecurityRuleHandle.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.SecurityRuleHandle;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.ReferenceableElement;
import org.eclipse.birt.report.model.elements.ElementVisitor;

public class SecurityRule extends ReferenceableElement
{
	public static final String EXPRESSION_PROP = "expression";

	public static final String DESCRIPTION_PROP = "description";

	public void apply( ElementVisitor visitor )
	{
		visitor.visitSecurityRule( this );
	}

	public String getElementName( )
	{
		return "SecurityRule"; //$NON-NLS-1$
	}

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	/**
	 * Created on the first call and stored in the inherited field; later calls return it unchanged
	 * whatever module is passed.
	 */
	public SecurityRuleHandle handle( Module module )
	{
		if ( handle == null )
		{
			handle = new SecurityRuleHandle( module, this );
		}

		return (SecurityRuleHandle) handle;
	}
}
