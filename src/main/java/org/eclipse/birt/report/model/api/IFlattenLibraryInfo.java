package org.eclipse.birt.report.model.api;

import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;

/**
 * An interface that used to get information in structure instance.<br>
 * 
 */
public interface IFlattenLibraryInfo {
	/**
	 * Get the library list of the report need to flatten.
	 * 
	 * @return library lists of report need to flatten
	 */
	public List<IncludedLibrary> getFlattenLibraries();

	/**
	 * Get the map of theme names. In library, get the map of the relationship of
	 * theme name, element type, element name to theme name.
	 * 
	 * @return the map of theme names
	 * 
	 */
	public Map<String, String> getReportItemThemeNameMap();

}
