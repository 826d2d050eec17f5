package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.ClassType;
import com.obvivio.birt.report.model.definitions.JavaScriptType;
import com.obvivio.birt.report.model.definitions.Serializer;
import com.obvivio.birt.report.model.definitions.impl.SerializerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.metadata.IClassInfo;

/*****************************************************************************
 * Singleton factory to access script metadata read from the Definition Schema
 * resources.
 * 
 *****************************************************************************/
public class ScriptableFactory {

    /**
     * Volatile publishes the fully built instance to other threads once it is assigned.
     */
    private static volatile ScriptableFactory instance = null;

    /** map of commercial classes keyed by class name */
    private Map<String, IClassInfo> commercialClassesMap = Collections.emptyMap( );
    
    /** map of Web 2.0 classes keyed by class name */
    private Map<String, IClassInfo> web20ClassesMap = Collections.emptyMap( );

    /** Always use static getInstance().*/
    private ScriptableFactory( ) {
        // Real maps replace the empty defaults before loading, since the empty maps from
        // Collections reject put.
        commercialClassesMap = new HashMap<String, IClassInfo>( );
        web20ClassesMap = new HashMap<String, IClassInfo>( );
        // The Web 2.0 set is loaded first; the order does not matter for lookups, which always
        // check the Web 2.0 map first.
        initializeClasses( "web2_0.xml", web20ClassesMap ); //$NON-NLS-1$
        initializeClasses( "commercial_classes.xml", commercialClassesMap ); //$NON-NLS-1$
    }
    
    /**
     * Returns the singleton script factory.
     *
     * @return the script factory
     */

    public static ScriptableFactory getInstance( ) {
        // Two threads can both see null here and each build a factory; the last assignment wins,
        // and every factory loads the same resources.
        if ( instance == null ) {
            instance = new ScriptableFactory( );
        }
        return instance;
    }
    
    /**
     * Gets the Scriptable with the specified name.
     * 
     * @param className the name of the Scriptable
     * @return a Scriptable or null
     */
    public IClassInfo getScriptableClass( String className ) {
        // A name defined in both sets resolves to the Web 2.0 class, which shadows the commercial
        // one.
        IClassInfo classInfo = web20ClassesMap.get( className );
        if ( classInfo != null ) {
            return classInfo;
        }
        return commercialClassesMap.get( className );
    }
    

    /**
     * Initialize a set of classes.
     * 
     * @param fileName - name of resource to read
     * @param classesMap - destination to receive the classes
     */
    private void initializeClasses( String fileName, Map<String,IClassInfo> classesMap ) {
        JavaScriptType classes = null;
        Serializer serializer = SerializerImpl.instance( );
        // The resource is resolved relative to this class's package.
        InputStream is = ScriptableFactory.class.getResourceAsStream( fileName );
        try {
            // A read failure leaves the map empty, so lookups in that set return null instead of
            // failing construction.
            classes = serializer.read( is );
        } catch ( IOException e ) {
            return;
        } finally {
            try {
                if ( is != null ) {
                    is.close( );
                }
            } catch ( IOException e ) {
                // the stream has been read or failed already; nothing is lost
            }
        }
        setupIndexMap( classes, classesMap );
    }
    
    /**
     * Setup an index map for a set of classes.
     * 
     * @param classes tree of classes
     * @param classesMap receptacle for indexing
     */
    private void setupIndexMap( JavaScriptType classes, Map<String,IClassInfo> classesMap ) {
        List<ClassType> classList = classes.getClass_( );
        for ( int clsidx = 0; clsidx < classList.size( ); clsidx++ ) {
            ClassType clazz = classList.get( clsidx) ;
            // A repeated class name in one file keeps only the last definition.
            classesMap.put( clazz.getName( ), new DefinitionClassInfo( clazz ) );
        }
    }
    
    /**
     * Gets a list of classes appropriate for Web 2.0.
     * 
     * @return a list of classes
     */
    public List<IClassInfo> getWeb20ScriptableClasses( ) {
        if ( web20ClassesMap.isEmpty( ) ) {
            // The shared empty list is immutable; callers must not add to it.
            return Collections.emptyList( );
        }
        // A fresh copy is returned so callers cannot change the map through it; the order follows
        // the hash map and is not stable.
        List<IClassInfo> classes = new ArrayList<IClassInfo>( );
        classes.addAll( web20ClassesMap.values( ) );
        return classes;
    }
    
}
