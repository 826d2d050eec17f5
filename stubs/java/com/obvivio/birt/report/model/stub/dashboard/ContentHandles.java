/*
 * Stand-in (stubs/): handles of the gadget contents of the stand-in for the plug-in that supplies
 * the dashboard elements (that plug-in cannot be had): data views, data selectors and their
 * groups, current selections and apply buttons. Each is backed by the properties of its element
 * definition in stubs/plugin/delta/dashboard.def; the members that the project's code does not
 * call are refused.
 */

package com.obvivio.birt.report.model.stub.dashboard;

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.AbstractScalarParameterHandle;
import org.eclipse.birt.report.model.api.ComputedColumnHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.FilterConditionElementHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.ComputedColumn;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.api.dashboard.IApplyButtonHandle;
import com.obvivio.birt.report.model.api.dashboard.ICalendarDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ICheckBoxDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ICheckBoxTreeDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IColumnSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.ICurrentSelectionsHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataViewHandle;
import com.obvivio.birt.report.model.api.dashboard.IDropdownDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IDropdownDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorGroupHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IParamSettingHandle;
import com.obvivio.birt.report.model.api.dashboard.IRadioDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ISelectedValuesHandle;
import com.obvivio.birt.report.model.api.dashboard.ISliderDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ITextBoxDataSelectorHandle;
import com.obvivio.birt.report.model.stub.StubHandle;

/**
 * The handles of the gadget contents.
 */

public class ContentHandles
{

	/**
	 * What every gadget content has: its data set, cube and linked data model
	 * are the references <code>dataSet</code>, <code>cube</code> and
	 * <code>linkedDataModel</code>, its external reference the content of
	 * <code>externalContentRef</code>.
	 */

	public abstract static class GadgetContent extends StubHandle implements IGadgetContentHandle
	{

		public GadgetContent( Module module, DesignElement element )
		{
			super( module, element );
		}

		public DataSetHandle getDataSet( )
		{
			return (DataSetHandle) getElementProperty( "dataSet" ); //$NON-NLS-1$
		}

		public void setDataSet( String dataSetName ) throws SemanticException
		{
			setProperty( "dataSet", dataSetName ); //$NON-NLS-1$
		}

		public CubeHandle getCube( )
		{
			return (CubeHandle) getElementProperty( "cube" ); //$NON-NLS-1$
		}

		public void setCube( String cubeName ) throws SemanticException
		{
			setProperty( "cube", cubeName ); //$NON-NLS-1$
		}

		public LinkedDataModelHandle getLinkedDataModel( )
		{
			return (LinkedDataModelHandle) getElementProperty( "linkedDataModel" ); //$NON-NLS-1$
		}

		public void setlinkedDataModel( String linkedDataModel )
				throws SemanticException
		{
			setProperty( "linkedDataModel", linkedDataModel ); //$NON-NLS-1$
		}

		public IExternalElementRefHandle getExternalContentRef( )
		{
			return (IExternalElementRefHandle) getProperty( "externalContentRef" ); //$NON-NLS-1$
		}

		public void setCube( CubeHandle cube ) { throw refuse( ); }
		public void setExternalContentRef( IExternalElementRefHandle ref ) { throw refuse( ); }
		public String getGadgetType( ) { throw refuse( ); }
		public void setGadgetType( String gadgetType ) { throw refuse( ); }
		public void setDataSet( DataSetHandle dataSet ) { throw refuse( ); }
		public void setLinkedDataModel( LinkedDataModelHandle linkedDataModel ) { throw refuse( ); }
		public void setParameterName( String paramName ) { throw refuse( ); }
		public void setParameter( AbstractScalarParameterHandle param ) { throw refuse( ); }
		public String getParameterName( ) { throw refuse( ); }
		public void dropGadgetItem( ) { throw refuse( ); }
	}

	/**
	 * A data view: its reportlet is the reference <code>reportlet</code>.
	 */

	public static class DataView extends GadgetContent implements IDataViewHandle
	{

