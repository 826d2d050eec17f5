/*
 * Extends TemplateMethodInfo for a reflected method with two static tables keyed by the bare
 * method name: one holds code templates and one holds doc text, each for the same eleven
 * browser-style event handlers. getJavaDoc and getCodeTemplate look up getMethod().getName(), so
 * overloads share one entry and any other name gets null. isDeprecated scans whatever text
 * getJavaDoc returns.
 */
package com.obvivio.birt.report.model.api.script;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.birt.report.model.api.scripts.TemplateMethodInfo;

/*****************************************************************************
 * MethodInfo which adds Java docs and code templates for commonly used
 * methods.
 * 
 *****************************************************************************/
class ScriptMethodInfo extends TemplateMethodInfo {

    /** keys into a map of java docs */
    private final static Map javaDoc = new HashMap( );
    
    /** keys into a map of code templates */
    private final static Map codeTemplate = new HashMap( );
    
    static {
        /*
         * Create the code templates, a local list of templates for certain
         * commonly used methods.
         */

        codeTemplate.put( "onfocus", "this.onfocus = function(event)\n{ \n}" );
        codeTemplate.put( "onblur", "this.onblur = function(event)\n{ \n}" );
        codeTemplate.put( "onclick", "this.onclick = function(event)\n{ \n}" );
        // Each template assigns a handler taking a single event argument, with an empty body
        // spread over separate lines so the user types inside the braces.
        codeTemplate.put( "ondblclick",
                "this.ondblclick = function(event)\n{ \n}" );
        codeTemplate.put( "onmousedown",
                "this.onmousedown = function(event)\n{ \n}" );
        codeTemplate.put( "onmouseup", "this.onmouseup = function(event)\n{ \n}" );
        codeTemplate.put( "onmouseover",
                "this.onmouseover = function(event)\n{ \n}" );
        codeTemplate.put( "onmousemove",
                "this.onmousemove = function(event)\n{ \n}" );
        codeTemplate.put( "onkeypress",
                "this.onkeypress = function(event)\n{ \n}" );
        codeTemplate.put( "onkeydown", "this.onkeydown = function(event)\n{ \n}" );
        codeTemplate.put( "onkeyup", "this.onkeyup = function(event)\n{ \n}" );

        /*
         * Create the Java doc strings for the same methods.
         */
        javaDoc.put( "onfocus", "/**\n" + " * Occurs when gets focus."
                + "\n * @param event" + "\n */\n" );
        // Keys match the template keys one for one, so every method that gets a template also gets
        // doc text.
        javaDoc.put( "onblur", "/**\n" + " * Occurs when looses focus."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onclick", "/**\n" + " * Occurs when mouse clicks."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "ondblclick", "/**\n" + " * Occurs when mouse double-clicks."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onmousedown", "/**\n"
                + " * Occurs when a mouse button is pressed."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onmouseup", "/**\n"
                + " * Occurs when a mouse button is released."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onmouseover", "/**\n"
                + " * Occurs when a mouse is moved over." + "\n * @param event"
                + "\n */\n" );
        javaDoc.put( "onmousemove", "/**\n"
                + " * Occurs when a mouse is moved." + "\n * @param event"
                + "\n */\n" );
        javaDoc.put( "onkeypress", "/**\n"
                + " * Occurs when a keyboard key is pressed or held down."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onkeydown", "/**\n"
                + " * Occurs when a keyboard key is pressed."
                + "\n * @param event" + "\n */\n" );
        javaDoc.put( "onkeyup", "/**\n"
                + " * Occurs when a keyboard key is released."
                + "\n * @param event" + "\n */\n" );
    }
    
    /**
     * Constructor.
     * 
     * @param method the designated method reflection information
     */
    protected ScriptMethodInfo( Method method ) {
        // Both tables are filled once, when the class loads, so an instance holds only what the
        // superclass keeps for the method.
        super( method );
    }

    /**
     * @return true if the method is deprecated
     */
    public boolean isDeprecated( ) {
        // This local name hides the static map of the same name, so within this method it is the
        // looked-up string.
        final String javaDoc = getJavaDoc( );
        if ( null != javaDoc ) {
            // None of the current table entries contains this tag; each holds only a description
            // and an @param line, so this is false for all eleven methods.
            return javaDoc.indexOf( "@deprecated" ) != -1; //$NON-NLS-1$
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.birt.report.model.api.metadata.IMethodInfo#getJavaDoc()
     */
    public String getJavaDoc( ) {
        // The cast is needed because the map is a raw type; a name missing from the table, for
        // example "toString", returns null.
        return (String)javaDoc.get( getMethod( ).getName( ) );
    }

    /**
     * @return the code template for the method, or null if none
     */
    public String getCodeTemplate( ) {
        // For "onclick" this gives "this.onclick = function(event)" followed by empty braces; for
        // any name outside the eleven keys it gives null.
        return (String)codeTemplate.get( getMethod( ).getName( ) );
    }
}
