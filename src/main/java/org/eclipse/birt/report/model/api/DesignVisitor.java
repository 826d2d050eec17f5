/*
 * Extends the design visitor with callbacks for data mart and related element types. A walk starts
 * at apply, which hands the element to an inner forwarder. The element calls back the forwarder
 * method for its own type, which wraps it in a handle for the forwarder's module and calls the
 * matching visitor method here. Each default visitor method passes on to a more general one, for
 * example a data mart cube to visitCube and a column link to visitDesignElement, so a subclass
 * overrides only the levels it cares about.
 */
package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.AliasDataSetHandle;
import com.obvivio.birt.report.model.api.CategoryColumnHandle;
import com.obvivio.birt.report.model.api.CategoryHandle;
import com.obvivio.birt.report.model.api.ColumnLinkHandle;
import com.obvivio.birt.report.model.api.ColumnLinkPathHandle;
import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.DataMartLinkedDataModelHandle;
import com.obvivio.birt.report.model.api.DrillPathHandle;
import com.obvivio.birt.report.model.api.LinkedDataModelHandle;
import com.obvivio.birt.report.model.api.TimeDimensionHandle;
import com.obvivio.birt.report.model.elements.AliasDataSet;
import com.obvivio.birt.report.model.elements.Category;
import com.obvivio.birt.report.model.elements.CategoryColumn;
import com.obvivio.birt.report.model.elements.ColumnLink;
import com.obvivio.birt.report.model.elements.ColumnLinkPath;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.DrillPath;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;
import com.obvivio.birt.report.model.elements.TimeDimension;

import java.util.List;

import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.metadata.CommercialExtensionElementDefn;
import org.eclipse.birt.report.model.metadata.CommercialExtensionPropertyDefn;

/**
 * Callback visitor for the report design. The visitor is designed to walk the
 * design hierarchy and to collect or modify information about the report
 * design. To use the visitor, subclass it, and override the operation at each
 * level of the hierarchy.
 */

public class DesignVisitor extends DesignVisitorImpl
{


	/**
	 * The inherited forwarder is replaced with CustomForwarder so that callbacks for the data mart
	 * element types reach the methods of this class.
	 */
	public DesignVisitor( )
	{
		forwarder = new CustomForwarder( );
	}

	/**
	 * An element whose definition is a CommercialExtensionElementDefn is not visited at all. For
	 * any other element, the forwarder's module is set first, because every handle the forwarder
	 * builds, except the data mart's, uses that module.
	 */
	public void apply( DesignElementHandle handle )
	{
		IElementDefn tmpDefn = handle.getDefn( );
		if ( !( tmpDefn instanceof CommercialExtensionElementDefn ) )
		{
			forwarder.setModule( handle.getModule( ) );
			handle.getElement( ).apply( this.forwarder );
		}
	}

	@Override
	protected void visitContents( DesignElementHandle obj, String propName )
	{
		IElementPropertyDefn propDefn = obj.getPropertyDefn( propName );

		// Contents of a commercial extension property are walked by applying each one in list
		// order, so an empty list visits nothing and a content whose own definition is a
		// commercial extension is skipped by apply; all other properties use the inherited walk.
		if ( propDefn instanceof CommercialExtensionPropertyDefn )
		{
			List<DesignElementHandle> contents = obj.getContents( propName );
			for ( int i = 0; i < contents.size( ); i++ )
			{
				this.apply( contents.get( i ) );
			}
		}
		else
			super.visitContents( obj, propName );
	}

	/**
	 * A data mart is visited as a module, so an override of visitModule also sees data marts
	 * unless visitDataMart is overridden.
	 */
	protected void visitDataMart( DataMartHandle obj )
	{
		this.visitModule( obj );
	}
	
	/**
	 * This method and the three after it fall back to the general method for the same kind of
	 * element: data source, simple data set, cube, and linked data model.
	 */
	public void visitDataMartDataSource( DataMartDataSourceHandle obj )
	{
		this.visitDataSource( obj );
	}
	
