/*
 * Declares a section that holds gadgets, reachable as a list or by name. Gadgets are added or
 * removed by handle or by integer position, and shift takes a gadget and a target position. The
 * section's width is set as a String and read back as a DimensionHandle.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.DimensionHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ISectionHandle extends IDesignElementHandle
{

	List<IGadgetItemHandle> getAllGadgets(  );

	IGadgetItemHandle getGadgetByName( String theName );

	void addGadget( IGadgetItemHandle theGadget ) throws SemanticException;

	void removeGadget( IGadgetItemHandle theGadget ) throws SemanticException;

	void addGadget( IGadgetItemHandle theGadget, int thePosition )
			throws SemanticException;

	void removeGadget( int thePosition ) throws SemanticException;

	void shift( IGadgetItemHandle theGadget, int thePosition )
			throws SemanticException;

	DimensionHandle getWidth(  );

	void setWidth( String width ) throws SemanticException;
}