		public DataView( Module module, DesignElement element )
		{
			super( module, element );
		}

		public ReportItemHandle getReportLetHandle( )
		{
			return (ReportItemHandle) getElementProperty( "reportlet" ); //$NON-NLS-1$
		}

		public void setLocalReportlet( ReportItemHandle reportlet )
				throws SemanticException
		{
			setProperty( "reportlet", reportlet ); //$NON-NLS-1$
		}

		public List<IParamSettingHandle> getParameterSettings( ) { throw refuse( ); }
		public void addParamSetting( IParamSettingHandle setting ) { throw refuse( ); }
		public void removeParamSetting( String name ) { throw refuse( ); }
		public void clearParamSettings( ) { throw refuse( ); }
		public void dropGadgetItemWithInternalRef( ) { throw refuse( ); }
	}

	/**
	 * Current selections.
	 */

	public static class CurrentSelections extends GadgetContent implements ICurrentSelectionsHandle
	{

		public CurrentSelections( Module module, DesignElement element )
		{
			super( module, element );
		}
	}

	/**
	 * An apply button.
	 */

	public static class ApplyButton extends GadgetContent implements IApplyButtonHandle
	{

		public ApplyButton( Module module, DesignElement element )
		{
			super( module, element );
		}

		public void setState( String state ) { throw refuse( ); }
		public String getState( ) { throw refuse( ); }
		public void setDisplayName( String name ) { throw refuse( ); }
		public String getDisplayName( ) { throw refuse( ); }
	}

	/**
	 * A data selector: its selector type and selected values are
	 * <code>selectorType</code> and <code>selectedValues</code>.
	 */

	public static class DataSelector extends GadgetContent implements IDataSelectorHandle
	{

		public DataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getSelectorType( )
		{
			return getStringProperty( "selectorType" ); //$NON-NLS-1$
		}

		@SuppressWarnings( "unchecked" )
		public List<String> getSelectedValues( )
		{
			return getListProperty( "selectedValues" ); //$NON-NLS-1$
		}

		public Iterator<ComputedColumnHandle> columnBindingsIterator( ) { throw refuse( ); }
		public void addColumnBinding( ComputedColumn binding ) { throw refuse( ); }
		public String getTitle( ) { throw refuse( ); }
		public void setTitle( String title ) { throw refuse( ); }
		public void addColumnName( String name ) { throw refuse( ); }
		public List<String> getColumnNames( ) { throw refuse( ); }
		public void clearColumnNames( ) { throw refuse( ); }
		public void removeColumnName( String name ) { throw refuse( ); }
		public void addSelectedValue( String value ) { throw refuse( ); }
		public void removeSelectedValue( String value ) { throw refuse( ); }
		public void clearSelectedValues( ) { throw refuse( ); }
		public String getSortDirection( ) { throw refuse( ); }
		public void setSortDirection( String direction ) { throw refuse( ); }
		public List<FilterConditionElementHandle> getAllFilters( ) { throw refuse( ); }
		public void addFilter( FilterConditionElementHandle filter ) { throw refuse( ); }
		public void removeFilter( FilterConditionElementHandle filter ) { throw refuse( ); }
		public void clearFilters( ) { throw refuse( ); }
		public String getOperator( ) { throw refuse( ); }
		public void setOperator( String operator ) { throw refuse( ); }
		public String getDataType( ) { throw refuse( ); }
		public void setDataType( String dataType ) { throw refuse( ); }
		public String getControlType( ) { throw refuse( ); }
		public void setControlType( String controlType ) { throw refuse( ); }
	}

	/**
	 * A calendar data selector.
	 */

	public static class CalendarDataSelector extends DataSelector implements ICalendarDataSelectorHandle
	{

		public CalendarDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getDefaultDate( ) { throw refuse( ); }
		public void setDefaultDate( String date ) { throw refuse( ); }
		public String getStartDate( ) { throw refuse( ); }
		public void setStartDate( String date ) { throw refuse( ); }
		public String getEndDate( ) { throw refuse( ); }
		public void setEndDate( String date ) { throw refuse( ); }
		public boolean isAutoRange( ) { throw refuse( ); }
		public void setAutoRange( boolean autoRange ) { throw refuse( ); }
	}

