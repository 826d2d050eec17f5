/*
 * Defines a data set element whose column hints are not stored on the element but rebuilt each
 * time the "columnHints" property is read, from the categories and alias data sets of the linked
 * data model attached through setLinkedDataModel. Each category column either copies a hint from
 * its alias data set, looked up by result-set column name, or gets a new hint filled from the
 * column's own properties. The root module and error list are likewise taken from the linked
 * model's element, so the linked model must be set before getProperty, getRoot or getErrors is
 * called. Every other property is read through DataSet as usual.
 */
package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.AliasDataSetHandle;
import com.obvivio.birt.report.model.api.CategoryColumnHandle;
import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelDataSetHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.elements.interfaces.ILinkedDataModelDataSetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.ColumnHint;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.DataSet;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;
import org.eclipse.birt.report.model.util.StructureContextUtil;

public class LinkedDataModelDataSet extends DataSet implements ILinkedDataModelDataSetModel
{

	/**
	 * Set only by setLinkedDataModel; getRoot, getErrors and getProperty dereference it.
	 */
	private LinkedDataModelHandle linkedDataModelHandle;

	public void apply( ElementVisitor visitor )
	{
		// empty method
	}

	public String getElementName( )
	{
		return "LinkedDataModelDataSet"; //$NON-NLS-1$
	}

	public DesignElementHandle getHandle( Module module )
	{
		return handle( module );
	}

	/**
	 * The handle is created on the first call and cached in the inherited field, so later calls
	 * return the same handle whatever module is passed.
	 */
	public LinkedDataModelDataSetHandle handle( Module module )
	{
		if ( handle == null )
			handle = new LinkedDataModelDataSetHandle( module, this );
		return (LinkedDataModelDataSetHandle) handle;
	}

	public void setLinkedDataModel( LinkedDataModelHandle handle )
	{
		this.linkedDataModelHandle = handle;
	}

	public LinkedDataModelHandle getLinkedDataModel( )
	{
		return this.linkedDataModelHandle;
	}

	/**
	 * The root is the linked model element's root, not one held by this data set.
	 */
	public Module getRoot( )
	{
		return linkedDataModelHandle.getElement( )
				.getRoot( );
	}

	public Object getProperty( Module module, ElementPropertyDefn prop )
	{
		// The property name is matched ignoring case, so "ColumnHints" also takes this path.
		if ( "columnHints" //$NON-NLS-1$
				.equalsIgnoreCase( prop.getName( ) ) )
		{
		
			List<CategoryHandle> categories = getLinkedDataModel( ).getCategories( );
			// With no categories, callers receive an empty list.
			if ( categories == null || categories.isEmpty( ) )
				return Collections.EMPTY_LIST;

			// Built once per read: alias data set name, then hint alias or column name, to the
			// hint handle.
			Map<String, Map<String, ColumnHintHandle>> dataSetColumnHintMap = this
					.fetchAliasDataSets( );
			List<ColumnHint> columnHints = new ArrayList<ColumnHint>( );

			for ( CategoryHandle category : categories )
			{				
				List<CategoryColumnHandle> categoryColumns = category.getCategoryColumns( );
				if ( categoryColumns == null || categoryColumns.isEmpty( ) )
					continue;
				
				// Columns with an alias data set but no matching hint add nothing, so the result
				// can hold fewer hints than there are columns.
				for ( CategoryColumnHandle categoryColumn : categoryColumns )
				{
					AliasDataSetHandle aliasDataset = categoryColumn.getAliasDataSet( );


					ColumnHint newColumnHint = null;

					if ( aliasDataset != null )
					{
						
						// Example: a column named "Revenue" with alias data set "Sales" and
						// result-set column "amt" looks up map["Sales"]["amt"], copies that hint
						// and sets its columnName to "Revenue".
						String columnName = categoryColumn
								.getStringProperty( "resultSetColumnName" ); //$NON-NLS-1$

						ColumnHintHandle originalColumnHintHandle = dataSetColumnHintMap
								.get( aliasDataset.getName( ) )
								.get( columnName );
						if ( originalColumnHintHandle != null )
						{
							// The copy is renamed rather than the looked-up hint itself, so the
							// alias data set's own hint keeps its column name.
							newColumnHint = (ColumnHint) originalColumnHintHandle.getStructure( )
									.copy( );
							newColumnHint.setProperty( "columnName", //$NON-NLS-1$
									categoryColumn.getName( ) );
						}

					}
					else
					{
						// A column with no alias data set gets a hint made entirely from its own
						// properties.
						newColumnHint = StructureFactory.createColumnHint( );
						updateColumnHintProperties( newColumnHint, categoryColumn );
					}

					if ( newColumnHint != null )
						columnHints.add( newColumnHint );

				}
			}

			// Ties the new hint list to this property and element before it is returned.
			StructureContextUtil.setStructureContext( prop,
					columnHints,
					this );
			return columnHints;
		}

		return super.getProperty( module, prop );

	}

