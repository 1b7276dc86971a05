package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.apache.solr.common.SolrDocument;
import org.junit.Test;

/**
 * P-SMART: SmartstorePoster posts the lexicon lines of the shipped lx-config.xml to the smartstore,
 * with the description also in the field of its language, and local VINs with the territory code that
 * territory-codes.txt (a resource of the 001 jar here) maps their country to.
 */
public class SmartstorePosterTest extends SolrJobsTestBase {

	@Test
	public void lexiconLinesGoToTheSmartstoreWithTheirLanguageField() throws Exception {
		File data = new File(tempDir.getRoot(), "data");
		write(data, "lx/HAVS/lexicon.txt", "AETP LEX1 en Front bumper", "AETP LEX2 th 0E2A0E27");
		write(data, "localvin/th.csv", "\"MNBXXXXXXXXX00003\",\"ab-12 cd\",\"f8abc123\",\"UZ1A\",\"20130517\"");
		System.setProperty("data.source.dir", data.getPath());

		SmartstorePoster.main(new String[0]);
		SmartstorePoster.main(new String[] { " lx-config.xml " });
		SmartstorePoster.main(new String[] { "localvin-config.xml" });

		SolrDocument english = one("meta_documenttype:LX LexiconCode:LEX1");
		assertEquals("Front bumper", english.getFirstValue("DescriptionEn"));
		assertNull(english.getFirstValue("DescriptionTh"));
		assertEquals("\u0E2A\u0E27", one("LexiconCode:LEX2").getFirstValue("DescriptionTh"));
		assertEquals(0, find("infostore-FAP", "meta_documenttype:LX").size());
		assertEquals("WSPAY0", one("meta_documenttype:LOCALVIN").getFirstValue("TerritoryCode"));
	}
}
