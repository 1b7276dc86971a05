package au.com.obbetix.fap.datafactory.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils
{
	/**
	 * Determine alternate AVS / VehicleLine codes from a VIN.
	 *
	 * @param vin the vin
	 * @param buildDate the build date
	 * @param engineCode the engine code
	 * @param worldManuf the world manufacturer code
	 * @return the avs and vl from vin
	 */
	
	private static HashMap<String, au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord> getAvsAndVlFromVinVd(String vin, String buildDate, String engineCode, String worldManuf)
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

}
