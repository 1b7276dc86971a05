package au.com.obbetix.datafactory;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.stubs.solr.SolrLauncher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests that need Solr: one Solr per test class in the folder "solr" of a temporary folder,
 * stopped after the class with the store clients; the system properties the tests set are cleared.
 */
public abstract class SolrTestBase {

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
		for (String key : new String[] { ApplicationPropertiesReader.SOLR_URL, "data.source.dir", "data.source.foa.dir", "data.source.foj.dir", "test.source.dir" }) {
			System.clearProperty(key);
		}
	}
}
