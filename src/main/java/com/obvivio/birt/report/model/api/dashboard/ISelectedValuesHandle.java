/*
 * Holds a list of selected string values as a design element. Values can be read as a list, added
 * or removed one at a time, or cleared. Each change may throw SemanticException.
 */
package com.obvivio.birt.report.model.api.dashboard;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

import java.util.List;

import org.eclipse.birt.report.model.api.activity.SemanticException;

public interface ISelectedValuesHandle extends IDesignElementHandle
{

	List<String> getSelectedValues(  );

	void addSelectedValue( String value ) throws SemanticException;

	void removeSelectedValue( String value ) throws SemanticException;

	void clearSelectedValues(  ) throws SemanticException;

}
