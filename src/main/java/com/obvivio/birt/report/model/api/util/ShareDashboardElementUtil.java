package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.IDesignElementHandle;
import com.obvivio.birt.report.model.api.dashboard.IAbstractTabHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;
import com.obvivio.birt.report.model.util.DashboardElementExporter;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.CommandStack;
import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IModuleModel;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.interfaces.IReportDesignModel;
import org.eclipse.birt.report.model.i18n.ModelMessages;
import org.eclipse.birt.report.model.metadata.DeltaMetaDataDictionary;
import org.eclipse.birt.report.model.metadata.ExtensionManager;

/**
 * This class provide shared util apis for dashboard element
 * 
 */
public class ShareDashboardElementUtil {

	/**
	 * Returns null when no delta metadata dictionary is registered for the "dashboard" extension;
	 * callers turn that null into an Error.NotFoundExporter SemanticException.
	 */
	private static DashboardElementExporter getDashboardElementExporter(
			ReportDesignHandle designHandle) {
		DeltaMetaDataDictionary dictionary = ExtensionManager.getInstance()
				.getDeltaMetaDicByExtensionName("dashboard");
		if (dictionary == null) {
			return null;
		}
		return new DashboardElementExporter(
				designHandle);
	}

	/**
	 * 
	 * @param targetDesign
	 *            target design which to be shared to, will be cleanup in the
	 *            method; a new design is created if it is null
	 * @param toExported
	 *            It can be either a GadgetItem or a TabElement
	 * @throws Exception
	 */
	// share a tab or a gadget to a new dashboard file.
	public static IDesignElementHandle exportDashboardElement(
			ReportDesignHandle targetDesign, IDesignElementHandle toExported)
			throws Exception {
		// Checked first because the session used to create a missing target design comes from this
		// element's module.
		if (toExported == null) {
			throw new IllegalArgumentException(
					"ToBeShared element can not be null!");
		}
		if (targetDesign == null) {
			targetDesign = createTargetDesign(toExported.getModule()
					.getSession());
		}

		assert targetDesign != null;
		// Every export starts from an empty target: whatever dashboard content the target held
		// before is dropped, not merged.
		cleanUpDesign(targetDesign);
		IDesignElementHandle retValue = null;
		if (toExported instanceof IGadgetItemHandle) {
			// Exports always auto-rename and append (index -1) with no container, so the exporter
			// chooses the placement.
			retValue = shareGadget(targetDesign, true,
					(IGadgetItemHandle) toExported, null, -1, false);
		} else if (toExported instanceof IAbstractTabHandle) {
			retValue = shareTab(targetDesign, (IAbstractTabHandle) toExported,
					-1, true, false);
		} else {
			throw new IllegalArgumentException(
					"The Dashboard element to be shared must be either a GagetItem or a TabElement");
		}
		return retValue;
	}

	public static void exportDashboardElement(ReportDesignHandle targetDesign,
			List<IDesignElementHandle> toExporteds) throws SemanticException {
		// A null or empty list is a no-op: no target design is created and nothing is cleaned up.
		if (toExporteds != null && !toExporteds.isEmpty()) {
			// All elements are validated before anything changes, so one bad entry leaves the
			// target untouched.
			for (int i = 0; i < toExporteds.size(); ++i) {
				IDesignElementHandle element = toExporteds.get(i);
				if (element == null || !(element instanceof ITabHandle)) {
					throw new IllegalArgumentException(
							"ToBeShared element must be a tab instance!");
				}
			}
			// The first tab's session is used to create the target when it is missing; the tabs
			// are assumed to share a session.
			IDesignElementHandle toExported = toExporteds.get(0);
			if (targetDesign == null) {
				targetDesign = createTargetDesign(toExported.getModule()
						.getSession());
			}

			assert targetDesign != null;
			// The target is cleaned once, and then every tab is shared into it in list order.
			cleanUpDesign(targetDesign);
			for (int i = 0; i < toExporteds.size(); ++i) {
				ITabHandle toExportedTab = (ITabHandle) toExporteds.get(i);
				// Each tab is committed in its own transaction, so a failure on a later tab keeps
				// the earlier tabs that were already shared.
				shareTab(targetDesign, toExportedTab, -1, true, false);
			}
		}

	}

