/*
 * Stand-in (stubs/): the factory of the stand-in for the plug-in that supplies the spreadsheet
 * elements (that plug-in cannot be had), contributed to the project's extension point under the
 * extension name "spreadsheet" in stubs/plugin/plugin.xml. It reads the delta metadata
 * stubs/plugin/delta/spreadsheet.def, creates the spreadsheet by its type number, creates the
 * plug-in's own module, the book, for its tag, and gives the parse states of the book and the
 * spreadsheet. It has no name spaces of its own.
 */

package com.obvivio.birt.report.model.stub.spreadsheet;

import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.extension.IMessages;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.parser.ModuleParserHandler;
import org.eclipse.birt.report.model.parser.ModuleState;
import org.eclipse.birt.report.model.util.AbstractParseState;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IElementFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;
import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetElementTypes;
import com.obvivio.birt.report.model.stub.DeltaRom;
import com.obvivio.birt.report.model.stub.StubElementState;
import com.obvivio.birt.report.model.stub.StubMessages;

/**
 * Factory, element factory and parser factory of the spreadsheet elements.
 */

public class SpreadsheetElementsFactory
		implements
			ICommercialElementsFactory,
			IElementFactory,
			IParserFactory,
			ISpreadsheetElementTypes
{

	private final IMessages messages = new StubMessages( );

	public IMessages getMessages( )
	{
		return messages;
	}

	public IParserFactory getParserFactory( )
	{
		return this;
	}

	public IElementFactory getElementFactory( )
	{
		return this;
	}

	public void loadDeltaROM( )
	{
		DeltaRom.load( EXTENSION_NAME, "/delta/spreadsheet.def" ); //$NON-NLS-1$
	}

	public String getNameSpaceID( String holder, String nameSpace )
	{
		throw new UnsupportedOperationException(
				"The spreadsheet elements have no name spaces" ); //$NON-NLS-1$
	}

	public boolean isValidNameSpace( String holder, String nameSpace )
	{
		return false;
	}

	/**
	 * Creates the spreadsheet; the book is a module, made by
	 * {@link #createModule(String, Object)}.
	 */

	public Object createElement( ModuleHandle moduleHandle, int extensionType,
			String objectName, Object[] editor )
	{
		if ( extensionType != SPREADSHEET_TYPE )
			throw new IllegalArgumentException(
					"No spreadsheet element of type " + extensionType ); //$NON-NLS-1$
		return new SpreadsheetDesign( objectName ).getHandle( moduleHandle
				.getModule( ) );
	}

	/**
	 * Creates a book for its tag in the session given as the editor, and no
	 * module for any other tag.
	 */

	public Module createModule( String tag, Object session )
	{
		if ( Book.BOOK_TAG.equals( tag ) )
			return new Book( (DesignSessionImpl) session );
		return null;
	}

	/**
	 * Returns the state of the book's root tag, or of a spreadsheet in a
	 * report; <code>null</code> for any other name.
	 */

	public AbstractParseState createParseState( String name,
			ModuleParserHandler handler, DesignElement container,
			String propName )
	{
		if ( container == null && Book.BOOK_TAG.equals( name ) )
			return new BookState( handler );
		if ( SPREADSHEET_ELEMENT.equals( name ) )
			return new StubElementState( handler, container, propName,
					new SpreadsheetDesign( null ) );
		return null;
	}

	/**
	 * Reads the root of a book file: the properties of a module.
	 */

	private static class BookState extends ModuleState
	{

		BookState( ModuleParserHandler handler )
		{
			super( handler );
		}
	}
}
