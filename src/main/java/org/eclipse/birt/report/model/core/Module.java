package org.eclipse.birt.report.model.core;

import com.obvivio.birt.report.model.api.DataMartHandle;
import com.obvivio.birt.report.model.elements.DataMart;
import com.obvivio.birt.report.model.elements.DataMartDataSource;
import com.obvivio.birt.report.model.parser.datamart.DataMartNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.report.model.api.IResourceLocator;
import org.eclipse.birt.report.model.api.ModuleHandle;
import org.eclipse.birt.report.model.api.ModuleOption;
import org.eclipse.birt.report.model.api.util.StringUtil;
import org.eclipse.birt.report.model.elements.DataSource;
import org.eclipse.birt.report.model.elements.ExternalMetaData;
import org.eclipse.birt.report.model.elements.FlattenLibraryInfo;
import org.eclipse.birt.report.model.elements.Library;
import org.eclipse.birt.report.model.elements.strategy.CopyPolicy;
import org.eclipse.birt.report.model.util.ModelUtil;

/**
 * A module is a container of a set of elements in slots. Most elements are
 * nested in a containment relationship, with a top-level element in a module.
 * <p>
 * This class additionally manages the data marts referenced by the data mart
 * data sources of the module, together with the caches used to resolve them.
 */

public abstract class Module extends ModuleImpl {

	/**
	 * Option key that requests transient data marts to be refreshed.
	 */

	public static final String OPTION_REFRESH_DATAMART = "org.eclipse.birt.report.model.core.Module.REFRESH_DATAMART"; //$NON-NLS-1$

	/**
	 * The namespace of linked data model elements.
	 */

	public static final String LINKED_DATA_MODEL_NAME_SPACE = "linkdatamodel.ns"; //$NON-NLS-1$

	/**
	 * The number of namespaces for various module-level items.
	 */

	public static int NAME_SPACE_COUNT = 12;

	/**
	 * A cache for elements which can be shared inside an instance of this module.
	 * First key is rule, Second key is url string, Data is the
	 * cachedElement(datamart)
	 */

	protected HashMap<String, HashMap<String, DesignElement>> cachedElements = null;

	/**
	 * A cache for urls which can be shared inside an instance of this module. First
	 * key is rule, url is the key, url.toExternalForm is the data
	 * 
	 */

	protected HashMap<String, HashMap<String, URL>> cachedURLs = null;

	/**
	 * The rule used to query if one DataMart is already in the datamartcache.
	 */

	private static final String CACHED_ELEMENTS_KEY_DATAMART = "datamart_handle"; //$NON-NLS-1$

	/**
	 * The rule used to cache the url of a DataMart.
	 */

	private static final String CACHED_URL_KEY_DATAMART_DESIGN = "datamart_design_url"; //$NON-NLS-1$
	/**
	 * This is the URL cache rule for non-transient access types. Transient access uses the design
	 * rule.
	 */
	private static final String CACHED_URL_KEY_DATAMART = "datamart_url"; //$NON-NLS-1$

	/**
	 * This separates the locator class name from the url in cache keys.
	 */
	private static final String SEPARATOR = "@"; //$NON-NLS-1$

	/**
	 * The external meta data of the module.
	 */

	protected ExternalMetaData externalMetaData = null;

	/**
	 * Constructor.
	 * 
	 * @param theSession the design session
	 */

	protected Module(DesignSessionImpl theSession) {
		super(theSession);
	}

	/**
	 * Returns this module.
	 * 
	 * @see org.eclipse.birt.report.model.core.DesignElement#getModule()
	 */

	protected Module getModule() {
		return this;
	}

	/**
	 * Sets the current external meta data.
	 * 
	 * @param metadata
	 */
	public void setExternalMetaData(ExternalMetaData metadata) {
		externalMetaData = metadata;
	}

	/**
	 * First try to get datamart from datamart cache, and if there is no matched
	 * one, will get datamart from resource locator and put it into datamart cache.
	 * 
	 * @param url
	 * @param version
	 * @param accessType
	 * @return
	 */
	private final DataMart getDataMart(String url, int version, String accessType) throws BirtException {
		return getCachedDataMart(url, version, accessType);
	}

