package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;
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
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The section hierarchy (SH) and section parts (PS, NP) builds, run through BuildRunner.runBuild with
 * the FAP factory on the records of catalogue files that the class imports once with the shipped
 * catalogue-config.xml, the vehicle-line groups of lx-config.xml and a NEWPARTS list. Each build runs
 * twice: the rebuild must replace its documents, not add to them.
 */
public class SectionBuildJobsTest extends SolrJobsTestBase {

	@BeforeClass
	public static void importSources() throws Exception {
		File fap = tempDir.newFolder("fap");
		System.setProperty("data.source.dir", fap.getPath());

		// A CATMAN catalogue in the FOJ part layout ("50 partSequenceNo finis quantity ... asiaPartNumber"),
		// imported on its own with the FOJ factory, whose part hooks read that layout.
		File foj = write(fap, "catalogue/CJ.txt", "10 CJ LEX400", "30 C LEX401", "31 C1 LEX402", "32 C1.1 LEX403", "40 05 LEX405 x y 0500",
				"50 1 FIN777 4 x x x x x x JP555", "51 E7AB-0000-AA x");
		post(RepositoryType.INFOSTORE, new FojObjectFactory(), "catalogue-config.xml");
		foj.delete();
		// GCAT body catalogue B1 of product type A: an undated part, then a part with two AVS lines.
		write(fap, "catalogue/B1.txt", "27 B1 S LEX100 A", "30 101 S A LEX101", "40 C01 A LEX110", "60 VLAK0 DB01011999 DE09052005", "50 1",
				"51 ENGI E1AB-9999-BB OSI2 MC999", "50 2", "51 FINI 1234567 - -", "51 USSP F1AZ-1234-A - -", "51 PRPN PP111 - -",
				"51 PRPN PP222 - -", "51 ENGI \"E1AB 1234 AA\" OSI1 MC123", "60 VLAK0 DB01011999 DE31122001", "60 VLAK0 DB01012002 DE09052005",
				"70 LEX120", "71 LEX121", "80 AC 1234 SC 5678 AV 999");
		// GCAT auxiliary catalogue X9 (its first section starts with 3): a part of the group vehicle line VLAK3, and
		// one without a vehicle line, which takes the vehicle lines of its section.
		write(fap, "catalogue/X9.txt", "27 X9 S LEX900 A", "30 301 S A LEX901", "40 C02 B LEX910", "60 VLAK0 DB01011990", "50 1",
				"51 ENGI E9AB-1111-AA OSI9 MC9", "60 VLAK3 DB01012000 DE31122000", "50 3", "51 ENGI E9AB-2222-AA OSI9 MC9", "60 EN2E0 DB01012000");
		// CATMAN body catalogues BK and BL (no sections), and the auxiliary catalogues AG and ZE (ZE never gets catalogue
		// codes for FAP) with a part of the group vehicle line VLAK3.
		write(fap, "catalogue/BL.txt", "10 BL LEX500", "VLAK1 DB01012000");
		write(fap, "catalogue/BK.txt", "10 BK LEX200 PUB1", "VLAK0 DB01011999 DE09052005", "30 A LEX201", "31 A1 LEX202", "32 A1.5 LEX203",
				"60 VLAK1 DB01012000", "35 A01005 LEX204", "40 12 LEX205 x y 1250", "41 1 LEX206", "50 1 x 2 x x x x x x \"AB 5678 C\"", "51 \"E1AB 5678 BA\" x",
				"60 VLAK0 DB01011999 DE09052005", "70 C100", "71 C101", "80 SC C102 AV C103");
		for (String aux : new String[] { "AG", "ZE" }) {
			write(fap, "catalogue/" + aux + ".txt", "10 " + aux + " LEX300", "VLAK0 DB01011990", "30 B LEX301", "31 B1 LEX302", "32 B1.1 LEX303",
					"40 07 LEX305 x y 0700", "50 1 x 1 x x x x x x ASIA123", "51 E9AB-7777-AA x", "60 VLAK3 DB01012000 DE31122000");
		}
		write(fap, "lx/AVSGROUP/groups.txt", "VLAK3 VLAK0 VLAK1");
		write(fap, "newparts/newparts.txt", "F1AZ-1234-A", "AB 5678 C", "E1AB 5678 BA", "FIN777");
		post(RepositoryType.INFOSTORE, new FoaObjectFactory(), "catalogue-config.xml", "lx-config.xml");
	}

