package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Calls written without a class name, such as compareStringDates, resolve to the helper Utils this
 * class extends.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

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

}
