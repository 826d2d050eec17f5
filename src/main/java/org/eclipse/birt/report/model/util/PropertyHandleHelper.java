/*
 * Decides whether a property handle is read-only, with its own rules for data mart data sets and
 * cubes and for anything nested in a data mart cube, and falls back to the inherited rule for all
 * other elements.
 */
package org.eclipse.birt.report.model.util;

import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;

public class PropertyHandleHelper extends PropertyHandleHelperImpl {

	private static PropertyHandleHelper instance = new PropertyHandleHelper( );
	
	public static PropertyHandleHelper getInstance( )
	{
		return instance;
	}
	
	public boolean isReadOnlyInContext( PropertyHandle propHandle )
	{
		DesignElementHandle element = propHandle.getElementHandle( );
		if( element instanceof DataMartDataSetHandle ||  element instanceof DataMartCubeHandle )
		{
			IElementDefn defn = element.getDefn( );
			// For data mart elements the inherited rule is never consulted: the property is
			// read-only exactly when the element's definition does not declare it.
			if(defn.getProperty( propHandle.getPropertyDefn().getName() ) == null )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			DesignElementHandle container = element.getContainer( );
			// A data mart cube at any depth of the container chain makes the property read-only;
			// the walk stops at the root, whose container is null.
			for( ; container != null; container = container.getContainer( ) )
			{
				if( container instanceof DataMartCubeHandle )
				{
					return true;
				}
			}
			return super.isReadOnlyInContext( propHandle );
		}
	}
}
