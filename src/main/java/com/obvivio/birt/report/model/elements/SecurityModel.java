package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.SecurityModelHandle;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.namespace.AbstractNameHelper;
import org.eclipse.birt.report.model.core.namespace.ElementNameContext;
import org.eclipse.birt.report.model.core.namespace.INameContainer;
import org.eclipse.birt.report.model.core.namespace.INameContext;
import org.eclipse.birt.report.model.core.namespace.INameHelper;
import org.eclipse.birt.report.model.core.namespace.NameExecutor;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Holds security rules and assignments, and owns the rule name space so that rule names are kept
 * unique within this model.
 */
public class SecurityModel extends DesignElement implements INameContainer
{
	public static final String RULES_PROP = "rules";

	public static final String ASSIGNMENTS_PROP = "assignments";

	public static final String NAMESPACE_RULE = "rule.ns";

	/**
	 * Each model has its own helper, so rule names are tracked per model instance.
	 */
	private INameHelper nameHelper = new RuleNameHelper( );

	public void apply( ElementVisitor visitor )
	{
		visitor.visitSecurityModel( this );
	}

	public String getElementName( )
	{
		return "SecurityModel"; //$NON-NLS-1$
	}

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	public SecurityModelHandle handle( Module module )
	{
		// The handle is created once and reused, so the module passed on later calls is ignored.
		if ( handle == null )
		{
			handle = new SecurityModelHandle( module, this );
		}

		return (SecurityModelHandle) handle;
	}

	public INameHelper getNameHelper( )
	{
		return nameHelper;
	}

	/**
	 * Makes a unique element name within this element and all its containers.
	 * 
	 * @param element
	 *            the element to make a name unique
	 */

	public void makeUniqueName( DesignElement element )
	{
		// This model is passed as the container, so uniqueness is checked against its own name
		// space as well as the root's.
		NameExecutor executor = new NameExecutor( getRoot( ), this, element );
		executor.makeUniqueName( );
	}

	/**
	 * Renames the element and all of its references.
	 * 
	 * @param element
	 *            the element to rename
	 */

	public void rename( DesignElement element )
	{
		// Unlike makeUniqueName, no container is passed; the executor works from the root and the
		// element alone.
		NameExecutor executor = new NameExecutor( getRoot( ), element );
		executor.rename( );
	}

	/**
	 * The helper class to provide the policy of naming for the element.
	 */

	private class RuleNameHelper extends AbstractNameHelper
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.AbstractNameHelper#createNameContext
		 * (java.lang.String)
		 */

		protected INameContext createNameContext( String namespace )
		{
			// Only the rule name space is supported. With assertions disabled, any other ID still
			// gets a rule context.
			assert NAMESPACE_RULE.equals( namespace );

			return new RuleNameContext( );
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.INameHelper#addContentName
		 * (java.lang.String, java.lang.String)
		 */

		public void addContentName( String namespace, String itemName )
		{
			// nothing to do since all elements are directly added to name
			// space.
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.INameHelper#getElement()
		 */

		public DesignElement getElement( )
		{
			return SecurityModel.this;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.AbstractNameHelper#getDefaultName
		 * (org.eclipse.birt.report.model.core.DesignElement)
		 */

		protected String getDefaultName( DesignElement element )
		{
			// Every unnamed element gets this same base name, whatever its type.
			return "NewRule"; //$NON-NLS-1$
		}
	}

	/**
	 * Ties NAMESPACE_RULE to this model, so rule names resolve within it.
	 */
	private class RuleNameContext extends ElementNameContext
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.ElementNameContext#getElement
		 * ()
		 */

		public DesignElement getElement( )
		{
			return SecurityModel.this;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.birt.report.model.core.namespace.ElementNameContext#getNameSpaceID
		 * ()
		 */

		public String getNameSpaceID( )
		{
			return NAMESPACE_RULE;
		}

	}

}
