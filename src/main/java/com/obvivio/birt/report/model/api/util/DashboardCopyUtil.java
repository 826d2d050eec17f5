/*
 * Copies dashboard tabs and report items from a source design or library into a target report
 * design, together with what they depend on. copyTab and copyItem are the entry points. Each
 * copies the element, renames it against the target so its name is unused there, and adds it to
 * the target's dashboard or body. For report items, fetchUsingData walks the copy and its nested
 * elements and swaps references to source data sets, cubes and linked data models for target
 * equivalents. handleDataSet, handleCube and handleLinkedDataModel either find such an equivalent
 * by comparing properties or copy the element along with its data source, and embedded images are
 * matched by their bytes in the same way.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelCubeHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.api.dashboard.IAbstractTabHandle;
import com.obvivio.birt.report.model.api.dashboard.IApplyButtonHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.EmbeddedImageHandle;
import org.eclipse.birt.report.model.api.ImageHandle;
import org.eclipse.birt.report.model.api.LibraryHandle;
import org.eclipse.birt.report.model.api.ListHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IDesignElement;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.api.elements.structures.EmbeddedImage;
import org.eclipse.birt.report.model.api.metadata.IPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;
import org.eclipse.birt.report.model.metadata.ElementRefValue;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.eclipse.birt.report.model.util.ContentIterator;

/**
 * The Util class used copy report item and tab from one report to another
 */

public class DashboardCopyUtil
{

	/**
	 * copy a tab handle from one report design to another design.
	 * 
	 * @param tabHandle
	 * @param targetDesign
	 * @return the copied tab, or null if either argument is null
	 * @throws SemanticException
	 */
	public static IAbstractTabHandle copyTab( IAbstractTabHandle tabHandle,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		// Either argument missing yields null without touching the target design.
		if ( tabHandle == null || targetDesign == null )
		{
			return null;
		}

		// The copy is taken through a handle on the target module, so the rename and dashboard
		// calls below work in the target's namespace.
		IDesignElement copiedElement = tabHandle.copy( );
		IAbstractTabHandle copiedTab = (IAbstractTabHandle) copiedElement
				.getHandle( targetDesign.getModule( ) );

		// copy gadgets dataView
		if ( tabHandle instanceof ITabHandle )
		{
			// Sections of the original and the copy are paired by index, so section i of the copy
			// gets its reportlets from section i of the original; this relies on the copy keeping
			// the original's section order.
			for ( int i = 0; i < ( (ITabHandle) copiedTab ).getSections( )
					.size( ); i++ )
			{
				ISectionHandle sectionHandle = ( (ISectionHandle) ( ( (ITabHandle) copiedTab )
						.getSections( ).get( i ) ) );
				handleGadgets( ( (ISectionHandle) ( ( (ITabHandle) tabHandle )
						.getSections( ).get( i ) ) ).getAllGadgets( ),
						sectionHandle.getAllGadgets( ), targetDesign );
			}
			// Free-form gadgets sit outside any section and are paired by index in the same way.
			handleGadgets( ( (ITabHandle) tabHandle ).getFreeFormGadgets( ),
					( (ITabHandle) copiedTab ).getFreeFormGadgets( ),
					targetDesign );
		}

		// Renaming happens before the tab joins the dashboard, giving it a name not already used
		// in the target design.
		targetDesign.rename( (DesignElementHandle) copiedTab );
		IDashboardHandle dashboard = targetDesign.getDashboard( );
		// A target without a dashboard first gets a new one created and attached, so addTab always
		// has a container.
		if ( dashboard == null )
		{
			dashboard = targetDesign.getElementFactory( ).newDashboard( );
			targetDesign.addDashboardElement( dashboard );
		}
		dashboard.addTab( copiedTab );
		return copiedTab;
	}