	/**
	 * 
	 * @param targetDesign
	 *            target design which to be shared to; a new design is created
	 *            if it is null
	 * @param container
	 *            the container in the target design
	 * @param toImported
	 *            It can be either a GadgetItem or a TabElement
	 * @param index
	 *            the position in the container
	 * @param autoRename
	 *            whether to rename elements automatically
	 * @return the imported element in the target design
	 * @throws Exception
	 */
	// import a shared Dashboard element to a dashboard file
	public static IDesignElementHandle importDashboardElement(
			ReportDesignHandle targetDesign, IDesignElementHandle container,
			IDesignElementHandle toImported, int index, boolean autoRename)
			throws Exception {
		if (toImported == null) {
			throw new IllegalArgumentException(
					"ToBeShared element can not be null!");
		}
		// Only checked when both are given; if the target is created below, a non-null container
		// cannot belong to it.
		if (targetDesign != null && container != null
				&& targetDesign.getRoot() != container.getRoot()) {
			throw new SemanticException(container.getElement(), 
					"The container element is not on the target report design tree");
		}
		if (targetDesign == null) {
			targetDesign = createTargetDesign(toImported.getModule()
					.getSession());
		}
		assert targetDesign != null;
		// Unlike export, import does not clean the target, so the new element is added next to the
		// existing content.
		IDesignElementHandle retValue = null;
		if (toImported instanceof IGadgetItemHandle) {
			retValue = shareGadget(targetDesign, autoRename,
					(IGadgetItemHandle) toImported, container, index, true);
		} else if (toImported instanceof IAbstractTabHandle) {
			retValue = shareTab(targetDesign, (IAbstractTabHandle) toImported,
					index, autoRename, true);
		} else {
			throw new IllegalArgumentException(
					"The Dashboard element to be shared must be either a GagetItem or a TabElement");
		}
		return retValue;
	}

	public static IAbstractTabHandle exportTab(ReportDesignHandle targetDesign,
			IAbstractTabHandle toBeShared) throws DesignFileException,
			SemanticException, IOException {
		cleanUpDesign(targetDesign);
		// This does not guard against a null target: cleanUpDesign ignores null and shareTab
		// returns null, so this call returns null.
		return shareTab(targetDesign, toBeShared, -1, true, false);
	}

	public static IAbstractTabHandle importTab(ReportDesignHandle targetDesign, 
			IAbstractTabHandle toImported, int index,
			boolean canOverride) throws DesignFileException, SemanticException,
			IOException {
		// The canOverride value is passed through as autoRename; as an import, the target is not
		// cleaned and its elements of the same names are kept.
		return shareTab(targetDesign, toImported, index, canOverride, true);
	}

	/**
	 * Shares the tab into the target design within one transaction.
	 * 
	 * @param targetDesign
	 * @param toBeShared
	 * @return the tab in the target design, or null if either argument is null
	 * @throws SemanticException
	 */
	private static IAbstractTabHandle shareTab(ReportDesignHandle targetDesign,
			IAbstractTabHandle toBeShared, int index, boolean autoRename,
			boolean isImport) throws SemanticException {
		// Null input gives a null result rather than an exception.
		if (toBeShared == null || targetDesign == null) {
			return null;
		}

		DashboardElementExporter dashboardExporter = getDashboardElementExporter(targetDesign);

		if (dashboardExporter == null) {
			throw new SemanticException(toBeShared.getElement(),
					ModelMessages
							.getMessage("Error.NotFoundExporter"));
		}
		// Wrapper the module option to avoid losing information
		buildModuleOption(targetDesign, toBeShared.getModule());
		CommandStack stack = targetDesign.getCommandStack();
		try {
			stack.startTrans(ModelMessages
					.getMessage("Message.ExportTabToSharedTabFile"));
			IAbstractTabHandle tab = dashboardExporter.exportTab(toBeShared,
					index, autoRename, isImport);
			stack.commit();
			return tab;
		} catch (SemanticException e) {
			// Rollback only covers SemanticException; any other runtime failure leaves the
			// transaction open on the stack.
			stack.rollback();
			throw e;
		}
	}

