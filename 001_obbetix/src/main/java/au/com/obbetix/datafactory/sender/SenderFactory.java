package au.com.obbetix.datafactory.sender;

import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrInputDocument;

/**
 * Keeps one sender per destination store URL. Documents are posted to the store in batches
 * through SolrJ; commit sends what is pending and commits it.
 */
public class SenderFactory {

	private static final Logger logger = Logger.getLogger(SenderFactory.class);

	private static final int BATCH_SIZE = 500;

	private static final DocumentObjectBinder binder = new DocumentObjectBinder();

	private static final Map<String, SolrClient> clients = new HashMap<String, SolrClient>();

	private static final Map<String, List<SolrInputDocument>> pending = new HashMap<String, List<SolrInputDocument>>();

	/**
	 * The client of a store URL, shared by senders and retrievals.
	 */
	public static synchronized SolrClient getClient(String url) {
		SolrClient client = clients.get(url);
		if (client == null) {
			client = new Http2SolrClient.Builder(url).build();
			clients.put(url, client);
		}
		return client;
	}

	/**
	 * Turns a SolrJ bean into a document through its @Field bindings.
	 */
	public static SolrInputDocument toDocument(Object bean) {
		return binder.toSolrInputDocument(bean);
	}

	/**
	 * Queues one document for the store and posts the queue when it is full.
	 */
	public static synchronized void send(String url, SolrInputDocument document) throws Exception {
		List<SolrInputDocument> documents = pending.get(url);
		if (documents == null) {
			documents = new ArrayList<SolrInputDocument>();
			pending.put(url, documents);
		}
		documents.add(document);
		if (documents.size() >= BATCH_SIZE) {
			flush(url);
		}
	}

	private static synchronized void flush(String url) throws Exception {
		List<SolrInputDocument> documents = pending.remove(url);
		if (documents != null && !documents.isEmpty()) {
			getClient(url).add(documents);
		}
	}

	/**
	 * Posts what is pending for the store and commits it.
	 */
	public static synchronized void commit(String url) throws Exception {
		flush(url);
		getClient(url).commit();
	}

	/**
	 * Deletes the documents that match every clause of the query, and commits.
	 */
	public static synchronized void deleteByQuery(String url, String query) throws Exception {
		flush(url);
		getClient(url).deleteByQuery("{!lucene q.op=AND}" + query);
		getClient(url).commit();
	}

	/**
	 * Optimizes each store, then lets the listener finish the run.
	 */
	public static void optimize(Set<String> urls, OptimizationCompleteListener listener) throws Exception {
		for (String url : urls) {
			commit(url);
			getClient(url).optimize();
			logger.info("Optimized " + url);
		}
		listener.optimizationComplete();
	}

	/**
	 * Sends and commits everything pending in every store, optimizes them when asked, and closes
	 * the clients.
	 */
	public static synchronized void finishAll(boolean optimize) throws Exception {
		for (String url : new ArrayList<String>(pending.keySet())) {
			commit(url);
		}
		for (Map.Entry<String, SolrClient> entry : clients.entrySet()) {
			if (optimize) {
				entry.getValue().optimize();
			}
			entry.getValue().close();
		}
		clients.clear();
	}
}
