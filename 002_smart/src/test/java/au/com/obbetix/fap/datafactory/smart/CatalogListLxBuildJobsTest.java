package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.DefaultFordObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.util.PfcVinUtility;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * S-CL and S-LX run through BuildRunner.runBuild on records imported with the shipped configs:
 * catalogues, FAPC catalogue lists, lexicons, VFC and VTT into infostore-FAP (FoaObjectFactory, as
 * InfostorePoster), rectangles into smartstore-FAP (DefaultFordObjectFactory, as SmartstorePoster).
 * The FOA and FOJ builds read the stores of their franchise, so the test copies the records there
 * (FOJ gets a catalogue list of its own layout). Each build runs twice: the rebuild must replace
 * its documents, not add to them.
 */
public class CatalogListLxBuildJobsTest extends SolrJobsTestBase {

	@BeforeClass
	public static void importSources() throws Exception {
		File fap = tempDir.newFolder("fap");
		File foj = tempDir.newFolder("foj");

		// FOJ catalogue list: dates at short model strings 0 and 1.
		write(foj, "fapc/catlist.dat", fapc(record(416, 1, "VLAK1", "", "01042012", "31032016")));
		System.setProperty("data.source.dir", foj.getPath());
		post(RepositoryType.INFOSTORE, new FoaObjectFactory(), "fapc-config.xml");
		copy("meta_sourcetype:FAPC", "infostore-FAP", "infostore-FOJ");
		SenderFactory.deleteByQuery(ApplicationPropertiesReader.getStoreUrl("infostore-FAP"), "meta_sourcetype:FAPC");

		// GCAT catalogue AG7 (BODY, two catalogue AVS of VLAK0) and CATMAN catalogue BK (BODY).
		write(fap, "catalogue/G7.txt", "27 G7 S LEX100 A", "30 101 S A LEX101", "60 VLAK0 DB01011999 DE09052005",
				"60 VLAK0 DB01012003 DE31122008");
		write(fap, "catalogue/BK.txt", "10 BK LEX200 PUB1", "VLAK1 DB01012005", "30 A LEX201");
		// Catalogue list: BK (number 416), AG7 (GCAT data type 3, number 1879 = "01G7") and ZZ,
		// which has no catalogue and is left out.
		byte[] bk = record(416, 1, "VLAK1", "", "AU", "", "01012005", "");
		byte[] g7 = record(1879, 3, "VLAK0", "PX2 PX3", "MA", "", "01011999", "31122008");
		write(fap, "fapc/catlist.dat", fapc(bk, g7, record(1295, 1, "VLAK2", "", "AU")));
		write(fap, "rct/rects_fap.txt", "BK,GI0002,C,1,2,3,4,10", "BK,GI0010,C,1,2,3,4,11", "BK,A01005,C,1,2,3,4,12");
		write(fap, "lx/HAVS/lex.txt", "AETP AVS1 en Sunroof", "AESP AVS1 en Sunroof", "AESP AVS2 en Towbar", "AETP TR90 en Territory",
				"AETP WAPAB0 en Asia");
		write(fap, "lx/AVSGROUP/groups.txt", "VLAK3 VLAK0 VLAK1");
		write(fap, "vfc/vfc.txt", "G\tAB\t\t123\tx\tT\tAVS1\tTR1", "C\tXY\tCM9\t\tx\tS\tAVS1", "C\tXY\tCM8\t\tx\tS\tAVS2");
		write(fap, "vtt/vtt.txt", "TR9,CAT9", "WAPAB,CAT5");
		System.setProperty("data.source.dir", fap.getPath());
		post(RepositoryType.INFOSTORE, new FoaObjectFactory(), "catalogue-config.xml", "fapc-config.xml", "lx-config.xml", "vfc-config.xml",
				"vtt-config.xml");
		post(RepositoryType.SMARTSTORE, new DefaultFordObjectFactory(), "rct-config.xml");
		// a lexicon with vehicle lines: the group VLAK3 and VLAK9, which has no group
		SenderFactory.send(ApplicationPropertiesReader.getStoreUrl("infostore-FAP"), new SolrInputDocument("id", "LXVL", "meta_documenttype", "LX",
				"DictionaryGroup", "VL", "LexiconCode", "VL1", "VehicleLines", "VLAK3 VLAK9"));
		SenderFactory.commit(ApplicationPropertiesReader.getStoreUrl("infostore-FAP"));

		copy("-meta_sourcetype:FAPC", "infostore-FAP", "infostore-FOJ");
		copy("*:*", "infostore-FAP", "infostore-FOA");
		copy("meta_documenttype:RCT", "smartstore-FAP", "smartstore-FOA");
	}

