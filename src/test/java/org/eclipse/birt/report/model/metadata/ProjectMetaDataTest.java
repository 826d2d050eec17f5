package org.eclipse.birt.report.model.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.metadata.IElementDefn;
import org.eclipse.birt.report.model.api.metadata.IElementPropertyDefn;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.icu.util.ULocale;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

/**
 * The engine starts with the project's own element definitions and the
 * commercial element extensions registered through the extension point.
 */

public class ProjectMetaDataTest
{

	/**
	 * Opening a session starts the engine, which fills the metadata dictionary that both tests
	 * read; this runs once for the class.
	 */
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
			// These are the project's own definitions, not ones registered as commercial
			// extensions.
			assertFalse( name, defn instanceof CommercialExtensionElementDefn );
			// Each element must be found again by its xml name, as the parser looks it up.
			assertEquals( name, defn, dd.getElementByXmlName( ( (ElementDefn) defn )
					.getXmlName( ) ) );
		}

		ElementDefn dataMart = (ElementDefn) dd.getElement( "DataMart" ); //$NON-NLS-1$
		assertEquals( "cubes", dataMart.getSlot( IDataMartModel.CUBE_SLOT ).getName( ) ); //$NON-NLS-1$
		assertEquals( "dimensions", dataMart.getSlot( IDataMartModel.DIMENSION_SLOT ).getName( ) ); //$NON-NLS-1$
		// Slot order matters: cubes, then dimensions, then dataSources at index 2.
		assertEquals( "dataSources", dataMart.getSlot( 2 ).getName( ) ); //$NON-NLS-1$

		IElementPropertyDefn models = dd.getElement( "ReportDesign" ) //$NON-NLS-1$
				.getProperty( "linkedDataModels" ); //$NON-NLS-1$
		assertNotNull( models );
		// A report design holds any number of linked data models.
		assertTrue( models.isList( ) );
	}

	@Test
	public void extensionFromOtherPlugInIsLoaded( )
	{
		ExtensionManager manager = ExtensionManager.getInstance( );
		DeltaMetaDataDictionary dictionary = manager
				.getDeltaMetaDicByExtensionName( "test" ); //$NON-NLS-1$
		assertTrue( dictionary.getFactory( ) instanceof TestElementsFactory );

		// An extension element is the same definition whether it is found by xml name through the
		// manager or by name through the dictionary.
		IElementDefn gadget = manager.getElementByXmlName( "test-gadget" ); //$NON-NLS-1$
		assertTrue( gadget instanceof CommercialExtensionElementDefn );
		assertEquals( gadget, MetaDataDictionary.getInstance( ).getElement(
				"TestGadget" ) ); //$NON-NLS-1$
		// Its properties are extension property definitions as well.
		assertTrue( gadget.getProperty( "caption" ) instanceof CommercialExtensionPropertyDefn ); //$NON-NLS-1$

		// a DeltaElement adds its property to BIRT's element, and the element
		// is built with it; the entries above are read although the file
		// starts with a DeltaElement that names no known element
		assertNotNull( MetaDataDictionary.getInstance( )
				.getElement( "ReportDesign" ).getProperty( "testNote" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
