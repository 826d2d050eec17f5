package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Java
 * Script Type</b></em>': the <code>javaScript</code> element, a list of
 * script classes. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.JavaScriptType#getClass_ <em>Class</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface JavaScriptType extends EObject {
	/**
	 * Returns the value of the '<em><b>Class</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.obvivio.birt.report.model.definitions.ClassType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Class</em>' containment reference list.
	 * @generated
	 */
	EList<ClassType> getClass_();

} // JavaScriptType
