package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Document
 * Root</b></em>': the document that holds the <code>javaScript</code>
 * element. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.DocumentRoot#getJavaScript <em>Java Script</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Java Script</b></em>' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Java Script</em>' containment reference.
	 * @generated
	 */
	JavaScriptType getJavaScript();

} // DocumentRoot
