package org.eclipse.birt.report.model.elements;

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

import java.util.Iterator;
import java.util.List;

import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * Handles an element.
 * <p>
 * Used by the Visitor pattern to access all DesignElement sub-classes.
 */

public class ElementVisitor extends ElementVisitorImpl
{

	/**
	 * Visits the contents of the contained element in the given
	 * context.
	 * 
	 * @param module the module that contains the context
	 * @param context a container context
	 */

	public void visitContents( Module module, ContainerContext context )
	{
		// Visits contents in list order, and each element dispatches back through its own apply
		// method.
		List<DesignElement> contents = context.getContents( module );
		for ( Iterator<DesignElement> iter = contents.iterator( ); iter.hasNext( ); )
			( iter.next( ) ).apply( this );
	}

	/**
	 * Default method for DataMart elements. Visits the object as a module.
	 *
	 * @param obj
	 *            the DataMart element to visit
	 */
	public void visitDataMart( DataMart obj )
	{
		// A data mart is handled as a module by default, so overriding visitModule also covers
		// data marts.
		visitModule( obj );
	}

	/**
	 * Default method for data source elements. Delegates to the method that
	 * handles data sources in general.
	 * 
	 * @param obj
	 *            the data source to visit
	 */

	public void visitDataMartDataSource( DataMartDataSource obj )
	{
		visitDataSource( obj );
	}

	/**
	 * Default method for data set elements. Delegates to the method that
	 * handles data sets in general.
	 * 
	 * @param obj
	 *            the data set to visit
	 */

	public void visitDataMartDataSet( DataMartDataSet obj )
	{
		visitSimpleDataSet( obj );
	}

	/**
	 * Default method for cube elements. Delegates to the method that handles
	 * cubes in general.
	 * 
	 * @param obj
	 *            the cube to visit
	 */
	public void visitDataMartCube( DataMartCube obj )
	{
		visitCube( obj );
	}
	
	/**
	 * Default method for data mart linked data model elements. Delegates to the
	 * method that handles linked data models in general.
	 * 
	 * @param obj
	 *            the linked data model to visit
	 */
	public void visitDataMartLinkedDataModel( DataMartLinkedDataModel obj )
	{
		// Data mart linked data models and plain linked data models both go through
		// visitAbstractLinkedDataModel, so one override there covers both.
		visitAbstractLinkedDataModel( obj );
	}
	
	
	/**
	 * Default method for time dimension elements. Delegates to the method
	 * that handles dimensions in general.
	 * 
	 * @param obj
	 *            the dimension to visit
	 */

	public void visitTimeDimension( TimeDimension obj )
	{
		visitDimension( obj );
	}

	/**
	 * Default method for join condition element. Handles it as is a general
	 * design element.
	 * 
	 * @param obj
	 *            the join condition element to visit
	 */

	public void visitColumnLink( ColumnLink obj )
	{
		visitDesignElement( obj );
	}

	/**
	 * Default method for join condition element. Handles it as is a general
	 * design element.
	 * 
	 * @param obj
	 *            the join condition element to visit
	 */

	public void visitColumnLinkPath( ColumnLinkPath obj )
	{
		visitDesignElement( obj );
	}
	
	/**
	 * Default method for category
	 * design element.
	 *
	 * @param obj
	 *            the category element to visit
	 */

	public void visitCategoryColumn( CategoryColumn obj )
	{
		visitDesignElement( obj );
	}
	
	/**
	 * Default method for  category
	 * design element.
	 * 
	 * @param obj
	 *            the category element to visit
	 */

	public void visitCategory( Category obj )
	{
		visitDesignElement( obj );
	}
	public void visitDrillPath( DrillPath obj )
	{
		visitDesignElement( obj );
	}
	
	public void visitAliasDataSet( AliasDataSet obj )
	{
		visitDesignElement( obj );
	}
	
	public void visitLinkedDataModel( LinkedDataModel obj )
	{
		visitAbstractLinkedDataModel( obj );
	}
	
	/**
	 * Visitors should override this common step for all linked data model kinds; it falls back to
	 * the generic design element handling.
	 */
	public void visitAbstractLinkedDataModel( LinkedDataModel obj )
	{
		visitDesignElement( obj );
	}
	
	public void visitSecurityModel( SecurityModel obj )
	{
		visitDesignElement( obj );
	}
	
	public void visitSecurityRule( SecurityRule obj )
	{
		visitDesignElement( obj );
	}
	
}
