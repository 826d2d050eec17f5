/*
 * Handle for a data source backed by a data mart, carrying its URL, version, access type and
 * parameter bindings. Its main job is resolving the value of a named data mart parameter. For
 * transient access it searches the dashboard's effective tab for a data selector gadget bound to
 * this source and parameter, taking the selector's chosen values or its list default. Otherwise it
 * falls back to the expressions in the matching parameter binding. It can also find the owning
 * data mart and collect every direct and indirect client of this source.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.api.dashboard.IAbstractTabHandle;
import com.obvivio.birt.report.model.api.dashboard.IDashboardHandle;
import com.obvivio.birt.report.model.api.dashboard.IDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.IExternalElementRefHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetContentHandle;
import com.obvivio.birt.report.model.api.dashboard.IGadgetItemHandle;
import com.obvivio.birt.report.model.api.dashboard.IListDataSelectorHandle;
import com.obvivio.birt.report.model.api.dashboard.ISectionHandle;
import com.obvivio.birt.report.model.api.dashboard.ITabHandle;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartDataSourceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.ParamBindingHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class DataMartDataSourceHandle extends DataSourceHandle implements
		IDataMartDataSourceModel {

	public DataMartDataSourceHandle(Module module, DesignElement element) {
		super(module, element);
	}

	public void setDataMartURL(String url) throws SemanticException {
		setStringProperty("datamartURL", url);
	}

	public String getDataMartURL() {
		return getStringProperty("datamartURL");
	}

	public void setDataMartVersion(int version) throws SemanticException {
		// The int is autoboxed to an Integer and stored through the generic setProperty.
		setProperty("datamartVersion", version);
	}

	public int getDataMartVersion() {
		return getIntProperty("datamartVersion");
	}

	public String getAccessType() {
		return getStringProperty("accessType");
	}

	public void setAccessType(String accessType) throws SemanticException {
		setProperty("accessType", accessType);
	}

	public Iterator<ParamBindingHandle> paramBindingsIterator() {
		PropertyHandle propHandle = getPropertyHandle("paramBindings");
		assert propHandle != null;
		// The cast assumes each entry is a ParamBindingHandle, which getParamBindingValues relies
		// on when matching names.
		return (Iterator<ParamBindingHandle>) propHandle.iterator();
	}

	/**
	 * Obtain the DataMart who owns this DataMartDataSource
	 * @return data mart
	 */
	public DataMartHandle getDataMart( )
	{
		DataMart datamart = null;
		try
		{
			// Any BirtException from the lookup is swallowed, so a failing lookup and a missing
			// data mart both yield null.
			datamart = ((DataMartDataSource) getElement( )).getDataMart(module);
		}
		catch (BirtException e)
		{
		}
		return (datamart == null) ? null : (DataMartHandle) datamart.handle();
	}
	
	/**
	 * Returns all direct and indirect clients of this data source.
	 */
	@SuppressWarnings("unchecked")
	public Iterator<DesignElementHandle> allClientsIterator()
	{
		// Walks the client graph depth-first with an explicit stack, starting from this handle;
		// each client is recorded and then explored for its own clients. There is no visited set,
		// so a client reachable along two paths appears once per path. For example, if A uses this
		// source and B uses A, the walk records A then B, and the result lists B before A.
		Stack<DesignElementHandle> pending = new Stack<DesignElementHandle>();
		pending.push(this);
		
		Stack<DesignElementHandle> foundClients = new Stack<DesignElementHandle>();
		while (!pending.empty())
		{
			DesignElementHandle current = pending.pop();
			
			Iterator<DesignElementHandle> clients = current.clientsIterator();
			while (clients.hasNext())
			{
				DesignElementHandle client = clients.next();
				foundClients.push(client);
				pending.push(client);
			}
		}
		
		// Popping foundClients reverses the push order, so the last client found comes first.
		List<DesignElementHandle> allClients = new ArrayList<DesignElementHandle>();
		while (!foundClients.empty())
		{
			allClients.add(foundClients.pop());
		}
		
		return allClients.iterator();
	}
	
	public Expression getDatamartParameterValue(String paramName)
	{
		// Returns only the first resolved value, or null when there are none.
		List<Expression> expressions = getDatamartParameterValues(paramName);
		if (expressions != null && !expressions.isEmpty())
		{
			return expressions.get(0);
		}
		return null;
	}
	
	/**
	 * Gets the datamart datasource expression values of the specific datamart parameter.
	 * 
	 * @return the values of the datamart parameter.
	 */
	public List<Expression> getDatamartParameterValues(String paramName)
	{
		// A blank name, or any access type other than transient, yields the shared empty immutable
		// list rather than null.
		if (StringUtil.isBlank(paramName))
		{
			return (List<Expression>) Collections.EMPTY_LIST;
		}

		String accessType = getAccessType();
		if (!"transient".equals(accessType))
		{
			return (List<Expression>) Collections.EMPTY_LIST;
		}
		
		ModuleHandle moduleHandle = getModuleHandle();
		IDashboardHandle dashboard = null;
		// Only a report design can carry a dashboard. For any other module, or a design without a
		// dashboard, the values come straight from the parameter bindings.
		if (moduleHandle instanceof ReportDesignHandle)
		{
			dashboard = ((ReportDesignHandle) moduleHandle).getDashboard();
		}

		if (dashboard == null)
		{
			return getParamBindingValues(paramName);
		}

		return getDatamartParameterValues(dashboard, paramName);
	}

	/**
	 * Scans gadgets in the order getEffectiveGadgetItems lists them. It stops at the first data
	 * selector bound to this source and parameter; bound content of any other kind is skipped and
	 * the scan continues.
	 */
	private List<Expression> getDatamartParameterValues(IDashboardHandle dashboard, String paramName)
	{
		List<IGadgetItemHandle> gadgetItemList = getEffectiveGadgetItems(dashboard);
 
		for (int i = 0; i < gadgetItemList.size(); i++)
		{
			IGadgetItemHandle gadgetItemHandle = gadgetItemList.get(i);
			IGadgetContentHandle content = gadgetItemHandle.getContent();

			if (content != null && isBoundWithParameter(content, paramName))
			{

				if (content instanceof IDataSelectorHandle)
				{
					IDataSelectorHandle dataSelector = (IDataSelectorHandle) content;
					
					List<String> selectedValues = dataSelector.getSelectedValues();
					// Each selected value becomes a constant expression, so selections "East" and
					// "West" give two constant expressions in that order.
					if (selectedValues != null && !selectedValues.isEmpty())
					{
						
						List<Expression> expressions = new ArrayList<Expression>();
						for (int j = 0; j < selectedValues.size(); j++)
						{
							String item = selectedValues.get(j);
							expressions.add(new Expression(item, "constant"));
						}
						return expressions;
					}
					
					String selectorType = dataSelector.getSelectorType();
					// For a list selector with nothing selected, its default value expression is
					// used when present. Any other selector type, or a missing default, falls back
					// to the parameter bindings.
					if ("list".equals(selectorType))
					{
						IListDataSelectorHandle listDataSelector = (IListDataSelectorHandle) dataSelector;
						Expression expr = (Expression) listDataSelector.getDefaultValue().getValue();
						if (expr != null)
						{
							List<Expression> expressions = new ArrayList<Expression>();
							expressions.add(expr);	
							return expressions;
						}
					}

					return getParamBindingValues(paramName);
				}
			}
		}
		return getParamBindingValues(paramName);
	}

	/**
	 * Uses the active tab, or the only tab when none is active and exactly one exists. With
	 * several tabs and none active, or with a tab that is not an ITabHandle, no gadgets are
	 * returned. Section gadgets come first, in section order, followed by free-form gadgets.
	 */
	private List<IGadgetItemHandle> getEffectiveGadgetItems(IDashboardHandle dashboard)
	{
		IAbstractTabHandle tab = dashboard.getActiveTab();
		if (tab == null)
		{
			List<IAbstractTabHandle> tabs = dashboard.getTabs();
			if (tabs.size() == 1)
			{
				tab = tabs.get(0);
			}
		}

		if ( !(tab instanceof ITabHandle) )
		{
			return (List<IGadgetItemHandle>) Collections.EMPTY_LIST;
		}
		
		ITabHandle activeTab = (ITabHandle) tab;
		
		List<IGadgetItemHandle> results = new ArrayList<IGadgetItemHandle>();
		List<ISectionHandle> sections = activeTab.getSections();
		if (sections != null)
		{
			for (ISectionHandle section : sections)
			{
				List<IGadgetItemHandle> gadgets = section.getAllGadgets();
				if (gadgets != null)
				{
					results.addAll(gadgets);
				}
			}
		}
		
		List<IGadgetItemHandle> gadgets = activeTab.getFreeFormGadgets();
		if (gadgets != null)
		{
			results.addAll(gadgets);
		}
		
		return results;
	}

	/**
	 * Returns the expression list of the first binding whose name equals paramName exactly, and an
	 * empty list when no binding matches.
	 */
	private List<Expression> getParamBindingValues(String paramName)
	{
		Iterator iter = paramBindingsIterator();

		while (iter.hasNext())
		{
			ParamBindingHandle paramBinding = (ParamBindingHandle) iter
					.next();
			if (paramName.equals(paramBinding.getParamName()))
			{
				return (List<Expression>) paramBinding.getProperty( "expression" );
			}
		}

		return (List<Expression>) Collections.EMPTY_LIST;
	}

	private boolean isBoundWithParameter(IGadgetContentHandle content, String paramName)
	{
		// Content counts as bound when its external reference names this data source as its source
		// file and the parameter as its target bookmark; content without an external reference
		// never matches.
		IExternalElementRefHandle externalRef = content.getExternalContentRef();
		if (externalRef == null)
		{
			return false;
		}

		String datamartSourceName = externalRef.getSourceFile();
		String targetBookmark = externalRef.getTargetBookmark();

		String name = getName();
		if ( name.equals(datamartSourceName) && paramName.equals(targetBookmark))
		{
			return true;
		}

		return false;
	}
}
