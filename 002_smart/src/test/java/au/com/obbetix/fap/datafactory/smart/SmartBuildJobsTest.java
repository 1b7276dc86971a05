package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.smart.builder.impl.BuilderContext;
import au.com.obbetix.fap.datafactory.smart.builder.impl.VfcSmartstoreBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The smart build jobs, run through BuildRunner.runBuild on infostore records that the class
 * imports once through DataPoster with the shipped import configs and the factory of their
 * franchise. Each build runs twice: the rebuild must replace its documents, not add to them.
 */
public class SmartBuildJobsTest extends SolrJobsTestBase {

	@BeforeClass
	public static void importSources() throws Exception {
		File fap = tempDir.newFolder("fap");
		File foa = tempDir.newFolder("foa");
		File foj = tempDir.newFolder("foj");
		System.setProperty("data.source.dir", fap.getPath());
		System.setProperty("data.source.foa.dir", foa.getPath());
		System.setProperty("data.source.foj.dir", foj.getPath());

		// Price list of Australia (the country is the start of the file name); the short line is
		// skipped.
		write(fap, "price/AU/AU_price.txt", priceLine("AB 12", "Filter", "T1", "D1", "9.50"), priceLine("CD34", "Belt", "T2", "", "20.00"),
				"short\tline");
		write(fap, "myprice/myprice.txt", String.format("%-21s%-38s%-17s", "Part Number", "Description", "List Price"),
				String.format("%-21s%-38s%-17s", "MP 1", "Oil", "12.00"));
		// Local P chain A1 -> A2 in AU, continued by the manufacturer (M, all countries) A2 -> A3;
		// a separate TH chain X1 -> GX1; and a current part (code CUR) that the build leaves out.
		write(fap, "ss/AU/ss.csv", "A,,1,x,A,,2,1,R,", "C,,1,x,C,,2,1,CUR,");
		write(fap, "ss/TH/ss.csv", "X,,1,x,GX,,1,1,R,");
		write(fap, "ss/manufacturer.csv", "A3,A2,x");
		write(fap, "ss/ZA/zaosi.txt", String.format("%-20s%s%-20s", "Z1", "R", "Z2"));
		write(foa, "price/TH/TH_price.txt", priceLine("F 7", "Hose", "T7", "D7", "7.00"));
		write(foj, "price/JP/JP_price.txt", priceLine("J 9", "Pump", "T9", "D9", "5.00"));
		write(foj, "ss/ss.txt", "S1\tx\tJ1\t-\t01\tR\tJ2\t-\t01\t1\tone", "S1\tx\tJ1\t-\t01\tR\tJ3\t-\t01\t2\ttwo");
		write(fap, "vfc/vfc.txt", "G\tAB\t\t123\tx\tT\tAVS1\tTR1", "C\tXY\tCM9\t\tx\tS\tAVS2");
		write(fap, "vtt/vtt.txt", "TR9,CAT9");

		post(RepositoryType.INFOSTORE, new FapObjectFactory(), "pricefap-config.xml", "myprice-config.xml", "ssfapfoa-config.xml",
				"ssfap-config.xml", "vfc-config.xml", "vtt-config.xml");
		post(RepositoryType.INFOSTORE, new FoaObjectFactory(), "pricefoa-config.xml");
		post(RepositoryType.INFOSTORE, new FojObjectFactory(), "pricefoj-config.xml", "ssfoj-config.xml");
	}

	private static String priceLine(String part, String description, String tax, String discount, String listPrice) {
		String[] fields = new String[41];
		Arrays.fill(fields, "");
		fields[4] = part;
		fields[8] = description;
		fields[29] = tax;
		fields[30] = discount;
		fields[32] = listPrice;
		return String.join("\t", fields);
	}

	/**
	 * Runs the configs twice through BuildRunner with the factory; returns the source monitors of
	 * the second run.
	 */
	private static List<SourceProcessMonitor> build(IBuildersFactory factory, String... configs) throws Exception {
		List<SourceProcessMonitor> monitors = null;
		for (int i = 0; i < 2; i++) {
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
			new BuildRunner().runBuild(configs, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE,
					Collections.<IBuildersFactory> singletonList(factory));
			monitors = statusMonitor.getProcessMonitors().get(0).getSourceMonitors();
		}
		return monitors;
	}

