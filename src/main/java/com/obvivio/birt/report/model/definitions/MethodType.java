package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Method
 * Type</b></em>': a method or constructor of a script class. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getGroup <em>Group</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getArgument <em>Argument</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getContext <em>Context</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getDisplayNameID <em>Display Name ID</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#isIsStatic <em>Is Static</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getName <em>Name</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getReturnType <em>Return Type</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getSince <em>Since</em>}</li>
 * <li>{@link com.obvivio.birt.report.model.definitions.MethodType#getToolTipID <em>Tool Tip ID</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface MethodType extends EObject {
	/**
	 * Returns the value of the '<em><b>Group</b></em>' attribute list. The
	 * list contents are of type
	 * {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Group</em>' attribute list.
	 * @generated
	 */
	FeatureMap getGroup();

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
	 * Returns the value of the '<em><b>Context</b></em>' attribute. The
	 * default value is <code>"factory"</code>. The literals are from the
	 * enumeration {@link com.obvivio.birt.report.model.definitions.ExprContextType}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Context</em>' attribute.
	 * @see #isSetContext()
	 * @see #unsetContext()
	 * @see #setContext(ExprContextType)
	 * @generated
	 */
	ExprContextType getContext();

	/**
	 * Sets the value of the '{@link #getContext <em>Context</em>}' attribute;
	 * null sets the default. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Context</em>' attribute.
	 * @generated
	 */
	void setContext(ExprContextType value);

	/**
	 * Unsets the value of the '{@link #getContext <em>Context</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	void unsetContext();

	/**
	 * Returns whether the value of the '{@link #getContext <em>Context</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Context</em>' attribute is set.
	 * @generated
	 */
	boolean isSetContext();

	/**
	 * Returns the value of the '<em><b>Display Name ID</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Display Name ID</em>' attribute.
	 * @generated
	 */
	String getDisplayNameID();

	/**
	 * Sets the value of the '{@link #getDisplayNameID <em>Display Name ID</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Display Name ID</em>' attribute.
	 * @generated
	 */
	void setDisplayNameID(String value);

	/**
	 * Returns the value of the '<em><b>Is Static</b></em>' attribute. The
	 * default value is <code>"false"</code>. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Is Static</em>' attribute.
	 * @see #isSetIsStatic()
	 * @see #unsetIsStatic()
	 * @generated
	 */
	boolean isIsStatic();

	/**
	 * Sets the value of the '{@link #isIsStatic <em>Is Static</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Is Static</em>' attribute.
	 * @generated
	 */
	void setIsStatic(boolean value);

	/**
	 * Unsets the value of the '{@link #isIsStatic <em>Is Static</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	void unsetIsStatic();

	/**
	 * Returns whether the value of the '{@link #isIsStatic <em>Is Static</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Is Static</em>' attribute is set.
	 * @generated
	 */
	boolean isSetIsStatic();

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName <em>Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Return Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Return Type</em>' attribute.
	 * @generated
	 */
	String getReturnType();

	/**
	 * Sets the value of the '{@link #getReturnType <em>Return Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Return Type</em>' attribute.
	 * @generated
	 */
	void setReturnType(String value);

	/**
	 * Returns the value of the '<em><b>Since</b></em>' attribute. The default
	 * value is <code>"1.0"</code>. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Since</em>' attribute.
	 * @see #isSetSince()
	 * @see #unsetSince()
	 * @generated
	 */
	String getSince();

	/**
	 * Sets the value of the '{@link #getSince <em>Since</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Since</em>' attribute.
	 * @generated
	 */
	void setSince(String value);

	/**
	 * Unsets the value of the '{@link #getSince <em>Since</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	void unsetSince();

	/**
	 * Returns whether the value of the '{@link #getSince <em>Since</em>}'
	 * attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Since</em>' attribute is set.
	 * @generated
	 */
	boolean isSetSince();

	/**
	 * Returns the value of the '<em><b>Tool Tip ID</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Tool Tip ID</em>' attribute.
	 * @generated
	 */
	String getToolTipID();

	/**
	 * Sets the value of the '{@link #getToolTipID <em>Tool Tip ID</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Tool Tip ID</em>' attribute.
	 * @generated
	 */
	void setToolTipID(String value);

} // MethodType
