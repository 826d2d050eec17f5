package org.eclipse.birt.report.model.core.namespace;

import com.obvivio.birt.report.model.elements.LinkedDataModel;

import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.Library;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.ElementRefValue;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.eclipse.birt.report.model.metadata.PropertyDefn;

/**
 * Defines the name context that resolves references inside linked data
 * models.
 */

public class LinkedDataModelModuleNameContext extends GeneralModuleNameContext {

	/**
	 * Looked up once when the class loads; every resolve call compares target types against this
	 * alias data set definition.
	 */
	private static final IElementDefn ALIAS_DATA_SET_DEFN = MetaDataDictionary
			.getInstance( ).getElement( "AliasDataSet" ); //$NON-NLS-1$

	/**
	 * Constructs the name context.
	 * 
	 * @param root
	 * @param nameSpaceID
	 */

	LinkedDataModelModuleNameContext( Module root, String nameSpaceID )
	{
		super( root, nameSpaceID );
	}

	/**
	 * Resolves a reference in the referenced name space to a element in this
	 * name space. If the target is not a linked data model and the focus lies
	 * in a linked data model, the element is looked up in that linked data
	 * model; otherwise the general resolution is used.
	 * 
	 * @param focus
	 *            The element which contains the property referreing to a design
	 *            element.
	 * @param element
	 *            the element in the referenced name space to find the
	 *            corresponding element in this name space
	 * @param propDefn
	 *            the property to set
	 * @param elementDefn
	 *            indicates the specific target element type. may be
	 *            <code>null</code> if just to use the property-specified target
	 *            element type.
	 * 
	 * @return the corresponding ElementRefValue reference to an element in this
	 *         name space. null if resolution failed.
	 */

	public ElementRefValue resolve( DesignElement focus, DesignElement element, PropertyDefn propDefn,
			ElementDefn elementDefn )
	{
		if ( element == null )
			return null;

		// An explicit element definition takes priority over the target type declared by the
		// property; both may be null.
		ElementDefn targetDefn = getTargetDefn( propDefn, elementDefn );

		// With no target type, or a target that is itself a linked data model, nothing can be
		// looked up inside a linked data model, so the general rules apply.
		if ( targetDefn == null || isLinkedDataModelReferred( targetDefn ))
		{
			return super.resolve( focus, element, propDefn, elementDefn );
		}
		targetDefn.getNameSpaceID( );
		// default is report design

		String namespace = null;
		// The namespace is taken only from a library root; for a report design it stays null, and
		// the result is an unqualified reference.
		Module root = element.getRoot( );
		if ( root instanceof Library )
			namespace = root.getNamespace();

		String name = element.getName( );

		// find the linked data model in which focus is defined, if
		// the focus has dynamic find it first then other element

		if ( focus != null && focus.canDynamicExtends( ) )
		{
			// A focus that can extend dynamically but whose parent model is not yet found gets an
			// unresolved reference by name instead of falling back to the general lookup.
			LinkedDataModel referredLinkedDataModel = (LinkedDataModel) focus
					.getDynamicExtendsElement( focus.getRoot( ) );

			if ( referredLinkedDataModel == null )
			{
				return new ElementRefValue( namespace, name );
			}
		}
		
		
		// Walks up from the focus, so a focus outside any linked data model uses general
		// resolution.
		LinkedDataModel linkedDataModel = findTarget( focus );
		if ( linkedDataModel == null )
		{
			return super.resolve( focus, element, propDefn, elementDefn );
		}
		// In an extending linked data model the name is looked up only among its local elements.
		// If none matches, an unresolved name reference is still returned, never the general
		// lookup.
		if ( linkedDataModel.canDynamicExtends( ) )
		{
			LinkedDataModel referredLinkedDataModel = (LinkedDataModel) linkedDataModel
					.getDynamicExtendsElement( linkedDataModel.getRoot( ) );
			if ( referredLinkedDataModel == null )
			{
				return new ElementRefValue( namespace, name );
			}

			DesignElement retElement = linkedDataModel.findLocalElement( name,
					targetDefn );
			if ( retElement != null )
			{
				return new ElementRefValue( namespace, retElement );
			}
			return new ElementRefValue( namespace, name );
		}

		// Alias data sets are matched only inside the enclosing linked data model. Any other
		// target type uses general resolution.
		if ( targetDefn.isKindOf( ALIAS_DATA_SET_DEFN ) )
		{
			String localName = name;
			// A namespace from a library applies only when the linked data model sits in that same
			// library. Otherwise the reference crosses modules and needs the general lookup.
			if ( namespace != null )
			{
				Module modelRoot = linkedDataModel.getRoot( );
				if ( !( modelRoot instanceof Library ) )
					return super.resolve( focus, element, propDefn,
							elementDefn );
				
				if( !namespace.equals( ( (Library) modelRoot ).getNamespace( ) ) )
					return super.resolve( focus, element, propDefn,
							elementDefn );
				
				
			}
			// select aliasdataset both from share and private aliasdataset
			// matched by namespace.
			localName = name;

			DesignElement retElement = linkedDataModel.findLocalElement( localName,
					targetDefn );
			if ( retElement != null )
			{
				return new ElementRefValue( namespace, retElement );
			}
			
			
			// A miss still yields a named but unresolved reference, so it can be resolved later
			// instead of failing now.
			return new ElementRefValue( namespace, name );			
		}
		
		return super.resolve( focus, element, propDefn, elementDefn );
	}