	/**
	 * A check box data selector.
	 */

	public static class CheckBoxDataSelector extends DataSelector implements ICheckBoxDataSelectorHandle
	{

		public CheckBoxDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getOrientation( ) { throw refuse( ); }
		public void setOrientation( String orientation ) { throw refuse( ); }
		public int getListLimit( ) { throw refuse( ); }
		public void setListLimit( int listLimit ) { throw refuse( ); }
		public boolean autoAdjust( ) { throw refuse( ); }
		public void setAutoAdjust( boolean adjust ) { throw refuse( ); }
		public int getAutoAdjustNumber( ) { throw refuse( ); }
		public void setAutoAdjustNumber( int number ) { throw refuse( ); }
	}

	/**
	 * A drop-down data selector.
	 */

	public static class DropdownDataSelector extends DataSelector implements IDropdownDataSelectorHandle
	{

		public DropdownDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public boolean allowTyping( ) { throw refuse( ); }
		public void setAllowTyping( boolean allowTyping ) { throw refuse( ); }
		public boolean isAutoSuggest( ) { throw refuse( ); }
		public void setAutoSuggest( boolean autoSuggest ) { throw refuse( ); }
		public int getListLimit( ) { throw refuse( ); }
		public void setListLimit( int listLimit ) { throw refuse( ); }
		public ExpressionHandle getDefaultValue( ) { throw refuse( ); }
		public void setDefaultValue( Expression value ) { throw refuse( ); }
	}

	/**
	 * A list data selector: its default value is <code>defaultValue</code>.
	 */

	public static class ListDataSelector extends DataSelector implements IListDataSelectorHandle
	{

		public ListDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public ExpressionHandle getDefaultValue( )
		{
			return getExpressionProperty( "defaultValue" ); //$NON-NLS-1$
		}

		public boolean allowMultiValue( ) { throw refuse( ); }
		public void setAllowMultiValue( boolean flag ) { throw refuse( ); }
		public boolean isSearchEnabled( ) { throw refuse( ); }
		public void setSearchEnable( boolean enable ) { throw refuse( ); }
		public void setDefaultValue( Expression value ) { throw refuse( ); }
		public int getListLimit( ) { throw refuse( ); }
		public void setListLimit( int number ) { throw refuse( ); }
	}

	/**
	 * A radio data selector.
	 */

	public static class RadioDataSelector extends DataSelector implements IRadioDataSelectorHandle
	{

		public RadioDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getOrientation( ) { throw refuse( ); }
		public void setOrientation( String orientation ) { throw refuse( ); }
		public int getListLimit( ) { throw refuse( ); }
		public void setListLimit( int number ) { throw refuse( ); }
		public boolean autoAdjust( ) { throw refuse( ); }
		public void setAutoAdjust( boolean autoAdjust ) { throw refuse( ); }
		public int getAutoAdjustNumber( ) { throw refuse( ); }
		public void setAutoAdjustNumber( int number ) { throw refuse( ); }
	}

	/**
	 * A slider data selector.
	 */

	public static class SliderDataSelector extends DataSelector implements ISliderDataSelectorHandle
	{

		public SliderDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}

