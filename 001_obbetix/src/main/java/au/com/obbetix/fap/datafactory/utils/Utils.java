package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.DealerLocations;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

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
	 * Turns a year code (first char of tempStr) and a month code (second char) into "yyyyMM01", or
	 * "" when the month cannot be found. tempStr must not be empty, or charAt(0) throws.
	 */
	public static String calcFapBuildDate(String tempStr, String engineCode) {
		// Get the build date from the year and month code

		String buildDate = "";
		// Based on modulus 4 of calculated Year
		String codes1 = "BRAGCKDELYST";
		// The month table is chosen by Year % 4, so one month letter gives different months in
		// different years.
		String codes2 = "JUMPBRAGCKDE";
		String codes3 = "LYSTJUMPBRAG";
		String codes4 = "CKDELYSTJUMP";

		Integer Year = 0;

		char yearCode = tempStr.charAt(0);
		switch (yearCode) {
		case 'A':
			Year = 1980;
			break;
		case 'B':
			Year = 1981;
			break;
		case 'C':
			Year = 1982;
			break;
		case 'D':
			Year = 1983;
			break;
		case 'E':
			Year = 1984;
			break;
		case 'F':
			Year = 1985;
			break;
		case 'G':
			Year = 1986;
			break;
		case 'H':
			Year = 1987;
			break;
		case 'J':
			Year = 1988;
			break;
		case 'K':
			Year = 1989;
			break;
		case 'L':
			Year = 1990;
			break;
		case 'M':
			Year = 1991;
			break;
		case 'N':
			Year = 1992;
			break;
		case 'P':
			Year = 1993;
			break;
		case 'R':
			Year = 1994;
			break;
		case 'S':
			Year = 1995;
			break;
		case 'T':
			Year = 1996;
			break;
		case 'V':
			Year = 1997;
			break;
		case 'W':
			// W, X and Y stand for two different years, and engine code E or F selects the earlier
			// one.
			if (engineCode.equals("E") || engineCode.equals("F")) {
				Year = 1979;
			} else {
				Year = 1998;
			}
			break;
		case 'X':
			if (engineCode.equals("E") || engineCode.equals("F")) {
				Year = 1980;
			} else {
				Year = 1999;
			}
			break;
		case 'Y':
			if (engineCode.equals("E") || engineCode.equals("F")) {
				Year = 1981;
			} else {
				Year = 2000;
			}
			break;
		case '1':
			Year = 2001;
			break;
		case '2':
			Year = 2002;
			break;
		case '3':
			Year = 2003;
			break;
		case '4':
			Year = 2004;
			break;
		case '5':
			Year = 2005;
			break;
		case '6':
			Year = 2006;
			break;
		case '7':
			Year = 2007;
			break;
		case '8':
			Year = 2008;
			break;
		case '9':
			Year = 2009;
		default:
			buildDate = "";
		}

		String useCodes = "";
		// Example: 'G' gives 1986, 1986 % 4 = 2, so codes3 "LYSTJUMPBRAG" is used.
		int modYear = Year % 4;
		switch (modYear) {
		case 0:
			useCodes = codes1;
			break;
		case 1:
			useCodes = codes2;
			break;
		case 2:
			useCodes = codes3;
			break;
		case 3:
			useCodes = codes4;
			break;
		}

		Integer intMonth = 0;
		if (tempStr.length() > 1) {
			String strMonth = tempStr.substring(1, 2);
			// indexOf returns -1 for a letter not in the table, so intMonth stays 0 and the date
			// becomes "". Example: 'J' is at index 4 in codes3, so the month is 5.
			intMonth = useCodes.indexOf(strMonth) + 1;
		}
		if (intMonth > 0) {
			// Left-pads to two digits: "00" + "5" = "005", and the last two chars are "05". With
			// 1986 this gives "19860501".
			String strMonthFormat = "00".concat(intMonth.toString());
			strMonthFormat = strMonthFormat.substring(strMonthFormat.length() - 2);
			buildDate = Year.toString().concat(strMonthFormat).concat("01");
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


}
