package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.stubs.solr.SolrLauncher;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocumentList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * P-SMART: SmartstorePoster posts the lexicon lines of the shipped lx-config.xml to the smartstore,
 * with the description also in the field of its language.
 */
public class SmartstorePosterTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void startSolr() throws Exception {
		System.setProperty(ApplicationPropertiesReader.SOLR_URL, SolrLauncher.start(0, dir.newFolder("solr")));
	}

	@AfterClass
	public static void stopSolr() throws Exception {
		SenderFactory.finishAll(false);
		SolrLauncher.stop();
		System.clearProperty(ApplicationPropertiesReader.SOLR_URL);
		System.clearProperty("data.source.dir");
	}

	private static SolrDocumentList find(String store, String query) throws Exception {
		return SenderFactory.getClient(ApplicationPropertiesReader.getStoreUrl(store)).query(new SolrQuery(query)).getResults();
	}

	@Test
	public void lexiconLinesGoToTheSmartstoreWithTheirLanguageField() throws Exception {
		File source = new File(dir.getRoot(), "data/lx/HAVS/lexicon.txt");
		source.getParentFile().mkdirs();
		Files.write(source.toPath(), Arrays.asList("AETP LEX1 en Front bumper", "AETP LEX2 th 0E2A0E27"));
		System.setProperty("data.source.dir", new File(dir.getRoot(), "data").getPath());

		SmartstorePoster.main(new String[0]);
		SmartstorePoster.main(new String[] { " lx-config.xml " });

		SolrDocumentList english = find("smartstore-FAP", "meta_documenttype:LX LexiconCode:LEX1");
		assertEquals(1, english.getNumFound());
		assertEquals("Front bumper", english.get(0).getFirstValue("DescriptionEn"));
		assertNull(english.get(0).getFirstValue("DescriptionTh"));
		assertEquals("\u0E2A\u0E27", find("smartstore-FAP", "LexiconCode:LEX2").get(0).getFirstValue("DescriptionTh"));
		assertEquals(0, find("infostore-FAP", "meta_documenttype:LX").getNumFound());
	}
}
