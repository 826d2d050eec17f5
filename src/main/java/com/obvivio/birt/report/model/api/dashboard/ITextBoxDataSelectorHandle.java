/*
 * Marks a text-box data selector. It adds nothing to IDataSelectorHandle.
 */
package com.obvivio.birt.report.model.api.dashboard;

public interface ITextBoxDataSelectorHandle extends IDataSelectorHandle
{

}
