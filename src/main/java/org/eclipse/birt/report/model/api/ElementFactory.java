package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.AliasDataSetHandle;
import com.obvivio.birt.report.model.api.CategoryColumnHandle;
import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.api.ColumnLinkHandle;
import com.obvivio.birt.report.model.api.ColumnLinkPathHandle;
import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.api.DrillPathHandle;
import com.obvivio.birt.report.model.api.IDesignElementHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelCubeHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.api.RuleConditionHandle;
import com.obvivio.birt.report.model.api.SecurityAssignmentHandle;
import com.obvivio.birt.report.model.api.SecurityModelHandle;
import com.obvivio.birt.report.model.api.SecurityRuleHandle;
import com.obvivio.birt.report.model.api.TimeDimensionHandle;
import com.obvivio.birt.report.model.api.dashboard.IApplyButtonHandle;
import com.obvivio.birt.report.model.api.dashboard.ICalendarDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ICheckBoxDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ICheckBoxTreeDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IColumnSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.ICurrentSelectionsHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardElementTypes;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IDropdownDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IDropdownDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventObjectHandle;
import com.obvivio.birt.report.model.api.dashboard.IEventSubscriberHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IFlyoutSectionHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetCaptionHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IParamSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.IRadioDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ISelectedValuesHandle;
import com.obvivio.birt.report.model.api.dashboard.ISliderDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ISystemTabHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;
import com.obvivio.birt.report.model.api.dashboard.ITextBoxDataSelectorHandle;
import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.spreadsheet.SpreadsheetFactory;
import com.obvivio.birt.report.model.elements.AliasDataSet;
import com.obvivio.birt.report.model.elements.Category;
import com.obvivio.birt.report.model.elements.CategoryColumn;
import com.obvivio.birt.report.model.elements.ColumnLink;
import com.obvivio.birt.report.model.elements.ColumnLinkPath;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.DrillPath;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.LinkedDataModelCube;
import com.obvivio.birt.report.model.elements.LinkedDataModelDataSet;
import com.obvivio.birt.report.model.elements.RuleCondition;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;
import com.obvivio.birt.report.model.elements.TimeDimension;

import java.util.List;
import java.util.UUID;

import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.command.ExtendsException;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.olap.TabularHierarchy;
import org.eclipse.birt.report.model.metadata.DeltaMetaDataDictionary;
import org.eclipse.birt.report.model.metadata.ExtensionManager;

/**
 * Factory to create individual ROM element instances. The elements are not
 * stored in the design until they are "activated" by adding them to a design
 * tree.
 */
public class ElementFactory extends ElementFactoryImpl {

	/**
	 * Spreadsheet element factory.
	 */

	private final SpreadsheetFactory spreadsheet = new SpreadsheetFactory(this);

	/**
	 * The constructor of the element factory.
	 * 
	 * @param module the design tree
	 * @see org.eclipse.birt.report.model.core.Module
	 */

	public ElementFactory(Module module) {

		// The module passed here is the design tree every element made by this factory is bound
		// to; the factory names elements against it but never adds them to it.
		super(module);
	}

	/**
	 * Returns the spreadsheet-specific element factory.
	 * 
	 * @return the spreadsheet element factory
	 */

	public SpreadsheetFactory getSpreadsheetFactory() {
		return spreadsheet;
	}

	/**
	 * Creates a new dashboard element.
	 * 
	 * @return the handle to the newly created dashboard report element.
	 */

	public IDashboardHandle newDashboard() {
		// Every dashboard element comes from the extension registered under "dashboard"; the
		// integer picks the element type inside that extension. If the extension is not registered
		// the call returns null, so each of these methods can return null rather than throw.
		return (IDashboardHandle) createCommercialElement("dashboard", IDashboardElementTypes.DASHBOARD_TYPE, //$NON-NLS-1$
				null);
	}

	/**
	 * Creates a new tab element.
	 * 
	 * @param name tab name
	 * @return the handle to the newly created tab element.
	 */

	public ITabHandle newTab(String name) {
		return (ITabHandle) createCommercialElement("dashboard", IDashboardElementTypes.TAB_TYPE, name); //$NON-NLS-1$
	}

	/**
	 * Creates a new system tab element.
	 * 
	 * @param name tab name
	 * @return the handle to the newly created system tab element.
	 */

