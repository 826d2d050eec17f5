/*
 * Adapts one schema member into BIRT member metadata: the constructor copies its name, data type
 * and static flag and clears the display and tooltip text. getClassType then resolves that data
 * type to class metadata through the ScriptableFactory singleton.
 */
package com.obvivio.birt.report.model.api.script;

import com.obvivio.birt.report.model.definitions.MemberType;

import org.eclipse.birt.report.model.api.metadata.IClassInfo;
import org.eclipse.birt.report.model.api.metadata.MemberInfo;

/*****************************************************************************
 * MemberInfo implementation backed by Element Definition schema type.
 * 
 *****************************************************************************/
class DefinitionMemberInfo extends MemberInfo {

    /**
     * Constructor.
     * 
     * @param member Element Definition
     */
    DefinitionMemberInfo( MemberType member ) {
        setName( member.getName( ) );
        setDisplayName( null );
        setDisplayNameKey( null );
        setDataType( member.getDataType( ) );
        setStatic( member.isIsStatic() );
        setToolTip( null );
        setToolTipKey( null );
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.birt.report.model.api.metadata.IMemberInfo#getClassType()
     */
    public IClassInfo getClassType( ) {
        // The lookup runs on each call rather than in the constructor, so a member may name a
        // class read later from the same resource; an unknown type yields null.
        return ScriptableFactory.getInstance( ).getScriptableClass( getDataType( ) );
    }
    
}
