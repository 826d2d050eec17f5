package org.eclipse.birt.report.model.api;

import com.obvivio.birt.report.model.api.DataMartHandle;

import java.util.Map;

import org.eclipse.birt.core.exception.BirtException;

/**
 * Callback that can be implemented by an application to locate driver specific
 * files.
 * 
 */
public interface IResourceLocator extends IResourceLocatorBase {

	/**
	 * A single bit flag, 1 << 4 = 16, meant to be combined with the other search flags.
	 */
	public static final int REPOSITORY = 1 << 4;

	/**
	 * Option parameter for searching Resource information from different places.
	 * The value of REPOSITORY is "16". See
	 * {@link #findDatamart(ModuleHandle, String, int, String, Map) findDatamart}
	 */
	public static final int ALL_RESOURCE = 31;

	/**
	 * Finds a data mart design by the given file name.
	 * 
	 * @param moduleHandle   the module
	 * @param fileName       the file name specified by the user
	 * @param version        the version of the data mart
	 * @param accessType     the access type of the data mart
	 * @param appContext     the context data that application can pass to this
	 *                       method
	 * 
	 * @return the data mart handle.
	 * 
	 * @throws BirtException if the data mart cannot be located or loaded
	 */
	DataMartHandle findDatamart(ModuleHandle moduleHandle, String fileName, int version, String accessType,
			Map appContext) throws BirtException;

	/**
	 * Finds a data mart design by the given file name.
	 * 
	 * @param moduleHandle the module
	 * @param fileName     the file name specified by the user
	 * @param version      the version of the data mart
	 * @param accessType   the access type of the data mart
	 * @return the data mart handle.
	 * @throws BirtException if the data mart cannot be located or loaded
	 */

	DataMartHandle findDatamart(ModuleHandle moduleHandle, String fileName, int version, String accessType)
			throws BirtException;
}
