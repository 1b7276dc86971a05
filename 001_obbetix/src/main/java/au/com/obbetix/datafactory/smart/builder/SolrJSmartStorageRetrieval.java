package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * The retrieval the builders use on smart documents and on infostore records alike.
 */
public class SolrJSmartStorageRetrieval<T> extends SolrJStorageRetrieval<T> {

	public SolrJSmartStorageRetrieval(String url) {
		super(url);
	}

	/**
	 * Every document matching the query, bound to the class.
	 */
	public List<T> getBeansByQuery(Class<T> clazz, String query) throws Exception {
		return getBeans(query, clazz);
	}
}
