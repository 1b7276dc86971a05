package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.sender.SenderFactory;

import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.params.CursorMarkParams;

/**
 * Reads the matches of one query a page per call, for data too large to hold at once. The query's
 * clauses must all match (q.op=AND). Pages are read in id order with a cursor, so no match is
 * skipped or read twice. A page shorter than the rows asked for is the last one; after it every
 * call returns an empty list.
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
		return SenderFactory.getClient(url).getBinder().getBeans(clazz, getNextDocuments(rows, fields));
	}

	/**
	 * The documents of the next page, holding only the given fields (null: all).
	 */
	SolrDocumentList getNextDocuments(int rows, String[] fields) throws Exception {
		if (finished) {
			return new SolrDocumentList();
		}
		SolrQuery solrQuery = new SolrQuery(query);
		solrQuery.set("q.op", "AND");
		solrQuery.setRows(rows);
		solrQuery.setSort("id", SolrQuery.ORDER.asc);
		solrQuery.set(CursorMarkParams.CURSOR_MARK_PARAM, cursorMark);
		if (fields != null) {
			solrQuery.setFields(fields);
		}
		QueryResponse response = SenderFactory.getClient(url).query(solrQuery);
		String nextCursorMark = response.getNextCursorMark();
		finished = response.getResults().size() < rows || nextCursorMark.equals(cursorMark);
		cursorMark = nextCursorMark;
		return response.getResults();
	}
}
