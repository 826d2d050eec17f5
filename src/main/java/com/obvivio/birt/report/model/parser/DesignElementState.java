package com.obvivio.birt.report.model.parser;

import org.eclipse.birt.report.model.api.command.NameException;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.api.metadata.MetaDataConstants;
import org.eclipse.birt.report.model.api.metadata.PropertyValueException;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.NameSpace;
import org.eclipse.birt.report.model.core.namespace.INameContainer;
import org.eclipse.birt.report.model.core.namespace.INameHelper;
import org.eclipse.birt.report.model.core.namespace.NameExecutor;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;
import org.eclipse.birt.report.model.metadata.ElementRefValue;
import org.eclipse.birt.report.model.metadata.NameConfig;
import org.eclipse.birt.report.model.parser.DesignParseState;
import org.eclipse.birt.report.model.parser.DesignParserException;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.util.XMLParserException;
import org.xml.sax.Attributes;

/**
 * Base state for an element added to a named property of its container. Subclasses supply the
 * element through createElement.
 */
public abstract class DesignElementState extends DesignParseState
{

	protected Module module;
	protected DesignElement container;
	protected String propName;

	protected DesignElement element;

	public DesignElementState( ModuleParserHandler theHandler,
			DesignElement theContainer, String theProp )
	{
		super( theHandler );
		module = theHandler.getModule( );
		container = theContainer;
		propName = theProp;
	}

	/**
	 * Creates the element lazily on first access, so parseAttrs and any earlier caller share one
	 * instance.
	 */
	public DesignElement getElement( )
	{
		if ( element == null )
			element = createElement( );
		return element;
	}

	abstract protected DesignElement createElement( );

	/**
	 * The order matters. The name is set before the element is added, so the namespace check sees
	 * it. The ID and line number come after the element is placed.
	 */
	public void parseAttrs( Attributes attrs ) throws XMLParserException
	{
		DesignElement element = getElement( );

		String elementName = attrs.getValue( "name" ); //$NON-NLS-1$
		elementName = StringUtil.trimString( elementName );

		ElementPropertyDefn nameprop = element.getPropertyDefn( "name" ); //$NON-NLS-1$
		// A name on an element type without a name property only raises a warning, and the name is
		// dropped.
		if ( elementName != null && nameprop == null )
		{
			handler.getErrorHandler( ).semanticWarning( new NameException(
					element, elementName, NameException.DESIGN_EXCEPTION_NAME_FORBIDDEN ) );
		}

		if ( nameprop != null && elementName != null )
		{
			element.setName( elementName );
		}

		// Without both a container and a property name, the element stays detached and outside any
		// namespace but still gets an ID.
		if ( container != null && propName != null )
		{
			container.add( module, element, propName );
			addToNamespace( module, container, propName, element );
		}

		initElementID( attrs, element );
		addElementID( module, element );

		markLineNumber( element );
	}

	/**
	 * Adds the element to its name space if it is managed by a name space.
	 * 
	 * @param module
	 *            the module to resolve.
	 */

	protected void addToNamespace( Module module, DesignElement container,
			String prop, DesignElement content )
	{
		// Only namespace-managed elements are checked. An unnamed element is never inserted. A
		// name that maps to another element reports a duplicate and is not inserted. The same
		// element found again is not a duplicate.
		if ( !content.isManagedByNameSpace( ) )
			return;

		String name = content.getName( );
		ElementDefn eDefn = (ElementDefn) content.getDefn( );
		int option = eDefn.getNameOption( );

		if ( name == null )
		{
			if ( option == MetaDataConstants.REQUIRED_NAME )
				handler.getErrorHandler( ).semanticError( new NameException(
						content, null,
						NameException.DESIGN_EXCEPTION_NAME_REQUIRED ) );
		}
		else
		{
			NameExecutor nameHandler = new NameExecutor( module,
					new ContainerContext( container, prop ), content );
			INameHelper helper = nameHandler.getNameHelper( );
			if ( helper != null )
			{
				NameSpace ns = nameHandler.getNameSpace( );
				DesignElement existElement = ns.getElement( name );
				if ( existElement != null && existElement != content )
				{
					handler.getErrorHandler( ).semanticError(
							new NameException( content, name,
									NameException.DESIGN_EXCEPTION_DUPLICATE ) );
					return;
				}
				ns.insert( content );
			}
		}
	}

