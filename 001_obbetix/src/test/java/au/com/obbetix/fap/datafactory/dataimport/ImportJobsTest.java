/*
 * Writes small source files for each import config into temporary fap, foa and foj folders and
 * posts the config through DataPoster as a full infostore import. Each test compares the record
 * count and chosen fields of the stored documents with fixed strings. A post must end COMPLETED,
 * so each test shows both which lines are stored and that skipped lines, such as headers and rows
 * with too few fields, do not fail the job. Results are read back sorted, so the order in which
 * lines are written does not matter.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import jobs of the shipped configs, run as InfostorePoster runs them (FoaObjectFactory) on source
 * files of the data folders data.source.dir (fap), data.source.foa.dir (foa) and data.source.foj.dir (foj).
 */
public class ImportJobsTest extends SolrTestBase {

	/**
	 * Charset of the FOJ files; the FOJ import must decode them as MS932 to match the expected
	 * Japanese text.
	 */
	private static final Charset MS932 = Charset.forName("MS932");

	@BeforeClass
	public static void setSourceFolders() throws Exception {
		System.setProperty("data.source.dir", new File(tempDir.getRoot(), "fap").getPath());
		System.setProperty("data.source.foa.dir", new File(tempDir.getRoot(), "foa").getPath());
		System.setProperty("data.source.foj.dir", new File(tempDir.getRoot(), "foj").getPath());
	}

