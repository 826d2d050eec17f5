/*
 * Extends the design serializer so that localizing a report also copies data mart cubes and data
 * sets, turns BRE expressions into JavaScript before bindings are rewritten, and rebuilds the
 * flattened-library record of the target design. The superclass drives the traversal and calls
 * these overrides, sharing with them the inherited sourceDesign, targetDesign, currentNewElement
 * and reportItemThemes.
 */
package org.eclipse.birt.report.model.util;

import com.obvivio.birt.report.model.elements.DataMartCube;
import com.obvivio.birt.report.model.elements.DataMartDataSet;
import com.obvivio.birt.report.model.util.DashboardTypesUtil;
import com.obvivio.common.breparser.api.BirtExpressionParserFactory;
import com.obvivio.common.breparser.api.IBirtExpressionParser;
import com.obvivio.common.breparser.impl.BirtExpressionParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.birt.report.model.api.DesignElementHandle;
import org.eclipse.birt.report.model.api.ElementFactory;
import org.eclipse.birt.report.model.api.elements.structures.IncludedLibrary;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.core.Module;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.elements.FlattenLibraryInfo;
import org.eclipse.birt.report.model.elements.ReportDesign;
import org.eclipse.birt.report.model.elements.olap.Cube;
import org.eclipse.birt.report.model.metadata.ElementPropertyDefn;

/**
 * Localizes the ReportDesign, with additional handling for data mart cubes,
 * data mart data sets, BRE expressions and dashboard extension elements.
 *
 */

public class ReportDesignSerializer extends ReportDesignSerializerImpl
{

	/**
	 * Localizes a data mart cube and lays it out in the target design.
	 *
	 */

	public void visitDataMartCube( DataMartCube obj )
	{
		// The copy is made before the source cube is checked; if the cube cannot be resolved, the
		// method returns with the copy's layout unbuilt, its ID unregistered in the target and
		// currentNewElement unchanged.
		DataMartCube newElement = (DataMartCube) localize( obj );

		// If the referenced cube is not resolved, does nothing.

		Cube targetCube = obj.getCube( sourceDesign );

		if ( targetCube == null )
			return;

		newElement.updateLayout( targetDesign );
		targetDesign.manageId( newElement, true );

		currentNewElement = newElement;
	}

	protected boolean needUpdateBinding( DesignElement element )
	{
		// Data mart cubes keep their bindings as copied; every other element follows the inherited
		// rule.
		if( element instanceof DataMartCube )
		{
			return false;
		}
		return super.needUpdateBinding( element );
	}
	
	protected Iterator<IElementPropertyDefn> getLocalizablePropertyDefns(
			DesignElement element )
	{
		// For a data mart cube, only the properties its definition lists as local are localized.
		if ( !( element instanceof DataMartCube ) )
			return super.getLocalizablePropertyDefns( element );
		return element.getDefn( ).getLocalProperties( ).iterator( );
	}

	protected Object getLocalizablePropertyValue( Module module,
			DesignElement element, ElementPropertyDefn propDefn )
	{
		// A data mart data set contributes only the value set on the element itself in the given
		// module, not the inherited lookup's result.
		if ( element instanceof DataMartDataSet )
		{
			return element.getLocalProperty( module, propDefn );
		}
		return super.getLocalizablePropertyValue( module, element, propDefn );
	}
	
	protected Map<String,String> getUpdateBindingMap( String expr, Map<String,String> nameMap, String type )
	{
		// A BRE expression is rewritten to JavaScript with cube bindings, using a parser built
		// from nameMap, so the superclass sees it as JavaScript; a parse failure returns null
		// instead of a map, and other types pass through unchanged.
		if ( "bre".equalsIgnoreCase( type ) )  //$NON-NLS-1$
		{
			IBirtExpressionParser parser = BirtExpressionParserFactory.getFactoryInstance( ).getParserInstance( nameMap );
			try
			{
				expr = parser.convertBrdToJS( expr, IBirtExpressionParser.BindingType.CUBE );
				type = "javascript"; //$NON-NLS-1$
			}
			catch ( BirtExpressionParseException e )
			{
				return null;
			}
		}
		return super.getUpdateBindingMap( expr, nameMap, type );
	}
	
