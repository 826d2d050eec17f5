package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.ClassType;
import com.obvivio.birt.report.model.definitions.DefinitionsPackage;
import com.obvivio.birt.report.model.definitions.JavaScriptType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Java Script Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.obvivio.birt.report.model.definitions.impl.JavaScriptTypeImpl#getClass_ <em>Class</em>}</li>
 * </ul>
 *
 * @generated
 */
public class JavaScriptTypeImpl extends EObjectImpl implements JavaScriptType {
	/**
	 * The cached value of the '{@link #getClass_() <em>Class</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClass_()
	 * @generated
	 * @ordered
	 */
	protected EList<ClassType> class_;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected JavaScriptTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DefinitionsPackage.Literals.JAVA_SCRIPT_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<ClassType> getClass_() {
		if (class_ == null) {
			class_ = new EObjectContainmentEList<ClassType>(ClassType.class,
					this, DefinitionsPackage.JAVA_SCRIPT_TYPE__CLASS);
		}
		return class_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DefinitionsPackage.JAVA_SCRIPT_TYPE__CLASS:
			return getClass_();
		}
		return super.eGet(featureID, resolve, coreType);
	}

} //JavaScriptTypeImpl
