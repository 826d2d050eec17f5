package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Method
 * Type</b></em>': a method or constructor of a script class. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getArgument <em>Argument</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#isIsStatic <em>Is Static</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getName <em>Name</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getReturnType <em>Return Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface MethodType extends EObject {
	/**
	 * Returns the value of the '<em><b>Argument</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.obvivio.birt.report.model.definitions.ArgumentType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Argument</em>' containment reference list.
	 * @generated
	 */
	EList<ArgumentType> getArgument();

	/**
	 * Returns the value of the '<em><b>Is Static</b></em>' attribute. The
	 * default value is <code>"false"</code>. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Is Static</em>' attribute.
	 * @generated
	 */
	boolean isIsStatic();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @generated
	 */
	String getName();

	/**
	 * Returns the value of the '<em><b>Return Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Return Type</em>' attribute.
	 * @generated
	 */
	String getReturnType();

} // MethodType