	/**
	 * Walks two gadget lists in step, index i of one matching index i of the other, and fixes up
	 * each copied gadget's content for the target design. Only data views and apply buttons are
	 * changed; any other content stays as copied.
	 */
	private static void handleGadgets(
			List<IGadgetItemHandle> originalGadgetItems,
			List<IGadgetItemHandle> copiedGadgetItems,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		assert originalGadgetItems.size( ) == copiedGadgetItems.size( );
		for ( int i = 0; i < copiedGadgetItems.size( ); i++ )
		{
			IGadgetItemHandle gadgetItemHandle = copiedGadgetItems.get( i );
			IGadgetContentHandle content = gadgetItemHandle.getContent( );
			if ( content instanceof IDataViewHandle )
			{
				// The reportlet is read from the original gadget at the same index, which the
				// assert expects to hold a data view too.
				IGadgetItemHandle originalItem = originalGadgetItems.get( i );
				assert originalItem != null
						&& originalItem.getContent( ) instanceof IDataViewHandle;
				IDataViewHandle originalDataView = (IDataViewHandle) originalItem
						.getContent( );
				// copy reference report item
				ReportItemHandle item = originalDataView.getReportLetHandle( );
				if ( item != null )
				{
					/*
					 * The reportItem may be defined in library also, so copy it
					 * into the target design and make it the local reportlet.
					 */
					IDesignElement copiedReportlet = item.copy( );
					ReportItemHandle copiedReportletHandle = (ReportItemHandle) copiedReportlet
							.getHandle( targetDesign.getModule( ) );
					targetDesign.rename( copiedReportletHandle );
					// The copied reportlet is renamed and placed in the target body before being
					// set on the data view, so the view points to an element that already lives in
					// the target.
					targetDesign.getBody( ).add( copiedReportletHandle );
					( (IDataViewHandle) content ).setLocalReportlet( copiedReportletHandle );
				}
			}
			else if ( content instanceof IApplyButtonHandle )
			{
				// Apply buttons only need a fresh name in the target; nothing they refer to is
				// copied.
				targetDesign.rename( (DesignElementHandle) content );
			}
		}
	}

	/**
	 * list the element which bind to datamart.
	 * 
	 * @param libHandle
	 * @return the report items of the library's component slot bound to a
	 *         datamart
	 */
	public static List<ReportItemHandle> listElementsBindingToDatamart(
			LibraryHandle libHandle )
	{
		// A null library gives an empty list rather than null.
		List<ReportItemHandle> retList = new ArrayList<ReportItemHandle>( );
		if ( libHandle != null )
		{
			Module module = libHandle.getModule( );
			// component slot
			SlotHandle components = libHandle.getSlot( IModuleModel.COMPONENT_SLOT );
			if ( module != null )
			{
				// Only the direct contents of the component slot are scanned; items nested inside
				// those components are not visited.
				Iterator itr = components.iterator( );
				while ( itr.hasNext( ) )
				{
					Object obj = itr.next( );
					if ( obj instanceof ReportItemHandle )
					{
						ReportItemHandle item = (ReportItemHandle) obj;
						if ( shouldList( item ) )
							retList.add( item );
					}
				}
			}
		}
		return retList;
	}

