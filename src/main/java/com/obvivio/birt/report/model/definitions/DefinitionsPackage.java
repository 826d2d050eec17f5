package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * The meta objects are loaded from the serialized package
 * <code>definitions.ecore</code> beside the package implementation. <!--
 * end-user-doc -->
 * 
 * @see com.obvivio.birt.report.model.definitions.DefinitionsFactory
 * @generated
 */
public interface DefinitionsPackage extends EPackage {
	/**
	 * The package namespace URI; the schema has no target name space, so it
	 * is the schema location. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "platform:/resource/com.obvivio.birt.report.item.htmlcontrol/schema/definitions.xsd"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	DefinitionsPackage eINSTANCE = com.obvivio.birt.report.model.definitions.impl.DefinitionsPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link ArgumentType <em>Argument Type</em>}' class.
	 * 
	 * @generated
	 */
	int ARGUMENT_TYPE = 0;

	/** @generated */
	int ARGUMENT_TYPE__NAME = 0;

	/** @generated */
	int ARGUMENT_TYPE__TYPE = 1;

	/**
	 * The meta object id for the '{@link ClassType <em>Class Type</em>}' class.
	 * 
	 * @generated
	 */
	int CLASS_TYPE = 1;

	/** @generated */
	int CLASS_TYPE__CONSTRUCTOR = 0;

	/** @generated */
	int CLASS_TYPE__MEMBER = 1;

	/** @generated */
	int CLASS_TYPE__METHOD = 2;

	/** @generated */
	int CLASS_TYPE__NAME = 3;

	/** @generated */
	int CLASS_TYPE__NATIVE = 4;

	/**
	 * The meta object id for the '{@link DocumentRoot <em>Document Root</em>}' class.
	 * 
	 * @generated
	 */
	int DOCUMENT_ROOT = 2;

	/** @generated */
	int DOCUMENT_ROOT__JAVA_SCRIPT = 0;

	/**
	 * The meta object id for the '{@link JavaScriptType <em>Java Script Type</em>}' class.
	 * 
	 * @generated
	 */
	int JAVA_SCRIPT_TYPE = 3;

	/** @generated */
	int JAVA_SCRIPT_TYPE__CLASS = 0;

	/**
	 * The meta object id for the '{@link MemberType <em>Member Type</em>}' class.
	 * 
	 * @generated
	 */
	int MEMBER_TYPE = 4;

	/** @generated */
	int MEMBER_TYPE__DATA_TYPE = 0;

	/** @generated */
	int MEMBER_TYPE__IS_STATIC = 1;

	/** @generated */
	int MEMBER_TYPE__NAME = 2;

	/**
	 * The meta object id for the '{@link MethodType <em>Method Type</em>}' class.
	 * 
	 * @generated
	 */
	int METHOD_TYPE = 5;

	/** @generated */
	int METHOD_TYPE__GROUP = 0;

	/** @generated */
	int METHOD_TYPE__ARGUMENT = 1;

	/** @generated */
	int METHOD_TYPE__CONTEXT = 2;

	/** @generated */
	int METHOD_TYPE__DISPLAY_NAME_ID = 3;

	/** @generated */
	int METHOD_TYPE__IS_STATIC = 4;

	/** @generated */
	int METHOD_TYPE__NAME = 5;

	/** @generated */
	int METHOD_TYPE__RETURN_TYPE = 6;

	/** @generated */
	int METHOD_TYPE__SINCE = 7;

	/** @generated */
	int METHOD_TYPE__TOOL_TIP_ID = 8;

	/**
	 * The meta object id for the '{@link ExprContextType <em>Expr Context Type</em>}' enum.
	 * 
	 * @generated
	 */
	int EXPR_CONTEXT_TYPE = 6;

	/**
	 * Returns the meta object for class '{@link ArgumentType <em>Argument Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Argument Type</em>'.
	 * @generated
	 */
	EClass getArgumentType();

	/**
	 * Returns the meta object for class '{@link ClassType <em>Class Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Class Type</em>'.
	 * @generated
	 */
	EClass getClassType();

	/**
	 * Returns the meta object for class '{@link DocumentRoot <em>Document Root</em>}'.
	 * 
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for class '{@link JavaScriptType <em>Java Script Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Java Script Type</em>'.
	 * @generated
	 */
	EClass getJavaScriptType();

	/**
	 * Returns the meta object for class '{@link MemberType <em>Member Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Member Type</em>'.
	 * @generated
	 */
	EClass getMemberType();

	/**
	 * Returns the meta object for class '{@link MethodType <em>Method Type</em>}'.
	 * 
	 * @return the meta object for class '<em>Method Type</em>'.
	 * @generated
	 */
	EClass getMethodType();

	/**
	 * Returns the meta object for the containment reference list '{@link MethodType#getArgument <em>Argument</em>}'.
	 * 
	 * @return the meta object for the containment reference list '<em>Argument</em>'.
	 * @generated
	 */
	EReference getMethodType_Argument();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/** @generated */
		EClass ARGUMENT_TYPE = eINSTANCE.getArgumentType();

		/** @generated */
		EClass CLASS_TYPE = eINSTANCE.getClassType();

		/** @generated */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/** @generated */
		EClass JAVA_SCRIPT_TYPE = eINSTANCE.getJavaScriptType();

		/** @generated */
		EClass MEMBER_TYPE = eINSTANCE.getMemberType();

		/** @generated */
		EClass METHOD_TYPE = eINSTANCE.getMethodType();

		/** @generated */
		EReference METHOD_TYPE__ARGUMENT = eINSTANCE.getMethodType_Argument();
	}

} // DefinitionsPackage