	/**
	 * Returns if datamart should be refreshed. Returns true only if the accessType
	 * is "transient" and the refresh option is set to true.
	 * 
	 * @param accessType
	 * @return
	 */
	private boolean needRefreshDataMart(String accessType) {
		// Options that are null never request a refresh.
		if ("transient".equalsIgnoreCase(accessType) && options != null) //$NON-NLS-1$
		{
			Object value = options.getProperty(OPTION_REFRESH_DATAMART);
			// This is an identity comparison: only the Boolean.TRUE instance requests a refresh,
			// not another Boolean holding true or the string "true".
			if (value == Boolean.TRUE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the data mart via data mart data source. The returned data mart can be
	 * from existing datamart node or from the datamart cache. If current data
	 * source is not in the external meta data, a new datamart node will be created.
	 * If a refresh is needed, the datamart node that is not yet refreshed is
	 * reloaded.
	 * 
	 * @param dataSource the Data mart data source
	 * @return the data mart associated with the dataSource, or <code>null</code> if
	 *         can not find the datamart by data source.
	 * @throws BirtException
	 */
	public DataMart getDataMart(DataMartDataSource dataSource) throws BirtException {
		if (dataSource == null) {
			return null;
		}

		DataMart datamart = null;

		// accessType may be null, which is treated as non-transient.
		String accessType = dataSource.getStringProperty(this, "accessType"); //$NON-NLS-1$
		int version = dataSource.getIntProperty(this, "datamartVersion"); //$NON-NLS-1$

		boolean refreshDataMart = needRefreshDataMart(accessType);

		DataMartNode cachedDatamartNode = findDataMartInDataMartNodes(dataSource);
		// A node is reused unless a refresh is requested and the node is not yet marked refreshed.
		// With the refresh option on, each node is therefore reloaded at most once while its flag
		// stays set.
		if (cachedDatamartNode != null && (cachedDatamartNode.isRefreshed() || !refreshDataMart)) {
			return cachedDatamartNode.getDataMart();
		}

		String datamartURL = dataSource.getStringProperty(this, "datamartURL"); //$NON-NLS-1$
		// Without a URL nothing can be located, so null is returned here even when an unrefreshed
		// node exists.
		if (datamartURL == null) {
			return null;
		}

		datamart = getDataMart(datamartURL, version, accessType);
		if (datamart != null) {
			// An existing node is updated in place, so one source never gets a second node.
			if (cachedDatamartNode != null) {
				cachedDatamartNode.setRefreshed(true);
				cachedDatamartNode.setDataMart(datamart);
			} else {
				addDataMartNode(dataSource, datamart);
			}
			return datamart;
		}

		// can not find the datamart by current data source, return the
		// cached datamart.
		if (cachedDatamartNode != null) {
			// The stale node is marked refreshed so later calls return it directly instead of
			// asking the locator again.
			cachedDatamartNode.setRefreshed(true);
			return cachedDatamartNode.getDataMart();
		}

		return null;
	}

	/**
	 * Adds the <code>data mart node</code> to the designElement, . The
	 * <code>datasource</code> is associated with the <code>data mart</code>.
	 * 
	 * @param source  the data mart data source, cannot be <code>null</code>
	 * @param datamart the data mart element, cannot be <code>null</code>
	 * 
	 */

	private void addDataMartNode(DataMartDataSource source, DataMart datamart) {
		assert source != null;
		assert datamart != null;

		// The metadata is created lazily, on the first data mart added.
		if (externalMetaData == null) {
			externalMetaData = new ExternalMetaData();
		}
		DataMartNode node = externalMetaData.addDataMartDataSource(source, datamart);
		// mark the added node as refreshed
		if (node != null) {
			node.setRefreshed(true);
		}
	}

	/**
	 * Find if there is a data mart node matches the parameter <code>dataSource</code> .
	 * 
	 * @param dataSource the data mart data source
	 * 
	 * @return the data mart node, or return null if can not find the right data
	 *         mart node.
	 */

	private DataMartNode findDataMartInDataMartNodes(DataMartDataSource dataSource) {
		if (externalMetaData == null) {
			return null;
		}

		List<DataMartNode> datamartNodes = externalMetaData.getDataMartNodes();
		if (datamartNodes != null && !datamartNodes.isEmpty()) {
			for (DataMartNode node : datamartNodes) {
				// The first matching node wins.
				if (node.isMatch(dataSource)) {
					return node;
				}
			}
			return null;
		}

		return null;
	}

	/**
	 * Returns the data mart node list in the native model. The data sources are
	 * traversed in this method.
	 * 
	 * @return the data mart list whose items are bound with all data mart data
	 *         sources.
	 */

	public List<DataMartNode> getDataMartNodes() {

		// slot 2 holds the data sources
		List<DesignElement> dataSources = getSlot(DATA_SOURCE_SLOT).getContents();
		DesignElement element = null;

		if (dataSources != null && !dataSources.isEmpty()) {
			for (int i = 0; i < dataSources.size(); i++) {
				element = dataSources.get(i);
				if (element instanceof DataMartDataSource) {
					DataMartDataSource source = (DataMartDataSource) element;

					try {
						// This call is made only for its effect of creating or refreshing nodes.
						// Failures are ignored so that one missing mart does not stop the rest.
						getDataMart(source);
					} catch (BirtException e) {
						// can not find the dataMart, do nothing
					}
				}
			}
		} else {
			// With no data sources the result is an empty list. With data sources but no metadata
			// created, the result is null.
			return Collections.emptyList();
		}

		if (externalMetaData == null) {
			return null;
		}

		return externalMetaData.getDataMartNodes();
	}

	/**
	 * First try to get datamart from dataMartCache, if no matched datamart is
	 * cached, then find the datamart via resource locator and then cache the new
	 * datamart.
	 * 
	 * @param url        the load location(design passed by BIRT core)
	 * @param version    the datamart version
	 * @param accessType it can be "transient" or not; it selects which URL cache
	 *                   is used.
	 * @return
	 * @throws BirtException
	 */
	private DataMart getCachedDataMart(String url, int version, String accessType) throws BirtException {
		if (url == null) {
			return null;
		}

		URL location = null;
		DataMart datamart = null;

		// Transient and non-transient urls use separate maps, so one url string can resolve
		// differently per access type. "transient" in any letter case selects the design map,
		// while null or any other value selects the other map.
		String cachedURLKey = CACHED_URL_KEY_DATAMART_DESIGN;
		if (!"transient".equalsIgnoreCase(accessType)) //$NON-NLS-1$
		{
			cachedURLKey = CACHED_URL_KEY_DATAMART;
		}

		// This is a cache hit even when the stored location is null, because hasCachedURL uses
		// containsKey. A failed or cleared resolution is therefore not retried, datamart stays
		// null, and only the element cache can still supply a result.
		if (hasCachedURL(url, cachedURLKey)) {
			location = getCachedURL(url, cachedURLKey);
		} else {
			// Only when can not find the URL in the cache, find it in a new
			// way.
			ModuleHandle moduleHandle = getModuleHandle();
			ModuleOption options = moduleHandle.getModule().getOptions();
			DataMartHandle dataMartHandle = getSession().getResourceLocator().findDatamart(moduleHandle, url, version,
					accessType, options == null ? null : options.getOptions());
			if (dataMartHandle != null) {
				datamart = (DataMart) dataMartHandle.getElement();
			}

			String martLocation = null;
			if (datamart != null) {
				martLocation = datamart.getLocation();
			}
			if (martLocation != null) {
				try {
					location = new URL(martLocation);
				} catch (MalformedURLException e) {
					// An unparsable location is cached as null, just like a datamart that was not
					// found.
					location = null;
				}
			}

			// cache the resolved URL
			putCachedURL(url, location, cachedURLKey);
		}

		// Fall back to the given url as the cache key
		String elementLocation = url;
		if (location != null) {
			elementLocation = location.toExternalForm();
		}

		// A cached element takes precedence over a datamart just returned by the locator, so urls
		// resolving to the same location share one DataMart instance. A key stored with a null
		// value (see clearCache) also counts here and yields null.
		if (hasCachedElement(elementLocation, CACHED_ELEMENTS_KEY_DATAMART)) {
			return (DataMart) getCachedElement(elementLocation, CACHED_ELEMENTS_KEY_DATAMART);
		}

		if (datamart != null) {
			putCachedElement(elementLocation, datamart, CACHED_ELEMENTS_KEY_DATAMART);
		}
		return datamart;
	}

	/**
	 * Returns <strong>true</strong> if the cached URLs map contains a cached URL
	 * with the given url.
	 * 
	 * @param url          the url used as cache key.
	 * @param cachedURLKey the rule of the cache
	 * @return <strong>true</strong> if the cached URLs map contains a cached URL
	 *         with the given url, otherwise <strong>false</strong>.
	 */

	protected boolean hasCachedURL(String url, String cachedURLKey) {
		if (url == null || cachedURLs == null) {
			return false;
		}
		HashMap<String, URL> cachedURLMap = cachedURLs.get(cachedURLKey);
		// A key mapped to null counts as present.
		return cachedURLMap == null ? false : cachedURLMap.containsKey(getCachedKey(url));
	}

	/**
	 * Gets the cached key. If {@link org.eclipse.birt.report.model.api.IResourceLocator
	 * IResourceLocator} is set, the class name plus url is used as the key, if
	 * else, the key is SEPARATOR + <code>url</code>.
	 * 
	 * @param url
	 * @return
	 */
	private String getCachedKey(String url) {
		IResourceLocator resourceLocator = getSession().getResourceLocator();

		if (resourceLocator != null) {
			// Keys are prefixed with the locator's class name, so entries made under another
			// locator are not found. For example, locator class p.Loc and url "a" give "p.Loc@a",
			// and with no locator the key is "@a".
			return resourceLocator.getClass().getName() + SEPARATOR + url;
		}

		return SEPARATOR + url;
	}

	/**
	 * Checks if there is a cached object in the cache whose location equals to
	 * 'location'.
	 * 
	 * @param location location of the object
	 * @return true if there exists cached objects with same location
	 */

	protected boolean hasCachedElement(String location, String cachedHandleKey) {
		if (location == null || cachedElements == null) {
			return false;
		}
		HashMap<String, DesignElement> cachedElement = cachedElements.get(cachedHandleKey);
		// containsKey is used, so a key mapped to null counts as present.
		return cachedElement == null ? false : cachedElement.containsKey(getCachedKey(location));
	}

	/**
	 * Gets the cached URL, the cached URL may not be exited.
	 * 
	 * @param url
	 *
	 */
	protected URL getCachedURL(String url, String cachedURLKey) {
		if (url == null || cachedURLs == null) {
			return null;
		}
		HashMap<String, URL> cachedURLMap = cachedURLs.get(cachedURLKey);
		return cachedURLMap == null ? null : cachedURLMap.get(getCachedKey(url));
	}

	/**
	 * Cache the url, the url is here just used as the cached key.
	 * 
	 * @param url
	 * @param location
	 */
	protected void putCachedURL(String url, URL location, String cachedURLKey) {
		if (url == null) {
			return;
		}

		if (cachedURLs == null) {
			cachedURLs = new HashMap<String, HashMap<String, URL>>();
		}

		HashMap<String, URL> cachedURL = cachedURLs.get(cachedURLKey);
		if (cachedURL == null) {
			cachedURL = new HashMap<String, URL>();
			cachedURLs.put(cachedURLKey, cachedURL);
		}
		// A null location is stored as well and marks an unresolved or cleared url.
		cachedURL.put(getCachedKey(url), location);
	}

	/**
	 * Gets the cached element via key, the key has been transformed from
	 * resourcelocator by overloaded method.
	 * 
	 * @param location is the key
	 * @return the cached element
	 */
	protected Module getCachedElement(String location, String cachedElementKey) {
		if (location == null || cachedElements == null) {
			return null;
		}
		HashMap<String, DesignElement> cachedDatamarts = cachedElements.get(cachedElementKey);
		return cachedDatamarts == null ? null : (Module) cachedDatamarts.get(getCachedKey(location));
	}

	/**
	 * Caches <code>element</code> with location as the key.
	 * 
	 * @param location the key of the cache
	 * @param element  the value of the cache
	 */

	protected void putCachedElement(String location, DesignElement element, String cachedElementKey) {
		if (location == null) {
			return;
		}

		if (cachedElements == null) {
			cachedElements = new HashMap<String, HashMap<String, DesignElement>>();
		}

		HashMap<String, DesignElement> cachedElement = cachedElements.get(cachedElementKey);
		if (cachedElement == null) {
			cachedElement = new HashMap<String, DesignElement>();
			cachedElements.put(cachedElementKey, cachedElement);
		}
		cachedElement.put(getCachedKey(location), element);
	}

	/**
	 * Reloads the datamart of the given data source from the resource locator. If
	 * it can not be found, the cached entries of the previous datamart are reset
	 * and an empty list is returned.
	 * 
	 * @param dataSource data source which associated with datamart,can not be
	 *                   <code>null</code>
	 * @return datamarts list containing the reloaded datamart, if could not find,
	 *         return an empty list.
	 * @throws BirtException
	 */

	public List<DataMart> reloadDataMart(DataMartDataSource dataSource) throws BirtException {
		if (externalMetaData != null) {
			// The node is removed first so the next getDataMart call creates a new node for this
			// source.
			externalMetaData.removeDataMartDataSource(dataSource);
		}

		// dataSource is dereferenced here and must not be null.
		String url = dataSource.getStringProperty(this, "datamartURL"); //$NON-NLS-1$
		int version = dataSource.getIntProperty(this, "datamartVersion"); //$NON-NLS-1$
		String accessType = dataSource.getStringProperty(this, "accessType"); //$NON-NLS-1$

		String cachedURLKey = CACHED_URL_KEY_DATAMART_DESIGN;
		if (!"transient".equalsIgnoreCase(accessType)) //$NON-NLS-1$
		{
			cachedURLKey = CACHED_URL_KEY_DATAMART;
		}

		DataMart newMart = null;
		ModuleHandle moduleHandle = getModuleHandle();
		ModuleOption options = moduleHandle.getModule().getOptions();
		// This bypasses the URL cache and always asks the resource locator.
		DataMartHandle dataMartHandle = getSession().getResourceLocator().findDatamart(getModuleHandle(), url, version,
				accessType, (options == null ? null : options.getOptions()));
		if (dataMartHandle != null) {
			newMart = (DataMart) dataMartHandle.getElement();
		}

		if (newMart == null) {
			// On failure the previous mart's entries are kept as keys mapped to null, not removed.
			// Later lookups then hit the cache and get null without querying the locator.
			DataMart mart = dataSource.getDataMart(this);
			if (mart != null) {
				String location = mart.getLocation();
				assert location != null;

				clearCache(location, cachedURLKey, false);
			}
			return Collections.emptyList();
		}

		String location = newMart.getLocation();
		assert location != null;
		// The URL cache receives the mart's URL field, while the element cache is keyed by its
		// location string.
		putCachedURL(url, newMart.location, cachedURLKey); // cache
		// relations
		putCachedElement(location, newMart, CACHED_ELEMENTS_KEY_DATAMART);

		List<DataMart> datamarts = new ArrayList<DataMart>();
		datamarts.add(newMart);
		return datamarts;
	}

	/**
	 * Reloads all the datamarts of data source list in the outside.
	 * 
	 * @param datasources a data source list in the outside, the datasource should
	 *                    not be included in correct order, can not be
	 *                    <code>null</code>
	 * @return datamarts the data mart list of the data sources, if can not find a
	 *         datamart for a datasource, ignore the datamart, do not add it into
	 *         the returned list.
	 * @throws BirtException
	 */

	public List<DataMart> reloadDataMarts(List<DataMartDataSource> datasources) throws BirtException {
		// The caches and the node list are emptied before any mart is fetched again.
		clearAllCaches();
		if (externalMetaData != null) {
			externalMetaData.setDataMartNodes(null);
		}

		if (datasources != null && !datasources.isEmpty()) {
			List<DataMart> dataMarts = new ArrayList<DataMart>();
			for (DataMartDataSource datasource : datasources) {
				DataMart mart = null;
				try {
					mart = datasource.getDataMart(this);
				} catch (BirtException e) {
					// Failures are logged and the source is skipped. The result keeps input order
					// and may contain duplicates, unlike getAllDataMarts.
					Logger.getLogger(Module.class.getName()).log(Level.WARNING, e.getMessage());
				}

				if (mart == null) {
					continue;
				}
				dataMarts.add(mart);
			}

			return dataMarts;
		}

		return Collections.emptyList();
	}

	/**
	 * Returns the all datamarts of data sources in current design,traverse
	 * datasources slot once get.
	 * 
	 * @return datamarts datamart list
	 */
	public List<DataMart> getAllDataMarts() {
		// slot 2 holds the data sources
		List<DesignElement> dataSources = getSlot(DATA_SOURCE_SLOT).getContents();
		DesignElement ds = null;

		if (dataSources != null && !dataSources.isEmpty()) {
			List<DataMart> marts = new ArrayList<DataMart>();
			for (int i = 0; i < dataSources.size(); i++) {
				ds = dataSources.get(i);
				if (ds instanceof DataMartDataSource) {
					DataMartDataSource datamartDS = (DataMartDataSource) ds;
					DataMart mart = null;
					try {
						mart = datamartDS.getDataMart(this);
					} catch (BirtException e) {
						// can not find the dataMart, do nothing
					}

					// Several sources can share one mart, so duplicates are dropped using equals.
					if (mart != null && !marts.contains(mart)) {
						marts.add(mart);
					}
				}
			}

			return marts;
		}
		return Collections.emptyList();
	}

	/**
	 * @param fileName
	 * @return
	 */
	public boolean isDataMartInclude(String fileName) {
		if (StringUtil.isBlank(fileName)) {
			return false;
		}
		// A blank name, or one that cannot be turned into a URL, gives false.
		URL fileLocation = ModelUtil.getURLPresentation(fileName);
		if (fileLocation == null) {
			return false;
		}

		return getDataMartByLocation(fileLocation.toExternalForm(), Integer.MAX_VALUE) != null;
	}

	/**
	 * @param theLocation
	 * @param level
	 * @return
	 */
	private DataMart getDataMartByLocation(String theLocation, int level) {
		if (StringUtil.isBlank(theLocation)) {
			return null;
		}

		DataMart mart = getDataMartByLocation(theLocation);
		if (mart != null) {
			return mart;
		}

		List<Library> libs = getLibraries(level);
		if (libs != null && !libs.isEmpty()) {
			for (Library lib : libs) {
				mart = lib.getDataMartByLocation(theLocation);
				if (mart != null) {
					return mart;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * @param theLocation
	 * @return
	 */
	protected DataMart getDataMartByLocation(String theLocation) {
		if (StringUtil.isBlank(theLocation)) {
			return null;
		}

		List<DataMart> marts = getAllDataMarts();
		if (marts != null && !marts.isEmpty()) {
			String location = theLocation;
			for (DataMart mart : marts) {
				theLocation = location; // each data mart is compared with the whole location
				// The base part is compared case-sensitively and the extension case-insensitively.
				// For example, "file:/r/A.DATAMART" matches "file:/r/A.datamart" but not
				// "file:/r/a.datamart".
				int lastDotIndex = theLocation.lastIndexOf('.');
				String theLocationSuffix = ""; //$NON-NLS-1$
				String martLocationSuffix = ""; //$NON-NLS-1$
				if (lastDotIndex > -1) {
					theLocationSuffix = theLocation.substring(lastDotIndex + 1, theLocation.length());
					theLocation = theLocation.substring(0, lastDotIndex);
				}

				String martLocation = mart.getLocation();
				if (StringUtil.isBlank(martLocation)) {
					continue;
				} else {
					lastDotIndex = martLocation.lastIndexOf('.');
					if (lastDotIndex > -1) {
						martLocationSuffix = martLocation.substring(lastDotIndex + 1, martLocation.length());
						martLocation = martLocation.substring(0, lastDotIndex);
					}
				}

				if (theLocation.equals(martLocation) && theLocationSuffix.equalsIgnoreCase(martLocationSuffix)) {
					return mart;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Resets the cached object corresponding to <code>location</code> in the cache.
	 * It maybe a url element in the cache.
	 * 
	 * @param location the key of the cache
	 */
	protected void clearCachedElement(String location, String cachedElementKey) {
		if (location != null) {
			if (cachedElements == null) {
				return;
			}
			HashMap<String, DesignElement> cachedElement = cachedElements.get(cachedElementKey);
			if (cachedElement == null) {
				return;
			}
			cachedElement.remove(getCachedKey(location));
		}
	}

	/**
	 * Clear all the caches of the module.
	 * 
	 */

	public void clearAllCaches() {
		// Only the data mart rules are emptied. Their inner maps stay in place and are cleared
		// rather than replaced.
		if (cachedURLs != null) {
			HashMap<String, URL> cachedURL = cachedURLs.get(CACHED_URL_KEY_DATAMART);
			if (cachedURL != null) {
				cachedURL.clear();
			}
			cachedURL = cachedURLs.get(CACHED_URL_KEY_DATAMART_DESIGN);
			if (cachedURL != null) {
				cachedURL.clear();
			}
		}

		// Elements stored under other rules are not touched.
		if (cachedElements != null) {
			HashMap<String, DesignElement> datamartElements = cachedElements.get(CACHED_ELEMENTS_KEY_DATAMART);
			if (datamartElements != null) {
				datamartElements.clear();
			}
		}
	}

	/**
	 * Clear the cache of data mart associated with param dataSource
	 * 
	 * @param dataSource
	 */

	public void clearCache(DataMartDataSource dataSource) {
		if (dataSource == null) {
			return;
		}

		String accessType = dataSource.getStringProperty(this, "accessType"); //$NON-NLS-1$
		String cachedURLKey = CACHED_URL_KEY_DATAMART_DESIGN;
		if (!"transient".equalsIgnoreCase(accessType)) //$NON-NLS-1$
		{
			cachedURLKey = CACHED_URL_KEY_DATAMART;
		}

		DataMart dataMart = null;
		try {
			// Exceptions are ignored. Without a mart location nothing is cleared.
			dataMart = dataSource.getDataMart(this);
		} catch (BirtException e) {
			// do nothing.
		}

		String location = null;
		if (dataMart != null) {
			location = dataMart.getLocation();
		}

		// Here keys are removed entirely, so the next lookup resolves again through the locator.
		clearCache(location, cachedURLKey, true);
	}

	/**
	 * Clear cached elements and URLs that map into given location.
	 * 
	 * @param location     the location, may be URL string or file path
	 * @param cachedURLKey the rule of the URL cache
	 * @param removeKey    whether remove the key in cached map
	 */

	private void clearCache(String location, String cachedURLKey, boolean removeKey) {
		if (location == null) {
			return;
		}

		HashMap<String, URL> urls = cachedURLs == null ? null : cachedURLs.get(cachedURLKey);
		if (urls != null) {
			Iterator<Map.Entry<String, URL>> iter = urls.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry<String, URL> entry = iter.next();
				String key = entry.getKey();
				URL oldValue = entry.getValue();
				// A null value comes from an earlier clear that kept the key.
				if (oldValue == null) {
					// already removed, do nothing
					continue;
				}

				// Matching is by the resolved URL value, not by the key, so every url string that
				// resolved to this location is cleared. For example, "a.datamart" and
				// "./a.datamart" both resolving to "file:/r/a.datamart" are cleared together.
				if (location.equals(oldValue.toExternalForm())) {
					if (removeKey) {
						// key for no design file needs to remove
						iter.remove();
					} else {
						// just remove value
						urls.put(key, null);
					}
				}
			}
		}

		if (removeKey) {
			clearCachedElement(location, CACHED_ELEMENTS_KEY_DATAMART);
		} else {
			// Storing null keeps the key present. Later lookups of this location then report a
			// cache hit and return null instead of resolving again.
			putCachedElement(location, null, CACHED_ELEMENTS_KEY_DATAMART);
		}
	}

	/**
	 * @return
	 */
	public FlattenLibraryInfo getFlattenLibraryInfo() {
		if (externalMetaData == null) {
			return null;
		}
		return externalMetaData.getFlattenLibaryInfo();
	}

	/**
	 * Updates cache for drop action of data source.
	 * 
	 * @param source
	 */
	public void updateCacheForDrop(DataSource source) {
		if (!(source instanceof DataMartDataSource)) {
			return;
		}

		DataMartDataSource datamartSource = (DataMartDataSource) source;
		if (externalMetaData == null) {
			return;
		}

		externalMetaData.updateDataMartDataSourceForDrop(datamartSource);
	}

	/**
	 * Updates cache for rename action of data source.
	 * 
	 * @param source
	 * @param oldName
	 * @param newName
	 */
	public void updateCacheForRename(DataSource source, String oldName, String newName) {
		if (!(source instanceof DataMartDataSource)) {
			return;
		}

		DataMartDataSource datamartSource = (DataMartDataSource) source;

		if (externalMetaData == null) {
			return;
		}

		externalMetaData.updateDataMartDataSourceForRename(datamartSource, oldName, newName);
	}

	public List<DataMartDataSource> getDataMartDataSources() {
		// slot 2 holds the data sources
		List<DesignElement> contents = getSlot(DATA_SOURCE_SLOT).getContents();

		// Sources are returned in slot order, with an empty list when the slot has none.
		if (contents == null || contents.isEmpty()) {
			return Collections.emptyList();
		}

		List<DataMartDataSource> referredSources = new ArrayList<DataMartDataSource>();

		for (DesignElement content : contents) {
			if (content instanceof DataMartDataSource) {
				referredSources.add((DataMartDataSource) content);
			}
		}

		return referredSources;
	}

	public Object doClone(CopyPolicy policy) throws CloneNotSupportedException {
		Module module = ((ModuleImpl) super.doClone(policy)).getModule();
		
		// The clone's metadata comes from ExternalMetaData.copy. The cache fields stay as
		// super.doClone left them.
		module.externalMetaData = ExternalMetaData.copy(externalMetaData);
		
		return module;
	}

	/**
	 * @param sourceModule
	 */
	public void copyDataMartNodesFrom(Module sourceModule) {
		this.externalMetaData = ExternalMetaData.copy(sourceModule.externalMetaData);

		if (sourceModule.cachedURLs != null) {
			if (cachedURLs == null) {
				cachedURLs = new HashMap<String, HashMap<String, URL>>();
			}
			// putAll copies only the outer map. The inner per-rule maps become the same objects in
			// both modules, so clearing or adding entries in one module's caches shows in the
			// other's.
			cachedURLs.putAll(sourceModule.cachedURLs);
		}
		if (sourceModule.cachedElements != null) {
			if (cachedElements == null) {
				cachedElements = new HashMap<String, HashMap<String, DesignElement>>();
			}
			cachedElements.putAll(sourceModule.cachedElements);
		}
	}

	/**
	 * @return the externalMetaData
	 */
	public ExternalMetaData getExternalMetaData() {
		return externalMetaData;
	}

	/**
	 * Finds the linked data model element with the given name in this module.
	 * 
	 * @param name
	 * @return
	 */

	public final DesignElement findLinkedDataModel(String name) {
		return resolveNativeElement(name, Module.LINKED_DATA_MODEL_NAME_SPACE);
	}

}
