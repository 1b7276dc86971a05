package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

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
}
