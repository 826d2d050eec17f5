package com.obvivio.birt.report.model.elements;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;
import com.obvivio.birt.report.model.writer.DataMartWriter;

import java.util.Iterator;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.metadata.ISlotDefn;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.namespace.ModuleNameHelper;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.writer.ModuleWriter;

/**
 * Represents a <code>DataMart</code> module.
 */

public class DataMart extends Module implements IDataMartModel {

	/**
	 * Constructor.
	 * 
	 * @param theSession
	 *            the session of the module
	 */

	public DataMart( DesignSessionImpl theSession ) {
		super( theSession );
		// Slots are set up right after the base constructor and before the name helper is created.
		initSlots( );
		onCreate( );
		nameHelper = new ModuleNameHelper( this );
	}

	/**
	 * Returns the slot count.
	 * 
	 * @return the slot count.
	 */

	protected int getSlotCount( ) {
		return getDefn( ).getSlotCount( );
	}

	/**
	 * Gets writer to serialize <code>DataMart</code>.
	 * 
	 * @return the writer
	 */

	public ModuleWriter getWriter( ) {
		return new DataMartWriter( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#apply(org.eclipse.birt.report.model.elements.ElementVisitor)
	 */

	public void apply( ElementVisitor visitor ) {
		visitor.visitDataMart( this );
	}

	/**
	 * @see org.eclipse.birt.report.model.core.DesignElement#getElementName()
	 */

	public String getElementName( ) {
		return "DataMart"; //$NON-NLS-1$
	}

	public DesignElementHandle getHandle( Module module ) {
		// The module argument is ignored; a data mart is itself a module, so its handle is built
		// from this element alone.
		return handle( );
	}

	/**
	 * Returns the design element handle. If the handle does not exist, creates
	 * the it..
	 * 
	 * @return DesignElementHandle design element handle for
	 *         <code>DataMart</code>
	 */

	public DataMartHandle handle( ) {
		// Cached after the first call, so every caller shares one handle.
		if ( handle == null )
			handle = new DataMartHandle( this );

		return (DataMartHandle) handle;
	}

	/**
	 * Returns the slot index with the given slot ID.
	 * 
	 * @param slotID
	 *            the slot ID
	 * @return the slot index.
	 */

	public int getSlotIndex( int slotID ) {
		Iterator<ISlotDefn> iter = ( (ElementDefn) getDefn( ) )
				.slotsIterator( );

		// Starting at -1 makes the first match yield 0; with slots of IDs 5 and 7 in that order,
		// asking for 7 returns 1.
		int index = -1;
		while ( iter.hasNext( ) ) {

			index++;
			ISlotDefn iSlotDefn = iter.next( );
			if ( iSlotDefn.getSlotID( ) == slotID )
				break;
		}

		return index;
	}
}
