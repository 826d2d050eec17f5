/*
 * Copies dashboard gadgets and whole tabs from another report design into the target design given
 * to the constructor, building on the BIRT element exporter. exportGadget and
 * exportMultipleGadgets turn a container into a tab and an optional section, then hand each gadget
 * to exportGadgetToTab; exportTab rebuilds a tab's sections and free-form gadgets through that
 * same method. Data-view and data-selector contents also bring over their reportlet and data mart
 * objects, and handleDataMartDataObject either reuses a matching object already in the target or
 * creates new ones. After gadgets are copied, event objects that name gadgets are re-pointed at
 * the new gadget names. createNewElement is overridden so that dashboard extension elements copied
 * by the base class are created through the target's element factory.
 */
package com.obvivio.birt.report.model.util;

import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.api.IDesignElementHandle;
import com.obvivio.birt.report.model.api.dashboard.IAbstractTabHandle;
import com.obvivio.birt.report.model.api.dashboard.IApplyButtonHandle;
import com.obvivio.birt.report.model.api.dashboard.ICurrentSelectionsHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventObjectHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventSubscriberHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetCaptionHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ISystemTabHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.IncludedLibraryHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.MultiViewsHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.ContentException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.api.util.ElementExporter;
import org.eclipse.birt.report.model.core.BackRef;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;
import org.eclipse.birt.report.model.elements.interfaces.ISupportThemeElement;
import org.eclipse.birt.report.model.metadata.CommercialExtensionElementDefn;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;
import org.eclipse.birt.report.model.util.ModelUtil;

/**
 * Each exporter is bound to one target design when it is constructed, and every export call on the
 * instance adds elements to that design.
 */
public class DashboardElementExporter extends ElementExporter
{
	/**
	 * Names of the gadget element-list properties that hold event subscriptions; these are copied
	 * only when a gadget is exported as part of a tab or a batch.
	 */
	private static String SUBSCRIBE_TO_PROP = "subscribeTo";
	private static String OBSERVERS_PROP = "observers";
	private static Logger logger = Logger.getLogger( DashboardElementExporter.class.getName( ) );

	/**
	 * Codes for the kind of data mart object being carried over. exportDataView and
	 * exportDataSelector pick one, and handleDataMartDataObject switches on it.
	 */
	private static final int DATAOBJECT_CUBE = 1;
	private static final int DATAOBJECT_DATASET = 2;
	private static final int DATAOBJECT_DATASOURCE = 3;
	private static final int DATAOBJECT_LINKEDDATAMODEL = 4;

	/**
	 * Receives every exported element; it is the same design that is passed to the base exporter.
	 */
	ReportDesignHandle targetDesign = null;

	public DashboardElementExporter( ReportDesignHandle design )
	{
		super( design );
		this.targetDesign = design;
	}

	/**
	 * Export the gadget to the specified container
	 * @param sourceGadget
	 * @param autoRename
	 * @param container
	 * @param index
	 * @param isImport
	 * @return
	 * @throws SemanticException
	 */
	public IGadgetItemHandle exportGadget( IGadgetItemHandle sourceGadget,
			boolean autoRename, IDesignElementHandle container, int index,
			boolean isImport ) throws SemanticException
	{
		ITabHandle tab = null;
		// A null container creates a new dashboard with a tab named newTab in the target, and the
		// gadget is then placed on that tab as a free-form gadget.
		if ( container == null )
		{
			IDashboardHandle dashboard = targetDesign.getElementFactory( )
					.newDashboard( );
			targetDesign.addDashboardElement( dashboard );
			tab = targetDesign.getElementFactory( ).newTab( "newTab" ); //$NON-NLS-1$
			dashboard.addTab( tab );
		}
		else if ( container instanceof ISectionHandle )
		{
			// A section's container is cast directly to a tab, so the section must sit directly
			// inside an ITabHandle.
			tab = (ITabHandle) ( (ISectionHandle) container ).getContainer( );
		}
		else if ( container instanceof ITabHandle )
		{
			tab = (ITabHandle) container;
			// Clearing the container means null is passed as the section below, so the gadget is
			// added free-form to the tab instead of into a section.
			container = null;
		}
		else
		{
			throw new IllegalArgumentException( "The container of the Gadget need to be added must be either a instance of ISectionHandle or ITabHandle" ); //$NON-NLS-1$
		}
		// exportWithTab is false here, so a single exported gadget gets no copies of its
		// subscribeTo or observers lists.
		return exportGadgetToTab( sourceGadget, autoRename, tab,
				(ISectionHandle) container, index, false, isImport );
	}

