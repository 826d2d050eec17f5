package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DataMartCubeHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartCubeModel;
import com.obvivio.birt.report.model.elements.strategy.DataMartElementPropSearchStrategy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * Represents a <code>DataMartCube</code> element, which dynamically extends
 * the cube found in the data mart of its data source.
 */

public class DataMartCube extends Cube implements IDataMartCubeModel {

	/**
	 * Provides the tree structure.
	 */

	protected DataMartElementProvider provider = null;

	/**
	 * Default constructor.
	 */

	public DataMartCube( ) {
		// A null name is passed on, so the provider and search strategy are still set up by the
		// named constructor.
		this( null );
	}

	/**
	 * Constructs the <code>DataMartCube</code> element with the specified
	 * name.
	 * 
	 * @param theName
	 *            the name of the element
	 */

	public DataMartCube( String theName ) {
		super( theName );

		// Both assignments follow the superclass constructor; property lookups go through the
		// provider, so it must exist before any property is read.
		cachedPropStrategy = DataMartElementPropSearchStrategy.getInstance( );
		provider = new DataMartElementProvider( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitDataMartCube( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "DataMartCube"; //$NON-NLS-1$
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
	 *         <code>DataMartCube</code>
	 */

	public DataMartCubeHandle handle( Module module ) {
		if ( handle == null )
			handle = new DataMartCubeHandle( module, this );

		return (DataMartCubeHandle) handle;
	}

	/**
	 * @param module
	 *            the module
	 * @return the data cube element that this data mart cube is based on
	 */

	public Cube getCube( Module module ) {
		// Only a data mart data source can lead to a cube; any other or missing reference gives
		// null.
		DesignElement target = getReferenceProperty( module, "dataSource" ); //$NON-NLS-1$
		if ( !( target instanceof DataMartDataSource ) )
			return null;

		DataMartDataSource dataSource = (DataMartDataSource) target;
		DataMart datamart = null;
		// A failure to load the data mart is swallowed and treated like a missing data mart, so
		// callers fall back instead of failing.
		try {
			datamart = dataSource.getDataMart( module );
		} catch ( BirtException ex ) {
			// return null value if some errors exist.
		}

		if ( datamart == null )
			return null;

		// Without a data object name there is nothing to look up, so null is returned.
		String cubeName = getStringProperty( module, "dataObject" ); //$NON-NLS-1$
		if ( cubeName == null )
			return null;

		// The name is looked up among OLAP elements; an element of that name that is not a cube
		// gives null.
		DesignElement element = datamart.findOLAPElement( cubeName );
		if ( element instanceof Cube )
			return (Cube) element;

		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getPropertyDefn(java.lang.String)
	 */
	public ElementPropertyDefn getPropertyDefn( String propName ) {

		// Property definitions come from the provider, not directly from the element definition,
		// so they follow the extended cube's layout.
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
		// find the extended cube from this data source.
		Cube cube = getCube( module );
		// When no cube can be resolved, the ordinary dynamic-extends lookup of the superclass is
		// used.
		if ( cube != null )
			return cube;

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
		DataMartCube clonedElement = (DataMartCube) super.baseClone( );
		// The clone needs its own provider; sharing the original's would tie both elements to one
		// layout. The layout is then rebuilt against the clone's root.
		clonedElement.provider = new DataMartElementProvider( clonedElement,
				this );
		clonedElement.provider.updateLayout( clonedElement.getRoot( ) );
		return clonedElement;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getContents()
	 */

	public List<IElementPropertyDefn> getContents( ) {
		List<IElementPropertyDefn> tmpDefns = provider.getPropertyDefns( );
		List<IElementPropertyDefn> retDefns = new ArrayList<IElementPropertyDefn>( );

		// Only definitions that hold elements are returned as contents; plain value properties are
		// skipped.
		for ( int i = 0; i < tmpDefns.size( ); i++ ) {
			ElementPropertyDefn tmpDefn = (ElementPropertyDefn) tmpDefns.get( i );
			if ( tmpDefn.isElementType( ) )
				retDefns.add( tmpDefn );
		}
		return retDefns;
	}

	/**
	 * Gets the local property in this element. If it is a property for
	 * computed-metadata, goes to get the data from the structure directly. The
	 * computed metadata has been synchronized previously. For property which is
	 * not for computed-metadata, use the same behavior in design element.
	 * 
	 * @param module
	 *            the module instance for getting value
	 * @param prop
	 *            the property definition
	 * 
	 * @return the local property value
	 */

	public Object getLocalProperty( Module module, ElementPropertyDefn prop ) {
		assert prop != null;

		// element-type properties are read from the provider's layout
		if ( prop.getTypeCode( ) != IPropertyType.ELEMENT_TYPE )
			return super.getLocalProperty( module, prop );

		// Computed-metadata values are read from the provider's layout rather than from local
		// storage.
		return provider.getLayoutProperty( module, prop );
	}

	/**
	 * Sets property value. According to the different meta-type, sets the
	 * property value to different containers.
	 * 
	 * @param prop
	 *            the property definition
	 * @param value
	 *            the value of property
	 */

	public void setProperty( ElementPropertyDefn prop, Object value ) {
		assert prop != null;

		// The same type code is routed to the provider here, matching getLocalProperty, so a value
		// set is the value read back.
		if ( prop.getTypeCode( ) == IPropertyType.ELEMENT_TYPE )
			provider.setLayoutProperty( prop, value );
		else
			super.setProperty( prop, value );
	}

	/**
	 * Regenerates the layout.
	 * 
	 * @param module
	 *            the module
	 */

	public void updateLayout( Module module ) {
		provider.updateLayout( module );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#isBoundWithLayout(org.eclipse.birt.report.model.metadata.PropertyDefn)
	 */
	public boolean isBoundWithLayout( ElementPropertyDefn propDefn ) {
		if ( propDefn == null )
			return false;

		String propName = propDefn.getName( );
		// These two properties decide which cube is extended, so changing either affects the
		// layout.
		return ( "dataObject".equals( propName ) || "dataSource" //$NON-NLS-1$ //$NON-NLS-2$
				.equals( propName ) );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#canDynamicExtends()
	 */

	public boolean canDynamicExtends( ) {
		// Always true, so full names of contained elements are built from the resolved cube.
		return true;
	}

	/**
	 * Finds a local element with the given name or id.
	 * 
	 * @param name
	 *            name of the element
	 * @param type
	 *            metadata for element
	 * 
	 * @return the element if found, otherwise null
	 */
	public DesignElement findLocalElement( String name, IElementDefn type ) {
		// Local lookup goes through the provider's layout instead of the ordinary element search.
		return provider.findLocalElement( name, type );
	}
}
