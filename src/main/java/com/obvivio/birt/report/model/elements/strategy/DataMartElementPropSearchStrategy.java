/*
 * Resolves property values for data mart wrapper elements by falling back to the element each one
 * refers to. getPropertyFromSelf first takes the base strategy's value; if that is null and the
 * property is not declared locally by the wrapper's own definition, it reads the same property
 * locally from the target data set, cube or linked data model, resolved through the module. Data
 * set lookups skip script properties and a fixed set of names. One shared instance is handed out
 * through getInstance.
 */
package com.obvivio.birt.report.model.elements.strategy;

import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.PropertySearchStrategy;
import org.eclipse.birt.report.model.elements.DataSet;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

public class DataMartElementPropSearchStrategy extends PropertySearchStrategy 
{
	
	 /**
	  * Shared stateless instance; the protected constructor allows subclasses, but getInstance
	  * always returns this one.
	  */
	 private static final DataMartElementPropSearchStrategy instance = new DataMartElementPropSearchStrategy( );
		
	 /**
	  * Membership is tested by each name's hashCode rather than the name itself, so any property
	  * name with an equal hash is matched too.
	  */
	 protected final static Set<Integer> nonInheritableDataSetPropsNameHash;
	 
	 static 
	 {
		 HashSet<Integer> propNameHashes = new HashSet<Integer>( );
		 
		 propNameHashes.add( "computedColumns".hashCode( ) );
		 propNameHashes.add( "filter".hashCode( ) );
		 propNameHashes.add( "sortHints".hashCode( ) );
		 propNameHashes.add( "parameters".hashCode( ) );	
		 // Wrapped unmodifiable so the shared static set cannot change after class initialization.
		 nonInheritableDataSetPropsNameHash = Collections.unmodifiableSet( propNameHashes );
	}
		
	protected DataMartElementPropSearchStrategy()
	{
		
	}
	
	public static PropertySearchStrategy getInstance() {
		return instance;
	}
	
	@Override
	protected Object getPropertyFromSelf(Module module, DesignElement element,ElementPropertyDefn prop ) 
	{
		Object value = super.getPropertyFromSelf( module, element, prop );
		
		if( value != null )
		{		
			return value;
		}
		
		// if the property is defined by sub-classes and get value is null, returns
		// null directly.
		
		if ( element.getDefn( ).getLocalProperties( ).contains( prop ) )
		{
			return null;
		}

		// Only data set wrappers filter by inheritability; cube and linked data model wrappers
		// pass any property through to their target.
		if ( element instanceof DataMartDataSet )
		{
			if( !isInheritable( module, prop ) )
			{
				return null;
			}
			
			DataMartDataSet set = (DataMartDataSet) element;
			
			// If the referenced data set cannot be resolved in the module, control falls through
			// to the final null.
			DataSet targetSet = set.getDataSet( module );
			
			if ( targetSet != null )
			{
				// Reads only the target's own local value, relative to the target's root module,
				// so values the target itself would inherit are not returned.
				return targetSet.getLocalProperty( targetSet.getRoot( ), prop );
			}
		}
		else if(element instanceof DataMartCube )
		{
			DataMartCube cube = (DataMartCube) element;
			
			Cube targetCube = cube.getCube( module );
			
			if ( targetCube != null )
			{
				return targetCube.getLocalProperty( targetCube.getRoot( ), prop );
			}
		}
		else if(element instanceof DataMartLinkedDataModel )
		{
			DataMartLinkedDataModel linkedDataModel = (DataMartLinkedDataModel) element;
			
			LinkedDataModel targetLinkedDataModel = linkedDataModel.getLinkedDataModel( module );
			
			if ( targetLinkedDataModel != null )
			{
				return targetLinkedDataModel.getLocalProperty( targetLinkedDataModel.getRoot( ), prop );
			}
		}
		
		return null;
	}
	
	private boolean isInheritable( Module module, ElementPropertyDefn prop )
	{				
		// script properties are never inherited
		if(prop.getTypeCode( ) == IPropertyType.SCRIPT_TYPE)
		{
			return false;
		}
				
		// For example, a property named "sortHints" is found in the set, so false is returned and
		// the data mart data set does not take that value from its target.
		return !nonInheritableDataSetPropsNameHash.contains( prop.getName( ).hashCode( ) );
	}
	
}
