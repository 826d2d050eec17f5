package com.obvivio.birt.report.model.definitions;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc
 * -->
 * 
 * @see com.obvivio.birt.report.model.definitions.DefinitionsPackage
 * @generated
 */
public interface DefinitionsFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	DefinitionsFactory eINSTANCE = com.obvivio.birt.report.model.definitions.impl.DefinitionsFactoryImpl
			.init();

} // DefinitionsFactory
