/*
 * Root parse state for a data mart module. It sends each top-level section tag to a slot state
 * that parses that section's children into the matching module slot, and it leaves any other tag
 * to the inherited module handling. The nested DimensionsState does the same one level down and
 * picks a dimension state for each child tag. Tag matching ignores case in both.
 */
package com.obvivio.birt.report.model.parser;

import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ModuleState;
import org.eclipse.birt.report.model.parser.ParametersState;
import org.eclipse.birt.report.model.parser.SlotState;
import org.eclipse.birt.report.model.parser.TabularDimensionState;
import org.eclipse.birt.report.model.util.AbstractParseState;

public class DataMartState extends ModuleState
{

	/**
	 * @param theHandler
	 */
	public DataMartState( ModuleParserHandler theHandler )
	{
		super( theHandler );
	}

	/**
	 * Handles start element during parsing.
	 * 
	 * @param tagName
	 *            name of the tag, such as "property"
	 * @return AbstractParseState new state for current tag
	 */

	public AbstractParseState startElement( String tagName )
	{
		// When the handler reports read-only module properties, every tag goes to the inherited
		// handling, so none of the data mart section states below are created.
		if ( handler.isReadOnlyModuleProperties( ) )
			return super.startElement( tagName );

		if ( tagName.equalsIgnoreCase( "data-sources" ) ) //$NON-NLS-1$
			return new ModuleState.DataSourcesState( handler, getElement( ),
					IModuleModel.DATA_SOURCE_SLOT );

		if ( tagName.equalsIgnoreCase( "data-sets" ) ) //$NON-NLS-1$
			return new ModuleState.DataSetsState( handler, getElement( ),
					IModuleModel.DATA_SET_SLOT );

		// Cubes and dimensions use slots from the data mart model, while data sources, data sets
		// and parameters use the common module slots.
		if ( tagName.equalsIgnoreCase( "cubes" ) ) //$NON-NLS-1$
			return new ModuleState.CubesState( handler, getElement( ),
					IDataMartModel.CUBE_SLOT );

		if ( tagName.equalsIgnoreCase( "parameters" ) ) //$NON-NLS-1$
			return new ParametersState( handler, getElement( ),
					IModuleModel.PARAMETER_SLOT );

		if ( tagName
				.equalsIgnoreCase( "dimensions" ) ) //$NON-NLS-1$
			return new DimensionsState( handler, getElement( ),
					IDataMartModel.DIMENSION_SLOT );

		return super.startElement( tagName );
	}

	static class DimensionsState extends SlotState
	{

		/**
		 * Constructor.
		 * 
		 * @param handler
		 *            the parser handler
		 * @param container
		 *            the parent element
		 * @param slot
		 *            the slot id
		 */

		protected DimensionsState( ModuleParserHandler handler,
				DesignElement container, int slot )
		{
			super( handler, container, slot );
		}

		public AbstractParseState startElement( String tagName )
		{
			// Tags are compared by the hash of the lower-cased name, so Time-Dimension matches the
			// same as time-dimension. Tags that match neither name go to the inherited slot
			// handling.
			int tagValue = tagName.toLowerCase( ).hashCode( );

			if ( "tabular-dimension".hashCode( ) == tagValue ) //$NON-NLS-1$
			{
				return new TabularDimensionState( handler, slotID );
			}

			if ( "time-dimension".hashCode( ) == tagValue ) //$NON-NLS-1$
			{
				return new TimeDimensionState( handler, slotID );
			}

			return super.startElement( tagName );
		}

	}
}
