package au.com.obbetix.datafactory.smart.builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every document matching a query from one store and binds them to beans, a page at a time
 * through a {@link SolrJSegmentedStorageRetrieval}.
 */
public class SolrJStorageRetrieval<T> {

	static final int ROWS = 1000;

	protected final String url;

	public SolrJStorageRetrieval(String url) {
		this.url = url;
	}

	public List<T> getBeans(String query, Class<T> clazz) throws Exception {
		return getBeans(query, clazz, null);
	}

	/**
	 * @param fields the fields to fetch; null fetches all
	 */
	public List<T> getBeans(String query, Class<T> clazz, String[] fields) throws Exception {
		SolrJSegmentedStorageRetrieval<T> pages = new SolrJSegmentedStorageRetrieval<T>(url, query);
		List<T> beans = new ArrayList<T>();
		List<T> page;
		while (!(page = pages.getNextSegmentSelectedFields(clazz, ROWS, fields)).isEmpty()) {
			beans.addAll(page);
		}
		return beans;
	}
}
