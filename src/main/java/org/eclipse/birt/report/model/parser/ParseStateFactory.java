/*
 * Maps element names and hashed tag names to parse states, adding data-mart and extension support
 * to the inherited factory. For named elements, a fixed set of names is tried first, then the
 * parser factory of each registered extension dictionary, and last the inherited factory. The
 * cube, data-set and data-source overrides catch only the data-mart tags and pass every other tag
 * on. One shared instance is used.
 */
package org.eclipse.birt.report.model.parser;

import com.obvivio.birt.report.model.api.extension.ICommercialElementsFactory;
import com.obvivio.birt.report.model.api.extension.IParserFactory;
import com.obvivio.birt.report.model.parser.AliasDataSetState;
import com.obvivio.birt.report.model.parser.CategoryColumnState;
import com.obvivio.birt.report.model.parser.CategoryState;
import com.obvivio.birt.report.model.parser.ColumnLinkPathState;
import com.obvivio.birt.report.model.parser.ColumnLinkState;
import com.obvivio.birt.report.model.parser.DataMartCubeState;
import com.obvivio.birt.report.model.parser.DataMartDataSetState;
import com.obvivio.birt.report.model.parser.DataMartDataSourceState;
import com.obvivio.birt.report.model.parser.DataMartLinkedDataModelState;
import com.obvivio.birt.report.model.parser.DrillPathState;
import com.obvivio.birt.report.model.parser.LinkedDataModelState;
import com.obvivio.birt.report.model.parser.SecurityModelState;
import com.obvivio.birt.report.model.parser.TimeDimensionState;

import java.util.List;

import org.eclipse.birt.report.model.core.DesignElement;
import org.eclipse.birt.report.model.metadata.DeltaMetaDataDictionary;
import org.eclipse.birt.report.model.metadata.ExtensionManager;
import org.eclipse.birt.report.model.util.AbstractParseState;

/**
 * Factory class used to create support state in extension parser.
 * 
 */

public class ParseStateFactory extends ParseStateFactoryImpl {

	/**
	 * Created eagerly; the private constructor keeps any other instance from being made.
	 */
	private static ParseStateFactory instance = new ParseStateFactory();

	/**
	 * Tags are compared as the hash code of their lower-cased text, so callers must compute the
	 * int tag the same way. For example, "Data-Mart-Data-Set" and "data-mart-data-set" give the
	 * same value.
	 */
	private final static int DATA_MART_DATA_SET_TAG = DesignSchemaConstants.DATA_MART_DATA_SET_TAG
			.toLowerCase().hashCode();

	private final static int DATA_MART_DATA_SOURCE_TAG = DesignSchemaConstants.DATA_MART_DATA_SOURCE_TAG
			.toLowerCase().hashCode();

	private final static int DATA_MART_CUBE_TAG = DesignSchemaConstants.DATA_MART_CUBE_TAG
			.toLowerCase().hashCode();

	/**
	 * Element names in this chain are matched exactly and case-sensitively, so "timedimension"
	 * would not reach TimeDimensionState and would go on to the extension and inherited lookups.
	 */
	protected AbstractParseState createParseState(String elementName,
			ModuleParserHandler handler, DesignElement container,
			String propName) {
		if ("TimeDimension".equals(elementName)) {
			return new TimeDimensionState(handler, container, propName);
		} else if ("ColumnLink".equals(elementName)) {
			return new ColumnLinkState(handler, container, propName);
		} else if ("ColumnLinkPath".equals(elementName)) {
			return new ColumnLinkPathState(handler, container, propName);
		} else if ("CategoryColumn".equals(elementName)) {
			return new CategoryColumnState(handler, container, propName);
		} else if ("Category".equals(elementName)) {
			return new CategoryState(handler, container, propName);
		} else if ("DrillPath".equals(elementName)) {
			return new DrillPathState(handler, container, propName);
		} else if ("AliasDataSet".equals(elementName)) {
			return new AliasDataSetState(handler, container, propName);
		} else if ("LinkedDataModel".equals(elementName)) {
			return new LinkedDataModelState(handler, container, propName);
		}
		else if ("DataMartLinkedDataModel".equals(elementName))
		{
			return new DataMartLinkedDataModelState(handler,container, propName);
		}
		else if ("SecurityModel".equals(elementName)) {
			return new SecurityModelState(handler, container, propName);
		}
		// Extension dictionaries are asked in list order, and the first non-null state wins. A
		// null dictionary list, or a dictionary without a factory or parser factory, is skipped.
		AbstractParseState state = null;
		List<DeltaMetaDataDictionary> dics = ExtensionManager.getInstance()
				.getDeltaMetaDatas();
		if (dics != null) {
			for (int i = 0; i < dics.size(); i++) {
				DeltaMetaDataDictionary dictionary = dics.get(i);
				ICommercialElementsFactory factory = dictionary.getFactory();
				if (factory == null) {
					continue;
				}
				IParserFactory parserFactory = factory.getParserFactory();
				if (parserFactory != null) {
					state = parserFactory.createParseState(elementName,
							handler, container, propName);
					if (state != null) {
						return state;
					}
				}
			}
		}
		// Reached only when no fixed name matched and no extension returned a state.
		return super.createParseState(elementName, handler, container, propName);
	}

	private ParseStateFactory() {
	}

	/**
	 * Returns the single instance of the one parser state factory.
	 * 
	 * @return global instance
	 */

	public static ParseStateFactory getInstance() {
		return instance;
	}

	@Override
	public AbstractParseState createCubeState(int tagName,
			ModuleParserHandler handler, DesignElement container, int slotID) {
		// A data-mart cube is always placed under handler.module, whatever container the caller
		// passes in.
		if (tagName == DATA_MART_CUBE_TAG)
			return new DataMartCubeState(handler, handler.module, slotID);
		return super.createCubeState(tagName, handler, container, slotID);
	}

	@Override
	public AbstractParseState createDataSetState(int tagName,
			ModuleParserHandler handler, DesignElement container, int slotID) {
		// Like the cube case, a data-mart data set is always placed under handler.module, not the
		// given container.
		if (tagName == DATA_MART_DATA_SET_TAG)
			return new DataMartDataSetState(handler, handler.module, slotID);
		return super.createDataSetState(tagName, handler, container, slotID);
	}

	@Override
	public AbstractParseState createDataSourceState(int tagName,
			ModuleParserHandler handler, DesignElement container, int slotID) {
		// This state is given only the handler and the slot, not the passed container.
		if (tagName == DATA_MART_DATA_SOURCE_TAG)
			return new DataMartDataSourceState(handler, slotID);
		return super.createDataSourceState(tagName, handler, container, slotID);
	}

	public AbstractParseState createExternalMetaDataState(
			ModuleParserHandler handler, DesignElement element) {
		// The returned state creates a new ExternalMetaData and attaches it to the element as it
		// is built. It throws IllegalArgumentException when the element is not a Module.
		return new ExternalMetaDataXmlPropertyState(handler, element);
	}
}
