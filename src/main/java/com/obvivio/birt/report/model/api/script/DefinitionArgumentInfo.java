package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.ArgumentType;

import org.eclipse.birt.report.model.api.metadata.ArgumentInfo;
import org.eclipse.birt.report.model.api.metadata.IClassInfo;

/*****************************************************************************
 * ArgumentInfo implementation backed by Element Definition schema type.
 * 
 *****************************************************************************/
class DefinitionArgumentInfo extends ArgumentInfo {

    /**
     * Constructor.
     * 
     * @param argument Definition schema type
     */
    DefinitionArgumentInfo( ArgumentType argument) {
        // No display name key is set, so tools fall back to the plain name taken from the schema
        // argument.
        setDisplayNameKey( null);
        setName( argument.getName( ) );
        setType( argument.getType( ) );
    }
    
    /**
     * Gets the class information for this argument.
     * 
     * @return the class information
     */
    public IClassInfo getClassType( ) {
        // The type name is resolved lazily through the factory, so an argument whose type is not a
        // known scriptable class yields null here.
        return ScriptableFactory.getInstance( ).getScriptableClass( getType( ) );
    }
    
}