	/**
	 * Export the toBeExported to a new design, exported shouldn't be included
	 * recursively into the same external file, or it will throw a
	 * SemanticException
	 * 
	 * @param targetDesign
	 * @param toBeExported
	 * @return the gadgetItem in the target Design which is correspond to the
	 *         input gadgetItemHandle
	 * @throws DesignFileException
	 * @throws SemanticException
	 */
	public static IGadgetItemHandle exportGadget(
			ReportDesignHandle targetDesign, IGadgetItemHandle toBeExported)
			throws SemanticException, DesignFileException {
		cleanUpDesign(targetDesign);
		return shareGadget(targetDesign, true, toBeExported, null, -1, false);
	}

	/**
	 * import the toBeImported to the targetDesign in the given container,
	 * imported shouldn't be included recursively into the same external
	 * file, or it will throw a SemanticException <br>
	 * The design element here must be a dashboard element
	 * 
	 * @param targetDesign
	 * @param toBeImported
	 * @param container
	 * @param index
	 * @param canOverride
	 * @return the gadgetItem in the target Design which is correspond to the
	 *         input gadgetItemHandle
	 * @throws SemanticException
	 * @throws DesignFileException
	 */
	public static IGadgetItemHandle importGadget(
			ReportDesignHandle targetDesign, IGadgetItemHandle toBeImported,
			IDesignElementHandle container, int index, boolean canOverride)
			throws SemanticException, DesignFileException {
		// The index and canOverride arguments are not used here: the gadget is always appended
		// with auto-rename on.
		return shareGadget(targetDesign, true,
				toBeImported, container, -1, true);
	}

	private static IGadgetItemHandle shareGadget(
			ReportDesignHandle targetDesign, boolean autoRename,
			IGadgetItemHandle toBeExported, IDesignElementHandle container,
			int index, boolean isImport) throws SemanticException,
			DesignFileException {
		if (targetDesign != null) {
			if (container != null && targetDesign.getRoot() != container.getRoot()) {
				throw new SemanticException(container.getElement(),
					"The container element is not on the target report design tree");
			}
		}

		// Dereferenced with no null check, so a null gadget fails here with a
		// NullPointerException.
		IGadgetContentHandle content = toBeExported.getContent();
		if (content instanceof IDataViewHandle) {
			IExternalElementRefHandle externalContent = content
					.getExternalContentRef();
			if (externalContent != null) {
				String sourceFile = externalContent.getSourceFile();
				// Refuses to share a data view whose external content points back to the target
				// file, which would make that file include itself. With a null target this
				// comparison throws a NullPointerException.
				if (sourceFile != null
						&& sourceFile.equals(targetDesign.getFileName())) {
					throw new SemanticException(
							toBeExported.getElement(),
							ModelMessages.getMessage( "Error.ExternalGadgetFileIncludedRecursively" ) ); 
				}
			}
		}

		DashboardElementExporter dashboardExporter = getDashboardElementExporter(targetDesign);

		if (dashboardExporter == null) {
			throw new SemanticException(toBeExported.getElement(),
					ModelMessages.getMessage( "Error.NotFoundExporter" ) );
		}
		// Wrapper the module option to avoid losing information
		buildModuleOption(targetDesign, toBeExported.getModule());
		CommandStack stack = targetDesign.getCommandStack();
		try {
			stack.startTrans(ModelMessages
					.getMessage("Message.ExportGadgetToSharedGadgetFile"));
			IGadgetItemHandle gadget = dashboardExporter.exportGadget(
					toBeExported, autoRename, container, index, isImport);
			stack.commit();
			return gadget;
		} catch (SemanticException e) {
			stack.rollback();
			throw e;
		}
	}

	private static ReportDesignHandle createTargetDesign(DesignSessionImpl session) {
		// Creates a new unnamed design in the same session as the source element.
		return session.createDesign(null, null).handle();
	}