	/**
	 * Resolves the name space for a module.
	 * 
	 * @param focus
	 *            The element which contains the property referreing to a design
	 *            element.
	 * @param elementName
	 *            the name of the element in the referenced name space, need
	 *            resolve in this name space
	 * @param propDefn
	 *            the property to set
	 * @param elementDefn
	 *            indicates the specific target element type. may be
	 *            <code>null</code> if just to use the property-specified target
	 *            element type.
	 * 
	 * @return the corresponding ElementRefValue reference to an element in this
	 *         name space. null if resolution failed.
	 */

	public ElementRefValue resolve( DesignElement focus, String elementName, PropertyDefn propDefn,
			ElementDefn elementDefn )
	{
		// Blank or null names cannot name an element, so resolution fails at once with null.
		if ( StringUtil.isBlank( elementName ) )
			return null;

		ElementDefn targetDefn = getTargetDefn( propDefn, elementDefn );

		if ( targetDefn == null || isLinkedDataModelReferred(targetDefn) )
		{
			return super.resolve( focus, elementName, propDefn, elementDefn );
		}
		
		targetDefn.getNameSpaceID( );

		// split a library-qualified name into its name space and simple name.

		String name = StringUtil.extractName( elementName );

		// default is report design

		String nameSpace = StringUtil.extractNamespace( elementName );

		// Follows the same order as the element overload: first the focus's own dynamic parent,
		// then the enclosing linked data model.
		if ( focus != null && focus.canDynamicExtends( ) )
		{
			LinkedDataModel referredLinkedDataModel = (LinkedDataModel) focus
					.getDynamicExtendsElement( focus.getRoot( ) );

			if ( referredLinkedDataModel == null )
			{
				return new ElementRefValue( nameSpace, name );
			}
		}

		LinkedDataModel linkedDataModel = findTarget( focus );
		if ( linkedDataModel == null )
		{
			return super.resolve( focus, elementName, propDefn, elementDefn );
		}

		// A name that cannot be found locally becomes an unresolved reference, the same as in the
		// element overload.
		if ( linkedDataModel.canDynamicExtends( ) )
		{
			LinkedDataModel referredLinkedDataModel = (LinkedDataModel) linkedDataModel
					.getDynamicExtendsElement( linkedDataModel.getRoot( ) );
			if ( referredLinkedDataModel == null )
			{
				return new ElementRefValue( nameSpace, name );
			}

			DesignElement retElement = linkedDataModel.findLocalElement( name,
					targetDefn );
			if ( retElement != null )
			{
				return new ElementRefValue( nameSpace, retElement );
			}
			return new ElementRefValue( nameSpace, name );
		}

		if ( targetDefn.isKindOf( ALIAS_DATA_SET_DEFN ) )
		{
			String localName = elementName;
			if ( nameSpace != null )
			{
				Module modelRoot = linkedDataModel.getRoot( );
				if ( !( modelRoot instanceof Library ) )
					return super.resolve( focus, elementName, propDefn,
							elementDefn );

				if ( !nameSpace.equals( ( (Library) modelRoot ).getNamespace( ) ) )
					return super.resolve( focus, elementName, propDefn,
							elementDefn );
			}
			localName = name;
			DesignElement retElement = linkedDataModel.findLocalElement( localName,
					targetDefn );
			if ( retElement != null )
			{
				return new ElementRefValue( nameSpace, retElement );
			}

			return new ElementRefValue( nameSpace, name );
		}
		
		return super.resolve( focus, elementName, propDefn, elementDefn );		
	}

	
	/**
	 * Checks whether the element definition is kind of LinkedDataModel.
	 * 
	 * @param targetDefn
	 *            element definition to check
	 * @return true if it's kind of LinkedDataModel.
	 */

	private boolean isLinkedDataModelReferred(	IElementDefn targetDefn )
	{
		// Callers check for null first; the definition lookup below expects a real definition.
		assert targetDefn != null;

		// The definition is looked up by name on every call, so any subtype of linked data model
		// also counts.
		if ( targetDefn.isKindOf( MetaDataDictionary.getInstance( )
				.getElement( 
						"LinkedDataModel" ) ) ) //$NON-NLS-1$
		{
			return true;
		}
		return false;
	}

	/**
	 * Finds the linked data model that is the focus itself or contains it.
	 * 
	 * @param focus
	 *            the element to start the search from
	 * 
	 * @return the linked data model, or null if none is found
	 */

	
	private LinkedDataModel findTarget( DesignElement focus )
	{
		if( focus == null )
			return null;
		// Starts at the focus itself, so a focus that is a linked data model is returned as is.
		DesignElement element = focus;
		while( element != null )
		{
			if( element instanceof LinkedDataModel)
			{
				return (LinkedDataModel)element;
			}
			element = element.getContainer( );
		}
		return null;		
	}


	
	/**
	 * Get element definition of target element definition. First choose
	 * <code>elementDefn</code> if it is specified, otherwise choose the target
	 * element type from <code>propDefn</code>. Be aware, may not have a
	 * element definition if both of <code>propDefn</code> and
	 * <code>elementDefn</code> are <code>null</code>. In such cases, return
	 * <code>null</code>
	 * 
	 * @param propDefn
	 *            property definition
	 * @param elementDefn
	 *            element definition
	 * 
	 * @return the target element definition
	 */

	private ElementDefn getTargetDefn( PropertyDefn propDefn, ElementDefn elementDefn )
	{
		if ( elementDefn != null )
			return elementDefn;

		// The property's target type is cast to ElementDefn, so the property is expected to
		// declare a concrete metadata definition.
		return (ElementDefn) ( propDefn == null ? null : propDefn
				.getTargetElementType( ) );
	}
}
