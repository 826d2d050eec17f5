package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.command.DataMartCommand;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModelDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.core.IAccessControl;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.eclipse.birt.report.model.util.LevelContentIterator;

/**
 * Defines common methods for the top-level handles: report design, template,
 * and library.
 * 
 */

public abstract class ModuleHandle extends ModuleHandleImpl {

	/**
	 * Constructs the module handle with the root and backing element.
	 * 
	 * @param module the design to wrap
	 */

	public ModuleHandle(Module module) {
		super(module);
	}

	/**
	 * Returns all the data mart in the report design.
	 * 
	 * @return the data mart handle list.
	 */
	public List<DataMartHandle> getAllDataMarts() {
		List<DataMart> dataMarts = module.getAllDataMarts();
		// A null or empty result gives a shared, unmodifiable empty list, so callers must not add
		// to what is returned.
		if (dataMarts != null && !dataMarts.isEmpty()) {
			List<DataMartHandle> handles = new ArrayList<DataMartHandle>();
			for (int i = 0; i < dataMarts.size(); i++) {
				DataMart dataMart = dataMarts.get(i);
				handles.add(dataMart.handle());
			}
			return handles;
		}
		return Collections.emptyList();
	}

	/**
	 * Flush the data mart handle and its included columns. It will load definition
	 * on disk, and update the original one.
	 * 
	 * @param datamartToBeFlushed data mart to be flushed
	 * @throws BirtException if any life-cycle action errors or resource file is
	 *                       unavailable.
	 */
	public void reloadDataDesign(DataMartHandle datamartToBeFlushed) throws BirtException {

		// A null data mart is accepted and does nothing, and the report is not re-checked in that
		// case.
		if (datamartToBeFlushed == null) {
			return;
		}

		DataMartCommand command = new DataMartCommand(module);
		command.reloadDataMart(datamartToBeFlushed);

		// The report is re-checked after the reload so that validation reflects the reloaded
		// definitions.
		checkReportIfNecessary();
	}

	/**
	 * Flush the all out-of-date data mart handles and their included columns. It
	 * will load definition on disk, and update the original one.
	 * 
	 * @throws BirtException if any life-cycle action errors or resource file is
	 *                       unavailable.
	 */
	public void reloadDataDesigns() throws BirtException {
		DataMartCommand command = new DataMartCommand(module);
		command.reloadDataMarts();

		checkReportIfNecessary();
	}

	/**
	 * Flush the data mart handle and its included columns. It will load definition
	 * on disk, and update the original one.
	 * 
	 * @param reloadPath path to be flushed
	 * @throws BirtException if any life-cycle action errors or resource file is
	 *                       unavailable.
	 */
	public void reloadDataDesign(String reloadPath) throws BirtException {
		DataMartCommand command = new DataMartCommand(module);
		command.reloadDataMart(reloadPath);

		checkReportIfNecessary();
	}

	/**
	 * Check if the path has been included.
	 * 
	 * @param reloadPath the path to check
	 * @return true if the path has been included, otherwise return false
	 */
	public boolean isDataMartInclude(String reloadPath) {
		return getModule().isDataMartInclude(reloadPath);
	}

	/**
	 * Finds the linked data model by the given name.
	 * 
	 * @param name name of the specified linked data model
	 * @return the linked data model, or null if not found
	 *
	 */
	public final LinkedDataModelHandle findLinkedDataModel(String name) {
		DesignElement element = module.findLinkedDataModel(name);
		if (element == null)
			return null;
		// A name lookup can find an element of another kind, so a non-LinkedDataModel match gives
		// null instead of a bad cast.
		if (element.getDefn().isKindOf(MetaDataDictionary.getInstance().getElement("LinkedDataModel"))) //$NON-NLS-1$
			return (LinkedDataModelHandle) element.getHandle(element.getRoot());
		return null;
	}

	/**
	 * Returns a list of all linked data model element defined in this report
	 * design.
	 * 
	 * @return a list of all linkedDataModels for this report design.
	 */

	public List<LinkedDataModelHandle> getAllLinkedDataModels() {
		// ARBITARY_LEVEL sets the depth so that linked data models from included libraries at
		// any depth are collected, not just this module's.
		List elementList = module.getNameHelper().getElements("linkdatamodel.ns", IAccessControl.ARBITARY_LEVEL); //$NON-NLS-1$
		List linkedDataModelList = getLinkedDataModelList(elementList);
		return generateHandleList(linkedDataModelList);
	}

	/**
	 * Returns the property handle of a list property that includes all the
	 * linkedDataModel for this report design.
	 * 
	 * @return the property handle, <code>null</code> if no linkedDataModel
	 */

	public PropertyHandle getLinkedDataModels() {
		return getPropertyHandle("linkedDataModels"); //$NON-NLS-1$
	}

	/**
	 * Returns linkedDataModel list from given element list.
	 * 
	 * @param elements element list
	 * @return linkedDataModel list
	 */
	private List getLinkedDataModelList(List elements) {
		if (elements == null)
			return null;
		List linkedDataModels = new ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			DesignElement element = (DesignElement) elements.get(i);
			if (element.getDefn()
					.isKindOf(MetaDataDictionary.getInstance().getElement("LinkedDataModel"))) { //$NON-NLS-1$
				linkedDataModels.add(element);
			}
		}
		return linkedDataModels;
	}

	/**
	 * Finds the linked data set with the specified name in this report design.
	 * 
	 * @param name name of the specified linked data set.
	 * @return the data set handle with the specified name. Return null if the name
	 *         is not defined.
	 * 
	 */
	public final DataSetHandle findLinkedDataModelDataSet(String name) {
		DesignElement element = module.findLinkedDataModel(name);
		if (element instanceof LinkedDataModel) {
			LinkedDataModel dataModel = (LinkedDataModel) element;
			LinkedDataModelDataSet linkeDataSet = new LinkedDataModelDataSet();
			// A new, unattached data set wrapper is built on every call, so two calls never return
			// the same element.
			linkeDataSet.setLinkedDataModel((LinkedDataModelHandle) dataModel.getHandle(element.getRoot()));
			return linkeDataSet.handle(element.getRoot());
		}
		return null;
	}

	/**
	 * Returns all the visible linkedDataModel in the design.
	 * 
	 * @return a list of all visible element handles.
	 */
	public final List getVisibleLinkedDataModels() {
		// NATIVE_LEVEL limits the search to this module's own models before sorting them into visible
		// order.
		List elementList = module.getNameHelper().getElements("linkdatamodel.ns", IAccessControl.NATIVE_LEVEL); //$NON-NLS-1$
		return generateHandleList(sortVisibleElements(elementList, IAccessControl.NATIVE_LEVEL));
	}

	/**
	 * Renames an element and changes the reference to it to fit the new name
	 * change.
	 * 
	 * @param extendsHandle the extends handle of the renamed element.
	 * @param handle        the renamed element handle.
	 */
	@Override
	public final void rename(DesignElementHandle extendsHandle, DesignElementHandle handle) {
		// The base rename runs first; for a category, every element directly under it (level 1) is
		// then renamed too, so their names follow the category's change.
		super.rename(extendsHandle, handle);

		if (handle instanceof CategoryHandle) {
			LevelContentIterator iter = new LevelContentIterator(this.getModule(), handle.getElement(), 1);
			while (iter.hasNext()) {
				DesignElement innerElement = iter.next();
				module.rename(extendsHandle.getElement(), innerElement);
			}
		}
	}
}