	public ISystemTabHandle newSystemTab(String name) {
		return (ISystemTabHandle) createCommercialElement("dashboard", IDashboardElementTypes.SYSTEM_TAB_TYPE, name); //$NON-NLS-1$
	}

	/**
	 * Creates a new section element.
	 * 
	 * @return the handle to the newly created section element.
	 */

	public ISectionHandle newSection() {
		return (ISectionHandle) createCommercialElement("dashboard", IDashboardElementTypes.SECTION_TYPE, null); //$NON-NLS-1$
	}

	/**
	 * Creates a new gadget element.
	 * 
	 * @param name name of the gadget
	 * @return the handle to the newly created gadget element.
	 */

	public IGadgetItemHandle newGadget(String name) {
		return (IGadgetItemHandle) createCommercialElement("dashboard", IDashboardElementTypes.GADGET_ITEM_TYPE, name); //$NON-NLS-1$
	}

	/**
	 * Creates a new gadget caption element.
	 * 
	 * @return the handle to the newly created gadget caption element.
	 */

	public IGadgetCaptionHandle newGadgetCaption() {
		return (IGadgetCaptionHandle) createCommercialElement("dashboard", IDashboardElementTypes.GADGET_CAPTION_TYPE, //$NON-NLS-1$
				null);
	}

	/**
	 * Creates a new DataSelector element.
	 * 
	 * @param selectorType the data selector type.
	 * @return the handle to the newly created DataSelector element.
	 */

	public IDataSelectorHandle newDataSelector(String selectorType) {
		// The selector type is handed to the extension factory as its only instantiation
		// parameter, and the name is left null.
		return (IDataSelectorHandle) createCommercialElement("dashboard", IDashboardElementTypes.DATA_SELECTOR_TYPE, null, //$NON-NLS-1$
				new String[] { selectorType });
	}

	/**
	 * Creates a new DataView element.
	 * 
	 * @return the handle to the newly created DataView element.
	 */

	public IDataViewHandle newDataView() {
		return (IDataViewHandle) createCommercialElement("dashboard", IDashboardElementTypes.DATA_VIEW_TYPE, null); //$NON-NLS-1$
	}

	/**
	 * Creates a new external element reference element.
	 * 
	 * @return the handle to the newly created external reference element element.
	 */

	public IExternalElementRefHandle newExternalElementRef() {
		return (IExternalElementRefHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.EXTERNAL_ELEMENT_REF_TYPE, null);
	}

	/**
	 * Creates a new event subscriber element.
	 * 
	 * @return the handle to the event subscriber element.
	 */

	public IEventSubscriberHandle newEventSubscriber() {
		return (IEventSubscriberHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.EVENT_SUBSCRIBER_TYPE, null);
	}

	/**
	 * Creates a new parameter setting element.
	 * 
	 * @return the handle to the parameter setting element.
	 */

	public IParamSettingHandle newParamSetting() {
		return (IParamSettingHandle) createCommercialElement("dashboard", IDashboardElementTypes.PARAM_SETTING_TYPE, //$NON-NLS-1$
				null);
	}

	/**
	 * Creates a new column setting element.
	 * 
	 * @return the handle to the column setting element.
	 */

	public IColumnSettingHandle newColumnSetting() {
		return (IColumnSettingHandle) createCommercialElement("dashboard", IDashboardElementTypes.COLUMN_SETTING_TYPE, //$NON-NLS-1$
				null);
	}

	/**
	 * Creates a new data mart data source element
	 * 
	 * @param name name of the data mart data source element
	 * @return an instance of the data mart data source element.
	 */

	public DataMartDataSourceHandle newDataMartDataSource(String name) {
		DataMartDataSource source = new DataMartDataSource(name);
		// The name given is only a starting point; makeUniqueName may change it to avoid a clash
		// in the module's namespace, so callers should read the name back from the handle.
		module.makeUniqueName(source);
		return source.handle(module);
	}

	/**
	 * Create a data mart data set.
	 * 
	 * @param name name of the new data mart data set.
	 * @return the data mart data set.
	 */
	public DataMartDataSetHandle newDataMartDataSet(String name) {
		DataMartDataSet dataSet = new DataMartDataSet(name);
		module.makeUniqueName(dataSet);
		return dataSet.handle(module);
	}

