/*
 * Extends the module writer with XML output for data mart data sources, cubes, data sets and
 * linked data models, and for time dimensions. It also writes the parts of a linked data model,
 * such as alias data sets, column links and paths, categories and drill paths, and its security
 * model. Most visit methods open their own element, call the inherited visit to write the
 * element's common content inside it, add their own properties in a fixed order, then close the
 * element. That call order sets the order of XML children. After the module's simple properties
 * comes the external data mart block from ExternalDataMartsWriter, which shares this writer's
 * XMLWriter. Security rules and assignments are read from properties and written by private
 * helpers, not by visitor dispatch.
 */
package org.eclipse.birt.report.model.writer;

import com.obvivio.birt.report.model.elements.AliasDataSet;
import com.obvivio.birt.report.model.elements.Category;
import com.obvivio.birt.report.model.elements.CategoryColumn;
import com.obvivio.birt.report.model.elements.ColumnLink;
import com.obvivio.birt.report.model.elements.ColumnLinkPath;
import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.elements.DataMartLinkedDataModel;
import com.obvivio.birt.report.model.elements.DrillPath;
import com.obvivio.birt.report.model.elements.LinkedDataModel;
import com.obvivio.birt.report.model.elements.RuleCondition;
import com.obvivio.birt.report.model.elements.SecurityAssignment;
import com.obvivio.birt.report.model.elements.SecurityModel;
import com.obvivio.birt.report.model.elements.SecurityRule;
import com.obvivio.birt.report.model.elements.TimeDimension;

import java.io.IOException;
import java.util.List;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.AbstractScalarParameter;
import org.eclipse.birt.report.model.elements.CascadingParameterGroup;
import org.eclipse.birt.report.model.elements.ReportItem;

/**
 * Abstract base class of <code>LibraryWriter</code> and
 * <code>DesignWriter</code>. Writes the data mart, linked data model and
 * security elements of a module.
 */
public abstract class ModuleWriter extends ModuleWriterImpl
{
	
	@Override
	public void visitDataMartDataSource( DataMartDataSource obj )
	{
		// The element is opened before the inherited visit so the base content nests inside it;
		// the endElement at the end must pair with this start.
		writer.startElement( "data-mart-data-source" );
		super.visitDataMartDataSource( obj );
		
		property( obj, "datamartURL" );
		property( obj, "datamartVersion" );
		property( obj, "accessType" );
		writeStructureList( obj, "paramBindings" );
		writer.endElement( );
	}

	@Override
	public void visitDataMartCube( DataMartCube obj )
	{
		writer.startElement( "data-mart-cube" );
		super.visitDataMartCube( obj );

		property( obj, "dataSource" );
		property( obj, "dataObject" );
		writeOverridenPropertyValues( obj );
		
		writer.endElement( );
	}
	
	@Override
	public void visitDataMartLinkedDataModel( DataMartLinkedDataModel obj )
	{
		writer.startElement( "data-mart-linked-data-model" );
		super.visitDataMartLinkedDataModel( obj );

		property( obj, "dataSource" );
		property( obj, "dataObject" );
		writeOverridenPropertyValues( obj );
		
		writer.endElement( );
	}
	
	@Override
	public void visitDataMartDataSet( DataMartDataSet obj )
	{
		writer.startElement( "data-mart-data-set" );
		super.visitDataMartDataSet( obj );
		
		property( obj, "dataSource" );
		property( obj, "dataObject" );
		writeStructureList( obj, "selectedColumns" );
		
		writer.endElement( );
	}

	@Override
	protected void writeSimpleProperties( Module obj )
	{
		super.writeSimpleProperties( obj );
		
		// External metadata goes out after all other simple properties of the module, inside the
		// same element.
		handleExternalDataMarts( obj );
	}
	
