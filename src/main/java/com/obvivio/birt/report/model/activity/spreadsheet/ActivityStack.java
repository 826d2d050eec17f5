/*
 * Static helpers that run undo or redo on the activity stack owned by the given module; a null
 * module throws NullPointerException.
 */
package com.obvivio.birt.report.model.activity.spreadsheet;

import org.eclipse.birt.report.model.core.Module;

/**
 * Un/Redo actions performed on the module
 */
public class ActivityStack {
	public static void undo(Module module){
		module.getActivityStack().undo();
	}
	
	public static void redo(Module module){
		module.getActivityStack().redo();
	}
}
