package com.obvivio.birt.report.model.api;

import org.eclipse.birt.report.model.api.ReportElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

/**
 * Represents a view level condition. The condition is the predicate which is used to restrict the scope
 * of the detail information.
 */
public abstract class ConditionHandle extends ReportElementHandle {

	/**
	 * Subclasses supply the concrete condition kind; this class only binds the handle to its
	 * module and element.
	 */
	public ConditionHandle(Module module, DesignElement element) {
		super(module, element);
	}

}
