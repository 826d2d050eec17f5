/*
 * Wraps a design element describing a link between two result-set columns, exposing its left and
 * right columns, the alias data sets on each side, a join type string and a pushdown flag as
 * element properties. Setters write through the inherited property API and can throw
 * SemanticException. The alias data set getters resolve the stored name against the container's
 * dynamic-extends target first and fall back to the current module.
 */
package com.obvivio.birt.report.model.api;

import com.obvivio.birt.report.model.elements.interfaces.IColumnLinkModel;

import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public class ColumnLinkHandle extends ReportElementHandle implements
		IColumnLinkModel {

	public ColumnLinkHandle( Module module, DesignElement element )
	{
		super( module, element );
	}

	
	public void setLeft( ResultSetColumn leftColumn )
			throws SemanticException
	{
		this.setProperty( "leftColumn", leftColumn );
	}

	
	/**
	 * The cast requires the stored leftColumn value to be a ResultSetColumn structure, as written
	 * by setLeft.
	 */
	public ResultSetColumn getLeft( ) throws SemanticException
	{
		return (ResultSetColumn) this
				.getProperty( "leftColumn" );
	}

	
	public void setRight( ResultSetColumn rightColumn )
			throws SemanticException
	{
		this.setProperty( "rightColumn", rightColumn );
	}

	
	public ResultSetColumn getRight( ) throws SemanticException
	{
		return (ResultSetColumn) this
				.getProperty( "rightColumn" );
	}
	
	/**
	 * Stores the alias data set by its full name rather than as a handle; passing null stores
	 * null, which clears the reference.
	 */
	public void setLeftAliasDataSet( AliasDataSetHandle aliasDataSet ) throws SemanticException
	{
		String nameToSet = null;
		if( aliasDataSet != null )
		{
			nameToSet = aliasDataSet.getElement().getFullName( );
		}
		this.setStringProperty( "leftAliasDataSet", nameToSet );
	}
	
	/**
	 * Resolves the stored name in two scopes. When the container supports dynamic extends and has
	 * a target, the name is looked up from that target's root and the handle is built for this
	 * module. Otherwise, or if that lookup finds nothing, the name is looked up in this module.
	 */
	public AliasDataSetHandle getLeftAliasDataSet( )
	{
		DesignElement parent = element.getContainer( );
		if ( parent != null && parent.canDynamicExtends( ) )
		{
			DesignElement target = parent.getDynamicExtendsElement( module );
			if ( target != null )
			{
				// The local variable shadows the inherited element field, but getElement() still
				// returns this handle's own element.
				DesignElement element = getElement( ).getReferenceProperty( target.getRoot( ),
						"leftAliasDataSet" );
				if ( element != null )
				{
					return (AliasDataSetHandle) element.getHandle( module );
				}
			}
		}
		
		DesignElement element = getElement( ).getReferenceProperty( module,
				"leftAliasDataSet" );
		if ( element == null )
			return null;
		// Unlike the dynamic-extends branch, the handle here is created against the found
		// element's own root module.
		return (AliasDataSetHandle) element.getHandle( element.getRoot( ) );
	}
	
	public void setRightAliasDataSet( AliasDataSetHandle aliasDataSet ) throws SemanticException
	{
		String nameToSet = null;
		if( aliasDataSet != null )
		{
			nameToSet = aliasDataSet.getElement().getFullName( );
		}
		this.setStringProperty( "rightAliasDataSet", nameToSet );
	}
	
	/**
	 * Mirrors getLeftAliasDataSet for the rightAliasDataSet property, with the same two-scope
	 * lookup order.
	 */
	public AliasDataSetHandle getRightAliasDataSet( )
	{

		DesignElement parent = element.getContainer( );
		if ( parent != null && parent.canDynamicExtends( ) )
		{
			DesignElement target = parent.getDynamicExtendsElement( module );
			if ( target != null )
			{
				DesignElement element = getElement( ).getReferenceProperty( target.getRoot( ),
						"rightAliasDataSet" );
				if ( element != null )
				{
					return (AliasDataSetHandle) element.getHandle( module );
				}
			}
		}
		
		DesignElement element = getElement( ).getReferenceProperty( module,
				"rightAliasDataSet" );
		if ( element == null )
			return null;
		return (AliasDataSetHandle) element.getHandle( element.getRoot( ) );
	}

	
	public void setType( String joinType ) throws SemanticException
	{
		this.setProperty( "type", joinType );
	}

	
	public String getType( )
	{
		return this.getStringProperty( "type" );
	}

	
	public void setAllowPushdown( boolean allowPushdown )
			throws SemanticException
	{
		setBooleanProperty( "allowPushdown", allowPushdown );
	}

	
	public boolean allowPushdown( )
	{
		return getBooleanProperty( "allowPushdown" );
	}

}
