package au.com.obbetix.datafactory.smart.builder;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.params.CursorMarkParams;

/**
 * Reads the matches of one query a page per call, for data too large to hold at once. A page
 * shorter than the rows asked for is the last one; after it every call returns an empty list.
 */
public class SolrJSegmentedStorageRetrieval<T> {

	private final String url;

	private final String query;

	private String cursorMark = CursorMarkParams.CURSOR_MARK_START;

	private boolean finished;

	public SolrJSegmentedStorageRetrieval(String url, String query) {
		this.url = url;
		this.query = query;
	}

	public List<T> getNextSegment(Class<T> clazz, int rows) throws Exception {
		return getNextSegmentSelectedFields(clazz, rows, null);
	}

	/**
	 * The next page, holding only the given fields (null: all).
	 */
	public List<T> getNextSegmentSelectedFields(Class<T> clazz, int rows, String[] fields) throws Exception {
		if (finished) {
			return new ArrayList<T>();
		}
		QueryResponse response = SolrJStorageRetrieval.query(url, query, fields, rows, cursorMark);
		String nextCursorMark = response.getNextCursorMark();
		finished = response.getResults().size() < rows || nextCursorMark.equals(cursorMark);
		cursorMark = nextCursorMark;
		return response.getBeans(clazz);
	}
}