	/**
	 * Parses the specified attribute as a property of the this.element.
	 * 
	 * @param attrs
	 *            attributes of the element.
	 * @param attrName
	 *            name of the attribute of the element.
	 * @param elem
	 *            design element
	 * @param propName
	 *            property name
	 * @throws XMLParserException
	 */

	protected void parseProperty( Attributes attrs, String attrName,
			DesignElement elem, String propName ) throws XMLParserException
	{
		// A missing attribute leaves the property untouched. An undefined property aborts parsing.
		// An invalid value is reported as a semantic error and parsing continues.
		String sValue = attrs.getValue( attrName );
		sValue = StringUtil.trimString( sValue );
		if ( sValue != null )
		{
			ElementPropertyDefn pd = elem.getPropertyDefn( propName );
			if ( pd == null )
			{
				DesignParserException e = new DesignParserException(
						new String[]{propName},
						DesignParserException.DESIGN_EXCEPTION_UNDEFINED_PROPERTY );
				throw new XMLParserException( e );
			}

			try
			{
				setProperty( elem, pd, sValue );
			}
			catch ( PropertyValueException ex )
			{
				handler.getErrorHandler( ).semanticError( ex );
			}
		}
	}

	private void setProperty( DesignElement elem, ElementPropertyDefn propDefn,
			String sValue ) throws PropertyValueException
	{
		// Resolve element XML name or ID.

		if ( propDefn.getType( ).getTypeCode( ) == IPropertyType.ELEMENT_REF_TYPE )
		{
			// References are resolved from this state's container, not from elem's own container.
			Object value = resolveElement( container, propDefn
					.getTargetElementType( ), sValue );
			elem.setProperty( propDefn, value );
		}
		else
		{
			Object value = propDefn.validateXml( module, elem, sValue );
			elem.setProperty( propDefn, value );
		}
	}

	/**
	 * Resolves a forward element reference by XML name.
	 * 
	 * @param container
	 *            the parent element that holds the forward reference
	 * @param targetType
	 *            the element type that is expected
	 * @param refName
	 *            the XML name of the referenced element
	 * 
	 * @return the element value. If the element is resolved, it holds the
	 *         element. Otherwise only keep the name.
	 */

	private ElementRefValue resolveElement( DesignElement container,
			IElementDefn targetType, String refName )
	{
		// look for the name space for the target element

		DesignElement refElement = null;

		// Without a container, or when no element has the name yet, the value keeps only the name,
		// as for a forward reference.
		if ( container != null )
		{
			NameSpace ns = getNameSpace( container, targetType );
			if ( ns != null )
			{
				refElement = ns.getElement( refName );

				if ( refElement != null )
					return new ElementRefValue( null, refElement );
			}
		}

		return new ElementRefValue( null, refName );
	}

	/**
	 * Looks for the name space for the target element.
	 * 
	 * @param container
	 *            the element container
	 * @param targetType
	 *            the definition of the target element
	 * @return the name space for the target element; null if not found
	 */

	private NameSpace getNameSpace( DesignElement container,
			IElementDefn targetType )
	{
		// Walks up the container chain to the first container whose definition is the target's
		// name container and that implements INameContainer. Returns null at the top of the chain
		// or when the target has no NameConfig.
		if ( container == null )
			return null;

		NameConfig nameConfig = ( (ElementDefn) targetType ).getNameConfig( );
		if ( nameConfig == null )
			return null;

		// if the element which has name option is the container, find
		// in the name helper

		if ( ( container.getDefn( ) == nameConfig.getNameContainer( ) )
				&& ( container instanceof INameContainer ) )
		{
			return ( (INameContainer) container ).getNameHelper( )
					.getNameSpace( nameConfig.getNameSpaceID( ) );
		}
		// look for its parent

		return getNameSpace( container.getContainer( ), targetType );
	}

}
