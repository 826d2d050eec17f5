package com.obvivio.birt.report.model.api.spreadsheet;

import com.obvivio.birt.report.model.api.IDesignElementHandle;

/**
 * Handle to the spreadsheet element.
 * 
 */

public interface ISpreadsheetHandle extends IDesignElementHandle {
}
