package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.DealerLocations;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

	/**
	 * Only AU, NZ and JP have their own decoders; every other location goes to one shared routine
	 * that also receives the location.
	 */
	public static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinFap(DealerLocations dealerLocation, String vin, String buildDate) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		switch (dealerLocation) {
		case AU:
			returnData = getAvsAndVlFromVinAu(vin, buildDate);
			break;
		case NZ:
			returnData = getAvsAndVlFromVinNz(vin, buildDate);
			break;
		case JP:
			returnData = getAvsAndVlFromVinJp(vin, buildDate);
			break;
		default:
			returnData = getAvsAndVlFromVinOther(vin, buildDate, dealerLocation);
			break;
		}

		return returnData;
	}

	/**
	 * Turns a year code (first char of yearMonthCode) and a month code (second char) into
	 * "yyyyMM01", or "" when the year or the month cannot be found. yearMonthCode must not be empty,
	 * or charAt(0) throws.
	 */
	public static String calcFapBuildDate(String yearMonthCode, String engineCode) {
		// Get the build date from the year and month code

		String buildDate = "";
		// Based on modulus 4 of calculated year
		String monthCodesMod0 = "BRAGCKDELYST";
		// The month table is chosen by year % 4, so one month letter gives different months in
		// different years.
		String monthCodesMod1 = "JUMPBRAGCKDE";
		String monthCodesMod2 = "LYSTJUMPBRAG";
		String monthCodesMod3 = "CKDELYSTJUMP";

		Integer year = 0;

		char yearCode = yearMonthCode.charAt(0);
		switch (yearCode) {
		case 'A':
			year = 1980;
			break;
		case 'B':
			year = 1981;
			break;
		case 'C':
			year = 1982;
			break;
		case 'D':
			year = 1983;
			break;
		case 'E':
			year = 1984;
			break;
		case 'F':
			year = 1985;
			break;
		case 'G':
			year = 1986;
			break;
		case 'H':
			year = 1987;
			break;
		case 'J':
			year = 1988;
			break;
		case 'K':
			year = 1989;
			break;
		case 'L':
			year = 1990;
			break;
		case 'M':
			year = 1991;
			break;
		case 'N':
			year = 1992;
			break;
		case 'P':
			year = 1993;
			break;
		case 'R':
			year = 1994;
			break;
		case 'S':
			year = 1995;
			break;
		case 'T':
			year = 1996;
			break;
		case 'V':
			year = 1997;
			break;
		case 'W':
			// W, X and Y stand for two different years, and engine code E or F selects the earlier
			// one.
			if (engineCode.equals("E") || engineCode.equals("F")) {
				year = 1979;
			} else {
				year = 1998;
			}
			break;
		case 'X':
			if (engineCode.equals("E") || engineCode.equals("F")) {
				year = 1980;
			} else {
				year = 1999;
			}
			break;
		case 'Y':
			if (engineCode.equals("E") || engineCode.equals("F")) {
				year = 1981;
			} else {
				year = 2000;
			}
			break;
		case '1':
			year = 2001;
			break;
		case '2':
			year = 2002;
			break;
		case '3':
			year = 2003;
			break;
		case '4':
			year = 2004;
			break;
		case '5':
			year = 2005;
			break;
		case '6':
			year = 2006;
			break;
		case '7':
			year = 2007;
			break;
		case '8':
			year = 2008;
			break;
		case '9':
			year = 2009;
		default:
			buildDate = "";
		}

		String useCodes = "";
		// Example: 'G' gives 1986, 1986 % 4 = 2, so monthCodesMod2 "LYSTJUMPBRAG" is used.
		int modYear = year % 4;
		switch (modYear) {
		case 0:
			useCodes = monthCodesMod0;
			break;
		case 1:
			useCodes = monthCodesMod1;
			break;
		case 2:
			useCodes = monthCodesMod2;
			break;
		case 3:
			useCodes = monthCodesMod3;
			break;
		}

		Integer intMonth = 0;
		if (yearMonthCode.length() > 1) {
			String strMonth = yearMonthCode.substring(1, 2);
			// indexOf returns -1 for a letter not in the table, so intMonth stays 0 and the date
			// becomes "". Example: 'J' is at index 4 in monthCodesMod2, so the month is 5.
			intMonth = useCodes.indexOf(strMonth) + 1;
		}
		if (intMonth > 0 && year > 0) {
			// Left-pads to two digits: "00" + "5" = "005", and the last two chars are "05". With
			// 1986 this gives "19860501".
			String strMonthFormat = "00".concat(intMonth.toString());
			strMonthFormat = strMonthFormat.substring(strMonthFormat.length() - 2);
			buildDate = year.toString().concat(strMonthFormat).concat("01");
		} else {
			buildDate = "";
		}

		return buildDate;
	}

	/**
	 * Values are kept as a space-separated string per key, and each value is stored with a leading
	 * space. Example: "" then "VLV64" gives " VLV64". A value whose text already appears in the
	 * string is not added again. An empty valueAdd adds a single " ".
	 */
	private static HashMap<String, String> addValueByCatToMap(HashMap<String, String> mapValues, ArrayList<String> catCodes, String catalogueCode, String valueAdd) {
		String valuesList = "";
		// A leading "-" adds the value to every key already in the map except the named one. Keys
		// not yet present are not created.
		if (catalogueCode.startsWith("-")) {
			catalogueCode = catalogueCode.substring(1, catalogueCode.length());
			for (String key : mapValues.keySet()) {
				if (!key.equals(catalogueCode)) {
					valuesList = mapValues.get(key);
					if (!valuesList.contains(" " + valueAdd)) {
						valuesList += " " + valueAdd;
					}
					mapValues.put(key, valuesList);
				}
			}
		} else {
			if (mapValues.containsKey(catalogueCode)) {
				valuesList = mapValues.get(catalogueCode);
			}
			if (!valuesList.contains(" " + valueAdd)) {
				valuesList += " " + valueAdd;
			}
			// Any other code, "+" included, is used as the literal map key.
			mapValues.put(catalogueCode, valuesList);
		}
		return mapValues;
	}

	private static HashMap<String, String> addValueByVehicleLineToMap(HashMap<String, String> mapValues, HashMap<String, String> vehicleLinesMap, String vehicleLine, String valueAdd) {
		String valuesList = "";
		// A leading "-" selects every catalogue whose vehicle line differs
		boolean excludeLine = vehicleLine.startsWith("-");
		if (excludeLine) {
			vehicleLine = vehicleLine.substring(1, vehicleLine.length());
		}

		for (String catalogueCode : vehicleLinesMap.keySet()) {
			// Stored lines carry a leading space, so they are trimmed before the exact comparison.
			valuesList = vehicleLinesMap.get(catalogueCode).trim();
			if (excludeLine) {
				if (!valuesList.equals(vehicleLine)) {
					// mapValues may have no entry for this catalogue, and HashMap.get then returns
					// null.
					valuesList = notNull(mapValues.get(catalogueCode));
					if (!valuesList.contains(" " + valueAdd)) {
						valuesList += " " + valueAdd;
					}
					mapValues.put(catalogueCode, valuesList);
				}
			} else {
				if (valuesList.equals(vehicleLine)) {
					valuesList = notNull(mapValues.get(catalogueCode));
					if (!valuesList.contains(" " + valueAdd)) {
						valuesList += " " + valueAdd;
					}
					mapValues.put(catalogueCode, valuesList);
				}
			}

		}
		return mapValues;
	}

	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinAu(String vin, String buildDate) {

		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();

		// The 10th char is read before the length check, so a VIN shorter than 10 chars throws
		// StringIndexOutOfBoundsException.
		String engineCode = vin.substring(9, 10);

		int vinLength = vin.length();
		// Lengths other than 17, 11 and 12 return an empty map.
		switch (vinLength) {
		case 17:
			returnData = getAvsAndVlFromVinAuLen17(vin, buildDate, engineCode);
			break;
		case 11:
		case 12:
			returnData = getAvsAndVlFromVinAuLen11Or12(vin, buildDate, engineCode);
			break;
		}

		return returnData;
	}

	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinAuLen11Or12(String vin, String buildDate, String engineCode) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();

		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		String worldManuf = "";
		String strTemp = "";
		ArrayList<String> catCode = new ArrayList<String>();
		String majorFeatureCodes = "";
		// 11 or 12 character VIN: find the build date and go from there.

		// Fetch first 2 chars
		worldManuf = vin.substring(0, 2);
		// Replace any letter O with zero
		worldManuf = worldManuf.replace('O', '0');
		// Fetch chars 5 and 6
		strTemp = vin.substring(4, 6);
		// Use calcFapBuildDate
		if (buildDate.equals("")) {
			// A build date supplied by the caller takes precedence. Only an empty one is derived
			// from VIN chars 5 and 6.
			buildDate = calcFapBuildDate(strTemp, engineCode);
		}
		// World manufacturer SG or SH
		if (worldManuf.equals("SG") || worldManuf.equals("SH")) {
			// Get Char 3
			char thirdChar = vin.charAt(2);
			switch (thirdChar) {
			case 'C':
				// The date ranges gate the catalogue. A VIN outside every range adds no catalogue,
				// vehicle line or feature codes for its model char.
				if (checkFullDateInRange(buildDate, "19811001", "19850228")) {
					catCode = addUniqueStringToArray(catCode, "PY");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PY", "VL1E1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PY", "");
				}
				break;
			case 'R':
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFF0");
				}
				break;
			case 'P':
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013");
				}
				break;
			case '5':
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFA0");
				}
				break;
			}
			// Char 4 gives the engine feature code
			char fourthChar = vin.charAt(3);
			switch (fourthChar) {
			case 'D':
				// Engine codes go under the literal key "+", not under the catalogue chosen above.
				// They are added even when no catalogue matched.
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2Q1");
				break;
			case 'E':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2M1");
				break;
			case 'J':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1");
				break;
			case 'L':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN3Y1");
				break;
			case 'W':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1A1");
				break;
			}
		} else if (worldManuf.equals("UG") || worldManuf.equals("UK")) {
			// Check Chars 3 and 4
			strTemp = vin.substring(2, 4);
			if (strTemp.equals("3H")) {
				if (checkFullDateInRange(buildDate, "19830501", "19871031")) {
					catCode = addUniqueStringToArray(catCode, "QV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSFA0 VSAF0");
				}
			} else if (strTemp.equals("5H")) {
				if (checkFullDateInRange(buildDate, "19830501", "19871031")) {
					catCode = addUniqueStringToArray(catCode, "QV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSFA0 VSAE0");
				}
			} else if (strTemp.equals("7H")) {
				if (checkFullDateInRange(buildDate, "19830501", "19871031")) {
					catCode = addUniqueStringToArray(catCode, "QV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSFA0 VSAL0");
				}
			} else if (strTemp.equals("4H")) {
				// 4H and 8H use a shorter QV window than 3H, 5H and 7H.
				if (checkFullDateInRange(buildDate, "19830501", "19850131")) {
					catCode = addUniqueStringToArray(catCode, "QV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSHC0 VSAF0");
				}
			} else if (strTemp.equals("8H")) {
				if (checkFullDateInRange(buildDate, "19830501", "19850131")) {
					catCode = addUniqueStringToArray(catCode, "QV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSHC0 VSAL0");
				}
			} else if (strTemp.equals("2R")) {
				// The PX range starts the day after the QU range ends, so at most one branch
				// matches and the order of the checks does not change the result.
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSHD0 VSAC0");
				} else if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSHC0 VSAC0");
				}
			} else if (strTemp.equals("3R")) {
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSBM0");
				} else if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSDA0 VSAF0");
				}
			} else if (strTemp.equals("4R")) {
				if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSHC0 VSAF0");
				} else if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSHD0 VSAF0");
				}
			} else if (strTemp.equals("5R")) {
				if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSDA0 VSA10");
				}
			} else if (strTemp.equals("8R")) {
				if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSHC0 VSAL0");
				}
			} else if (strTemp.equals("3S")) {
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFA0 VSAF0");
				} else if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSFA0 VSAF0");
				}
			} else if (strTemp.equals("8S")) {
				if (checkFullDateInRange(buildDate, "19851001", "19891031")) {
					catCode = addUniqueStringToArray(catCode, "PX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFA0 VSAL0");
				} else if (checkFullDateInRange(buildDate, "19810201", "19850930")) {
					catCode = addUniqueStringToArray(catCode, "QU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QU", "VL1P1");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QU", "BSFA0 VSAL0");
				}
			}
		}
		// majorFeatureCodes is still "" at this point. catCode may be empty if no rule matched.
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

		return returnData;
	}



	/**
	 * Works out the catalogue codes, vehicle lines and feature codes for a 17-character VIN from its manufacturer
	 * prefix, build date and engine code.
	 */
	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinAuLen17(String vin, String buildDate, String engineCode)
	{

		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		String worldManuf = "";
		String strTemp = "";
		char charTemp = ' ';
		int serialNumber = 0;
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		String majorFeatureCodes = "";

		// The first three characters choose the decoding branch. A letter O is read as zero, so a
		// VIN keyed with 'O' still matches prefixes such as "WF0" or "JC0", and every later prefix
		// test sees only the zero form. A null vin throws NullPointerException here, and a VIN
		// shorter than the highest position read by its branch throws
		// StringIndexOutOfBoundsException.
		worldManuf = vin.substring(0, 3);
		worldManuf = worldManuf.replace('O', '0');

		if (worldManuf.equals("6FP"))
		// FORD_AUSTRALIA_6FP
		{
			// Only the 6FP branch derives a missing build date. An empty buildDate is rebuilt from
			// positions 10-11 (zero-based) and the engine code, and every date test below uses
			// that derived value. A null buildDate throws here. Other prefixes pass the date
			// through as given.
			if (buildDate.equals(""))
			{
				strTemp = vin.substring(10, 12);
				buildDate = calcFapBuildDate(strTemp, engineCode);
			}

			// Positions 8-9 (zero-based) drive both the vehicle-line block and the feature-code
			// block below. The tests are separate ifs, but each compares against a different
			// literal, so at most one of them adds codes.
			strTemp = vin.substring(8, 10);
			// vehicle line

			if (strTemp.equals("AT") && compareStringDates(buildDate, "20040201") >= 0)
			{
				catCode = addUniqueStringToArray(catCode, "Q9");
				// Each helper result is assigned back, so the list and maps carried forward are
				// whatever the helper returns. The catalogue is added to catCode before catCode is
				// passed to the map helper.
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q9", "VLYL0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "Q9", "BSFF0");
			}

			if (strTemp.equals("AU"))
			{
				catCode = addUniqueStringToArray(catCode, "UX");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UX", "VLQA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UX", "BSBH0");
			}

			if (strTemp.equals("SW"))
			{
				// The SW ranges leave a gap from September 1984 to September 1987, so an SW built
				// in that span gets no catalogue from this block. From February 2008 the
				// open-ended test gives PK with line VLYR0 rather than VLYA0.
				if (checkFullDateInRange(buildDate, "19790301", "19840831"))
				{
					catCode = addUniqueStringToArray(catCode, "QT");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QT", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19871001", "19940630"))
				{
					catCode = addUniqueStringToArray(catCode, "UV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19940701", "19980731"))
				{
					catCode = addUniqueStringToArray(catCode, "UA");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UA", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UA", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19980801", "20020831"))
				{
					catCode = addUniqueStringToArray(catCode, "AU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "AU", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "AU", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "20020901", "20080131"))
				{
					catCode = addUniqueStringToArray(catCode, "PR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PR", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PR", "BSFA0");
				}
				else if (compareStringDates(buildDate, "20080201") >= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PK");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PK", "VLYR0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PK", "BSFA0");
				}
			}

			if (strTemp.equals("WA"))
			{
				if (checkFullDateInRange(buildDate, "19790301", "19840831"))
				{
					catCode = addUniqueStringToArray(catCode, "QT");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QT", "BSFF0");
				}
				else if (checkFullDateInRange(buildDate, "19840901", "19870930"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
				}
				else if (checkFullDateInRange(buildDate, "19871001", "19940630"))
				{
					// From October 1987 to February 1996, a WA is placed in both UR and UV with
					// identical line and feature codes.
					catCode = addUniqueStringToArray(catCode, "UR");
					catCode = addUniqueStringToArray(catCode, "UV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFF0");
				}

				else if (checkFullDateInRange(buildDate, "19940701", "19960228"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					catCode = addUniqueStringToArray(catCode, "UV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFF0");
				}
				else if (checkFullDateInRange(buildDate, "19960301", "19980731"))
				{
					catCode = addUniqueStringToArray(catCode, "UA");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UA", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UA", "BSFF0");
				}
				else if (checkFullDateInRange(buildDate, "19980801", "20020831"))
				{
					catCode = addUniqueStringToArray(catCode, "AU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "AU", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "AU", "BSFF0");
				}
				else if (compareStringDates(buildDate, "20020901") >= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PR", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PR", "BSFF0");
				}
			}

			if (strTemp.equals("LW"))
			{
				// The LW ranges jump from February 1996 to August 1998, so an LW built between
				// them gets no catalogue from this block. From September 2002 the line is VLYA0
				// rather than VLYH0.
				if (checkFullDateInRange(buildDate, "19790301", "19840831"))
				{
					catCode = addUniqueStringToArray(catCode, "QT");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QT", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19840901", "19870930"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19871001", "19940630"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					catCode = addUniqueStringToArray(catCode, "UV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYH0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19940701", "19960228"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSFA0");
				}
				else if (checkFullDateInRange(buildDate, "19980801", "20020831"))
				{
					catCode = addUniqueStringToArray(catCode, "AU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "AU", "VLYH0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "AU", "BSFA0");
				}
				else if (compareStringDates(buildDate, "20020901") >= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PR", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PR", "BSFA0");
				}
			}

			if (strTemp.equals("CM"))
			{
				if (checkFullDateInRange(buildDate, "19940801", "19960228"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYC0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSPA0");
				}
				else if (checkFullDateInRange(buildDate, "19960301", "19990531"))
				{
					catCode = addUniqueStringToArray(catCode, "UC");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UC", "VLYC0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UC", "BSPA0");
				}
				else if (checkFullDateInRange(buildDate, "19990601", "20020831"))
				{
					catCode = addUniqueStringToArray(catCode, "UJ");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UJ", "VLYC0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UJ", "BSPF0");
				}
				else if (checkFullDateInRange(buildDate, "20020901", "20080131"))
				{
					catCode = addUniqueStringToArray(catCode, "PR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PR", "VLYH0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PR", "BSPF0");
				}
				else if (compareStringDates(buildDate, "20080201") >= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PK");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PK", "VLYR0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PK", "BSPA0");
				}
			}

			// FEATURE CODES

			if (strTemp.equals("23"))
			{
				// Outside October 1987 to June 1994, code "23" has no further date bound. It
				// always falls back to UX with VLQA0 and BSBH0, the same codes that AU, "01" and
				// "03" produce.
				if (checkFullDateInRange(buildDate, "19871001", "19940630"))
				{ // Laser
					catCode = addUniqueStringToArray(catCode, "UV");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSAF0 BSFA0");
				}
				else
				{
					catCode = addUniqueStringToArray(catCode, "UX");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UX", "VLQA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UX", "BSBH0");
				}
			}

			if (strTemp.equals("25"))
			{ // Laser
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSAE0 BSFA0");
			}

			if (strTemp.equals("31"))
			{ // Laser
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSAF0 BSFF0");
			}

			if (strTemp.equals("32"))
			{ // Ghia
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
			}

			if (strTemp.equals("34"))
			{ // Fiesta
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSB40 BSFA0");
			}

			if (strTemp.equals("35"))
			{ // Fiesta
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSB40 BSFF0");
			}

			if (strTemp.equals("36"))
			{ // GLX
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSAL0 BSFF0");
			}

			if (strTemp.equals("64"))
			{ // Ghia
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
			}

			if (strTemp.equals("71"))
			{ // XR6
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "VSCN0 BSFA0");
			}

			if (strTemp.equals("01") || strTemp.equals("03"))
			{ // Laser
				catCode = addUniqueStringToArray(catCode, "UX");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UX", "VLQA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UX", "BSBH0");
			}

			// Codes "63" and "26" add nothing outside October 1987 to June 1994. In contrast,
			// "25", "31", "32", "34", "35", "36", "64" and "71" map to UV for any build date.
			if (strTemp.equals("63") && checkFullDateInRange(buildDate, "19871001", "19940630"))
			{ // Nightwing
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYH0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
			}

			if (strTemp.equals("26") && checkFullDateInRange(buildDate, "19871001", "19940630"))
			{ // SE & GLX
				catCode = addUniqueStringToArray(catCode, "UV");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UV", "BSFF0 VSAF0");
			}
			if (strTemp.equals("78"))
			{
				catCode = addUniqueStringToArray(catCode, "UC");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UC", "VLYC0");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UC", "BSBD0");
			}

			if (strTemp.equals("81"))
			{
				if (checkFullDateInRange(buildDate, "19790301", "19840831"))
				{
					catCode = addUniqueStringToArray(catCode, "QT");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QT", "BSBD0 VSH41");
				}
				else if (checkFullDateInRange(buildDate, "19840901", "19960228"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYC0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSBD0 VSH41");
				}
			}
			if (strTemp.equals("83"))
			{
				if (checkFullDateInRange(buildDate, "19790301", "19840831"))
				{
					catCode = addUniqueStringToArray(catCode, "QT");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "QT", "BSBD0 VSAF0");
				}
				else if (checkFullDateInRange(buildDate, "19840901", "19960228"))
				{
					catCode = addUniqueStringToArray(catCode, "UR");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UR", "VLYC0");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UR", "BSBD0 VSAF0");
				}
			}

			if (strTemp.equals("2R") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{ // COURIER
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013 VSAC0");

				// A Courier built on or before 31 Dec 1990 is listed under PX as well as UU, with
				// the same line and feature codes. Later builds get UU only. The Courier codes add
				// nothing outside November 1989 to June 1994.
				if (compareStringDates(buildDate, "19901231") <= 0)
				{ // built on or before 31 Dec 1990, add commercial vehicle
					// body style and vehicle line
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013 VSAC0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("4R") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{ // COURIER
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013 VSAF0");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013 VSAF0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("7R") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{ // COURIER
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013 VSAE0");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013 VSAE0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("8R") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{ // COURIER
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "VSAL0");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "VSAL0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("5R") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013 VSVB0 DR023");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013 VSVB0 DR023");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("PY") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013 VSVB0 DR043");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BS013 VSVB0 DR043");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}

			if (strTemp.equals("3S") && checkFullDateInRange(buildDate, "19891101", "19940630"))
			{ // COURIER
				catCode = addUniqueStringToArray(catCode, "UU");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BSFA0 VSAF0");

				if (compareStringDates(buildDate, "19901231") <= 0)
				{
					catCode = addUniqueStringToArray(catCode, "PX");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFA0 VSAF0");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

				}
			}
			if (strTemp.equals("8S"))
			{ // COURIER
				if (checkFullDateInRange(buildDate, "19891101", "19940630"))
				{
					catCode = addUniqueStringToArray(catCode, "UU");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BSFA0 VSAL0");

					if (compareStringDates(buildDate, "19901231") <= 0)
					{
						catCode = addUniqueStringToArray(catCode, "PX");
						featureCodes = addValueByCatToMap(featureCodes, catCode, "PX", "BSFA0 VSAL0");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PX", "VLV64");

					}
				}
			}

			else if (catCode.isEmpty())
			{
				// Reached only when no code above gave a catalogue. When positions 6-7 or 3-6 then
				// match, the Japanese or USA breakdown result is returned instead.
				strTemp = vin.substring(6, 8);
				if (strTemp.equals("SG") || strTemp.equals("SA") || strTemp.equals("SH") || strTemp.equals("UH")
						|| strTemp.equals("UG"))
				{ // Japanese cars
					returnData = japaneseBreakdownAu(vin, buildDate, engineCode);
					return returnData;
				}
				else
				{
					strTemp = vin.substring(3, 7);
					if (strTemp.equals("AAAA"))
					{ // USA cars
						returnData = usaBreakdownAu(vin, buildDate);
						return returnData;
					}
				}
			}
			// This is reached for every 6FP VIN whose fallback checks above did not return. When
			// no code matched, the lists passed in are still empty.
			returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

		}

		else

		{

			// Japanese prefixes return straight away with the build date exactly as passed in,
			// since no date is derived outside the 6FP branch.
			if (worldManuf.equals("JC0") || worldManuf.equals("JCO") || worldManuf.equals("JC6"))
			// JAPANESE
			{
				returnData = japaneseBreakdownAu(vin, buildDate, engineCode);
				return returnData;
			}
			if (worldManuf.equals("KNA"))
			// KIA
			{
				// For Kia, positions 3-4 pick the catalogue: DA gives QC and DB gives UB. Any
				// other pair adds nothing, and getReturnData runs on empty lists. Position 8 gives
				// the body style. The engine comes from position 10 for QC but from position 7 for
				// UB. Characters not listed add no code.
				strTemp = vin.substring(3, 5);

				if (strTemp.equals("DA"))
				{
					catCode = addUniqueStringToArray(catCode, "QC");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QC", "VLEA0");
					// Only '3' and '5' set a body style. Any other character at position 8 leaves
					// the catalogue with no body-style feature.
					charTemp = vin.charAt(8);
					switch (charTemp)
					{
						case '3':
							featureCodes = addValueByCatToMap(featureCodes, catCode, "QC", "BSBM0");
							break;
						case '5':
							featureCodes = addValueByCatToMap(featureCodes, catCode, "QC", "BSHD0");
							break;
					}

					charTemp = vin.charAt(10);
					switch (charTemp)
					{
						case '6':
							featureCodes = addValueByCatToMap(featureCodes, catCode, "QC", "ENK70");
							break;
						case 'U':
							featureCodes = addValueByCatToMap(featureCodes, catCode, "QC", "ENK70");
							break;
					}

				}
				else
				{
					if (strTemp.equals("DB"))
					{
						catCode = addUniqueStringToArray(catCode, "UB");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UB", "VLEA0");
						charTemp = vin.charAt(8);
						switch (charTemp)
						{
							case '3':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "BSBM0");
								break;
							case '5':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "BSHD0");
								break;

						}
						charTemp = vin.charAt(7);
						switch (charTemp)
						{
							case '2':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "ENBB0");
								break;
							case 'E':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "ENKH0");
								break;
							case 'K':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "ENGC0");
								break;
							case 'U':
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UB", "ENKG0");
								break;
						}
					}
				}
				returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
				return returnData;
			}

			// "9BF" also appears in the USA list below. This test returns first, so a 9BF VIN
			// always takes the European breakdown.
			if (worldManuf.equals("WF0") || worldManuf.equals("VS6") || worldManuf.equals("SFA")
					|| worldManuf.equals("UN1") || worldManuf.equals("XLC") || worldManuf.equals("TW2")
					|| worldManuf.equals("9BF") || worldManuf.equals("Y4F"))
			// Europe
			{
				returnData = europeanBreakdownAu(vin, buildDate, engineCode);
				return returnData;
			}

			if (worldManuf.equals("1FA") || worldManuf.equals("1FZ") || worldManuf.equals("1ZV")
					|| worldManuf.equals("1FM") || worldManuf.equals("1FT") || worldManuf.equals("1FD")
					|| worldManuf.equals("9BF") || worldManuf.equals("LFA"))
			// USA
			{
				returnData = usaBreakdownAu(vin, buildDate);
				return returnData;
			}
			else if (worldManuf.equals("MNA") || worldManuf.equals("MNB") || worldManuf.equals("MNC"))
			{
				// The tenth character splits MNA, MNB and MNC VINs. W, X, Y, Z and 1 take the LCV
				// path; anything else takes the passenger path. The eighth character then picks
				// the catalogue in either path.
				charTemp = vin.charAt(9);

				if (charTemp == 'W' || charTemp == 'X' || charTemp == 'Y' || charTemp == 'Z' || charTemp == '1')
				{ // LCV
					charTemp = vin.charAt(7);

					if (charTemp == '4' || charTemp == 'D')
					{
						catCode = addUniqueStringToArray(catCode, "UM");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UM", "VLK90");
					}
					else
					{
						if (charTemp == '7' || charTemp == 'F')
						{
							catCode = addUniqueStringToArray(catCode, "UL");
							vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UL", "VLK90");
						}
					}
				}
				else
				{ // PC
					charTemp = vin.charAt(7);

					if (charTemp == '1' || charTemp == '9')
					{
						catCode = addUniqueStringToArray(catCode, "PJ");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PJ", "VLKI0");
					}
					else
					{
						// The last six characters must all be digits, or parseInt throws
						// NumberFormatException. For example, a VIN ending "123456" gives 123456,
						// which is at most 299999, so both UL and UM get line VLK90. A VIN ending
						// "345678" adds PS instead.
						strTemp = vin.substring(vin.length() - 6);
						serialNumber = Integer.parseInt(strTemp);

						if (serialNumber <= 299999)
						{ // LCV
							catCode = addUniqueStringToArray(catCode, "UL");
							vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UL", "VLK90");
							catCode = addUniqueStringToArray(catCode, "UM");
							vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UM", "VLK90");
						}
						else
						{
							catCode = addUniqueStringToArray(catCode, "PS");
							vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PS", "VLK90");
						}
					}
				}

				// BODY TYPE

				charTemp = vin.charAt(5);
				// Only body characters 1, 2, A, B, E and F get a serial-number check. A serial of
				// 600000 or below adds nothing. From 600001 to 799999 (for example 700123), PJ is
				// mapped to VLKI0 without PJ being added to catCode here. At 800000 and above,
				// catalogue PC is added with line VL880.
				if (charTemp == '1' || charTemp == '2' || charTemp == 'A' || charTemp == 'B' || charTemp == 'E'
						|| charTemp == 'F')
				{
					// convert the last 6 digits of 17 VIN chars to an
					// integer to get the vehicle body type code
					strTemp = vin.substring(vin.length() - 6);
					serialNumber = Integer.parseInt(strTemp);

					if (serialNumber >= 600001 && serialNumber < 800000)
					{
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PJ", "VLKI0");
					}
					else
					{
						if (serialNumber >= 800000)
						{
							catCode = addUniqueStringToArray(catCode, "PC");
							vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PC", "VL880");
						}
					}
				}

				// ASSIGN FEATURE CODES

				charTemp = vin.charAt(5);

				// BODY STYLE

				if (charTemp == '1')
				{ // Wagon
					// Body style is set for each catalogue key that may apply (PS, PJ, UM, UL)
					// rather than only the one chosen above. Characters outside 1, 2, A-F add no
					// body style.
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABM0"); // ACE
																								// Wagon
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CARA0"); // Standard
																								// Wagon
				}
				else
				{
					if (charTemp == '2')
					{ // Van
						featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABD0"); // ACE
																									// Van
						featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CARB0"); // Standard
																									// Van
					}
					else
					{
						if (charTemp == 'A')
						{ // Single Cab
							featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABB0"); // Cabby
																										// Van
							featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABB0"); // Cabby
																										// Truck
																										// 2
																										// Seats
							featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABL0"); // ACE
																										// Pickup
																										// 1
																										// Seat
							featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CABL0"); // Standard
																										// Pickup
																										// 1
																										// Seat
						}
						else
						{
							if (charTemp == 'B')
							{ // Dual Cab
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABB0"); // Cabby
																											// Van
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABB0"); // Cabby
																											// Truck
																											// 2
																											// Seats
								featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABB0"); // ACE
																											// Pickup
																											// 2
																											// Seats
								featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CABB0"); // Standard
																											// Pickup
																											// 2
																											// Seats
							}
							else
							{
								if (charTemp == 'C')
								{ // Cab
									featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABD0"); // Cabby
																												// Van
									featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABD0"); // Cabby
																												// Truck
																												// 3
																												// Seats
								}
								else
								{
									if (charTemp == 'D')
									{ // Cab
										featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABD0"); // Cabby
																													// Van
										featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABD0"); // Cabby
																													// Truck
																													// 3
																													// Seats
									}
									else
									{
										if (charTemp == 'E')
										{ // Cab
											featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABC0"); // Cabby
																														// Van
											featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABC0"); // Cabby
																														// Truck
																														// 6
																														// Seats
											featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABN0"); // ACE
																														// Pickup
																														// 3
																														// Seats
											featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CABN0"); // Standard
																														// Pickup
																														// 3
																														// Seats
										}
										else
										{
											if (charTemp == 'F')
											{ // Cab
												featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "CABC0"); // Cabby
																															// Van
												featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "CABC0"); // Cabby
																															// Truck
																															// 6
																															// Seats
												featureCodes = addValueByCatToMap(featureCodes, catCode, "PS", "CABC0"); // ACE
																															// Pickup
																															// 6
																															// Seats
												featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "CABC0"); // Standard
																															// Pickup
																															// 6
																															// Seats
											}
										}
									}
								}
							}
						}
					}
				}

				// WHEEL DRIVE

				charTemp = vin.charAt(6);
				// Drive codes are only given to UM and UL. Characters other than D and E add none.
				if (charTemp == 'D')
				{
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "DR023"); // 4
																								// Wheel
																								// Drive
																								// 3
																								// Speed
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "DR023"); // 4
																								// Wheel
																								// Drive
																								// 3
																								// Speed
				}
				else
				{
					if (charTemp == 'E')
					{
						featureCodes = addValueByCatToMap(featureCodes, catCode, "UM", "DR043"); // 4
																									// Wheel
																									// Drive
																									// 4
																									// Speed
																									// Pickup
						featureCodes = addValueByCatToMap(featureCodes, catCode, "UL", "DR043"); // 4
																									// Wheel
																									// Drive
																									// 4
																									// Speed
																									// Pickup
					}
				}

				// ENGINE TYPE

				charTemp = vin.charAt(7);
				if (charTemp == '1')
				{
					featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "ENQZ0"); // 1597cc
				}
				else
				{
					if (charTemp == '7')
					{
						featureCodes = addValueByCatToMap(featureCodes, catCode, "PJ", "ENR10"); // 1834cc
					}
					else
					{
						if (charTemp == '4' || charTemp == 'D')
						{
							// The "-PJ" key is passed exactly as written, unlike the "PJ" key used
							// for engines '1' and '7'.
							featureCodes = addValueByCatToMap(featureCodes, catCode, "-PJ", "ENFQ0"); // Carby
						}
						else
						{
							// '7' is already caught by the test above, so only 'F' reaches ENFJ0
							// here.
							if (charTemp == '7' || charTemp == 'F')
							{
								featureCodes = addValueByCatToMap(featureCodes, catCode, "-PJ", "ENFJ0"); // Carby
							}
						}
					}
				}

				returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

			}

			else if (worldManuf.equals("6F4"))
			{ // CAMI
				// Positions 9-10 select one of four feature strings. Catalogue UZ and line VL1I1
				// are added first regardless, so an unmatched pair still returns UZ with no
				// feature codes.
				strTemp = vin.substring(9, 11);

				catCode = addUniqueStringToArray(catCode, "UZ");
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UZ", "VL1I1");

				if (strTemp.equals("CF"))
				{
					featureCodes = addValueByCatToMap(featureCodes, catCode, "UZ", "BSFA0 VSAF0 EN2A1");

				}
				else
				{
					if (strTemp.equals("CG"))
					{
						featureCodes = addValueByCatToMap(featureCodes, catCode, "UZ", "BSFA0 VSAL0 EN2B1");

					}
					else
					{
						if (strTemp.equals("FF"))
						{
							featureCodes = addValueByCatToMap(featureCodes, catCode, "UZ", "BSFF0 VSAF0 EN2A1");

						}
						else
						{
							if (strTemp.equals("FG"))
							{
								featureCodes = addValueByCatToMap(featureCodes, catCode, "UZ", "BSFF0 VSAL0 EN2B1");

							}
						}
					}

				}
				returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
			}

		}
		// A prefix that matches no branch returns the empty map created at the top, never null.
		return returnData;
	}
     // Builds the VIN breakdown for Japanese-built vehicles; U02/U04 plant codes are handled as USA builds.
     private static HashMap<String,VinDecodeDataRecord> japaneseBreakdownAu(String vin, String buildDate, String engineCode) {

            // vin and buildDate must be non-null. vin needs at least 7 characters for the plant
            // check, 10 for the character switches, and 12 when buildDate is empty; otherwise
            // substring or charAt throws StringIndexOutOfBoundsException. engineCode is read only
            // when buildDate is empty.
            HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
            // strTemp and charTemp are scratch values reused for different VIN slices. Each use
            // reloads them before reading, so no value carries over from one step to the next.
            String strTemp = "";
            char charTemp = ' ';

            // used to hold the final results
            HashMap<String, String> vehicleLines = new HashMap<>();
            // This holds the category codes chosen by the ninth character and build date, in the
            // order they were added. The same list is passed with every map update and to
            // getReturnData.
            ArrayList<String> catCode = new ArrayList<>();
            HashMap<String, String> featureCodes = new HashMap<>();
            String majorFeatureCodes = "";

            // This reads indices 4 to 6, the fifth to seventh VIN characters. A match skips
            // everything below, including the build-date derivation. usaBreakdownAu therefore gets
            // buildDate exactly as passed, possibly empty, and engineCode is never used on this
            // path.
            strTemp = vin.substring(4, 7);
            if (strTemp.equals("U02") || strTemp.equals("U04"))
            {
                returnData = usaBreakdownAu(vin, buildDate);
                return returnData;
            }

            // Only an exact empty string triggers derivation, and a null buildDate throws here.
            // This step must come before the first switch because every range test below reads
            // buildDate, and the derived value is also what getReturnData receives. Reassigning
            // the parameter leaves the caller's string unchanged.
            if (buildDate.equals(""))
            {
                // VIN characters 11 and 12 (indices 10 and 11), together with engineCode, are used
                // to derive the build date.
                strTemp = vin.substring(10, 12);
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }

            // The ninth character (index 8) picks the category family. In each case the date tests
            // form an else-if chain, so only the first range that holds buildDate is applied. A
            // date in no range, or a ninth character with no case, leaves catCode empty. Range
            // bounds are yyyyMMdd strings.
            charTemp = vin.charAt(8);
            switch (charTemp) {
                case 'D':
                    // Gaps between these ranges match nothing. For example, 19820101 falls between
                    // the UT and QZ ranges and adds no category.
                    if (checkFullDateInRange(buildDate, "19790401", "19801031")) {
                        catCode = addUniqueStringToArray(catCode, "UT");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UT", "VL1G1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19840301", "19890531")) {
                        catCode = addUniqueStringToArray(catCode, "QZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QZ", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19890901", "19950731")) {
                        catCode = addUniqueStringToArray(catCode, "QA");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QA", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19950801", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QL");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19960101", "19980731")) {
                        // In this window the tenth character (index 9) splits builds. Listed
                        // characters get both QK (VLK90) and QL (VLTD0); any other character gets
                        // QL alone with VL1G1. For example, tenth character 'C' and date 19970301
                        // give catCode [QK, QL], while tenth 'A' gives [QL]. Reassigning charTemp
                        // here does not affect the running switch, which has already chosen case
                        // 'D'.
                        charTemp = vin.charAt(9);
                        if (charTemp == '3' || charTemp == 'C' || charTemp == 'F' || charTemp == 'D' || charTemp == 'G'
                                || charTemp == 'M' || charTemp == 'P' || charTemp == 'K' || charTemp == 'V' || charTemp == 'W'
                                || charTemp == 'X') {
                            catCode = addUniqueStringToArray(catCode, "QK");
                            catCode = addUniqueStringToArray(catCode, "QL");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VLTD0");
                        }
                        else {
                            catCode = addUniqueStringToArray(catCode, "QL");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VL1G1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                        }
                    }
                    else if (checkFullDateInRange(buildDate, "19980801", "19981031")) {
                        catCode = addUniqueStringToArray(catCode, "QK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                    }
                    break;
                case 'H':
                    // The H ranges leave 19891101 to 19891130 uncovered, so such dates get no
                    // category.
                    if (checkFullDateInRange(buildDate, "19850301", "19891031")) {
                        catCode = addUniqueStringToArray(catCode, "QX");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QX", "VL1E1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19891201", "19960131")) {
                        catCode = addUniqueStringToArray(catCode, "QB");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QB", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19960201", "19981031")) {
                        catCode = addUniqueStringToArray(catCode, "QK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                    }
                    break;
                case 'M':
                    // Here the ninth and tenth characters are read together, so the tenth
                    // character both selects the category and, in the switch further down, picks
                    // its feature code. For example, "MR" with date 19820615 gives catCode [US]
                    // with VL1T1, and the tenth-character switch then names US with EN1L1. A pair
                    // with no branch, such as "MA", adds no category.
                    strTemp = vin.substring(8, 10);
                    if (strTemp.equals("M3")) {
                        catCode = addUniqueStringToArray(catCode, "PZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                    }
                    else if (strTemp.equals("MB")) {
                        catCode = addUniqueStringToArray(catCode, "PU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                    }
                    else if (strTemp.equals("MC")) {
                        if (checkFullDateInRange(buildDate, "19840101", "19961031")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19970601", "19990630")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19991001", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MD")) {
                        // The two-category windows are tested before the single-category ranges
                        // that contain them. So a date such as 19970115 gets both QY and UF, and
                        // 19990815 gets both UF and PZ. If these branches were moved lower, those
                        // dates would hit a wider range first and get one category only.
                        if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("ME")) {
                        // This has the same layout as MD, but here the UF/PZ window runs from
                        // 19990601 to 19991031. So 19990615 gets both categories under ME, while
                        // under MD it falls through to UF alone.
                        if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990601", "19991031")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990931")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020931")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MF")) {
                        // MF widens the QY/UF window to 19961001 to 19970630. So 19961015 gets QY
                        // and UF here but QY alone under MD.
                        if (checkFullDateInRange(buildDate, "19961001", "19970630")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990601", "19991031")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MR")) {
                        // MR and MW map to US with VL1T1 for 1981 to 1983 builds and to QY for
                        // 1984 to 19970531. Later dates add no category.
                        if (checkFullDateInRange(buildDate, "19810501", "19831231")) {
                            catCode = addUniqueStringToArray(catCode, "US");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "US", "VL1T1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                    }
                    else if (strTemp.equals("MW")) {
                        if (checkFullDateInRange(buildDate, "19810501", "19831231")) {
                            catCode = addUniqueStringToArray(catCode, "US");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "US", "VL1T1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                    }
                    break;
                case 'N':
                    // N and P share these ranges, categories and vehicle lines and differ only in
                    // the BS feature code. The UG range (to 19981130) and the UK range (from
                    // 19981101) overlap in November 1998. A date such as 19981115 takes UG because
                    // that branch is tested first.
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19940701", "19961031")) {
                        catCode = addUniqueStringToArray(catCode, "QH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QH", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19961101", "19981130")) {
                        catCode = addUniqueStringToArray(catCode, "UG");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UG", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSFA0");
                    }
                    break;
                case 'P':
                    // From the UG range onward the feature code changes from BS013 to BSHD0,
                    // whereas N keeps BSFA0 throughout.
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013");
                    }
                    else if (checkFullDateInRange(buildDate, "19940701", "19961031")) {
                        catCode = addUniqueStringToArray(catCode, "QH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QH", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "BS013");
                    }
                    else if (checkFullDateInRange(buildDate, "19961101", "19981130")) {
                        catCode = addUniqueStringToArray(catCode, "UG");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UG", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSHD0");
                    }
                    break;
                case 'V':
                    // V covers only UW and QD, both with BSFA0. W below adds an earlier QV range
                    // and uses BSHC0 and BSHD0 instead.
                    if (checkFullDateInRange(buildDate, "19871101", "19911031")) {
                        catCode = addUniqueStringToArray(catCode, "UW");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UW", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19911101", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QD");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QD", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "BSFA0");
                    }
                    break;
                case 'W':
                    if (checkFullDateInRange(buildDate, "19850201", "19871031")) {
                        catCode = addUniqueStringToArray(catCode, "QV");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSHC0");
                    }
                    else if (checkFullDateInRange(buildDate, "19871101", "19911031")) {
                        catCode = addUniqueStringToArray(catCode, "UW");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UW", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "19911101", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QD");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QD", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "BSHD0");
                    }
                    break;
            }

            // This runs after the category switch, so catCode already holds the chosen categories
            // when it is passed. Each case gives one feature code per category for this
            // tenth-character value. The same character can mean different codes in different
            // categories: 'N' gives ENEE0 for UG, UK and QH but ENES0 for QD and Q4. A character
            // with no case, such as 'A', adds nothing here.
            charTemp = vin.charAt(9);
            switch (charTemp) {
                case '3':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFR0");
                    break;
                // PU gets ENEF0 here, while the other four categories share ENG90.
                case 'B':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENEF0");
                    break;
                case 'C':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2P1");
                    break;
                case 'D':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENF20");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFR0");
                    break;
                case 'E':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "EN231");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2M1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENQP0");
                    break;
                case 'F':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "EN241");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENQP0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN1U1");
                    break;
                case 'G':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENMM0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN4J1");
                    break;
                case 'H':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "EN1E1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "EN1E1");
                    break;
                case 'K':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENMN0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN1V1");
                    break;
                case 'L':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    break;
                case 'M':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "ENGF0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENM80");
                    break;
                case 'N':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "EN2G1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "ENES0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENES0");
                    break;
                case 'P':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2N1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENM80");
                    break;
                case 'R':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "EN2V1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "EN1L1");
                    break;
                case 'T':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "EN921");
                    break;
                case 'U':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "ENFS0");
                    break;
                case 'V':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "EN371");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENPT0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "ENPT0");
                    break;
                case 'W':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "EN1A1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN1A1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN2U1");
                    break;
                case 'X':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "ENMP0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENPT0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN2U1");
                    break;
            }

            // buildDate here is the value used for the range tests above; it was derived from the
            // VIN when the caller passed an empty string.
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes,
                    buildDate);

            return returnData;
        }


    /**
     * Breaks a VIN into category codes, vehicle lines and feature codes, then passes them with
     * buildDate to getReturnData. The VIN needs at least 8 characters, and at least 10 for model
     * codes U02, U04, U73 and U75, or substring/charAt throws StringIndexOutOfBoundsException. A
     * null VIN throws NullPointerException. Model codes are compared case-sensitively. An unknown
     * model code leaves catCode empty, but the engine step below still runs.
     */
    private static HashMap<String, VinDecodeDataRecord> usaBreakdownAu(String vin, String buildDate){
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp = "";
        char charTemp = ' ';

        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();

        HashMap<String, String> featureCodes = new HashMap<String, String>();
        String majorFeatureCodes = "";

        // Model code from VIN positions 5 to 7
        strTemp = vin.substring(4,7);

        // Every branch adds exactly one category to catCode, so at most one category is present
        // when the engine switch runs.
        if (strTemp.equals("AAA")){
            catCode=addUniqueStringToArray(catCode,"QN");
            // Each helper result is assigned back, so the code does not depend on the helpers
            // changing the passed collection in place.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QN", "VL1N4");
            // QN is given an empty feature string; its only other feature code can come from VIN
            // position 8, where 'H' gives ENVK0.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QN", "");
        } else if (strTemp.equals("T61") || strTemp.equals("P61") || strTemp.equals("M61") || strTemp.equals("S61" ) || strTemp.equals("U61")){
            catCode=addUniqueStringToArray(catCode,"UN");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UN", "VLZN0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "UN", "BSDB0");
        } else if (strTemp.equals("P46")){
            // P46 and P47 differ only in the feature code, BSBH0 versus BSBJ0.
            catCode=addUniqueStringToArray(catCode,"Q1");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q1", "VLZE0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "BSBH0");
        } else if (strTemp.equals("P47")) {
            catCode=addUniqueStringToArray(catCode,"Q1");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q1", "VLZE0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "BSBJ0");
        } else if (strTemp.equals("P52") || strTemp.equals("P53")){
            catCode=addUniqueStringToArray(catCode,"QJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QJ", "VLDC0");
            // Several feature codes go in one space-separated string, as here with BSFC0 and
            // VSAL0.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QJ", "BSFC0 VSAL0");
        } else if (strTemp.equals("T22")){
            catCode=addUniqueStringToArray(catCode,"QF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QF", "VLZC0");
            // QF is given an empty feature string; VIN position 8 'B' can still add ENFS0.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QF", "");
        } else if (strTemp.equals("U02")) {
            // Category chosen by VIN position 10
            charTemp=vin.charAt(9);
            // '4' and '5' select PW; any other character selects Q3.
            switch (charTemp){
                case '4':
                    catCode=addUniqueStringToArray(catCode,"PW");
                    break;
                case '5':
                    catCode=addUniqueStringToArray(catCode,"PW");
                    break;
                default :
                    catCode=addUniqueStringToArray(catCode,"Q3");
            }
            // Values are written for both PW and Q3 because either may have been chosen just
            // above. Both get VLM10 here and DR043 below.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PW", "VLM10");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q3", "VLM10");
            // majorFeatureCodes is a single string for the whole result, not one per category.
            // Only U02 and U04 give it a non-empty value; every other path leaves it as "" or sets
            // it to "".
            majorFeatureCodes="AAAAE0";
            featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "DR043");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q3", "DR043");
        } else if (strTemp.equals("U04")) {
            // Category chosen by VIN position 10
            charTemp=vin.charAt(9);
            switch (charTemp){
                case '4':
                    catCode=addUniqueStringToArray(catCode,"PW");
                    break;
                case '5':
                    catCode=addUniqueStringToArray(catCode,"PW");
                    break;
                default :
                    catCode=addUniqueStringToArray(catCode,"Q3");
            }
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PW", "VLM10");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q3", "VLM10");
            // U04 differs from U02 in giving 4WD instead of DR043 and AAAAD0 instead of AAAAE0 as
            // the major feature code.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q3", "4WD");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "4WD");
            majorFeatureCodes="AAAAD0";
        } else if (strTemp.equals("U34")) {
            catCode=addUniqueStringToArray(catCode,"UE");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "CAWD0");
            majorFeatureCodes="";
        } else if (strTemp.equals("U73")){
            // Category chosen by VIN position 10
            charTemp=vin.charAt(9);
            // '1', 'T', 'V', 'W', 'X', 'Y' and 'Z' select UE with VLU30; any other character falls
            // to Q5 with VLU50. Both keep the feature string DR043 AAAAD0. U75 below uses the same
            // split with AAAAW0 in place of AAAAD0.
            switch (charTemp){
                case '1':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'T':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'V':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'W':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'X':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'Y':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                case 'Z':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAD0");
                    majorFeatureCodes="";
                    break;
                default :
                    catCode=addUniqueStringToArray(catCode,"Q5");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q5", "VLU50");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "DR043 AAAAD0");
                    majorFeatureCodes="";
            }
        }
        else if (strTemp.equals("U75")){
            // Category chosen by VIN position 10
            charTemp=vin.charAt(9);
            switch (charTemp){
                case '1':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'T':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'V':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'W':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'X':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'Y':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                case 'Z':
                    catCode=addUniqueStringToArray(catCode,"UE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043 AAAAW0");
                    majorFeatureCodes="";
                    break;
                default :
                    catCode=addUniqueStringToArray(catCode,"Q5");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q5", "VLU50");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "DR043 AAAAW0");
                    majorFeatureCodes="";
            }
        } else if (strTemp.equals("F20")){

            // The F, X and W prefixes differ only in CABB0, CABD0 and CABC0. Suffixes 20 and 21
            // use VL1N4, and 34 and 35 use VL1P4. Suffixes 20 and 34 carry DR023, while 21 and 35
            // carry DR043. For example, X35 gives VL1P4 with CABD0 DR043.
            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("X20")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("W20")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("F21")){

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("X21")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("W21")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("F34")){

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("X34")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("W34")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR023");
            majorFeatureCodes="";

        } else if (strTemp.equals("F35")){

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("X35")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("W35")) {

            catCode=addUniqueStringToArray(catCode,"Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR043");
            majorFeatureCodes="";

        } else if (strTemp.equals("KZL")) {

            // The empty-string category used by KZL, LZT, MZT and NZT has no case in the engine
            // switch below, so these model codes carry their engine code (ENGZ0 or ENLD0) in the
            // fixed feature string instead.
            catCode=addUniqueStringToArray(catCode,"");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLM80");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "", "DR043 ENGZ0 AAAAE0 TR0A3");
            majorFeatureCodes="";

        } else if (strTemp.equals("LZT")) {

            catCode=addUniqueStringToArray(catCode,"");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLM80");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "", "DR043 ENGZ0 AAAAE0 TR0A3");
            majorFeatureCodes="";

        } else if (strTemp.equals("MZT")) {

            catCode=addUniqueStringToArray(catCode,"");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLM80");
            // MZT and NZT carry ENLD0 with no AAAAE0, while KZL and LZT carry ENGZ0 and AAAAE0.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "", "DR043 ENLD0 TR0A3");
            majorFeatureCodes="";

        } else if (strTemp.equals("NZT")) {

            catCode=addUniqueStringToArray(catCode,"");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLM80");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "", "DR043 ENLD0 TR0A3");
            majorFeatureCodes="";

        }

        // Engine feature codes from VIN position 8
        charTemp=vin.charAt(7);
        // Each engine character is written once for every category it can belong to, because only
        // one category was chosen above. For example, 'E' carries ENNE0 for both UE and Q5, which
        // covers either outcome of the U73/U75 position 10 test. A category not named in a case
        // gets no engine code here, and a character with no case adds nothing.
        switch (charTemp){
            case 'F':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENDS0");
                break;
            case 'E':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENNE0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENNE0");
                break;
            case 'S':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENNE0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENNE0");
                break;
            case 'X':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
            case 'O':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
            case 'L':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UN", "ENLC0");
                // On 'L', UN gets ENLC0 but Q6 gets ENPU0.
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENPU0");
                break;
            case 'W':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENVN0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENVN0");
                break;
            case 'B':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QF", "ENFS0");
                break;
            case 'H':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QN", "ENVK0");
                break;
            case 'T':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QJ", "ENLD0");
                break;
            case 'V':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "ENVM0");
                break;
            case 'Z':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENWP0");
                // On 'Z', Q6 gets ENWP0 but PW gets ENGZ0, so the same character means a different
                // engine depending on the category chosen above.
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "ENGZ0");
                break;
            case '1':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q3", "ENLQ0");
                break;
            case '0':
                // '0', 'X' and 'O' all map to ENLT0 for UE and Q5.
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
        }

        // This replaces the map created at the start. buildDate reaches getReturnData without
        // being changed.
        returnData=getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;

    }

    /**
     * Decodes a VIN for the Australian market into one record per catalogue code, keyed by that
     * code. The VIN must have at least 10 characters, and 12 when buildDate is blank. Otherwise
     * substring/charAt throws StringIndexOutOfBoundsException. A null vin or buildDate throws
     * NullPointerException.
     */
    private static HashMap<String, VinDecodeDataRecord> europeanBreakdownAu(String vin, String buildDate, String engineCode) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        char charTemp = ' ';
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        String majorFeatureCodes = "";
        /*
         Step 1:  VINs with these model codes are handled by the USA breakdown
        */
        strTemp = vin.substring(4, 7);
        // Returns before the build date is derived, so the USA breakdown gets the buildDate
        // argument as passed (possibly blank), and engineCode is not used on that path.
        if (strTemp.equals("U02") || strTemp.equals("U04") || strTemp.equals("T61") || strTemp.equals("P61") || strTemp.equals("M61") || strTemp.equals("S61") || strTemp.equals("U61") || strTemp.equals("F20") || strTemp.equals("X20") || strTemp.equals("W20") || strTemp.equals("F21") || strTemp.equals("X21") || strTemp.equals("W21") || strTemp.equals("F34") || strTemp.equals("X34") || strTemp.equals("W34") || strTemp.equals("F35") || strTemp.equals("X35") || strTemp.equals("W35")) {
            returnData = usaBreakdownAu(vin, buildDate);
            return returnData;
        }
        //calculate buildate only of the method argument is blank
        if (buildDate.equals("")) {
            // VIN characters 10–11 (zero-based), together with the engine code, give the date; the
            // bands below compare it as a yyyyMMdd string.
            strTemp = vin.substring(10, 12);
            buildDate = calcFapBuildDate(strTemp, engineCode);
        }
        /*
         Step 2:  Lets grab the Catalogue Code
        */
        charTemp = vin.charAt(8);
        // Step 2 must run before Steps 3 and 4, because they pass the catalogue list it builds
        // into addValueByCatToMap.
        switch (charTemp) {
            case 'D':
                // Tested before any date comparison, so a date that is still blank after
                // derivation gives PF here rather than falling through the bands.
                if (buildDate.equals("")) {
                    catCode = addUniqueStringToArray(catCode, "PF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PF", "VLB40");
                } else if (compareStringDates(buildDate, "20070701") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PH");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PH", "VLA50");
                } else if (compareStringDates(buildDate, "20050401") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PM");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PM", "VLAP0");
                } else if (compareStringDates(buildDate, "20050101") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PP");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PP", "VLAX0");
                } else if (compareStringDates(buildDate, "20020601") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PV");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PV", "VLAK0");
                }
                break;
            case 'J':
                if (compareStringDates(buildDate, "20080901") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PB");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PB", "VLB10");
                } else if (compareStringDates(buildDate, "20040101") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "PQ");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PQ", "VLBK0");
                }
                break;
            case 'B':
                if (compareStringDates(buildDate, "19960731") <= 0) {
                    catCode = addUniqueStringToArray(catCode, "QI");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QI", "VLNC0");
                } else if (checkFullDateInRange(buildDate, "19960801", "19960831")) {
                    catCode = addUniqueStringToArray(catCode, "QI");
                    catCode = addUniqueStringToArray(catCode, "UH");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QI", "VLNC0");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UH", "VLNC0");
                } else if (compareStringDates(buildDate, "19960901") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "UH");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UH", "VLNC0");
                }
                break;
            case 'F':
                if (compareStringDates(buildDate, "20000801") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "Q2");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q2", "VLT50");
                }
                break;
            case 'V':
                if (checkFullDateInRange(buildDate, "19910801", "19940731")) {
                    catCode = addUniqueStringToArray(catCode, "QE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QE", "VLT20");
                } else if (checkFullDateInRange(buildDate, "19940801", "19940831")) {
                    catCode = addUniqueStringToArray(catCode, "QE");
                    catCode = addUniqueStringToArray(catCode, "UD");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QE", "VLT20");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UD", "VLT40");
                } else if (checkFullDateInRange(buildDate, "19940901", "20000731")) {
                    catCode = addUniqueStringToArray(catCode, "UD");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UD", "VLT40");
                }
                break;
            case 'R':
                if (compareStringDates(buildDate, "19990901") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "UY");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UY", "VLCQ0");
                }
                break;
        }
        /*
         Step 3:  Lets get some values on Feature Code
        */
        charTemp = vin.charAt(3);
        switch (charTemp) {
            case 'E':
                // The "+" key holds values that getReturnData merges into every catalogue's
                // record.
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAKA0");
                break;
            case 'C':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                break;
            case 'A':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                break;
            case 'H':
                // Adds UD whatever the date, so getReturnData also emits a UD record for this VIN.
                // It goes in before Step 4, so Step 4 runs with the extended list.
                catCode = addUniqueStringToArray(catCode, "UD");
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UD", "VLT40");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CAKG0");
                break;
            case 'L':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CA200");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CAVC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CAVA0");
                break;
            case 'J':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAKI0");
                break;
        }

        /*
         Step 4:  Examine the 10th digit of the VIN to see what other possible Feature Codes are there
        */
        charTemp = vin.charAt(9);
        // Steps 3 and 4 can add to the same catalogue key; for example, 'L' in both positions adds
        // CA200 to QE twice. getReturnData drops the repeats.
        switch (charTemp) {
            case 'L':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CA200");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CAVC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CAVC0");
                break;
            case 'A':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QI", "BSHA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UH", "BSHA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSHA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CABB0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CABB0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CABB0");
                break;
            case 'D':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PQ", "BSDA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PP", "BSHC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PL", "CAKA0");
                break;
            case 'B':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UY", "BSDA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSDA0");
                break;
            case 'F':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UY", "BSFC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSFC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QI", "BSFA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UH", "BSFA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PL", "CABB0");
                break;
            case 'G':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PB", "BSAD0");
                break;
            case 'H':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CAKG0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PQ", "BSHC0");
                break;
            case 'J':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CABC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CABC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CABC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PB", "BSHC0");
                break;
            case 'E':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CAKA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CAKA0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CAKA0");
                break;
            case 'N':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QI", "BSFF0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UH", "BSFF0");
                break;
            case 'C':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QE", "CABC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UD", "CABC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q2", "CABC0");
                break;
            case '4':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PF", "BSFF0");
                break;
            case '5':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PF", "BSHC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PM", "BSHC0");
                break;
            case '7':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PL", "CAXC0");
                break;
        }
        /*
         Step 5:  Bring it all together via a function call
        */
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }

    /**
     * Builds one VinDecodeDataRecord per catalogue code. Each record combines that code's
     * "|"-separated map values with the "+" (all-catalogue) values. With no catalogue codes, one
     * record is stored under the blank key. Otherwise put replaces any earlier record with the
     * same code.
     */
    private static HashMap<String, VinDecodeDataRecord> getReturnData(ArrayList<String> catCodes, HashMap<String, String> vehicleLinesMap, HashMap<String, String> featureCodesMap, String majorFeatureCodes, String buildDate) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        // split takes a regular expression. A bare "|" is an alternation of empty patterns and
        // would split between every character, so the bar is escaped.
        String regEx = "\\|";

        // No catalogue, use the allcats ones and store with blank catalogue code
        if (catCodes.size() == 0) {
            // The blank code is both the map key looked up and the key of the single record
            // returned.
            String catCode = "";

            String vehicleLine = notNull(vehicleLinesMap.get(catCode));
            String vehicleLineAllCats = notNull(vehicleLinesMap.get("+"));
            String featureCodes = notNull(featureCodesMap.get(catCode));
            String featureCodesAllCats = notNull(featureCodesMap.get("+"));

            // Splitting a blank value yields one empty token. Because the accumulator starts
            // empty, that token adds a lone leading space.
            String[] vehicleLineArr = vehicleLine.split(regEx);
            String[] vehicleLineAllCatsArr = vehicleLineAllCats.split(regEx);
            String vehicleLineAll = "";
            // Catalogue-specific values come first and all-catalogue values follow, each kept only
            // at its first occurrence. The result is space-separated with a trailing space. For
            // example, "CAKA0|BSHC0" plus "+" = "CAKA0" gives "CAKA0 BSHC0 ".
            for (String vl : vehicleLineArr) {
                // The test looks for the token followed by a space, so a token is matched only
                // where it ends right before a separator.
                if (!vehicleLineAll.contains(vl+" ")) {
                    vehicleLineAll = vehicleLineAll.concat(vl).concat(" ");
                }
            }
            for (String vl : vehicleLineAllCatsArr) {
                if (!vehicleLineAll.contains(vl+" ")) {
                    vehicleLineAll = vehicleLineAll.concat(vl).concat(" ");
                }
            }

            String[] featureCodesArr = featureCodes.split(regEx);
            String[] featureCodesAllCatsArr = featureCodesAllCats.split(regEx);
            String featureCodesAll = "";
            for (String fc : featureCodesArr) {
                if (!featureCodesAll.contains(fc+" ")) {
                    featureCodesAll = featureCodesAll.concat(fc).concat(" ");
                }
            }
            for (String fc : featureCodesAllCatsArr) {
                if (!featureCodesAll.contains(fc+" ")) {
                    featureCodesAll = featureCodesAll.concat(fc).concat(" ");
                }
            }

            VinDecodeDataRecord record = new VinDecodeDataRecord();
            record.setCatalogueCode(catCode);
            record.setVehicleLine(vehicleLineAll);
            record.setMajorFeatureCodes(majorFeatureCodes);
            record.setFeatureCodes(featureCodesAll);
            // Stores the derived build date when the caller passed a blank one.
            record.setBuildDate(buildDate);

            returnData.put(catCode, record);

        } else {

            // Otherwise create a record for each catalogue, combining the values with the corresponding all-cats ones
            for (String catCode : catCodes) {
                // The "+" values are read again for every catalogue, so each record gets its own
                // copy of the all-catalogue codes.
                String vehicleLine = notNull(vehicleLinesMap.get(catCode));
                String vehicleLineAllCats = notNull(vehicleLinesMap.get("+"));
                String featureCodes = notNull(featureCodesMap.get(catCode));
                String featureCodesAllCats = notNull(featureCodesMap.get("+"));

                String[] vehicleLineArr = vehicleLine.split(regEx);
                String[] vehicleLineAllCatsArr = vehicleLineAllCats.split(regEx);
                String vehicleLineAll = "";
                for (String vl : vehicleLineArr) {
                    if (!vehicleLineAll.contains(vl+" ")) {
                        vehicleLineAll = vehicleLineAll.concat(vl).concat(" ");
                    }
                }
                for (String vl : vehicleLineAllCatsArr) {
                    if (!vehicleLineAll.contains(vl+" ")) {
                        vehicleLineAll = vehicleLineAll.concat(vl).concat(" ");
                    }
                }

                String[] featureCodesArr = featureCodes.split(regEx);
                String[] featureCodesAllCatsArr = featureCodesAllCats.split(regEx);
                String featureCodesAll = "";
                for (String fc : featureCodesArr) {
                    if (!featureCodesAll.contains(fc+" ")) {
                        featureCodesAll = featureCodesAll.concat(fc).concat(" ");
                    }
                }
                for (String fc : featureCodesAllCatsArr) {
                    if (!featureCodesAll.contains(fc+" ")) {
                        featureCodesAll = featureCodesAll.concat(fc).concat(" ");
                    }
                }

                VinDecodeDataRecord record = new VinDecodeDataRecord();
                record.setCatalogueCode(catCode);
                record.setVehicleLine(vehicleLineAll);
                record.setMajorFeatureCodes(majorFeatureCodes);
                record.setFeatureCodes(featureCodesAll);
                record.setBuildDate(buildDate);

                returnData.put(catCode, record);
            }
        }

        return returnData;
    }


	/*
	 * Decodes a New Zealand VIN, picking a regional breakdown by world
	 * manufacturer code and returning the decoded records.
	 */
	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinNz(String vin, String buildDate) {

		// This map is returned empty when the VIN length check fails.
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();

		// Misc
		String strTemp = "";
		String strTemp2 = "";
		String worldManuf = "";

		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		char charTemp = ' ';
		String majorFeatureCodes = "";

		// bail unless the VIN is exactly 17 chars
		if (vin.length() == 0 || vin.length() < 11 || vin.length() != 17) {
			return returnData;
		}

		// The engine code is the single character at index 9, the tenth of the VIN. It is passed
		// to the build-date calculation and to the regional breakdowns.
		String engineCode = vin.substring(9, 10);

		worldManuf = vin.substring(0, 3);
		// The letter O becomes the digit zero only in the world manufacturer code, so a keyed-in
		// "WFO" compares as "WF0". Characters after index 2 keep any letter O.
		worldManuf = worldManuf.replace('O', '0');

		if (worldManuf.equals("6FP") || worldManuf.equals("7A5")) {

			// Only the 6FP/7A5 branch fills in a missing build date, from indices 10-11 and the
			// engine code. Every other branch passes the caller's value on unchanged. A null build
			// date throws here, because equals is called on it.
			if (buildDate.equals("")) {
				strTemp = vin.substring(10, 12);
				buildDate = Utils.calcFapBuildDate(strTemp, engineCode);
			}

			// This is the two-character model code at indices 8-9. Index 9 is also the engine code
			// taken above.
			strTemp = vin.substring(8, 10);

			// Each model code walks its date ranges as an else-if chain of yyyyMMdd strings, so
			// the first matching range wins, and the ranges must stay in order without overlap. A
			// build date outside every range for the model adds no codes, and the method then
			// builds records from empty collections.
			if (strTemp.equals("AT")) {
				// If - between 20040201 and 99991231
				if (compareStringDates(buildDate, "20040201") >= 0) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "Q9");
					// catCode is passed into each map call, so every block adds its category to
					// catCode before mapping a vehicle line or feature code under it.
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "Q9", "VLYL0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "Q9", "BSFF0");
				}
			}
			else if (strTemp.equals("AU")) {
				// Get the Vehicle Line
				catCode = Utils.addUniqueStringToArray(catCode, "UX");
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UX", "VLQA0");
				// Get the Feature Code
				featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UX", "BSBH0");
			}
			else if (strTemp.equals("SW")) {
				// If - between 19871001 and 19940630 (UV)
				if (Utils.checkFullDateInRange(buildDate, "19871001", "19940630")) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UV");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UV", "BSFA0");
				}
				// If - between 19940701 and 19980731 (UA)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19980731")) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UA");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UA", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UA", "BSFA0");
				}
				// If - between 19980801 and 20020831 (AU)
				else if (Utils.checkFullDateInRange(buildDate, "19980801", "20020831")) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "AU");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "AU", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "AU", "BSFA0");
				}
				// If - between 20020901 and 20080131 (PR)
				else if (Utils.checkFullDateInRange(buildDate, "20020901", "20080131")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PR", "VLYA0");
					// Get Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PR", "BSFA0");
					
				}
				// If - between 20080201 and 99991231 (PK)
				else if (compareStringDates(buildDate, "20080201") >= 0) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PK");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PK", "VLYR0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PK", "BSFA0");					
				}
			}
			else if (strTemp.equals("WA")) {
				// If - between 19840901 and 19870930 (UR)
				if (Utils.checkFullDateInRange(buildDate, "19840901", "19870930")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
				}
				// If - between 19871001 and 19940630 (UR + UV)
				else if (Utils.checkFullDateInRange(buildDate, "19871001", "19940630")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					catCode = Utils.addUniqueStringToArray(catCode, "UV");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UV", "BSFF0");					
				}
				// If - between 19940701 and 19960228 (UR + UV)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19960228")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					catCode = Utils.addUniqueStringToArray(catCode, "UV");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYA0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UV", "VLYA0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFF0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UV", "BSFF0");
				}
				// If - between 19960301 and 19980731 (UA)
				else if (Utils.checkFullDateInRange(buildDate, "19960301", "19980731")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UA");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UA", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UA", "BSFF0");					
				}
				// If - between 19980801 and 20020831 (AU)
				else if (Utils.checkFullDateInRange(buildDate, "19980801", "20020831")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "AU");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "AU", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "AU", "BSFF0");
				}
				// If - between 20020901 and 99991231 (PR)
				else if (compareStringDates(buildDate, "20020901") >= 0) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PR", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PR", "BSFF0");					
				}
			}
			else if (strTemp.equals("LW")) {
				// If - between 19840901 and 19870930 (UR)
				if (Utils.checkFullDateInRange(buildDate, "19840901", "19870930")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFL0");
				}
				// If - between 19871001 and 19940630 (UR + UV)
				else if (Utils.checkFullDateInRange(buildDate, "19871001", "19940630")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					catCode = Utils.addUniqueStringToArray(catCode, "UV");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UV", "VLYH0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFL0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UV", "BSFL0");
				}
				// If - between 19940701 and 19960228 (UR)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19960228")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYH0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSFL0");
				}
				// If - between 19980801 and 20020831 (AU)
				else if (Utils.checkFullDateInRange(buildDate, "19980801", "20020831")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "AU");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "AU", "VLYH0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "AU", "BSFL0");
				}
			}
			else if (strTemp.equals("CM")) {
				// If - between 19960301 and 19990531 (UC)
				if (Utils.checkFullDateInRange(buildDate, "19960301", "19990531")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UC");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UC", "VLYH0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UC", "BSPA0");
				}
				// If - between 19990601 and 20020831 (UJ)
				else if (Utils.checkFullDateInRange(buildDate, "19990601", "20020831")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UJ");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UJ", "VLYH0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UJ", "BSP04");
				}
				// If - between 20020901 and 20080131 (PR)
				else if (Utils.checkFullDateInRange(buildDate, "20020901", "20080131")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PR", "VLYH0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PR", "BSP04");
				}
				// If - between 20080201 and 99991231 (PK)
				else if (compareStringDates(buildDate, "20080201") >= 0) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PK");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PK", "VLYR0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PK", "BSPA0");
				}
			}
			else if (strTemp.equals("81")) {
				// If - between 19790301 and 19840831 (QT)
				if (Utils.checkFullDateInRange(buildDate, "19790301", "19840831")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "QT");	
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "QT", "BSBD0 VSH41");
				}
				// If - between 19840901 and 19960228 (UR)
				else if (Utils.checkFullDateInRange(buildDate, "19840901", "19960228")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYC0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSBD0 VSH41");
				}
			}
			else if (strTemp.equals("83")) {
				// If - between 19790301 and 19840831 (QT)
				if (Utils.checkFullDateInRange(buildDate, "19790301", "19840831")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "QT");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "QT", "VLYA0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "QT", "BSBD0 VSAF0");
				}
				// If - between 19840901 and 19960228 (UR)
				else if (Utils.checkFullDateInRange(buildDate, "19840901", "19960228")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UR");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UR", "VLYC0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UR", "BSBD0 VSAF0");
				}
			}
			else if (strTemp.equals("78")) {
				// If - between 19960301 and 19990531 (UC)
				if (Utils.checkFullDateInRange(buildDate, "19960301", "19990531")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UC");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UC", "VLYC0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UC", "BSBD0");
				}
			}
			else if (strTemp.equals("NL")) {
				// If - between 19910801 and 19940630 (TD)
				if (Utils.checkFullDateInRange(buildDate, "19910801", "19940630")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BSFA0 ENNR0");
				}
				// If - between 19940701 and 19961231 (TD + TF)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19961231")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					catCode = Utils.addUniqueStringToArray(catCode, "TF");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TF", "VLKF0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BSFA0 ENNR0");
					// SG, SA, SH, UH and UG codes go to the Japanese breakdown
					strTemp2 = vin.substring(6, 8);
					// This check runs only in the TD + TF date range and only after codes were
					// collected. On a match those codes are dropped and the Japanese breakdown's
					// result is returned instead.
					if (strTemp2.equals("SG") || strTemp2.equals("SA") || strTemp2.equals("SH") || strTemp2.equals("UH") || strTemp2.equals("UG")) {
						returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
						return returnData;
					}
				}
			}
			else if (strTemp.equals("PL")) {
				// If - between 19910801 and 19940630 (TD)
				if (Utils.checkFullDateInRange(buildDate, "19910801", "19940630")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BS013 ENNR0");
				}
				// If - between 19940701 and 19961231 (TD + TF)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19961231")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					catCode = Utils.addUniqueStringToArray(catCode, "TF");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TF", "VLKF0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BS013 ENNR0");
					// SG, SA, SH, UH and UG codes go to the Japanese breakdown
					strTemp2 = vin.substring(6, 8);
					// Same rule as the NL branch: the check runs only in the TD + TF range, and on
					// a match the codes collected above are dropped.
					if (strTemp2.equals("SG") || strTemp2.equals("SA") || strTemp2.equals("SH") || strTemp2.equals("UH") || strTemp2.equals("UG")) {
						returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
						return returnData;
					}
				}
			}
			else if (strTemp.equals("PM")) {
				// If - between 19910801 and 19940630 (TD)
				if (Utils.checkFullDateInRange(buildDate, "19910801", "19940630")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BS013 ENEF0");
				}
				// If - between 19940701 and 19961231 (TD + TF)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19961231")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					catCode = Utils.addUniqueStringToArray(catCode, "TF");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TF", "VLKF0");
					// Get the Feature Code
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BS013 ENEF0");
					// SG, SA, SH, UH and UG codes go to the Japanese breakdown
					strTemp2 = vin.substring(6, 8);
					if (strTemp2.equals("SG") || strTemp2.equals("SA") || strTemp2.equals("SH") || strTemp2.equals("UH") || strTemp2.equals("UG")) {
						returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
						return returnData;
					}
				}
			}
			else if (strTemp.equals("PJ")) {
				// If - between 19910801 and 19940630 (TD)
				if (Utils.checkFullDateInRange(buildDate, "19910801", "19940630")) {					
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BSFA0 ENMJ0");
				}
				// If - between 19940701 and 19961231 (TD + TF)
				else if (Utils.checkFullDateInRange(buildDate, "19940701", "19961231")) {					
					// Get the Vehicle Lines
					catCode = Utils.addUniqueStringToArray(catCode, "TD");
					catCode = Utils.addUniqueStringToArray(catCode, "TF");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TD", "VLKF0");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TF", "VLKF0");
					// Get the Feature Codes
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TD", "BSFA0 ENMJ0");
					// SG, SA, SH, UH and UG codes go to the Japanese breakdown
					strTemp2 = vin.substring(6, 8);
					if (strTemp2.equals("SG") || strTemp2.equals("SA") || strTemp2.equals("SH") || strTemp2.equals("UH") || strTemp2.equals("UG")) {
						returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
						return returnData;
					}
				}
			}
			else {
				// SG, SA, SH, UH and UG codes go to the Japanese breakdown
				strTemp2 = vin.substring(6, 8);
				// For a model code not listed above, the Japanese check on indices 6-7 runs before
				// the USA check, so a VIN meeting both goes to the Japanese breakdown.
				if (strTemp2.equals("SG") || strTemp2.equals("SA") || strTemp2.equals("SH") || strTemp2.equals("UH") || strTemp2.equals("UG")) {
					returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
					return returnData;
				}
				// Indices 3-6 equal to AAAA route to the USA breakdown. A VIN meeting neither test
				// falls through with no codes collected.
				strTemp2 = vin.substring(3, 7);
				if (strTemp2.equals("AAAA")) {
					returnData = usaBreakdownNz(vin, buildDate);
					return returnData;
				}
			}
		}
		else if (worldManuf.equals("6FP")) {
			returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
			return returnData;
		}
		else if (worldManuf.equals("KNA")) {

			// Only the DB model at indices 3-4 adds codes. Any other KNA VIN reaches getReturnData
			// with empty collections.
			strTemp = vin.substring(3, 5);
			if (strTemp.equals("DB")) {

				catCode = Utils.addUniqueStringToArray(catCode, "TJ");
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "TJ", "VLEA0");

				// Index 8 adds one feature code under TJ. A character other than 3 or 5 adds none.
				charTemp = vin.charAt(8);
				switch (charTemp) {
					case '3':
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TJ", "BSBM0");
						break;
					case '5':
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TJ", "BSHD0");
						break;
				}

				// Index 7 adds a second feature code under TJ. A character other than K or U adds
				// none.
				charTemp = vin.charAt(7);
				switch (charTemp) {
					case 'K':
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TJ", "ENGC0");
						break;
					case 'U':
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "TJ", "ENKG0");
						break;
				}

			}

		}
		else if (worldManuf.equals("MNA") || worldManuf.equals("MNB") || worldManuf.equals("MNC")) {

			// When index 9 is W, X, Y, Z or 1, the category comes from index 7 alone. Any other
			// value falls back to the serial-number split below.
			strTemp = vin.substring(9, 10);
			if (strTemp.equals("W") || strTemp.equals("X") || strTemp.equals("Y") || strTemp.equals("Z") || strTemp.equals("1")) {
				strTemp2 = vin.substring(7, 8);
				// An index 7 value other than 4, D, 7 or F adds no category here. The feature-code
				// switches below still run.
				if (strTemp2.equals("4") || strTemp2.equals("D")) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UM");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UM", "VLK90");
				}
				else if (strTemp2.equals("7") || strTemp2.equals("F")) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UL");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UL", "VLK90");
				}
			}
			else {
				// The last six characters are read as a serial number. A tail with any non-digit
				// makes parseInt throw NumberFormatException, and this method does not catch it.
				// Example: "...123456" gives 123456, which is above 299999 and selects PS.
				if (Integer.parseInt(vin.substring(vin.length() - 6)) <= 299999) {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "UL");
					// Serials up to 299999 register both UL and UM.
					catCode = Utils.addUniqueStringToArray(catCode, "UM");
				}
				else {
					// Get the Vehicle Line
					catCode = Utils.addUniqueStringToArray(catCode, "PS");
				}
				// All three categories are given VLK90 whichever were added. The catCode passed in
				// holds only those chosen above.
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UL", "VLK90");
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "UM", "VLK90");
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "PS", "VLK90");
			}

			// Index 5 maps to a value per category. C and D give no PS value, and 1 and 2 give
			// only a PS value.
			charTemp = vin.charAt(5);
			switch (charTemp) {
				case 'A':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABB0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABB0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA141");
					break;
				case 'B':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABB0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABB0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA151");
					break;
				case 'C':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABD0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABD0");
					break;
				case 'D':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABD0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABD0");
					break;
				case 'E':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABC0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABC0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA1C1");
					break;
				case 'F':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "CABC0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "CABC0");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA171");
					break;
				case '1':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA1B1");
					break;
				case '2':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "PS", "CA161");
					break;
			}

			// Index 6 adds values only for UM and UL. Other characters add none.
			charTemp = vin.charAt(6);
			switch (charTemp) {
				case 'D':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "DR023");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "DR023");
					break;
				case 'E':
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UM", "DR043");
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "UL", "DR043");
					break;
			}

			strTemp = vin.substring(7, 8);
			if (strTemp.equals("4") || strTemp.equals("D")) {
				// These go under the key "+" rather than under a model category.
				featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
			}
			else if (strTemp.equals("7") || strTemp.equals("F")) {
				featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFJ0");
			}

		}
		else if (worldManuf.equals("JC0") || worldManuf.equals("JCO") || worldManuf.equals("JC6")) {
			returnData = japaneseBreakdownNz(vin, buildDate, engineCode);
			return returnData;
		}
		else if (worldManuf.equals("WF0") || worldManuf.equals("VS6") || worldManuf.equals("SFA") || worldManuf.equals("UN1") || worldManuf.equals("XLC") || worldManuf.equals("TW2") || worldManuf.equals("9BF") || worldManuf.equals("Y4F")) {
			returnData = europeBreakdownNz(vin, buildDate, engineCode);
			return returnData;
		}

		else if (worldManuf.equals("1FA") || worldManuf.equals("1FZ") || worldManuf.equals("1ZV") || worldManuf.equals("1FM") || worldManuf.equals("1FT") || worldManuf.equals("1FD") || worldManuf.equals("9BF")) {
			returnData = usaBreakdownNz(vin, buildDate);
			return returnData;
		}

		// no regional breakdown took over, so build the records from the codes collected above
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

		return returnData;

	}


    // Decodes a Japanese-built VIN for New Zealand: catalogue and vehicle line come from VIN position 8
    // and the build date, engine feature codes from position 9. U02/U04 models go to the USA breakdown.
    private static HashMap<String, VinDecodeDataRecord> japaneseBreakdownNz(String vin, String buildDate, String engineCode) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        String majorFeatureCodes = "";

        // The VIN must have at least 12 characters, or substring throws
        // StringIndexOutOfBoundsException. buildDate must not be null, because equals is called on
        // it. Indices 10 and 11 feed the build date calculation.
        strTemp = vin.substring(10, 12);
        // The date is derived before the model code is checked, so usaBreakdownNz on this path
        // receives the derived date rather than an empty one.
        if (buildDate.equals("")) {
            buildDate = calcFapBuildDate(strTemp, engineCode);
        }
        // The model code is the three characters at indices 4 to 6. For U02 and U04 this method
        // makes no decision of its own and hands the VIN to the USA breakdown.
        strTemp = vin.substring(4, 7);
        char charTemp = ' ';
        if (!strTemp.equals("U02") && !strTemp.equals("U04")) {
            // The first switch has to run before the second. catCode is passed into every
            // addValueByCatToMap call, so the engine codes added later depend on the catalogues
            // chosen here.
            charTemp = vin.charAt(8);
            // An unlisted letter, or a build date outside every range in its case, leaves catCode
            // empty. getReturnData is still called, with empty collections.
            switch (charTemp) {
                case 'D': {
                    if (checkFullDateInRange(buildDate, "19951201", "19960430")) {
                        // Each helper's return value replaces the variable. A call whose result is
                        // not assigned back has no effect on what is returned.
                        catCode = addUniqueStringToArray(catCode, "TH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TH", "VL1G1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "");
                    } else if (checkFullDateInRange(buildDate, "19960501", "19981031")) {
                        // Worked example: index 8 'D', build date 19970315, index 9 'F'. F is in
                        // the exclusion list, so the next branch gives TH with VLTR0 and EN241.
                        // The second switch's 'F' case then adds EN241 for TH again and ENFJ0 for
                        // TG.
                        strTemp = vin.substring(9, 10);
                        if (!strTemp.equals("3") && !strTemp.equals("C") && !strTemp.equals("D") && !strTemp.equals("F") && !strTemp.equals("P")) {
                            catCode = addUniqueStringToArray(catCode, "TH");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TH", "VLTR0");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "");
                        } else if (strTemp.equals("F") && checkFullDateInRange(buildDate, "19951231", "19981231")) {
                            catCode = addUniqueStringToArray(catCode, "TH");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TH", "VLTR0");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "EN241");
                        } else {
                            catCode = addUniqueStringToArray(catCode, "TG");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TG", "VLK90");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "");
                        }
                    } else if (checkFullDateInRange(buildDate, "19981101", "19981231")) {
                        catCode = addUniqueStringToArray(catCode, "TH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TH", "VL1G1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "");
                    }
                    break;
                }
                case 'H': {
                    if (checkFullDateInRange(buildDate, "19960501", "19981031")) {
                        catCode = addUniqueStringToArray(catCode, "TG");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TG", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "");
                    }
                    break;
                }
                case 'M': {
                    if (checkFullDateInRange(buildDate, "19961101", "19990630")) {
                        catCode = addUniqueStringToArray(catCode, "TL");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TL", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TL", "");
                    } else if (checkFullDateInRange(buildDate, "19990701", "19990930")) {
                        // For this quarter both TL and PZ are chosen, each with vehicle line
                        // VLE70. That lets the engine codes for either catalogue apply.
                        catCode = addUniqueStringToArray(catCode, "TL");
                        catCode = addUniqueStringToArray(catCode, "PZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TL", "VLE70");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TL", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                    } else if (checkFullDateInRange(buildDate, "19991001", "20020930")) {
                        catCode = addUniqueStringToArray(catCode, "PZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                    } else if (compareStringDates(buildDate, "20021001") >= 0) {
                        strTemp = vin.substring(9, 10);
                        if (strTemp.equals("C") || strTemp.equals("E")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        } else if (strTemp.equals("B") || strTemp.equals("D") || strTemp.equals("3")) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    break;
                }
                case 'N': {
                    // Cases 'N' and 'P' use the same date ranges and catalogues and differ only in
                    // body codes. A build date from 19970101 to 19981031 matches neither, so no
                    // catalogue is set.
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BSFA0");
                    } else if (checkFullDateInRange(buildDate, "19940701", "19961231")) {
                        catCode = addUniqueStringToArray(catCode, "TF");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TF", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "BSFA0");
                    } else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSFA0");
                    } else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSFA0");
                    }
                    break;
                }
                case 'P': {
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013");
                    } else if (checkFullDateInRange(buildDate, "19940701", "19961231")) {
                        catCode = addUniqueStringToArray(catCode, "TF");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TF", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "BS013");
                    } else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSHD0");
                    } else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSHD0");
                    }
                    break;
                }
                case 'V': {
                    // 'V' and 'W' share one range and catalogue TE and differ only in body code.
                    if (checkFullDateInRange(buildDate, "19920201", "19971231")) {
                        catCode = addUniqueStringToArray(catCode, "TE");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TE", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TE", "BSFA0");
                    }
                    break;
                }
                case 'W': {
                    if (checkFullDateInRange(buildDate, "19920201", "19971231")) {
                        catCode = addUniqueStringToArray(catCode, "TE");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TE", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TE", "BSHD0");
                    }
                    break;
                }
            }
            // Index 9 adds engine codes. Each case lists codes for several catalogues, and which
            // of them apply depends on catCode from the first switch.
            charTemp = vin.charAt(9);

            switch (charTemp) {
                case '2': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "EN1T1");
                    break;
                }
                case '3': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TL", "EN521");
                    break;
                }
                case 'B': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENEF0");
                    break;
                }
                case 'C': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TL", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "ENFJ0");
                    break;
                }
                case 'D': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENEF0");
                    break;
                }
                case 'E': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TL", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    break;
                }
                case 'F': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "EN241");
                    break;
                }
                case 'G': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TH", "EN1U1");
                    break;
                }
                case 'J': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "ENMJ0");
                    break;
                }
                case 'K': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENMN0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN1V1");
                    break;
                }
                case 'L': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "ENEU0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    break;
                }
                case 'M': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TE", "ENEE0");
                    break;
                }
                case 'N': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENES0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TE", "ENES0");
                    break;
                }
                case 'P': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TG", "EN1H1");
                    break;
                }
                case 'U': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TE", "ENM50");
                    break;
                }
                case 'V': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "EN371");
                    break;
                }
            }
            // majorFeatureCodes is always passed as an empty string on this path.
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        } else {
            // buildDate here has already been through the derivation step above.
            returnData = usaBreakdownNz(vin, buildDate);
        }
        return returnData;
    }

    // Decodes a European-built VIN for New Zealand: catalogue and vehicle line come from VIN position 8
    // and the build date, body/cab feature codes from position 9. Listed model codes go to the USA breakdown.
    private static HashMap<String, VinDecodeDataRecord> europeBreakdownNz(String vin, String buildDate, String engineCode) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        String majorFeatureCodes = "";

        char charTemp = ' ';
        strTemp = vin.substring(4, 7);
        // These model codes at indices 4 to 6 are routed to the USA breakdown without any European
        // decoding.
        if (!strTemp.equals("U02") && !strTemp.equals("U04") && !strTemp.equals("T61") && !strTemp.equals("P61") && !strTemp.equals("M61") && !strTemp.equals("S61") && !strTemp.equals("U61") && !strTemp.equals("F20") && !strTemp.equals("X20") && !strTemp.equals("W20") && !strTemp.equals("F21") && !strTemp.equals("X21") && !strTemp.equals("W21") && !strTemp.equals("F34") && !strTemp.equals("X34") && !strTemp.equals("W34") && !strTemp.equals("F35") && !strTemp.equals("X35") && !strTemp.equals("W35")) {
            // The date is derived only on the European path. The USA path in this method receives
            // buildDate exactly as passed in, possibly empty.
            strTemp = vin.substring(10, 12);
            if (buildDate.equals("")) {
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }
            charTemp = vin.charAt(8);
            // The first switch must precede the second, because the body and cab codes below are
            // keyed by the catalogues put into catCode here.
            switch (charTemp) {
                case 'A': {
                    if (compareStringDates(buildDate, "19950301") >= 0) {
                        catCode = addUniqueStringToArray(catCode, "TN");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TN", "VLAI0");
                    }
                    break;
                }
                case 'B': {
                    if (checkFullDateInRange(buildDate, "19960801", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "TP");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TP", "VLNC0");
                    } else if (compareStringDates(buildDate, "20010101") >= 0) {
                        catCode = addUniqueStringToArray(catCode, "Q8");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q8", "VLND0");
                    }
                    break;
                }
                case 'D': {
                    // This branch is taken only when buildDate is still empty after derivation. It
                    // is checked first so that the date comparisons that follow never receive an
                    // empty date.
                    if (buildDate.equals("")) {
                        catCode = addUniqueStringToArray(catCode, "PF");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PF", "VLB40");
                    } else if (checkFullDateInRange(buildDate, "20030101", "20041231")) {
                        catCode = addUniqueStringToArray(catCode, "PV");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PV", "VLAK0");
                    } else if (compareStringDates(buildDate, "20050101") >= 0) {
                        // From 20050101 on, index 9 decides. 5 gives PM, C or D gives PP, and any
                        // other value leaves no catalogue.
                        if (vin.substring(9, 10).equals("5")) {
                            catCode = addUniqueStringToArray(catCode, "PM");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PM", "VLAP0");
                        } else if (vin.substring(9, 10).equals("C") || vin.substring(9, 10).equals("D")) {
                            catCode = addUniqueStringToArray(catCode, "PP");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PP", "VLAX0");
                        }
                    }
                    break;
                }
                case 'F': {
                    if (compareStringDates(buildDate, "20000301") >= 0) {
                        catCode = addUniqueStringToArray(catCode, "Q7");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q7", "VLT50");
                    }
                    break;
                }
                case 'J': {
                    if (compareStringDates(buildDate, "20040101") >= 0) {
                        catCode = addUniqueStringToArray(catCode, "PQ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PQ", "VLBK0");
                    }
                    break;
                }
                case 'R': {
                    if (compareStringDates(buildDate, "19990901") >= 0) {
                        catCode = addUniqueStringToArray(catCode, "UY");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UY", "VLCQ0");
                    }
                    break;
                }
                case 'V': {
                    if (checkFullDateInRange(buildDate, "19940801", "20000228")) {
                        catCode = addUniqueStringToArray(catCode, "TK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TK", "VLT40");
                    }
                    break;
                }
            }
            charTemp = vin.charAt(9);
            // Index 9 adds body and cab codes. For example, 'A' with catalogue TK adds CABB0,
            // while with TP it adds BSHA0.
            switch (charTemp) {
                case '4': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q8", "BSFA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PF", "BSFF0");
                    break;
                }
                case '5': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q8", "BSHA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PF", "BSHC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PM", "BSHC0");
                    break;
                }
                case 'A': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TP", "BSHA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSHA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TN", "BSHC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CABB0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CABB0");
                    break;
                }
                case 'B': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TN", "BSDA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UY", "BSDA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSDA0");
                    break;
                }
                case 'C': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CABC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CABC0");
                    break;
                }
                case 'D': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PQ", "BSDA0");
                    break;
                }
                case 'E': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CAKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CAKA0");
                    break;
                }
                case 'F': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PV", "BSFC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TP", "BSFA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TN", "BSFA0");
                    break;
                }
                case 'H': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CAKD0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CAKD0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PQ", "BSHC0");
                    break;
                }
                case 'J': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CAKI0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CAKI0");
                    break;
                }
                case 'L': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TK", "CA203");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q7", "CA203");
                    break;
                }
                case 'N': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TN", "BSFF0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UY", "BSFF0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TP", "BSFF0");
                    break;
                }
                case 'V': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "TN", "BSBD0");
                    break;
                }
                case 'W': {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q8", "BSFF0");
                    break;
                }
            }
            // majorFeatureCodes is always empty here as well. An empty catCode still reaches
            // getReturnData.
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        } else {
            returnData = usaBreakdownNz(vin, buildDate);
        }
        return returnData;
    }

    /**
     * Breaks down a VIN by fixed positions: characters 5-7 choose the model, the 10th splits some
     * models, and the 8th chooses the engine. The VIN is not length-checked here. The
     * 8th-character read needs at least 8 characters, and the U02, U04, U73 and U75 branches need
     * at least 10. buildDate is passed through unchanged.
     */
    private static HashMap<String, VinDecodeDataRecord> usaBreakdownNz(String vin, String buildDate) {
        //Declared Variables
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();

        String strTemp = ""; 											//Temporary string
        String strTemp2 = ""; 											//Temporary string
        HashMap<String, String> vehicleLines = new HashMap<>(); 		//VL Code
        ArrayList<String> catCode = new ArrayList<>(); 				    //Catalogue Code
        HashMap<String, String> featureCodes = new HashMap<>();		    //Feature Code
        String majorFeatureCodes = "";									//Major Feature Code
        char charTemp = ' ';

        //Breakdown the VIN
        strTemp = vin.substring(4, 7);

        // Characters 5-7 of the VIN pick the catalogue, vehicle line and base feature codes. If
        // none of these branches match, catCode stays empty but is still passed to the engine step
        // and to getReturnData.
        if (strTemp.equals("AAA")) {
            catCode = addUniqueStringToArray(catCode, "QN");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QN", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QN", "");
        } else if (strTemp.equals("T61") || strTemp.equals("P61") || strTemp.equals("M61") || strTemp.equals("S61") || strTemp.equals("U61")) {
            catCode = addUniqueStringToArray(catCode, "UN");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UN", "VLZN0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "UN", "BSDB0");
        } else if (strTemp.equals("P46")) {
            catCode = addUniqueStringToArray(catCode, "Q1");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q1", "VLZE0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "BSBH0");
        } else if (strTemp.equals("P47")) {
            catCode = addUniqueStringToArray(catCode, "Q1");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q1", "VLZE0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "BSBJ0");
        } else if (strTemp.equals("P52") || strTemp.equals("P53")) {
            catCode = addUniqueStringToArray(catCode, "QJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QJ", "VLDC0");
            // A feature value may hold several codes separated by a space.
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QJ", "BSFC0 VSAL0");
        } else if (strTemp.equals("T22")) {
            catCode = addUniqueStringToArray(catCode, "QF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QF", "VLZC0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "QF", "");
        } else if (strTemp.equals("U02")) {
            // The 10th character picks the catalogue: '4' or '5' gives PW, anything else gives Q3.
            if (vin.substring(9, 10).equals("4") || vin.substring(9, 10).equals("5"))
                catCode = addUniqueStringToArray(catCode, "PW");
            else
                catCode = addUniqueStringToArray(catCode,"Q3");

            // Both catalogue codes are listed because catCode holds only one of them, chosen by
            // the 10th character above.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PW", "VLM10");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode,"Q3", "VLM10");

            featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "DR043");
            featureCodes = addValueByCatToMap(featureCodes, catCode,"Q3", "DR043");

            majorFeatureCodes = "AAAAE0";
        } else if (strTemp.equals("U04")) {
            if (vin.substring(9, 10).equals("4") || vin.substring(9, 10).equals("5"))
                catCode = addUniqueStringToArray(catCode, "PW");
            else
                catCode = addUniqueStringToArray(catCode, "Q3");

            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PW", "VLM10");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q3", "VLM10");

            featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "DR043");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q3", "DR043");

            majorFeatureCodes = "AAAAD0";
        } else if (strTemp.equals("U34")) {
            catCode = addUniqueStringToArray(catCode, "UE");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "CAWD0");
            majorFeatureCodes = "";
        } else if (strTemp.equals("U73")) {
            strTemp2 = vin.substring(9, 10);
            // A 10th character of T, V, W, X, Y, Z or 1 picks catalogue UE. Any other character,
            // digits 2-9 included, falls to Q5.
            if (strTemp2.equals("T") || strTemp2.equals("V") || strTemp2.equals("W") || strTemp2.equals("X") || strTemp2.equals("Y") || strTemp2.equals("Z") || strTemp2.equals("1")) {
                catCode = addUniqueStringToArray(catCode, "UE");
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043");
                majorFeatureCodes = "AAAAD0";
            } else {
                catCode = addUniqueStringToArray(catCode, "Q5");
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q5", "VLU50");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "DR043");
                majorFeatureCodes = "AAAAD0";
            }
        } else if (strTemp.equals("U75")) {
            strTemp2 = vin.substring(9, 10);
            // This is the same 10th-character split as U73. Only majorFeatureCodes differs: AAAAW0
            // here against AAAAD0 there.
            if (strTemp2.equals("T") || strTemp2.equals("V") || strTemp2.equals("W") || strTemp2.equals("X") || strTemp2.equals("Y") || strTemp2.equals("Z") || strTemp2.equals("1")) {
                catCode = addUniqueStringToArray(catCode, "UE");
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UE", "VLU30");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "DR043");
                majorFeatureCodes = "AAAAW0";
            } else {
                catCode = addUniqueStringToArray(catCode, "Q5");
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q5", "VLU50");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "DR043");
                majorFeatureCodes = "AAAAW0";
            }
        } else if (strTemp.equals("F20")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("X20")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("W20")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("F21")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR043");
            majorFeatureCodes = "";
        } else if (strTemp.equals("X21")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR043");
            majorFeatureCodes = "";
        } else if (strTemp.equals("W21")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1N4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR043");
            majorFeatureCodes = "";
        } else if (strTemp.equals("F34")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("X34")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("W34")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR023");
            majorFeatureCodes = "";
        } else if (strTemp.equals("F35")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABB0 DR043");
            majorFeatureCodes = "";
        } else if (strTemp.equals("X35")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABD0 DR043");
            majorFeatureCodes = "";
        } else if (strTemp.equals("W35")) {
            catCode = addUniqueStringToArray(catCode, "Q6");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q6", "VL1P4");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "CABC0 DR043");
            majorFeatureCodes = "";
        }

        // The 8th character is the engine. The same letter can mean different engines per
        // catalogue, e.g. 'L' gives ENLC0 under UN but ENPU0 under Q6, so each case names the
        // catalogue it applies to.
        charTemp = vin.charAt(7);
        switch (charTemp) {
            case 'L':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UN", "ENLC0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENPU0");
                break;
            case 'F':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENDS0");
                break;
            case 'E':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENNE0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENNE0");
                break;
            case 'S':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENNE0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENNE0");
                break;
            case 'O':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
            // The digit zero is handled the same as the letter 'O' above. Both give ENLT0.
            case '0':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
            case 'X':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENLT0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENLT0");
                break;
            case 'W':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "UE", "ENVN0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q5", "ENVN0");
                break;
            case 'Z':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q6", "ENWP0");
                featureCodes = addValueByCatToMap(featureCodes, catCode, "PW", "ENGZ0");
                break;
            case 'V':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q1", "ENVM0");
                break;
            case 'H':
                featureCodes = addValueByCatToMap(featureCodes, catCode,"QN", "ENVK0");
                break;
            case '1':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "Q3", "ENLQ0");
                break;
            case 'T':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QJ", "ENLD0");
                break;
            case 'B':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "QF", "ENFS0");
                break;
        }

        // catCode, vehicleLines and featureCodes may all be empty here. majorFeatureCodes is empty
        // except for the U02, U04, U73 and U75 models.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

        return returnData;
    }

    //Decodes a VIN using the decoder for the given dealer location.
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinOther(String vin, String buildDate, DealerLocations dealerLocation) {
        //Declared Variables
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>(); 	//Return Data
        String worldManuf = "";										//World Manufacturer
        String engineCode = "";

        //VIN Validation
        if (vin.length() == 0 || (vin.length() < 11 && vin.length() != 9))
            return returnData;

        // Only VINs of length 9 or 11 and over reach this point. Lengths 1-8 and 10 have already
        // returned the empty map. engineCode is the 10th character only when the 5th is 'D',
        // otherwise (and for a 9-character VIN) it stays empty.
        if (vin.length() > 9 && vin.substring(4, 5).equals("D")) {                //Set the engine code
            engineCode = vin.substring(9, 10);
        }
        //Check which country the Vin originated from
        worldManuf = vin.substring(0, 3);
        // Dealer locations without a case here return the empty map.
        switch (dealerLocation) {
            case IN:
                returnData = getAvsAndVlFromVinIn(vin, buildDate, engineCode, worldManuf);
                break;
            case ZA:
                returnData = getAvsAndVlFromVinZa(vin, buildDate, engineCode, worldManuf);
                break;
            case ID:
                returnData = getAvsAndVlFromVinId(vin, buildDate, engineCode, worldManuf);
                break;
            case CN:
                returnData = getAvsAndVlFromVinCn(vin, buildDate, engineCode, worldManuf);
                break;
            case MY:
                returnData = getAvsAndVlFromVinMy(vin, buildDate, engineCode, worldManuf);
                break;
            case PH:
                returnData = getAvsAndVlFromVinPh(vin, buildDate, engineCode, worldManuf);
                break;
            case VN:
                returnData = getAvsAndVlFromVinVn(vin, buildDate, engineCode, worldManuf);
                break;
            case TH:
                returnData = getAvsAndVlFromVinTh(vin, buildDate, engineCode, worldManuf);
                break;
            case TW:
                returnData = getAvsAndVlFromVinTw(vin, buildDate, engineCode, worldManuf);
                break;
            default:
                break;
        }

        return returnData;
    }

    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinIn(String vin, String buildDate, String engineCode, String worldManuf) {
        //Declared Variables
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>(); 	//Return Data
        String strTemp = ""; 									//Temporary String

        HashMap<String, String> vehicleLines = new HashMap<>(); //VL Code
        ArrayList<String> catCode = new ArrayList<>(); 		//Catalogue Code
        HashMap<String, String> featureCodes = new HashMap<>();	//Feature Code
        char charTemp = ' ';
        String majorFeatureCodes = "";									//Major Feature Codes

        // Only the listed manufacturer codes continue to the position decoding below. MNA, MNB and
        // MNC go to rangerBreakdown. Every other code returns an empty map. WF0 also goes to
        // rangerBreakdown unless characters 5-6 are "XX".
        if (!worldManuf.equals("WF0") && !worldManuf.equals("SFA") && !worldManuf.equals("VS6") &&
                !worldManuf.equals("9BF") && !worldManuf.equals("UN1") && !worldManuf.equals("XLC") &&
                !worldManuf.equals("TW2") && !worldManuf.equals("Y4F") && !worldManuf.equals("MAJ")) {
            if (worldManuf.equals("MNA") ||
                    worldManuf.equals("MNB") ||
                    worldManuf.equals("MNC")) {
                //Break down the vin as a Ranger vin
                returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
            }

            return returnData;
        }
        else if (worldManuf.equals("WF0") && !vin.substring(4, 6).equals("XX")) {
            //Break down the vin as a Ranger vin
            returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
            return returnData;
        }

        //Breakdown the VIN
        // Characters 11-12 and engineCode feed the calculation. Only an empty string triggers it,
        // and only a VIN of 12 characters or more has them. A null buildDate fails at equals.
        if (buildDate.equals("") && vin.length() >= 12) {            //Calculate the build date, if not inputted
            strTemp = vin.substring(10, 12);
            buildDate = calcFapBuildDate(strTemp, engineCode);
        }

        // IND ONLY VINS MAPPED TO ACTUAL VEHICLE LINES
        charTemp = vin.charAt(8);                                    //Vin Code in the 9th position

        // The 9th character gives the catalogue only when the build date qualifies. Dates are
        // yyyyMMdd strings, and a result of 0 or more means on or after the given day. For
        // example, 'B' built on 20001001 qualifies, but one built on 20000930 does not. 'A' needs
        // a build date between 19950101 and 19951231. Unlisted characters and earlier dates leave
        // catCode and vehicleLines empty.
        switch (charTemp) {
            case 'A': {
                if (checkFullDateInRange(buildDate, "19950101", "19951231")) {
                    catCode = addUniqueStringToArray(catCode, "FA");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "FA", "VLAI0");
                }
                break;
            }
            case 'B':
                if (compareStringDates(buildDate, "20001001") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "GE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GE", "VLND0");
                }
                break;
            case 'R':
                if (compareStringDates(buildDate, "20041101") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "1R");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "1R", "VLBT0");
                }
                break;
            case 'T':
                if (compareStringDates(buildDate, "20051121") >= 0) {
                    catCode = addUniqueStringToArray(catCode, "1W");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "1W", "VLCX0");
                }
                break;

        }

        charTemp = vin.length() > 9 ? vin.charAt(9) : ' ';

        // The 10th character adds a feature code under the "+" key rather than a named catalogue;
        // a 9-character VIN has none and adds nothing here.
        // 'W' and 'N' both give BSFF0, and 'F' and '5' both give BSFA0.
        switch (charTemp) {
            case 'L':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH0");
                break;

            case 'P':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSUA0");
                break;

            case 'F':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0");
                break;

            case 'W':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                break;

            case 'B':
                // For 'B' and 'A', the feature depends on the vehicle line already set rather than
                // the catalogue. For example, 'B' gives BSFA0 for VLCX0 and BSDA0 for VLAI0.
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCX0", "BSFA0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSDA0");
                break;
            case 'A':
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCX0", "BSFA0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSHC0");
                break;

            case 'N':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                break;

            case 'V':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBD0");
                break;

            case '5':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0");
                break;

            case '4':
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHA0");
                break;

        }

        // get availabilty and return results
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

        return returnData;
    }

    /**
     * Decodes the makers handled under the ZA methods. The vin must be long enough for every index
     * the chosen branch reads. For WF0, SFA, VS6 and 9BF that is at least 12 characters, because
     * indexes 10-11 are always read.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinZa(String vin, String buildDate,
            String engineCode, String worldManuf) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // A null worldManuf throws NullPointerException at this switch. A code not listed reaches
        // getReturnData with empty catCode, vehicleLines and featureCodes.
        switch (worldManuf) {
            case "WF0":
            case "SFA":
            case "VS6":
            case "9BF":
                // Indexes 10-11 of the vin are positions 11-12. For example, a vin ending
                // "...AB1234" gives "AB" here only if those letters sit at indexes 10 and 11. This
                // substring is taken even when buildDate is supplied, so the length rule still
                // applies.
                strTemp = vin.substring(10, 12);
                // Only an empty buildDate triggers the calculation. A null buildDate throws
                // NullPointerException at this equals call.
                if (buildDate.equals("")) {
                    //Calculate the build date from positions 11 - 12 and the engine code
                    buildDate = calcFapBuildDate(strTemp, engineCode);
                }

                //Determine the vehicle line (position 9)
                charTemp = vin.charAt(8);
                // Characters not listed add no vehicle line, so vehicleLines stays empty for them.
                switch (charTemp) {
                    case '2':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLKA0");
                        break;
                    case 'A':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAI0");
                        break;
                    case 'D':
                        //Refined by position 4
                        strTemp = vin.substring(3, 4);
                        if (strTemp.equals("C") || strTemp.equals("D")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAX0");
                        } else if (strTemp.equals("T") || strTemp.equals("U")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLBF0");
                        } else{
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAK0");
                        }
                        break;
                    case 'J':
                        //Refined by position 4
                        strTemp = vin.substring(3, 4);
                        if (strTemp.equals("H") || strTemp.equals("U") || strTemp.equals("W")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLBK0");
                        } else {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLCD0");
                        }
                        break;
                    case 'R':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLCQ0");
                        break;
                }

                //Determine body styles (position 4)
                charTemp = vin.charAt(3);
                // This switch runs after the vehicle line switch, because the
                // addValueByVehicleLineToMap calls read vehicleLines. A case that depends on the
                // line makes one call per vehicle line it names. A case that does not depend on
                // the line uses the "+" category instead.
                switch (charTemp) {
                    case 'A':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSHA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSHA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSHC0");
                        break;
                    case 'B':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSDA0");
                        break;
                    case 'D':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKA0", "CABB0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAX0", "BSHC0");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                        break;
                    case 'F':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSFC0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSFA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKA0", "CARA0");
                        break;
                    case 'H':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHC0");
                        break;
                    case 'N':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                        break;
                    case 'T':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFC0");
                        break;
                    case 'U':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLBK0", "BSUA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLBF0", "BSHC0");
                        break;
                    case 'V':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSVA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSVA0");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSUA0");
                        break;
                    case '3':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSDA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSDD0");
                        break;
                    case '5':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHK4");
                        break;
                }

                break;
            case "1FM":
            case "1FT":
            case "1FD":
                //Determine the vehicle line & features (positions 5 - 7)
                strTemp = vin.substring(4, 7);
                // Only "U34" at positions 5-7 sets a vehicle line here. The engine switch below
                // still runs for every vin of these makers.
                if (strTemp.equals("U34")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043 CAWD0");
                }
                //Determine the engine code (position 8)
                charTemp = vin.charAt(7);
                switch (charTemp) {
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                        break;
                    case 'X':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLT0");
                        break;
                }
                break;
            // The order of this else-if chain matters. The exact prefixes are tested before the
            // general branch. For example, "JMZCR1..." has "CR" at positions 4-5, so without its
            // own branch above it would reach the general CR handling below.
            case "JMZ":
            case "JM6":
                // Reading the first 8 characters requires a vin of at least 8 characters.
                if (vin.substring(0, 8).equals("JM6GH10F")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0"); //must be before the general case
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFL0 ENRU0");
                } else if (vin.substring(0, 8).equals("JM6GH105")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0"); //must be before the general case
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFL0 ENFS0");
                } else if (vin.substring(0, 5).equals("JMZDE")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQU0"); //must be before the general case
                    //Determine the engine code (position 8)
                    charTemp = vin.charAt(7);
                    switch (charTemp) {
                        case 'J':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENTC0");
                            break;
                        case '5':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENTF0");
                            break;
                    }
                } else if (vin.substring(0, 6).equals("JMZCR1")) {
                    // The catalogue code is added to catCode before the call that names it as the
                    // category. The same order is kept wherever a named category such as "SA",
                    // "SE", "ER", "RF" or "R1" is used.
                    catCode = addUniqueStringToArray(catCode, "S3");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "S3", "VLQB0"); //must be before the general case
                    //Determine the engine code (position 8)
                    charTemp = vin.charAt(7);
                    switch (charTemp) {
                        case 'F':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQU0");
                            break;
                    }
                    //Determine the transmission traction type code (position 9)
                    charTemp = vin.charAt(8);
                    switch (charTemp) {
                        case '6':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "TRC10");
                            break;
                    }
                } else {
                    //Determine the vehicle line (positions 4 - 5)
                    strTemp = vin.substring(3, 5);
                    if (strTemp.equals("NB")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQD0");
                    } else if (strTemp.equals("GG")) {
                        catCode = addUniqueStringToArray(catCode, "SA");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SA", "VLQH0");
                    } else if (strTemp.equals("CR")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQB0");
                    }

                    strTemp = vin.substring(3, 5);
                    // Only "GG" and "CR" go on to the detailed decoding. "NB" gets its vehicle
                    // line and nothing more.
                    if (strTemp.equals("GG") || strTemp.equals("CR")) {
                        //Determine the vehicle line (position 9)
                        charTemp = vin.charAt(8);
                        // Position 9 can add a second vehicle line on top of the one set from
                        // positions 4-5 above.
                        switch (charTemp) {
                            case '1':
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLBC0");
                                break;
                            case '2':
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
                                break;
                        }

                        //Determine right / left hand drive (position 6)
                        charTemp = vin.charAt(5);
                        switch (charTemp) {
                            case '1':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0V3");
                                break;
                        }

                        //Determine body styles etc. (position 6 & 7)
                        strTemp = vin.substring(5, 7);
                        // Both calls are made for "10" at positions 6-7. Each one names a
                        // different vehicle line.
                        if (strTemp.equals("10")) {
                            featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLQH0", "BSFA0");
                            featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLQB0", "BSHB0");
                        }

                        //Determine the body styles etc. (position 7)
                        charTemp = vin.charAt(6);
                        switch (charTemp) {
                            case '8':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH0");
                                break;
                        }

                        //Determine the engine size & type code (position 8)
                        charTemp = vin.charAt(7);
                        switch (charTemp) {
                            case 'F':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN4N1");
                                break;
                            case '3':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN5N1");
                                break;
                        }

                        //Determine the transmission traction type code (position 9)
                        charTemp = vin.charAt(8);
                        switch (charTemp) {
                            case '6':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "TRVR0");
                                break;
                        }
                    }
                }
                break;
            case "6FP":
                //Determine the vehicle line (positions 9 - 10)
                strTemp = vin.substring(8, 10);
                if (strTemp.equals("AT")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLYL0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                }
                break;
            case "AFB":
                //Determine the vehicle line & features (positions 4 - 12)
                strTemp = vin.substring(3, 12);
                if (strTemp.equals("CBLKH0204")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABB0 TRBI4");
                } else if (strTemp.equals("CBLMP0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0G0 CABC0 TRBI4");
                } else if (strTemp.equals("CBLKH0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABC0 TRBI4");
                } else if (strTemp.equals("CBLLP0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABC0 TRTL0");
                }

                break;
            case "AFA":
                //Decoded separately
                returnData = getAvsAndVlFromVinZaManufAfa(vin, buildDate, engineCode, worldManuf);
                return returnData;
        }

        // Every other maker code ends here, including codes that matched no case.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }

    /**
     * Decodes the makers handled under the ID methods. The vin needs at least 10 characters for
     * the MNA, MNB, MNC and WF0 branch. PE1 needs 12 characters unless positions 4-7 read "BVPR".
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinId(String vin, String buildDate,
            String engineCode, String worldManuf) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        switch (worldManuf) {
            case "MNA":
            case "MNB":
            case "MNC":
            case "WF0":
                // VLK60 is added under "+" for every vin of these makers. The ER catalogue adds it
                // again under "ER" below.
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");

                //Determine the catalogue (position 10)
                strTemp = vin.substring(9, 10);
                // Position 10 picks exactly one catalogue: "ER" for W, X, Y or 1, and "EQ" for
                // everything else.
                if (strTemp.equals("W") || strTemp.equals("X") || strTemp.equals("Y") || strTemp.equals("1")) {
                    catCode = addUniqueStringToArray(catCode, "ER");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                } else {
                    catCode = addUniqueStringToArray(catCode, "EQ");
                }

                //Determine the body (position 6)
                charTemp = vin.charAt(5);
                // The default case means every vin here gets a body code, CAAD0 when nothing else
                // matches. The drive and engine switches below add nothing for characters they do
                // not list.
                switch (charTemp) {
                    case '4':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CAWL0");
                        // The two calls differ only by the leading "-" on the vehicle line
                        // argument.
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CAWA0");
                        break;
                    case 'A':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA141");
                        break;
                    case 'B':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                        break;
                    case 'C':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA1B1");
                        break;
                    case 'D':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA1C1");
                        break;
                    case 'F':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                        break;
                    case 'Y':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAWL0");
                        break;
                    default:
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAAD0");
                        break;
                }

                //Determine the drive code (position 7)
                charTemp = vin.charAt(6);
                switch (charTemp) {
                    case 'D':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
                        break;
                }

                //Determine the engine code (position 8)
                charTemp = vin.charAt(7);
                // Engine characters not listed, such as '0' or '2', add no engine code.
                switch (charTemp) {
                    case '1':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQZ0");
                        break;
                    case '3':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                        break;
                    case '4':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                        break;
                    case '5':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                        break;
                    case '6':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGF0");
                        break;
                    case '7':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFJ0");
                        break;
                    case '8':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFK0");
                        break;
                    case '9':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENR10");
                        break;
                }

                break;
            case "PE1":
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");

                //Determine the features (positions 4 - 7, or positions 11 - 12)
                strTemp = vin.substring(3, 7);
                // Each branch accepts a match on positions 4-7 or on positions 11-12, and the
                // first branch that matches wins. For example, "BVPR" at 4-7 with "PB" at 11-12
                // takes this first branch, giving TR0A3 rather than TR053. Index 10-12 is only
                // read when positions 4-7 fail the test.
                if (strTemp.equals("BVPR") || vin.substring(10, 12).equals("PA")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN391 VSAL0 TR0A3");
                } else if (strTemp.equals("BVRC") || vin.substring(10, 12).equals("PB")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN391 VSAL0 TR053");
                } else if (strTemp.equals("BVRT") || vin.substring(10, 12).equals("PC")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN371 VS631 TR0A3");
                }

                break;
            case "PE2":
                //Determine the vehicle line & features (positions 4 - 7)
                strTemp = vin.substring(3, 7);
                // Positions 4-7 must match exactly. "ET23", "ET24" and "ET37" use catalogue "RF"
                // with VLM10, while "ET47" to "ET49" use "R1" with VLM30. Any other value adds no
                // catalogue, line or feature.
                if (strTemp.equals("ET23")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENLD0 DR043 TRDJ0 AAAAD0");

                } else if (strTemp.equals("ET24")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENLD0 DR023 TRDJ0 AAAAD0");

                } else if (strTemp.equals("ET37")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENEQ0 TR053 AAAAD0");

                } else if (strTemp.equals("ET47")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENGZ0 DR023 TR0A3 AAAAD0");

                } else if (strTemp.equals("ET48")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENWD0 DR023 TR0A3 AAAAD0");

                } else if (strTemp.equals("ET49")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENWD0 DR043 TR0A3 AAAAD0");
                }

                break;
        }

        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }


    /*
     * Decodes the VIN into vehicle lines and feature codes depending on the world manufacturer
     * prefix; VINs starting with 12..62 are handed to the Metrostar breakdown instead.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinCn(String vin,
                                                                            String buildDate,
                                                                            String engineCode,
                                                                            String worldManuf){
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp;
        String majorFeatureCodes = "";
        // worldManuf, vin and buildDate must be non-null, since equals and charAt are called on
        // them directly. A prefix matching no branch adds no codes but still reaches the Metrostar
        // check below.
        if(worldManuf.equals("WF0") || worldManuf.equals("SFA")){
            // VIN characters at indexes 10 and 11, so this branch needs a VIN of at least 12
            // characters.
            strTemp = vin.substring(10, 12);
            // The build date is only derived when it was passed as empty, and only in this branch
            // and the LVS branch.
            if(buildDate.equals("")){
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }
            charTemp = vin.charAt(8);
            switch(charTemp){
                case 'B':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLNC0");
                    break;
                case 'T':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCY0");
                    break;
            }
            // The feature-code calls below take vehicleLines, so the vehicle-line switch on index
            // 8 has to run first. A character matching no case adds nothing.
            charTemp = vin.charAt(3);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHA0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNC0", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "BSFA0");
                    break;
                case 'N':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                    break;
            }
        } else if(worldManuf.equals("1FM") || worldManuf.equals("WF0") || worldManuf.equals("JC0") || worldManuf.equals("JC6") || worldManuf.equals("4M2")){
            // Index 10 is read, so this branch needs at least 11 characters.
            charTemp = vin.charAt(10);
            switch(charTemp){
                case '1':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR033");
                    break;
                case 'K':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM70");
                    break;
            }
            charTemp = vin.charAt(7);
            switch(charTemp){
                case '1':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "ENLD0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "ENSG0");
                    break;
                case 'B':
                    // Index 7 can add a vehicle line as well. If index 10 already added one, both
                    // lines end up in the map.
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0");
                    break;
                case 'Z':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM70");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0");
                    break;
            }
            // Three characters at indexes 4 to 6. Each value holds several space-separated codes,
            // and only the first matching suffix applies.
            strTemp = vin.substring(4, 7);
            if(strTemp.equals("U02")){
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0U3 AAAAE0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "DR0A0 AAAAE0");
            } else if(strTemp.equals("U04")){
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0U3 AAAAD0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "DR0A0 AAAAW0");
            } else if(strTemp.equals("U03")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAAD0 SEEF0");
            } else if(strTemp.equals("U92")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAE0 SEEF0");
            } else if(strTemp.equals("U93")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAD0 SEEF0");
            } else if(strTemp.equals("U94")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAW0 SEEF0");
            } else if(strTemp.equals("U80")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC60 SEEL0");
            } else if(strTemp.equals("U81")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC70 SEEL0");
            } else if(strTemp.equals("U87")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC80 SEEL0");
            } else if(strTemp.equals("U90")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC60 SEEL0");
            } else if(strTemp.equals("U91")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC70 SEEL0");
            } else if(strTemp.equals("U97")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC80 SEEL0");
            }
        } else if(worldManuf.equals("LVS")){
            // The date is derived here, before the index-4 switch, because case 'F' compares
            // against it.
            strTemp = vin.substring(10, 12);
            if(buildDate.equals("")){
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }
            charTemp = vin.charAt(4);
            switch(charTemp){
                case 'A':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCY0");
                    break;
                case 'B':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA80");
                    break;
                case 'C':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA70");
                    break;
                case 'F':
                    // A build date on or after 20080725 selects VLA60, and an earlier one selects
                    // VLB60. The literal is written as year, month, day digits, so buildDate is
                    // compared in that form.
                    if(compareStringDates(buildDate, "20080725") >= 0){
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA60");
                    } else {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLB60");
                    }
                    break;
            }
            // The index 5, 6 and 7 switches only add codes for vehicle lines that the index-4
            // switch may have set. Their order after it matters.
            charTemp = vin.charAt(5);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHC0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "BSFC0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "BSHC0");
                    break;
                case 'S':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSMA0");
                    break;
            }
            charTemp = vin.charAt(6);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "TRB30");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "TR0A0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA60", "TRVX0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "TRVX0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "TRCE0");
                    break;
                case 'M':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "TRRN0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "TRBI4");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "TRRP0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "TRCH0");
                    break;
            }
            charTemp = vin.charAt(7);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "ENJN0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "ENAO0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "ENJR0");
                    break;
                case 'B':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENCD0");
                    break;
                case 'C':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENAO0");
                    break;
                case 'E':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQQ0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA60", "ENHS0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "ENHS0");
                    break;
                case 'L':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "ENTF0");
                    break;
            }
        }
        // The caller's worldManuf is no longer used from here on. It is replaced by the first two
        // VIN characters, with letter O read as digit 0, so a VIN starting "1O" gives "10". This
        // two-character value is what gets passed to the Metrostar breakdown.
        worldManuf = vin.substring(0, 2);
        worldManuf = worldManuf.replace("O", "0");
        if(worldManuf.equals("12") || worldManuf.equals("22") || worldManuf.equals("32") || worldManuf.equals("42") || worldManuf.equals("52") || worldManuf.equals("62")){
            // On this path the vehicle lines and feature codes built above are not used. Only
            // buildDate carries over, possibly filled in from the VIN.
            returnData = gtMetrostarBreakdown(vin, buildDate, engineCode, worldManuf);
        } else {
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);        
        }
        return(returnData);
    }  

    // Builds the vehicle line and feature code maps for a VIN, chosen by the world manufacturer prefix
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinMy(String vin, String buildDate, String
            engineCode, String worldManuf) {

        // Starts empty. Every early return below hands back an empty map unless rangerBreakdown
        // supplied the result.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp;
        HashMap<String,String> vehicleLines = new HashMap<String,String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String,String> featureCodes = new HashMap<String,String>();
        char charTemp;

        // Nothing in this method assigns it, so getReturnData always receives an empty string for
        // it.
        String majorFeatureCodes = "";

        // vin, buildDate and worldManuf must be non-null, because equals is called on each of
        // them.
        if( worldManuf.equals( "WF0" ) ){
            // Only VINs with "XX" at positions 4-5 go through the table below. Any other WF0 VIN
            // gets the rangerBreakdown result directly, and the final getReturnData step is
            // skipped.
            if( ! vin.substring( 4, 6 ).equals( "XX" ) ){
                returnData = rangerBreakdown( vin, buildDate, engineCode, worldManuf );
                return( returnData );
            }

            // This branch reads up to position 11, so vin needs at least 12 characters or
            // substring throws.
            strTemp = vin.substring( 10,12 );
            // The build date is derived only when none was given. This has to happen before the
            // date check under case 'D', which compares against it.
            if( buildDate.equals( "" ) ) {
                buildDate = calcFapBuildDate( strTemp, engineCode );
            }

            // Vehicle Line
            charTemp = vin.charAt( 8 );

            switch( charTemp ) {
                case 'B' :
                    // catCode stays empty throughout the WF0 and 1F.. branches, so every value is
                    // filed under the "+" category.
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLA20" );
                    break;
                case 'D' :
                    // Dates are compared as strings in the same eight-digit form as the literal. A
                    // non-negative result puts the build on or after the cut-off.
                    if( compareStringDates( buildDate, "19980801" ) >= 0 ) {
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLAK0" );
                    } else {
                        // Nothing for this one ATM
                        return( returnData );
                    }
                    break;
                default :
                    // Not covered ATM
                    return( returnData );
            }

            // Feature Codes
            charTemp = vin.charAt( 3 );

            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "BSHA0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSFA0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSHA0" );
                    break;
                case 'G' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSFF0" );
                    break;
                default :
                    // Nothing for the other codes ATM
            }
        }
        else if(worldManuf.equals( "1FB" ) || worldManuf.equals( "1FM" ) || worldManuf.equals( "1FT" ) ||
                worldManuf.equals( "2FM" ) || worldManuf.equals( "2FT" ) || worldManuf.equals( "4M2" ) ||
                worldManuf.equals( "5LM" ) || worldManuf.equals( "JC6" ) ){

            // Model Range from VIN
            strTemp = vin.substring( 4, 7 );
            // A model range other than U04 or U34 adds no vehicle line but still goes on to the
            // engine lookup.
            if( strTemp.equals( "U04" ) ){
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLM10" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+","DR043 VSCC0" );
            }
            else if( strTemp.equals( "U34" ) ){
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLU30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+","DR043" );
            }

            // Engine type
            charTemp = vin.charAt( 7 );
            // The keys map many-to-one: '0', 'O' and 'X' all give ENLT0, and 'E' and 'S' both give
            // ENNE0.
            switch( charTemp ) {
                case '0' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                case '1' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLD0" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENEQ0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENGZ0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENNE0" );
                    break;
                case 'O' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                case 'S' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENNE0" );
                    break;
                case 'X' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                default :
            }
        }

        else if(worldManuf.equals( "PE2" ) ){
            //Series
            strTemp = vin.substring( 3, 7 );
            // Each series registers its category in catCode first, then files its values under
            // that same category string.
            if( strTemp.equals( "ET23" ) ){
                catCode= addUniqueStringToArray( catCode, "RF" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RF", "VLM10" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "RF","ENLD0 TRDJ0 DR043" );
            }
            else if( strTemp.equals( "ET45" ) ){
                catCode=addUniqueStringToArray( catCode,"R1" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "R1", "VLM30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "R1","ENGZ0 DR043 TRDJ0 AAAAD0" );
            }
            else if( strTemp.equals( "ET46" ) ){
                catCode = addUniqueStringToArray( catCode, "R1" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "R1", "VLM30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "R1","ENWD0 DR043 TR0A3 VSQZ1" );
            }
        }
        else if( worldManuf.equals( "MNA" ) || worldManuf.equals( "MNB" ) || worldManuf.equals( "MNC" ) ) {
            // Vehicle Line
            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLK60" );

            // The result comes straight from rangerBreakdown, so the final getReturnData step is
            // not reached for these prefixes.
            returnData = rangerBreakdown( vin, buildDate, engineCode, worldManuf );
            return( returnData );
        }
        else if( worldManuf.equals( "PR8" ) ) {
            // Vehicle Line
            charTemp = vin.charAt( 3 );
            // This switch must run before the transmission and engine switches. They look up the
            // vehicle lines it sets, for example VLM10 or VL1K4.
            switch (charTemp) {
                case 'A' :
                    catCode = addUniqueStringToArray( catCode, "1B" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "1B", "VLM10" );
                    break;
                case 'C' :
                    catCode = addUniqueStringToArray( catCode, "EQ" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "EQ", "VLK60" );
                    break;
                case 'E' :
                    catCode = addUniqueStringToArray(catCode, "EV" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "EV", "VLK50" );
                    break;
                case 'M' :
                    catCode = addUniqueStringToArray( catCode, "RR" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RR", "VL1K4" );
                    break;
                case 'N' :
                    catCode = addUniqueStringToArray( catCode, "RY" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RY", "VL1J4" );
                    break;
                default :
                    // Do nothing ATM
                    break;
            }

            charTemp = vin.charAt( 4 );
            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "AAAAD0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "AAAAC0" );
                    break;
                case 'G' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "VS631" );
                    break;
                default:
                    // Nothing for the other codes ATM
                    break;
            }

            charTemp = vin.charAt( 5 );
            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "BSFA0" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAWL0" );
                    break;
                case 'C' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CABC0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAVA0" );
                    break;
                case 'F' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAVG0" );
                    break;
                default :
                    // Nothing for the other codes ATM
                    break;
            }

            // Transmission
            charTemp = vin.charAt( 6 );
            switch( charTemp ) {
                case 'A' :
                    // Only one of these two calls can match, because the position-3 switch sets at
                    // most one vehicle line. If neither VLM10 nor VL1K4 is present, 'A' adds no
                    // transmission.
                    featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLM10", "TRDJ0" );
                    featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VL1K4", "TR0A3" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TRCA0" );
                    break;
                case 'C' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TRBI4" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TR0A3" );
                    break;
                default :
                    // Nothing for the other codes ATM
                    break;
            }

            //Engine
            strTemp = vin.substring( 7, 9 );
            // "AL" depends on whether VLK60 or VLK50 was set from position 3. A vin with any other
            // position-3 letter gets no engine code here.
            if( strTemp.equals( "AL" ) ){
                featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK60", "ENN90" );
                featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK50", "ENFQ0" );
            }
            else if( strTemp.equals( "AG" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENEQ0" );
            }
            else if( strTemp.equals( "AE" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN371" );
            }
            else if( strTemp.equals( "AD" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN441" );
            }
            else if( strTemp.equals( "AK" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN481" );
            }
        }
        else{
            // Match Range and Engine
            String worldManufPrefix = worldManuf.substring( 0, 2 );
            // worldManuf needs at least two characters for the substring above. Prefixes outside
            // this list fall through with empty maps to getReturnData.
            if( worldManufPrefix.equals( "SR" ) || worldManufPrefix.equals( "SZ" ) || worldManufPrefix.equals( "SW" ) ||
                    worldManufPrefix.equals( "SX" ) || worldManufPrefix.equals( "SS" ) ){

                // VINs shorter than 11 characters return an empty map before any date is derived.
                if( vin.length() < 11 ) {
                    return( returnData );
                }

                // Unlike the WF0 branch, this build date comes from positions 4-5. It must be set
                // before the series switch, whose 'C' case compares against it.
                if( buildDate.equals( "" ) ){
                    strTemp = vin.substring( 4, 6 );
                    buildDate = calcFapBuildDate( strTemp, engineCode );
                }
                // Series
                charTemp = vin.charAt( 2 );

                switch( charTemp ) {
                    case 'C' :
                        // A build date falling strictly between the two cut-offs matches neither
                        // test. That VIN gets no category and no vehicle line.
                        if( compareStringDates( buildDate, "19990531" ) <= 0 ){
                            catCode = addUniqueStringToArray( catCode, "RD" );
                            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RD", "VLK90" );
                        }
                        else if( compareStringDates( buildDate, "19990630" ) >= 0 ){
                            catCode = addUniqueStringToArray( catCode, "ER" );
                            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "ER", "VLK60" );
                        }
                        break;
                    case 'D' :
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VL1G1" );
                        break;
                    case 'M' :
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLE70" );
                        break;
                    default :
                        // Nothing for the other series codes ATM
                }

                // Feature Codes
                charTemp = vin.charAt( 3 );
                switch( charTemp ) {
                    case 'C' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN2P1" );
                        break;
                    case 'E' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENM40" );
                        break;
                    case 'F' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN241" );
                        break;
                    case 'J' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN311" );
                        break;
                    case 'K' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENBO0" );
                        break;
                    case 'L' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN381" );
                        break;
                    case 'M' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN2Q1" );
                        break;
                    case 'N' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENM40" );
                        break;
                    case 'U' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN3A1" );
                        break;
                    case 'W' :
                        // This choice depends on whether the series switch above set VLK90, so the
                        // two switches must keep this order. The two calls differ only by the "-"
                        // prefix on VLK90.
                        featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "-VLK90", "ENFR0" );
                        featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK90", "EN521" );
                        break;
                    case 'X' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN1R1" );
                        break;
                    default :
                        // Nothing for the other engine Codes
                }

            }
        }

        // Put all items into Data record format
        returnData = getReturnData( catCode, vehicleLines, featureCodes,majorFeatureCodes, buildDate );

        return( returnData );
    }


    /**
     * Decodes a VIN by world manufacturer code and collects vehicle line and feature code
     * values for each catalogue code.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinPh(String vin, String buildDate, String engineCode, String worldManuf) {
        // Needs a non-null worldManuf and a VIN of at least 8 characters, because the slices below
        // reach index 7. A shorter VIN throws StringIndexOutOfBoundsException once its branch
        // slices it.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // Routing by world manufacturer code. MNA, MNB, MNC and WF0 go to rangerBreakdown. PE1 and
        // PE2 go to the five-character tables further down. 1FB, 1FM, 1FT and 2FT go to the U/E/X
        // table. Anything else is checked for 1LN or the expedition codes and otherwise falls
        // through with nothing added.
        if (!worldManuf.equals("MNA") && !worldManuf.equals("MNB") && !worldManuf.equals("MNC") && !worldManuf.equals("WF0")) {
            if (!worldManuf.equals("PE1") && !worldManuf.equals("PE2")) {
                if (!worldManuf.equals("1FB") && !worldManuf.equals("1FM") && !worldManuf.equals("1FT") && !worldManuf.equals("2FT")) {
                    if (worldManuf.equals("1LN")) {
                        //vehicle line
                        strTemp = vin.substring(4,7);
                        // Characters 5 to 7 (substring 4..7) select the vehicle line, e.g. "M81".
                        // Any other value adds nothing.
                        if (strTemp.equals("M81")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            //other codes
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                        } else if (strTemp.equals("M81")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            //other codes
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                        }

                        //Engine Type Code
                        charTemp = vin.charAt(7);
                        // The eighth VIN character (index 7) is the engine type code. Only 'W'
                        // adds a value; any other character leaves featureCodes as it is.
                        switch(charTemp) {
                            case 'W':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                                break;
                            default: break;
                        }

                    } else if (worldManuf.equals("1FM") || worldManuf.equals("1F1") || worldManuf.equals("5LM") || worldManuf.equals("5L1")) {

                        // 1F1, 5LM and 5L1 hand the whole decode to b7ExpeditionBreakdown and
                        // return its result directly, skipping getReturnData.
                        returnData = b7ExpeditionBreakdown(vin, buildDate, engineCode, worldManuf);
                        return returnData;
                    }
                } else {
                    //vehicle line
                    strTemp = vin.substring(4,7);
                    // Characters 5 to 7 (substring 4..7) select the vehicle line for 1FB, 1FM, 1FT
                    // and 2FT. A value not listed adds nothing, but the engine code switch below
                    // still runs.
                    if (strTemp.equals("U15")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("U18")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("U77")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("E11")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("E31")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("X08")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("X17")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    }

                //Engine Type Code
                charTemp = vin.charAt(7);
                // Runs for every VIN in this branch, whether or not a vehicle line matched.
                // Characters not listed fall to default and add nothing.
                switch(charTemp) {
                    case '2':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case '6':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'F':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'L':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;

                        default:
                            break;
                }

            }
            } else {
                //Vehicle Line
                strTemp = vin.substring(3,8);
                // Characters 4 to 8 (substring 3..8) are read here, e.g. "BVHP1". This table runs
                // for both PE1 and PE2. The manufacturer-specific table below then runs as well,
                // so one VIN can have values added by both lookups, in that order.
                if (strTemp.equals("BVHP1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAL0 ENEU0 TR0A3");
                } else if (strTemp.equals("BVHN1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAL0 ENEU0 TRBI4");
                } else if (strTemp.equals("BVFL1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENEU0 TR0A3");
                } else if (strTemp.equals("BVFK1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENEU0 TRBI4");
                } else if (strTemp.equals("BVFJ2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENGC0 TRB0A3");
                } else if (strTemp.equals("PVPP1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN381 TR0A3");
                } else if (strTemp.equals("BVPN1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN381 TR053");
                } else if (strTemp.equals("BVPR1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN391 VSAL0 TR0A3");
                } else if (strTemp.equals("UT4F1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DRU03 SEFV0 ENFR0");
                } else if (strTemp.equals("UT3D2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEFV0 ENFR0");
                } else if (strTemp.equals("UT3D1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 ENFR0");
                } else if (strTemp.equals("UT4S2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEFV0 ENLH0");
                } else if (strTemp.equals("UT4S1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 ENLH0");
                } else if (strTemp.equals("ZT3R1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEB51 ENFQ0");
                }



                if (worldManuf.equals("PE2")) {
                    // Same five-character slice as above, taken again for the PE2-only table.
                    strTemp = vin.substring(3,8);
                    if (strTemp.equals("ET671")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0 DR023 TRDJ0 VSM41");
                    } else if (strTemp.equals("ET681")) {
                        // R2 is added to catCode before the two add calls so that both receive it
                        // in the list. Every other branch passes catCode as it was created, with
                        // nothing added.
                        catCode = addUniqueStringToArray(catCode, "R2");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0 DR043 TRDJ0 AAAAD0");
                    } else if (strTemp.equals("ET191")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR053 DR023 VSM41");
                    } else if (strTemp.equals("ET201")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR053 DR043 AAAAD0");
                    } else if (strTemp.equals("ET211")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR0A3 DR043 AAAAD0");
                    }


                }

                if (worldManuf.equals("PE1")) {
                    // PE1 matches on only four characters, 4 to 7 (substring 3..7), e.g. "BVLJ".
                    // The eighth character is ignored here.
                    strTemp = vin.substring(3,7);
                    if (strTemp.equals("BVLJ")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGC0 VSNA1 TR053");
                    } else if (strTemp.equals("BVLK")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSX50 TR053");
                    } else if (strTemp.equals("BVLN")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSX50 TR0A3");
                    } else if (strTemp.equals("BVPD")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSAL0 TR053");
                    } else if (strTemp.equals("BVPF")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSAL0 TR0A3");
                    } else if (strTemp.equals("BVRN")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN371 VS631 TR0A3");
                    }
                }
            }

        } else {

            // Returns the Ranger result directly, so getReturnData below is never applied to it.
            returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
            return returnData;

        }

        // Reached only by branches that did not return early. VINs that matched no table still
        // arrive here, with whatever values were added, possibly none. majorFeatureCodes is passed
        // unchanged from its initial value.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

        return returnData;
    }

	/**
	 * Determine alternate AVS / VehicleLine codes from a VIN.
	 *
	 * @param vin the vin
	 * @param buildDate the build date
	 * @param engineCode the engine code
	 * @param worldManuf the world manufacturer code
	 * @return the avs and vl from vin
	 */
	
	private static HashMap<String, au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord> getAvsAndVlFromVinVn(String vin, String buildDate, String engineCode, String worldManuf)
	{
		HashMap<String, au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord> returnData = new HashMap<String, au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord>();

		String strTemp = "";
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		char charTemp = ' ';
		String majorFeatureCodes = "";

		// Both positions 10 and 11 are read before any branch runs, so every VIN must be at least
		// 12 characters long. A shorter one throws StringIndexOutOfBoundsException, whatever its
		// manufacturer code. Positions are zero-based, so "1234567890AB" yields "AB".
		strTemp = vin.substring(10, 12);

		// The letter O is mapped to the digit zero, so "WFO", "NMO" or "RLO" match the checks
		// below. Only worldManuf is changed, not the VIN.
		worldManuf = worldManuf.replace("O", "0");

		// Derive the build date from VIN positions 10-11 when none was given (not for RL0)
		if (buildDate.equals("") && !worldManuf.equals("RL0"))
			buildDate = Utils.calcFapBuildDate(strTemp, engineCode);

		//Major Feature Codes & Model options based on position 08 when world man. code = NM0 || SFA || WF0
		if (worldManuf.equals("WF0") || worldManuf.equals("SFA") || worldManuf.equals("NM0"))
		{
			// The zero-based index 8 is the ninth VIN character. Its value decides which vehicle
			// line the later VLK60-gated codes depend on.
			charTemp = vin.charAt(8);

			switch (charTemp)
			{
				case 'F': vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLE44");	break;
				case 'G': vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLT80");	break;
				case 'V': vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLT40");	break;
				case 'W': vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");	break;
				default: break;
			}

			// This must stay after the position 8 switch. Cases B to F look up vehicleLines, and
			// that map is only filled from position 8. Each case has a "VLK60" call and a "-VLK60"
			// call for the same VIN character.
			charTemp = vin.charAt(3);

			switch (charTemp)
			{
				case '1': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");	break;
				case '2': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");	break;
				case 'A': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");	break;
				case 'B':
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CABB0");
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CABE0");
					break;
				case 'C':
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CABD0");
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CABF0");
					break;
				case 'D':
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CABD0");
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CADA0");
					break;
				case 'E':
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CABC0");
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CAKA0");
					break;
				case 'F':
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CABC0");
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CAKB0");
					break;
				case 'G': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAKC0"); break;
				case 'H': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAKD0"); break;
				case 'J': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAKF0"); break;
				case 'K': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAKG0"); break;
				case 'L': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAVA0");	break;
				default: break;
			}

			charTemp = vin.charAt(6);

			switch (charTemp)
			{
				case 'D': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "DR023");	break;
				case 'E': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "DR043");	break;
				default: break;
			}

			charTemp = vin.charAt(7);

			switch (charTemp)
			{
				case '2': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENFQ1");	break;
				case '3': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENFR0"); break;
				case '4': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENFQ0");	break;
				case '5': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENGJ0");	break;
				case '6': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENGF0");	break;
				case '7': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENFJ0");	break;
				case '8': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "ENFK0");	break;
				default: break;
			}

		}
		//Vehicle Line, Special Features, Engine Code based on world man code in position 1-3.
		else
		{
			if (worldManuf.equals("JS6") || worldManuf.equals("JS7"))
			{
				charTemp = vin.charAt(8);
				switch (charTemp)
				{
					case 'N':
						vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLYK1");

						if (worldManuf.equals("JS6"))
							featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR033");
						else if (worldManuf.equals("JS7"))
							featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR013");

						charTemp = vin.charAt(9);
						switch (charTemp)
						{
							case 'C': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN391");	break;
							case 'L': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN381");	break;
							default: break;
						}
						break;
					default:
						// This early return also skips the Metrostar check at the end. A JS6/JS7
						// VIN whose position 8 is not 'N' gets whatever is collected so far, which
						// is nothing.
						return Utils.getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
				}
			}
			else if (worldManuf.equals("THD"))
			{
				charTemp = vin.charAt(7);
				switch (charTemp)
				{
					case 'R':
						vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "WSPA50");

						charTemp = vin.charAt(3);
						switch (charTemp)
						{
							case 'F': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR0U3"); break;
							case 'T': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR034"); break;
							default: break;
						}

						// This compares the two-character pair at positions 4 and 5, not single
						// characters.
						strTemp = vin.substring(4, 6);
						if (strTemp.equals("DC"))
							featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
						else if (strTemp.equals("SC"))
							featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");

						charTemp = vin.charAt(9);
						switch (charTemp)
						{
							case 'D': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0"); break;
							default: break;
						}
						break;
					default:
						// As with JS6/JS7, a THD VIN without 'R' at position 7 returns here and
						// never reaches the Metrostar check.
						return Utils.getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
				}
			}
			else if (worldManuf.equals("FVL"))
			{
				// Positions 7 and 8 pick the vehicle line. ER files VLM10 under the "M1" category,
				// RB files VLNE0 under "+", and anything else returns early.
				strTemp = vin.substring(7, 9);

				if (strTemp.equals("ER"))
				{
					// The category has to be registered before the value is added under "M1" on
					// the next line.
					catCode = Utils.addUniqueStringToArray(catCode, "M1");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "M1", "VLM10");
				}
				else if (strTemp.equals("RB"))
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLNE0");
				else
					return Utils.getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

				charTemp = vin.charAt(3);
				switch (charTemp)
				{
					case 'F': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0U3"); break;
					// Only 'L' is tied to VLNE0 here, while F and T are tied to VLM10. Each code
					// therefore lands only for the vehicle line chosen from positions 7 and 8.
					case 'L': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "DR024"); break;
					case 'T': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0T3"); break;
					default: break;
				}

				strTemp = vin.substring(4, 6);
				if (strTemp.equals("HB"))
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "CAWL0");
				else if (strTemp.equals("NB"))
					featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "CAWK0");

				charTemp = vin.charAt(9);
				switch (charTemp)
				{
					case 'P': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "ENLD0"); break;
					case 'T': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "ENEQ0"); break;
					default: break;
				}

				// Positions 4 and 5 give transmission and engine codes only for the VLNE0 (RB)
				// line.
				charTemp = vin.charAt(4);
				switch (charTemp)
				{
					case 'A': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "TRDJ0"); break;
					case 'M': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "TRTP0"); break;
					default: break;
				}

				charTemp = vin.charAt(5);
				switch (charTemp)
				{
					case '1': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "ENCJ0"); break;
					// '1' and 'I' give the same engine code, so either reading of the character
					// decodes alike.
					case 'I': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "ENCJ0"); break;
					case 'V': featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNE0", "ENLC0"); break;
					default: break;
				}

			}
			else if (worldManuf.equals("PE2"))
			{
				// A single value can hold several space-separated codes, such as engine,
				// transmission, drive and variant for ET351.
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");

				strTemp = vin.substring(3, 8);
				if (strTemp.equals("ET351"))
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR053 DR043 VSM41");
			}
			else if (worldManuf.equals("PE1"))
			{
				vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");

				strTemp = vin.substring(3, 7);
				if (strTemp.equals("BVPP"))
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN381 VS661 TR0A3");
				else if (strTemp.equals("BVPN"))
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN381 VS661 TR053");
				else if (strTemp.equals("BVRS"))
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN391 VSAL0 TR0A3 CHA024");
				else if (strTemp.equals("BVRT"))
					featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "EN371 VS631 TR0A3 CHA024");
			}
			else if (worldManuf.equals("1FM") || worldManuf.equals("1F1") || worldManuf.equals("5LM") || worldManuf.equals("5L1"))
			{
				//Divert to b7ExpeditionBreakdown
				return Utils.b7ExpeditionBreakdown(vin, buildDate, engineCode, worldManuf);
			}
			else if (worldManuf.equals("RL0"))
			{
				// RL0 results always carry an empty build date. The date is never derived for RL0
				// above, and any date passed in is cleared here.
				if (buildDate != "")
					buildDate = "";

				// Position 5 picks the category. 'U' registers "EV" with VLK50, 'F' registers "1S"
				// with VLAX0. Any other character adds nothing for RL0.
				if (vin.substring(5, 6).equals("U"))
				{
					catCode = Utils.addUniqueStringToArray(catCode, "EV");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EV", "VLK50");

					if (vin.substring(3, 4).equals("5"))
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "CAWL0");

					charTemp = vin.charAt(4);
					switch (charTemp)
					{
						case 'D': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "DR0U3");	break;
						case 'S': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "DR0T3"); break;
						default: break;
					}

					charTemp = vin.charAt(6);
					switch (charTemp)
					{
						case 'H':featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "ENFQ0");	break;
						case 'L': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "ENFJ0");	break;
						default: break;
					}

					charTemp = vin.charAt(7);
					switch (charTemp)
					{
						case 'A': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "TR0A3");	break;
						case 'M': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "EV", "TRBI4");	break;
						default: break;
					}
				}
				else if (vin.substring(5, 6).equals("F"))
				{
					catCode = Utils.addUniqueStringToArray(catCode, "1S");
					vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "1S", "VLAX0");

					if (vin.substring(3, 5).equals("4D"))
						featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "BSFC0");

					charTemp = vin.charAt(6);
					switch (charTemp)
					{
						case 'C': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "ENG90");	break;
						case 'D': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "ENQQ0"); break;
						case 'E': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "ENAO0"); break;
						default: break;
					}

					charTemp = vin.charAt(7);
					switch (charTemp)
					{
						case 'A': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "TRD20");	break;
						case 'M': featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "1S", "TRBI4");	break;
						default: break;
					}
				}
			}
		}

		// Note: 1st and 2nd position can use letter 'O' or the number '0'
		strTemp = vin.substring(0, 2);
		// Any VIN that reaches this point and starts with 12, 22, 32, 42, 52 or 62 gets the
		// Metrostar result instead. Everything built in the branches above is then discarded.
		// Early returns and the 1FM/1F1/5LM/5L1 diversion never get here.
		strTemp = strTemp.replace("O", "0");

		// Check for Metrostar
		if (strTemp.equals("12") || strTemp.equals("22") || strTemp.equals("32") ||
		strTemp.equals("42") || strTemp.equals("52") || strTemp.equals("62"))
			return gtMetrostarBreakdown(vin, buildDate, engineCode, worldManuf);

		returnData = Utils.getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

		return returnData;
	}



	/**
	 * Picks vehicle lines and feature codes from the VIN positions, branching on the world manufacturer code.
	 */
	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinTh(String vin, String buildDate, String engineCode, String worldManuf){
		// worldManuf and buildDate must not be null, because equals is called on them directly. An
		// unknown worldManuf matches no branch and returns the result built from empty maps.
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		
		String strTemp = "";
		HashMap<String, String> vehicleLines = new HashMap<String, String>();

		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>(); 

		char charTemp = ' ';
		char charTemp2 = ' ';

		String majorFeatureCodes = "";
		
		if (worldManuf.equals("WF0") || worldManuf.equals("SFA")){

			// Positions 10 and 11 feed the build date only when the caller passed an empty one.
			// The vin must be at least 12 characters long here, or substring throws.
			strTemp = vin.substring(10, 12);
			
			if (buildDate.equals("")){
				buildDate = calcFapBuildDate(strTemp, engineCode);
			}
			

			charTemp = vin.charAt(8);
			
			switch (charTemp) {
		    case 'B':
		    	vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLNC0");
		    	break;
		    case 'D':
		    	vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLAX0");
		    	break;
		    default:
		    	// Reached only when position 8 is neither 'B' nor 'D'. An 'M' or 'S' at position 4
		    	// returns the Ranger result at once, so none of the feature codes below are added.
		    	// Any other letter falls through with no vehicle line set.
		    	charTemp2 = vin.charAt(4);
		    	switch (charTemp2) {
				    case 'M':
				    	//Hand over to the Ranger breakdown
						returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
						return returnData;
				    case 'S':
				    	//Hand over to the Ranger breakdown
				    	returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
						return returnData;
		    	}
		    	
		    	
		    	break;
			}

			
			charTemp = vin.charAt(3);
			
			// These calls receive vehicleLines, so the vehicle line switch above must run first.
			// When position 8 was neither 'B' nor 'D', vehicleLines is still empty here. Case 'N'
			// adds by category instead, so it does not depend on the vehicle line.
			switch (charTemp) {
			    case 'A':
			    	featureCodes = addValueByVehicleLineToMap(featureCodes,vehicleLines, "VLNC0", "BSHA0 ENED0");
			    	featureCodes = addValueByVehicleLineToMap(featureCodes,vehicleLines, "VLAX0", "BSHC0");
			    	break;
			    case 'F':
			    	featureCodes = addValueByVehicleLineToMap(featureCodes,vehicleLines, "VLNC0", "BSFA0 ENED0");
			    	featureCodes = addValueByVehicleLineToMap(featureCodes,vehicleLines, "VLAX0", "BSFC0");
			    	break;
			    case 'N':
			    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "BSFF0 ENED0");
			    	break;
			    default:
			    	break;
			}
			

		} else if (worldManuf.equals("KNA")){
	
				strTemp = vin.substring(3, 5);

				// Any model code other than "DB" returns at once with empty maps and the caller's
				// build date. This branch never derives a build date.
				if(strTemp.equals("DB")){
					vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLEA0");
				} else {
					returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
					return returnData;
				}
				
				strTemp = vin.substring(5, 7);
				if(strTemp.equals("22")){
					featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "BSFA0");
				} else if(strTemp.equals("23")){
					featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "BSDA0");
				} else if(strTemp.equals("24")){
					featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "BSHC0");
				}
				
				//ENGINE
				charTemp = vin.charAt(7);

				switch (charTemp) {
				    case '1':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "ENGC0");
				        break;
				    case '2':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "ENBB0");
				        break;
				}
				
				//TRANSMISSION
				
				charTemp = vin.charAt(8);
				switch (charTemp) {
				    case '2':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "TRBI4");
				        break;
				    case '3':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "TR0A3");
				        break;
				}
			
		} else if (worldManuf.equals("MNA") || worldManuf.equals("MNC")){
			
			returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
			return returnData;
			
		} else if (worldManuf.equals("MNB")){
			
			strTemp = vin.substring(3, 5);
			// Only "BJ" is decoded here. Every other MNB code goes to the Ranger breakdown.
			if(strTemp.equals("BJ")){
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLYK1");
				
				//Drive
				charTemp = vin.charAt(5);
				switch (charTemp) {
				    case '1':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR033");
				        break;
				}
				
				charTemp = vin.charAt(6);
				switch (charTemp) {
				    case '2':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "BSFA0");
				        break;
				}
				
				//ENGINE
				charTemp = vin.charAt(7);
				switch (charTemp) {
				    case '6':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN381");
				        break;
				    case '8':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN391");
				        break;
				}
				
				//TRANSMISSION
				charTemp = vin.charAt(8);
				switch (charTemp) {
				    case '2':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "TRBI4");
				        break;
				    case '5':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "TR0A3");
				        break;
				}
				
			} else {
				//Hand over to the Ranger breakdown
				returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
				return returnData;
			}

			
		} else if (worldManuf.equals("SWC")){
			vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLYM1");

			// This branch takes the build date from positions 4 and 5, not positions 10 and 11.
			strTemp = vin.substring(4, 6);
			if (buildDate.equals("")) {
				buildDate = calcFapBuildDate(strTemp, engineCode);
			}
			
			//Drive
			featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR023");
			
			charTemp = vin.charAt(3);
			
			switch (charTemp) {
				    case '3':
				    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN521");
				        break;
			}
		} else if (worldManuf.equals("1FM")){
			
			strTemp = vin.substring(4, 7);
						
			// An unlisted model returns early, so the engine letter at position 7 is read only for
			// the six listed codes.
			if(strTemp.equals("U22")){

				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU20");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR023");
						
			} else if(strTemp.equals("U24")){

				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU20");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR043");
				
			} else if(strTemp.equals("U32")){

				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU30");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR023 CAWD0 VSCB0");
				
			} else if(strTemp.equals("U34")){

				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU30");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR043 CAWD0 VSCB0 TR0A3");
				
			} else if(strTemp.equals("U73")){
				
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU50");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR043 CAWD0 VSCC0 TRTJ0");
				
			} else if(strTemp.equals("U75")){
				
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VLU50");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "DR043 CAWD0 VSCN0 TRTJ0");
				
			} else {
				returnData = getReturnData(catCode, vehicleLines,  featureCodes, majorFeatureCodes, buildDate);
				return returnData;
			}

	
			charTemp = vin.charAt(7);
			switch (charTemp) {
			    case 'E':
			    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "ENNE0");
			        break;
			    case 'W':
			    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "ENVN0");
			        break;
			    case 'X':
			    	featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "ENLT0");
			        break;
			}
		} else if (worldManuf.equals("PE1")){
			// VL1J4 is set for every PE1 VIN. A five-character code that matches none of the cases
			// below leaves the feature codes empty.
			vehicleLines = addValueByCatToMap(vehicleLines,catCode, "+", "VL1J4");
			
			//Create long vin code
			strTemp = vin.substring(3, 8);

			if(strTemp.equals("BVPP1")){
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN381 TR0A3 VS661");
			} else if(strTemp.equals("BVPN1")){
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN381 TR053 VS661");
			} else if(strTemp.equals("BVRS1")){
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN391 TR0A3");
			} else if(strTemp.equals("BVRT1")){
				featureCodes = addValueByCatToMap(featureCodes,catCode, "+", "EN371 TR0A3");
			}
			
		} else if(worldManuf.equals("PE2")){
			
			strTemp = vin.substring(3, 7);

			// Only this branch registers a category code in catCode, and it does so before both
			// map calls that pass that same code. Every other branch passes "+" and never adds to
			// catCode, so catCode stays empty for them.
			if(strTemp.equals("ET22")){
				catCode = addUniqueStringToArray(catCode,"RF");
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "RF", "VLM10");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "RF", "ENEQ0 TRDJ0 DR043");
				
			} else if(strTemp.equals("ET23")){
				catCode = addUniqueStringToArray(catCode,"RF");
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "RF", "VLM10");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "RF", "ENLD0 TRDJ0 DR043");
				
			} else if(strTemp.equals("ET76")){
				catCode = addUniqueStringToArray(catCode,"R1");
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "R1", "VLM30");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "R1", "ENGZ0 DR023 TRDJ0 AAAAD0");
				
			} else if(strTemp.equals("ET77")){
				catCode = addUniqueStringToArray(catCode,"R1");
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "R1", "VLM30");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "R1", "ENGZ0 DR043 TRDJ0 AAAAD0");
				
			} else if(strTemp.equals("ET50")){
				catCode = addUniqueStringToArray(catCode,"R1");
				vehicleLines = addValueByCatToMap(vehicleLines,catCode, "R1", "VLM30");
				featureCodes = addValueByCatToMap(featureCodes,catCode, "R1", "ENWD0 DR043 TR0A3 VSQZ1");
			}

		}
		
		// majorFeatureCodes is never reassigned in this method, so it is always empty when passed
		// here.
		returnData = getReturnData(catCode, vehicleLines,  featureCodes, majorFeatureCodes, buildDate);
		return returnData;
	}

    // Works out category codes, vehicle lines and feature codes from the characters of a Ranger VIN.
    private static HashMap<String, VinDecodeDataRecord> rangerBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
        // vin must be non-null and at least twelve characters long, because indexes 5, 6, 7, 9 and
        // 11 are read with no length check. A shorter string throws
        // StringIndexOutOfBoundsException and a null throws NullPointerException. buildDate is
        // only handed on to getReturnData.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String wmiPrefix = "";

        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        // vinChar is set again at the start of each step and selectChar at the head of each nested
        // switch, so no value carries over from one step to the next.
        char vinChar = ' ';
        String majorFeatureCodes = "";
        char selectChar = ' ';

        // Step one fills catCode and vehicleLines from the tenth character (index 9). It must run
        // before the feature steps, because they pass catCode or vehicleLines to the add helpers.
        // Run later, those steps would only see the empty starting list and map.
        vinChar = vin.charAt(9);
        switch (vinChar) {
            case 'C':
                catCode = Utils.addUniqueStringToArray(catCode, "ES");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                break;
            // W, X and Y at index 9 all give ER with VLK60, the same result; only C gives ES with
            // VL880.
            case 'W':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            case 'X':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            case 'Y':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            // A '1' at index 9 first branches on the sixth character (index 5). For most listed
            // values it then branches on the twelfth (index 11).
            case '1':
                selectChar = vin.charAt(5);
                switch (selectChar) {
                    case 'A':
                        // The twelfth character is split into ranges: 0 to 2 gives ER with VLK60,
                        // 3 to 5 gives EQ with VL990, and 6 to 7 gives ET with VLKI0. These are
                        // separate ifs, not an else-if chain, so reordering them does not change
                        // which ones match. substring(11, 12) is the same single character as
                        // charAt(11), compared as a String.
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        // The else pairs only with this 8/9 test, not with the ones above, so any
                        // twelfth character other than 8 or 9 also adds ER with VLK60 on top of
                        // whatever an earlier test added. For example, '4' adds EQ with VL990 and
                        // then ER with VLK60. The same shape repeats in every sixth-character case
                        // under a '1' at index 9.
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case 'B':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case 'E': {
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    }
                    case 'F':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case '1':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case '2':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    // Any sixth character not listed under a '1' at index 9 gives ER with VLK60
                    // without reading index 11.
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                }
                break;
            // A '2' at index 9 goes by the twelfth character alone. 0, 1 and 2 give ER, and
            // anything else, letters included, gives EQ. Both outcomes use VLK60, and the sixth
            // character is not read.
            case '2':
                selectChar = vin.charAt(11);
                switch (selectChar) {
                    case '1':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    case '2':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    case '0':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VLK60");
                        break;
                }
                break;
            // For any other tenth character, the sixth character picks the path. Under A, B, E, F,
            // 1 and 2 the twelfth-character tests below have no else, so a non-digit at index 11
            // adds no category and no vehicle line. catCode and vehicleLines then reach the
            // feature steps empty.
            default:
                selectChar = vin.charAt(5);
                switch (selectChar) {
                    case 'A':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'B':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'E':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'F':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case '1':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case '2':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    // Here 4 and Y give EV with VLK60 without reading index 11. Any other unlisted
                    // sixth character gives EQ with VLK60.
                    case '4':
                        catCode = Utils.addUniqueStringToArray(catCode, "EV");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EV", "VLK60");
                        break;
                    case 'Y':
                        catCode = Utils.addUniqueStringToArray(catCode, "EV");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EV", "VLK60");
                        break;
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VLK60");
                        break;
                }
                break;
        }

        // Step two reads the sixth character again, this time for a feature code. Most cases pass
        // catCode with "+". The 8 and 4 cases instead pass vehicleLines and a vehicle line name,
        // so their result depends on which lines step one set rather than on the categories.
        vinChar = vin.charAt(5);
        switch (vinChar) {
            case 'A':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                break;
            case 'B':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                break;
            case 'Y':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAWL0");
                break;
            case '8':
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKI0", "CABB0");
                break;
            case '4':
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CAWL0");
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKO0", "CAWA0");
                break;
            case '2':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                break;
            case '1':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                break;
            case 'C':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                break;
            case 'D':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                break;
            case 'E':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                break;
            case 'F':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                break;
            default:
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAAD0");
                break;
        }

        // Step three reads the seventh character only when the first three characters are MNA, MNB
        // or MNC. Any other prefix adds no DR code at all. Within a prefix, D and E pass VL880 and
        // -VL880 to the vehicle-line helper. Every other character adds one DR code by category.
        vinChar = vin.charAt(6);
        wmiPrefix = vin.substring(0, 3);
        // MNA and MNB share one table. MNC uses the same VL880 codes for D and E, but different
        // codes for the -VL880 calls and the default: DR034 instead of DR0V3, DR0U3 instead of
        // DR064, and DR013 instead of DR033.
        if (wmiPrefix.equals("MNA") || wmiPrefix.equals("MNB")) {
            switch (vinChar) {
                case 'D':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR023");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR0V3");
                    break;
                case 'E':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR043");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR064");
                    break;
                default:
                    featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR033");
                    break;
            }
        } else if (wmiPrefix.equals("MNC")) {
            switch (vinChar) {
                case 'D':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR023");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR034");
                    break;
                case 'E':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR043");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR0U3");
                    break;
                default:
                    featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR013");
                    break;
            }
        }

        // Step four maps the eighth character (index 7) to one feature code across the collected
        // categories. Only the digits 1 to 9 are listed, so 0, a letter or any other character
        // adds nothing in this step.
        vinChar = vin.charAt(7);
        switch (vinChar) {
            case '1':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENQZ0");
                break;
            case '2':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "");
                break;
            case '3':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                break;
            case '4':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                break;
            case '5':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                break;
            case '6':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENGF0");
                break;
            case '7':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFJ0");
                break;
            case '8':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFK0");
                break;
            case '9':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENR10");
                break;
        }
        // The result is built from catCode, vehicleLines and featureCodes as the four steps left
        // them. buildDate is passed through unchanged.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }
	/**
	 * The VIN must have at least 9 characters. Nothing is added unless index 8 is 'V', in which
	 * case the result is empty apart from whatever getReturnData builds from empty inputs.
	 */
	private static HashMap<String, VinDecodeDataRecord> gtMetrostarBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		char vinChar = ' ';
		String majorFeatureCodes = "";
		
		if (vin.substring(8,9).equals("V")) {
			vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLNE0");
			
			vinChar = vin.charAt(2);
			switch (vinChar) {
				case '0':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
					break;
				case '3':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDF0 ENCJ0 BSFA0 TRDJ0");
					break;
				case '5':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDJ0 ENCJ0 BSFA0 TRDJ0");
					break;
				case '6':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDP0 ENCJ0 BSFA0 TRDJ0");
					break;
				case '7':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSD10 ENCJ0 BSFA0 TRDJ0");
					break;
				case '8':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSD30 ENCJ0 BSFA0 TRDJ0");
					break;
				case 'M':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
					break;
				case 'N':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
					break;
			}			
		}		
		
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
		return returnData;
	}
	
	/**
	 * The VIN must have at least 8 characters. VLB70 is always added, whatever the VIN holds.
	 */
	private static HashMap<String, VinDecodeDataRecord> b7ExpeditionBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		String vinPart = "";
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		String majorFeatureCodes = "";
		
		vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLB70");
		
		// Characters 4 to 6 select the feature codes. An unlisted value adds none, but the engine
		// check below still runs.
		vinPart = vin.substring(4,7);
		if (vinPart.equals("U13")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAE0 DR0B0");
		} else if (vinPart.equals("U14")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAE0 DR0E0");
		} else if (vinPart.equals("U15")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAD0 DR0B0");
		} else if (vinPart.equals("U16")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAD0 DR0E0");
		} else if (vinPart.equals("U17")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAM0 DR0B0");
		} else if (vinPart.equals("U18")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAM0 DR0E0");
		} else if (vinPart.equals("U19")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAW0 DR0B0");
		} else if (vinPart.equals("U20")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "AAAAW0 DR0E0");
		} else if (vinPart.equals("U27")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0B0");
		} else if (vinPart.equals("U28")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0E0");
		}
		
		// EN400 is added on top of any codes from the model check, so U13 with '5' at index 7
		// yields three codes.
		if (vin.substring(7,8).equals("5")) {
			featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN400");
		}
		
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
		return returnData;
	}
	
	/**
	 * The VIN is decoded by world manufacturer code first and then by its first two characters.
	 * Some prefixes hand the whole VIN to another breakdown method.
	 */
	private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinTw(String vin, String buildDate, String engineCode, String worldManuf) {
		// Initialise return map
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
				
		// Check that data has been supplied
		if (vin.length() == 0 || (!(vin.length() >= 11) && !(vin.length() == 9))) {			
			return returnData;
		}
		
		String vinPart = "";
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		char vinChar = ' ';
		String majorFeatureCodes = "";
		
		// When index 4 is 'D', the engine code argument is replaced by the character at index 9,
		// if the VIN has one.
		if (vin.length() > 9 && vin.substring(4, 5).equals("D")) {
			engineCode = vin.substring(9,10);
		}

		if (worldManuf.equals("WF0")) {
			// The build date is derived only when the caller passed an empty one and the VIN holds
			// indices 10-11. It uses engineCode, which may already have been overridden from index
			// 9 above, so these two steps must keep this order.
			if (buildDate.equals("") && vin.length() >= 12) {
				vinPart = vin.substring(10,12);
				buildDate = calcFapBuildDate(vinPart, engineCode);
			}
			
			vinChar = vin.charAt(8);
			switch (vinChar) {
				case 'B':
					// The date ranges leave gaps. A 'B' build dated 19960815 or 19981015 matches
					// no branch, so no catalogue code or vehicle line is added, and later
					// vehicle-line-based feature codes are skipped.
					if (checkFullDateInRange(buildDate, "19921101", "19960731")) {
						catCode = addUniqueStringToArray(catCode, "FD");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "FD", "VLNC0");
					} else if (checkFullDateInRange(buildDate, "19960901", "19980930")) {
						catCode = addUniqueStringToArray(catCode, "GD");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GD", "VLNC0");
					} else if (checkFullDateInRange(buildDate, "19981201", "20000930")) {
						catCode = addUniqueStringToArray(catCode, "WW");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "WW", "VLNC0");
					} else if (checkFullDateInRange(buildDate, "20001001", "20010531")) {
						// Inside this window the vehicle line is chosen by index 3. '4', '5' or
						// 'W' give GE/VLND0, and anything else falls back to WW/VLNC0.
						char bodyType = vin.charAt(3);
						switch (bodyType) {
							case '4':
								catCode = addUniqueStringToArray(catCode, "GE");
								vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GE", "VLND0");
								break;
							case '5':
								catCode = addUniqueStringToArray(catCode, "GE");
								vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GE", "VLND0");
								break;
							case 'W':
								catCode = addUniqueStringToArray(catCode, "GE");
								vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GE", "VLND0");
								break;
							default:
								catCode = addUniqueStringToArray(catCode, "WW");
								vehicleLines = addValueByCatToMap(vehicleLines, catCode, "WW", "VLNC0");
								break;
						}
					} else if (compareStringDates(buildDate, "20010601") >= 0) {
						catCode = addUniqueStringToArray(catCode, "GE");
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GE", "VLND0");
					}
					break;
				case 'D':
					catCode = addUniqueStringToArray(catCode, "GA");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "GA", "VLAK0");
					break;
				case 'G':
					catCode = addUniqueStringToArray(catCode, "FE");
					vehicleLines = addValueByCatToMap(vehicleLines, catCode, "FE", "VLGC0");
					break;
			}
			
			// This switch must stay after the vehicle line switch. Cases 'A' and 'F' add a feature
			// code only when vehicleLines already holds the matching line, so a VIN with 'A' at
			// index 3 and 'G' at index 8 gets BSHC0.
			vinChar = vin.charAt(3);
			switch (vinChar) {
				case '4':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHA0");
					break;
				case '5':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0");
					break;
				case 'A':
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNC0", "BSHA0");
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSHA0");
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLGC0", "BSHC0");
					break;
				case 'F':
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNC0", "BSFA0");
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLGC0", "BSFC0");
					featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSFC0");
					break;
				case 'N':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");						
					break;
				case 'W':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");						
					break;
			}
		} else if (worldManuf.equals("1FM") || worldManuf.equals("2FM") || worldManuf.equals("4M2")) {
			vinPart = vin.substring(4,7);
			
			if (vinPart.equals("U02")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043 VSM41");
			} else if (vinPart.equals("U04")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043 VSCC0");
			} else if (vinPart.equals("A51")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
			} else if (vinPart.equals("A52")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
			} else if (vinPart.equals("U74")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU50");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
			} else if (vinPart.equals("U75")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU50");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
			} else if (vinPart.equals("U77")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS10");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
			} else if (vinPart.equals("U85")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU50");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
			} else {
				returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
				return returnData;
			}
			
			// Index 7 adds one engine feature code. Any other character adds none, and the model
			// codes above are kept.
			vinChar = vin.charAt(7);
			switch (vinChar) {
				case '4':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLM0");
					break;
				case 'B':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0");
					break;
				case 'E':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
					break;
				case 'U':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0");
					break;
			}
		} else if (worldManuf.equals("1ME") || worldManuf.equals("3FA")) {
			vinPart = vin.substring(4,7);
			if (vinPart.equals("P31")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else if (vinPart.equals("M31")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else if (vinPart.equals("P38")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else if (vinPart.equals("M38")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else if (vinPart.equals("P55")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else if (vinPart.equals("M55")) {
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
			} else {
				returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
				return returnData;
			}
			
			vinChar = vin.charAt(7);
			switch (vinChar) {
				case 'S':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
					break;
				case '3':
					featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
					break;
			}
		}
		
		// The first two VIN characters are compared with letter O turned into digit 0. For
		// example, "1O" becomes "10" before the prefix tests.
		String worldManufPrefix = vin.substring(0,2);
		worldManufPrefix = worldManufPrefix.replace("O", "0");
		if (worldManufPrefix.equals("12") || worldManufPrefix.equals("22") || worldManufPrefix.equals("32") || worldManufPrefix.equals("42") || worldManufPrefix.equals("52") || worldManufPrefix.equals("62")) {
			// Inside this branch, index 8 decides the route. Without 'V', decoding is handed to
			// escapeBreakdown, and anything gathered above is dropped because the delegate builds
			// its own maps.
			if (!vin.substring(8,9).equals("V")) {
				returnData = escapeBreakdown(vin, buildDate, engineCode, worldManuf);
				return returnData;
			} else {				
				// This block repeats gtMetrostarBreakdown line for line, so changes to either must
				// be copied to the other.
				vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLNE0");
				
				vinChar = vin.charAt(2);
				switch (vinChar) {
					case '0':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
						break;
					case '3':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDF0 ENCJ0 BSFA0 TRDJ0");
						break;
					case '5':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDJ0 ENCJ0 BSFA0 TRDJ0");
						break;
					case '6':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSDP0 ENCJ0 BSFA0 TRDJ0");
						break;
					case '7':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSD10 ENCJ0 BSFA0 TRDJ0");
						break;
					case '8':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSD30 ENCJ0 BSFA0 TRDJ0");
						break;
					case 'M':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
						break;
					case 'N':
						featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLC0 BSFA0 TRTP0");
						break;
				}
			}
		} else if (worldManufPrefix.equals("42") || worldManuf.equals("52") || worldManuf.equals("62") || worldManuf.equals("72")) {
			returnData = escapeBreakdown(vin, buildDate, engineCode, worldManuf);
			return returnData;
		} else if (worldManufPrefix.equals("72") || worldManufPrefix.equals("82") || worldManufPrefix.equals("92")) {
			returnData = mondeoBreakdown(vin, buildDate, engineCode, worldManuf);
			return returnData;				
		}
		
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
		return returnData;
	}
	
	/**
	 * The VIN needs at least 9 characters. Both paths return a fresh result, and only the
	 * mondeoBreakdown route reads engineCode.
	 */
	private static HashMap<String, VinDecodeDataRecord> escapeBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		String majorFeatureCodes = "";
		
		String vinPart = "";
		
		vinPart = vin.substring(2,3);
		// When index 2 is '2' to '7', the VIN is decoded by mondeoBreakdown instead, and nothing
		// here is added.
		if (vinPart.equals("2") || vinPart.equals("3") || vinPart.equals("4") || vinPart.equals("5") || vinPart.equals("6") || vinPart.equals("7")) {
			returnData = mondeoBreakdown(vin, buildDate, engineCode, worldManuf);
			return returnData;
		} else if (vin.substring(8,9).equals("C")) {
			vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
			
			// vinPart still holds index 2 here, not index 8.
			if (vinPart.equals("A")) {
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0 DR023 VSM41 TRDJ0");
			} else if (vinPart.equals("F")) {
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0 DR023 VSXM0 TRDJ0");
			} else if (vinPart.equals("C")) {
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0 DR043 VSCC0 TRDJ0");
			} else if (vinPart.equals("D")) {
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0 DR043 VSCC0 TRDJ0");
			} else if (vinPart.equals("G")) {
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0 DR043 VSM41 TRDJ0");
			}
		}

		
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
		return returnData;		
	}
	
	/**
	 * The VIN needs at least 9 characters. VLA30 and the feature codes are added only when index 8
	 * is 'C', and an unlisted index-2 value gets the vehicle line alone.
	 */
	private static HashMap<String, VinDecodeDataRecord> mondeoBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
		HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
		HashMap<String, String> vehicleLines = new HashMap<String, String>();
		ArrayList<String> catCode = new ArrayList<String>();
		HashMap<String, String> featureCodes = new HashMap<String, String>();
		char vinChar = ' ';
		String majorFeatureCodes = "";
		
		if (vin.substring(8,9).equals("C")) {
			vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA30");

			vinChar = vin.charAt(2);
			switch (vinChar) {
			case '2':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENAZ0 VSDC0");
				break;
			case '3':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENAZ0 VSDD0");
				break;
			case '4':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENAZ0 VSC20");
				break;
			case '5':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENHS0 VSDH0");
				break;
			case '6':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENHS0 VSDJ0");
				break;
			case '7':
				featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENHS0 VSDP0");
				break;
			}

		}
		
		returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
		return returnData;			
	}

    /**
     * Maps segments of the VIN to vehicle lines, feature codes and catalogue codes,
     * then builds the return data from them.
     *
     * @param vin the vehicle identification number
     * @param buildDate the build date passed on to the return data
     * @param engineCode the engine code
     * @param worldManuf the world manufacturer identifier
     * @return the decoded records
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinZaManufAfa(String vin, String buildDate, String engineCode, String worldManuf){

        // vin must be non-null and at least 12 characters long. The first substring reads up to
        // index 12, so a shorter value throws StringIndexOutOfBoundsException before anything is
        // decoded.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        // Set only when characters 4 to 6 match a cab code below. It gates the door and engine
        // decoding and the addition of S5.
        boolean bIsCatS5=false;
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // VIN characters 4 to 12
        strTemp = vin.substring(3,12);
        // The four prefix chains (characters 4 to 12, 4 to 10, 4 to 7 and 4 to 6) test strings
        // that never share a prefix, so at most one chain matches a given VIN. Each chain is an
        // else-if list, so only its first equal string applies.
        if ((strTemp.equals("PVFAL0101")) ||
                (strTemp.equals("PVFAN0101")) ||
                (strTemp.equals("PVFAM0101")) ||
                (strTemp.equals("PVFAH0101"))){
            // The helper's returned map replaces the local one, so keep the assignment rather than
            // calling the helper for its effect alone.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENJK0");
        }else if ((strTemp.equals("PVFBB0101")) ||
                (strTemp.equals("PVFBC0101")) ||
                (strTemp.equals("PVFBL0101")) ||
                (strTemp.equals("PVFBN0101")) ||
                (strTemp.equals("PVFBP0101")) ||
                (strTemp.equals("PVFBJ0101")) ||
                (strTemp.equals("PVFBX0101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENCD0");
        }else if ((strTemp.equals("PVFCL0101")) ||
                  (strTemp.equals("PVFCN0101")) ||
                  (strTemp.equals("PVFCP0101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENDK0");
        }else if (strTemp.equals("VXDLB4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSHC0");
        }else if (strTemp.equals("VXDLL4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXFSM4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1B1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXDLL4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSFA0");
        }else if (strTemp.equals("VXDLN4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSFA0");
        }else if (strTemp.equals("VXDML4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1L1 BSFA0");
        }else if (strTemp.equals("VXFSM4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1B1 BSFA0");
        }else if (strTemp.equals("VXDLN4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXDLM4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSFA0");
        }else if (strTemp.equals("VLDLB4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLKF0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSHC0");
        }else if (strTemp.equals("VLDLL4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLKF0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1L1 BSHC0");
        }else if (strTemp.equals("CYMLM4101")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN4N1 TR053");
        }else if ((strTemp.equals("CYMMS4101")) ||
                  (strTemp.equals("CYMMP4101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN5N1 TR053");
        }else if (strTemp.equals("CPMNP4101")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN5N1 TRDJ0");
        }else if (strTemp.equals("CDGKM0204")){
            // SF is put into catCode before the two mapping calls, so both run with the list
            // already holding the code they are tagged with.
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CABB0 TRBI4");
        }else if ((strTemp.equals("CDGLN0204")) ||
                  (strTemp.equals("CDGLM0204"))){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0G0 CABB0 TRBI4");
        }else if (strTemp.equals("CDLKM0204")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0D0 CABB0 TRBI4");
        }else if (strTemp.equals("CDGKL0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLKM0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLMM0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLDL0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDGKL0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CABC0 TRBI4");
        }else if ((strTemp.equals("CDGKM0504"))||
                  (strTemp.equals("CDGLH0504"))){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0G0 CABC0 TRBI4");
        }else if (strTemp.equals("CDLKH0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G1 CABC0 TRBI4");
        }else if (strTemp.equals("CDLMP0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G2 CABC0 TRBI4");
        }else if (strTemp.equals("CDLDM0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G3 CABC0 TRBI4");
        }else if (strTemp.equals("CDLFM0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G4 CABC0 TRTC0");
        }else if (strTemp.equals("CDLGH0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G5 CABC0 TRTC0");
        }else if (strTemp.equals("NYFXP4401")){
            catCode = addUniqueStringToArray(catCode, "SI");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SI", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SI", "ENQT0 BSHF0 DR0C0 TRC10");
        }

        // Catalogue Code J
        strTemp = vin.substring(3,10);
        // This chain compares only characters 4 to 10, so characters 11 and 12 do not affect these
        // matches.
        if (strTemp.equals("WXDLL01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENK70");
        }else if (strTemp.equals("WXDML01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENNR0");
        }else if (strTemp.equals("WXFSP01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENBQ0");
        }else if (strTemp.equals("WLDLL01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENK70");
        }else if (strTemp.equals("WLDML01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENNR0");
        }else if (strTemp.equals("WLFSP01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENBQ0");
        }

        // VIN characters 4 to 7
        strTemp = vin.substring(3,7);
        // These entries are tagged "+" and add no catalogue code to catCode.
        if (strTemp.equals("BVTW")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSFA0");
        }else if (strTemp.equals("BVTP")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSFA0 VSJP0");
        }else if (strTemp.equals("BVTR")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TRBI4 BSFA0 VSJP0");
        }else if (strTemp.equals("BVVA")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSHA0");
        }else if (strTemp.equals("BVTT")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSHA0 VSJP0");
        }else if (strTemp.equals("BVTV")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TRBI4 BSHA0 VSJP0");
        }else if (strTemp.equals("BVWW")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TR053 BSHB0");
        }else if (strTemp.equals("BWAA")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSHB0");
        }else if (strTemp.equals("BWAB")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSHB0");
        }else if (strTemp.equals("BWAC")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENRD0 TRA40 BSHB0");
        }else if (strTemp.equals("BWAJ")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TR053 BSFA0");
        }else if (strTemp.equals("BWAK")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSFA0");
        }else if (strTemp.equals("BWAL")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSFA0");
        }else if (strTemp.equals("BWAM")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENRD0 TRA40 BSFA0");
        }else if (strTemp.equals("ER10")){
            // The vehicle line is added for any ER10 VIN. A feature code follows only when
            // character 8 is '3' or 'L'.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLX20");
            // substring(7,8) is the eighth character of the VIN.
            if (vin.substring(7,8).equals("3")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQT0");
            }else if (vin.substring(7,8).equals("L")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEV0");
            }
        }

        // Catalogue Code S5: cab from characters 4 to 6, then door and engine characters
        strTemp = vin.substring(3,6);
        // Each cab code adds its cab feature and VLK70 under "+". For example, "BMF" in characters
        // 4 to 6 adds CABC0 and VLK70.
        if ((strTemp.equals("BMD")) ||
                (strTemp.equals("DMD")) ||
                (strTemp.equals("LMD"))) {
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }else if ((strTemp.equals("BME")) ||
                (strTemp.equals("DME")) ||
                (strTemp.equals("LME"))) {
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }else if ((strTemp.equals("BMF")) ||
                (strTemp.equals("DMF")) ||
                (strTemp.equals("LMF"))){
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }
        if (bIsCatS5)
        {
            // charAt(6) is the seventh character, just after the cab characters. Any letter other
            // than 'D' or 'E' adds no door code.
            charTemp = vin.charAt(6);
            switch (charTemp)
            {
                case 'D':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
                    break;
                case 'E':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
                    break;
            }
            // The eighth character selects the engine. Values outside '2' to '6' add no engine
            // code, but S5 is still added below.
            charTemp = vin.charAt(7);
            switch (charTemp)
            {
                // Worked case: "BMF" with 'D' as the seventh character and '4' as the eighth
                // yields CABC0, VLK70, DR023 and ENFR0, then S5.
                case '2':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENF20");
                    break;
                case '3':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                    break;
                case '4':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                    break;
                case '5':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                    break;
                case '6':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                    break;
            }

            // S5 joins catCode only after the cab, door and engine values were added under "+".
            // Those calls therefore ran with a list that did not yet hold S5.
            catCode = addUniqueStringToArray(catCode,"S5");
        }

        // Catalogue Code S9 when no vehicle line matched so far
        strTemp = vin.substring(8,9);
        // This check reads vehicleLines after every chain above has run, so it must stay last. Any
        // earlier match, including an ER10 VIN with no engine code or an S5 cab, leaves
        // vehicleLines non-empty and skips S9. The ninth character must be '2'.
        if ((vehicleLines.size() == 0) && (strTemp.equals("2"))){
            catCode = addUniqueStringToArray(catCode,"S9");
            // The vehicle line is tagged S9, while the cab features below are tagged "+".
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "S9","VLKA0");
            // charAt(9) is the tenth character. Letters other than 'D', 'E' or 'F' leave S9 with
            // its vehicle line and no cab feature.
            charTemp = vin.charAt(9);
            switch (charTemp)
            {
                case 'D':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                    break;
                case 'E':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                    break;
                case 'F':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                    break;
            }
        }
        // If no chain matched, catCode, vehicleLines and featureCodes are all still empty when
        // they are passed on. buildDate is passed through unchanged.
        returnData = getReturnData(catCode,vehicleLines,featureCodes,majorFeatureCodes,buildDate);
        return returnData;
    }


    /**
     * Method to get the AVS and vehicle line from JP vin.
     *
     * @param vin The vin.
     * @param buildDate The build date.
     *
     * @return HashMap<String, VinDecodeDataRecord> containing the AVS codes and vehicle line information.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinJp(String vin, String buildDate) {
        // Every exit hands the collections gathered so far and the build date to getReturnData. A
        // failed match returns whatever was added before it and never returns null of its own.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();

        String strTemp = "";
        String worldManuf = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        String majorFeatureCodes = "";
        char charEngine = ' ';
        char bodyType = ' ';

        String body1 = "";
        String body2 = "";
        String style1 = "";
        String style2 = "";
        String model1 = "";
        String model2 = "";

        // Candidate vehicle lines per body type, matched with String.contains. Every code is five
        // characters with no commas, so a test for a listed code cannot match across two entries.
        String BTA1 = "VLAE0,VLAI0,VLBA0,VLGB0";
        String BTA2 = "VLCB0,VLCD0,VLNC0";
        String BTB1 = "VLCB0,VLCD0,VLAE0,VLAI0,VLBA0,VLCQ0,VLCQ0,VLAH0";
        String BTB2 = "VLBA0";
        String BTC = "VLCE0,VLZN0";
        String BTF1 = "VLAE0,VLAI0,VLNC0,VLBA0";
        String BTF2 = "VLGB0,VLGC0";
        String BTL = "VLAE0,VLAI0";
        String BTN = "VLAE0,VLAI0,VLBA0,VLGB0,VLGC0,VLMC0,VLAK0";
        String BT5 = "VLCC0,VLCD0";
        String BT3 = "VLCC0,VLCD0";

        // An empty or short VIN returns the empty collections, with the caller's build date
        // unchanged. Twelve characters cover every index read below; the highest is the tenth
        // character. A null VIN throws NullPointerException at this call.
        if(vin.length() == 0){
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return returnData;

        }else if(vin.length() < 12){
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return returnData;
        }else{
            // For the four prefixes tested next, this is replaced by the tenth character. For all
            // other prefixes it stays the ninth and chooses between the later branches: 'V', "WG"
            // in the ninth and tenth characters, or neither.
            char modelDate = vin.charAt(8);
            worldManuf = vin.substring(0, 3);
            if(worldManuf.equals("1FA") || worldManuf.equals("1FM") ||
                    worldManuf.equals("1LN") || worldManuf.equals("1ZV")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                // The tenth VIN character holds the model year.
                modelDate = vin.charAt(9);
                // Any other character, such as '6' or 'A', sets the build date to empty, and that
                // empty date is what gets returned. On this path the caller's build date is always
                // overwritten. Example: '1' gives "20010101".
                switch(modelDate)
                {
                    case 'H':
                        buildDate = "19870101";
                        break;
                    case 'J':
                        buildDate = "19880101";
                        break;
                    case 'K':
                        buildDate = "19890101";
                        break;
                    case 'L':
                        buildDate = "19900101";
                        break;
                    case 'M':
                        buildDate = "19910101";
                        break;
                    case 'N':
                        buildDate = "19920101";
                        break;
                    case 'P':
                        buildDate = "19930101";
                        break;
                    case 'R':
                        buildDate = "19940101";
                        break;
                    case 'S':
                        buildDate = "19950101";
                        break;
                    case 'T':
                        buildDate = "19960101";
                        break;
                    case 'V':
                        buildDate = "19970101";
                        break;
                    case 'W':
                        buildDate = "19980101";
                        break;
                    case 'X':
                        buildDate = "19990101";
                        break;
                    case 'Y':
                        buildDate = "20000101";
                        break;
                    case '1':
                        buildDate = "20010101";
                        break;
                    case '2':
                        buildDate = "20020101";
                        break;
                    case '3':
                        buildDate = "20030101";
                        break;
                    case '4':
                        buildDate = "20040101";
                        break;
                    case '5':
                        buildDate = "20050101";
                        break;
                    default:
                        buildDate = "";
                        break;
                }

                strTemp = vin.substring(5, 7);

                // The sixth and seventh characters pick the vehicle line, in some cases together
                // with the year letter and fixed feature codes. Example: "42" gives VLZE0 plus
                // BSBJ0 and VSAX0, passed as one space-separated value. A pair not listed ends the
                // lookup early.
                if(strTemp.equals("21")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                }else if(strTemp.equals("22")){
                    // Year letters without a case add no vehicle line, yet the lookup still goes
                    // on to the engine step.
                    switch(modelDate){
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                    }
                }else if(strTemp.equals("24")){
                    switch(modelDate){
                        case 'W':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                    }
                }else if(strTemp.equals("34")){
                    switch(modelDate){
                        case 'W':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                    }
                }else if(strTemp.equals("40")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0");
                }else if(strTemp.equals("42")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0 VSAX0");
                }else if(strTemp.equals("44")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH1 VSBA0");
                }else if(strTemp.equals("45")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH1");
                }else if(strTemp.equals("47")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0 VSB90");
                }else if(strTemp.equals("52")){
                    // The feature code after this switch is added whatever the year letter. A year
                    // with no case here still gets VSAF0 but no vehicle line, and the engine step
                    // then finds no line for '4'.
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAF0");
                }else if(strTemp.equals("53")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSA10");
                }else if(strTemp.equals("54")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSA80");
                }else if(strTemp.equals("57")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0 VSAF0");
                }else if(strTemp.equals("58")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0 VSA10");
                }else if(strTemp.equals("62")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLSB0");
                }else if(strTemp.equals("97")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLJC0");
                }else if(strTemp.equals("98")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLJB0");
                }else{
                    // An unknown pair clears the build date and returns before the engine
                    // character is read. Year letters missing from the table clear it through the
                    // default case instead, but still continue.
                    buildDate = "";
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                    returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return returnData;
                }

                // The eighth character selects the engine feature. This step must stay after the
                // vehicle-line block: for engine '4' the code added depends on the vehicle line
                // already in the map as well as on the year letter. Characters not listed add no
                // engine feature, but the lines and features found so far are still returned.
                charEngine = vin.charAt(7);
                switch(charEngine)
                {
                    case 'L':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN501");
                        break;
                    case 'N':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENL60");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                        break;
                    case 'T':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVB0");
                        break;
                    case 'U':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLA0");
                        break;
                    case 'V':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVW0");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVX0");
                        break;
                    case 'X':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVX0");
                        break;
                    case 'C':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN901");
                        break;
                    case 'S':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0");
                        break;
                    case '4':
                        // Each call names the vehicle line its engine code belongs to. Only one
                        // vehicle line is set per VIN above, so several calls for one year do not
                        // conflict. Example: code "52" with year 'N' sets VLDC0, which is paired
                        // here with ENLN0. Code "40" with year 'T' sets VLZE0, paired with ENLM0.
                        switch(modelDate){
                            case 'X':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'W':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'V':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'T':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'S':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'R':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'P':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'N':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'M':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'L':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'K':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'J':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'H':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                        }
                        break;
                    default:
                        break;
                }
                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                return returnData;
            }else if((!(modelDate == 'V')) && (!(vin.substring(8, 10).equals("WG")))){
                worldManuf = vin.substring(0, 3);
                if(worldManuf.equals("WF0") || worldManuf.equals("SFA") || worldManuf.equals("VS6") ||
                        worldManuf.equals("UN1") || worldManuf.equals("XLC") ||
                        worldManuf.equals("TW2") || worldManuf.equals("Y4F") || 
                        worldManuf.equals("9BF")){

                    // The fourth character picks the body type. That gives up to two candidate
                    // vehicle-line lists, each with the style code used when the line comes from
                    // it. Single-list types leave the second list empty, so only an empty model
                    // code can match it.
                    bodyType = vin.charAt(3);
                    switch(bodyType)
                    {
                        case 'A':
                            body1 = BTA1;
                            style1 = "BSHC0";
                            body2 = BTA2;
                            style2 = "BSHA0";
                            break;
                        case 'B':
                            body1 = BTB1;
                            style1 = "BSDA0";
                            body2 = BTB2;
                            style2 = "BSDC0";
                            break;
                        case 'C':
                            body1 = BTC;
                            style1 = "BSDB0";
                            body2 = "";
                            style2 = "";
                            break;
                        case 'F':
                            body1 = BTF1;
                            style1 = "BSFA0";
                            body2 = BTF2;
                            style2 = "BSFC0";
                            break;
                        case 'L':
                            body1 = BTL;
                            style1 = "BSBH0";
                            body2 = "";
                            style2 = "";
                            break;
                        case 'N':
                            body1 = BTN;
                            style1 = "BSFF0";
                            body2 = "";
                            style2 = "";
                            break;
                        case '5':
                            body1 = BT5;
                            style1 = "BSVC0";
                            body2 = "";
                            style2 = "";
                            break;
                        case '3':
                            body1 = BT3;
                            style1 = "BSVA0";
                            body2 = "";
                            style2 = "";
                            break;
                        default:
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                    }
                    // The ninth character and the build date give a first model code and,
                    // optionally, a second. A build date that none of the tests match returns
                    // without a line or style.
                    switch(modelDate)
                    {
                        case 'A':
                            if(checkFullDateInRange(buildDate,"19900801","19920301")){
                                model1 = "VLAE0";
                                // "~" appears in none of the body lists, so it acts as "no second
                                // model" in the matching below. It never blocks a match and never
                                // supplies a line.
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19920401","19941201")){
                                model1 = "VLAE0";
                                model2 = "VLAH0";
                            }else if(checkFullDateInRange(buildDate,"19950101","19951201")){
                                model1 = "VLAI0";
                                model2 = "VLAH0";
                            }else if(compareStringDates(buildDate,"19960101") >= 0){
                                model1 = "VLAI0";
                                model2 = "~";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        case 'B':
                            if(checkFullDateInRange(buildDate,"19870101","19921201")){
                                model1 = "VLBA0";
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19930101","19930201")){
                                model1 = "VLNC0";
                                model2 = "VLBA0";
                            }else if(compareStringDates(buildDate,"19930301") >= 0){
                                model1 = "VLNC0";
                                model2 = "~";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        case 'F':
                            if(checkFullDateInRange(buildDate,"19890101","19910701")){
                                model1 = "VLCB0";
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19910801","19960801")){
                                model1 = "VLNC0";
                                model2 = "VLCC0";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        case 'G':
                            if(checkFullDateInRange(buildDate,"19920201","19940901")){
                                model1 = "VLGB0";
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19941001","19941031")){
                                model1 = "VLGB0";
                                model2 = "VLGC0";
                            }else if(compareStringDates(buildDate,"19941101") >= 0){
                                model1 = "VLGC0";
                                model2 = "~";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        case 'J':
                            if(checkFullDateInRange(buildDate,"19950801","19970601")){
                                model1 = "VLCD0";
                                model2 = "~";
                            }else if(compareStringDates(buildDate,"19970701") >= 0){
                                model1 = "VLCD0";
                                model2 = "VLCF0";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        // For 'R' and 'E', model1 and model2 stay empty. Every string contains the
                        // empty string, so the first test after this switch returns at once. The
                        // result then carries the vehicle line added here but no body style code.
                        case 'R':
                            if(compareStringDates(buildDate,"19960901") >= 0){
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCQ0");
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        case 'E':
                            if(compareStringDates(buildDate,"19970601") >= 0){
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCE0");
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            break;
                        default:
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                    }

                    // A model code is accepted only when it ties to exactly one body list and the
                    // other model code matches neither list. Any ambiguity returns without adding
                    // a line or a style. Example: body 'A', letter 'A' and build date "19930615"
                    // give VLAE0 and VLAH0. VLAE0 is only in the first list and VLAH0 is in
                    // neither, so VLAE0 is added with BSHC0. With body 'B' the same inputs add
                    // nothing, because the first list holds both codes.
                    if((body1.contains(model1)) && (body2.contains(model1))){
                        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return returnData;
                    }else if(body1.contains(model1)){
                        if ((body1.contains(model2)) || (body2.contains(model2))){
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                        }else{
                            // model1 matched only the first list, so the first list's style goes
                            // with it.
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                        }
                    }else if(body2.contains(model1)){
                        if ((body1.contains(model2)) || (body2.contains(model2))){
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                        }else{
                            // model1 matched only the second list, so its style is style2 even
                            // though it is the first model code.
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style2);
                        }
                    }else if((body1.contains(model2)) && (body2.contains(model2))){
                        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return returnData;
                    }else if(body1.contains(model2)){
                        // With model1 in neither list, model2 decides alone, using the style of
                        // the list it matched.
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model2);
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                    }else if(body2.contains(model2)){
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model2);
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style2);
                    }else{
                        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return returnData;
                    }
                }else{
                    returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return returnData;
                }
            }else if (modelDate == 'V'){
                worldManuf = vin.substring(0, 3);
                if((worldManuf.equals("WF0")) || (worldManuf.equals("TW2")) || (worldManuf.equals("SFA"))){

                    bodyType = vin.charAt(3);
                    switch(bodyType){
                        case 'A':
                            style1 = "CABB0";
                            break;
                        case 'B':
                            style1 = "CABE0";
                            break;
                        case 'C':
                            style1 = "CABF0";
                            break;
                        case 'D':
                            style1 = "CADA0";
                            break;
                        case 'E':
                            style1 = "CAKA0";
                            break;
                        case 'F':
                            style1 = "CAKB0";
                            break;
                        case 'G':
                            style1 = "CAKC0";
                            break;
                        case 'H':
                            style1 = "CAKD0";
                            break;
                        case 'J':
                            style1 = "CAKF0";
                            break;
                        case 'K':
                            style1 = "CAKG0";
                            break;
                        case 'L':
                            style1 = "CAVA0";
                            break;
                        default:
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                    }
                    switch(modelDate){
                        case 'V':
                            // Inside the first range the line is VLT20 with the cab code as its
                            // feature. In August 1994 an empty line and an empty feature are added
                            // instead, and from September 1994 on the line is VLT40. Earlier dates
                            // return without either.
                            if(checkFullDateInRange(buildDate,"19910801","19940701")){
                                model1 = "VLT20";
                                model2 = "";
                            }else if(checkFullDateInRange(buildDate,"19940801","19940831")){
                                model1 = "";
                                model2 = "";
                            }else if(compareStringDates(buildDate,"19940901") >= 0){
                                model1 = "VLT40";
                                model2 = "~";
                            }else{
                                returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return returnData;
                            }
                            if(model1=="")
                            {
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            }else{
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                            }
                            break;
                        default:
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                    }
                }else{
                    returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return returnData;
                }
            }else{
                // Only the "WG" case reaches here. Prefix WF0 with body 'G' yields the line VLHA0
                // and no feature beyond an empty one.
                String strModelDate = vin.substring(8, 10);
                if (strModelDate.equals("WG")){
                    worldManuf = vin.substring(0, 3);
                    if(worldManuf.equals("WF0")){
                        bodyType = vin.charAt(3);
                        if( bodyType == 'G'){
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLHA0");
                        }else{
                            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return returnData;
                        }
                    }else{
                        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return returnData;
                    }
                }
            }

            // Paths that found a match fall through to here. Every return builds the result the
            // same way, so the early exits differ only in what was collected before them.
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return returnData;
        }
    }


	private static HashMap<String, String> countryCodeAdjustMap = new HashMap<String, String>();
	static {
		countryCodeAdjustMap.put("MA", "MY");
		countryCodeAdjustMap.put("VI", "VN");
	}

	/**
	 * Correct MA and VI if a wrong country code is given: MA changes to MY
	 * and VI changes to VN.
	 * 
	 * @param wrongCountryCode
	 *            wrongCountryCode
	 * 
	 * @return corrected country code; if a working one is given, the same one
	 *         will be returned
	 */
	public static String getCorrectCountryCode(String wrongCountryCode) {
		// Codes not in the map, null included, are returned unchanged.
		String correctCountryCode = countryCodeAdjustMap.get(wrongCountryCode);
		return correctCountryCode != null ? correctCountryCode
				: wrongCountryCode;
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return str == null || "".equals(str.trim());
	}

	/**
	 * Maps an AVS type code to its application lexicon id; returns an empty
	 * string for unknown, null or empty codes.
	 */
	public static String mapApplicationLexiconId(String avsType) {
		String applicationLex = "";
		if (avsType != null) {
			if (!"".equals(avsType)) {
				// Matching is exact and case-sensitive, so "en" gives an empty string.
				if ("EN".equals(avsType)) {
					applicationLex = "82";
				} else if ("TR".equals(avsType)) {
					applicationLex = "348";
				} else if ("EM".equals(avsType)) {
					applicationLex = "617";
				} else if ("AC".equals(avsType)) {
					applicationLex = "584";
				} else if ("CA".equals(avsType)) {
					applicationLex = "598";
				} else if ("DR".equals(avsType)) {
					applicationLex = "615";
				} else if ("WB".equals(avsType)) {
					applicationLex = "688";
				} else if ("000".equals(avsType)) {
					applicationLex = "623";
				} else if ("P".equals(avsType)) {
					applicationLex = "620";
				} else if ("T".equals(avsType)) {
					applicationLex = "624";
				} else if ("W".equals(avsType)) {
					applicationLex = "670";
				}
			}
		}

		return applicationLex;
	}

	public static String createBasicNumber(String asiaPartNumber,
			String engineeringParts) {
		String basicNumber = "";
		Set<String> basicNumSet = new HashSet<String>();

		// A comma anywhere means comma splitting only, so spaces stay inside the tokens.
		if (asiaPartNumber != null && asiaPartNumber.contains(",")) {
			String[] arrAsiaPart = asiaPartNumber.split(",");
			basicNumber = extractBasicNumberFromArray(arrAsiaPart);
			// The set keeps one copy when both inputs yield the same number; an empty result is
			// added like any other.
			basicNumSet.add(basicNumber);
		} else if (asiaPartNumber != null) {
			String[] arrAsiaPart = asiaPartNumber.split(" ");
			basicNumber = extractBasicNumberFromArray(arrAsiaPart);
			basicNumSet.add(basicNumber);
		}

		if (engineeringParts != null && engineeringParts.contains(",")) {
			String[] arrEngPart = engineeringParts.split(",");
			basicNumber = extractBasicNumberFromArray(arrEngPart);
			basicNumSet.add(basicNumber);
		} else if (engineeringParts != null) {
			String[] arrEngPart = engineeringParts.split(" ");
			basicNumber = extractBasicNumberFromArray(arrEngPart);
			basicNumSet.add(basicNumber);
		}

		// Unique
		basicNumber = concatArrayValuesToString(basicNumSet, " ");
		return basicNumber;
	}

	/**
	 * Remove empty element and get only the base number
	 */
	private static String extractBasicNumberFromArray(String[] arr) {
		String basicNumber = "";
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			String str = arr[i];
			// Empty tokens from repeated or leading separators are dropped before counting. Tokens
			// are not trimmed.
			if (str.length() > 0) {
				list.add(str);
			}
		}

		// Get basic number
		if (list.size() == 3) {
			basicNumber = list.get(1);
		} else if (list.size() == 2) { 
			// Prefer the longer element
			if (list.get(0).length() > list.get(1).length()) {
				basicNumber = list.get(0);
			} else
				basicNumber = list.get(1);
		}

		return basicNumber;
	}

}
