package org.eclipse.birt.report.model.api;

import java.util.List;

import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyDefn;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;
import org.eclipse.birt.report.model.util.PropertyHandleHelper;

/**
 * Encloses a property of any element.
 * <p>
 * A property can be a simple property with a string or number value, a list
 * property, or a structure list property. Clients typically access properties
 * through one of the fine grained methods found in <code>ReportItemHandle</code>
 * , <code>ReportElementHandle</code>, etc. But, many clients exist that are better
 * of working at this lower level interface.
 * 
 */

public class PropertyHandle extends PropertyHandleImpl
{

	/**
	 * Constructor for simple and list value properties.
	 * 
	 * @param element
	 *            the element whose property this represents
	 * @param propName
	 *            the name of the property of the element this represents
	 */

	public PropertyHandle( DesignElementHandle element, String propName )
	{
		super( element, propName );
	}

	/**
	 * Constructs a handle for a list value property element. Normally, clients
	 * never use this method directly.
	 * 
	 * @param element
	 *            the element whose property this represents
	 * @param prop
	 *            the property of the element this represents
	 */

	public PropertyHandle( DesignElementHandle element,
			ElementPropertyDefn prop )
	{
		super( element, prop );
	}
	
	/**
	 * A property is read-only when its module is read-only or its definition marks it so. Only
	 * when neither applies does the context helper decide, so the helper can add a restriction but
	 * never lift one.
	 */
	public boolean isReadOnly( )
	{
		boolean isReadOnly = false;
		Module root = getElementHandle( ).getModule( );
		assert root != null;
		if ( root.isReadOnly( ) )
			isReadOnly = true;
		else
		{
			// Depending on the value type, read only information is fetched
			// either from the element definition or from the property definition.
			
			switch ( propDefn.getValueType( ) )
	        {
	            // Value types 0, 2 and 4 are looked up by name on the element definition, and type
	            // 3 on the property definition. Any other value type leaves the flag false at this
	            // stage.
	            case IPropertyDefn.SYSTEM_PROPERTY :
	            case IPropertyDefn.EXTENSION_PROPERTY :
	            case IPropertyDefn.ODA_PROPERTY :
	            {
					IElementDefn elementDefn = getElementHandle( ).getDefn( );
	                if ( elementDefn.isPropertyReadOnly( propDefn.getName( ) ) )
						isReadOnly = true;
	            }
	            break;
	            case IPropertyDefn.EXTENSION_MODEL_PROPERTY :
	            {
					if ( propDefn.isReadOnly( ) )
						isReadOnly = true;
	            }
	            break;   
	        }
		}
		
		if (isReadOnly)
		{
			return true;
		}
		
		return PropertyHandleHelper.getInstance()
				.isReadOnlyInContext(this);
	}
	
	/**
	 * Types 1 and 3 take visibility from the property definition, and types 0, 2 and 4 from the
	 * element definition by name. Other types count as visible here. A hidden result returns
	 * before the context helper is asked.
	 */
	public boolean isVisible( )
	{
		boolean isVisible = true;
		
		// Depending on the value type, visible information is fetched either
		// from the element definition or from the property definition.
		
		switch ( propDefn.getValueType( ) )
        {
	        case IPropertyDefn.USER_PROPERTY :
	        {
				if ( !propDefn.isVisible( ) )
					isVisible = false;
	        }
	        break;
	        case IPropertyDefn.EXTENSION_MODEL_PROPERTY :
	        {
				if ( !propDefn.isVisible( ) )
					isVisible = false;
	        }
	        break;
	        case IPropertyDefn.SYSTEM_PROPERTY :
	        case IPropertyDefn.EXTENSION_PROPERTY :
	        case IPropertyDefn.ODA_PROPERTY :
	        {
				IElementDefn elementDefn = getElementHandle( ).getDefn( );
	            if ( !elementDefn.isPropertyVisible( propDefn.getName( ) ) )
					isVisible = false;
	        }
	        break;
        }

		if (!isVisible)
		{
			return false;
		}
				
		return PropertyHandleHelper.getInstance()
				.isVisibleInContext(this);
	}

	/**
	 * Returns the list of element references (to other elements or structures)
	 * available to the property of the element. For linked data model
	 * references, the visible linked data models of the module are returned.
	 * 
	 * @return a list of references of the given element or structure
	 */

	@Override
	public List getReferenceableElementList( )
	{
		// The target type is null for properties that do not refer to elements.
		ElementDefn elementDefn = (ElementDefn)propDefn.getTargetElementType( );
		
		ModuleHandle moduleHandle = (ModuleHandle) getModule( ).getHandle( ( getModule( ) ) );
		
		
		// Linked data model targets are recognised by definition name and answered from the
		// module's visible linked data models instead of the generic reference lookup.
		if ( elementDefn != null && "LinkedDataModel".equals( elementDefn.getName( ) ) ) { //$NON-NLS-1$
			return moduleHandle.getVisibleLinkedDataModels( );
		}
		
		return super.getReferenceableElementList( );
	}

}
