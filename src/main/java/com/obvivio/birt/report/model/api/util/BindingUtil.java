package com.obvivio.birt.report.model.api.util;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.birt.report.model.api.ExtendedItemHandle;
import org.eclipse.birt.report.model.api.ReportItemHandle;
import org.eclipse.birt.report.model.api.extension.ExtendedElementException;

/**
 * Static helpers for reading the bindings a report item exposes.
 */
public class BindingUtil {

	/**
	 * Returns the bindings available to the given report item. Extended items
	 * are asked through their report item first.
	 * 
	 * @param reportItemHandle
	 *            the report item, may be null
	 * @return an iterator over the available bindings, empty if the item is
	 *         null
	 */
	public static Iterator getAvailableBindings(
			ReportItemHandle reportItemHandle) {
		if (reportItemHandle == null)
			return Collections.EMPTY_LIST.iterator();

		// Extended items get the first say; if their report item fails, the generic handle lookup
		// below is the fallback.
		if (reportItemHandle instanceof ExtendedItemHandle) {
			try {
				return ((ExtendedItemHandle) reportItemHandle).getReportItem()
						.availableBindings();
			} catch (ExtendedElementException e) {
				// ignore
			}
		}

		// Reached for ordinary items and for extended items whose report item threw.
		return reportItemHandle.getAvailableBindings();
	}
}
