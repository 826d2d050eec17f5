package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>Argument Type</b></em>': an argument of a method or constructor.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.ArgumentType#getName <em>Name</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.ArgumentType#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface ArgumentType extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @generated
	 */
	String getName();

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @generated
	 */
	String getType();

} // ArgumentType
