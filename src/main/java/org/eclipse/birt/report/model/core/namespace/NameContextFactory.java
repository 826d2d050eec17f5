package org.eclipse.birt.report.model.core.namespace;

import org.eclipse.birt.report.model.core.Module;

/**
 * Encapsulates the logic to control the creation of INameContext objects. Code
 * modules that want to construct name contexts must go through this factory,
 * rather than directly invoking a new. The advantage of doing this is that it
 * allows the logic to reside in one place for determine the proper INameContext
 * to use when.
 * <p>
 * Name contexts are commonly used for two purposes:
 * <ol>
 * <li>To resolve the name of an element to an ElementRefValue.
 * <li>To resolve an ElementRefValue to a module.
 * </ol>
 * <p>
 * To resolve the name of an element to an ElementRefValue:
 * <ol>
 * <li>Obtain the root of the module containing the element. Typically this is
 * the DesignElement.getRoot() method.
 * <li>Obtain the name space ID. Typically this is the name attribute of the
 * module containing an ElementRefValue. For reports, the name space ID is
 * <code>report</code>.
 * <li>Ask the factory for the corresponding name context, and use it resolve
 * the name of the element.
 * </ol>
 * <p>
 * To resolve an ElementRefValue to a module:
 * <ol>
 * <li>Obtain the root of the module containing the element. Typically this is
 * the DesignElement.getRoot() method.
 * <li>Obtain the name space ID. This is the name space into which the
 * ElementRefValue must resolve. For reports, the name space ID is
 * <code>report</code>.
 * <li>Ask the factory for the corresponding name context, and use it to resolve
 * the ElementRefValue to a DesignElement.
 * </ol>
 * For the most part, the resolve methods coded in the name contexts need an
 * actual IDesignElement. However, another resolve is provided to handle taking
 * property settings before the module has actually been parsed. The new entity
 * must be an instance of a DesignElement (as opposed to an ElementRefValue).
 */

public class NameContextFactory extends NameContextFactoryImpl
{

	/**
	 * Private, so contexts are obtained only through the static factory method.
	 */
	private NameContextFactory( )
	{
	}

	/**
	 * Returns an INameContext object to locate names in the specified module
	 * name space.
	 * 
	 * @param module
	 *            The element (report, library) to resolve names against.
	 * @param nameSpaceID
	 *            The name identifier of the name space.
	 * @return The name context object to access the specified name space.
	 */

	public static INameContext createModuleNameContext( Module module,
			String nameSpaceID )
	{
		// The namespace IDs are compared by exact, case-sensitive string equality, and a null ID
		// falls through to the general context. Cube and dimension share one context class that
		// keeps the ID.
		if ( "style".equals( nameSpaceID ) ) //$NON-NLS-1$
			return new StyleNameContext( module );

		if ( "cube".equals( nameSpaceID ) //$NON-NLS-1$
				|| "dimension" //$NON-NLS-1$
						.equals( nameSpaceID ) )
			return new CubeNameContext( module, nameSpaceID );

		// Only this exact ID gets linked data model aware resolution. Any ID not listed here gets
		// the general module context.
		if ( "linkdatamodel.ns" //$NON-NLS-1$
				.equals( nameSpaceID ) )
			return new LinkedDataModelModuleNameContext( module, nameSpaceID );

		return new GeneralModuleNameContext( module, nameSpaceID );

	}

}
