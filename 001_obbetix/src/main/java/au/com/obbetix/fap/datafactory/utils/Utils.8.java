package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.DealerLocations;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VIN decoding helpers. Each decoder reads fixed VIN positions into catalogue codes, vehicle lines
 * and feature codes, then passes them with the build date to getReturnData.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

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
        // otherwise it stays empty.
        if (vin.substring(4, 5).equals("D")) {                //Set the engine code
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
                returnData = getAvsAndVlFromVinVd(vin, buildDate, engineCode, worldManuf);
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
        strTemp = vin.substring(10, 12);
        // Characters 11-12 and engineCode feed the calculation. Only an empty string triggers it.
        // A null buildDate fails at equals.
        if (buildDate.equals(""))                                    //Calculate the build date, if not inputted
            buildDate = calcFapBuildDate(strTemp, engineCode);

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

        charTemp = vin.charAt(9);

        // The 10th character adds a feature code under the "+" key rather than a named catalogue.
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
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCV0", "BSFA0");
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
}
