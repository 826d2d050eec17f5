/*
 * Stand-in (stubs/): element base of the stand-in for the plug-in that supplies the dashboard
 * and spreadsheet elements (that plug-in cannot be had). An element of the plug-in is a design
 * element whose definition comes from the plug-in's delta metadata; it writes itself into a
 * report design through the design writer, and it is read back by StubElementState.
 */

package com.obvivio.birt.report.model.stub;

import java.util.List;

import org.eclipse.birt.report.model.api.Expression;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;
import org.eclipse.birt.report.model.core.ContainerContext;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ElementVisitor;
import org.eclipse.birt.report.model.metadata.CommercialExtensionElementDefn;
import org.eclipse.birt.report.model.metadata.ElementDefn;
import org.eclipse.birt.report.model.metadata.MetaDataDictionary;
import org.eclipse.birt.report.model.metadata.PropertyDefn;
import org.eclipse.birt.report.model.util.XMLWriter;
import org.eclipse.birt.report.model.writer.DesignWriter;

/**
 * An element of the plug-in, named by its definition in the plug-in's delta
 * metadata.
 */

public abstract class StubElement extends DesignElement
{

	/**
	 * The name of the element definition.
	 */

	private final String defnName;

	/**
	 * Constructs the element.
	 * 
	 * @param defnName
	 *            the name of its element definition
	 * @param name
	 *            the element name, may be <code>null</code>
	 */

	protected StubElement( String defnName, String name )
	{
		super( name );
		this.defnName = defnName;
		// The base constructor looked the definition up before the name was set.
		cachedDefn = MetaDataDictionary.getInstance( ).getElement( defnName );
	}

	public String getElementName( )
	{
		return defnName;
	}

	/**
	 * Writes the element when the visitor is the design writer: the start tag
	 * of its xml name, the properties every element writes, then the local
	 * values of the properties that the plug-in's definitions declare, in the
	 * tags the base parser reads (the contents of element properties nested in
	 * their property tag). Any other visitor sees a plain design element.
	 */

	public void apply( ElementVisitor visitor )
	{
		if ( !( visitor instanceof DesignWriter ) )
		{
			visitor.visitDesignElement( this );
			return;
		}
		DesignWriter designWriter = (DesignWriter) visitor;
		XMLWriter writer = designWriter.getXmlWriter( );
		Module module = getRoot( );
		writer.startElement( ( (ElementDefn) getDefn( ) ).getXmlName( ) );
		designWriter.visitDesignElement( this );
		for ( IElementDefn defn = getDefn( ); defn instanceof CommercialExtensionElementDefn; defn = ( (ElementDefn) defn )
				.getParent( ) )
		{
			for ( IElementPropertyDefn prop : ( (ElementDefn) defn ).getLocalProperties( ) )
			{
				PropertyDefn propDefn = (PropertyDefn) prop;
				if ( propDefn.isElementType( ) )
				{
					List<DesignElement> contents = new ContainerContext( this,
							propDefn.getName( ) ).getContents( module );
					if ( contents.isEmpty( ) )
						continue;
					writer.startElement( "property" ); //$NON-NLS-1$
					writer.attribute( "name", propDefn.getName( ) ); //$NON-NLS-1$
					for ( DesignElement content : contents )
						content.apply( visitor );
					writer.endElement( );
					continue;
				}
				Object value = getLocalProperty( module, propDefn.getName( ) );
				if ( value == null )
					continue;
				if ( propDefn.getTypeCode( ) == IPropertyType.LIST_TYPE )
				{
					writer.startElement( "simple-property-list" ); //$NON-NLS-1$
					writer.attribute( "name", propDefn.getName( ) ); //$NON-NLS-1$
					for ( Object item : (List<?>) value )
						writer.taggedText( "value", propDefn.getSubType( ).toXml( //$NON-NLS-1$
								module, propDefn, item ) );
					writer.endElement( );
				}
				else if ( value instanceof Expression )
				{
					writer.startElement( "expression" ); //$NON-NLS-1$
					writer.attribute( "name", propDefn.getName( ) ); //$NON-NLS-1$
					writer.attribute( "type", ( (Expression) value ).getType( ) ); //$NON-NLS-1$
					writer.text( ( (Expression) value ).getStringExpression( ) );
					writer.endElement( );
				}
				else
				{
					writer.startElement( "property" ); //$NON-NLS-1$
					writer.attribute( "name", propDefn.getName( ) ); //$NON-NLS-1$
					writer.text( propDefn.getType( ).toXml( module, propDefn, value ) );
					writer.endElement( );
				}
			}
		}
		writer.endElement( );
	}
}
