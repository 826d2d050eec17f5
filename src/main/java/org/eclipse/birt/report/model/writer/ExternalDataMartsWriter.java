/*
 * Writes a module's external metadata, meaning its data mart nodes and its flattened library
 * information, as one xml-property element named externalMetadata inside the module output. The
 * caller builds it with the module, hands over the open XMLWriter with setXMLWriter, then calls
 * writeDataMarts. Each node's data mart is written by a short-lived ExternalDataMartWriter that
 * shares the same XMLWriter, so all output lands in one stream.
 */
package org.eclipse.birt.report.model.writer;

import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.parser.datamart.DataMartNode;
import com.obvivio.birt.report.model.writer.DataMartWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.FlattenLibraryInfo;
import org.eclipse.birt.report.model.util.XMLWriter;

class ExternalDataMartsWriter extends ModuleWriter
{

	/**
	 * Module whose metadata is written; getModule returns it for the inherited property helpers.
	 */
	protected final Module design;
	
	/**
	 * DataMartWriter whose writer field can be set from outside, so a data mart is written into
	 * the enclosing module's stream.
	 */
	class ExternalDataMartWriter extends DataMartWriter
	{
		ExternalDataMartWriter( DataMart mart )
		{
			super(mart);
			initBoundColumnsMgr();
		}
		
		void setXMLWriter( XMLWriter writer )
		{
			this.writer = writer;
		}
	}

	ExternalDataMartsWriter( Module design )
	{
		this.design = design;
		initBoundColumnsMgr();
	}

	void setXMLWriter( XMLWriter writer )
	{
		this.writer = writer;
	}
	
	@Override
	protected Module getModule()
	{
		return this.design;
	}
	
	/**
	 * Writes nothing when the flag is false, or when the module has neither data mart nodes nor
	 * non-empty library info. Otherwise the wrapper element is opened and closed once and holds
	 * one or both sections.
	 */
	void writeDataMarts(boolean enableExternalMetaData) throws IOException
	{
		if ( !enableExternalMetaData )
			return;

		List<DataMartNode> nodes = design.getDataMartNodes();
		FlattenLibraryInfo libraryInfo = this.design.getFlattenLibraryInfo();
		
		if ( ( nodes == null || nodes.isEmpty() )
				&& ( libraryInfo == null || libraryInfo.isEmpty() ) )
			return;

		writer.startElement( "xml-property" );
		writer.attribute( "name", "externalMetadata" );

		// Nodes may be absent while libraries are present, so this section is optional inside the
		// wrapper.
		if ( nodes != null && !nodes.isEmpty() )
		{
			writer.startElement( "external-datamarts" );
			
			for ( DataMartNode node : nodes )
			{
				writer.startElement( "datamart-node" );
				
				String location = node.getLocation();
				if ( location != null )
				{
					writer.attribute( "location", location );
				}

				// Reference values go out as the text of a child element, not as an attribute.
				String referenceValues = node.getReferenceValues();
				if ( referenceValues != null )
				{
					writer.startElement( "reference-elements" );
					writer.text( referenceValues );
					writer.endElement();
				}
				
				DataMart mart = node.getDataMart();
				// A node without a data mart still produces its element, carrying only the
				// location and reference values.
				if ( mart != null)
				{
					ExternalDataMartWriter innerWriter = new ExternalDataMartWriter( mart );
					innerWriter.setXMLWriter( this.writer );
					innerWriter.visitDataMart( mart );
					
				}
				
				writer.endElement();				
			}			
			writer.endElement(); // end of children
		}

		if ( libraryInfo != null && !libraryInfo.isEmpty() )
		{
			writer.startElement( "external-libraries" );

			List<IncludedLibrary> libs = libraryInfo.getFlattenLibraries();
			// Each library becomes a value element, with its namespace as an attribute and its
			// file name as text.
			for (IncludedLibrary lib :libs)
			{
				writer.startElement( "value" );
				writer.attribute( "namespace", lib.getNamespace()  );
				writer.text( lib.getFileName() );
				writer.endElement();
			}

			// Maps each new theme name to its qualified name; entries are written in the map's key
			// iteration order.
			Map<String, String> nameMap = libraryInfo.getReportItemThemeNameMap();
			if ( nameMap != null && !nameMap.isEmpty( ) )
			{
				writer.startElement( "report-item-themes" );
				Iterator<String> keyIter = nameMap.keySet( ).iterator( );
				while ( keyIter.hasNext( ) )
				{
					String newName = keyIter.next( );
					String qualifiedName = nameMap.get( newName );
					
					writer.startElement( "report-item-theme-node" );
					writer.attribute( "newName", newName  );
					writer.text( qualifiedName );
					writer.endElement();					
				}				
				writer.endElement();
			}
			
			writer.endElement(); //end of children
		}

		writer.endElement(); // end of xml-property
	}	
}
