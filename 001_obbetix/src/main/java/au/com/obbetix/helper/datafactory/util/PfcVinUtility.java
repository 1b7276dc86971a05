package au.com.obbetix.helper.datafactory.util;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.helper.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Shared state of one PFC (European VIN) import: the FAP and FOA catalogue lists, the territories of
 * each franchise and the "territory,catalogueCode" pairs found so far. The PFC reader fills it before
 * the files are read and the PFC parser reads it; one import runs at a time.
 * <p>
 * Files, named by application properties (UTF-8 text, one entry a line, blank lines ignored):
 * <ul>
 * <li>pfc.territory.file: "FAP,territory" or "FOA,territory", each territory written as the parser
 * compares it (FAP: the 5-character territory, FOA: the stored 6-character territory). Not set: no
 * territories.</li>
 * <li>pfc.catcode.file: the "territory,catalogueCode" pairs. readFile loads those of earlier runs,
 * writeToFile rewrites the file with all pairs. Not set: the pairs are not kept.</li>
 * </ul>
 */
public class PfcVinUtility {

	private static final Logger logger = Logger.getLogger(PfcVinUtility.class);

	public static final String TERRITORY_FILE = "pfc.territory.file";

	public static final String CATCODE_FILE = "pfc.catcode.file";

	public static final String FAP = "FAP";

	public static final String FOA = "FOA";

	private static final PfcVinUtility instance = new PfcVinUtility();

	public List<CatalogListSmartRecord> catListFap;

	public List<CatalogListSmartRecord> catListFoa;

	/**
	 * Catalogue list records keyed by franchise + vehicle line, e.g. "FAPVLAK0".
	 */
	public Map<String, List<CatalogListSmartRecord>> catMap;

	public Set<String> fapTerrCodes = new HashSet<String>();

	public Set<String> foaTerrCodes = new HashSet<String>();

	public List<String> catCodeToAvsList = new ArrayList<String>();

	private PfcVinUtility() {
	}

	public static PfcVinUtility getInstance() {
		return instance;
	}

	/**
	 * Groups both catalogue lists by franchise + vehicle line, keeping the list order. Records
	 * without a vehicle line, and null lists, add nothing.
	 */
	public static Map<String, List<CatalogListSmartRecord>> createVehicleLineToCatListMap(List<CatalogListSmartRecord> fap, List<CatalogListSmartRecord> foa) {
		Map<String, List<CatalogListSmartRecord>> map = new HashMap<String, List<CatalogListSmartRecord>>();
		addToCatMap(map, FAP, fap);
		addToCatMap(map, FOA, foa);
		return map;
	}

	private static void addToCatMap(Map<String, List<CatalogListSmartRecord>> map, String franchise, List<CatalogListSmartRecord> catList) {
		if (catList == null) {
			return;
		}
		for (CatalogListSmartRecord record : catList) {
			if (Utils.isNullAndEmpty(record.getVehicleLine())) {
				continue;
			}
			map.computeIfAbsent(franchise + record.getVehicleLine().trim(), k -> new ArrayList<CatalogListSmartRecord>()).add(record);
		}
	}

	/**
	 * The code of the first catalogue of the vehicle line, in the franchise's list, whose start and
	 * end dates enclose the build date (both inclusive); "" when there is none. franchiseKey "" (a
	 * territory of neither franchise) searches FAP, then FOA.
	 * <p>
	 * The build date is yyyyMMdd. A catalogue date is dd/MM/yyyy (FAP), or the decimal value of the
	 * 2-byte FAPC publication date (FOA, stored as read), taken as an MS-DOS date: year - 1980 in
	 * bits 15-9, month in bits 8-5, day in bits 4-0. A blank or "0" date leaves that end open.
	 *
	 * @throws ParseException when the build date or a catalogue date of the vehicle line is not a date
	 */
	public String getCatCode(String vehicleLine, String buildDate, String franchiseKey) throws ParseException {
		if (vehicleLine == null || catMap == null) {
			return "";
		}
		String build = normalise(buildDate, "yyyyMMdd");
		String[] franchises = franchiseKey.isEmpty() ? new String[] { FAP, FOA } : new String[] { franchiseKey };
		for (String franchise : franchises) {
			List<CatalogListSmartRecord> records = catMap.get(franchise + vehicleLine.trim());
			if (records == null) {
				continue;
			}
			for (CatalogListSmartRecord record : records) {
				String start = catalogueDate(record.getCatStartDate());
				String end = catalogueDate(record.getCatEndDate());
				if ((start == null || build.compareTo(start) >= 0) && (end == null || build.compareTo(end) <= 0)) {
					return record.getCatalogueCode();
				}
			}
		}
		return "";
	}

