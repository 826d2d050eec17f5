package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.ICategoryModel;

import java.util.List;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * Handle for a category element, holding its help text and category columns.
 */
public class CategoryHandle extends ReportElementHandle implements ICategoryModel
{
	public CategoryHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	/**
	 * Sets the help text.
	 * 
	 * @param helpText
	 *            the new help text
	 * @throws SemanticException
	 */

	public void setHelpText( String helpText ) throws SemanticException
	{
		setStringProperty( "helpText", helpText );
	}

	/**
	 * Gets the help text.
	 * 
	 * @return the help text
	 */

	public String getHelpText( )
	{
		return getStringProperty( "helpText" );
	}

	/**
	 * Sets the help text resource key.
	 * 
	 * @param helpTextKey
	 *            the new help text resource key
	 * @throws SemanticException
	 */

	public void setHelpTextKey( String helpTextKey ) throws SemanticException
	{
		setStringProperty( "helpTextKey", helpTextKey );
	}

	/**
	 * Gets the help text resource key.
	 * 
	 * @return the help text resource key
	 */

	public String getHelpTextKey( )
	{
		return getStringProperty( "helpTextKey" );
	}
	
	/**
	 * Add category column element
	 */
	public void addColumn( CategoryColumnHandle categoryColumn ) throws SemanticException
	{
		// Columns live in the categoryColumns list property. Adding appends the given element to
		// it, and removing drops that element from it.
		PropertyHandle propHandle = getPropertyHandle("categoryColumns");
		propHandle.add(categoryColumn);
	}
	
	/**
	 * Remove category column element
	 */
	public void removeColumn( CategoryColumnHandle categoryColumn ) throws SemanticException
	{
		PropertyHandle propHandle = getPropertyHandle("categoryColumns");
		propHandle.drop(categoryColumn);
	}

	/**
	 * get category columns
	 */
	public List<CategoryColumnHandle> getCategoryColumns()
	{
		PropertyHandle propHandle = getPropertyHandle("categoryColumns");
		// The return is unchecked, so the element type CategoryColumnHandle rests only on this
		// signature and not on a check of the listed values.
		return propHandle.getListValue();
	}
}
