package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Class
 * Type</b></em>': a script class with its constructors, members and methods.
 * <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.ClassType#getConstructor <em>Constructor</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.ClassType#getMember <em>Member</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.ClassType#getMethod <em>Method</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.ClassType#getName <em>Name</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.ClassType#isNative <em>Native</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface ClassType extends EObject {
	/**
	 * Returns the value of the '<em><b>Constructor</b></em>' containment
	 * reference list. The list contents are of type
	 * {@link com.obvivio.birt.report.model.definitions.MethodType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Constructor</em>' containment reference
	 *         list.
	 * @generated
	 */
	EList<MethodType> getConstructor();

	/**
	 * Returns the value of the '<em><b>Member</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.obvivio.birt.report.model.definitions.MemberType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Member</em>' containment reference list.
	 * @generated
	 */
	EList<MemberType> getMember();

	/**
	 * Returns the value of the '<em><b>Method</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.obvivio.birt.report.model.definitions.MethodType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Method</em>' containment reference list.
	 * @generated
	 */
	EList<MethodType> getMethod();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @generated
	 */
	String getName();

	/**
	 * Returns the value of the '<em><b>Native</b></em>' attribute. The default
	 * value is <code>"false"</code>. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Native</em>' attribute.
	 * @generated
	 */
	boolean isNative();

} // ClassType
