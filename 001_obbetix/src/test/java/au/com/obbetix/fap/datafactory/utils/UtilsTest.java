package au.com.obbetix.fap.datafactory.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import au.com.obbetix.fap.datafactory.data.DealerLocations;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

/**
 * Decodes VINs built from the decoders' own tables, and checks the date rules they rest on.
 */
public class UtilsTest {

	/**
	 * Codes are stored space-separated with extra spaces, so they are compared as token lists.
	 */
	private static List<String> codes(String value) {
		String trimmed = value.trim();
		return trimmed.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(trimmed.split("\\s+"));
	}

	private static void assertRecord(VinDecodeDataRecord record, String catalogueCode, List<String> vehicleLines,
			List<String> featureCodes, String buildDate) {
		assertEquals(catalogueCode, record.getCatalogueCode());
		assertEquals(vehicleLines, codes(record.getVehicleLine()));
		assertEquals(featureCodes, codes(record.getFeatureCodes()));
		assertEquals(buildDate, record.getBuildDate());
	}

	@Test
	public void decodesVinsForAuNzAndTh() {
		// AU, 6FP: model "WA" at 8-9, date "LJ" at 10-11 gives 1990 month 5, which lies in the
		// 19871001-19940630 window that files a WA under both UR and UV.
		HashMap<String, VinDecodeDataRecord> au = Utils.getAvsAndVlFromVinFap(DealerLocations.AU, "6FPXXXXXWALJ00000", "");
		assertEquals(2, au.size());
		assertRecord(au.get("UR"), "UR", Arrays.asList("VLYA0"), Arrays.asList("BSFF0"), "19900501");
		assertRecord(au.get("UV"), "UV", Arrays.asList("VLYA0"), Arrays.asList("BSFF0"), "19900501");

		// NZ, 6FP: model "NL", date "SJ" gives 19950901 (TD + TF window); only TD gets features.
		HashMap<String, VinDecodeDataRecord> nz = Utils.getAvsAndVlFromVinFap(DealerLocations.NZ, "6FPXXXXXNLSJ00000", "");
		assertEquals(2, nz.size());
		assertRecord(nz.get("TD"), "TD", Arrays.asList("VLKF0"), Arrays.asList("BSFA0", "ENNR0"), "19950901");
		assertRecord(nz.get("TF"), "TF", Arrays.asList("VLKF0"), Collections.<String>emptyList(), "19950901");

		// TH, WF0: 'B' at 8 gives VLNC0 for all catalogues, 'A' at 3 adds that line's features.
		// No catalogue is named, so one record with a blank code; the caller's date is kept.
		HashMap<String, VinDecodeDataRecord> th = Utils.getAvsAndVlFromVinFap(DealerLocations.TH, "WF0AXXXXBX5J00000", "20050301");
		assertEquals(1, th.size());
		assertRecord(th.get(""), "", Arrays.asList("VLNC0"), Arrays.asList("BSHA0", "ENED0"), "20050301");
	}

	@Test
	public void buildDateCodesAndDateRanges() {
		// Year code, then the month letter looked up in the table chosen by year % 4.
		assertEquals("19860501", Utils.calcFapBuildDate("GJ", ""));
		// W is 1979 with engine E or F (table CKDE..., C = month 1), otherwise 1998, whose table
		// has no C, so the month is unknown and the result is empty.
		assertEquals("19790101", Utils.calcFapBuildDate("WC", "E"));
		assertEquals("", Utils.calcFapBuildDate("WC", "X"));
		assertEquals("", Utils.calcFapBuildDate("GZ", ""));
		// I is no year code: no date, although B is a month letter.
		assertEquals("", Utils.calcFapBuildDate("IB", ""));

		// Both bounds are inclusive; empty or null dates are never in range.
		assertTrue(Utils.checkFullDateInRange("19851001", "19851001", "19891031"));
		assertTrue(Utils.checkFullDateInRange("19891031", "19851001", "19891031"));
		assertFalse(Utils.checkFullDateInRange("19850930", "19851001", "19891031"));
		assertFalse(Utils.checkFullDateInRange("19891101", "19851001", "19891031"));
		assertFalse(Utils.checkFullDateInRange("", "19851001", "19891031"));
		assertFalse(Utils.checkFullDateInRange(null, "19851001", "19891031"));

		// "" sorts before every date.
		assertTrue(Utils.compareStringDates("", "19000101") < 0);
		assertEquals(0, Utils.compareStringDates("20040201", "20040201"));
	}

	private static Set<String> catalogues(DealerLocations location, String vin, String buildDate) {
		return Utils.getAvsAndVlFromVinFap(location, vin, buildDate).keySet();
	}

	@Test
	public void decodesByModelCodeAndDateWindow() {
		// 6FP "AU" at 8-9 gives UX; the Japanese plant code "SG" at 6-7 does not replace it.
		assertEquals(Collections.singleton("UX"), catalogues(DealerLocations.AU, "6FPXXXSGAULJ00000", ""));
		// Japanese "MC": the two-catalogue windows of early 1997 and the third quarter of 1999.
		assertEquals(new HashSet<String>(Arrays.asList("QY", "UF")), catalogues(DealerLocations.AU, "6FPXXXSGMC0000000", "19970101"));
		assertEquals(new HashSet<String>(Arrays.asList("UF", "PZ")), catalogues(DealerLocations.AU, "6FPXXXSGMC0000000", "19990801"));
		// European prefix with model W35 goes to the USA breakdown (Q6).
		assertEquals(Collections.singleton("Q6"), catalogues(DealerLocations.AU, "WF0XW35XXXLJ00000", ""));

		// NZ Japanese 'N' from November 1998: UK with its line and body.
		assertRecord(Utils.getAvsAndVlFromVinFap(DealerLocations.NZ, "JC0XXXXXNX0000000", "19990101").get("UK"), "UK",
				Arrays.asList("VLKG0"), Arrays.asList("BSFA0"), "19990101");

		// JP 'G' from November 1994 is VLGC0 alone; van 'V' from September 1994 is VLT40.
		assertRecord(Utils.getAvsAndVlFromVinFap(DealerLocations.JP, "WF0FXXXXGX000", "19941201").get(""), "",
				Arrays.asList("VLGC0"), Arrays.asList("BSFC0"), "19941201");
		assertRecord(Utils.getAvsAndVlFromVinFap(DealerLocations.JP, "WF0AXXXXVX000", "19941001").get(""), "",
				Arrays.asList("VLT40"), Arrays.asList("CABB0"), "19941001");
	}

	@Test
	public void decodesNineAndElevenCharacterVins() {
		// No date code at 10-11 and no engine code at 9: the caller's date is kept, or none.
		assertRecord(Utils.getAvsAndVlFromVinFap(DealerLocations.TW, "WF0ADXXXB", "19990101").get("WW"), "WW",
				Arrays.asList("VLNC0"), Arrays.asList("BSHA0"), "19990101");
		assertEquals(Collections.singleton(""), catalogues(DealerLocations.TW, "WF0ADXXXBXL", ""));
		for (String vin : new String[] { "WF0AXXXXA", "WF0AXXXXAXL" }) {
			assertRecord(Utils.getAvsAndVlFromVinFap(DealerLocations.IN, vin, "19950101").get("FA"), "FA",
					Arrays.asList("VLAI0"), Collections.<String>emptyList(), "19950101");
		}
	}
}
