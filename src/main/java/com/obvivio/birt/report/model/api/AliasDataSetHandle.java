/*
 * A data set handle that keeps no data set settings of its own: it reads and writes them on
 * another "origin" data set, found again by getOriginDataSet on every call. That lookup first
 * tries the element the container dynamically extends, finding a data set by name in that
 * element's root. If that fails, it resolves the local "originDataSet" reference. Each overridden
 * accessor forwards to the origin found this way. When no origin is found, getters return null, 0
 * or false and setters do nothing. Nothing is cached, so results follow the current state of the
 * design.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.IAliasDataSetModel;
import com.ibm.icu.util.ULocale;

import java.util.Iterator;

import org.eclipse.birt.report.model.api.CachedMetaDataHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.DataSourceHandle;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.SortHintHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.CachedMetaData;
import org.eclipse.birt.report.model.api.elements.structures.FilterCondition;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.metadata.ElementRefValue;

/**
 * Handle to get data set properties for AliasDatatSet in LinkedDataModel
 * 
 *
 */
public class AliasDataSetHandle extends DataSetHandle implements IAliasDataSetModel
{
	public AliasDataSetHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	/**
	 * Finds the origin data set
	 * 
	 * @return the handle of origin data set
	 */
	public DataSetHandle getOriginDataSet( )
	{
		// The dynamic-extends path is tried first, so a data set found by name in the extends
		// target's root takes precedence over the local reference property.
		if ( element.getContainer() != null)
		{
			DesignElement parent = element.getContainer();
			// If the container cannot dynamically extend, or any lookup in this branch yields
			// null, control falls through to the local reference below.
			if ( parent.canDynamicExtends())
			{
				// The extends target only supplies the root that is searched; the alias element
				// itself is not looked up there.
				DesignElement target = parent.getDynamicExtendsElement(module);
				if ( target != null)
				{
					// Only the name of the stored reference value is used, via findDataSet on the
					// target's root. A null property value skips the lookup and falls through to
					// the local path.
					ElementRefValue ref = (ElementRefValue)element.getProperty(module, "originDataSet" );
					DesignElement dataSet = ref == null ? null : target.getRoot().findDataSet(ref.getName());
					// The handle is created against the target's root, which owns the data set.
					if ( dataSet != null)
						return (DataSetHandle)dataSet.getHandle( dataSet.getRoot() );
				}
			}
		}
		
		// This is the fallback to the local reference. The local variable shadows the field
		// element. As in the branch above, the handle is built against the root that owns the
		// data set.
		DesignElement element = getElement().getReferenceProperty( module, "originDataSet" );
		// Null when the reference is unset or does not resolve. Every delegating method below uses
		// this null to pick its default result.
		if ( element == null )
			return null;
		return (DataSetHandle) element.getHandle( element.getRoot() );
	}

	/**
	 * Gets the data source of the origin data set.
	 * 
	 * @return the data source of the origin data set, or null if there is no
	 *         origin data set.
	 */

	public DataSourceHandle getDataSource( )
	{
		// Like every accessor below, this calls getOriginDataSet anew, so two calls may reach
		// different data sets if the design changes between them.
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getDataSource();
		return null;
	}

	/**
	 * Gets the name of the data source of the origin data set.
	 * 
	 * @return the data source name, or null if there is no origin data set.
	 */

	public String getDataSourceName( )
	{
		// The name comes from the origin data set; the alias itself stores no data source name.
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getDataSourceName();
		return null;
	}

	/**
	 * Sets the name of the data source on the origin data set.
	 * 
	 * @param dataSourceName
	 *            the data source name.
	 * @throws SemanticException
	 */