		public String getOrientation( ) { throw refuse( ); }
		public void setOrientation( String orientation ) { throw refuse( ); }
		public String getThumbType( ) { throw refuse( ); }
		public void setThumbType( String thumbType ) { throw refuse( ); }
		public ExpressionHandle getDefaultValue1( ) { throw refuse( ); }
		public void setDefaultValue1( Expression value ) { throw refuse( ); }
		public ExpressionHandle getDefaultValue2( ) { throw refuse( ); }
		public void setDefaultValue2( Expression value ) { throw refuse( ); }
		public int getWidth( ) { throw refuse( ); }
		public void setWidth( int width ) { throw refuse( ); }
		public boolean autoAdjustTickMarks( ) { throw refuse( ); }
		public void setAutoAdjustTickMarks( boolean autoAdjust ) { throw refuse( ); }
		public String getTickInterval( ) { throw refuse( ); }
		public void setTickInterval( String interval ) { throw refuse( ); }
		public boolean isAutoRange( ) { throw refuse( ); }
		public void setAutoRange( boolean autoRange ) { throw refuse( ); }
		public String getMaxValue( ) { throw refuse( ); }
		public void setMaxValue( String max ) { throw refuse( ); }
		public String getMinValue( ) { throw refuse( ); }
		public void setMinValue( String min ) { throw refuse( ); }
		public boolean showTickMarks( ) { throw refuse( ); }
		public void setShowTickMarks( boolean show ) { throw refuse( ); }
	}

	/**
	 * A text box data selector.
	 */

	public static class TextBoxDataSelector extends DataSelector implements ITextBoxDataSelectorHandle
	{

		public TextBoxDataSelector( Module module, DesignElement element )
		{
			super( module, element );
		}
	}

	/**
	 * What data selector groups share.
	 */

	public abstract static class DataSelectorGroup extends DataSelector implements IDataSelectorGroupHandle
	{

		public DataSelectorGroup( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<IColumnSettingHandle> getAllColumnSettings( ) { throw refuse( ); }
		public void addColumnSetting( IColumnSettingHandle setting ) { throw refuse( ); }
		public void removeColumnSetting( IColumnSettingHandle setting ) { throw refuse( ); }
		public void clearColumnSettings( ) { throw refuse( ); }
		public String getOrientation( ) { throw refuse( ); }
		public void setOrientation( String orientation ) { throw refuse( ); }
		public int getListLimit( ) { throw refuse( ); }
		public void setListLimit( int listLimit ) { throw refuse( ); }
	}

	/**
	 * A list data selector group.
	 */

	public static class ListDataSelectorGroup extends DataSelectorGroup implements IListDataSelectorGroupHandle
	{

		public ListDataSelectorGroup( Module module, DesignElement element )
		{
			super( module, element );
		}

		public boolean allowMultiValue( ) { throw refuse( ); }
		public void setAllowMultiValue( boolean flag ) { throw refuse( ); }
		public boolean isSearchEnabled( ) { throw refuse( ); }
		public void setSearchEnable( boolean enable ) { throw refuse( ); }
	}

	/**
	 * A drop-down data selector group.
	 */

	public static class DropdownDataSelectorGroup extends DataSelectorGroup implements IDropdownDataSelectorGroupHandle
	{

		public DropdownDataSelectorGroup( Module module, DesignElement element )
		{
			super( module, element );
		}

		public boolean allowTyping( ) { throw refuse( ); }
		public void setAllowTyping( boolean allowTyping ) { throw refuse( ); }
		public boolean isAutoSuggest( ) { throw refuse( ); }
		public void setAutoSuggest( boolean autoSuggest ) { throw refuse( ); }
	}

	/**
	 * A check box tree data selector group.
	 */

	public static class CheckBoxTreeDataSelectorGroup extends ListDataSelectorGroup implements ICheckBoxTreeDataSelectorGroupHandle
	{

		public CheckBoxTreeDataSelectorGroup( Module module, DesignElement element )
		{
			super( module, element );
		}

		public List<ISelectedValuesHandle> getAllSelectedValuesLists( ) { throw refuse( ); }
		public void addSelectedValues( ISelectedValuesHandle values ) { throw refuse( ); }
		public void removeSelectedValues( ISelectedValuesHandle values ) { throw refuse( ); }
		public void clearSelectedValuesList( ) { throw refuse( ); }
		public void setNullValueOption( String option ) { throw refuse( ); }
		public String getNullValueOption( ) { throw refuse( ); }
		public void setRootName( String name ) { throw refuse( ); }
		public String getRootName( ) { throw refuse( ); }
	}
}
