package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartLinkedDataModelModel;
import com.obvivio.birt.report.model.elements.strategy.DataMartElementPropSearchStrategy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * Represents data mart linked data model. Its own bound properties will be
 * ignored. The data mart linked data model's properties will be mapped to the
 * referred data mart's linked data model.
 */

public class DataMartLinkedDataModel extends LinkedDataModel
		implements
			IDataMartLinkedDataModelModel
{
	/**
	 * Delegate for dynamic data mart linked data model.
	 */

	protected DataMartElementProvider provider = null;

	public DataMartLinkedDataModel( )
	{
		this( null );
	}

	/**
	 * 
	 * @param theName
	 *            the name of the element
	 */

	public DataMartLinkedDataModel( String theName )
	{
		super( theName );

		// Property searches go through the data mart strategy, which works with the provider
		// below. That is how this element's own bound properties are mapped to the referred model.
		cachedPropStrategy = DataMartElementPropSearchStrategy.getInstance( );

		// Every instance gets its own provider. baseClone replaces it with one that also knows the
		// element it was cloned from.
		provider = new DataMartElementProvider( this );
	}

	/**
	 * Applies the visitor deal with the given data mart linked data model
	 * element.
	 * 
	 * @param visitor
	 *            the visitor host
	 */

	public void apply( ElementVisitor visitor )
	{
		visitor.visitDataMartLinkedDataModel( this );
	}

	/**
	 * Returns the xml element name.
	 */

	public String getElementName( )
	{
		return "DataMartLinkedDataModel"; //$NON-NLS-1$
	}

	/**
	 * Returns the design element handle.
	 * 
	 * @return the handle
	 */

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	/**
	 * Returns the handle with the given module.
	 * 
	 * @param module
	 *            the module
	 * @return the handle
	 */

	public DataMartLinkedDataModelHandle handle( Module module )
	{
		if ( handle == null )
			handle = new DataMartLinkedDataModelHandle( module, this );
		return (DataMartLinkedDataModelHandle) handle;
	}

	/**
	 * Gets the linked data model in the data mart of the given data source with
	 * the given name.
	 * 
	 * @param module
	 *            the root of the element
	 * @return the linked data model with the given name in the data mart of the
	 *         given data source
	 */

	public LinkedDataModel getLinkedDataModel( Module module )
	{
		// Returns null when dataSource is not a DataMartDataSource, the data mart cannot be
		// loaded, dataObject is unset, or the found element is not a LinkedDataModel.
		DesignElement target = getReferenceProperty( module,
				"dataSource" ); //$NON-NLS-1$
		if ( !( target instanceof DataMartDataSource ) )
			return null;

		DataMartDataSource dataSource = (DataMartDataSource) target;

		DataMart datamart = null;
		try
		{
			// A BirtException while loading the data mart is treated like a missing data mart, and
			// the method returns null.
			datamart = dataSource.getDataMart( module );
		}
		catch ( BirtException e )
		{
		}

		if ( datamart == null )
			return null;

		String linkedDataModelName = getStringProperty( module,
				"dataObject" ); //$NON-NLS-1$
		if ( linkedDataModelName == null )
			return null;

		DesignElement element = datamart
				.findLinkedDataModel( linkedDataModelName );

		if ( element instanceof LinkedDataModel )
			return (LinkedDataModel) element;
		return null;
	}

	/**
	 * Returns the property definition with the given name
	 * 
	 * @param propName
	 *            the property name
	 * @return the corresponding property definition if found, <code>null</code>
	 *         otherwise
	 */

	public ElementPropertyDefn getPropertyDefn( String propName )
	{
		return provider.getPropertyDefn( propName );
	}

	/**
	 * 
	 * @return return all the properties that is visible.
	 */

	public List<IElementPropertyDefn> getPropertyDefns( )
	{
		return provider.getPropertyDefns( );
	}

	/**
	 * Returns the element that will be dynamically extended.
	 * 
	 * @param module
	 *            the design module
	 * @return the element that will be extended.
	 */
	public DesignElement getDynamicExtendsElement( Module module )
	{
		// Extends the linked data model found in the data mart when there is one. Otherwise it
		// falls back to the inherited lookup.
		LinkedDataModel linkedDataModel = getLinkedDataModel( module );
		if ( linkedDataModel != null )
			return linkedDataModel;
		return super.getDynamicExtendsElement( module );
	}

	/**
	 * Copies all data in this object to the cloned object.
	 * 
	 * @return cloned object
	 * @exception CloneNotSupportedException
	 */

	protected Object baseClone( ) throws CloneNotSupportedException
	{
		DataMartLinkedDataModel clonedElement = (DataMartLinkedDataModel) super.baseClone( );

		// The clone may not be in a module yet. Passing this element as the source lets the
		// clone's target lookup walk back to this element's references until the clone has a root.
		clonedElement.provider = new DataMartElementProvider( clonedElement,
				this );
		// The clone's root may still be null at this point.
		clonedElement.provider.updateLayout( clonedElement.getRoot( ) );

		return clonedElement;
	}

	/**
	 * Return all data model elements which can be contained in this linked Data
	 * model.
	 * 
	 * @return all the elements that can be contained in this data mart linked
	 *         data model.
	 */

	public List<IElementPropertyDefn> getContents( )
	{
		// The provider list also holds the target's and user properties. Only element-type
		// definitions are kept here.
		List<IElementPropertyDefn> tmpDefns = provider.getPropertyDefns( );
		List<IElementPropertyDefn> retDefns = new ArrayList<IElementPropertyDefn>( );

		for ( int i = 0; i < tmpDefns.size( ); i++ )
		{
			ElementPropertyDefn tmpDefn = (ElementPropertyDefn) tmpDefns.get( i );
			if ( tmpDefn.isElementType( ) )
				retDefns.add( tmpDefn );
		}

		return retDefns;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.birt.report.model.core.DesignElement#getLocalProperty(org.
	 * eclipse.birt.report.model.core.Module,
	 * org.eclipse.birt.report.model.metadata.ElementPropertyDefn)
	 */

	public Object getLocalProperty( Module module, ElementPropertyDefn prop )
	{
		assert prop != null;
		// element-type properties are layout properties, which are resolved by the provider
		if ( prop.getTypeCode( ) != IPropertyType.ELEMENT_TYPE )
			return super.getLocalProperty( module, prop );
		return provider.getLayoutProperty( module, prop );
	}

	/**
	 * Set a property on this element. Note: the element must have already been
	 * made into a child element.
	 * 
	 * @param prop
	 *            property definition
	 * @param value
	 *            the value to set
	 * 
	 */

	public void setProperty( ElementPropertyDefn prop, Object value )
	{
		assert prop != null;
		// Write counterpart of getLocalProperty. Properties with this type code are stored through
		// the provider, not locally.
		if ( prop.getTypeCode( ) == IPropertyType.ELEMENT_TYPE )
			provider.setLayoutProperty( prop, value );
		else
			super.setProperty( prop, value );
	}

	/**
	 * Updates all the layout information for properties with the source object,
	 * excluding the parent property.
	 * 
	 * @param module
	 *            the design tree
	 */

	public void updateLayout( Module module )
	{
		provider.updateLayout( module );
	}

	/**
	 * @return true if the property layout is bound with layout element.
	 */

	public boolean isBoundWithLayout( ElementPropertyDefn propDefn )
	{
		if ( propDefn == null )
			return false;

		String propName = propDefn.getName( );

		// These are exactly the two properties getLinkedDataModel reads to locate the referred
		// model.
		if ( "dataObject".equals( propName ) //$NON-NLS-1$
				|| "dataSource".equals( propName ) ) //$NON-NLS-1$
			return true;

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.eclipse.birt.report.model.core.ReferenceableElement#
	 * canDynamicExtends()
	 */
	public boolean canDynamicExtends( )
	{
		// Always true. getDynamicExtendsElement decides which element is actually extended.
		return true;
	}

	public DesignElement findLocalElement( String name, IElementDefn type )
	{
		return provider.findLocalElement( name, type );
	}
}