	private void handleExternalDataMarts( Module obj )
	{
		// this.writer, the XMLWriter field, is the real output stream that is passed in.
		ExternalDataMartsWriter dataMartsWriter = new ExternalDataMartsWriter( obj );
		dataMartsWriter.setXMLWriter( this.writer );
		try
		{
			// The enableLibraryTheme field acts as the enable flag, so no external metadata is
			// written when it is false. An IOException is caught here and the rest of the module
			// is still written.
			dataMartsWriter.writeDataMarts( enableLibraryTheme );
		}
		catch ( IOException e )
		{
			// ignored
		}
	}
	
	@Override
	public void visitTimeDimension( TimeDimension obj )
	{
		writer.startElement( "time-dimension" );
		super.visitTimeDimension( obj );

		property( obj, "startTimePoint" );
		property( obj, "endTimePoint" );

		writer.endElement( );
	}
	
	@Override
	public void visitColumnLink( ColumnLink obj )
	{
		writer.startElement( "column-link" );
		super.visitColumnLink( obj );

		writeStructure( obj, "leftColumn" );
		writeStructure( obj, "rightColumn" );
		// The column structures come first, then the alias data set references and link settings,
		// in this order.
		property( obj, "leftAliasDataSet" );
		property( obj, "rightAliasDataSet" );
		property( obj, "type" );
		property( obj, "allowPushdown" );
		
		writer.endElement( );
	}

	@Override
	public void visitColumnLinkPath( ColumnLinkPath obj )
	{
		writer.startElement( "column-link-path" );
		super.visitColumnLinkPath( obj );

		// Column links are written as nested contents of the path's columnLinks property.
		writeContents( obj, "columnLinks" );
		
		writer.endElement( );
	}

	@Override
	public void visitCategoryColumn( CategoryColumn obj )
	{
		writer.startElement( "category-column" );
		super.visitCategoryColumn( obj );

		// The column link path is nested first, then the alias data set reference, then the value,
		// display and analysis properties, in that order.
		writeContents( obj, "columnLinkPath" );
		property( obj, "aliasDataSet" );
		
		property( obj, "aggregationFunction" );
		property( obj, "expression" );
		property( obj, "dataType" );
		property( obj, "resultSetColumnName" );
		
		property( obj, "helpText" );
		property( obj, "ACLExpression" );
		property( obj, "heading" );
		property( obj, "horizontalAlign" );
		property( obj, "format" );
		writeStructure( obj, "action" );
		writeStructure( obj, "valueFormat" );
		property( obj, "analysis" );
		
		writer.endElement( );
	}

	@Override
	public void visitCategory( Category obj )
	{
		writer.startElement( "category" );
		super.visitCategory( obj );
		
		property( obj, "helpText" );
		property( obj, "helpTextKey" );
		
		writeContents( obj, "categoryColumns" );
		writer.endElement( );
	}

	@Override
	public void visitDrillPath( DrillPath obj )
	{
		writer.startElement( "drill-path" );
		super.visitDrillPath( obj );

		writeSimplePropertyList( obj, "drillPathColumns" );
		
		writer.endElement( );
	}

	@Override
	public void visitAliasDataSet( AliasDataSet obj )
	{
		writer.startElement( "alias-data-set" );
		super.visitAliasDataSet( obj );
		
		property( obj, "originDataSet" );
		
		writer.endElement( );
	}
	
	@Override
	public void visitLinkedDataModel( LinkedDataModel obj )
	{
		writer.startElement( "linked-data-model" );
		super.visitLinkedDataModel( obj );
		
		// Child sections are written in this fixed order, with the pushDown property after all of
		// them.
		writeContents( obj, "aliasDataSets" );
		writeContents( obj, "columnLinks" );
		writeContents( obj, "drillPaths" );
		writeContents( obj, "categories" );
		writeContents( obj, "security" );
		property( obj, "pushDown" );
		
		writer.endElement( );
	}
	
	@Override
	public void visitAbstractLinkedDataModel( LinkedDataModel obj )
	{
		super.visitAbstractLinkedDataModel( obj );
		// Filter structures follow whatever the inherited visit writes for every linked data
		// model, plain or data-mart.
		writeStructureList( obj, "filter" );
	}
	
	@Override
	public void visitReportItem( ReportItem obj )
	{
		super.visitReportItem( obj );
		// Adds the linkedDataModel reference after the inherited report item properties.
		property( obj, "linkedDataModel" );
	}
	