	/**
	 * Checks a library component in a fixed order: images and lists are rejected, then items with
	 * a dataBindingRef value, then items that extend another item, and finally the data set or
	 * cube is examined. For example, a table bound to a data mart data set defined in the same
	 * library is listed, while the same table bound to a data set from another module is not.
	 */
	private static boolean shouldList( ReportItemHandle item )
	{
		// image and list are not listed.
		if ( item instanceof ImageHandle || item instanceof ListHandle )
		{
			return false;
		}
		// only deal with report item which has "dataSet" or "cube" property.
		if ( item.getProperty( "dataBindingRef" ) != null )
		{
			return false;
		}
		if ( item.getExtends( ) != null )
		{
			// items extending another item are not listed.
			return false;
		}

		// The cube is consulted only when the data set is absent or is neither a data mart nor a
		// linked data model data set. So an item with an ordinary data set and a data mart cube
		// still reaches the cube check, and unlike the data set branch, the cube branch does not
		// compare modules.
		DataSetHandle ds = item.getDataSet( );
		if ( ds != null
				&& ( ds instanceof DataMartDataSetHandle || ds instanceof LinkedDataModelDataSetHandle ) )
		{
			if ( item.getModule( ) == ds.getModule( ) )
			{
				// only list it if the data set comes from the same module.
				return true;
			}
			else
			{
				// if the data set is from library, then don't handle it.
				return false;
			}
		}
		else
		{
			CubeHandle cube = item.getCube( );
			if ( cube != null
					&& ( cube instanceof DataMartCubeHandle || cube instanceof LinkedDataModelCubeHandle ) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * copy a report item from one report design to another design. The
	 * reportItem could be from a library
	 * 
	 * @param itemHandle
	 * @param targetDesign
	 * @return the name of the copied report item
	 * @throws SemanticException
	 */
	public static String copyItem( ReportItemHandle itemHandle,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		// The copy already carries its theme and flattened styles, and it is placed in the target
		// body before its data references are rewritten.
		ReportItemHandle copiedHandle = (ReportItemHandle) copyReportItem(
				itemHandle, targetDesign );
		targetDesign.getBody( ).add( copiedHandle );

		// The three lists start as null, so fetchUsingData fetches each one from the source module
		// only when a matching reference is first met, then hands it down to nested elements.
		List dataSetList = null;
		List cubeList = null;
		List<LinkedDataModelHandle> linkedDataModelList = null;
		fetchUsingData( copiedHandle, itemHandle.getModuleHandle( ),
				targetDesign, dataSetList, cubeList, linkedDataModelList );

		// Images are handled last: the original item supplies the embedded image data, and the
		// copy receives the target image names.
		handleImages( itemHandle, copiedHandle, targetDesign );

		// The returned name is the one chosen by renaming, which can differ from the original
		// item's name.
		return copiedHandle.getName( );
	}

	/**
	 * Rewrites the data set, cube and linked data model references of the copied element, and of
	 * every element nested in its element-type properties and slots, so they point at matching
	 * elements in the target design. Each referenced name is looked up among all data sets, cubes
	 * or linked data models of the source module, and the first element with an equal name is
	 * used.
	 */
	private static void fetchUsingData( DesignElementHandle copiedElementHandle,
			ModuleHandle src, ReportDesignHandle targetDesign, List dataSetList,
			List cubeList, List<LinkedDataModelHandle> linkedDataModelList )
			throws SemanticException
	{
		// handle using dataSet or cube or linkedDataModel
		if ( copiedElementHandle instanceof ReportItemHandle )
		{
			ReportItemHandle reportItemHandle = (ReportItemHandle) copiedElementHandle;
			DataSetHandle oldDataSet = null;

			// The property is read as a raw ElementRefValue so its name is available for searching
			// the source module.
			ElementRefValue ref = (ElementRefValue) ( copiedElementHandle
					.getElement( ).getProperty( targetDesign.getModule( ),
							"dataSet" ) );
			if ( ref != null && ref.getName( ) != null )
			{
				String name = ref.getName( );
				// Fetched on first use; a null or empty list leaves oldDataSet null, and the
				// reference then stays unchanged.
				if ( dataSetList == null )
				{
					dataSetList = src.getModuleHandle( ).getAllDataSets( );
				}
				if ( dataSetList != null && dataSetList.size( ) > 0 )
				{
					Iterator itr = dataSetList.iterator( );
					while ( itr.hasNext( ) )
					{
						DataSetHandle dsh = (DataSetHandle) itr.next( );
						// Names are compared exactly, and the loop stops at the first match.
						if ( dsh.getName( ).equals( name ) )
						{
							oldDataSet = dsh;
							break;
						}
					}
				}
			}

			CubeHandle oldCube = null;

			ref = (ElementRefValue) copiedElementHandle
					.getElement( ).getProperty( targetDesign.getModule( ),
							"cube" );
			if ( ref != null && ref.getName( ) != null )
			{
				String name = ref.getName( );
				// Same lazy fetch and first-match lookup as for data sets, applied to cubes.
				if ( cubeList == null )
				{
					cubeList = src.getModuleHandle( ).getAllCubes( );
				}

				if ( cubeList != null && cubeList.size( ) > 0 )
				{
					Iterator itr = cubeList.iterator( );
					while ( itr.hasNext( ) )
					{
						CubeHandle cube = (CubeHandle) itr.next( );
						if ( cube.getName( ).equals( name ) )
						{
							oldCube = cube;
							break;
						}
					}
				}
			}

			LinkedDataModelHandle oldlinkedDataModel = null;

			ref = (ElementRefValue) copiedElementHandle
					.getElement( ).getProperty( targetDesign.getModule( ),
							"linkedDataModel" );
			if ( ref != null && ref.getName( ) != null )
			{
				String name = ref.getName( );
				// Same lazy fetch and first-match lookup, applied to linked data models.
				if ( linkedDataModelList == null )
				{
					linkedDataModelList = src.getModuleHandle( )
							.getAllLinkedDataModels( );
				}

				if ( linkedDataModelList != null && linkedDataModelList.size( ) > 0 )
				{
					Iterator itr = linkedDataModelList.iterator( );
					while ( itr.hasNext( ) )
					{
						LinkedDataModelHandle model = (LinkedDataModelHandle) itr
								.next( );
						if ( model.getName( ).equals( name ) )
						{
							oldlinkedDataModel = model;
							break;
						}
					}
				}
			}

			// linked data model data sets are not copied
			if ( oldDataSet != null
					&& !( oldDataSet instanceof LinkedDataModelDataSetHandle ) )
			{
				// Ordinary and data mart data sets are found or copied in the target, and the item
				// is pointed at the target's element; a linked data model data set keeps its
				// reference as it was.
				DataSetHandle copiedDS = handleDataSet( oldDataSet,
						targetDesign );
				reportItemHandle.setDataSet( copiedDS );
			}

			// Only data mart cubes are carried over; any other cube reference is left unchanged.
			if ( oldCube != null && oldCube instanceof DataMartCubeHandle )
			{
				CubeHandle copiedCube = handleCube( (DataMartCubeHandle) oldCube,
						targetDesign );
				reportItemHandle.setCube( copiedCube );
			}

			if ( oldlinkedDataModel != null
					&& oldlinkedDataModel instanceof DataMartLinkedDataModelHandle )
			{
				// Likewise only data mart linked data models are carried over to the target.
				LinkedDataModelHandle copiedDataModel = handleLinkedDataModel( (DataMartLinkedDataModelHandle) oldlinkedDataModel,
						targetDesign );
				reportItemHandle.setLinkedDataModel( copiedDataModel );
			}
		}

		// process elements held in element properties
		Iterator itr = copiedElementHandle.getPropertyIterator( );
		// Elements held in element-type properties get the same treatment and receive any lists
		// already fetched in this call.
		while ( itr.hasNext( ) )
		{
			PropertyHandle propertyHandle = (PropertyHandle) itr.next( );
			if ( propertyHandle.getPropertyDefn( ).getTypeCode( ) == IPropertyType.ELEMENT_TYPE )
			{
				List list = propertyHandle.getContents( );
				if ( list != null && list.size( ) > 0 )
				{
					for ( int i = 0; i < list.size( ); i++ )
					{
						DesignElementHandle elementHandle = (DesignElementHandle) list
								.get( i );
						fetchUsingData( elementHandle, src, targetDesign,
								dataSetList, cubeList, linkedDataModelList );
					}
				}
			}
		}

		// check and process slot handles.
		Iterator<SlotHandle> slotIter = copiedElementHandle.slotsIterator( );
		// Slot contents are visited recursively as well, so references anywhere in the copied
		// item's tree are rewritten.
		while ( slotIter.hasNext( ) )
		{
			SlotHandle slotHandle = slotIter.next( );
			Iterator contentIter = slotHandle.iterator( );
			while ( contentIter.hasNext( ) )
			{
				DesignElementHandle elementHandle = (DesignElementHandle) contentIter
						.next( );
				fetchUsingData( elementHandle, src, targetDesign, dataSetList,
						cubeList, linkedDataModelList );
			}
		}
	}

	/**
	 * Points each image inside the copied item at an embedded image in the target design, reusing
	 * an identical one or adding a copy. A top-level image item is handled from the original's
	 * embedded image; nested images are found through a content iterator over the copy.
	 */
	private static void handleImages( ReportItemHandle originalItemHandle,
			ReportItemHandle itemHandle, ReportDesignHandle targetDesign )
			throws SemanticException
	{
		if ( itemHandle instanceof ImageHandle )
		{
			EmbeddedImageHandle embeddedImageHdl = ( (ImageHandle) originalItemHandle )
					.getEmbeddedImage( );
			handleImage( embeddedImageHdl, (ImageHandle) itemHandle,
					targetDesign );
		}

		ContentIterator itr = new ContentIterator( itemHandle.getRoot( )
				.getModule( ), itemHandle.getElement( ) );
		while ( itr.hasNext( ) )
		{
			DesignElement element = (DesignElement) itr.next( );
			DesignElementHandle copiedHandle = element
					.getHandle( itemHandle.getModule( ) );
			if ( copiedHandle instanceof ImageHandle )
			{
				// handle might be embedded
				// check if already exists in targetDesign
				String imageName = copiedHandle
						.getStringProperty( ImageHandle.IMAGE_NAME_PROP );
				// The embedded image is found by name in the original item's module, then located
				// by its position in the root module's image list so an EmbeddedImageHandle can be
				// built on it.
				EmbeddedImage originalEmbeddedImage = originalItemHandle
						.getModule( ).findImage( imageName );
				Module root = originalItemHandle.getRoot( ).getModule( );
				List images = root.getListProperty( root,
						Module.IMAGES_PROP );
				// A root with no embedded images has nothing to copy, so this image is skipped.
				if ( images == null || images.isEmpty( ) )
				{
					continue;
				}
				// posn is the image's index in the root's images list, which the handle below uses
				// to address that entry.
				int posn = images.indexOf( originalEmbeddedImage );

				DesignElementHandle rootHandle = root.getHandle( root );
				PropertyHandle imagesPropHandle = rootHandle
						.getPropertyHandle( Module.IMAGES_PROP );
				assert posn != -1;
				EmbeddedImageHandle embeddedImageHdl = new EmbeddedImageHandle(
						imagesPropHandle, posn );
				handleImage( embeddedImageHdl, (ImageHandle) copiedHandle,
						targetDesign );
			}
		}
	}

	/**
	 * Acts only on images whose source is embed. Their bytes are compared against each image
	 * already in the target, and on the first exact match that image's name is set and nothing is
	 * added. Otherwise the image structure is copied, renamed to an unused name, added to the
	 * target, and that name is set on the image item.
	 */
	private static void handleImage( EmbeddedImageHandle embeddedImageHdl,
			ImageHandle targetHandle, ReportDesignHandle targetDesign )
			throws SemanticException
	{
		if ( embeddedImageHdl == null )
			return;
		Module targetModule = targetDesign.getModule( );
		String imageType = targetHandle
				.getStringProperty( ImageHandle.SOURCE_PROP );
		if ( "embed".equals( imageType )
				&& embeddedImageHdl != null )
		{
			List targetImages = targetModule.getListProperty(
					targetModule, Module.IMAGES_PROP );
			if ( targetImages != null )
			{
				byte[] originalData = embeddedImageHdl.getData( );
				Iterator iter = targetImages.iterator( );
				while ( iter.hasNext( ) )
				{
					EmbeddedImage image = (EmbeddedImage) iter.next( );
					// Each target image's data is read through the module of the source image
					// handle.
					byte[] targetData = image.getData( embeddedImageHdl
							.getModule( ) );
					// Arrays.equals compares contents, so two images with identical bytes but
					// different names count as the same image.
					if ( Arrays.equals( originalData, targetData ) )
					{
						// use existing image
						targetHandle.setStringProperty(
								ImageHandle.IMAGE_NAME_PROP,
								image.getName( ) );
						return;
					}
				}
			}
			// if targetDesign doesn't contain the same image, create a new
			// one.
			EmbeddedImage image = (EmbeddedImage) embeddedImageHdl
					.getStructure( ).copy( );
			targetDesign.rename( image );
			targetDesign.addImage( image );
			targetHandle.setStringProperty( ImageHandle.IMAGE_NAME_PROP,
					image.getName( ) );
		}
	}

	/**
	 * Returns a data mart linked data model in the target that equals the given one, or adds a
	 * copy. The copy's data source is itself found or copied through handleDataSource and linked
	 * by name.
	 */
	private static LinkedDataModelHandle handleLinkedDataModel(
			DataMartLinkedDataModelHandle linkedDataModelHandle,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		PropertyHandle propertyHandle = targetDesign.getLinkedDataModels( );
		// The equality check sets the data source names alike before comparing, so a model copied
		// earlier whose data source got a new name is still recognised.
		for ( Object obj : propertyHandle.getContents( ) )
		{
			// only data mart models of the target can be equal to the copied one
			if ( !( obj instanceof DataMartLinkedDataModelHandle ) )
				continue;
			DataMartLinkedDataModelHandle dm = (DataMartLinkedDataModelHandle) obj;
			if ( linkedDataModelEquals( linkedDataModelHandle, dm ) )
				return dm;
		}

		Module targetModule = targetDesign.getModule( );
		DataMartLinkedDataModelHandle copiedLinkedDataModelHandle = (DataMartLinkedDataModelHandle) copyRenameHandle(
				targetModule, linkedDataModelHandle );
		targetDesign.getLinkedDataModels( ).add( copiedLinkedDataModelHandle );

		DataSourceHandle dataSourceHandle = linkedDataModelHandle
				.getDataSource( );
		if ( dataSourceHandle != null )
		{
			DataSourceHandle copiedDataSourceHandle = handleDataSource(
					targetDesign, dataSourceHandle );
			copiedLinkedDataModelHandle.setDataSource( copiedDataSourceHandle
					.getName( ) );
		}
		return copiedLinkedDataModelHandle;
	}

	/**
	 * Two models are equal when their data sources match property by property and the models match
	 * once their data source names are set alike. The first model's data source name is set to the
	 * second's for the comparison and restored in the finally block, even if the comparison
	 * throws, so the caller's element ends unchanged.
	 */
	private static boolean linkedDataModelEquals(
			DataMartLinkedDataModelHandle linkedDataModel1,
			DataMartLinkedDataModelHandle linkedDataModel2 )
			throws SemanticException
	{
		DataSourceHandle ds1 = linkedDataModel1.getDataSource( );
		DataSourceHandle ds2 = linkedDataModel2.getDataSource( );
		if ( propertyEquals( ds1, ds2 ) )
		{
			String dsName1 = linkedDataModel1.getDataSourceName( );
			linkedDataModel1.setDataSource( linkedDataModel2.getDataSourceName( ) );
			try
			{
				return propertyEquals( linkedDataModel1, linkedDataModel2 );
			}
			finally
			{
				linkedDataModel1.setDataSource( dsName1 );
			}
		}
		return false;
	}

	/**
	 * Copies the item into the target under an unused name. A theme on the item is copied too,
	 * added to the target's themes slot and set on the copy by its new name, and the style values
	 * are then flattened onto the copy.
	 */
	private static DesignElementHandle copyReportItem(
			ReportItemHandle itemHandle, ReportDesignHandle targetDesign )
			throws SemanticException
	{
		Module targetModule = targetDesign.getModule( );
		DesignElementHandle copied = copyRenameHandle( targetModule, itemHandle );
		if ( itemHandle.getTheme( ) != null )
		{
			DesignElementHandle style = copyRenameHandle( targetModule,
					itemHandle.getTheme( ) );
			// themes slot
			targetDesign.getSlot( IReportDesignModel.THEMES_SLOT ).add( style );
			// The theme is set by the copied theme's name, which renaming may have changed.
			copied.setStringProperty( "theme",
					style.getName( ) );
		}

		flattenStyles( copied, itemHandle );

		return copied;
	}

	/**
	 * Flattens the styles of the copied element so that it has the same look
	 * even if the theme is changed.
	 * 
	 * @param copied
	 * @param itemHandle
	 * 
	 * @throws SemanticException
	 */

	private static void flattenStyles( DesignElementHandle copied,
			ReportItemHandle itemHandle ) throws SemanticException
	{
		// Every style property known to the metadata dictionary is checked; each value that
		// getFactoryProperty finds on the original is set directly on the copy, and properties
		// with no value stay unset.
		Iterator<IPropertyDefn> propIter = MetaDataDictionary.getInstance( )
				.getStyle( ).getPropertyIterator( );
		while ( propIter.hasNext( ) )
		{
			IPropertyDefn propDefn = propIter.next( );
			Object value = itemHandle.getElement( ).getFactoryProperty(
					itemHandle.getModule( ), propDefn.getName( ) );
			if ( value != null )
				copied.setProperty( propDefn.getName( ), value );
		}
	}

	/**
	 * Reuses a data mart cube in the target that cubeEquals the given one. Otherwise it copies the
	 * cube under an unused name, adds it to the target's cubes, and links the copy by name to a
	 * data source found or copied for it; target cubes of other kinds are never reused.
	 */
	private static CubeHandle handleCube( DataMartCubeHandle cubeHandle,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		Iterator iter = targetDesign.getCubes( ).iterator( );
		while ( iter.hasNext( ) )
		{
			CubeHandle nextCube = (CubeHandle) iter.next( );
			if ( nextCube instanceof DataMartCubeHandle
					&& cubeEquals( cubeHandle, (DataMartCubeHandle) nextCube ) )
				return nextCube;
		}

		Module targetModule = targetDesign.getModule( );
		CubeHandle copiedCubeHandle = (CubeHandle) copyRenameHandle(
				targetModule, cubeHandle );
		targetDesign.getCubes( ).add( copiedCubeHandle );

		DataSourceHandle dataSourceHandle = cubeHandle.getDataSource( );
		if ( dataSourceHandle != null )
		{
			DataSourceHandle copiedDataSourceHandle = handleDataSource(
					targetDesign, dataSourceHandle );
			( (DataMartCubeHandle) copiedCubeHandle )
					.setDataSource( copiedDataSourceHandle.getName( ) );
		}
		return copiedCubeHandle;
	}

	/**
	 * Follows the same scheme as handleCube, except that any data set in the target can be reused
	 * if dataSetEquals holds, whatever its type.
	 */
	private static DataSetHandle handleDataSet( DataSetHandle dataSetHandle,
			ReportDesignHandle targetDesign ) throws SemanticException
	{
		Iterator iter = targetDesign.getDataSets( ).iterator( );
		while ( iter.hasNext( ) )
		{
			DataSetHandle nextDataHandle = (DataSetHandle) iter.next( );
			if ( dataSetEquals( dataSetHandle, nextDataHandle ) )
				return nextDataHandle;
		}

		Module targetModule = targetDesign.getModule( );
		DataSetHandle copiedDataSetHandle = (DataSetHandle) copyRenameHandle(
				targetModule, dataSetHandle );
		targetDesign.getDataSets( ).add( copiedDataSetHandle );

		DataSourceHandle dataSourceHandle = dataSetHandle.getDataSource( );
		if ( dataSourceHandle != null )
		{
			DataSourceHandle copiedDataSourceHandle = handleDataSource(
					targetDesign, dataSourceHandle );
			copiedDataSetHandle.setDataSource( copiedDataSourceHandle.getName( ) );
		}
		return copiedDataSetHandle;
	}

	/**
	 * Returns the first target data source equal to the given one by property comparison, or adds
	 * a renamed copy of it.
	 */
	private static DataSourceHandle handleDataSource(
			ReportDesignHandle targetDesign, DataSourceHandle dataSourceHandle )
			throws SemanticException
	{
		Iterator dsIter = targetDesign.getDataSources( ).iterator( );
		while ( dsIter.hasNext( ) )
		{
			DataSourceHandle nextDs = (DataSourceHandle) dsIter.next( );

			// for transient datamart data sources, ignore the datamart
			// version when checking equality.
			String propToIgnore = null;
			// For a target source that is a transient data mart data source, datamartVersion is
			// left out of the comparison, so two sources differing only in that version match and
			// the target one is reused.
			if ( nextDs instanceof DataMartDataSourceHandle
					&& "transient".equals( ( (DataMartDataSourceHandle) nextDs )
							.getAccessType( ) ) )
				propToIgnore = "datamartVersion";

			if ( propertyEquals( nextDs, dataSourceHandle, propToIgnore ) )
				return nextDs;
		}
		Module targetModule = targetDesign.getModule( );
		DataSourceHandle copiedDataSourceHandle = (DataSourceHandle) copyRenameHandle(
				targetModule, dataSourceHandle );
		targetDesign.rename( copiedDataSourceHandle );
		targetDesign.getDataSources( ).add( copiedDataSourceHandle );
		return copiedDataSourceHandle;
	}

	/**
	 * Copies an element, gives the copy a name unused in the target module and returns its handle
	 * there; the callers add the copy to a slot or property themselves.
	 */
	private static DesignElementHandle copyRenameHandle(
			Module targetModule, DesignElementHandle toCopy )
	{
		DesignElement copied = (DesignElement) ( toCopy.copy( ) );
		targetModule.rename( copied );
		return copied.getHandle( targetModule );
	}

	/**
	 * Compares data sources first, then the data sets with the first set's data source name
	 * temporarily replaced by the second's. Data sets differing only by that name therefore count
	 * as equal, and the finally block restores the name.
	 */
	private static boolean dataSetEquals( DataSetHandle ds1, DataSetHandle ds2 )
			throws SemanticException
	{
		DataSourceHandle dataSource1 = ds1.getDataSource( );
		DataSourceHandle dataSource2 = ds2.getDataSource( );
		if ( propertyEquals( dataSource1, dataSource2 ) )
		{
			String dsName1 = ds1.getDataSourceName( );
			ds1.setDataSource( ds2.getDataSourceName( ) );
			try
			{
				return propertyEquals( ds1, ds2 );
			}
			finally
			{
				ds1.setDataSource( dsName1 );
			}
		}
		return false;
	}

	/**
	 * The same two-step comparison as dataSetEquals, applied to data mart cubes.
	 */
	private static boolean cubeEquals( DataMartCubeHandle cube1,
			DataMartCubeHandle cube2 ) throws SemanticException
	{
		DataSourceHandle dataSource1 = cube1.getDataSource( );
		DataSourceHandle dataSource2 = cube2.getDataSource( );
		if ( propertyEquals( dataSource1, dataSource2 ) )
		{
			String dsName1 = cube1.getDataSourceName( );
			cube1.setDataSource( cube2.getDataSourceName( ) );
			try
			{
				return propertyEquals( cube1, cube2 );
			}
			finally
			{
				cube1.setDataSource( dsName1 );
			}
		}
		return false;
	}

	/**
	 * Only the properties defined for the first element are compared, by their values on each
	 * element; two nulls count as equal, and a null against a value does not. The same holds for
	 * the elements themselves, such as the data sources of two data sets.
	 */
	private static boolean propertyEquals( DesignElementHandle element1,
			DesignElementHandle element2, String propToIgnore )
	{
		if ( element1 == null || element2 == null )
			return element1 == element2;
		Iterator<IPropertyDefn> propIter = element1.getDefn( )
				.getPropertyIterator( );
		while ( propIter.hasNext( ) )
		{
			IPropertyDefn propDefn = propIter.next( );

			// The property named by propToIgnore is skipped; a null propToIgnore skips nothing.
			if ( propToIgnore != null && propToIgnore.equals( propDefn.getName( ) ) )
				continue;

			Object p1 = element1.getProperty( propDefn.getName( ) );
			Object p2 = element2.getProperty( propDefn.getName( ) );

			if ( p1 == null )
			{
				if ( p2 != null )
					return false;
				continue;
			}

			// For example, p1 = "a" with p2 = null fails here, since equals returns false for a
			// null argument.
			if ( !p1.equals( p2 ) )
				return false;
		}
		return true;
	}

	/**
	 * Compares the two elements with no property ignored.
	 */
	private static boolean propertyEquals( DesignElementHandle element1,
			DesignElementHandle element2 )
	{
		return propertyEquals( element1, element2, null );
	}
}