	/**
	 * Create a data mart cube.
	 * 
	 * @param name name of the new data mart cube.
	 * @return the data mart cube.
	 */

	public DataMartCubeHandle newDataMartCube(String name) {
		DataMartCube cube = new DataMartCube(name);
		module.makeUniqueName(cube);
		return cube.handle(module);
	}

	/**
	 * <p>
	 * Create a data mart linked data model.
	 * 
	 * @param name name of the new data mart linked data model.
	 * @return the data mart linked data model.
	 */

	public DataMartLinkedDataModelHandle newDataMartLinkedDataModel(String name) {
		DataMartLinkedDataModel linkedDataModel = new DataMartLinkedDataModel(name);
		module.makeUniqueName(linkedDataModel);
		return linkedDataModel.handle(module);
	}

	/**
	 * Creates a new data mart time dimension element
	 * 
	 * @param name name of the data mart time dimension element
	 * @return an instance of the data mart time dimension element
	 */

	public TimeDimensionHandle newTimeDimension(String name) {
		TimeDimension time = new TimeDimension(name);
		module.makeUniqueName(time);

		// A time dimension is never left without a hierarchy: one tabular hierarchy is added under
		// "hierarchies" and made the default before the handle is returned.
		TabularHierarchy hier = new TabularHierarchy();
		time.add(module, hier, "hierarchies"); //$NON-NLS-1$
		// The hierarchy is named after it is added, so the unique name is worked out against the
		// module with the hierarchy already in place under the dimension.
		module.makeUniqueName(hier);
		time.setDefaultHierarchy(hier);
		return time.handle(module);
	}

	/**
	 * Creates a ROM internal drill-through path structure handle.
	 * 
	 * @return a ROM internal drill-through path structure handle.
	 */

	public DrillPathHandle newDrillPathHandle() {
		// No name is set, so two drill paths made here can share the same empty name.
		DrillPath drillPath = new DrillPath();
		return drillPath.handle(module);
	}

	/**
	 * Creates a new category column and return its handle.
	 * 
	 * @param name                  name of the column.
	 * @param resultSetColumn       definition of the column.
	 * @param linkedDataModelHandle the handle of the linked data model.
	 * @return a new <code>CategoryColumnHandle</code> model.
	 */
	public CategoryColumnHandle newCategoryColumnHandle(String name, ResultSetColumn resultSetColumn,
			LinkedDataModelHandle linkedDataModelHandle) throws SemanticException {
		CategoryColumn categoryColumnModel = new CategoryColumn(name);
		// Category columns are named against the linked data model's scope, not the module's, so
		// the same name may be used in two different models.
		LinkedDataModel linkedModel = (LinkedDataModel) linkedDataModelHandle.getElement();
		linkedModel.makeUniqueName(categoryColumnModel);
		CategoryColumnHandle categoryColumnHandle = categoryColumnModel.handle(module);

		// The result set column is set through a handle built before the one that is returned;
		// both wrap the same element, so the setting shows through the returned handle.
		categoryColumnHandle.setResultSetColumn(resultSetColumn);

		return categoryColumnModel.handle(module);
	}

	/**
	 * Creates a new category and return its handle.
	 * 
	 * @param name             uniq name of the category.
	 * 
	 * @param linkedDataModel  the handle of the linked data model.
	 * @return a new <code>CategoryHandle</code> model.
	 */

	public CategoryHandle newCategoryHandle(String name, LinkedDataModelHandle linkedDataModel) {
		Category cateagoryModel = new Category(name);
		LinkedDataModel linkedModel = (LinkedDataModel) linkedDataModel.getElement();
		linkedModel.makeUniqueName(cateagoryModel);
		return cateagoryModel.handle(module);

	}

	/**
	 * Creates a new linkedDataModelModel and return its handle.
	 * 
	 * @param name uniq name of the linked Data Model.
	 * @return a new <code>LinkedDataModelHandle</code> model.
	 */
	public LinkedDataModelHandle newLinkedDataModelHandle(String name) {
		LinkedDataModel linkedDataModelModel = new LinkedDataModel(name);
		module.makeUniqueName(linkedDataModelModel);
		return linkedDataModelModel.handle(module);

	}

