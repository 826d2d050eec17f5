package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.DefinitionsFactory;
import com.obvivio.birt.report.model.definitions.DefinitionsPackage;
import com.obvivio.birt.report.model.definitions.ExprContextType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class DefinitionsFactoryImpl extends EFactoryImpl implements
		DefinitionsFactory {
	/**
	 * Creates the default factory implementation. <!-- begin-user-doc -->
	 * Called once, for {@link DefinitionsFactory#eINSTANCE}. <!--
	 * end-user-doc -->
	 * 
	 * @return the factory
	 * @generated
	 */
	public static DefinitionsFactory init() {
		return new DefinitionsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public DefinitionsFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> Creates the generated object for a class of the
	 * model; the reader of a definitions document creates its objects
	 * through here. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case DefinitionsPackage.ARGUMENT_TYPE:
			return new ArgumentTypeImpl();
		case DefinitionsPackage.CLASS_TYPE:
			return new ClassTypeImpl();
		case DefinitionsPackage.DOCUMENT_ROOT:
			return new DocumentRootImpl();
		case DefinitionsPackage.JAVA_SCRIPT_TYPE:
			return new JavaScriptTypeImpl();
		case DefinitionsPackage.MEMBER_TYPE:
			return new MemberTypeImpl();
		case DefinitionsPackage.METHOD_TYPE:
			return new MethodTypeImpl();
		default:
			throw new IllegalArgumentException("The class '" //$NON-NLS-1$
					+ eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$
		}
	}

	/**
	 * <!-- begin-user-doc --> Reads an attribute value of a data type of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case DefinitionsPackage.EXPR_CONTEXT_TYPE:
			return createExprContextTypeFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" //$NON-NLS-1$
					+ eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ExprContextType createExprContextTypeFromString(
			EDataType eDataType, String initialValue) {
		ExprContextType result = ExprContextType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue //$NON-NLS-1$
					+ "' is not a valid enumerator of '" //$NON-NLS-1$
					+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

} // DefinitionsFactoryImpl
