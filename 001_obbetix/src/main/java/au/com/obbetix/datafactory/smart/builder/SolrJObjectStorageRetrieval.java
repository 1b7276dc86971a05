package au.com.obbetix.datafactory.smart.builder;

import java.util.List;

/**
 * Reads only the given fields of every match into light records whose strings are pooled.
 */
public class SolrJObjectStorageRetrieval<T> extends SolrJStorageRetrieval<T> {

	public SolrJObjectStorageRetrieval(String url) {
		super(url);
	}

	/**
	 * The records in fetch order, duplicates kept, each passed through the pool.
	 */
	public List<T> getObjects(String query, Class<T> clazz, IStringPoolContainer<T> pool, String[] fields) throws Exception {
		List<T> objects = getBeans(query, clazz, fields);
		for (T object : objects) {
			pool.internStrings(object);
		}
		return objects;
	}
}
