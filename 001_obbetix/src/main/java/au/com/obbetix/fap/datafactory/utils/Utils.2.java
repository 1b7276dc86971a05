package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the FAP VIN decoding that works on the three-character manufacturer prefix and fixed
 * character positions of a 17-character VIN.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils
{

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
		int intTemp = 0;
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

			else
			{
				// This else belongs only to the "8S" test above, so every other two-character code
				// at positions 8-9 reaches it, including codes already matched above. When
				// positions 6-7 or 3-6 then match, the catalogues gathered above are dropped and
				// the Japanese or USA breakdown result is returned instead.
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
						intTemp = Integer.parseInt(strTemp);

						if (intTemp <= 299999)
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
					intTemp = Integer.parseInt(strTemp);

					if (intTemp >= 600001 && intTemp < 800000)
					{
						vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PJ", "VLKI0");
					}
					else
					{
						if (intTemp >= 800000)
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
							// '7' is already caught by the test at 846, so only 'F' reaches ENFJ0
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
}