	private static void write(String path, Charset charset, String... lines) throws Exception {
		File file = new File(tempDir.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), charset);
	}

	private static void write(String path, String... lines) throws Exception {
		write(path, StandardCharsets.UTF_8, lines);
	}

	/**
	 * Posts one config as InfostorePoster does; returns the number of records stored.
	 */
	private static long post(String config, IBuildersFactory factory) throws Exception {
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(factory));
		poster.post(new String[] { config }, RepositoryType.INFOSTORE, factory, statusMonitor);
		poster.complete();
		SourceProcessMonitor monitor = statusMonitor.getProcessMonitors().get(0).getSourceMonitors().get(0);
		// A failing job fails the test here with the monitor's message, so tests only ever see
		// record counts of completed jobs.
		assertEquals(monitor.getMessage(), Status.COMPLETED, monitor.getStatus());
		return monitor.getRecordCount();
	}

	private static long post(String config) throws Exception {
		return post(config, new FoaObjectFactory());
	}

	private static String values(String query, String... fields) throws Exception {
		return valuesIn("infostore-FAP", query, fields);
	}

	/**
	 * The fields of the store's documents matching the query, "a|b" per document, sorted.
	 */
	private static String valuesIn(String store, String query, String... fields) throws Exception {
		// At most 100 documents are read, and every query here matches fewer; getFirstValue gives
		// null for a missing field, which appends as "null".
		SolrQuery solrQuery = new SolrQuery(query).setRows(100);
		List<String> docs = new ArrayList<String>();
		for (SolrDocument doc : SenderFactory.getClient(ApplicationPropertiesReader.getStoreUrl(store)).query(solrQuery).getResults()) {
			StringBuilder sb = new StringBuilder();
			for (String field : fields) {
				sb.append(sb.length() > 0 ? "|" : "").append(doc.getFirstValue(field));
			}
			docs.add(sb.toString());
		}
		// Sorting the per-document strings makes the result independent of Solr's return order.
		Collections.sort(docs);
		return String.join(", ", docs);
	}

	/**
	 * A price row of 41 tab-separated fields.
	 */
	private static String price(String partNumber, String description, String taxCode, String listPrice) {
		// All 41 fields start empty; only part number (4), description (8), tax code (29) and list
		// price (32) are filled.
		String[] fields = new String[41];
		Arrays.fill(fields, "");
		fields[4] = partNumber;
		fields[8] = description;
		fields[29] = taxCode;
		fields[32] = listPrice;
		return String.join("\t", fields);
	}

	@Test
	public void vtt() throws Exception {
		write("fap/vtt/vtt.txt", "WAPAB0,AB123", "WAPAC0,CD456", "WAPAB0,AB1,extra");
		// Runs the poster's main with no arguments instead of post, so no status is checked; the
		// line with an extra field is still stored, with null territory and catalogue and id
		// VTTnullnull.
		InfostorePoster.main(new String[0]);
		assertEquals("VTTAB123WAPAB0|WAPAB0|AB123, VTTCD456WAPAC0|WAPAC0|CD456, VTTnullnull|null|null",
				values("meta_documenttype:VTT meta_sourcetype:VTT", "id", "TerritoryCode", "CatalogueCode"));
	}

	/**
	 * The country is the parent folder (MA corrected to MY), the franchise the FOA factory's.
	 */
	@Test
	public void price() throws Exception {
		// The AU file gives two records: the padded part number is stored trimmed and the empty
		// tax code as null, and "short\tline" adds none.
		write("fap/price/AU/AUprice.txt", price("EB3Z 1234 A", "FILTER", "T1", "12.50"), price(" EB3Z 5678 B ", "PUMP", "", "99.00"), "short\tline");
		// Folder MA is stored as country MY, and the record goes to infostore-FOA.
		write("foa/price/MA/MAprice.txt", price("AB39 1111 C", "HOSE", "T3", "5.00"));
		assertEquals(2, post("pricefap-config.xml"));
		assertEquals(1, post("pricefoa-config.xml"));
		assertEquals("PRICEFOAAUEB3Z 1234 A|PRICEFAP|FOA|AU|FILTER|T1|12.50, PRICEFOAAUEB3Z 5678 B|PRICEFAP|FOA|AU|PUMP|null|99.00",
				values("meta_documenttype:PRICE", "id", "meta_sourcetype", "meta_sourcefranchise", "CountryCode", "Description", "TaxCd", "ListPrice"));
		assertEquals("PRICEFOAMYAB39 1111 C|PRICEFOA|FOA|MY|HOSE|T3|5.00", valuesIn("infostore-FOA", "meta_documenttype:PRICE",
				"id", "meta_sourcetype", "meta_sourcefranchise", "CountryCode", "Description", "TaxCd", "ListPrice"));
	}

	/**
	 * PRICEFOJ is read in MS932.
	 */
	@Test
	public void japEncoded() throws Exception {
		// Written in MS932; the two-field last line adds no record.
		write("foj/price/JP/JPprice.txt", MS932, price("JP01 0001 A", "オイルフィルター", "J1", "1200"), price("JP01 0002 B", "ブレーキパッド", "J2", "3400"), "x\ty");
		assertEquals(2, post("pricefoj-config.xml"));
		assertEquals("JP|JP01 0001 A|オイルフィルター, JP|JP01 0002 B|ブレーキパッド",
				valuesIn("infostore-FOJ", "meta_documenttype:PRICE meta_sourcetype:PRICEFOJ", "CountryCode", "PartNumber", "Description"));
	}

	@Test
	public void myPrice() throws Exception {
		// Fixed widths of 21, 38 and 17 for part number, description and list price; the header
		// and the short last line give no record.
		write("fap/myprice/myprice.txt", "Part Number          Description                           List Price",
				String.format("%-21s%-38s%-17s", "MY12 3456 A", "OIL FILTER", "15.90"), String.format("%-21s%-38s%-17s", "MY12 7890 B", "AIR FILTER", "22.00"),
				"MY99 SHORT");
		assertEquals(2, post("myprice-config.xml"));
		assertEquals("MYPRICEFAPMYMY12 3456 A|FAP|MY|OIL FILTER|15.90, MYPRICEFAPMYMY12 7890 B|FAP|MY|AIR FILTER|22.00",
				values("meta_documenttype:MYPRICE", "id", "meta_sourcefranchise", "CountryCode", "Description", "ListPrice"));
	}

	@Test
	public void vfc() throws Exception {
		// The last line has an empty AVS code; the line of tabs alone has too few columns and is skipped.
		write("fap/vfc/vfc.txt", "G\tA\t\t123\tX\tEN\tEN01\tWAPAB0", "C\tB\tCM456\t\tX\tTR\tTR02", "\t\t\t", "C\tB\tCM789\t\tX\tTR\t");
		assertEquals(3, post("vfc-config.xml"));
		assertEquals("VFCFAPCATMANCM456TRTR02|CATMAN|B|CM456|null|348, VFCFAPCATMANCM789TR|CATMAN|B|CM789|null|348, VFCFAPGCATA123ENEN01|GCAT|A|A123|WAPAB0|82",
				values("meta_documenttype:VFC meta_sourcetype:VFC", "id", "SourceType", "ProductType", "CatalogueCode", "TerritoryCode", "ApplicationLex"));
	}

	/**
	 * A line shorter than a VIN still gives a record, without VIN and stream.
	 */
	@Test
	public void mfc() throws Exception {
		// The first 17 chars are the VIN and the trimmed rest is the stream; "SHORTVIN" gives a
		// record with both null.
		write("fap/mfc/mfc.txt", "6FPAAAJGCM8A12345 ABC DEF 123", "6FPAAAJGCM8A67890XYZ", "SHORTVIN");
		assertEquals(3, post("mfc-config.xml"));
		assertEquals("6FPAAAJGCM8A12345|ABC DEF 123|FAP, 6FPAAAJGCM8A67890|XYZ|FAP, null|null|FAP",
				values("meta_documenttype:MFC meta_sourcetype:MFC", "Vin", "MfcStream", "meta_sourceregion"));
	}

	/**
	 * SSFAP reads the "zaosi" files of the ss folder, SSFAPFOA the others; SSFOJ gives bare records
	 * unless the factory is the FOJ one.
	 */
	@Test
	public void supersession() throws Exception {
		// Each zaosi line is a 20-char replaced part, a one-char code and the replacing part; the
		// empty line adds no record.
		write("fap/ss/ZA/zaosi_ss.txt", String.format("%-20s1%-20s", "EB3Z 1111 A", "EB3Z 1111 B"), String.format("%-20sC%s", "EB3Z 2222 A", "EB3Z 2222 B"), "");
		// Spaces inside fields are dropped, so "  UP21,   54210, B   " becomes UP2154210B; the
		// three-field line is a type M pair with OLD1 replaced by NEW1, and the five-field line
		// adds none.
		write("fap/ss/AU/panda.csv", "  UP21,   54210, B   ,x,UP21,54210,C,2,1,note", "NEW1,OLD1,x", "a,b,c,d,e");
		write("foj/ss/ss.txt", MS932, "S1\tx\tJ1\t-\t01\t1\tJ1\t-\t02\t1\t廃番", "S1\tx\tJ1\t-\t02\t1\tJ1\t-\t03\t2\t代替品", "too\tfew");
		// The two configs split the ss folder by file name, with 2 records each.
		assertEquals(2, post("ssfap-config.xml"));
		assertEquals(2, post("ssfapfoa-config.xml"));
		assertEquals("SSFAPFOA|AU|P|UP2154210B|1|UP2154210C|2|FOA, SSFAPFOA|null|M|OLD1|null|NEW1|null|FOA, "
				+ "SSFAP|ZA|L|EB3Z 1111 A|1|EB3Z 1111 B|null|FAP, SSFAP|ZA|L|EB3Z 2222 A|C|EB3Z 2222 B|null|FAP",
				values("meta_documenttype:SS meta_sourcetype:(SSFAP OR SSFAPFOA)", "meta_sourcetype", "CountryCode", "SupersessionType", "ReplacedPart",
						"ReplacingPartCode", "ReplacingPart", "SsQty", "meta_sourcefranchise"));
		// Each config also stores a metadata record named after the file it read, without its
		// extension.
		assertEquals("SSFAPFOA|panda, SSFAP|zaosi_ss", values("meta_documenttype:META_DATA meta_sourcetype:(SSFAP OR SSFAPFOA)", "meta_sourcetype", "meta_sourcename"));

		// With the default FOA factory all three FOJ lines, the short one included, become records
		// without type or parts.
		assertEquals(3, post("ssfoj-config.xml"));
		assertEquals("null|null, null|null, null|null", valuesIn("infostore-FOJ", "meta_documenttype:SS meta_sourcetype:SSFOJ", "SupersessionType", "ReplacedPart"));
		// With the FOJ factory only the two full lines are stored; the query's SupersessionType:L
		// leaves out the bare records of the first post.
		assertEquals(2, post("ssfoj-config.xml", new FojObjectFactory()));
		assertEquals("S1|J1-01|J1-02|1|廃番|FOJ|JP, S1|J1-02|J1-03|2|代替品|FOJ|JP", valuesIn("infostore-FOJ", "meta_documenttype:SS meta_sourcetype:SSFOJ SupersessionType:L",
				"SupersessionId", "ReplacedPart", "ReplacingPart", "SsQty", "Comments", "meta_sourcefranchise", "CountryCode"));
	}

	/**
	 * The file name is the table name: MICROXREF rows are skipped; a row with AU and NZ MIPS codes
	 * gives a record per territory.
	 */
	@Test
	public void pcv() throws Exception {
		// The row with both AU and NZ MIPS codes gives one record per territory, and the second
		// row has only NZ; the expected ids show model year 2008.5 as 2008, an empty year as ALL
		// and EXP/09 as EXP-09.
		write("fap/pcv/EXPLORER.csv", "Description,WERS_VL,Model_Year,Catalogue_Code,WAPAB_MIPS_Cat_Code,WAPAC_MIPS_Cat_Code,Panda_Cat_Code,FOA_Model",
				"Explorer XLT,UN1,2008.5,EXP08,AU1,NZ1,P08,U152", "Explorer Sport,UN2,,EXP/09,,NZ2,P09,U153");
		// Rows of a file named MICROXREF are not imported.
		write("fap/pcv/MICROXREF.csv", "Description,WERS_VL", "Micro,XX1");
		assertEquals(3, post("pcv-config.xml"));
		assertEquals("PCVFAPEXPLORERWAPAB0VLUN10EXP08U1522008P08|AU1|Explorer XLT, PCVFAPEXPLORERWAPAC0VLUN10EXP08U1522008P08|NZ1|Explorer XLT, "
				+ "PCVFAPEXPLORERWAPAC0VLUN20EXP-09U153ALLP09|NZ2|Explorer Sport", values("meta_documenttype:PCV", "id", "MipsCatCode", "Description"));
	}
}