	/**
	 * Runs the configs twice through BuildRunner with the FAP factory; asserts that each run
	 * completed them all and returns the source monitors of the second.
	 */
	private static List<SourceProcessMonitor> build(String... configs) throws Exception {
		List<SourceProcessMonitor> monitors = null;
		for (int i = 0; i < 2; i++) {
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
			new BuildRunner().runBuild(configs, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE,
					Collections.<IBuildersFactory> singletonList(new FapObjectFactory()));
			monitors = statusMonitor.getProcessMonitors().get(0).getSourceMonitors();
			for (SourceProcessMonitor monitor : monitors) {
				assertEquals(monitor.getSourceName(), Status.COMPLETED, monitor.getStatus());
			}
		}
		return monitors;
	}

	/**
	 * Asserts field/value pairs; the values are compared as text, trimmed (catalogue codes and basic
	 * numbers are joined with leading spaces).
	 */
	private static void assertFields(SolrDocument document, String... fieldsAndValues) {
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			Object value = document.getFirstValue(fieldsAndValues[i]);
			assertEquals(fieldsAndValues[i], fieldsAndValues[i + 1], value == null ? null : value.toString().trim());
		}
	}

	/**
	 * One SH document per GCAT section and CATMAN sub group, with the lexicons and catalogue AVS of its
	 * levels; the catalogue codes come only from the section parts builds.
	 */
	@Test
	public void sectionHierarchyBuild() throws Exception {
		build("sectionhierarchy-config.xml");

		Map<String, SolrDocument> sections = find("meta_documenttype:SH");
		assertEquals(sections.keySet().toString(), 6, sections.size());
		assertFields(sections.get("SHGCATAB1101A"), "CatalogueCode", "AB1", "SectionCode", "101A", "SectionLex", "LEX101", "AvsCatalogue",
				"VLAK0 DB01011999 DE09052005", "CatalogueCodes", null);
		assertFields(sections.get("SHCATMANBKAA1A1.5"), "MajorGroupIndex", "A", "GroupIndex", "A1", "SubGroupIndex", "A1.5", "MajorGroupLex",
				"LEX201", "GroupLex", "LEX202", "SubGroupLex", "LEX203", "AvsCatalogue", "VLAK0 DB01011999 DE09052005", "AvsSubGroup",
				"VLAK1 DB01012000", "CatalogueCodes", null);
		assertTrue(find("id:VERSIONSH").get("VERSIONSH").getFieldValues("VersionDescriptors").toString().contains("CATALOGUE|BK|"));
	}

	/**
	 * A PS document per GCAT part and AVS line, with its dates, comments, remarks and commodity; an
	 * auxiliary part gets the body catalogues of its vehicle lines and dates (a group vehicle line
	 * stands for its lines), as does its section. A part whose US service part is listed also gives an
	 * NP document.
	 */
	@Test
	public void gcatSectionPartsBuild() throws Exception {
		build("sectionhierarchy-config.xml", "sectionparts-gcat-config.xml");

		assertEquals(5, find("meta_documenttype:PS SourceType:GCAT").size());
		SolrDocument dated = one("meta_documenttype:PS CatalogueCode:AB1 PartSequence:7 PartBeginDate:19990101");
		assertFields(dated, "PartEndDate", "20011231", "AvsPart", "VLAK0 DB01011999 DE31122001", "Counter", "13", "SectionCode", "101A",
				"CalloutCode", "C01A", "CalloutLex", "LEX110", "AcCodes", "LEX120 1234", "ScCodes", "LEX121 5678", "SectionRemarksAvs", "999",
				"EngineeringParts", "E1AB 1234 AA", "BasicNumber", "1234", "PartnerParts", "PP111|PP222", "Finis", "1234567", "UsServicePart",
				"F1AZ-1234-A", "MotorcraftPartNumber", "MC123", "Quantity", "2", "SmartSourceType", "BODY", "CatalogueCodes", null);
		one("meta_documenttype:PS CatalogueCode:AB1 PartSequence:7 PartBeginDate:20020101 PartEndDate:20050509 Counter:14");
		assertFields(one("meta_documenttype:PS CatalogueCode:AB1 PartSequence:5"), "EngineeringParts", "E1AB-9999-BB", "AvsPart", null,
				"PartBeginDate", null);

		assertFields(one("meta_documenttype:PS CatalogueCode:AX9 PartSequence:5"), "CatalogueCodes", "AB1", "SmartSourceType", "AUX");
		assertFields(one("meta_documenttype:PS CatalogueCode:AX9 PartSequence:8"), "CatalogueCodes", "AB1", "PartEndDate", null);
		assertFields(one("meta_documenttype:SH id:SHGCATAX9301A"), "CatalogueCodes", "AB1");

		Map<String, SolrDocument> newParts = find("meta_documenttype:NP SourceType:GCAT");
		assertEquals(newParts.keySet().toString(), 2, newParts.size());
		for (SolrDocument newPart : newParts.values()) {
			assertFields(newPart, "StrippedUsServicePart", "F1AZ1234A", "PartSequence", "7");
		}
		assertEquals("PS", find("id:VERSIONPS").get("VERSIONPS").getFirstValue("VersionDocType"));
	}

	/**
	 * A PS document per CATMAN part under its callout, with the logical selectors, comments, remarks
	 * and basic number; the FOJ part layout gives the finis. An auxiliary section gets the body
	 * catalogues of its vehicle lines, and its parts those of theirs that the section allows, except in
	 * catalogue ZE. A listed Asia part number, engineering part or finis gives one NP document. Without
	 * section records the build completes.
	 */
	@Test
	public void catmanSectionPartsBuild() throws Exception {
		SenderFactory.deleteByQuery(ApplicationPropertiesReader.getStoreUrl("smartstore-FAP"), "meta_documenttype:SH");
		build("sectionparts-catman-config.xml");
		long sent = build("sectionhierarchy-config.xml", "sectionparts-catman-config.xml").get(1).getRecordCount();

		assertEquals(4, find("meta_documenttype:PS SourceType:CATMAN").size());
		assertFields(one("meta_documenttype:PS CatalogueCode:BK"), "SectionCode", "AA1A1.5", "CalloutCode", "1250", "CatmanCallout", "12",
				"CalloutLex", "LEX205", "LsCodes", "LEX206", "AcCodes", "C100", "ScCodes", "C101 C102", "SectionRemarksAvs", "C103",
				"PartBeginDate", "19990101", "PartEndDate", "20050509", "AvsPart", "VLAK0 DB01011999 DE09052005", "Counter", "12",
				"AsiaPartNumber", "AB 5678 C", "EngineeringParts", "E1AB 5678 BA", "BasicNumber", "5678", "Quantity", "2", "PartSequenceNo", "1",
				"SmartSourceType", "BODY");
		assertFields(one("meta_documenttype:PS CatalogueCode:CJ"), "Finis", "FIN777", "AsiaPartNumber", "JP555", "Quantity", "4");
		assertFields(one("meta_documenttype:PS CatalogueCode:AG"), "CatalogueCodes", "BK", "CalloutCode", "0700", "CatmanCallout", "7",
				"SmartSourceType", "AUX");
		assertFields(one("meta_documenttype:SH id:SHCATMANAGBB1B1.1"), "CatalogueCodes", "BK");
		assertFields(one("meta_documenttype:PS CatalogueCode:ZE"), "CatalogueCodes", null);
		assertFields(one("meta_documenttype:SH id:SHCATMANZEBB1B1.1"), "CatalogueCodes", null);

		assertEquals(2, find("meta_documenttype:NP SourceType:CATMAN").size());
		one("meta_documenttype:NP CatalogueCode:BK StrippedAsiaPartNumber:AB5678C");
		one("meta_documenttype:NP CatalogueCode:CJ Finis:FIN777");
		// one record sent per PS, NP and SH document, and the version record
		assertEquals(find("SourceType:CATMAN").size() + 1, sent);
	}
}
