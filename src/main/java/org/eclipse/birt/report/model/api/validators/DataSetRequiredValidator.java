/*
 * Singleton validator that adds MISSING_DATA_SET when a listing element, cube or linked data model
 * has no data binding. doValidate sets result by type. While climbing toward the module it records
 * containerInfo, the context of the element sitting directly in the module. A missing binding is
 * then excused when that top-level slot is the component slot or the template parameter definition
 * slot. A linked data model never climbs, so its slot stays NO_SLOT and it is never excused.
 */
package org.eclipse.birt.report.model.api.validators;

import com.obvivio.birt.report.model.elements.AliasDataSet;
import com.obvivio.birt.report.model.elements.LinkedDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.api.elements.SemanticError;
import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.GridItem;
import org.eclipse.birt.report.model.elements.ListingElement;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.validators.AbstractElementValidator;

public class DataSetRequiredValidator extends AbstractElementValidator {

	/**
	 * The validator keeps no per-call state, so one instance serves every caller.
	 */
	private static final DataSetRequiredValidator instance = new DataSetRequiredValidator( );
	/**
	 * Returns instance of this class.
	 * 
	 * @return the singleton instance
	 */
	public static DataSetRequiredValidator getInstance( )
	{
		return instance;
	}
	/**
	 * Any other element type yields an empty list and is never flagged.
	 */
	public List<SemanticException> validate(Module module, DesignElement element) {
		if(element instanceof ListingElement || element instanceof Cube|| element instanceof LinkedDataModel)
			return doValidate(module, element);
		return Collections.emptyList();
	}
	
	private List<SemanticException> doValidate( Module module,
			DesignElement toValidate )
	{
		List<SemanticException> list = new ArrayList<SemanticException>( );
		DesignElement container = toValidate;
		ContainerContext containerInfo = null;
		boolean result = false;
		boolean isDataBindingRef = false;

		if ( toValidate instanceof Cube )
		{
			String propName = "dataSet"; //$NON-NLS-1$
			if ( ( toValidate.getReferenceProperty( module, propName ) ) != null )
			{
				result = true;
			}
			else
			{
				// A cube without a data set climbs only to find its top-level slot, for the
				// exemption check below.
				while ( container.getContainer( ) != null )
				{
					containerInfo = container.getContainerInfo( );
					container = container.getContainer( );
				}
			}
		}
		else if ( toValidate instanceof LinkedDataModel )
		{
			result = true;
			List<AliasDataSet> aliasDataSets = (List<AliasDataSet>)toValidate.getProperty( module, "aliasDataSets" ); //$NON-NLS-1$
			// A null or empty alias list fails, and so does a list in which any alias lacks its
			// origin data set.
			if(aliasDataSets!=null&&aliasDataSets.size()!=0)
			{
				for(AliasDataSet dataSet:aliasDataSets)
				{
					if(dataSet.getReferenceProperty( module, "originDataSet" )==null) //$NON-NLS-1$
					{
						result = false;
						break;
					}
				}
			}
			else
			{
				result = false;
			}
		}
		else if( toValidate instanceof ListingElement)
		{
			// The walk starts at the element itself, so its own data set counts; for example, a
			// table with no data set inside a grid that has one passes through the grid.
			while ( container.getContainer( ) != null && !result )
			{
				if ( container instanceof ListingElement
						|| container instanceof GridItem )
				{
					String propName = ListingElement.DATA_SET_PROP;
					if ( ( container.getReferenceProperty( module, propName ) ) != null
							|| container.getReferenceProperty( module,
									"linkedDataModel" ) != null ) //$NON-NLS-1$
					{
						result = true;
						break;
					}
				}
				containerInfo = container.getContainerInfo( );
				container = container.getContainer( );

			}
			// If no container supplies a binding, the element may still pass by referring to
			// another element's data binding.
			if ( !result )
			{
				result = ( (ListingElement) toValidate )
						.isDataBindingReferring( module );
			}
		}
		else
			assert false;

		// A null context means no climb took place, as for a linked data model or a cube that has
		// a data set.
		int slot = ( containerInfo == null ) ? DesignElement.NO_SLOT
				: containerInfo.getSlotID( );

		if ( ( !result )
				&& ( IModuleModel.COMPONENT_SLOT != slot )
				&& ( IReportDesignModel.TEMPLATE_PARAMETER_DEFINITION_SLOT != slot )
				&& !isDataBindingRef )
		{
			list.add( new SemanticError( toValidate,
					"Error.SemanticError.MISSING_DATA_SET" ) ); //$NON-NLS-1$
		}
		return list;
	}

}