	private static String[] sortedSplit(Object value, String regex) {
		String[] parts = ((String) value).trim().split(regex);
		Arrays.sort(parts);
		return parts;
	}

	/**
	 * PRICE documents of the price list and of the Malaysian list, the tax and discount codes per
	 * country, and the version records. The FOA and FOJ builds write into the smartstore of their
	 * franchise and leave the FAP documents where they are.
	 */
	@Test
	public void priceBuild() throws Exception {
		assertEquals(Status.COMPLETED, build(new FapObjectFactory(), "pricesmart-config.xml").get(0).getStatus());

		Map<String, SolrDocument> prices = find("meta_documenttype:PRICE");
		assertEquals(prices.keySet().toString(), 3, prices.size());
		SolrDocument price = prices.get("PRICEFAPAUAB12");
		assertEquals("AB12", price.getFirstValue("PartNumber"));
		assertEquals("FAP", price.getFirstValue("meta_sourcefranchise"));
		String[] values = ((String) price.getFirstValue("PriceValues")).split("\\|", -1);
		assertEquals(40, values.length);
		assertEquals("Filter", values[7]);
		assertEquals("T1", values[28]);
		assertEquals("D1", values[29]);
		assertEquals("9.50", values[31]);
		SolrDocument myPrice = prices.get("PRICEFAPMYMP1");
		assertEquals("MP 1|Oil|12.00", myPrice.getFirstValue("PriceValues"));

		assertArrayEquals(new String[] { "T1", "T2" }, sortedSplit(find("meta_documenttype:TAXCODES").get("TAXCODESFAPAU").getFirstValue("Codes"), "\\|"));
		assertEquals("D1", find("meta_documenttype:DISCOUNTCODES LocationRef:AU").get("DISCOUNTCODESFAPAU").getFirstValue("Codes"));
		Map<String, SolrDocument> versions = find("meta_documenttype:VERSION VersionDocType:(PRICE OR TAXCODES OR DISCOUNTCODES)");
		assertEquals(versions.keySet().toString(), 3, versions.size());
		assertTrue(((String) versions.get("VERSIONPRICE").getFirstValue("VersionDescriptors")).startsWith("PRICEFAP|AU_price|"));

		// FOA and FOJ: their price records, and the codes records of their franchise.
		assertEquals(Status.COMPLETED, build(new FoaObjectFactory(), "pricesmart-config.xml").get(0).getStatus());
		assertEquals("[PRICEFOATHF7]", find("smartstore-FOA", "meta_documenttype:PRICE").keySet().toString());
		assertEquals(Status.COMPLETED, build(new FojObjectFactory(), "pricesmart-config.xml").get(0).getStatus());
		assertEquals("[PRICEFOJJPJ9]", find("smartstore-FOJ", "meta_documenttype:PRICE").keySet().toString());
		assertEquals("T9", find("smartstore-FOJ", "meta_documenttype:TAXCODES").get("TAXCODESFOJJP").getFirstValue("Codes"));
		assertTrue(((String) find("smartstore-FOJ", "id:VERSIONPRICE").get("VERSIONPRICE").getFirstValue("VersionDescriptors")).startsWith("PRICEFOJ|JP_price|"));
		assertEquals(prices.keySet(), find("meta_documenttype:PRICE").keySet());
	}

