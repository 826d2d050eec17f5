package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.core.LinkedDataModelNameHelper;
import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelModel;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.NameSpace;
import org.eclipse.birt.report.model.core.ReferenceableElement;
import org.eclipse.birt.report.model.core.namespace.INameContainer;
import org.eclipse.birt.report.model.core.namespace.INameHelper;
import org.eclipse.birt.report.model.core.namespace.NameExecutor;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.elements.strategy.CopyPolicy;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * Represents the linked data model element. It keeps its own name spaces for
 * alias data sets, categories and category columns.
 */

public class LinkedDataModel extends ReferenceableElement
		implements
			ILinkedDataModelModel,
			INameContainer
{
	/**
	 * Each contained element is registered in one of these three name spaces. findLocalElement
	 * chooses the space from the element definition's name space ID.
	 */
	public static final String ALIAS_DATASET_NAME_SPACE = "dataset.ns"; //$NON-NLS-1$

	public static final String CATEGORY_NAME_SPACE = "category.ns"; //$NON-NLS-1$

	public static final String CATEGORY_COLUMN_NAME_SPACE = "category.column.ns"; //$NON-NLS-1$

	protected INameHelper nameHelper = null;

	/**
	 * Constructs the LinkedDataModel with an empty name.
	 */

	public LinkedDataModel( )
	{
		// Both constructors create a helper bound to this element. doClone replaces it with one
		// bound to the clone.
		this.nameHelper = new LinkedDataModelNameHelper( this );
	}

	/**
	 * Constructs the LinkedDataModel with the specific name.
	 * 
	 * @param theName
	 *            the specified name
	 */

	public LinkedDataModel( String theName )
	{
		super( theName );
		this.nameHelper = new LinkedDataModelNameHelper( this );
	}

	/**
	 * Applies the visitor deal with the given linked data model element.
	 * 
	 * @param visitor
	 *            the visitor host
	 */

	public void apply( ElementVisitor visitor )
	{
		visitor.visitLinkedDataModel( this );
	}

	/**
	 * Returns the xml element name.
	 */

	public String getElementName( )
	{
		return "LinkedDataModel"; //$NON-NLS-1$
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
	 * Returns the handle.
	 * 
	 * @param theModule
	 *            module
	 * @return the handle of the linked data model.
	 */

	public LinkedDataModelHandle handle( Module theModule )
	{
		if ( handle == null )
			handle = new LinkedDataModelHandle( theModule, this );
		return (LinkedDataModelHandle) handle;
	}

	/**
	 * @return the name space helper.
	 */

	public INameHelper getNameHelper( )
	{
		return nameHelper;
	}

	/**
	 * Makes a unique name of the object in container
	 * 
	 * @param element
	 *            the element to rename
	 * 
	 */

	public void makeUniqueName( DesignElement element )
	{
		NameExecutor executor = new NameExecutor( getRoot( ), this, element );
		executor.makeUniqueName( );
	}

	/**
	 * Renames the element. Used to maintain referential integrity: Renames the
	 * element with given new name. If there is a conflict with the new name,
	 * make it unique.
	 * 
	 * @param element
	 *            the element to rename
	 */

	public void rename( DesignElement element )
	{
		new NameExecutor( getRoot( ), this, element ).rename( );
	}

	/**
	 * Sets the name of this object.
	 * 
	 * @param newName
	 *            the new name
	 * 
	 */
	public void setName( String newName )
	{
		super.setName( newName );

		// A data mart variant's contents come from the referred model, so there are no local
		// references to re-point.
		if ( this instanceof DataMartLinkedDataModel )
			return;

		List<DesignElement> aliasDataSets = (List) getLocalProperty( null,
				"aliasDataSets" ); //$NON-NLS-1$
		// Without alias data sets nothing can be re-pointed, and column links are skipped as well.
		if ( aliasDataSets == null || aliasDataSets.isEmpty( ) )
			return;

		List<DesignElement> categories = (List) getLocalProperty( null,
				"categories" ); //$NON-NLS-1$
		if ( categories != null && !categories.isEmpty( ) )
		{
			// reset the category column's alias data set reference.

			for ( int i = 0; i < categories.size( ); i++ )
			{
				DesignElement category = categories.get( i );

				List<DesignElement> categoryColumns = (List) category
						.getLocalProperty( null, "categoryColumns" ); //$NON-NLS-1$

				if ( categoryColumns == null || categoryColumns.size( ) <= 0 )
					continue;

				for ( DesignElement categoryColumn : categoryColumns )
				{
					ElementRefValue ref = (ElementRefValue) categoryColumn
							.getProperty( null, "aliasDataSet" ); //$NON-NLS-1$

					if ( ref == null )
						continue;

					String refAliasDsName = ref.getName( );
					if ( refAliasDsName == null )
						continue;

					// References may be qualified with "/". Only the last segment is matched, so
					// "oldModel/sales" resolves to "sales".
					int index = refAliasDsName.lastIndexOf( "/" ); //$NON-NLS-1$
					String resolveName = ( index == -1 ) ? refAliasDsName
							: refAliasDsName.substring( index + 1 );

					for ( DesignElement aliasDs : aliasDataSets )
					{
						// Matches by local name, then stores the alias data set's full name as the
						// new reference. The first match ends the search for this column.
						if ( aliasDs.getName( ).equals( resolveName ) )
						{
							ElementPropertyDefn prop = categoryColumn
									.getPropertyDefn( "aliasDataSet" ); //$NON-NLS-1$

							categoryColumn
									.setProperty( prop, new ElementRefValue(
											null, aliasDs.getFullName( ) ) );

							break;
						}
					}
				}
			}
		}

		// reset the column link's alias data set.

		List<DesignElement> columnLinks = (List) getLocalProperty( null,
				"columnLinks" ); //$NON-NLS-1$
		if ( columnLinks == null || columnLinks.isEmpty( ) )
			return;

		for ( DesignElement columnLink : columnLinks )
		{
			ElementRefValue leftRef = (ElementRefValue) columnLink.getProperty(
					null, "leftAliasDataSet" ); //$NON-NLS-1$

			ElementRefValue rightRef = (ElementRefValue) columnLink
					.getProperty( null, "rightAliasDataSet" ); //$NON-NLS-1$

			if ( leftRef == null || rightRef == null )
				continue;

			String leftRefAliasName = leftRef.getName( );
			String rightRefAliasName = rightRef.getName( );

			if ( leftRefAliasName == null || rightRefAliasName == null )
				continue;

			int index = leftRefAliasName.lastIndexOf( "/" ); //$NON-NLS-1$
			String resolveLeftName = ( index == -1 ) ? leftRefAliasName
					: leftRefAliasName.substring( index + 1 );
			index = rightRefAliasName.lastIndexOf( "/" ); //$NON-NLS-1$
			String resolveRightName = ( index ) == -1 ? rightRefAliasName
					: rightRefAliasName.substring( index + 1 );

			// Each side is tested against every alias data set. A link whose two sides name the
			// same alias has both sides rewritten.
			for ( DesignElement aliasDs : aliasDataSets )
			{
				if ( aliasDs.getName( ).equals( resolveLeftName ) )
				{
					ElementPropertyDefn prop = columnLink
							.getPropertyDefn( "leftAliasDataSet" ); //$NON-NLS-1$

					columnLink.setProperty( prop, new ElementRefValue( null,
							aliasDs.getFullName( ) ) );
				}

				if ( aliasDs.getName( ).equals( resolveRightName ) )
				{
					ElementPropertyDefn prop = columnLink
							.getPropertyDefn( "rightAliasDataSet" ); //$NON-NLS-1$

					columnLink.setProperty( prop, new ElementRefValue( null,
							aliasDs.getFullName( ) ) );
				}
			}
		}
	}

	/**
	 * Copies all data in this object to the cloned object.
	 * 
	 * @param policy
	 *            the copy policy
	 * @return cloned object
	 * @exception CloneNotSupportedException
	 */

	public Object doClone( CopyPolicy policy )
			throws CloneNotSupportedException
	{
		DesignElement element = (DesignElement) super.doClone( policy );
		LinkedDataModel clonedLinkedDataModel = (LinkedDataModel) element;

		// re-build the name holder for each element name space.

		LinkedDataModelNameHelper nHelper = new LinkedDataModelNameHelper(
				clonedLinkedDataModel );
		// A fresh helper bound to the clone. Names are then registered from the clone's own
		// children, not from the source element.
		clonedLinkedDataModel.nameHelper = nHelper;

		List<DesignElement> categories = (List) clonedLinkedDataModel
				.getLocalProperty( null, "categories" ); //$NON-NLS-1$
		if ( categories != null && !categories.isEmpty( ) )
		{
			// Categories are registered first, then each category's columns, then alias data sets.
			addElementNames( categories, nHelper );

			for ( int i = 0; i < categories.size( ); i++ )
			{
				DesignElement category = categories.get( i );

				List<DesignElement> categoryColumns = (List) category
						.getLocalProperty( null, "categoryColumns" ); //$NON-NLS-1$

				// categoryColumns may be null. addElementNames ignores null and empty lists.
				addElementNames( categoryColumns, nHelper );
			}
		}

		List<DesignElement> aliasDataSets = (List) clonedLinkedDataModel
				.getLocalProperty( null, "aliasDataSets" ); //$NON-NLS-1$

		if ( aliasDataSets != null && !aliasDataSets.isEmpty( ) )
		{
			addElementNames( aliasDataSets, nHelper );
		}

		return element;
	}

	/**
	 * Adds all the named elements into the name helper.
	 * 
	 * @param elements
	 *            the elements to add
	 * @param nameHelper
	 *            the name helper
	 */

	private void addElementNames( List<DesignElement> elements,
			LinkedDataModelNameHelper nameHelper )
	{
		if ( elements == null || elements.isEmpty( ) )
			return;

		for ( int i = 0; i < elements.size( ); i++ )
		{
			DesignElement element = elements.get( i );

			// Unnamed elements are skipped and never enter a name space.
			if ( element.getName( ) != null )
			{
				nameHelper.addElement( element );
			}
		}
	}

	/**
	 * Looks up element definitions by the name space ID.
	 * 
	 * @param name
	 *            the element name.
	 * @param type
	 *            the element definition whose name space is searched.
	 * @return an element found in the defined name space.
	 */

	public DesignElement findLocalElement( String name, IElementDefn type )
	{
		// A blank name or a null type finds nothing.
		if ( StringUtil.isBlank( name ) || type == null )
			return null;

		// get the right name space from the property definition and find the
		// element.

		ElementDefn targetDefn = (ElementDefn) type;
		String nameSpaceID = targetDefn.getNameSpaceID( );
		NameSpace tmpNS = nameHelper.getNameSpace( nameSpaceID );

		return tmpNS.getElement( name );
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
		// default does nothing.
	}

	/**
	 * @return true if the property layout is bound with layout element.
	 */

	public boolean isBoundWithLayout( ElementPropertyDefn propDefn )
	{
		// The base model binds no property to a layout. DataMartLinkedDataModel overrides this.
		return false;
	}
}
