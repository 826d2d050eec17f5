package com.obvivio.birt.report.model.definitions.impl;

import com.obvivio.birt.report.model.definitions.DefinitionsPackage;
import com.obvivio.birt.report.model.definitions.DocumentRoot;
import com.obvivio.birt.report.model.definitions.JavaScriptType;
import com.obvivio.birt.report.model.definitions.Serializer;
import com.obvivio.birt.report.model.definitions.util.DefinitionsResourceFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SerializerImpl implements Serializer {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static
	{
		// Register the model under its schema location
		EPackage.Registry.INSTANCE.put( "platform:/resource/com.obvivio.birt.report.item.htmlcontrol/schema/definitions.xsd",
			DefinitionsPackage.eINSTANCE	);
	}
	private static Serializer singleton = null;
	private SerializerImpl() {
		
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final synchronized Serializer instance() {
		if(singleton == null) {
			singleton = new SerializerImpl();
		}
		return singleton;
	}

	public JavaScriptType read(InputStream is) throws IOException {
		ResourceSet resourceSet = new ResourceSetImpl( );
        final Map<String, Object> extToFactoryMap = resourceSet
		.getResourceFactoryRegistry( ).getExtensionToFactoryMap( );
        extToFactoryMap.put( "javaScript", new DefinitionsResourceFactoryImpl( ) ); //$NON-NLS-1$

        
		Resource resource = resourceSet.createResource( URI.createFileURI( "test.javaScript" ) ); //$NON-NLS-1$

		Map options = new HashMap(); 
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		resource.load( is, options );
		
		DocumentRoot docRoot = (DocumentRoot) resource.getContents( ).get( 0 );
        return docRoot.getJavaScript();
	}

	public JavaScriptType read(String document) throws IOException {
		if(document == null) {
			return null;
		}
		byte[] bytes = document.getBytes("UTF-8");
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		JavaScriptType javaScript = read(bis);
		bis.close();
		return javaScript;
	}

}