	/**
	 * The first eight properties are set even when the column's value is null; action, valueFormat
	 * and ACLExpression are set only when present, so otherwise the hint keeps its defaults.
	 */
	private void updateColumnHintProperties( ColumnHint newColumnHint,
			CategoryColumnHandle categoryColumn )
	{
		if ( newColumnHint == null )
			return;

		newColumnHint.setProperty( "columnName", //$NON-NLS-1$
				categoryColumn.getName( ) );
		newColumnHint.setProperty( "displayNameID", //$NON-NLS-1$
				categoryColumn.getDisplayNameKey( ) );

		newColumnHint.setProperty( "displayName", //$NON-NLS-1$
				categoryColumn.getDisplayName( ) );
		newColumnHint.setProperty( "format", //$NON-NLS-1$
				categoryColumn.getFormat( ) );

		newColumnHint.setProperty( "horizontalAlign", //$NON-NLS-1$
				categoryColumn.getHorizontalAlign( ) );

		newColumnHint.setProperty( "heading", //$NON-NLS-1$
				categoryColumn.getHeading( ) );

		newColumnHint.setProperty( "helpText", //$NON-NLS-1$
				categoryColumn.getHelpText( ) );
		newColumnHint.setProperty( "analysis", //$NON-NLS-1$
				categoryColumn.getAnalysis( ) );

		if ( categoryColumn.getActionHandle( ) != null )
		{
			newColumnHint.setProperty( "action", //$NON-NLS-1$
					categoryColumn.getActionHandle( )
							.getStructure( ) );
		}

		if ( categoryColumn.getValueFormat( ) != null )
		{
			newColumnHint.setProperty( "valueFormat", //$NON-NLS-1$
					categoryColumn.getValueFormat( ) );
		}

		// Only the expression text is stored, not the expression object.
		if ( categoryColumn.getACLExpression( ) != null )
			newColumnHint.setProperty( "ACLExpression", //$NON-NLS-1$
					categoryColumn.getACLExpression( ).getExpression( ) );

	}

	/**
	 * Errors come from the linked model element, not from this data set.
	 */
	public List<SemanticException> getErrors( )
	{
		return linkedDataModelHandle.getElement( )
				.getErrors( );
	}

	/**
	 * When a hint has an alias it is keyed by the alias alone, so lookups by column name miss it;
	 * if two hints share a key, the later one replaces the earlier.
	 */
	private Map<String, Map<String, ColumnHintHandle>> fetchAliasDataSets( )
	{
		Map<String, Map<String, ColumnHintHandle>> dataSetColumnHintMap = new HashMap<String, Map<String, ColumnHintHandle>>( );
		List<AliasDataSetHandle> aliasDataSetList = getLinkedDataModel( ).getAliasDataSets( );
		if ( aliasDataSetList != null && aliasDataSetList.size( ) > 0 )
		{
			for ( AliasDataSetHandle aliasDataSet : aliasDataSetList )
			{
				Map<String, ColumnHintHandle> columnHintMap = new HashMap<String, ColumnHintHandle>( );
				Iterator<?> iterator = aliasDataSet.columnHintsIterator( );

				// if the data set has no column hints, its map stays empty.
				while ( iterator != null && iterator.hasNext( ) )
				{
					ColumnHintHandle columnHint = (ColumnHintHandle) iterator.next( );
					String alias = columnHint.getAlias( );
					if ( alias != null )
						columnHintMap.put( alias, columnHint );
					else
					{
						// use columnName NOT newColumnHint.getName();
						String columnName = columnHint.getColumnName( );
						columnHintMap.put( columnName, columnHint );
					}
				}
				dataSetColumnHintMap.put( aliasDataSet.getName( ), columnHintMap );
			}
		}
		return dataSetColumnHintMap;
	}
}
