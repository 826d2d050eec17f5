package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DataMartDataSourceHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartDataSourceModel;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.activity.NotificationEvent;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.ReferenceableElementAdapter;
import org.eclipse.birt.report.model.elements.DataSource;
import org.eclipse.birt.report.model.elements.ElementVisitor;

/**
 * Represents a <code>DataMartDataSource</code> element, which refers to a
 * data mart.
 */

public class DataMartDataSource extends DataSource
		implements
			IDataMartDataSourceModel {

	/**
	 * Default constructor.
	 */

	public DataMartDataSource( ) {
		// A null name is handed to the named constructor.
		this( null );
	}

	/**
	 * Constructs the <code>DataMartDataSource</code> element with the
	 * specified name.
	 * 
	 * @param theName
	 *            the name of this <code>DataMartDataSource</code>
	 */

	public DataMartDataSource( String theName ) {
		super( theName );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitDataMartDataSource( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "DataMartDataSource"; //$NON-NLS-1$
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
	 *         <code>DataMartDataSource</code>
	 */

	public DataMartDataSourceHandle handle( Module module ) {
		// The handle is created on first call and cached; later module arguments do not replace
		// it.
		if ( handle == null )
			handle = new DataMartDataSourceHandle( module, this );

		return (DataMartDataSourceHandle) handle;
	}

	/**
	 * Get the data mart within this data source.
	 * 
	 * @param module
	 *            the module
	 * 
	 * @return the data mart referenced by this data source.
	 * @throws BirtException
	 *             if error.
	 */

	public DataMart getDataMart( Module module ) throws BirtException {
		// The element's own root is preferred; the passed module is used only when the element is
		// not yet in a module.
		Module root = getRoot( );
		if ( root == null )
			root = module;

		// Null when neither a root nor a module is available; otherwise the module resolves the
		// data mart for this data source.
		return root == null ? null : root.getDataMart( this );
	}

	/**
	 * Broadcasts the given notification to clients of the element.
	 * 
	 * @param ev
	 *            the notification event
	 * @param module
	 *            the module
	 */

	protected void broadcastToClients( NotificationEvent ev, Module module ) {
		( (ReferenceableElementAdapter) adapter ).broadcastToClients( ev,
				module );
	}
}
