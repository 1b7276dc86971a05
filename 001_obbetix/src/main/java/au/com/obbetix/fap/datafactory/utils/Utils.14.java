package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {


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
}