	private static void cleanUpDesign(ReportDesignHandle targetDesign)
			throws SemanticException {
		if (targetDesign == null) {
			return;
		}
		// clear the dashboard related slots before dropping the dashboard
		targetDesign.clearContents(IModuleModel.DATA_SOURCE_SLOT);
		targetDesign.clearContents(IModuleModel.DATA_SET_SLOT);
		targetDesign.clearContents(IReportDesignModel.CUBE_SLOT);
		targetDesign.clearContents(IReportDesignModel.BODY_SLOT);
		if (targetDesign.getDashboard() != null) {
			targetDesign.getDashboard().drop();
		}
	}

	public static List<IGadgetItemHandle> exportMultipleGadgets(
			ReportDesignHandle targetDesign,
			List<IGadgetItemHandle> toBeExporteds) throws SemanticException,
			DesignFileException {
		cleanUpDesign(targetDesign);
		// The list is cleaned out even when it is empty, and then shared as one transaction.
		return shareMultipleGadgets(targetDesign, true, toBeExporteds, null,
				-1, false);
	}

	public static List<IGadgetItemHandle> importMultipleGadgets(
			ReportDesignHandle targetDesign,
			List<IGadgetItemHandle> toBeImporteds,
			IDesignElementHandle container, boolean canOverride)
			throws SemanticException, DesignFileException {
		// canOverride is not used; auto-rename is always on and items are appended.
		return shareMultipleGadgets(targetDesign, true, toBeImporteds,
				container, -1, true);
	}

	private static List<IGadgetItemHandle> shareMultipleGadgets(
			ReportDesignHandle targetDesign, boolean autoRename,
			List<IGadgetItemHandle> toBeExporteds,
			IDesignElementHandle container, int index, boolean isImport)
			throws SemanticException, DesignFileException {
		// An empty input gives an immutable empty list, so callers must not add to the result.
		if (toBeExporteds == null || toBeExporteds.isEmpty()) {
			return Collections.emptyList();
		}

		if (targetDesign != null) {
			if (container != null && targetDesign.getRoot() != container.getRoot()) {
				throw new SemanticException(container.getElement(),
					"The container element is not on the target report design tree");
			}
		}

		DashboardElementExporter dashboardExporter = getDashboardElementExporter(targetDesign);

		if (dashboardExporter == null) {
			// The first gadget stands in for the whole batch, both for error reporting and for the
			// source module options.
			throw new SemanticException(toBeExporteds.get(0).getElement(),
					ModelMessages.getMessage( "Error.NotFoundExporter" ) );
		}
		// Wrapper the module option to avoid losing information
		buildModuleOption(targetDesign, toBeExporteds.get(0).getModule());
		CommandStack stack = targetDesign.getCommandStack();
		try {
			stack.startTrans(ModelMessages
					.getMessage("Message.ExportGadgetToSharedGadgetFile"));
			List<IGadgetItemHandle> gadgets = dashboardExporter
					.exportMultipleGadgets(toBeExporteds, autoRename, container, index,
							isImport);
			stack.commit();
			return gadgets;
		} catch (SemanticException e) {
			stack.rollback();
			throw e;
		}
	}

	/**
	 * Copies the source module's options into the target without overwriting: a key that already
	 * has a non-null value in the target keeps it. For example, with source {a=1,b=2} and target
	 * {b=9}, the result is {a=1,b=9}.
	 */
	private static void buildModuleOption(ReportDesignHandle targetDesignHandle,
			Module toExportedModule) {
		assert targetDesignHandle != null;
		assert toExportedModule != null;
		Module targetModule = targetDesignHandle.getModule();
		assert targetModule != toExportedModule; // make sure that the two
													// module is not the same
													// one
		ModuleOption option = toExportedModule.getOptions();
		if (option == null) {
			return;
		}
		Map options = option.getOptions();
		if (options == null || options.isEmpty()) {
			return;
		}
		ModuleOption targetOption = targetModule.getOptions();
		if (targetOption == null) {
			// The target gets an option holder only when there is something to copy.
			targetOption = new ModuleOption();
			targetModule.setOptions(targetOption);
		}
		Iterator keyIter = options.keySet().iterator();
		while (keyIter.hasNext()) {
			String key = (String) keyIter.next();
			Object value = options.get(key);
			if (targetOption.getProperty(key) == null) {
				targetOption.setProperty(key, value);
			}
		}
	}
}