	/**
	 * Copies one gadget into targetTab and returns the copy. A null section makes it free-form;
	 * otherwise it goes into the section at index, or at the end when index is negative. Its
	 * content and caption are copied after the gadget has been placed.
	 */
	public IGadgetItemHandle exportGadgetToTab( IGadgetItemHandle sourceGadget,
			boolean autoRename, ITabHandle targetTab,
			ISectionHandle section, int index, boolean exportWithTab, boolean isImport )
			throws SemanticException
	{
		assert sourceGadget != null;

		if ( !isImport )
		{
			findAndDropDuplicatedElement( (DesignElementHandle) sourceGadget );
		}

		ReportDesignHandle designToExport = (ReportDesignHandle) sourceGadget.getRoot( );
		// Design-level properties of the source gadget's root design are copied onto the target
		// design before the gadget itself is created.
		ModelUtil.duplicateProperties( designToExport,
				targetDesign,
				false,
				false );
		String name = sourceGadget.getName( );
		IGadgetItemHandle newGadgetItem = targetDesign.getElementFactory( )
				.newGadget( name );

		ModelUtil.duplicateProperties( (DesignElementHandle) sourceGadget,
				(DesignElementHandle) newGadgetItem,
				false,
				false );
		// The copy starts with the source name. It is made unique only after its properties are
		// copied, so it cannot clash with an element already in the target.
		targetDesign.getModule( )
				.makeUniqueName( newGadgetItem.getElement( ) );
		// Event wiring is copied only on the tab and batch paths. Both of those paths afterwards
		// rewrite or drop event objects that name gadgets.
		if(exportWithTab)
		{					
			duplicateContentElementPropertyValues( (DesignElementHandle) sourceGadget,
					(DesignElementHandle) newGadgetItem,
					SUBSCRIBE_TO_PROP );
			duplicateContentElementPropertyValues( (DesignElementHandle) sourceGadget,
					(DesignElementHandle) newGadgetItem,
					OBSERVERS_PROP );
		}
		if ( section == null )
		{
			targetTab.addFreeFormGadget( newGadgetItem );
		}
		else
		{
			if ( index < 0 )
			{
				section.addGadget( newGadgetItem );
			}
			else
			{
				section.addGadget( newGadgetItem, index );
			}
		}

		// Only these four content kinds are duplicated; a gadget with any other content, or with
		// none, gets no content.
		IGadgetContentHandle content = sourceGadget.getContent( );
		if ( content instanceof IDataViewHandle )
		{
			// Content is attached to the new gadget before exportDataView runs, because
			// exportDataView writes the copied reportlet into the attached content. The parameter
			// settings come with the duplicated content.
			IDataViewHandle newDataview = (IDataViewHandle)duplicateElement((DesignElementHandle)content, false);
			newGadgetItem.setContent( newDataview );
			exportDataView( (IDataViewHandle)content, newDataview, autoRename, isImport );
		}
		else if ( content instanceof IDataSelectorHandle )
		{
			// The data selector copy is attached before exportDataSelector runs, because that
			// method writes the rebound data object onto newDataSelector.
			IDataSelectorHandle newDataSelector = (IDataSelectorHandle) duplicateElement( (DesignElementHandle) content,
					false );
			newGadgetItem.setContent( newDataSelector );
			exportDataSelector( (IDataSelectorHandle) content,
					newDataSelector );
		}
		else if ( content instanceof ICurrentSelectionsHandle )
		{
			ICurrentSelectionsHandle newCurrentSelections = (ICurrentSelectionsHandle) duplicateElement( (DesignElementHandle) content,
					false );
			newGadgetItem.setContent( newCurrentSelections );
		}
		else if ( content instanceof IApplyButtonHandle )
		{
			IApplyButtonHandle newApplyButton = (IApplyButtonHandle)duplicateElement((DesignElementHandle)content, false);
			newGadgetItem.setContent( newApplyButton );
		}

		IGadgetCaptionHandle caption = sourceGadget.getCaption( );
		if ( caption != null )
		{
			IGadgetCaptionHandle newCaption = (IGadgetCaptionHandle) duplicateElement( (DesignElementHandle) caption,
					false );
			newGadgetItem.setCaption( newCaption );
		}
		return newGadgetItem;
	}

