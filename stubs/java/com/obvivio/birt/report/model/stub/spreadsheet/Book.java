/*
 * Stand-in (stubs/): the book, the root module of the stand-in for the plug-in that supplies the
 * spreadsheet elements (that plug-in cannot be had), with its handle and its writer. The book is
 * the plug-in's own file: SessionHandle.createModule("book") and openModule of a book file reach it
 * through the plug-in's parser factory. It is defined in stubs/plugin/delta/spreadsheet.def and has
 * only the properties of a module.
 */

package com.obvivio.birt.report.model.stub.spreadsheet;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.birt.report.model.core.DesignSessionImpl;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.core.namespace.ModuleNameHelper;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.writer.ModuleWriter;

import com.obvivio.birt.report.model.api.spreadsheet.ISpreadsheetElementTypes;

/**
 * The book module.
 */

public class Book extends Module
{

	/**
	 * The tag of the book in its file.
	 */

	public static final String BOOK_TAG = "book"; //$NON-NLS-1$

	/**
	 * Constructs a book in the session.
	 * 
	 * @param session
	 *            the design session
	 */

	public Book( DesignSessionImpl session )
	{
		super( session );
		initSlots( );
		onCreate( );
		nameHelper = new ModuleNameHelper( this );
	}

	protected Module getModule( )
	{
		return this;
	}

	protected int getSlotCount( )
	{
		return getDefn( ).getSlotCount( );
	}

	public String getElementName( )
	{
		return ISpreadsheetElementTypes.BOOK_ELEMENT;
	}

	public DesignElementHandle getHandle( Module module )
	{
		if ( handle == null )
			handle = new Handle( this );
		return handle;
	}

	public ModuleWriter getWriter( )
	{
		return new Writer( this );
	}

	/**
	 * The book writer writes the book; other visitors see a module.
	 */

	public void apply( ElementVisitor visitor )
	{
		if ( visitor instanceof Writer )
			( (Writer) visitor ).visitBook( this );
		else
			visitor.visitModule( this );
	}

	/**
	 * The handle of a book.
	 */

	public static class Handle extends ModuleHandle
	{

		public Handle( Book book )
		{
			super( book );
		}

		/**
		 * A book has no cubes.
		 */

		public SlotHandle getCubes( )
		{
			throw new UnsupportedOperationException(
					"Not supplied by the stand-in plug-in" ); //$NON-NLS-1$
		}
	}

	/**
	 * Writes a book: its tag around the properties of a module.
	 */

	public static class Writer extends ModuleWriter
	{

		private final Book book;

		public Writer( Book book )
		{
			this.book = book;
		}

		protected Module getModule( )
		{
			return book;
		}

		void visitBook( Book obj )
		{
			writer.startElement( BOOK_TAG );
			visitModule( obj );
			writer.endElement( );
		}
	}
}