	private static byte[] fapc(byte[]... records) {
		ByteBuffer data = ByteBuffer.allocate(records.length * 1146);
		for (byte[] record : records) {
			data.put(record);
		}
		return data.array();
	}

	/**
	 * A 1146-byte catalogue-list record: model string 0 (vehicle line) and 2, the short model
	 * strings from 0 on (19: "7"); published 2011 to 2015, menu category 3, franchise 1, final, 30
	 * models.
	 */
	private static byte[] record(int number, int dataType, String vehicleLine, String models, String... shortModels) {
		ByteBuffer data = ByteBuffer.allocate(1146);
		put(data, 0, "Catalogue " + number);
		data.putShort(100, (short) number);
		put(data, 102, "Menu " + number);
		put(data, 202, vehicleLine);
		put(data, 202 + 2 * 22, models);
		for (int i = 0; i < shortModels.length; i++) {
			put(data, 664 + 10 * i, shortModels[i]);
		}
		put(data, 664 + 19 * 10, "7");
		put(data, 874, "RANGER");
		put(data, 874 + 2 * 12, "EVEREST");
		// MS-DOS dates 1 Jan 2011 and 31 Dec 2015
		data.putShort(982, (short) 15905);
		data.putShort(1024, (short) 18335);
		short[] shorts = { 3, 1, (short) dataType, 1, 30 };
		for (int i = 0; i < shorts.length; i++) {
			data.putShort(1066 + 2 * i, shorts[i]);
		}
		return data.array();
	}