	/**
	 * Rebuilds a tab or a system tab in the target dashboard, creating the dashboard if there is
	 * none, and inserts it at index, or appends it when index is negative. Only an ITabHandle
	 * source has its sections and free-form gadgets copied.
	 */
	public IAbstractTabHandle exportTab( IAbstractTabHandle sourceTab, int index ,boolean autoRename, boolean isImport)
			throws SemanticException
	{
		if ( !isImport )
		{
			findAndDropDuplicatedElement( (DesignElementHandle) sourceTab );
		}

		IDashboardHandle dashboard = targetDesign.getDashboard( );
		if ( dashboard == null )
		{
			dashboard = targetDesign.getElementFactory( ).newDashboard( );
			targetDesign.addDashboardElement( dashboard );
		}

		IAbstractTabHandle newTab = null;
		// The new tab takes the same kind as the source; for any other kind newTab stays null.
		if ( sourceTab instanceof ITabHandle )
		{
			newTab = targetDesign.getElementFactory( ).newTab( null );
		}
		else if ( sourceTab instanceof ISystemTabHandle )
		{
			newTab = targetDesign.getElementFactory( ).newSystemTab( null );
		}
		assert newTab != null;

		ModelUtil.duplicateProperties( (DesignElementHandle) sourceTab,
				(DesignElementHandle) newTab,
				false,
				false );
		try
		{
			// Libraries included by the source root are added to the target. A DesignFileException
			// is only logged, so the tab export goes on without them.
			duplicateLibrary(sourceTab.getRoot(), targetDesign.getModuleHandle()); 
		}
		catch ( DesignFileException e )
		{
			logger.severe("duplicate library error");
		}

		targetDesign.getModule( ).makeUniqueName( newTab.getElement( ) );
		
		if(index < 0)
		{
			dashboard.addTab( newTab );
		}
		else
		{
			dashboard.addTabByIndex(newTab, index);
		}
		
		// Both maps are filled only on import. The first groups the copied event objects by the
		// gadget name they refer to, and the second maps each source gadget name to its new copy.
		HashMap<String,List<IEventObjectHandle>> eventObjectsByGadgetName = new HashMap<String,List<IEventObjectHandle>>();
		HashMap<String,IGadgetItemHandle> copiesByOldName = new HashMap<String,IGadgetItemHandle>();
		if ( sourceTab instanceof ITabHandle )
		{
			List<ISectionHandle> sections = ( (ITabHandle) sourceTab ).getSections( );
			for ( ISectionHandle section : sections )
			{
				ISectionHandle newSection = targetDesign.getElementFactory( )
						.newSection( );
				// Each new section receives its copied gadgets through exportGadgetToTab before it
				// is attached to the new tab, and index -1 appends them so the source order is
				// kept.
				ModelUtil.duplicateProperties( (DesignElementHandle) section,
						(DesignElementHandle) newSection,
						false,
						false );
				List<IGadgetItemHandle> gadgets = section.getAllGadgets( );
				for ( IGadgetItemHandle gadget : gadgets )
				{
					IGadgetItemHandle newGadgetItem = exportGadgetToTab( gadget,
							autoRename,
							(ITabHandle) newTab,
							newSection,
							-1,
							true,
							isImport );
					if ( isImport )
					{
						String oldGadgetName = gadget.getName( );
						handleGadgetItem( newGadgetItem,
								oldGadgetName,
								copiesByOldName,
								eventObjectsByGadgetName );
					}
				}
				( (ITabHandle) newTab ).addSection( newSection );
			}
			List<IGadgetItemHandle> freeFormGadgets = ( (ITabHandle) sourceTab ).getFreeFormGadgets( );
			for ( IGadgetItemHandle freeFormGadget : freeFormGadgets )
			{
				IGadgetItemHandle newGadgetItem = exportGadgetToTab( freeFormGadget,
						autoRename,
						(ITabHandle) newTab,
						null,
						-1,
						true,
						isImport);
				if ( isImport )
				{
					String oldGadgetName = freeFormGadget.getName( );
					handleGadgetItem( newGadgetItem,
							oldGadgetName,
							copiesByOldName,
							eventObjectsByGadgetName );
				}
			}
		}

		// All gadgets now exist, so names can be resolved. For example, if source gadget "chart"
		// was copied as "chart1", every recorded event object naming "chart" is set to "chart1".
		// Event objects that name a gadget not on this tab are left untouched because the loop
		// walks only the copies.
		if ( ( newTab instanceof ITabHandle ) && isImport )
		{				
			// Resolve event object names.
			for ( Map.Entry<String, IGadgetItemHandle> entry : copiesByOldName.entrySet( ) )
			{
				String name = entry.getKey( );
				List<IEventObjectHandle> objects = eventObjectsByGadgetName.get( name );
				if ( objects == null || objects.isEmpty( ) )
				{
					continue;
				}
				IGadgetItemHandle item = entry.getValue( );
				assert item != null;
				for ( IEventObjectHandle eventObject : objects )
				{
					assert name.equals( eventObject.getGadgetName( ) );
					eventObject.setGadget( item.getName( ) );
				}
			}
		}
		return newTab;
	}

	/**
	 * Copies the data mart data sources of the source module which are not
	 * yet present in the target design.
	 * 
	 * @param sourceTab
	 * @throws SemanticException
	 */
	private void handleNoReferenceDataSources(
			IAbstractTabHandle sourceTab)
			throws SemanticException
	{
		// A system tab has no data mart sources to bring over.
		if(!(sourceTab instanceof ITabHandle))
		{
			return;
		}
		ModuleHandle sourceModule = sourceTab.getRoot( );
		List dataSources = sourceModule.getDataSources( ).getContents( );
		for ( int i = 0; i < dataSources.size( ); i++ )
		{
			DataSourceHandle sourceDatamartDatasource = (DataSourceHandle) dataSources.get( i );
			if ( sourceDatamartDatasource instanceof DataMartDataSourceHandle )
			{
				// Data sources are matched by name only. A target source with the same name is
				// kept as is, and a new copy is made unique before it is added to the data source
				// slot.
				DesignElementHandle targetsourceHandle = targetDesign.findDataSource( sourceDatamartDatasource.getName( ) );
				if(targetsourceHandle == null)
				{
					DataMartDataSourceHandle targetDatamartDataSource = targetDesign.getElementFactory( )
							.newDataMartDataSource( sourceDatamartDatasource.getName( ) );
					ModelUtil.duplicateProperties( sourceDatamartDatasource,
							targetDatamartDataSource,
							false,
							false );
					targetDesign.getModule( ).makeUniqueName( targetDatamartDataSource.getElement( ) );
					targetDesign.addElement( targetDatamartDataSource,
							IModuleModel.DATA_SOURCE_SLOT );
				}
			}
		}
	}

