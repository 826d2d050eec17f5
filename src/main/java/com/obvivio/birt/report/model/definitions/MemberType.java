package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Member
 * Type</b></em>': a property of a script class. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.MemberType#getDataType <em>Data Type</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MemberType#isIsStatic <em>Is Static</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MemberType#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface MemberType extends EObject {
	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @generated
	 */
	String getDataType();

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

} // MemberType
