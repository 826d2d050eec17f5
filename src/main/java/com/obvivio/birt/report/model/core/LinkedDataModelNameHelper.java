package com.obvivio.birt.report.model.core;

import com.obvivio.birt.report.model.elements.LinkedDataModel;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.namespace.AbstractNameHelper;
import org.eclipse.birt.report.model.core.namespace.ElementNameContext;
import org.eclipse.birt.report.model.core.namespace.INameContext;
import org.eclipse.birt.report.model.metadata.ElementDefn;

/**
 * The name helper of a linked data model: its alias data sets, categories and
 * category columns are named in the linked data model's own name spaces
 * (<code>dataset.ns</code>, <code>category.ns</code>,
 * <code>category.column.ns</code>).
 */

public class LinkedDataModelNameHelper extends AbstractNameHelper
{

	/**
	 * The linked data model that holds the name spaces.
	 */

	protected final LinkedDataModel linkedDataModel;

	/**
	 * Constructs the helper of the given linked data model.
	 * 
	 * @param linkedDataModel
	 *            the linked data model
	 */

	public LinkedDataModelNameHelper( LinkedDataModel linkedDataModel )
	{
		this.linkedDataModel = linkedDataModel;
	}

	/**
	 * Caches the name of the element in the name space that its definition
	 * names, as a copied linked data model does for its contents. Unique names
	 * made for the copy then avoid these names; the contents enter the name
	 * space itself when the copy is added to a module.
	 * 
	 * @param element
	 *            the element to add
	 */

	public void addElement( DesignElement element )
	{
		// The definition's name space ID picks which of the three name spaces receives the
		// element.
		String nameSpaceID = ( (ElementDefn) element.getDefn( ) )
				.getNameSpaceID( );
		// Only the helper's cached name space gets the element; the module's name space is left as
		// it is.
		getCachedNameSpace( nameSpaceID ).insert( element );
	}

	protected INameContext createNameContext( final String nameSpaceID )
	{
		// Every name space of this helper belongs to the linked data model, whatever its ID, so
		// names are kept apart per linked data model.
		return new ElementNameContext( ) {

			public DesignElement getElement( )
			{
				return linkedDataModel;
			}

			public String getNameSpaceID( )
			{
				return nameSpaceID;
			}
		};
	}

	public void addContentName( String namespace, String itemName )
	{
		// nothing to do since all elements are directly added to name
		// space.
	}

	public DesignElement getElement( )
	{
		return linkedDataModel;
	}
}