	/**
	 * Records item under its source gadget name and gathers the event objects from both its
	 * subscribeTo and its observers lists, grouped by the gadget name each one refers to. Each
	 * source name may be recorded only once, as the assertion states.
	 */
	private void handleGadgetItem( IGadgetItemHandle item,
			String oldName, HashMap<String,IGadgetItemHandle> copiesByOldName,HashMap<String,List<IEventObjectHandle>> eventObjectsByGadgetName )
	{
		assert !copiesByOldName.containsKey( oldName );
		copiesByOldName.put( oldName, item );
		List<IEventSubscriberHandle> subs = item.getSubscribeTo( );
		List<IEventSubscriberHandle> observers = item.getObservers( );
		List<IEventSubscriberHandle> allSubscribers = new ArrayList<IEventSubscriberHandle>( );
		if(subs != null)
		{
			allSubscribers.addAll(subs);
		}
		if(observers != null)
		{
			allSubscribers.addAll(observers);
		}
		if ( allSubscribers != null )
		{
			for ( int i = 0; i < allSubscribers.size( ); i++ )
			{
				IEventSubscriberHandle subscriber = allSubscribers.get( i );
				List<IEventObjectHandle> eventObjects = subscriber.getEventObjects( );
				if ( eventObjects != null )
				{
					for ( int j = 0; j < eventObjects.size( ); j++ )
					{
						IEventObjectHandle object = eventObjects.get( j );
						String gadgetName = object.getGadgetName( );
						// Event objects without a gadget name are not collected, so the resolution
						// step in exportTab never renames them.
						if ( gadgetName != null )
						{
							List<IEventObjectHandle> objectList = eventObjectsByGadgetName.get( gadgetName );
							if ( objectList == null )
							{
								objectList = new ArrayList<IEventObjectHandle>( );
								eventObjectsByGadgetName.put( gadgetName, objectList );
							}
							// An event object that is reachable through both lists is stored only
							// once.
							if ( !objectList.contains( object ) )
							{
								objectList.add( object );
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the source data view's reportlet into the target body slot, attaches it to
	 * targetContent and rebinds it to a data mart object in the target. With no reportlet, the
	 * target content is left as it was duplicated.
	 */
	private void exportDataView( IDataViewHandle sourceContent,
			IDataViewHandle targetContent, boolean autoRename, boolean isImport  )
			throws SemanticException
	{
		ReportItemHandle reportItem = sourceContent.getReportLetHandle( );
		if ( reportItem == null )
		{
			return;
		}

		if ( !isImport )
		{
			findAndDropDuplicatedElement( reportItem );
		}

		DesignElementHandle newReportItem = duplicateElement( reportItem, false );
		// For theme-aware items, the theme is copied from the source's own value. The same is done
		// for each ExtendedItemHandle view in multiViews, pairing views by index i, so the source
		// and the copy must list their views in the same order.
		if ( newReportItem.getElement( ) instanceof ISupportThemeElement )
		{
			duplicateThemeValue( reportItem, newReportItem, "theme" ); //$NON-NLS-1$
			MultiViewsHandle multiViews = (MultiViewsHandle) newReportItem.getProperty( "multiViews" );
			if ( multiViews != null )
			{
				List views = multiViews.getListProperty( "views" ); //$NON-NLS-1$
				for ( int i = 0; i < views.size( ); i++ )
				{
					DesignElementHandle view = (DesignElementHandle) views.get( i );
					if ( view != null && view instanceof ExtendedItemHandle )
					{
						duplicateThemeValue( (DesignElementHandle) ( (MultiViewsHandle) reportItem.getProperty( "multiViews" ) ).getListProperty( "views" )
								.get( i ),
								view,
								"theme" ); //$NON-NLS-1$
					}
				}
			}
		}
		
		// On an import with autoRename the module renames the copy; in every other case its name
		// is only made unique.
		if(isImport)
		{
			if(autoRename)
			{
				targetDesign.getModule( ).rename( newReportItem.getElement( ) );
			}
			else
			{
				targetDesign.getModule( ).makeUniqueName( newReportItem.getElement( ) );
			}
		}
		else
		{
			targetDesign.getModule( ).makeUniqueName( newReportItem.getElement( ) );
		}
		
		targetContent.setLocalReportlet( (ReportItemHandle) newReportItem );

		// The copy is placed in the same top-level slot as the source reportlet, and that slot is
		// expected to be the body.
		int slotID = getTopContainerSlot( reportItem.getElement( ) );
		assert slotID == IReportDesignModel.BODY_SLOT;
		SlotHandle slot = targetDesign.getSlot( slotID );

		slot.add( newReportItem );

		// The lookup order is linked data model, then cube, then data set. When there is none, the
		// copy keeps whatever data properties were duplicated with it.
		int dataObjectType = DATAOBJECT_LINKEDDATAMODEL;
		String propName = "linkedDataModel"; //$NON-NLS-1$
		DesignElementHandle dataObject = reportItem.getLinkedDataModel( );
		if ( dataObject == null )
		{
			dataObjectType = DATAOBJECT_CUBE;
			propName = "cube"; //$NON-NLS-1$
			dataObject = reportItem.getCube( );
			if ( dataObject == null )
			{
				dataObject = reportItem.getDataSet( );
				if ( dataObject == null )
				{
					return;
				}
				dataObjectType = DATAOBJECT_DATASET;
				propName = "dataSet"; //$NON-NLS-1$
			}
		}
		if ( dataObject != null )
		{
			String newDataObjectName = handleDataMartDataObject( dataObject,
					targetDesign,
					dataObjectType );
			// A null name means the target already holds an object under the copied name, or that
			// nothing new was created, so the duplicated reference is left unchanged.
			if ( newDataObjectName != null )
			{
				newReportItem.setProperty( propName, newDataObjectName );
			}
		}
	}

	/**
	 * Rebinds newDataSelector to a target data mart object found in the order linked data model,
	 * cube, data set, then data source. For example, a selector with only a data set gets
	 * DATAOBJECT_DATASET and setDataSet with the name that handleDataMartDataObject returns.
	 */
	private void exportDataSelector(
			IDataSelectorHandle dataSelector,
			IDataSelectorHandle newDataSelector ) throws ContentException,
			SemanticException
	{
		int dataObjectType = DATAOBJECT_CUBE;
		String propName = "cube"; //$NON-NLS-1$
		DesignElementHandle dataObject = dataSelector.getLinkedDataModel( );
		if ( dataObject != null )
		{
			dataObjectType = DATAOBJECT_LINKEDDATAMODEL;
		}
		else
		{
			dataObject = dataSelector.getCube( );
		}
		if ( dataObject == null )
		{
			dataObject = dataSelector.getDataSet( );
			if ( dataObject != null )
			{
				dataObjectType = DATAOBJECT_DATASET;
				propName = "dataSet"; //$NON-NLS-1$
			}
			else // maybe dataObjectType is DATAOBJECT_DATASOURCE
			{
				// A data source is reached only through the external content reference: its source
				// file value is looked up as a data source name in the selector's root.
				IExternalElementRefHandle extRef = dataSelector.getExternalContentRef( );
				if ( extRef == null )
				{
					return;
				}
				String sourceFile = extRef.getSourceFile( );
				dataObject = dataSelector.getRoot( )
						.findDataSource( sourceFile );
				if ( dataObject == null )
				{
					return;
				}
				dataObjectType = DATAOBJECT_DATASOURCE;
			}
		}
		if ( dataObject != null )
		{
			String newDataObjectName = handleDataMartDataObject( dataObject,
					targetDesign,
					dataObjectType );
			if ( newDataObjectName != null )
			{
				// Only a non-null name is written back, into the property that matches the chosen
				// type; otherwise the duplicated value stays.
				switch ( dataObjectType )
				{
					case DATAOBJECT_CUBE :
						newDataSelector.setCube( newDataObjectName );
						break;
					case DATAOBJECT_DATASET :
						newDataSelector.setDataSet( newDataObjectName );
						break;
					case DATAOBJECT_DATASOURCE :
						newDataSelector.getExternalContentRef( )
								.setSourceFile( newDataObjectName );
						break;
					case DATAOBJECT_LINKEDDATAMODEL :
						newDataSelector.setlinkedDataModel( newDataObjectName );
						break;
				}
			}
		}
	}

	/**
	 * Handle data objects in the src module for data hub. If the data objects
	 * come from the same data set in the same data source with some existed
	 * data object in target module, then reference the same dataobject instead
	 * of creating the new ones. If the data object come from some (maybe
	 * existed or new created) data source in target module, then just create
	 * the new data object refring the data source in target module.
	 * 
	 * @param dataObject
	 *            the datamart dataobject in the source module, canbe class
	 *            DataMartCubeHandle, DataMartDataSetHandle etc.
	 * @param module
	 *            the destination module
	 * @param dataObjectType
	 *            the type of the dataObject parameter, can be
	 *            DATAOBJECT_DATASOURCE etc.
	 * @return the corresponding data object name in the destination module after
	 *         handling
	 * @throws ContentException
	 * @throws SemanticException
	 */
	private String handleDataMartDataObject( DesignElementHandle dataObject,
			ModuleHandle module, int dataObjectType )
			throws ContentException, SemanticException
	{
		String sourceReferenceDataObjectName = null;
		DataMartDataSetHandle datamartDataset = null;
		DataMartCubeHandle datamartCube = null;
		DataMartLinkedDataModelHandle datamartLinkedDataModel = null;
		DataMartDataSourceHandle sourceDatamartDatasource = null;
		DataMartDataSourceHandle targetDatamartDataSource = null;
		// Each type yields the source data mart data source and the data object name it refers to;
		// a bare data source refers to none. The casts require data mart elements of the stated
		// type.
		switch ( dataObjectType )
		{
			case DATAOBJECT_CUBE :
				datamartCube = (DataMartCubeHandle) dataObject;
				sourceDatamartDatasource = (DataMartDataSourceHandle) datamartCube.getDataSource( );
				sourceReferenceDataObjectName = datamartCube.getDataObject( );
				break;
			case DATAOBJECT_DATASET :
				datamartDataset = (DataMartDataSetHandle) dataObject;
				sourceDatamartDatasource = (DataMartDataSourceHandle) datamartDataset.getDataSource( );
				sourceReferenceDataObjectName = datamartDataset.getDataObject( );
				break;
			case DATAOBJECT_DATASOURCE :
				sourceDatamartDatasource = (DataMartDataSourceHandle) dataObject;
				sourceReferenceDataObjectName = null;
				break;
			case DATAOBJECT_LINKEDDATAMODEL :
				datamartLinkedDataModel = (DataMartLinkedDataModelHandle) dataObject;
				sourceDatamartDatasource = (DataMartDataSourceHandle) datamartLinkedDataModel.getDataSource( );
				sourceReferenceDataObjectName = datamartLinkedDataModel.getDataObject( );
				break;
			default : // error
				assert false;
				return null;
		}
		// A target data mart source matches when its URL is non-null and equal to the source's URL
		// and its version is the same. The last matching source is the one remembered.
		if ( sourceDatamartDatasource != null )
		{
			List<DataSourceHandle> datamartDatasources = module.getAllDataSources( );
			for ( DataSourceHandle dataSource : datamartDatasources )
			{
				// only data mart data sources of the target can match the source one
				if ( !( dataSource instanceof DataMartDataSourceHandle ) )
					continue;
				DataMartDataSourceHandle datamartDataSource = (DataMartDataSourceHandle) dataSource;
				// a target source with no URL matches no source
				if ( datamartDataSource.getDataMartURL( ) != null
						&& datamartDataSource.getDataMartURL( )
						.equals( sourceDatamartDatasource.getDataMartURL( ) )
						&& datamartDataSource.getDataMartVersion( ) == sourceDatamartDatasource.getDataMartVersion( ) )
				{
					targetDatamartDataSource = datamartDataSource;
					// find one datamart datasource in destination module which
					// references the same database as the datamart data source
					// in src module
					if ( sourceReferenceDataObjectName == null )
					{
						return null;
					}
					// find a data object which refers to the data source in
					// the target report
					List<BackRef> clients = ( (DataMartDataSource) datamartDataSource.getElement( ) ).getClientList( );
					for ( BackRef br : clients )
					{
						String targetDataObjectName = null;
						DesignElement element = br.getElement( );
						if ( element instanceof DataMartDataSet )
						{
							targetDataObjectName = ( (DataMartDataSetHandle) element.getHandle( element.getRoot( ) ) ).getDataObject( );
						}
						else if ( element instanceof DataMartCube )
						{
							targetDataObjectName = ( (DataMartCubeHandle) element.getHandle( element.getRoot( ) ) ).getDataObject( );
						}
						else if ( element instanceof DataMartLinkedDataModel )
						{
							targetDataObjectName = ( (DataMartLinkedDataModelHandle) element.getHandle( element.getRoot( ) ) ).getDataObject( );
						}
						if ( targetDataObjectName != null
								&& targetDataObjectName.equals( sourceReferenceDataObjectName ) )
						{
							// find one dataobject in destination module which
							// references the same data object as the source
							// module
							if ( element.getName( )
									.equals( dataObject.getName( ) ) )
							{
								// NOTICE: in the most general case, this
								// do not
								// work since it is possiable that two
								// data objects in
								// two reference modules are the same, but
								// their names are
								// also the same. However, for this exporter, if
								// the two modules are from the one common
								// ancestor module
								// or if the source module is an ancestor of the
								// destination module,
								//so it turns ok.
								return null;
							}
							return element.getName( );
						}
					}
				}
			}
		}
		// With no matching target source, the source data mart data source is copied into the
		// target's data source slot under a unique name.
		if ( targetDatamartDataSource == null && sourceDatamartDatasource != null )
		{
			targetDatamartDataSource = module.getElementFactory( )
					.newDataMartDataSource( sourceDatamartDatasource == null ? null
							: sourceDatamartDatasource.getName( ) );
			ModelUtil.duplicateProperties( sourceDatamartDatasource,
					targetDatamartDataSource,
					false,
					false );
			module.getModule( )
					.makeUniqueName( targetDatamartDataSource.getElement( ) );
			module.addElement( targetDatamartDataSource,
					IModuleModel.DATA_SOURCE_SLOT );
		}

		// A new data object of the same kind is created, given the source's properties and a
		// unique name, pointed at the chosen target source and added. Linked data models go into
		// the linkedDataModels property rather than a slot.
		switch ( dataObjectType )
		{
			case DATAOBJECT_CUBE :
			{
				DataMartCubeHandle targetDmCube = module.getElementFactory( )
						.newDataMartCube( datamartCube == null ? null
								: datamartCube.getName( ) );
				targetDmCube.setDataObject( sourceReferenceDataObjectName );
				ModelUtil.duplicateProperties( dataObject,
						targetDmCube,
						false,
						false );
				module.getModule( ).makeUniqueName( targetDmCube.getElement( ) );

				targetDmCube.setDataSource( targetDatamartDataSource.getName( ) );
				module.addElement( targetDmCube,
						IReportDesignModel.CUBE_SLOT );
				return targetDmCube.getName( );
			}
			case DATAOBJECT_DATASET :
			{
				DataMartDataSetHandle targetDmDataset = module.getElementFactory( )
						.newDataMartDataSet( datamartDataset == null ? null
								: datamartDataset.getName( ) );
				targetDmDataset.setDataObject( sourceReferenceDataObjectName );
				ModelUtil.duplicateProperties( dataObject,
						targetDmDataset,
						false,
						false );
				module.getModule( ).makeUniqueName( targetDmDataset.getElement( ) );
				targetDmDataset.setDataSource( targetDatamartDataSource.getName( ) );
				module.addElement( targetDmDataset,
						IModuleModel.DATA_SET_SLOT );
				return targetDmDataset.getName( );
			}
			case DATAOBJECT_DATASOURCE :
			{
				return targetDatamartDataSource.getName( );
			}
			case DATAOBJECT_LINKEDDATAMODEL :
				DataMartLinkedDataModelHandle targetDmLinkedDataModel = module.getElementFactory( )
						.newDataMartLinkedDataModel( datamartLinkedDataModel == null ? null
								: datamartLinkedDataModel.getName( ) );
				targetDmLinkedDataModel.setDataObject( sourceReferenceDataObjectName );
				ModelUtil.duplicateProperties( dataObject,
						targetDmLinkedDataModel,
						false,
						false );
				module.getModule( )
						.makeUniqueName( targetDmLinkedDataModel.getElement( ) );

				targetDmLinkedDataModel.setDataSource( targetDatamartDataSource.getName( ) );
				module.add( "linkedDataModels", //$NON-NLS-1$
						targetDmLinkedDataModel );
				return targetDmLinkedDataModel.getName( );
			default :
				return null;
		}
	}

	/**
	 * Includes each library of source into target unless target already includes one with the same
	 * namespace. A library with a different file under an existing namespace is therefore skipped.
	 */
	private void duplicateLibrary(ModuleHandle source, ModuleHandle target) throws SemanticException, DesignFileException
	{
		new HashSet<String>( );
		target.getLibraries( );
		Iterator<IncludedLibraryHandle> iter = target.includeLibrariesIterator();
		Set<String> namespaces = new HashSet<String>() ;
		// Namespaces already included by the target are collected first, so the second loop can
		// skip them.
		while(iter.hasNext())
		{
			IncludedLibraryHandle includedLibrary = iter.next();
			namespaces.add(includedLibrary.getNamespace());
		}
		iter = source.includeLibrariesIterator();
		while(iter.hasNext())
		{
			IncludedLibraryHandle includedLibrary = iter.next();
			String namespace = includedLibrary.getNamespace();
			if(!namespaces.contains(namespace))
			{
				target.includeLibrary(includedLibrary.getFileName(), namespace);
			}
		}
	}

	/**
	 * Copies the source's own value of propName, with the ROM default excluded, onto the target
	 * element. A property the source does not define is skipped.
	 */
	private void duplicateThemeValue( DesignElementHandle source,
			DesignElementHandle target, String propName )
	{
		PropertyHandle propHandle = source.getPropertyHandle( propName );
		if ( propHandle == null )
		{
			return;
		}
		ElementPropertyDefn propDefn = (ElementPropertyDefn) propHandle.getDefn( );
		Object value = propHandle.getElement( )
				.getStrategy( )
				.getPropertyExceptRomDefault( propHandle.getModule( ),
						propHandle.getElement( ),
						propDefn );
		Object valueToSet = ModelUtil.copyValue( propDefn, value );
		// The value is written on the element instead of through a handle call.
		target.getElement( ).setProperty( propName, valueToSet );
	}

	/**
	 * Deep-copies element property values (ELEMENT_TYPE) from source to target under the same
	 * property name. Properties of any other type, and null values, are left alone. Each copy is
	 * added, so the target ends up with these alongside whatever values it already holds.
	 */
	private void duplicateContentElementPropertyValues(
			DesignElementHandle source, DesignElementHandle target,
			String propName ) throws SemanticException
	{
		IPropertyDefn propDefn = source.getElement( )
				.getPropertyDefn( propName );
		// only element properties are duplicated
		if ( propDefn.getTypeCode( ) != IPropertyType.ELEMENT_TYPE )
		{
			return;
		}
		Object value = source.getProperty( propName );
		if ( value == null )
		{
			return;
		}
		if ( propDefn.isList( ) )
		{

			// Each list item is duplicated with true and added in source order.
			for ( int j = 0; j < ( (List) value ).size( ); j++ )
			{
				DesignElementHandle contentHandle = (DesignElementHandle) ( (ArrayList) value ).get( j );
				DesignElementHandle newContentHandle = duplicateElement( contentHandle,
						true );
				target.add( propName, newContentHandle );
			}
		}
		else
		{
			DesignElementHandle newContentHandle = duplicateElement( (DesignElementHandle) value,
					true );

			target.add( propName, newContentHandle );
		}
	}

	/**
	 * Non-extension definitions go to the base class. Dashboard extension elements are mapped from
	 * their definition name to an integer type and created as "dashboard" commercial elements
	 * under the source element's name; names with no mapping are logged and produce null.
	 */
	@Override
	protected DesignElementHandle createNewElement(
			DesignElementHandle elementHandle )
	{
		IElementDefn elementDefn = elementHandle.getDefn( );
		if ( !( elementDefn instanceof CommercialExtensionElementDefn ) )
		{
			return super.createNewElement( elementHandle );
		}
		String elementName = elementHandle.getDefn( ).getName( );
		String name = elementHandle.getName( );
		Integer elementType = DashboardTypesUtil.mapToInteger( elementName );
		if ( elementType == null )
		{
			logger.severe( "Cannot get the correct element type for "
					+ elementName );
			return null;
		}
		return (DesignElementHandle) targetDesign.getElementFactory( )
				.createCommercialElement( "dashboard", elementType, name, null );
	}

	/**
	 * Exports a batch of gadgets into one container, which is resolved exactly as in exportGadget,
	 * and returns the copies in input order. A null or empty list returns an immutable empty list.
	 */
	public List<IGadgetItemHandle> exportMultipleGadgets(
			List<IGadgetItemHandle> sourceGadgets, boolean autoRename,
			IDesignElementHandle container, int index, boolean isImport )
			throws SemanticException
	{
		if ( sourceGadgets == null || sourceGadgets.isEmpty( ) )
		{
			return Collections.emptyList( );
		}

		ITabHandle tab = null;
		if ( container == null )
		{
			IDashboardHandle dashboard = targetDesign.getElementFactory( )
					.newDashboard( );
			targetDesign.addDashboardElement( dashboard );
			tab = targetDesign.getElementFactory( ).newTab( "newTab" ); //$NON-NLS-1$
			dashboard.addTab( tab );
		}
		else if ( container instanceof ISectionHandle )
		{
			tab = (ITabHandle) ( (ISectionHandle) container ).getContainer( );
		}
		else if ( container instanceof ITabHandle )
		{
			tab = (ITabHandle) container;
			container = null;
		}
		else
		{
			throw new IllegalArgumentException(
					"The container of the Gadget need to be added must be either a instance of ISectionHandle or ITabHandle" ); //$NON-NLS-1$
		}

		int count = sourceGadgets.size( );
		List<IGadgetItemHandle> gadgets = new ArrayList<IGadgetItemHandle>( );

		// Maps each source gadget name to the name of its copy. It is used to fix event objects
		// once the whole batch exists.
		HashMap<String, String> nameMaps = new HashMap<String, String>( );
		for ( int i = 0; i < count; i++ )
		{
			IGadgetItemHandle item = sourceGadgets.get( i );
			// The insert position is index + i, which keeps the batch order inside a section; a
			// negative index appends every gadget. The position has no effect when there is no
			// section, because free-form gadgets are always appended.
			IGadgetItemHandle retItem = exportGadgetToTab( item,
					autoRename,
					tab,
					(ISectionHandle) container,
					index < 0 ? index : index + i,
					true,
					isImport );
			if ( retItem == null )
			{
				nameMaps.put( item.getName( ), null );
			}
			else
			{
				nameMaps.put( item.getName( ), retItem.getName( ) );
				gadgets.add( retItem );
			}
		}

		// This second pass runs after every gadget is copied, so event objects can refer to
		// gadgets later in the batch.
		for ( IGadgetItemHandle item : gadgets )
		{
			List<IEventSubscriberHandle> allPubSubs = new ArrayList<IEventSubscriberHandle>( );
			List<IEventSubscriberHandle> observers = item.getObservers( );
			if(observers != null)
			{
				allPubSubs.addAll(observers);
			}
			List<IEventSubscriberHandle> subscribers = item.getSubscribeTo( );
			if(subscribers != null)
			{
				allPubSubs.addAll(subscribers);
			}

			for ( IEventSubscriberHandle handle : allPubSubs )
			{
				List<IEventObjectHandle> events = handle.getEventObjects( );
				if ( events == null || events.isEmpty( ) )
				{
					continue;
				}

				// Walking from the end keeps the remaining indexes valid if dropping an event
				// shrinks the list.
				for ( int i = events.size( ) - 1; i >= 0; i-- )
				{
					IEventObjectHandle event = events.get( i );
					String gadgetName = event.getGadgetName( );
					// For example, with "A" and "B" exported as "A" and "B1", an event on A that
					// names "B" becomes "B1", one that names "A" is kept as is, and one that names
					// "C", which is outside the batch, is dropped.
					if ( !nameMaps.containsKey( gadgetName ) )
					{
						event.drop( );
					}
					else
					{
						String newName = nameMaps.get( gadgetName );
						if ( !gadgetName.equals( newName ) )
						{
							event.setGadget( newName );
						}
					}
				}
			}
		}

		return gadgets;
	}
}
