package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.DefinitionsFactory;
import com.obvivio.birt.report.model.definitions.DefinitionsPackage;

import java.io.IOException;
import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. The
 * package is initialized by loading the serialized model
 * <code>definitions.ecore</code> beside this class; the classifiers keep the
 * order of the ids in {@link DefinitionsPackage}. <!-- end-user-doc -->
 * 
 * @generated
 */
public class DefinitionsPackageImpl extends EPackageImpl implements
		DefinitionsPackage {
	/**
	 * <!-- begin-user-doc --> The name of the serialized package, beside
	 * this class. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected String packageFilename = "definitions.ecore"; //$NON-NLS-1$

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.obvivio.birt.report.model.definitions.DefinitionsPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private DefinitionsPackageImpl() {
		super(eNS_URI, DefinitionsFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package. <!-- begin-user-doc --> Called
	 * once, for {@link DefinitionsPackage#eINSTANCE}. <!-- end-user-doc -->
	 * 
	 * @return the initialized package
	 * @generated
	 */
	public static DefinitionsPackage init() {
		DefinitionsPackageImpl theDefinitionsPackage = new DefinitionsPackageImpl();

		// Load packages
		theDefinitionsPackage.loadPackage();

		// Fix loaded packages
		theDefinitionsPackage.fixPackageContents();

		// Mark meta-data to indicate it can't be changed
		theDefinitionsPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(DefinitionsPackage.eNS_URI,
				theDefinitionsPackage);
		return theDefinitionsPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getArgumentType() {
		return (EClass) getEClassifiers().get(ARGUMENT_TYPE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getClassType() {
		return (EClass) getEClassifiers().get(CLASS_TYPE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return (EClass) getEClassifiers().get(DOCUMENT_ROOT);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getJavaScriptType() {
		return (EClass) getEClassifiers().get(JAVA_SCRIPT_TYPE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getMemberType() {
		return (EClass) getEClassifiers().get(MEMBER_TYPE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EClass getMethodType() {
		return (EClass) getEClassifiers().get(METHOD_TYPE);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EReference getMethodType_Argument() {
		return (EReference) getMethodType().getEStructuralFeatures().get(
				METHOD_TYPE__ARGUMENT);
	}

	/**
	 * Loads the package and any sub-packages from their serialized form.
	 */
	private void loadPackage() {
		URL url = getClass().getResource(packageFilename);
		if (url == null) {
			throw new RuntimeException("Missing serialized package: " //$NON-NLS-1$
					+ packageFilename);
		}
		URI uri = URI.createURI(url.toString());
		Resource resource = new EcoreResourceFactoryImpl().createResource(uri);
		try {
			resource.load(null);
		} catch (IOException exception) {
			throw new WrappedException(exception);
		}
		initializeFromLoadedEPackage(this,
				(EPackage) resource.getContents().get(0));
		createResource(eNS_URI);
	}

	/**
	 * Fixes up the loaded package, to make it appear as if it had been
	 * programmatically built: the classifiers get the interfaces of this
	 * model as instance classes, the enumeration its Java literals. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private void fixPackageContents() {
		fixEClassifiers();
	}

} // DefinitionsPackageImpl
