package org.eclipse.birt.report.model.writer;

import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ReportDesign;
import org.eclipse.birt.report.model.util.XMLWriter;

/**
 * Writes the design elements and its properties into an XML design file. It
 * simply writes values without checking them. Writes all elements in the design
 * tree based on the <em> .rom.def</em> meta-data file.
 * 
 */

public class DesignWriter extends DesignWriterImpl
{

	/**
	 * Constructor.
	 * 
	 * @param design
	 *            The design to write to the XML file.
	 */

	public DesignWriter( ReportDesign design )
	{
		super( design );
	}

	@Override
	protected void writeContentProperties( ReportDesign obj )
	{
		super.writeContentProperties( obj );

		// Each extra content property is written only when the meta-data defines it, so a design
		// without it still writes without error.
		if ( obj.getPropertyDefn( "dashboardView" ) != null )
			writeContents( obj, "dashboardView" );

		if ( obj.getPropertyDefn( "spreadsheet" ) != null )
			writeContents( obj, "spreadsheet" );
	}

	@Override
	protected void writeSimpleProperties( ReportDesign obj )
	{
		super.writeSimpleProperties( obj );

		// Like the content properties, these are written only when their definition exists in the
		// meta-data.
		if ( obj.getPropertyDefn( "onContentUpdate" ) != null )
			property( obj, "onContentUpdate" );

		if ( obj.getPropertyDefn( "pdfAccessible" ) != null )
			property( obj, "pdfAccessible" );
	}

	/**
	 * The call order sets the order of the XML sections, so reordering these changes the layout of
	 * the saved file; the slot arguments are the design's slot IDs.
	 */
	protected void writeSlot( ReportDesign obj )
	{
		writeContents( obj, ReportDesign.TEMPLATE_PARAMETER_DEFINITION_SLOT, "template-parameter-definitions" );

		writeContents( obj, ReportDesign.PARAMETER_SLOT, "parameters" );

		writeContents( obj, ReportDesign.DATA_SOURCE_SLOT, "data-sources" );

		writeContents( obj, ReportDesign.DATA_SET_SLOT, "data-sets" );

		writeContents( obj, ReportDesign.CUBE_SLOT, "cubes" );

		// Linked data models are written between cubes and custom colors, and only when the
		// property is defined.
		if ( obj.getPropertyDefn( "linkedDataModels" ) != null )
			writeContents( obj, "linkedDataModels" );

		writeCustomColors( obj );
		writeTranslations( obj );

		writeContents( obj, ReportDesign.STYLE_SLOT, "styles" );

		writeContents( obj, ReportDesign.THEMES_SLOT, "themes" );

		writeArrangedContents( obj, ReportDesign.COMPONENT_SLOT, "components" );

		writeContents( obj, ReportDesign.PAGE_SLOT, "page-setup" );

		writeContents( obj, ReportDesign.BODY_SLOT, "body" );

		writeContents( obj, ReportDesign.SCRATCH_PAD_SLOT, "scratch-pad" );
	}

	/**
	 * Gets the XML writer instance.
	 * 
	 * @return XML writer instance
	 */

	public XMLWriter getXmlWriter( )
	{
		return writer;
	}
}