	public void setDataSource( String dataSourceName )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		// Without an origin the name is dropped silently: no exception is thrown and the alias is
		// left unchanged.
		if ( originDataSet != null)
			 originDataSet.setDataSource(dataSourceName);
	}

	/**
	 * Returns null rather than an empty iterator when there is no origin, so callers need a null
	 * check before iterating. The same holds for the other iterator methods.
	 */
	@Override
	public Iterator parametersIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.parametersIterator();
		return null;
	}

	@Override
	public Iterator paramBindingsIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.paramBindingsIterator();
		return null;
	}

	@Override
	public Iterator resultSetIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.resultSetIterator();
		return null;
	}

	@Override
	public Iterator resultSetHintsIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.resultSetHintsIterator();
		return null;
	}

	@Override
	public Iterator computedColumnsIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.computedColumnsIterator();
		return null;
	}

	@Override
	public Iterator columnHintsIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.columnHintsIterator();
		return null;
	}

	/**
	 * Sort hints are read from the origin, so sorting set on the origin applies to the alias as
	 * well.
	 */
	@Override
	public Iterator<SortHintHandle> sortHintsIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.sortHintsIterator();
		return null;
	}

	@Override
	public Iterator filtersIterator( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.filtersIterator();
		return null;
	}

	/**
	 * The script hooks (before and after open and close, and on fetch) are read from and written
	 * to the origin, so a script set through the alias changes the origin data set itself.
	 */
	@Override
	public String getBeforeOpen( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getBeforeOpen();
		return null;
	}

	@Override
	public void setBeforeOpen( String beforeOpen ) throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			 originDataSet.setBeforeOpen(beforeOpen);
	}

	@Override
	public String getBeforeClose( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getBeforeClose();
		return null;
	}

	@Override
	public void setBeforeClose( String beforeClose ) throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setBeforeClose(beforeClose);
	}

	@Override
	public String getAfterOpen( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getAfterOpen();
		return null;
	}

	@Override
	public void setAfterOpen( String afterOpen ) throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setAfterOpen(afterOpen);
	}

	@Override
	public String getAfterClose( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getAfterClose();
		return null;
	}

	@Override
	public void setAfterClose( String afterClose ) throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			 originDataSet.setAfterClose(afterClose);
	}

	@Override
	public String getOnFetch( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getOnFetch();
		return null;
	}

	@Override
	public void setOnFetch( String onFetch ) throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			 originDataSet.setOnFetch(onFetch);
	}

	/**
	 * The cached result-set metadata belongs to the origin; a caller that reads columns through
	 * the alias sees the origin's cached columns.
	 */
	@Override
	public CachedMetaDataHandle getCachedMetaDataHandle( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getCachedMetaDataHandle();
		return null;
	}

	/**
	 * Returns the handle the origin returns, or null if there is no origin, in which case the
	 * metadata is not stored anywhere.
	 */
	@Override
	public CachedMetaDataHandle setCachedMetaData( CachedMetaData metaData )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.setCachedMetaData(metaData);
		return null;
	}

	/**
	 * Every property name is resolved on the origin, including names the alias element defines
	 * itself, so those cannot be reached through this method.
	 */
	@Override
	public PropertyHandle getPropertyHandle( String propName )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getPropertyHandle(propName);
		return null;
	}

	@Override
	public void setDataSetRowLimit( int fetchLimit )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setDataSetRowLimit(fetchLimit);
	}

	/**
	 * 0 is returned when there is no origin. Callers cannot tell that case apart from a limit of 0
	 * on the origin.
	 */
	@Override
	public int getDataSetRowLimit( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getDataSetRowLimit();
		return 0;
	}

	@Override
	public void setCachedRowCount( int rowCount )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setCachedRowCount(rowCount);
	}

	/**
	 * Same fallback as getDataSetRowLimit: without an origin the cached row count reads as 0.
	 */
	@Override
	public int getCachedRowCount( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getCachedRowCount();
		return 0;
	}

	@Override
	public void setRowFetchLimit( int rowFetchLimit )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setRowFetchLimit(rowFetchLimit);
	}

	@Override
	public int getRowFetchLimit( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getRowFetchLimit();
		return 0;
	}

	/**
	 * Filters are added to the origin's filter list, so they are shared with every other reader of
	 * that data set; without an origin the filter is discarded.
	 */
	@Override
	public void addFilter( FilterCondition filter )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.addFilter(filter);
	}

	/**
	 * Removal is likewise applied to the origin's filter list and does nothing when there is no
	 * origin.
	 */
	@Override
	public void removeFilter( FilterCondition filter )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.removeFilter(filter);
	}

	@Override
	public void setNeedsCache( boolean needsCache )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setNeedsCache(needsCache);
	}

	/**
	 * Reports false when there is no origin, the same answer as an origin that does not need
	 * caching.
	 */
	@Override
	public boolean needsCache( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.needsCache();
		return false;
	}

	@Override
	public ExpressionHandle getACLExpression( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getACLExpression();
		return null;
	}

	@Override
	public ExpressionHandle getRowACLExpression( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getRowACLExpression();
		return null;
	}

	/**
	 * An alias without a resolvable origin reads as not visible.
	 */
	@Override
	public boolean isVisible( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.isVisible();
		return false;
	}

	@Override
	public void setIsVisible( boolean isVisible )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setIsVisible(isVisible);
	}

	/**
	 * The locale, like the nulls ordering below, is taken from the origin; null means either no
	 * origin or no locale set on it.
	 */
	@Override
	public ULocale getLocale( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getLocale();
		return null;
	}

	@Override
	public void setLocale( ULocale locale )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setLocale(locale);
	}

	@Override
	public String getNullsOrdering( )
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			return originDataSet.getNullsOrdering();
		return null;
	}

	/**
	 * Last of the forwarding setters: the value goes to the origin, or is ignored if none
	 * resolves.
	 */
	@Override
	public void setNullsOrdering( String nullsOrdering )
			throws SemanticException
	{
		DataSetHandle originDataSet = getOriginDataSet();
		if ( originDataSet != null)
			originDataSet.setNullsOrdering(nullsOrdering);
	}
	
}