	/**
	 * A catalogue date as yyyyMMdd; null for an open end.
	 */
	private static String catalogueDate(String date) throws ParseException {
		if (date == null || date.trim().isEmpty() || date.trim().equals("0")) {
			return null;
		}
		String value = date.trim();
		if (value.matches("\\d{1,5}")) {
			int dos = Integer.parseInt(value);
			value = String.format("%04d%02d%02d", 1980 + (dos >> 9), (dos >> 5) & 0x0F, dos & 0x1F);
			return normalise(value, "yyyyMMdd");
		}
		return normalise(value, "dd/MM/yyyy");
	}

	/**
	 * The date, which must match the pattern exactly, as yyyyMMdd.
	 */
	private static String normalise(String date, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		if (date == null || date.length() != pattern.length()) {
			throw new ParseException("Not a " + pattern + " date: " + date, 0);
		}
		return new SimpleDateFormat("yyyyMMdd").format(format.parse(date));
	}

	/**
	 * Adds a "territory,catalogueCode" pair unless it is already there.
	 */
	public void matchAndAddRecs(String territoryCommaCatCode) {
		if (!catCodeToAvsList.contains(territoryCommaCatCode)) {
			catCodeToAvsList.add(territoryCommaCatCode);
		}
	}

	/**
	 * Loads the territories of both franchises and the pairs of earlier runs, replacing what the
	 * instance held.
	 *
	 * @throws IOException when the territory file is set but cannot be read, or a line of it names
	 *             another franchise
	 */
	public void readFile() throws IOException {
		fapTerrCodes = new HashSet<String>();
		foaTerrCodes = new HashSet<String>();
		catCodeToAvsList = new ArrayList<String>();
		String territoryFile = ApplicationPropertiesReader.getProperty(TERRITORY_FILE);
		if (territoryFile == null) {
			logger.warn(TERRITORY_FILE + " is not set: no territory belongs to FAP or FOA");
		} else {
			for (String line : Files.readAllLines(new File(territoryFile).toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().isEmpty()) {
					continue;
				}
				String[] fields = line.split(",", 2);
				String franchise = fields[0].trim();
				if (fields.length < 2 || !(franchise.equals(FAP) || franchise.equals(FOA))) {
					throw new IOException("Not a FAP or FOA territory in " + territoryFile + ": " + line);
				}
				(franchise.equals(FAP) ? fapTerrCodes : foaTerrCodes).add(fields[1].trim());
			}
		}
		File catCodeFile = getCatCodeFile();
		if (catCodeFile != null && catCodeFile.exists()) {
			for (String line : Files.readAllLines(catCodeFile.toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					matchAndAddRecs(line.trim());
				}
			}
		}
	}

	/**
	 * Writes the pairs to the catalogue code file, one a line, replacing its content.
	 */
	public void writeToFile(List<String> pairs) throws IOException {
		File catCodeFile = getCatCodeFile();
		if (catCodeFile == null) {
			logger.warn(CATCODE_FILE + " is not set: " + pairs.size() + " territory catalogue codes are not kept");
			return;
		}
		if (catCodeFile.getParentFile() != null) {
			catCodeFile.getParentFile().mkdirs();
		}
		Files.write(catCodeFile.toPath(), pairs, StandardCharsets.UTF_8);
	}

	private static File getCatCodeFile() {
		String name = ApplicationPropertiesReader.getProperty(CATCODE_FILE);
		return name == null ? null : new File(name);
	}
}
