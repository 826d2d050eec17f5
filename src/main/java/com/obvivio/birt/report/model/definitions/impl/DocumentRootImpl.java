package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.DefinitionsPackage;
import com.obvivio.birt.report.model.definitions.DocumentRoot;
import com.obvivio.birt.report.model.definitions.JavaScriptType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.DocumentRootImpl#getJavaScript <em>Java Script</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getJavaScript() <em>Java Script</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaScript()
	 * @generated
	 * @ordered
	 */
	protected JavaScriptType javaScript;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DefinitionsPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JavaScriptType getJavaScript() {
		return javaScript;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetJavaScript(JavaScriptType newJavaScript,
			NotificationChain msgs) {
		JavaScriptType oldJavaScript = javaScript;
		javaScript = newJavaScript;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, DefinitionsPackage.DOCUMENT_ROOT__JAVA_SCRIPT,
					oldJavaScript, newJavaScript);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJavaScript(JavaScriptType newJavaScript) {
		if (newJavaScript != javaScript) {
			NotificationChain msgs = null;
			if (javaScript != null)
				msgs = ((InternalEObject) javaScript).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- DefinitionsPackage.DOCUMENT_ROOT__JAVA_SCRIPT,
						null, msgs);
			if (newJavaScript != null)
				msgs = ((InternalEObject) newJavaScript).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- DefinitionsPackage.DOCUMENT_ROOT__JAVA_SCRIPT,
						null, msgs);
			msgs = basicSetJavaScript(newJavaScript, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DefinitionsPackage.DOCUMENT_ROOT__JAVA_SCRIPT, newJavaScript,
					newJavaScript));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DefinitionsPackage.DOCUMENT_ROOT__JAVA_SCRIPT:
			setJavaScript((JavaScriptType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

} //DocumentRootImpl
