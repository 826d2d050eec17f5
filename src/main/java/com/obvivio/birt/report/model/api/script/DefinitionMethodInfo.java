package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.ArgumentType;
import com.obvivio.birt.report.model.definitions.MethodType;

import java.util.List;

import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.MethodInfo;

/*****************************************************************************
 * MethodInfo implementation backed by Element Definition schema type.
 * 
 *****************************************************************************/
class DefinitionMethodInfo extends MethodInfo {

    /**
     * Constructor.
     * 
     * @param method Element Definition
     */
    DefinitionMethodInfo( MethodType method ) {
        // False marks this as an ordinary method rather than a constructor, which
        // getClassReturnType relies on.
        super( false ); // normal
        
        setDisplayName( null );
        setDisplayNameKey( null );
        setName( method.getName( ) );
        setStatic( method.isIsStatic( ) );
        setReturnType( method.getReturnType( ) );
        addArgumentList( method.getArgument( ) );
    }
    
    /**
     * Constructor.
     * 
     * @param methods Element Definitions of the constructor overloads
     */
    DefinitionMethodInfo( List<MethodType> methods ) {
        super( true ); // constructor
        
        assert methods != null;
        assert ! methods.isEmpty( );

        // use the first for defaults
        MethodType method = methods.get( 0 );
        
        setDisplayName( null );
        setDisplayNameKey( null );
        setName( method.getName( ) );
        setStatic( method.isIsStatic( ) );
        // Name, static flag and return type come from the first overload only; later overloads
        // contribute just their argument lists.
        setReturnType( method.getReturnType( ) );
        
        // add all the individual lists of arguments
        for ( int methidx = 0; methidx < methods.size( ); methidx++ ) {
            method = methods.get( methidx );
            addArgumentList( method.getArgument( ) );
        }
    }

    /**
     * Add a list of arguments(aka the Method Signature).
     * 
     * @param newList the argument list to add
     */
    protected void addArgumentList( List<ArgumentType> newList ) {
        super.addArgumentList( new DefinitionArgumentInfoList( newList ) );
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.birt.report.model.api.metadata.IMethodInfo#getClassReturnType()
     */
    public IClassInfo getClassReturnType( ) {
        IClassInfo value = null;
        // Constructors have no resolvable return class and always yield null; other methods yield
        // null when the return type is unknown to the factory.
        if ( ! isConstructor( ) ) {
            value = ScriptableFactory.getInstance( ).getScriptableClass( getReturnType( ) );
        }
        return value;
    }

}
