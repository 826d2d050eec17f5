package com.obvivio.birt.report.model.definitions;

import java.io.IOException;
import java.io.InputStream;

/**
 * <!-- begin-user-doc --> Reads a script definitions document (root element
 * <code>javaScript</code>) into the model. <!-- end-user-doc -->
 * 
 * @see com.obvivio.birt.report.model.definitions.impl.SerializerImpl
 * @generated
 */
public interface Serializer {

	/**
	 * <!-- begin-user-doc --> Reads the definitions from a stream. <!--
	 * end-user-doc -->
	 * 
	 * @param is
	 *            the document
	 * @return the <code>javaScript</code> element of the document
	 * @throws IOException
	 *             if the document cannot be read
	 * @generated
	 */
	JavaScriptType read(InputStream is) throws IOException;

	/**
	 * <!-- begin-user-doc --> Reads the definitions from a string. <!--
	 * end-user-doc -->
	 * 
	 * @param values
	 *            the document
	 * @return the <code>javaScript</code> element of the document, or null
	 *         for a null string
	 * @throws IOException
	 *             if the document cannot be read
	 * @generated
	 */
	JavaScriptType read(String values) throws IOException;

} // Serializer
