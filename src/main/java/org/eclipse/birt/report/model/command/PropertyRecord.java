package org.eclipse.birt.report.model.command;

import com.obvivio.birt.report.model.api.DataMartPropertyEvent;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModel;

import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.activity.NotificationEvent;
import org.eclipse.birt.report.model.core.BackRef;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

public class PropertyRecord extends PropertyRecordImpl 
{

	/**
	 * Constructs a property record to set the user-defined property.
	 * 
	 * @param propertyOwner
	 *            the element on which do the set property
	 * @param name
	 *            the name of the property
	 * @param value
	 *            the value for the property
	 */

	public PropertyRecord( DesignElement propertyOwner, String name, Object value )
	{
		super( propertyOwner, name, value );
	}

	/**
	 * Constructs a property record to set property other than user-defined
	 * property.
	 * 
	 * @param propertyOwner
	 *            the element on which do the set property.
	 * @param prop
	 *            the definition of the property
	 * @param value
	 *            the value for the property
	 */

	public PropertyRecord( DesignElement propertyOwner,
			ElementPropertyDefn prop, Object value )
	{
		super( propertyOwner, prop, value );
	}

	@Override
	protected void perform( boolean undo )
	{
		// Runs the base change first, then on a redo only, refreshes the layout of a linked data
		// model when the changed property is bound to it.
		super.perform( undo );
		if ( !undo && element instanceof LinkedDataModel ){
			LinkedDataModel linkedDataModel = (LinkedDataModel) element;
			if( linkedDataModel.isBoundWithLayout( propDefn ))
			{
				linkedDataModel.updateLayout(linkedDataModel.getRoot( ));
			}
		}
		
		Module module = element.getRoot( ) ;
		if ( module != null )
		{
			ModuleOption options = module.getOptions( );
			// When semantic checks are turned off, the data mart reload and client updates below
			// are skipped.
			if ( options != null && !options.useSemanticCheck( ) )
			{
				return;
			}
		}
		if ( element instanceof DataMartDataSource
				&& "datamartURL".equals( propDefn.getName( ) ) ) //$NON-NLS-1$
		{
			// A failed reload is ignored, so the property change still stands and the cubes and
			// linked data models that use the source are still updated.
			try
			{
				if ( module != null )
				{
					module.reloadDataMart( (DataMartDataSource) element );
				}
			}
			catch ( BirtException e )
			{
				// ignore
			}
			updateClients( (DataMartDataSource) element );
		}
	}
	
	@Override
	public NotificationEvent getEvent( )
	{
		String propName = propDefn.getName( ); 
		// A change to a data mart source's URL raises a dedicated data mart event in place of the
		// ordinary property event.
		if ( element instanceof DataMartDataSource
				&& "datamartURL".equals( propName ) ) //$NON-NLS-1$
		{
			return new DataMartPropertyEvent( (DataMartDataSource) element,
					propDefn.getName( ) );
		}
		
		return super.getEvent( );
	}
	
	/**
	 * Updates the layout of the data mart cubes and data mart linked data
	 * models that refer to the data source.
	 * 
	 * @param element
	 *            the data mart data source
	 */
	public static void updateClients( DataMartDataSource element )
	{
		List<BackRef> clients = element.getClientList( );
		if ( clients == null || clients.isEmpty( ) )
		{
			return;
		}

		// Data mart cubes and data mart linked data models among the clients have their layout
		// refreshed; other referencing elements are left unchanged.
		for ( BackRef ref : clients )
		{
			DesignElement client = ref.getElement( );
			if ( client instanceof DataMartCube )
			{
				DataMartCube cube = (DataMartCube) client;
				cube.updateLayout( cube.getRoot( ) );
			}
			else if ( client instanceof DataMartLinkedDataModel )
			{
				DataMartLinkedDataModel model = (DataMartLinkedDataModel) client;
				model.updateLayout( model.getRoot( ) );
			}
		}
	}
}
