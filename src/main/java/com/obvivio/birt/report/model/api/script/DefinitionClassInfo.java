package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.ClassType;
import com.obvivio.birt.report.model.definitions.MemberType;
import com.obvivio.birt.report.model.definitions.MethodType;

import java.util.List;

import org.eclipse.birt.report.model.api.metadata.ClassInfo;
import org.eclipse.birt.report.model.api.metadata.IMethodInfo;

/*****************************************************************************
 * ClassInfo implementation backed by Element Definition schema type.
 * 
 *****************************************************************************/
class DefinitionClassInfo extends ClassInfo {

    /**
     * Construct ClassInfo from a Definition schema type.
     * 
     * @param clazz The Definition schema class
     */
    public DefinitionClassInfo( ClassType clazz ) {
        setName( clazz.getName( ) );
        setDisplayNameKey( null );
        setNative( clazz.isNative( ) );
        setToolTip( null );
        setToolTipKey( null );
        
        initialize( clazz );
    }

    /**
     * Initialize members, methods, etc.
     * 
     * @param clazz the Definition schema class
     */
    private void initialize( ClassType clazz ) {
        
        // constructors
        List<MethodType> constructors = clazz.getConstructor( );
        // An empty constructor list leaves the class without a constructor entry, since the
        // list-based method info asserts at least one overload.
        if ( ! constructors.isEmpty( ) ) {
            setConstructor( new DefinitionMethodInfo( constructors ) );
        }
        
        // methods; overloads of an existing method add another argument list
        List<MethodType> methods = clazz.getMethod( );
        for ( int methidx = 0; methidx < methods.size( ); methidx ++ ) {
            MethodType method = methods.get( methidx );
            // Methods are matched by name only, so a second schema method with the same name
            // becomes another argument list on the first one, and its static flag and return type
            // are ignored.
            IMethodInfo methodInfo = getMethod( method.getName( ) );
            if ( methodInfo == null ) {
                addMethod( new DefinitionMethodInfo( method ) );
            } else {
                ( (DefinitionMethodInfo)methodInfo).addArgumentList( method.getArgument( ) );
            }
        }
        
        // members
        List<MemberType> members = clazz.getMember( );
        // Members are added without a duplicate check, so the handling of repeated names is left
        // to addMember.
        for ( int memidx = 0; memidx < members.size( ); memidx++ ) {
            MemberType member = members.get( memidx );
            addMember( new DefinitionMemberInfo( member ) );            
        }
        
    }

}
