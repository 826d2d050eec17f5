package com.obvivio.birt.report.model.definitions.util;

import com.obvivio.birt.report.model.definitions.DefinitionsPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the
 * package. <!-- end-user-doc -->
 * 
 * @see com.obvivio.birt.report.model.definitions.util.DefinitionsResourceImpl
 * @generated
 */
public class DefinitionsResourceFactoryImpl extends ResourceFactoryImpl {
	protected ExtendedMetaData extendedMetaData = null;

	/**
	 * <!-- begin-user-doc --> Creates an instance of the resource factory.
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public DefinitionsResourceFactoryImpl() {
		super();
		extendedMetaData = new BasicExtendedMetaData(
				new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null,
				DefinitionsPackage.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc --> Creates an instance of the resource. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new DefinitionsResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,
				extendedMetaData);
		
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,
				extendedMetaData);
		
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION,
				Boolean.TRUE);
		
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,
				Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,
				Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER,
				Boolean.TRUE);
		return result;
	}

}
