package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {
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
		
		// When index 4 is 'D', the engine code argument is replaced by the character at index 9.
		if (vin.substring(4, 5).equals("D")) {
			engineCode = vin.substring(9,10);
		}

		if (worldManuf.equals("WF0")) {
			vinPart = vin.substring(10,12);
			// The build date is derived only when the caller passed an empty one. It uses
			// engineCode, which may already have been overridden from index 9 above, so these two
			// steps must keep this order.
			if (buildDate.equals("")) {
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
						char vinChar2 = vin.charAt(3);
						switch (vinChar2) {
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
		String worldManuf2 = vin.substring(0,2);
		worldManuf2 = worldManuf2.replace("O", "0");
		if (worldManuf2.equals("12") || worldManuf2.equals("22") || worldManuf2.equals("32") || worldManuf2.equals("42") || worldManuf2.equals("52") || worldManuf2.equals("62")) {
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
		} else if (worldManuf2.equals("42") || worldManuf.equals("52") || worldManuf.equals("62") || worldManuf.equals("72")) {
			returnData = escapeBreakdown(vin, buildDate, engineCode, worldManuf);
			return returnData;
		} else if (worldManuf2.equals("72") || worldManuf2.equals("82") || worldManuf2.equals("92")) {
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
}
