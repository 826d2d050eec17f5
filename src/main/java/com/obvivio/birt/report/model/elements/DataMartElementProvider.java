package com.obvivio.birt.report.model.elements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.birt.report.model.api.core.UserPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.elements.olap.DynamicLinkProvider;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * This class is used to prvide processing logic for data mart data set, data
 * mart cube and data mart linked data model.
 */

class DataMartElementProvider extends DynamicLinkProvider
{
	/**
	 * Source cube of an element cloned from another data mart cube. It is consulted only while
	 * this element has no root of its own.
	 */
	private DataMartCube sourceCube;

	/**
	 * Same role as sourceCube, for cloned data mart linked data models.
	 */
	private DataMartLinkedDataModel sourceLinkedDataModel;

	public DataMartElementProvider( DesignElement element )
	{
		super( element );

		// Only the three data mart types are accepted. getTargetElement relies on this, so its
		// final fallthrough is never reached.
		if ( !( element instanceof DataMartDataSet )
				&& !( element instanceof DataMartCube )
				&& !( element instanceof DataMartLinkedDataModel ) )
			throw new IllegalArgumentException(
					"element must be data mart data set, data mart cube or data mart linked data model!" ); //$NON-NLS-1$

		cachedExtDefn = null;
	}

	/**
	 * 
	 * @param element
	 *            the data mart derived cube
	 * @param source
	 *            the source data mart cube
	 */

	public DataMartElementProvider( DesignElement element, DataMartCube source )
	{
		this( element );
		this.sourceCube = source;
	}

	public DataMartElementProvider( DesignElement element,
			DataMartLinkedDataModel source )
	{
		this( element );
		this.sourceLinkedDataModel = source;
	}

	@SuppressWarnings( "unchecked" )//$NON-NLS-1$
	public List<IElementPropertyDefn> getPropertyDefns( )
	{
		List<IElementPropertyDefn> props = element.getDefn( ).getProperties( );
		// Holds the element's own property names, so a target property with the same name neither
		// duplicates nor replaces the element's own definition.
		Set<String> names = new HashSet<String>( );
		for ( int i = 0; i < props.size( ); i++ )
		{
			IElementPropertyDefn prop = props.get( i );
			names.add( prop.getName( ) );
		}

		DesignElement targetElement = getTargetElement( element.getRoot( ) );
		if ( targetElement != null )
		{
			List<IElementPropertyDefn> referredProps = targetElement
					.getDefn( ).getProperties( );

			for ( int i = 0; i < referredProps.size( ); i++ )
			{
				IElementPropertyDefn prop = referredProps.get( i );
				if ( !names.contains( prop.getName( ) ) )
					props.add( prop );
			}
		}

		// addes the user properties.

		List<UserPropertyDefn> userpDefns = element.getUserProperties( );
		// User properties are appended last, with no name check against the earlier entries.
		if ( userpDefns != null )
			props.addAll( userpDefns );

		return props;
	}

	public ElementPropertyDefn getPropertyDefn( String propName )
	{
		// get property in element itself

		ElementPropertyDefn prop = (ElementPropertyDefn) element.getDefn( )
				.getProperty( propName );
		// Lookup order is the element's own definition, then the referred target, then user
		// properties. The first hit wins.
		if ( prop != null )
			return prop;

		// get property bound with layout given the referred element id

		DesignElement targetElement = getTargetElement( element.getRoot( ) );
		if ( targetElement != null )
			prop = targetElement.getPropertyDefn( propName );
		if ( prop != null )
			return prop;

		// get property from user properties

		return element.getUserPropertyDefn( propName );
	}

	/**
	 * Returns the element that the data mart element refers to.
	 * 
	 * @param module
	 *            the module
	 * @return the referred element, or <code>null</code> if not found
	 */

	protected DesignElement getTargetElement( Module module )
	{
		if ( element instanceof DataMartCube )
		{
			DataMartCube cube = (DataMartCube) element;
			Module targetRoot = cube.getRoot( );

			// An element without a root, such as a fresh clone, walks its chain of source cubes.
			// For a clone C2 of clone C1 of cube C0, C1 is tried first, then C0. The first cube
			// that resolves is returned, and null if none does.
			if ( targetRoot == null && sourceCube != null )
			{
				DataMartCube searchCube = sourceCube;

				while ( searchCube != null )
				{
					Cube value = searchCube.getCube( searchCube.getRoot( ) );
					if ( value != null )
						return value;

					// search in the next level

					searchCube = searchCube.provider.sourceCube;
				}

				return null;
			}
			return cube.getCube( cube.getRoot( ) );
		}

		if ( element instanceof DataMartLinkedDataModel )
		{
			DataMartLinkedDataModel linkedDataModel = (DataMartLinkedDataModel) element;
			Module targetRoot = linkedDataModel.getRoot( );

			// Same chain walk as for cubes, following each source's
			// provider.sourceLinkedDataModel.
			if ( targetRoot == null && sourceLinkedDataModel != null )
			{
				DataMartLinkedDataModel searchLinkedDataModel = sourceLinkedDataModel;

				while ( searchLinkedDataModel != null )
				{
					LinkedDataModel value = searchLinkedDataModel
							.getLinkedDataModel( searchLinkedDataModel
									.getRoot( ) );
					if ( value != null )
						return value;

					// search in the next level

					searchLinkedDataModel = searchLinkedDataModel.provider.sourceLinkedDataModel;
				}

				return null;
			}
			return linkedDataModel
					.getLinkedDataModel( linkedDataModel.getRoot( ) );
		}

		if ( element instanceof DataMartDataSet )
		{
			DataMartDataSet set = (DataMartDataSet) element;
			return set.getDataSet( set.getRoot( ) );
		}

		// Unreachable, since the constructor admits only the three types handled above.
		assert ( false );
		return null;
	}

	/**
	 * 
	 * @param target
	 *            provide the check in the target of the element.
	 * @return true if the found target is valid, false otherwise.
	 */

	protected boolean isValidTarget( DesignElement target )
	{
		// Only plain cubes and linked data models qualify. Their data mart variants and any data
		// set target always yield false.
		if ( ( target instanceof Cube && !( target instanceof DataMartCube ) )
				|| ( target instanceof LinkedDataModel && !( target instanceof DataMartLinkedDataModel ) ) )
			return true;

		return false;
	}
}
