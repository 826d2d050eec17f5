/*
 * Holds a flattened library list and a map of report-item theme names, each stored and returned as
 * the same reference the caller passed.
 */
package org.eclipse.birt.report.model.elements;

import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.IFlattenLibraryInfo;
import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;

public class FlattenLibraryInfo implements IFlattenLibraryInfo
{
	/**
	 * Both fields stay null until their setter is called; isEmpty counts null as empty.
	 */
	List<IncludedLibrary> libs = null;
	Map<String, String> reportItemThemeNames = null;
	
	public void setLibraries( List<IncludedLibrary> libs )
	{
		this.libs = libs;
	}

	public List<IncludedLibrary> getFlattenLibraries( )
	{
		return libs;
	}
	
	public void setReportItemThemeNameMap( Map<String, String> reportItemThemeNames )
	{
		this.reportItemThemeNames = reportItemThemeNames;
	}
	
	public Map<String, String> getReportItemThemeNameMap( )
	{
		return reportItemThemeNames;
	}
	
	public boolean isEmpty()
	{
		// An empty library list with a null theme map returns true; one entry in either returns
		// false.
		if( ( this.libs == null || this.libs.isEmpty() )
				&& ( this.reportItemThemeNames == null || this.reportItemThemeNames.isEmpty() ) )
		{
			return true;
		}
		return false;
	}
	
}
