package au.com.obbetix.fap.datafactory.dataimport;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.helper.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The VIN import jobs, each run with its shipped config and the FOA factory as InfostorePoster runs
 * them, on source files under data.source.dir.
 */
public class VinImportJobsTest extends SolrTestBase {

	private static File data;

	@BeforeClass
	public static void setSourceFolders() throws Exception {
		data = tempDir.newFolder("data");
		System.setProperty("data.source.dir", data.getPath());
	}

	private static void write(String path, String... lines) throws Exception {
		File file = new File(data, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/**
	 * Posts the config and gives the stored records of the document type by id.
	 */
	private static Map<String, SolrDocument> post(String config, String documentType, int records) throws Exception {
		StatusMonitor statusMonitor = new StatusMonitor(null);
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		poster.post(new String[] { config }, RepositoryType.INFOSTORE, new FoaObjectFactory(), statusMonitor);
		poster.complete();
		SourceProcessMonitor monitor = statusMonitor.getProcessMonitors().get(0).getSourceMonitors().get(0);
		assertEquals(Status.COMPLETED, monitor.getStatus());
		assertEquals(records, monitor.getRecordCount());
		Map<String, SolrDocument> docs = new HashMap<String, SolrDocument>();
		String url = ApplicationPropertiesReader.getStoreUrl("infostore-FAP");
		for (SolrDocument doc : SenderFactory.getClient(url).query(new SolrQuery("meta_documenttype:" + documentType).setRows(50)).getResults()) {
			docs.put((String) doc.get("id"), doc);
		}
		assertEquals(records, docs.size());
		return docs;
	}

	private static String line(String vin, String buildDate, String territory) {
		return vin + buildDate + "2005AKB1 CV1S14BT1W1 F3 73  EL " + territory + "PNT01IC001FAB01PVLAK0X";
	}

	private static void catalogue(String store, String code, String start, String end) throws Exception {
		CatalogListSmartRecord record = new CatalogListSmartRecord();
		record.setCatalogueCode(code);
		record.setVehicleLine("VLAK0");
		record.setCatStartDate(start);
		record.setCatEndDate(end);
		SolrInputDocument document = SenderFactory.toDocument(record);
		document.setField("meta_documenttype", record.getMetaDocumenttype());
		document.setField("id", "CL" + code);
		String url = ApplicationPropertiesReader.getStoreUrl(store);
		SenderFactory.send(url, document);
		SenderFactory.commit(url);
	}

	/**
	 * The territory source maps through territory-codes.txt, a line without one takes its folder's
	 * territory, and a line shorter than a VIN is skipped.
	 */
	@Test
	public void vinList() throws Exception {
		write("vinlist/thailand/vins.txt", "MNBXXXXXXXXX00001123456NZ ABC-123", "MNBXXXXXXXXX00002,", "MNBXXXXXXX");
		Map<String, SolrDocument> docs = post("vinlist-config.xml", "VINLIST", 2);
		SolrDocument doc = docs.get("VINLISTFAPMNBXXXXXXXXX00001WAPAC0");
		assertEquals("NZ 123456 ABC123 10000XXXXXXXXXBNM", doc.get("TerritorySrc") + " " + doc.get("SidoNum") + " " + doc.get("Rego") + " " + doc.get("VinReverse"));
		assertEquals("TH", docs.get("VINLISTFAPMNBXXXXXXXXX00002WSPAY0").get("TerritorySrc"));
	}

	/**
	 * Local lines are of the configured market AU, a global line of the market of its counts; the
	 * header is skipped and a line without a global code rejected.
	 */
	@Test
	public void vinCat() throws Exception {
		write("vincat/vincat.txt", "VIN\tLCL_CAT_CODE\tGLOBAL", "6FPAAAAAAAAA00001\tUR\tG1", "6FPAAAAAAAAA00002,UT", "6FPAAAAAAAAA00003,UV,G3,0,2");
		Map<String, SolrDocument> docs = post("vincat-config.xml", "VINCAT", 2);
		SolrDocument doc = docs.get("VINCATFAPWAPAB06FPAAAAAAAAA00001");
		assertEquals("UR G1 FAP", doc.get("PcvCatalogueCode") + " " + doc.get("PcvGlobalCode") + " " + doc.get("meta_sourceregion"));
		assertEquals("UV", docs.get("VINCATFAPWAPAC06FPAAAAAAAAA00003").get("PcvCatalogueCode"));
	}

	/**
	 * The configured country maps through territory-codes.txt; a build month in column 8 replaces the
	 * build date, the columns after it are AVS codes; the header is skipped.
	 */
	@Test
	public void localVin() throws Exception {
		write("localvin/local.csv", "\"Body No\",\"Rego\",\"Engine No\"",
				"\"MNBXXXXXXXXX00003\",\"ab-12 cd\",\"f8abc123\",\"UZ1A\",\"20130517\",\"20130517\",\"20130601\",\"201306\",\"AB\",\"CD\"",
				"\"SG5W-100001\",\"\",\"wl123\",\"UZ2B\",\"2012xx\"");
		Map<String, SolrDocument> docs = post("localvin-config.xml", "LOCALVIN", 2);
		SolrDocument doc = docs.get("LOCALVINFAPTHF8ABC123ab12cd");
		assertEquals("WSPAY0 MNBXXXXXXXXX00003 201306 =AB=CD", doc.get("TerritoryCode") + " " + doc.get("Vin") + " " + doc.get("BuildDate") + " " + doc.get("AvsStream"));
		doc = docs.get("LOCALVINFAPTHWL123SG5W-100001");
		assertEquals("WSPAY0 SG5W-100001 null null", doc.get("TerritoryCode") + " " + doc.get("Body") + " " + doc.get("Vin") + " " + doc.get("BuildDate"));
	}

	/**
	 * With the catalogue lists stored first, the catalogue of each VIN's vehicle line is found by its
	 * build date in the list of its territory's franchise; a build date that is no date finds none.
	 */
	@Test
	public void pfc() throws Exception {
		catalogue("smartstore-FAP", "AB", "01/01/2000", "31/12/2005");
		catalogue("smartstore-FAP", "AC", "01/01/2006", "");
		catalogue("smartstore-FOA", "FX", "13857", "0"); // MS-DOS date 1 Jan 2007
		write("pfc/Support/pfc-territories.txt", "FAP,WAPAB", "FOA,GB0120");
		// The first line has the two-character emission code 1E.
		write("pfc/pfc.txt", line("WF0AXXGCDA5A00001", "20030615", "WAPAB").replace("  EL ", " 1EL "), line("WF0AXXGCDA5A00002", "20070101", "GB 12"),
				line("WF0AXXGCDA5A00003", "20050231", "WAPAB"));
		Map<String, SolrDocument> docs = post("pfc-config.xml", "PFC", 3);
		assertEquals(Arrays.asList("WAPAB,AB", "GB012,FX"), Files.readAllLines(new File(data, "pfc/Support/pfc-catcodes.txt").toPath()));
		assertEquals("EM1E0", docs.values().stream().filter(d -> "WF0AXXGCDA5A00001".equals(d.get("Vin"))).findFirst().get().get("Emission"));
		SolrDocument doc = docs.values().stream().filter(d -> "WF0AXXGCDA5A00002".equals(d.get("Vin"))).findFirst().get();
		assertEquals("20070101 VLAK0 BSB10 EN4BX DR0F0 307300 EM0E0 AC0L5 GB0120 PNT010 P VLAK0 EUR",
				doc.get("BuildDate") + " " + doc.get("VehicleLine") + " " + doc.get("BodyStyle") + " " + doc.get("Engine") + " " + doc.get("Drive") + " "
						+ doc.get("AxleRatio") + " " + doc.get("Emission") + " " + doc.get("AirConditioning") + " " + doc.get("Territory") + " " + doc.get("Paint")
						+ " " + doc.get("ProductType") + " " + doc.get("AvsVehicleLine") + " " + doc.get("meta_sourceregion"));
	}
}
