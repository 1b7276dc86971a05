/*
 * Tests the static Utils helpers that section-parts builds rely on. They turn a part's AVS code
 * strings into date ranges, pick the catalogues whose ranges overlap a part's dates, order
 * callouts by sequence number, and read and strip new-part numbers. Each result is checked in the
 * exact form a builder consumes: ordered lists, empty strings and null returns. The helpers at the
 * bottom build records with only the field under test set.
 */
package au.com.obbetix.helper.datafactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.SortedMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the helper Utils that the section-parts smart builds rest on.
 */
public class SmartUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void partDatesAreOneRangePerAvsRecordInRecordOrder() {
		// Each AVS string gives one entry in record order. DB marks the begin date and DE the end
		// date, both rewritten from ddMMyyyy to yyyyMMdd and joined by ":". Other tokens are
		// ignored, so "EN2E0" gives "", a begin date alone gives "20010615", and an end date alone
		// gives ":20031231".
		List<GCatAVSDataRecord> avs = Arrays.asList(gcatAvs("VLAK0 DB01011999 DE09052005 EN2E0"), gcatAvs("EN2E0"),
				gcatAvs("DB15062001 VLAB0"), gcatAvs("DE31122003"));

		// Every range goes under the single key passed in.
		HashMap<String, ArrayList<String>> dates = Utils.createPartBeginDataFromAvsCodeListForGCat("KEY", avs);

		assertEquals(Collections.singleton("KEY"), dates.keySet());
		// "" (never ":") for no dates, since the builder reads split(":")[0].
		assertEquals(Arrays.asList("19990101:20050509", "", "20010615", ":20031231"), dates.get("KEY"));
	}

	@Test
	public void partWithoutAvsStillGetsOneEntryWithNoDates() {
		// Both a null and an empty AVS list give the key with an empty list.
		assertEquals(Collections.singletonMap("KEY", new ArrayList<String>()), Utils.createPartBeginDataFromAvsCodeListForGCat("KEY", null));
		assertEquals(Collections.singletonMap("KEY", new ArrayList<String>()),
				Utils.createPartBeginDataFromAvsCodeListForGCat("KEY", new ArrayList<GCatAVSDataRecord>()));
	}

	@Test
	public void catalogueAppliesWhenOneOfItsRangesOverlapsIncludingOpenEnds() {
		// A LinkedHashMap keeps insertion order, so the returned catalogue codes come back in the
		// order AA, BB, CC.
		HashMap<String, ArrayList<String>> catDates = new LinkedHashMap<String, ArrayList<String>>();
		catDates.put("AA", new ArrayList<String>(Arrays.asList("19990101:20001231")));
		catDates.put("BB", new ArrayList<String>(Arrays.asList("20030101")));
		catDates.put("CC", new ArrayList<String>(Arrays.asList("19800101:19851231", "20100101:20121231")));

		// The part 2002–2004 overlaps only BB's range, which runs open-ended from 2003; AA ends in
		// 2000 and CC's ranges cover the 1980s and the 2010s.
		assertEquals(Arrays.asList("BB"), Utils.isCatalogueApplicable("20020101", "20040101", catDates));
		// Bounds are inclusive.
		assertEquals(Arrays.asList("AA"), Utils.isCatalogueApplicable("20001231", "20021231", catDates));
		// An open part end reaches every later catalogue, an open-ended catalogue every later part.
		assertEquals(Arrays.asList("BB", "CC"), Utils.isCatalogueApplicable("20050101", null, catDates));
		// An empty part end acts like null: from 2011 on, the part overlaps BB's open range and
		// CC's 2010–2012 range.
		assertEquals(Arrays.asList("BB", "CC"), Utils.isCatalogueApplicable("20110101", "", catDates));
		// An empty start with no end leaves the part unbounded, so every catalogue matches.
		assertEquals(Arrays.asList("AA", "BB", "CC"), Utils.isCatalogueApplicable("", null, catDates));
		// A null catalogue map gives an empty list, not null.
		assertTrue(Utils.isCatalogueApplicable("20020101", null, null).isEmpty());
	}

	@Test
	public void calloutMapHoldsOneRecordPerSequenceInSequenceOrder() {
		// The callouts are given out of order (30, 10, 20) so that the test shows the map sorts
		// them.
		List<CatManCalloutDataRecord> callouts = Arrays.asList(callout(30, "L30"), callout(10, "L10"), callout(20, "L20"));

		// Typed as SectionPartsSmartstoreBuilder types it, values read back through its cast.
		@SuppressWarnings("unchecked")
		SortedMap<Integer, List<CatManCalloutDataRecord>> map = Utils.createCatmanSortedMap(callouts);
		StringBuilder lexicons = new StringBuilder();
		// The keys iterate in ascending sequence order, which gives L10 L20 L30.
		for (Integer seq : map.keySet()) {
			// The cast to a single record succeeds only because each map value holds one record,
			// whatever its declared List type.
			Object value = map.get(seq);
			lexicons.append(((CatManCalloutDataRecord) value).getLexiconCode()).append(' ');
		}

		assertEquals("L10 L20 L30 ", lexicons.toString());
		// A null callout list gives a null map, not an empty one.
		assertNull(Utils.createCatmanSortedMap(null));
	}

	@Test
	public void newPartsMatchStrippedPartNumbers() throws Exception {
		File file = folder.newFile("newparts.txt");
		// Stripping removes hyphens and spaces, so "XS41-2C405 AA" becomes "XS412C405AA" and "
		// 1234567 " becomes "1234567"; the blank line adds nothing.
		Files.write(file.toPath(), Arrays.asList("XS41-2C405 AA", "", "  1234567 "), StandardCharsets.UTF_8);

		List<String> newParts = Utils.createNewPartsListFap(new File[] { file });

		assertEquals(Arrays.asList("XS412C405AA", "1234567"), newParts);
		// GCAT engineering parts keep a trailing space when stripped.
		assertTrue(newParts.contains(Utils.stripPartNumber("XS41 2C405 AA ")));
		assertNull(Utils.stripPartNumber(null));
	}

	private static GCatAVSDataRecord gcatAvs(String codes) {
		GCatAVSDataRecord record = new GCatAVSDataRecord();
		record.setAvsCodes(codes);
		return record;
	}

	private static CatManCalloutDataRecord callout(int sequence, String lexiconCode) {
		CatManCalloutDataRecord record = new CatManCalloutDataRecord();
		record.setSequenceNumber(sequence);
		record.setLexiconCode(lexiconCode);
		return record;
	}
}
