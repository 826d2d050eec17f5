package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.interfaces.ICategoryColumnModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.api.ActionHandle;
import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.ExpressionHandle;
import org.eclipse.birt.report.model.api.MemberHandle;
import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.ResultSetColumnHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.Action;
import org.eclipse.birt.report.model.api.elements.structures.FormatValue;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class CategoryColumnHandle extends ReportElementHandle implements ICategoryColumnModel
{
	public CategoryColumnHandle(Module module, DesignElement element)
	{
		super(module, element);
	}
	
	/**
	 * Only a column without an expression is bound to a result set column. The stored name is
	 * matched exactly, with case, against the origin's cached result set metadata, and the first
	 * match wins. A missing name, alias, origin or metadata list gives null.
	 */
	public ResultSetColumnHandle getResultSetColumn()
	{
		if (getExpression() != null)
			return null;
		String columnName = getStringProperty("resultSetColumnName");
		if (columnName != null)
		{
			AliasDataSetHandle aliasDataSet = getAliasDataSet();
			if (aliasDataSet != null) 
			{
				DataSetHandle dataSet = aliasDataSet.getOriginDataSet();
				if (dataSet != null && dataSet.getCachedMetaDataHandle() != null)
				{
					// The metadata is read from the origin data set reached through the alias, not
					// from the alias itself.
					MemberHandle resultSet = dataSet.getCachedMetaDataHandle().getResultSet();
					List valueList = resultSet.getListValue();
					if (valueList != null)
					{
						int size = valueList.size();
						for (int i = 0; i < size; i++)
						{
							ResultSetColumnHandle handle = (ResultSetColumnHandle) resultSet.getAt(i);
							if (columnName.equals(handle.getColumnName()))
							{
								return handle;
							}
						}
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * A null argument leaves the stored name as it is rather than clearing it. Only the column
	 * name is kept, so the column is resolved again by name on every read.
	 */
	public void setResultSetColumn(ResultSetColumn resultSetColumn) throws SemanticException
	{
		if (resultSetColumn != null)
		{
			setStringProperty("resultSetColumnName", resultSetColumn.getColumnName());
		}
	}
	
	/**
	 * Sets the column link path
	 * 
	 * @param linkPath
	 *            the new link path
	 * @throws SemanticException
	 */

	public void setColumnLinkPath( ColumnLinkPathHandle linkPath )
			throws SemanticException
	{
		setProperty( "columnLinkPath", linkPath );
	}
	
	/**
	 * Gets the column link path
	 * 
	 * @return the column link path
	 */
	public ColumnLinkPathHandle getColumnLinkPath( )
	{
		// A computed column reports no link path even if one is stored.
		if (getExpression() != null)
			return null;
		return (ColumnLinkPathHandle) getProperty( "columnLinkPath" );
	}

	/**
	 * Sets the alias data set that the result set column refers to.
	 * 
	 * @param aliasDataSet
	 *            the AliasDataSet object
	 * @throws SemanticException
	 */
	public void setAliasDataSet( AliasDataSetHandle aliasDataSet )
			throws SemanticException
	{
		// The alias is stored by its full name, and passing null clears it.
		String dataSetName = null;
		if ( aliasDataSet != null)
			dataSetName = aliasDataSet.getElement().getFullName();
		setStringProperty( "aliasDataSet", dataSetName );
	}

	/**
	 * Gets the alias data set element handle.
	 * 
	 * @return the alias data set element handle.
	 */

	public AliasDataSetHandle getAliasDataSet( )
	{
		// Computed columns never have an alias data set.
		if (getExpression() != null)
			return null;
		// This walks up to the nearest enclosing LinkedDataModel, skipping any containers in
		// between.
		DesignElement parent = element.getContainer();
		while ( parent != null && !( parent instanceof LinkedDataModel) )
			parent = parent.getContainer();
		// If that model extends another element, the reference is resolved in the target's root
		// first and the handle is built against this module.
		if ( parent != null && parent.canDynamicExtends())
		{
			DesignElement target = parent.getDynamicExtendsElement(module);
			if ( target != null)
			{
				DesignElement element = getElement().getReferenceProperty( target.getRoot(), "aliasDataSet" );
				if ( element != null )
				{
					return (AliasDataSetHandle)element.getHandle( module );
				}
			}
		}
		
		// This is the fallback to the local reference, with the handle built against the root that
		// owns the alias.
		DesignElement element = getElement().getReferenceProperty( module, "aliasDataSet" );
		if ( element == null )
			return null;
		return (AliasDataSetHandle) element.getHandle( element.getRoot() );
	}
	
	/**
	 * Set the aggregation function.
	 * 
	 * @param aggr
	 *            the aggregation function, for example "SUM"
	 * @throws SemanticException 
	 */
	public void setAggregationFunction( String aggr ) throws SemanticException
	{
		setProperty("aggregationFunction", aggr);
	}

	/**
	 * Gets the aggregation function.
	 * 
	 * @return the aggregation function.
	 */

	public String getAggregationFunction()
	{
		return getStringProperty("aggregationFunction");
	}
	
	/**
	 * Sets a new expression property.
	 * 
	 * @param expr
	 *            the new expression
	 * @throws SemanticException
	 */

	public void setExpression( Expression expr )
			throws SemanticException
	{
		setExpressionProperty( "expression", expr );
	}

	/**
	 * Gets the expression.
	 * 
	 * @return the expression, or null if none is set
	 */

	public Expression getExpression( )
	{
		// Whether an expression is set decides everywhere in this class if the column is computed
		// or bound to a result set column.
		ExpressionHandle expr = getExpressionProperty( "expression" );
		return expr == null ? null : (Expression) expr.getValue( );
	}

	/**
	 * Gets the data type for the column.
	 * 
	 * @return the column data type
	 */

	public String getDataType( )
	{
		// For a bound column the data type always comes from the result set metadata. The local
		// dataType property applies only when no result set column resolves, as for a computed
		// column.
		ResultSetColumnHandle rsColumn = getResultSetColumn();
		if (rsColumn != null)
			return rsColumn.getDataType();
		return getStringProperty( "dataType" );
	}

	/**
	 * Sets the data type for this object.
	 * 
	 * @param dataType
	 *            the data type to set
	 * @throws SemanticException
	 */

	public void setDataType( String dataType )
			throws SemanticException
	{
		setStringProperty( "dataType", dataType );
	}

	/**
	 * Returns the pattern in which the data value will be formatted.
	 * 
	 * @return Returns the format.
	 */

	public String getFormat( )
	{
		// A locally set value wins, and the matching column hint of the alias data set is the
		// fallback. Alignment, heading, help text, ACL expression and value format follow the same
		// pattern.
		String result = getStringProperty( "format" );
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getFormat( );
			}
		}
		return result;
	}

	/**
	 * Sets the pattern in which the data value will be formatted.
	 * 
	 * @param format
	 *            The format to set.
	 * @throws SemanticException
	 */

	public void setFormat( String format )
			throws SemanticException
	{
		setProperty( "format", format );
	}

	/**
	 * Returns the horizontal alignment.
	 * 
	 * @see org.eclipse.birt.report.model.api.DesignChoiceConstants#TEXT_ALIGN_RIGHT,
	 *      DesignChoiceConstants#TEXT_ALIGN_LEFT,
	 *      DesignChoiceConstants#TEXT_ALIGN_CENTER,
	 *      DesignChoiceConstants#TEXT_ALIGN_JUSTIFY
	 * @return the horizontal alignment of this column
	 */

	public String getHorizontalAlign( )
	{
		String result = getStringProperty( "horizontalAlign" );
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getHorizontalAlign( );
			}
		}
		return result;
	}

	/**
	 * Sets the horizontal alignment.
	 * 
	 * @see org.eclipse.birt.report.model.api.DesignChoiceConstants#TEXT_ALIGN_RIGHT,
	 *      DesignChoiceConstants#TEXT_ALIGN_LEFT,
	 *      DesignChoiceConstants#TEXT_ALIGN_CENTER,
	 *      DesignChoiceConstants#TEXT_ALIGN_JUSTIFY
	 * @param align
	 *            the horizontal alignment of this column
	 * @throws SemanticException
	 */

	public void setHorizontalAlign( String align )
			throws SemanticException
	{
		setProperty( "horizontalAlign", align );
	}

	/**
	 * Gets the display heading name.
	 * 
	 * @return the heading name
	 */

	public String getHeading( )
	{
		String result = getStringProperty( "heading" );
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getHeading( );
			}
		}
		return result;
	}

	/**
	 * Sets the heading name.
	 * 
	 * @param headingName
	 *            the heading name
	 * @throws SemanticException
	 */

	public void setHeading( String headingName )
			throws SemanticException
	{
		setProperty( "heading", headingName );
	}

	/**
	 * Gets the help text.
	 * 
	 * @return the help text.
	 */

	public String getHelpText( )
	{
		String result = getStringProperty( "helpText" );
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getHelpText( );
			}
		}
		return result;
	}

	/**
	 * Sets the help text.
	 * 
	 * @param helpText
	 *            the help text
	 * @throws SemanticException
	 */

	public void setHelpText( String helpText )
			throws SemanticException
	{
		setProperty( "helpText", helpText );
	}

	/**
	 * Returns the action handle to make this column a hyperlink.
	 * 
	 * @return the action handle, or null if no action is defined
	 */

	public ActionHandle getActionHandle( )
	{
		// When no local action is set, the hint's action handle is returned as it is. Edits made
		// through it then go to the hint's action, not to this element.
		PropertyHandle prop = getPropertyHandle( "action" );
		Action action = (Action) prop.getValue( );
		if ( action == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				return columnHint.getActionHandle( );
			}
		}

		if ( action == null )
			return null;
		return (ActionHandle) action.getHandle( prop );
	}
	
	/**
	 * Sets the new action for this design element.
	 * 
	 * @param action
	 *            the new action
	 * @return the handle of the action that was set, or null
	 * @throws SemanticException
	 */

	public ActionHandle setAction( Action action ) throws SemanticException
	{
		// The returned handle is built from the value read back from the property, not from the
		// argument object.
		PropertyHandle prop = getPropertyHandle( "action" );
		prop.setValue( action );
		action = (Action) prop.getValue( );

		if ( action == null )
			return null;
		return (ActionHandle) action.getHandle( prop );
	}
	
	/**
	 * Gets the ACL expression.
	 * 
	 * @return the ACL expression
	 */

	public ExpressionHandle getACLExpression( )
	{
		ExpressionHandle result = getExpressionProperty( "ACLExpression" );
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getACLExpression( );
			}
		}

		return result;
	}
	
	/**
	 * Gets the value format.
	 * 
	 * @return the value format
	 */

	public FormatValue getValueFormat( )
	{
		FormatValue result = (FormatValue)getProperty( "valueFormat");
		if ( result == null )
		{
			ColumnHintHandle columnHint = getColumnHintHandle();
			if ( columnHint != null )
			{
				result = columnHint.getValueFormat( );
			}
		}

		return result;
	}
	
	/**
	 * Finds the column hint of the alias data set matching the result set
	 * column name by alias or column name.
	 */
	private ColumnHintHandle getColumnHintHandle()
	{
		// Computed columns never get a hint. A hint matches when its alias or its column name
		// equals the stored result set column name, and the first match in iteration order wins.
		ColumnHintHandle columnHint = null;
		if (!isComputedColumn())
		{
			AliasDataSetHandle dataSetHandle = getAliasDataSet();
			if (dataSetHandle != null)
			{
				String columnName = getStringProperty( "resultSetColumnName" );
				Iterator iter = dataSetHandle.columnHintsIterator();
				while (columnName != null && iter != null && iter.hasNext())
				{
					ColumnHintHandle ch = (ColumnHintHandle)iter.next();
					if (columnName.equals(ch.getAlias()) || columnName.equals(ch.getColumnName()))
					{
						columnHint = ch;
						break;
					}
				}
			}
		}
		return columnHint;
	}
	
	/**
	 * Sets the value format.
	 * 
	 * @param valueFormat
	 *            the value format
	 * @throws SemanticException
	 */

	public void setValueFormat( FormatValue valueFormat ) throws SemanticException
	{
		setProperty( "valueFormat", valueFormat );
	}
	
	/**
	 * Checks if this column is a computed column.
	 * 
	 * @return true if this column is a computed column
	 */

	public boolean isComputedColumn( )
	{
		return getExpression()!=null;
	}
	
	/**
	 * Return the analysis type. For a computed column without an explicit
	 * analysis, numeric data types default to measure, others to dimension.
	 * 
	 * @return the analysis type
	 */

	public String getAnalysis( )
	{
		// Bound columns take their analysis only from the column hint, and the local analysis
		// property is ignored for them.
		if (!isComputedColumn()) {
			ColumnHintHandle columnHintHandle = getColumnHintHandle();
			if (columnHintHandle == null)
				return null;
			return columnHintHandle.getAnalysis();
		}
		
		String analysis = getStringProperty( "analysis");
		if ( analysis == null )
		{
			// For example, a computed column of type "decimal" with no analysis set gives
			// "measure". A "string" or unset type gives "dimension".
			String dataType = getDataType();
			if ( !"integer".equals( dataType )
					&& !"decimal".equals( dataType )
					&& !"float".equals( dataType ) )
				analysis = "dimension";
			else
				analysis = "measure";
		}
		return analysis;
	}
	/**
	 * set analysis type
	 * @param analysis
	 * @throws SemanticException
	 */
	public void setAnalysis( String analysis ) throws SemanticException
	{
		setProperty( "analysis", analysis );
	}
	
}
