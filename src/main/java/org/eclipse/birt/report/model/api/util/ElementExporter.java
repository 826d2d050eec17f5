/*
 * Lets elements be exported into a data mart module as well as into designs and libraries, and
 * carries linked data models along with an exported design. getExportSlotID picks the target slot.
 * Cubes go to the cube slot of a design, library or data mart target. For a data mart target,
 * other elements keep their top-level data source, data set or parameter slot, and anything else
 * gets NO_SLOT. exportDesign first sends each linked data model listed on the design through
 * exportElement. That routes it to exportLinkedDataModel, which appends a copy to the target's
 * "linkedDataModels" list and records original-to-copy in propBindingMap.
 */
package org.eclipse.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

import java.util.List;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.LibraryHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.elements.interfaces.ILibraryModel;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;

public class ElementExporter extends ElementExporterImpl 
{
	
	protected ElementExporter( LibraryHandle libraryHandle )
	{
		super( libraryHandle );
	}

	protected ElementExporter( ReportDesignHandle designHandle )
	{
		super( designHandle );
	}

	/**
	 * Assigns the target directly instead of going through a typed base constructor; this is the
	 * path by which a data mart, or any other module kind, becomes the target.
	 */
	protected ElementExporter( ModuleHandle moduleHandle )
	{
		targetModuleHandle = moduleHandle;
	}

	@Override
	protected int getExportSlotID( DesignElementHandle elementToExport )
	{
		// Cubes are matched by target type first, so a cube bound for a data mart returns here and
		// never reaches the data mart block below; for any other target type it falls through.
		if(elementToExport instanceof CubeHandle) {
			if(targetModuleHandle instanceof ReportDesignHandle)
				return IReportDesignModel.CUBE_SLOT;
			if(targetModuleHandle instanceof LibraryHandle)
				return ILibraryModel.CUBE_SLOT;
			if(targetModuleHandle instanceof DataMartHandle)
				return IDataMartModel.CUBE_SLOT;
		}
		

		
		// For a data mart target the slot comes from where the element sits in its own module, so
		// a data set found under DATA_SET_SLOT returns DATA_SET_SLOT and lands in the same slot of
		// the data mart.
		if(targetModuleHandle instanceof DataMartHandle){
			if(elementToExport==null)	return DesignElement.NO_SLOT;
			ModuleHandle root = elementToExport.getRoot();
			DesignElement element = elementToExport.getElement();
			int slotID = getTopContainerSlot(element);
			if(slotID==IModuleModel.DATA_SOURCE_SLOT||slotID==IModuleModel.DATA_SET_SLOT||slotID==IModuleModel.PARAMETER_SLOT)
				return slotID;
			// cubes from a design or library go to the data mart's cube slot
			if((slotID==IReportDesignModel.CUBE_SLOT&&root instanceof ReportDesignHandle)
					||(slotID==ILibraryModel.CUBE_SLOT&&root instanceof LibraryHandle)){			
				return IDataMartModel.CUBE_SLOT;
			}
			// Everything else, such as report items in a design body, has no slot in a data mart.
			return DesignElement.NO_SLOT;
		}

		// Design and library targets keep the base class's rules for non-cube elements.
		return super.getExportSlotID(elementToExport);
	}

	@Override
	protected boolean isSupportedExporting( ModuleHandle rootToExport )
	{
		// A design target accepts elements from any root, and a data mart target accepts only
		// designs and libraries; other targets use the base rule.
		if( targetModuleHandle instanceof ReportDesignHandle )
			return true;
		if( targetModuleHandle instanceof DataMartHandle )
			return ( rootToExport instanceof ReportDesignHandle || rootToExport instanceof LibraryHandle );
		return super.isSupportedExporting( rootToExport );
	}

	@Override
	protected DesignElementHandle exportElement(
			DesignElementHandle elementToExport, boolean canOverride )
			throws SemanticException
	{
		// Linked data models are stored in a list property of the target, not in a slot, so they
		// need their own export path.
		if( elementToExport instanceof LinkedDataModelHandle )
			return exportLinkedDataModel( (LinkedDataModelHandle)elementToExport, canOverride );
		return super.exportElement( elementToExport, canOverride );
	}

	@Override
	void exportDesign( ReportDesignHandle designToExport, boolean canOverride,
			boolean genDefaultName ) throws SemanticException
	{
		// The list items are taken to be LinkedDataModelHandle; they are exported before the base
		// design export runs.
		List<LinkedDataModelHandle> linkedDataModelList = designToExport.getPropertyHandle( "linkedDataModels" ).getListValue();
		for ( LinkedDataModelHandle linkedDataModel : linkedDataModelList )
		{
			exportElement( linkedDataModel, canOverride );
		}
		super.exportDesign( designToExport, canOverride, genDefaultName );
	}

	private DesignElementHandle exportLinkedDataModel(
			LinkedDataModelHandle elementToExport,  boolean canOverride )
			throws SemanticException
	{
		// Returns null when the target's definition has no "linkedDataModels" property, so the
		// model is skipped; the loop in exportDesign ignores that result.
		if(targetModuleHandle.getDefn().getProperty( "linkedDataModels" )==null)
			return null;
		DesignElementHandle newElementHandle = duplicateElement( elementToExport,
				false );
		if ( canOverride )
		{
			// if newElementHandle already exists, then drop it.
			findAndDropDuplicatedElement( newElementHandle );
		}
		PropertyHandle propertyHandle = targetModuleHandle.getPropertyHandle( "linkedDataModels" );
		propertyHandle.add( newElementHandle );

		if( propBindingMap.keySet().contains(elementToExport) )
		{	
		}
		// Exporting the same element again replaces its earlier mapping with the new copy.
		propBindingMap.put( elementToExport, newElementHandle );
		return newElementHandle;
	}
}
