package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.stubs.solr.SolrLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the job tests: one Solr per test class in a temporary folder, stopped after the class with the
 * system properties the tests set; imports through DataPoster and reads the stores.
 */
public abstract class SolrJobsTestBase {

	@ClassRule
	public static TemporaryFolder tempDir = new TemporaryFolder();

	@BeforeClass
	public static void startSolr() throws Exception {
		System.setProperty(ApplicationPropertiesReader.SOLR_URL, SolrLauncher.start(0, tempDir.newFolder("solr")));
	}

	@AfterClass
	public static void stopSolr() throws Exception {
		SenderFactory.finishAll(false);
		SolrLauncher.stop();
		for (String key : new String[] { ApplicationPropertiesReader.SOLR_URL, "data.source.dir", "data.source.foa.dir", "data.source.foj.dir" }) {
			System.clearProperty(key);
		}
	}

	/**
	 * Writes the lines one char per byte (as the catalogue and lexicon readers read them), each ended by a newline.
	 */
	static File write(File dir, String path, String... lines) throws Exception {
		return write(dir, path, (String.join("\n", lines) + "\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	static File write(File dir, String path, byte[] data) throws Exception {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	/**
	 * Posts the configs with the factory as the posters do; asserts that every source completed.
	 */
	static void post(RepositoryType repositoryType, IBuildersFactory factory, String... configs) throws Exception {
		StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(factory));
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		poster.post(configs, repositoryType, factory, statusMonitor);
		poster.complete();
		for (SourceProcessMonitor monitor : statusMonitor.getProcessMonitors().get(0).getSourceMonitors()) {
			assertEquals(monitor.getSourceName(), Status.COMPLETED, monitor.getStatus());
		}
	}

	/**
	 * The documents of the store matching every clause of the query, by id.
	 */
	static Map<String, SolrDocument> find(String store, String query) throws Exception {
		SolrQuery solrQuery = new SolrQuery(query).setRows(1000);
		solrQuery.set("q.op", "AND");
		Map<String, SolrDocument> byId = new HashMap<String, SolrDocument>();
		for (SolrDocument document : SenderFactory.getClient(ApplicationPropertiesReader.getStoreUrl(store)).query(solrQuery).getResults()) {
			byId.put((String) document.getFirstValue("id"), document);
		}
		return byId;
	}

	/**
	 * The smartstore-FAP documents matching every clause of the query, by id.
	 */
	static Map<String, SolrDocument> find(String query) throws Exception {
		return find("smartstore-FAP", query);
	}

	/**
	 * The one smartstore-FAP document matching the query.
	 */
	static SolrDocument one(String query) throws Exception {
		return one("smartstore-FAP", query);
	}

	/**
	 * The one document of the store matching the query.
	 */
	static SolrDocument one(String store, String query) throws Exception {
		Map<String, SolrDocument> documents = find(store, query);
		assertEquals(query + " " + documents.keySet(), 1, documents.size());
		return documents.values().iterator().next();
	}
}
