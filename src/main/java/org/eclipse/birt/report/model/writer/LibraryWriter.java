package org.eclipse.birt.report.model.writer;

import org.eclipse.birt.report.model.elements.Library;

/**
 * Writes the library element and its properties into an XML library file. It
 * simply writes values without checking them. Writes all elements in the
 * library's design tree based on the <em>.rom.def</em> meta-data file.
 * 
 */

public class LibraryWriter extends LibraryWriterImpl
{

	/**
	 * Constructor.
	 * 
	 * @param library
	 *            the library to write
	 */

	public LibraryWriter( Library library )
	{
		this.library = library;
	}

	@Override
	protected void writeContentProperties( Library obj )
	{
		// Linked data models follow the base content properties and are written only when the
		// library's meta-data defines them.
		super.writeContentProperties( obj );
		
		if ( obj .getPropertyDefn( "linkedDataModels" ) != null )
			writeContents( obj, "linkedDataModels" );
	}
}
