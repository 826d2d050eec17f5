package com.obvivio.birt.report.model.definitions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a script definitions document (root element <code>javaScript</code>)
 * into the model.
 * 
 * @see com.obvivio.birt.report.model.definitions.impl.SerializerImpl
 */
public interface Serializer {

	/**
	 * Reads the definitions from a stream.
	 * 
	 * @param is
	 *            the document
	 * @return the <code>javaScript</code> element of the document
	 * @throws IOException
	 *             if the document cannot be read
	 */
	JavaScriptType read(InputStream is) throws IOException;

} // Serializer
