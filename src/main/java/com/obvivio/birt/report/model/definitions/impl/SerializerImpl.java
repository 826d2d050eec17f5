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
	private static Serializer sz = null;
	private SerializerImpl() {
		
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final synchronized Serializer instance() {
		if(sz == null) {
			sz = new SerializerImpl();
		}
		return sz;
	}

	public JavaScriptType read(InputStream is) throws IOException {
		ResourceSet rsChart = new ResourceSetImpl( );
        final Map<String, Object> extToFactoryMap = rsChart
		.getResourceFactoryRegistry( ).getExtensionToFactoryMap( );
        extToFactoryMap.put( "javaScript", new DefinitionsResourceFactoryImpl( ) ); //$NON-NLS-1$

        
		Resource rChart = rsChart.createResource( URI.createFileURI( "test.javaScript" ) ); //$NON-NLS-1$

		Map options = new HashMap(); 
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		rChart.load( is, options );
		
		DocumentRoot docRoot = (DocumentRoot) rChart.getContents( ).get( 0 );
        return docRoot.getJavaScript();
	}

	public JavaScriptType read(String values) throws IOException {
		if(values == null) {
			return null;
		}
		byte[] bs = values.getBytes("UTF-8");
		ByteArrayInputStream bis = new ByteArrayInputStream(bs);
		JavaScriptType retValues = read(bis);
		bis.close();
		return retValues;
	}

}