	protected void localizeDesign(ReportDesign source)
	{
		// Data mart nodes are copied only after the inherited localization has filled the target.
		super.localizeDesign( source );
		targetDesign.copyDataMartNodesFrom( source );
	}

	
	public void visitReportDesign( ReportDesign obj )
	{
		super.visitReportDesign( obj );

		// Libraries are kept once per namespace with the first one seen winning, so the old
		// flattened info beats the design's own libraries property: if both list namespace "lib",
		// one with a.rptlibrary and one with b.rptlibrary, only a.rptlibrary is kept, as a fresh
		// structure holding just file name and namespace.
		FlattenLibraryInfo oldInfor = obj.getFlattenLibraryInfo( );
		List<IncludedLibrary> libs = new ArrayList<IncludedLibrary>( );
		Map<String, String> nameMap = new LinkedHashMap<String, String>( );
		Set<String> namespaces = new HashSet<String>( );

		if ( oldInfor != null && !oldInfor.isEmpty( ) )
		{
			List<IncludedLibrary> tmpLibs = oldInfor.getFlattenLibraries( );
			if ( tmpLibs != null )
			{
				for ( IncludedLibrary tmpLib : tmpLibs )
				{
					String namespace = tmpLib.getNamespace( );
					String filename = tmpLib.getFileName( );
					if ( namespaces.contains( namespace ) )
						continue;
					IncludedLibrary lib = new IncludedLibrary( );
					lib.setFileName( filename );
					lib.setNamespace( namespace );
					libs.add( lib );
					namespaces.add( namespace );
				}
			}
			Map<String, String> tmpMap = oldInfor.getReportItemThemeNameMap( );
			if ( tmpMap != null && !tmpMap.isEmpty( ) )
				nameMap.putAll( tmpMap );
		}

		List libStructs = (List) obj.getLocalProperty( obj,
				"libraries" ); //$NON-NLS-1$
		if ( libStructs != null )
		{
			for ( int i = 0; i < libStructs.size( ); i++ )
			{
				IncludedLibrary tmpLib = (IncludedLibrary) libStructs.get( i );
				String namespace = tmpLib.getNamespace( );
				String filename = tmpLib.getFileName( );
				if ( namespaces.contains( namespace ) )
					continue;
				IncludedLibrary lib = new IncludedLibrary( );
				lib.setFileName( filename );
				lib.setNamespace( namespace );
				libs.add( lib );
				namespaces.add( namespace );
			}
		}

		// Old theme names go in first, so a new name already mapped there keeps its old qualified
		// name; keys are new names, values qualified names.
		if ( !reportItemThemes.isEmpty( ) )
		{
			Iterator<String> iter = reportItemThemes.keySet( ).iterator( );
			while ( iter.hasNext( ) )
			{
				String qualifiedName = iter.next( );
				String newName = reportItemThemes
						.get( qualifiedName ).getName( );
				if ( ! nameMap.containsKey( newName ) )
					nameMap.put( newName, qualifiedName );
			}
		}

		// Metadata is written only when something was gathered, creating the target's external
		// metadata if it has none.
		if ( !libs.isEmpty( ) || !nameMap.isEmpty( ) )
		{
			ExternalMetaData metadata = targetDesign.getExternalMetaData( );
			if ( metadata == null )
			{
				metadata = new ExternalMetaData( );
				targetDesign.setExternalMetaData( metadata );
			}
			FlattenLibraryInfo newInfor = metadata.getFlattenLibaryInfo( );
			newInfor.setLibraries( libs );
			newInfor.setReportItemThemeNameMap( nameMap );
		}

	}

	public ReportDesign getSource()
	{
		return sourceDesign;
	}
	
	protected DesignElementHandle newExtensionElement( String elementTypeName,
			String name )
	{
		DesignElementHandle ret = super.newExtensionElement( elementTypeName, name );
		if( ret !=null )
		{
			return ret;
		}
		// When the superclass creates nothing, the type name is mapped to an integer type and a
		// dashboard element is made through the target design's element factory.
		Integer intType = DashboardTypesUtil.mapToInteger( elementTypeName );
		ElementFactory factory = targetDesign.getHandle( targetDesign ).getElementFactory( );
		return (DesignElementHandle) factory.createCommercialElement("dashboard", intType, name, null); //$NON-NLS-1$
	}
}
