/*
 * Stand-in (stubs/): the spreadsheet element of the stand-in for the plug-in that supplies the
 * spreadsheet elements (that plug-in cannot be had), with its handle. It is defined in
 * stubs/plugin/delta/spreadsheet.def and held by the report's "spreadsheet" property.
 */

package com.obvivio.birt.report.model.stub.spreadsheet;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;

import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetElementTypes;
import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetHandle;
import com.obvivio.birt.report.model.stub.StubElement;
import com.obvivio.birt.report.model.stub.StubHandle;

/**
 * The spreadsheet of a report.
 */

public class SpreadsheetDesign extends StubElement
{

	/**
	 * Constructs the spreadsheet.
	 * 
	 * @param name
	 *            the element name, may be <code>null</code>
	 */

	public SpreadsheetDesign( String name )
	{
		super( ISpreadsheetElementTypes.SPREADSHEET_ELEMENT, name );
	}

	public DesignElementHandle getHandle( Module module )
	{
		if ( handle == null )
			handle = new Handle( module, this );
		return handle;
	}

	/**
	 * The handle of the spreadsheet.
	 */

	public static class Handle extends StubHandle implements ISpreadsheetHandle
	{

		public Handle( Module module, DesignElement element )
		{
			super( module, element );
		}
	}
}