	public void visitDataMartDataSet( DataMartDataSetHandle obj )
	{
		this.visitSimpleDataSet( obj );
	}
	
	public void visitDataMartCube( DataMartCubeHandle obj )
	{
		this.visitCube( obj );
	}
	
	public void visitDataMartLinkedDataModel( DataMartLinkedDataModelHandle obj )
	{
		// This goes to the visitLinkedDataModel below, which continues on to visitDesignElement.
		this.visitLinkedDataModel( obj );
	}
	
	public void visitTimeDimension( TimeDimensionHandle obj )
	{
		this.visitDimension( obj );
	}
	
	/**
	 * The remaining element types have no closer general kind, so each falls straight back to
	 * visitDesignElement.
	 */
	public void visitColumnLink( ColumnLinkHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitColumnLinkPath( ColumnLinkPathHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitCategoryColumn( CategoryColumnHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitCategory( CategoryHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitDrillPath( DrillPathHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitAliasDataSet( AliasDataSetHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	public void visitLinkedDataModel( LinkedDataModelHandle obj )
	{
		this.visitDesignElement( obj );
	}
	
	/**
	 * Receives the element-level callbacks and turns each into a handle-level call on the
	 * enclosing visitor, using the module set by apply.
	 */
	protected class CustomForwarder extends Forwarder
	{

		protected CustomForwarder( )
		{
			super();
		}

		@Override
		public void visitDataMart( DataMart obj )
		{
			// Unlike the other forwards, the data mart's handle is taken without the module
			// argument, since a data mart is itself a module.
			DesignVisitor.this.visitDataMart( obj.handle( ) );
		}

		/**
		 * Visit the <code>DataMartDataSource</code> object.
		 *
		 * @param obj
		 *            the <code>DataMartDataSource</code> object.
		 */

		@Override
		public void visitDataMartDataSource( DataMartDataSource obj )
		{			
			DesignVisitor.this
					.visitDataMartDataSource( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitDataMartDataSet( DataMartDataSet obj )
		{			
			DesignVisitor.this
					.visitDataMartDataSet( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitDataMartCube( DataMartCube obj )
		{			
			DesignVisitor.this
					.visitDataMartCube( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitDataMartLinkedDataModel( DataMartLinkedDataModel obj )
		{			
			DesignVisitor.this
					.visitDataMartLinkedDataModel( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitTimeDimension( TimeDimension obj )
		{			
			// Like the forwards above, this calls the specific method, so an override of
			// visitTimeDimension is called.
			DesignVisitor.this
					.visitTimeDimension( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitColumnLink( ColumnLink obj )
		{			
			DesignVisitor.this
					.visitColumnLink( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitColumnLinkPath( ColumnLinkPath obj )
		{			
			DesignVisitor.this
					.visitColumnLinkPath( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitCategoryColumn( CategoryColumn obj )
		{			
			DesignVisitor.this
					.visitCategoryColumn( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitCategory( Category obj )
		{			
			DesignVisitor.this
					.visitCategory( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitDrillPath( DrillPath obj )
		{			
			DesignVisitor.this
					.visitDrillPath( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitAliasDataSet( AliasDataSet obj )
		{			
			DesignVisitor.this
					.visitAliasDataSet( obj
							.handle( this.module ) );
		}

		@Override
		public void visitLinkedDataModel( LinkedDataModel obj )
		{			
			DesignVisitor.this
					.visitLinkedDataModel( obj
							.handle( this.module ) );
		}
		
		/**
		 * Security models and security rules have no dedicated visitor method here, so both go
		 * directly to visitDesignElement.
		 */
		@Override
		public void visitSecurityModel( SecurityModel obj )
		{			
			DesignVisitor.this
					.visitDesignElement( obj
							.handle( this.module ) );
		}
		
		@Override
		public void visitSecurityRule( SecurityRule obj )
		{			
			DesignVisitor.this
					.visitDesignElement( obj
							.handle( this.module ) );
		}
	}
}
