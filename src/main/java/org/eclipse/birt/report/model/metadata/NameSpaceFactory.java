package org.eclipse.birt.report.model.metadata;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;

import java.util.List;

/**
 * Name space factory that also resolves the name spaces of the linked data
 * model, the security model and the commercial element extensions.
 */

public class NameSpaceFactory extends NameSpaceFactoryImpl {

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static NameSpaceFactory instance = new NameSpaceFactory();

	final static String LINKED_DATA_MODEL_NAME_SPACE = "LinkedDataModel"; //$NON-NLS-1$

	public static final String ALIAS_DATASET_NAME_SPACE = "AliasDataSet"; //$NON-NLS-1$

	public static final String CATEGORY_NAME_SPACE = "Category"; //$NON-NLS-1$

	public static final String CATEGORY_COLUMN_NAME_SPACE = "CategoryColumn"; //$NON-NLS-1$

	private NameSpaceFactory() {
	}

	/**
	 * Returns the singleton instance.
	 * 
	 * @return the name space factory
	 */

	public static NameSpaceFactory getInstance() {
		return instance;
	}

	/**
	 * Returns the ID of the name space with the given name in the given
	 * holder.
	 * 
	 * @param holdName
	 * @param namespaceName
	 * @return the name space ID
	 */

	public String getNameSpaceID(String holdName, String namespaceName) {
		// The holder and name-space names here match case-insensitively, but SecurityModel and
		// rules below must match exactly.
		if (LINKED_DATA_MODEL_NAME_SPACE.equalsIgnoreCase(holdName)) {
			if (ALIAS_DATASET_NAME_SPACE.equalsIgnoreCase(namespaceName)) {
				return "dataset.ns"; //$NON-NLS-1$
			}

			if (CATEGORY_NAME_SPACE.equalsIgnoreCase(namespaceName)) {
				return "category.ns"; //$NON-NLS-1$
			}

			if (CATEGORY_COLUMN_NAME_SPACE.equalsIgnoreCase(namespaceName)) {
				return "category.column.ns"; //$NON-NLS-1$
			}

		} else if ("SecurityModel" //$NON-NLS-1$
				.equals(holdName)) {
			if ("rules".equals(namespaceName)) { //$NON-NLS-1$
				return "rule.ns"; //$NON-NLS-1$
			}

		} else if (("ReportDesign" //$NON-NLS-1$
				.equalsIgnoreCase(holdName)
				|| "Library" //$NON-NLS-1$
						.equalsIgnoreCase(holdName) || "Module" //$NON-NLS-1$
				.equalsIgnoreCase(holdName))
				&& namespaceName.equalsIgnoreCase(LINKED_DATA_MODEL_NAME_SPACE)) {
			return "linkdatamodel.ns"; //$NON-NLS-1$
		}

		// Let the commercial element factories resolve their own name spaces.

		List<DeltaMetaDataDictionary> dics = ExtensionManager.getInstance()
				.getDeltaMetaDatas();
		// Known holders with an unmatched name space also fall through to this point. The first
		// factory that accepts the pair decides the ID, in the order the manager returns the
		// dictionaries.
		if ( dics != null && !dics.isEmpty())
		{
			for ( int i = 0; i < dics.size(); i++ )
			{
				DeltaMetaDataDictionary dictionary = dics.get( i );
				ICommercialElementsFactory factory = dictionary.getFactory();
				if ( factory.isValidNameSpace( holdName, namespaceName ) )
				{
					return factory.getNameSpaceID( holdName, namespaceName );
				}
			}
		}
		// Used only when neither the fixed names nor any commercial factory matched.
		return super.getNameSpaceID(holdName, namespaceName);
	}
}
