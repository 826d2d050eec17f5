/*
 * Turns a cube-owned tabular dimension of a data mart into a shared dimension.
 * canConvertToSharedDimension decides eligibility, and convertToSharedDimension moves the original
 * into the data mart's dimension slot. It then fills in each hierarchy's missing data set and
 * primary keys, and puts a new dimension at the old position that refers to the moved one.
 */
package com.obvivio.birt.report.model.api.util;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.api.TimeDimensionHandle;
import com.obvivio.birt.report.model.elements.interfaces.IDataMartModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.birt.report.model.api.PropertyHandle;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.olap.CubeHandle;
import org.eclipse.birt.report.model.api.olap.DimensionHandle;
import org.eclipse.birt.report.model.api.olap.TabularDimensionHandle;
import org.eclipse.birt.report.model.api.olap.TabularHierarchyHandle;
import org.eclipse.birt.report.model.api.olap.TabularLevelHandle;

public class SharedDimesionUtil {
	/**
	 * True only for a tabular, non-time dimension in a data mart module whose container is not the
	 * data mart and that has no internalDimensionRef; null or time dimension handles give false.
	 */
	public static boolean canConvertToSharedDimension(DimensionHandle dimension)
			throws SemanticException {
		if (dimension == null) {
			return false;
		}
		if (dimension.getModuleHandle() instanceof DataMartHandle) {
			if (!(dimension.getContainer() instanceof DataMartHandle)) {
				if (dimension instanceof TimeDimensionHandle) {
					return false;
				} else if (dimension instanceof TabularDimensionHandle) {
					if (dimension.isTimeType()) {
						return false;
					}
					if (dimension
							.getProperty("internalDimensionRef") != null) {
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	public static TabularDimensionHandle convertToSharedDimension(
			DimensionHandle dimension) throws SemanticException {
		if (!canConvertToSharedDimension(dimension)) {
			return null;
		}

		// The cube, index and container property are read before moveTo, because after the move
		// they would describe the data mart slot instead of the cube.
		DataMartHandle dataMart = (DataMartHandle) dimension.getModuleHandle();
		String dimensionName = dimension.getName();
		CubeHandle cube = (CubeHandle) dimension.getContainer();
		int index = dimension.getIndex();
		PropertyHandle propHandle = dimension.getContainerPropertyHandle();
		// move the dimension into the shared dimensions slot of the data mart
		dimension.moveTo(dataMart, IDataMartModel.DIMENSION_SLOT);
		List<TabularHierarchyHandle> hierarchies = dimension
				.getListProperty("hierarchies");
		if (hierarchies != null) {
			for (TabularHierarchyHandle hierarchy : hierarchies) {
				String dataSetName = hierarchy
						.getStringProperty("dataSet");
				// A hierarchy with no data set of its own takes the cube's, which it can no longer
				// reach once moved out of the cube.
				if (dataSetName == null) {
					hierarchy
							.setStringProperty(
									"dataSet",
									cube.getStringProperty("dataSet"));
				}

				List<String> primaryKeys = (List<String>) hierarchy
						.getElement().getLocalProperty(dataMart.getModule(),
								"primaryKeys");
				// Locally set keys are kept; otherwise keys come from each level's column name in
				// level order, skipping null ones, e.g. levels on year and month give [year,
				// month].
				if (primaryKeys != null && !primaryKeys.isEmpty()) {
					continue;
				}
				primaryKeys = new ArrayList<String>();
				int count = hierarchy.getLevelCount();
				for (int i = 0; i < count; ++i) {
					TabularLevelHandle level = (TabularLevelHandle) hierarchy
							.getLevel(i);
					String columnName = level.getColumnName();
					if (columnName != null) {
						primaryKeys.add(columnName);
					}
				}
				hierarchy.setProperty("primaryKeys",
						primaryKeys);
			}
		}
		TabularDimensionHandle newDimension = dataMart.getElementFactory()
				.newTabularDimension(dimensionName);
		// Adding at the saved index keeps the cube's dimension order unchanged.
		propHandle.add(newDimension, index);
		newDimension.setSharedDimension(dimension);
		return newDimension;
	}
}
