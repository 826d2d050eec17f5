/*
 * Defines a design element whose string constants name its three properties "category", "column"
 * and "scope", its "conditions" list and matching tag and attribute strings, and which hands out a
 * single lazily built SecurityAssignmentHandle. Visitors see it as a generic design element.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.SecurityAssignmentHandle;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;

public class SecurityAssignment extends DesignElement
{
	/**
	 * Returned by getElementName.
	 */
	public static final String SECURITY_ASSIGNMENT_ELEMENT = "SecurityAssignment";

	public static final String CATEGORY_PROP = "category";

	public static final String COLUMN_PROP = "column";

	public static final String SCOPE_PROP = "scope";

	public static final String CONDITIONS_PROP = "conditions";

	/**
	 * Each property constant has a same-valued attribute counterpart, while this tag differs from
	 * the element name.
	 */
	public static final String ELEMENT_TAG = "assignment";

	public static final String CATEGORY_ATTR = "category";

	public static final String COLUMN_ATTR = "column";

	public static final String SCOPE_ATTR = "scope";

	public static final String CONDITIONS_TAG = "conditions";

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
		return SECURITY_ASSIGNMENT_ELEMENT;
	}

	/**
	 * Built on the first call and cached in the inherited field; later calls ignore the module
	 * argument.
	 */
	public SecurityAssignmentHandle handle( Module module )
	{
		if ( handle == null )
		{
			handle = new SecurityAssignmentHandle( module, this );
		}

		return (SecurityAssignmentHandle) handle;
	}
}
