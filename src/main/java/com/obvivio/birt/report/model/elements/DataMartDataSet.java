package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DataMartDataSetHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartDataSetModel;
import com.obvivio.birt.report.model.elements.strategy.DataMartElementPropSearchStrategy;

import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.DataSet;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.elements.SimpleDataSet;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * Represents a <code>DataMartDataSet</code> element, which dynamically
 * extends the data set found in the data mart of its data source.
 */

public class DataMartDataSet extends SimpleDataSet
		implements
			IDataMartDataSetModel {

	/**
	 * Provides the tree structure.
	 */

	protected DataMartElementProvider provider = null;

	/**
	 * Default constructor.
	 */

	public DataMartDataSet( ) {
		// A null name is passed on so the named constructor still installs the strategy and
		// provider.
		this( null );
	}

	/**
	 * Constructor.
	 * 
	 * @param theName
	 *            the name of this <code>DataMartDataSet</code>
	 */

	public DataMartDataSet( String theName ) {
		super( theName );

		// Set after the superclass constructor; property lookups go through the provider, so it
		// must exist before any property is read.
		cachedPropStrategy = DataMartElementPropSearchStrategy.getInstance( );
		provider = new DataMartElementProvider( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitDataMartDataSet( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "DataMartDataSet"; //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getHandle(org.eclipse.birt.report.model.core.Module)
	 */

	public DesignElementHandle getHandle( Module module ) {
		return handle( module );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @param module
	 *            module instance
	 * @return DesignElementHandle design element handle for
	 *         <code>DataMartDataSet</code>
	 */

	public DataMartDataSetHandle handle( Module module ) {
		if ( handle == null )
			handle = new DataMartDataSetHandle( module, this );

		return (DataMartDataSetHandle) handle;
	}

	/**
	 * @param module
	 *            the module
	 * @return the data set that this data mart data set is based on
	 */

	public DataSet getDataSet( Module module ) {
		// Only a data mart data source can lead to a data set; any other or missing reference
		// gives null.
		DesignElement target = getReferenceProperty( module, "dataSource" ); //$NON-NLS-1$
		if ( !( target instanceof DataMartDataSource ) )
			return null;

		DataMartDataSource dataSource = (DataMartDataSource) target;
		DataMart datamart = null;
		try {
			// A load failure is swallowed and handled as a missing data mart, so
			// getDynamicExtendsElement falls back.
			datamart = dataSource.getDataMart( module );
		} catch ( BirtException ex ) {
			// return null value if some errors exist.
		}

		if ( datamart == null )
			return null;

		// A null data object name returns null without searching.
		String dataSetName = getStringProperty( module, "dataObject" ); //$NON-NLS-1$
		if ( dataSetName == null )
			return null;

		// An element found under that name that is not a data set gives null.
		DesignElement element = datamart.findDataSet( dataSetName );
		if ( element instanceof DataSet )
			return (DataSet) element;

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getPropertyDefn(java.lang.String)
	 */
	public ElementPropertyDefn getPropertyDefn( String propName ) {

		// Definitions come from the provider, so they track the extended data set.
		return provider.getPropertyDefn( propName );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getPropertyDefns()
	 */
	public List<IElementPropertyDefn> getPropertyDefns( ) {
		return provider.getPropertyDefns( );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getDynamicExtendsElement(Module)
	 */

	public DesignElement getDynamicExtendsElement( Module module ) {
		// find the extended data set from this data source.
		DataSet dataSet = getDataSet( module );
		// With no resolved data set, the superclass lookup decides.
		if ( dataSet != null )
			return dataSet;

		return super.getDynamicExtendsElement( module );
	}

	/**
	 * Clones a data mart element. Copies all fields from this element.
	 * 
	 * @return The cloned element as an object.
	 * @exception CloneNotSupportedException
	 *                if unable to clone the element
	 */

	protected Object baseClone( ) throws CloneNotSupportedException {
		DataMartDataSet clonedElement = (DataMartDataSet) super.baseClone( );
		// The clone gets a provider built on itself alone; unlike the cube clone, its layout is
		// not rebuilt here.
		clonedElement.provider = new DataMartElementProvider( clonedElement );
		return clonedElement;
	}
}
