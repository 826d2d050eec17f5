package org.eclipse.birt.report.model.elements;

import com.obvivio.birt.report.model.elements.LinkedDataModel;

import org.eclipse.birt.report.model.api.CascadingParameterGroupHandle;
import org.eclipse.birt.report.model.api.ParameterGroupHandle;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.interfaces.ICascadingParameterGroupModel;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * This class represents a cascading parameter group design. A cascading
 * parameter group is as an ordered list of parameters sorted according to their
 * level of cascading. The first parameter in a group is the top of the level
 * and is bound to a dynamic cascadingSource, such as a data set. Each parameter
 * in the group must be of type String, Float, Decimal, Integer, Datetime,Date
 * or Time and must reference columns of data set parameters, result sets, or
 * computed columns.
 */

public class CascadingParameterGroup extends CascadingParameterGroupImpl
        implements
            ICascadingParameterGroupModel
{

	/**
	 * Constructs a cascading parameter group with a default id.
	 * 
	 */
	public CascadingParameterGroup( )
	{
	}

	/**
	 * Constructs a cascading parameter group with the given name.
	 * 
	 * @param theName the name of the cascading parameter group element
	 *  
	 */

	public CascadingParameterGroup( String theName )
	{
		super( theName );
	}

	public void apply( ElementVisitor visitor )
	{
		visitor.visitCascadingParameterGroup( this );
	}

	/**
	 * Creates the handle once and caches it, so later calls return the same handle even if given
	 * another module.
	 */
	public ParameterGroupHandle handle( Module module )
	{
		if ( handle == null )
			handle = new CascadingParameterGroupHandle( module, this );

		return (CascadingParameterGroupHandle) handle;
	}

	/**
	 * Retrieves the linked data model element for this group.
	 * 
	 * @param module
	 *            the module of this group
	 * @return the linked data model element, or null if not set
	 */

	public LinkedDataModel getLinkedDataModelElement( Module module )
	{
		// This reads the linkedDataModel property, not the linkedDataModelName used by scalar
		// parameters. An unset property gives null.
		ElementRefValue linkedDataModelRef = (ElementRefValue) getProperty( module,
				"linkedDataModel" ); //$NON-NLS-1$
		if ( linkedDataModelRef == null )
			return null;

		// Reads the element held by the reference; a reference by name alone may still hold no
		// element.
		return (LinkedDataModel) linkedDataModelRef.getElement( );
	}
}
