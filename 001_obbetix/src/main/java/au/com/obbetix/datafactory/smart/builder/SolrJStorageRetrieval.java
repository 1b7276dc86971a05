package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.sender.SenderFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.params.CursorMarkParams;

/**
 * Reads every document matching a query from one store and binds them to beans. The query's
 * clauses must all match (q.op=AND). Pages are read in id order with a cursor, so no match is
 * skipped or read twice.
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
		List<T> beans = new ArrayList<T>();
		String cursorMark = CursorMarkParams.CURSOR_MARK_START;
		while (true) {
			QueryResponse response = query(url, query, fields, ROWS, cursorMark);
			beans.addAll(response.getBeans(clazz));
			String nextCursorMark = response.getNextCursorMark();
			if (response.getResults().size() < ROWS || nextCursorMark.equals(cursorMark)) {
				return beans;
			}
			cursorMark = nextCursorMark;
		}
	}

	/**
	 * One page of the matches, starting at the cursor mark.
	 */
	static QueryResponse query(String url, String query, String[] fields, int rows, String cursorMark) throws Exception {
		SolrQuery solrQuery = new SolrQuery(query);
		solrQuery.set("q.op", "AND");
		solrQuery.setRows(rows);
		solrQuery.setSort("id", SolrQuery.ORDER.asc);
		solrQuery.set(CursorMarkParams.CURSOR_MARK_PARAM, cursorMark);
		if (fields != null) {
			solrQuery.setFields(fields);
		}
		return SenderFactory.getClient(url).query(solrQuery);
	}
}