	/**
	 * Creates a new columnLink and return its handle.
	 * 
	 * @return a new <code>ColumnLinkHandle</code> model.
	 */
	public ColumnLinkHandle newColumnLinkHandle() {
		ColumnLink columnLinkModel = new ColumnLink();
		module.makeUniqueName(columnLinkModel);
		return columnLinkModel.handle(module);
	}

	/**
	 * Creates a new column link path and return its handle.
	 * 
	 * @param columnLinkHandles list of the column links.
	 * @return a new <code>columnLinkPathHandle</code> model.
	 */
	public ColumnLinkPathHandle newColumnLinkPathHandle(List<ColumnLinkHandle> columnLinkHandles) {
		ColumnLinkPath columnLinkPath = new ColumnLinkPath();
		module.makeUniqueName(columnLinkPath);
		// Links are added in list order, which becomes the order of the path. An empty list yields
		// a path with no links, and a null list throws NullPointerException.
		for (ColumnLinkHandle columnLinkHandle : columnLinkHandles) {
			columnLinkPath.add(module, columnLinkHandle.getElement(), "columnLinks"); //$NON-NLS-1$
		}
		return columnLinkPath.handle(module);
	}

	/**
	 * Creates a new Alias Dataset and return its handle.
	 * 
	 * @param newName          name of the Alias Dataset.
	 * @param linkedDataModelHandle linked Data Model handle.
	 * @param originDataSet    origin Dataset.
	 * @return a new <code>AliasDataSetHandle</code> model.
	 */
	public AliasDataSetHandle newAliasDataSetHandle(String newName, DataSetHandle originDataSet,
			LinkedDataModelHandle linkedDataModelHandle) throws SemanticException {
		AliasDataSet aliasDataSet = new AliasDataSet(newName);
		LinkedDataModel linkedDataModel = (LinkedDataModel) linkedDataModelHandle.getElement();
		linkedDataModel.makeUniqueName(aliasDataSet);
		String sourceDataSetName = null;
		// A null origin is allowed and stores a null origin name in "originDataSet".
		if (originDataSet != null) {
			sourceDataSetName = originDataSet.getElement().getFullName();
		}
		AliasDataSetHandle aliasDataSetHandle = aliasDataSet.handle(module);
		aliasDataSetHandle.setStringProperty("originDataSet", sourceDataSetName); //$NON-NLS-1$
		return aliasDataSet.handle(module);
	}

	/**
	 * Create a link data model data set.
	 * 
	 * @param linkedDataModel the linked data model the data set belongs to.
	 * @return the LinkedDataModelDataSetHandle.
	 */
	public LinkedDataModelDataSetHandle newLinkedDataModelDataSetHandle(LinkedDataModelHandle linkedDataModel)
			throws SemanticException {
		LinkedDataModelDataSet dataSet = new LinkedDataModelDataSet();

		// Zero is treated as "no ID", so the data set keeps its own ID unless the model has a
		// non-zero one, in which case both share that ID.
		if (linkedDataModel.getID() != 0)
			dataSet.setID(linkedDataModel.getID());

		LinkedDataModelDataSetHandle dataSetHandle = dataSet.handle(module);
		dataSetHandle.setLinkedDataModel(linkedDataModel);

		return dataSetHandle;
	}

	/**
	 * Create a link data model cube.
	 * 
	 * @param linkedDataModel the cube belong to.
	 * @return the LinkedDataModelCubeHandle.
	 */
	public LinkedDataModelCubeHandle newLinkedDataModelCubeHandle(LinkedDataModelHandle linkedDataModel)
			throws SemanticException {
		LinkedDataModelCube cube = new LinkedDataModelCube();

		// Same ID rule as for the data set: a non-zero model ID is copied onto the cube, and zero
		// leaves the cube's own ID unchanged.
		if (linkedDataModel.getID() != 0)
			cube.setID(linkedDataModel.getID());

		LinkedDataModelCubeHandle cubeHandle = cube.handle(module);
		cubeHandle.setLinkedDataModel(linkedDataModel);

		return cubeHandle;
	}

	/**
	 * Creates a new event object element.
	 * 
	 * @return the handle to the event object element.
	 */

