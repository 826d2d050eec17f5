package org.eclipse.birt.report.model.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.icu.util.ULocale;

/**
 * The engine starts with the project's own element definitions.
 */

public class ProjectMetaDataTest
{

	@BeforeClass
	public static void startEngine( )
	{
		new DesignEngine( new DesignConfig( ) )
				.newSessionHandle( ULocale.ENGLISH );
	}

	@Test
	public void projectElementsAreKnown( )
	{
		String[] names = {"DataMart", "DataMartDataSource", "DataMartDataSet",
				"DataMartCube", "DataMartLinkedDataModel", "LinkedDataModel",
				"LinkedDataModelCube", "LinkedDataModelDataSet",
				"AliasDataSet", "Category", "CategoryColumn", "ColumnLink",
				"ColumnLinkPath", "DrillPath", "TimeDimension",
				"SecurityModel", "SecurityRule", "SecurityAssignment",
				"RuleCondition"};
		MetaDataDictionary dd = MetaDataDictionary.getInstance( );
		for ( String name : names )
		{
			IElementDefn defn = dd.getElement( name );
			assertNotNull( name, defn );
			assertTrue( name, !( defn instanceof CommercialExtensionElementDefn ) );
			assertEquals( name, defn, dd.getElementByXmlName( ( (ElementDefn) defn ).getXmlName( ) ) );
		}
	}
}