	// parameter
	@Override
	public void visitAbstractScalarParameter( AbstractScalarParameter obj )
	{
		super.visitAbstractScalarParameter( obj );
		property( obj, "linkedDataModelName" );
	}
	
	@Override
	protected void visitCascadingParameterGroupExtraProperty(
			CascadingParameterGroup obj )
	{
		super.visitCascadingParameterGroupExtraProperty( obj );
		property( obj, "linkedDataModel" );
	}

	@Override
	public void visitSecurityModel( SecurityModel obj )
	{
		writer.startElement( "security" );
		super.visitSecurityModel( obj );
		
		writeSecurityRules( obj );
		writeSecurityAssignments( obj );
		
		writer.endElement( );
	}
	
	@SuppressWarnings("unchecked")
	private void writeSecurityRules( SecurityModel obj )
	{
		// Rules are stored as a list-valued property and read against getModule; a missing or
		// empty list writes no rules element at all.
		List<SecurityRule> rules = (List<SecurityRule>)obj.getProperty( getModule(), "rules" );
		if ( rules == null || rules.isEmpty() )
			return;

		writer.startElement( "rules" );
		
		for ( SecurityRule rule : rules )
		{
			writeSecurityRule( rule );
		}
		
		writer.endElement( );
	}
	
	private void writeSecurityRule( SecurityRule obj)
	{
		writer.startElement( "rule" );
		// Written as a rule element through the inherited security rule visit, not through visitor
		// dispatch.
		super.visitSecurityRule( obj );
		
		property( obj, "description" );
		property( obj, "expression" );
		
		writer.endElement( );
	}
	
	@SuppressWarnings("unchecked")
	private void writeSecurityAssignments( SecurityModel obj )
	{
		List<SecurityAssignment> assignments = (List<SecurityAssignment>)obj.getProperty( getModule(), "assignments" );
		if ( assignments == null || assignments.isEmpty() )
			return;
		
		writer.startElement( "assignments" );
		
		for ( SecurityAssignment assignment : assignments )
		{
			writeSecurityAssignment( assignment );
		}
		
		writer.endElement();
	}
	
	/**
	 * Writes the string property as an attribute on the element that is currently open, or writes
	 * nothing when the value is null.
	 */
	private void outputAttribute(String attrName, DesignElement element, String propName)
	{
		String value = element.getStringProperty( getModule(), propName );
		if ( value != null )
			writer.attribute( attrName, value );
	}
	
	@SuppressWarnings("unchecked")
	private void writeSecurityAssignment( SecurityAssignment obj )
	{
		writer.startElement( "assignment" );
		
		// Attributes go out before the inherited visit so they are set on the assignment element
		// ahead of any nested content.
		outputAttribute( "category", obj, "category" );
		outputAttribute( "column", obj, "column" );
		outputAttribute( "scope", obj, "scope" );
		
		super.visitDesignElement( obj );
		
		List<DesignElement> conditions = (List<DesignElement>)obj.getProperty( getModule(), "conditions" );
		// The conditions wrapper is written only when the list holds at least one element.
		if ( conditions != null && !conditions.isEmpty() )
		{
			writer.startElement( "conditions" );
			writeConditions( conditions ); 
			writer.endElement( );
		}
		
		writer.endElement( );
	}
	
	private void writeConditions(List<DesignElement> conditions)
	{
		for ( DesignElement ele : conditions )
		{
			// Elements that are not RuleCondition are skipped, so the wrapper stays empty if none
			// of them qualify.
			if ( ele instanceof RuleCondition )
				writeRuleCondition( (RuleCondition) ele );
		}
	}
		
	private void writeRuleCondition( RuleCondition cond )
	{
		// A condition is written as a rule element carrying only a ruleName attribute and the
		// common element content, unlike the full rules in the rules section.
		writer.startElement( "rule" );
		outputAttribute( "ruleName", cond, "ruleName" );
		super.visitDesignElement( cond );
		writer.endElement( );
	}
}