	public IEventObjectHandle newEventObject() {
		return (IEventObjectHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.EVENT_OBJECT_TYPE, null);
	}

	/**
	 * Creates a new calendar data selector element and returns the interface for
	 * this element.
	 * 
	 * @return the interface for the new data selector.
	 */

	public ICalendarDataSelectorHandle newCalendarDataSelector() {
		return (ICalendarDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.CALENDAR_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new checkbox data selector element and returns the interface for
	 * this element.
	 * 
	 * @return the interface for the new data selector.
	 */

	public ICheckBoxDataSelectorHandle newCheckBoxDataSelector() {
		return (ICheckBoxDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.CHECK_BOX_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new drop-down data selector element and returns the interface for
	 * this element.
	 * 
	 * @return the interface for the new data selector.
	 */

	public IDropdownDataSelectorHandle newDropdownDataSelector() {
		return (IDropdownDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.DROP_DOWN_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new list data selector element and returns the interface for this
	 * element.
	 * 
	 * @return the interface for the new list box data selector element.
	 */
	public IListDataSelectorHandle newListDataSelector() {
		return (IListDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.LIST_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new radio data selectore element and returns the interface for this
	 * element.
	 * 
	 * @return the interface for the new radio button data selector element.
	 */
	public IRadioDataSelectorHandle newRadioDataSelector() {
		return (IRadioDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.RADIO_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new slider data selector element and returns the interface for this
	 * element.
	 * 
	 * @return the interface for the new slider data selector element.
	 */
	public ISliderDataSelectorHandle newSliderDataSelector() {
		return (ISliderDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.SLIDER_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Creates a new list data selector group element and returns the interface for
	 * this element.
	 * 
	 * @return the interface for the new list box data selector group element.
	 */
	public IListDataSelectorGroupHandle newListDataSelectorGroup() {
		return (IListDataSelectorGroupHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.LIST_DATA_SELECTOR_GROUP_TYPE, null);
	}

	/**
	 * Creates a new dropdown data selector group element and returns the interface
	 * for this element.
	 * 
	 * @return the interface for the new dropdown data selector group element.
	 */
	public IDropdownDataSelectorGroupHandle newDropdownDataSelectorGroup() {
		return (IDropdownDataSelectorGroupHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.DROP_DOWN_DATA_SELECTOR_GROUP_TYPE, null);
	}

	/**
	 * Creates a new textBox data selector element and returns the interface for
	 * this element.
	 * 
	 * @return the interface for the new textBox data selector.
	 */

	public ITextBoxDataSelectorHandle newTextBoxDataSelector() {
		return (ITextBoxDataSelectorHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.TEXT_BOX_DATA_SELECTOR_TYPE, null);
	}

	/**
	 * Create a element by extension name and element type
	 * 
	 * @param extensionName     name of the extension
	 * @param elementType       type of the element in the extension
	 * @param name              name of the element
	 * @param instantiateParams parameters passed to the extension element factory
	 * @return The created element, or null if the extension is not found.
	 */
	public IDesignElementHandle createCommercialElement(String extensionName, int elementType, String name,
			Object[] instantiateParams) {
		// Returns null, not an exception, when no extension is registered under this name.
		DeltaMetaDataDictionary dict = ExtensionManager.getInstance().getDeltaMetaDicByExtensionName(extensionName);
		if (dict == null) {
			return null;
		}
		ICommercialElementsFactory extensionFactory = dict.getFactory();
		// The extension factory receives the module handle, so whatever it creates is tied to this
		// factory's module.
		Object object = extensionFactory.getElementFactory().createElement(module.getModuleHandle(), elementType, name,
				instantiateParams);
		// A result from the extension that does not implement IDesignElementHandle causes a
		// ClassCastException here.
		return object != null ? (IDesignElementHandle) object : null;
	}

	/**
	 * Create an element by extension name and element type.
	 * 
	 * @param extensionName name of the extension
	 * @param elementType   type of the element in the extension
	 * @param name          name of the element
	 * @return The created element, or null if the extension is not found.
	 */
	private IDesignElementHandle createCommercialElement(String extensionName, int elementType, String name) {
		return createCommercialElement(extensionName, elementType, name, null);
	}

	/**
	 * Creates the element with given name, from given extended element.
	 * 
	 * @param name        name of new element.
	 * @param extendsFrom the element extends
	 * @return the element with given name, from given extended element
	 * @throws ExtendsException if <code>extendedElement</code> is illegal.
	 */
	@Override
	protected DesignElementHandle createElementFrom(String name, DesignElementHandle extendsFrom)
			throws ExtendsException {
		// Data mart elements extend by copying: the new element is a full copy of the parent under
		// the new name. All other elements follow the base class's extends rules.
		if ((extendsFrom instanceof DataMartDataSourceHandle) || (extendsFrom instanceof DataMartDataSetHandle)
				|| (extendsFrom instanceof DataMartCubeHandle) || (extendsFrom instanceof DataMartLinkedDataModelHandle))
		{
			DesignElement ext = (DesignElement) extendsFrom.copy();
			ext.setName(name);
			// The copy takes the name it was asked for and is renamed only if that name is already
			// in use in the module.
			module.makeUniqueName(ext);
			return ext.getHandle(module);
		}
		return super.createElementFrom(name, extendsFrom);
	}

	/**
	 * Creates a new current selections button element.
	 * 
	 * @return the handle to the newly created current selections button element.
	 */

	public ICurrentSelectionsHandle newCurrentSelections() {
		return (ICurrentSelectionsHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.CURRENT_SELECTIONS_TYPE, null);
	}

	/**
	 * Creates a new apply button element. Assign a random unique name.
	 * 
	 * @return the handle to the newly created apply button element.
	 */

	public IApplyButtonHandle newApplyButton() {
		// A random UUID gives each apply button a distinct name without the caller having to
		// choose one.
		return (IApplyButtonHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.APPLY_BUTTON_TYPE, UUID.randomUUID().toString());
	}

	/**
	 * Creates a new apply button element with a given name.
	 * 
	 * @param name the name for the newly created apply button element.
	 * @return the handle to the newly created apply button element.
	 */

	public IApplyButtonHandle newApplyButton(String name) {
		return (IApplyButtonHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.APPLY_BUTTON_TYPE, name);
	}

	/**
	 * Create a new flyout section element.
	 */

	public IFlyoutSectionHandle newFlyoutSection() {
		return (IFlyoutSectionHandle) createCommercialElement("dashboard", IDashboardElementTypes.FLYOUT_SECTION_TYPE, //$NON-NLS-1$
				null);
	}

	/**
	 * Creates a new selected values container element.
	 * 
	 * @return the handle to the newly created selected values container element.
	 */

	public ISelectedValuesHandle newSelectedValues() {
		return (ISelectedValuesHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.SELECTED_VALUES_TYPE, null);
	}

	/**
	 * Creates a new Tree dropdown element and returns the interface for this
	 * element.
	 * 
	 * @return the interface for the new Tree dropdown element.
	 */
	public ICheckBoxTreeDataSelectorGroupHandle newCheckBoxTreeDataSelectorGroup() {
		return (ICheckBoxTreeDataSelectorGroupHandle) createCommercialElement("dashboard", //$NON-NLS-1$
				IDashboardElementTypes.CHECKBOXTREE_DATA_SELECTOR_GROUP_TYPE, null);
	}

	/**
	 * Create a data security model.
	 * 
	 * @return the data handle of security model
	 */
	public SecurityModelHandle newSecurityModel() {
		// Security elements are created with no name and no unique-name step; they are only bound
		// to the module through their handles.
		SecurityModel model = new SecurityModel();

		return model.handle(module);
	}

	/**
	 * Create a security rule.
	 * 
	 * @return the data handle of security rule.
	 */
	public SecurityRuleHandle newSecurityRule() {
		SecurityRule rule = new SecurityRule();

		return rule.handle(module);
	}

	/**
	 * Create a security assignment.
	 * 
	 * @return the data handle of security assignment.
	 */
	public SecurityAssignmentHandle newSecurityAssignment() {
		SecurityAssignment assignment = new SecurityAssignment();

		return assignment.handle(module);
	}

	/**
	 * Create a rule condition structure.
	 * 
	 * @return the data handle of rule condition.
	 */
	public RuleConditionHandle newRuleCondition() {
		RuleCondition condition = new RuleCondition();

		return condition.handle(module);
	}
}
