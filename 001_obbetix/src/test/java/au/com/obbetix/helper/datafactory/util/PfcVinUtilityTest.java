/*
 * Tests how PfcVinUtility looks up a catalogue code from a vehicle line, a build date and a
 * franchise, and how it reads territories and keeps territory-to-catalogue pairs across runs.
 * Tests take the utility from getInstance and assign its catMap field directly. System properties
 * name the territory input file and the pair output file, and they are cleared in finally so that
 * other tests do not pick them up.
 */
package au.com.obbetix.helper.datafactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import au.com.obbetix.helper.datafactory.smart.data.impl.CatalogListSmartRecord;

/**
 * The catalogue of a vehicle line by build date, and the files of the PFC import.
 */
public class PfcVinUtilityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a catalogue-list record with only the fields that the lookup reads: code, vehicle
	 * line and date range.
	 */
	private static CatalogListSmartRecord catalogue(String code, String vehicleLine, String start, String end) {
		CatalogListSmartRecord rec = new CatalogListSmartRecord();
		rec.setCatalogueCode(code);
		rec.setVehicleLine(vehicleLine);
		rec.setCatStartDate(start);
		rec.setCatEndDate(end);
		return rec;
	}

	private static PfcVinUtility utility() {
		PfcVinUtility utility = PfcVinUtility.getInstance();
		// FOA dates are MS-DOS dates: 10273 is 1 Jan 2000, "0" an open end
		utility.catMap = PfcVinUtility.createVehicleLineToCatListMap(
				Arrays.asList(catalogue("AB", "VLAK0", "01/01/2000", "31/12/2005"), catalogue("AC", "VLAK0", "01/01/2006", "")),
				Collections.singletonList(catalogue("FX", "VLAK0", "10273", "0")));
		return utility;
	}

	@Test
	public void catalogueWhoseDateRangeHoldsTheBuildDate() throws Exception {
		PfcVinUtility utility = utility();
		// 20051231 is the last day of AB's range, so the end bound is inclusive.
		assertEquals("AB", utility.getCatCode("VLAK0", "20051231", "FAP"));
		// AC's empty end date leaves its range open, so any later build date matches.
		assertEquals("AC", utility.getCatCode("VLAK0", "20200101", "FAP"));
		// A date before every range, or an unknown vehicle line, gives "" rather than null.
		assertEquals("", utility.getCatCode("VLAK0", "19991231", "FAP"));
		assertEquals("", utility.getCatCode("VLZZ0", "20030101", "FAP"));
		// Franchise "FOA" searches only the second list passed to createVehicleLineToCatListMap.
		assertEquals("FX", utility.getCatCode("VLAK0", "20000101", "FOA"));
		assertEquals("", utility.getCatCode("VLAK0", "19991231", "FOA"));
		// a territory of neither franchise searches FAP, then FOA
		assertEquals("AB", utility.getCatCode("VLAK0", "20030101", ""));
	}

	/**
	 * 31 February is rejected with a ParseException instead of rolling over into March, so date
	 * parsing is strict.
	 */
	@Test(expected = ParseException.class)
	public void buildDateThatIsNoDateIsRejected() throws Exception {
		utility().getCatCode("VLAK0", "20050231", "FAP");
	}

	@Test
	public void filesGiveTerritoriesAndKeepPairsOfEarlierRuns() throws Exception {
		File territories = folder.newFile("territories.txt");
		// Each line is franchise,territory; the blank line between them is skipped.
		Files.write(territories.toPath(), Arrays.asList("FAP,WAPAB", "", "FOA,0000120"), StandardCharsets.UTF_8);
		// The output file lies in an "out" subfolder that the test never creates.
		File catCodes = new File(folder.getRoot(), "out/catcodes.txt");
		System.setProperty(PfcVinUtility.TERRITORY_FILE, territories.getPath());
		System.setProperty(PfcVinUtility.CATCODE_FILE, catCodes.getPath());
		try {
			PfcVinUtility utility = PfcVinUtility.getInstance();
			utility.readFile();
			assertTrue(utility.fapTerrCodes.contains("WAPAB"));
			assertTrue(utility.foaTerrCodes.contains("0000120"));
			utility.matchAndAddRecs("WAPAB,AB");
			// Adding the same pair twice leaves one entry, as the final list shows.
			utility.matchAndAddRecs("WAPAB,AB");
			utility.writeToFile(utility.catCodeToAvsList);

			// the next run starts from the pairs written
			utility.readFile();
			// After readFile, WAPAB,AB is already loaded from the written file, so adding it again
			// does not duplicate it.
			utility.matchAndAddRecs("WAPAB,AB");
			utility.matchAndAddRecs("WAPAC,AC");
			assertEquals(Arrays.asList("WAPAB,AB", "WAPAC,AC"), utility.catCodeToAvsList);
		} finally {
			System.clearProperty(PfcVinUtility.TERRITORY_FILE);
			System.clearProperty(PfcVinUtility.CATCODE_FILE);
		}
	}
}
