package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.ArgumentType;

import java.util.List;

import org.eclipse.birt.report.model.api.metadata.ArgumentInfoList;

/*****************************************************************************
 * ArgumentInfoList implementation backed by Element Definition schema type.
 * 
 *****************************************************************************/
class DefinitionArgumentInfoList extends ArgumentInfoList {

    /**
     * Constructor.
     * 
     * @param arguments list of Definition schema arguments
     */
    DefinitionArgumentInfoList( List<ArgumentType> arguments ) {
        // Arguments are added in schema order, which keeps the signature order matching the
        // definition; an empty list gives a signature with no arguments.
        for ( int argidx = 0; argidx < arguments.size( ); argidx ++ ) {
            addArgument( new DefinitionArgumentInfo( arguments.get( argidx ) ) );
        }
    }

}