	/**
	 * FAP: each record carries its whole chain, a country chain continued by the manufacturer
	 * entries; current parts are left out. FOJ: records sharing a supersession id form one chain.
	 */
	@Test
	public void supersessionBuild() throws Exception {
		assertEquals(Status.COMPLETED, build(new FapObjectFactory(), "supersession-config.xml").get(0).getStatus());

		assertEquals(4, find("meta_documenttype:SS").size());
		SolrDocument local = one("meta_documenttype:SS CountryCode:AU SupersessionType:P ReplacedPart:A1 ReplacingPart:A2");
		assertEquals("1", local.getFirstValue("SsQty"));
		assertArrayEquals(new String[] { "A1", "A2", "A3" }, sortedSplit(local.getFirstValue("SuperSession"), " "));
		SolrDocument manufacturer = one("meta_documenttype:SS CountryCode:ALL SupersessionType:M ReplacedPart:A2 ReplacingPart:A3");
		assertArrayEquals(new String[] { "A1", "A2", "A3" }, sortedSplit(manufacturer.getFirstValue("SuperSession"), " "));
		assertArrayEquals(new String[] { "GX1", "X1" }, sortedSplit(one("meta_documenttype:SS CountryCode:TH").getFirstValue("SuperSession"), " "));
		assertEquals("R", one("meta_documenttype:SS CountryCode:ZA SupersessionType:L ReplacedPart:Z1 ReplacingPart:Z2").getFirstValue("ReplacingPartCode"));

		assertEquals(Status.COMPLETED, build(new FojObjectFactory(), "supersession-config.xml").get(0).getStatus());
		Map<String, SolrDocument> foj = find("smartstore-FOJ", "meta_documenttype:SS");
		assertEquals(foj.keySet().toString(), 2, foj.size());
		for (SolrDocument document : foj.values()) {
			assertEquals("FOJ", document.getFirstValue("meta_sourcefranchise"));
			assertEquals("JP", document.getFirstValue("CountryCode"));
			assertArrayEquals(new String[] { "J1-01", "J2-01", "J3-01" }, sortedSplit(document.getFirstValue("SuperSession"), " "));
		}
	}

	/**
	 * One VFC document per VFC record, and one FEU document per VTT record. A builder reads the
	 * records of its own context, also when another builder was made after it (FOA has none).
	 */
	@Test
	public void vfcBuild() throws Exception {
		assertEquals(Status.COMPLETED, build(new FapObjectFactory(), "vfcsmart-config.xml").get(0).getStatus());

		Map<String, SolrDocument> vfc = find("meta_documenttype:VFC");
		assertEquals(vfc.keySet().toString(), 3, vfc.size());
		SolrDocument gcat = vfc.get("VFCGCATAB123ABTAVS1");
		assertEquals("TR1", gcat.getFirstValue("TerritoryCode"));
		assertEquals("CM9", vfc.get("VFCCATMANCM9XYSAVS2").getFirstValue("CatalogueCode"));
		assertEquals("CAT9", vfc.get("VFCFEUCAT9TR9").getFirstValue("CatalogueCode"));
		assertTrue(((String) find("id:VERSIONVFC").get("VERSIONVFC").getFirstValue("VersionDescriptors")).startsWith("VFC|vfc|"));

		StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
		BuilderContext fapContext = new BuilderContext(statusMonitor);
		BuilderContext foaContext = new BuilderContext(statusMonitor);
		fapContext.setBuilderFactory(new FapObjectFactory());
		foaContext.setBuilderFactory(new FoaObjectFactory());
		VfcSmartstoreBuilder builder = new VfcSmartstoreBuilder(fapContext, "vfcsmart-config.xml", true);
		new VfcSmartstoreBuilder(foaContext, "vfcsmart-config.xml", true);
		builder.setSourceProcessMonitor(statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE).startNewSourceProcessMonitor("vfc"));
		builder.build(new Region[0]);
		assertEquals(vfc.keySet(), find("meta_documenttype:VFC").keySet());
	}

	/**
	 * An unknown config is marked CRASHED and the configs after it still run; the version summary,
	 * built last, lists the version records of the smartstore.
	 */
	@Test
	public void unknownConfigThenVersionSummary() throws Exception {
		List<SourceProcessMonitor> monitors = build(new FapObjectFactory(), "vfcsmart-config.xml", "nosuch-config.xml", "versionsummary-config.xml");
		assertEquals(Status.COMPLETED, monitors.get(0).getStatus());
		assertEquals(Status.CRASHED, monitors.get(1).getStatus());
		assertEquals(Status.COMPLETED, monitors.get(2).getStatus());

		Map<String, SolrDocument> summary = find("meta_documenttype:VERSIONSUMMARY");
		assertEquals(1, summary.size());
		boolean vfcListed = false;
		for (Object descriptor : summary.get("VERSIONSUMMARY").getFieldValues("VersionDescriptors")) {
			vfcListed |= ((String) descriptor).startsWith("VFC||VFC|vfc|");
		}
		assertTrue(vfcListed);
	}
}
