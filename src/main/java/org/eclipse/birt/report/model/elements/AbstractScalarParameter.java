package org.eclipse.birt.report.model.elements;

import com.obvivio.birt.report.model.elements.LinkedDataModel;

import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.interfaces.IAbstractScalarParameterModel;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * Base class for ScalarParameter and FilterParameter which have type, format
 * type and required properties.
 */

public abstract class AbstractScalarParameter extends AbstractScalarParameterImpl
implements IAbstractScalarParameterModel
{

	/**
	 * Default constructor.
	 */

	protected AbstractScalarParameter( )
	{
	}

	/**
	 * Constructs the AbstractScalarParameter element.
	 * 
	 * @param theName
	 *            the name of the element
	 */

	protected AbstractScalarParameter( String theName )
	{
		super( theName );
	}
	
	/**
	 * Returns null when the linkedDataModelName property is unset. A reference to an element that
	 * is not a linked data model fails the cast with ClassCastException.
	 */
	public LinkedDataModel getLinkedDataModelElement( Module module )
	{
		ElementRefValue linkedDataModelRef = (ElementRefValue) getProperty( module,
				"linkedDataModelName" ); //$NON-NLS-1$
		if ( linkedDataModelRef == null )
			return null;

		return (LinkedDataModel) linkedDataModelRef.getElement( );
	}
	
}
