/*
 * Declares a core set of design element handle operations for callers to program against. It
 * covers access to the element and module, naming, copying, dropping, moving between container
 * slots, reading and writing properties, and adding elements into slots.
 */
package com.obvivio.birt.report.model.api;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.core.IDesignElement;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

public interface IDesignElementHandle {

	DesignElement getElement();

	ModuleHandle getRoot();

	String getName();

	IDesignElement copy();

	Module getModule();

	void drop() throws SemanticException;

	String getStringProperty(String propName);
	
	long getID();

	DesignElementHandle getContainer();

	void moveTo(DesignElementHandle containerHandle, String slotId)
			throws SemanticException;

	void moveTo(DesignElementHandle containerHandle, String slotId,
			int contentIndex) throws SemanticException;
	
	void setProperty(String propName, Object val) throws SemanticException;
	
	Object getProperty(String name);

	void add(String slotId, DesignElementHandle element)
			throws SemanticException;
}