	private static void put(ByteBuffer buffer, int offset, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < bytes.length; i++) {
			buffer.put(offset + i, bytes[i]);
		}
	}

	/**
	 * Copies the documents of the query, as stored, into another store.
	 */
	private static void copy(String query, String from, String to) throws Exception {
		String url = ApplicationPropertiesReader.getStoreUrl(to);
		for (SolrDocument document : find(from, query).values()) {
			SolrInputDocument copy = new SolrInputDocument();
			for (String name : document.getFieldNames()) {
				if (!name.equals("_version_")) {
					copy.setField(name, document.getFieldValues(name));
				}
			}
			SenderFactory.send(url, copy);
		}
		SenderFactory.commit(url);
	}

	/**
	 * Runs the config twice through BuildRunner with the factory; returns the source monitor of the
	 * second run.
	 */
	private static SourceProcessMonitor build(IBuildersFactory factory, String config) throws Exception {
		SourceProcessMonitor monitor = null;
		for (int i = 0; i < 2; i++) {
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
			new BuildRunner().runBuild(new String[] { config }, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE,
					Collections.<IBuildersFactory> singletonList(factory));
			monitor = statusMonitor.getProcessMonitors().get(0).getSourceMonitors().get(0);
		}
		return monitor;
	}

	private static List<Object> values(SolrDocument document, String... fields) {
		List<Object> values = new ArrayList<Object>();
		for (String field : fields) {
			values.add(document.getFirstValue(field));
		}
		return values;
	}

	/**
	 * FAP: a CL document per catalogue-list record whose catalogue was imported (ZZ is reported and
	 * left out), with the catalogue AVS of body catalogues; PFC finds its catalogue through them. FOA:
	 * publication dates and the highest GI rectangle. FOJ: market JP and the dates of its layout.
	 */
	@Test
	public void catalogListBuild() throws Exception {
		SourceProcessMonitor monitor = build(new FapObjectFactory(), "cataloglist-config.xml");
		assertEquals(Status.COMPLETED, monitor.getStatus());
		assertEquals("Source data not found for Catalogue(s):ZZ Hence they are ignored.", monitor.getMessage());
		Map<String, SolrDocument> cl = find("meta_documenttype:CL");
		assertEquals(cl.keySet().toString(), 2, cl.size());
		SolrDocument bk = cl.get("CLBKAU");
		String[] fields = { "CatalogueCode", "VehicleLine", "SourceType", "catMarket", "catStartDate", "catEndDate", "ViSort", "catModelStrs",
				"catSearchableModels", "catName", "catMenuStr", "AvsCatalogue" };
		assertEquals(Arrays.asList("BK", "VLAK1", "CATMAN", "AU", "01/01/2005", "", "7", "BK", "RANGER EVEREST", "Catalogue 416", "Menu 416",
				"VLAK1 DB01012005"), values(bk, fields));
		assertEquals(Arrays.asList(416, 3, 1, 1, 1, 21), values(bk, "catNumber", "MenuCategory", "catFranchise", "catDataType", "catIsFinal", "catNoModels"));
		SolrDocument g7 = cl.get("CLAG7MA");
		assertEquals(Arrays.asList("AG7", "VLAK0", "GCAT", "MY", "01/01/1999", "31/12/2008", "PX2 PX3"),
				values(g7, "CatalogueCode", "VehicleLine", "SourceType", "catMarket", "catStartDate", "catEndDate", "catModelStrs"));
		// lowest begin and highest end date of the vehicle line's catalogue AVS
		assertEquals(Arrays.asList("VLAK0", "DB01011999", "DE31122008"), Arrays.asList(((String) g7.getFirstValue("AvsCatalogue")).split(" +")));
		assertEquals("FAPC|catlist|", ((String) find("id:VERSIONCL").get("VERSIONCL").getFirstValue("VersionDescriptors")).substring(0, 13));
		PfcVinUtility vin = PfcVinUtility.getInstance();
		vin.catMap = PfcVinUtility.createVehicleLineToCatListMap(BuilderRetrievalUtils.retrieveCatList(new FapObjectFactory()), null);
		assertEquals("AG7", vin.getCatCode("VLAK0", "20081231", "FAP"));
		assertEquals("", vin.getCatCode("VLAK1", "20041231", "FAP"));
		vin.catMap = null;

		assertEquals(Status.COMPLETED, build(new FoaObjectFactory(), "cataloglist-config.xml").getStatus());
		cl = find("smartstore-FOA", "meta_documenttype:CL");
		assertEquals(cl.keySet().toString(), 2, cl.size());
		assertEquals(Arrays.asList("15905", "18335", "GI0010", "VLAK1 DB01012005"),
				values(cl.get("CLBKAU"), "catStartDate", "catEndDate", "CrossReferenceIllustrationCode", "AvsCatalogue"));
		assertEquals(Arrays.asList("15905", "", null), values(cl.get("CLAG7MA"), "catStartDate", "CrossReferenceIllustrationCode", "AvsCatalogue"));

		assertEquals(Status.COMPLETED, build(new FojObjectFactory(), "cataloglist-config.xml").getStatus());
		cl = find("smartstore-FOJ", "meta_documenttype:CL");
		assertEquals(cl.keySet().toString(), 1, cl.size());
		assertEquals(Arrays.asList("BK", "JP", "01/04/2012", "31/03/2016", "VLAK1 DB01012005"),
				values(cl.get("CLBKJP"), "CatalogueCode", "catMarket", "catStartDate", "catEndDate", "AvsCatalogue"));
	}

	/**
	 * An LX document per lexicon (BuildRunner's default config), with the catalogues of its AVS code
	 * from VFC and VTT; an AESP lexicon whose AETP twin exists gets none. FOA takes only the WAPAB0 and
	 * WAPAC0 territories of VTT. A group vehicle line gets its vehicle lines.
	 */
	@Test
	public void lexiconBuild() throws Exception {
		BuildRunner.main(new String[0]);
		assertEquals(Status.COMPLETED, build(new FapObjectFactory(), "lxsmart-config.xml").getStatus());
		Map<String, SolrDocument> lx = find("meta_documenttype:LX");
		assertEquals(find("infostore-FAP", "meta_documenttype:LX").keySet(), lx.keySet());
		assertEquals("CM9 AB123", one("meta_documenttype:LX DictionaryCode:AETP LexiconCode:AVS1").getFirstValue("CatalogueCodes"));
		assertNull(one("meta_documenttype:LX DictionaryCode:AESP LexiconCode:AVS1").getFirstValue("CatalogueCodes"));
		assertEquals("CM8", one("meta_documenttype:LX DictionaryCode:AESP LexiconCode:AVS2").getFirstValue("CatalogueCodes"));
		assertEquals("CAT9", one("meta_documenttype:LX LexiconCode:TR90").getFirstValue("CatalogueCodes"));
		assertEquals("Sunroof", one("meta_documenttype:LX DictionaryCode:AETP LexiconCode:AVS1").getFirstValue("Description"));
		assertEquals("VLAK3 VLAK0 VLAK1 VLAK9", one("meta_documenttype:LX LexiconCode:VL1").getFirstValue("VehicleLines"));
		assertTrue(find("id:VERSIONLX").get("VERSIONLX").getFieldValues("VersionDescriptors").toString().contains("LX|groups|"));

		assertEquals(Status.COMPLETED, build(new FoaObjectFactory(), "lxsmart-config.xml").getStatus());
		assertEquals(lx.keySet(), find("smartstore-FOA", "meta_documenttype:LX").keySet());
		assertNull(one("smartstore-FOA", "meta_documenttype:LX LexiconCode:TR90").getFirstValue("CatalogueCodes"));
		assertEquals("CAT5", one("smartstore-FOA", "meta_documenttype:LX LexiconCode:WAPAB0").getFirstValue("CatalogueCodes"));
	}
}
