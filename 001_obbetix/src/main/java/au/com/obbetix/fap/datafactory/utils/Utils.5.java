package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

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
        if (strTemp.equals("U02") || strTemp.equals("U04") || strTemp.equals("T61") || strTemp.equals("P61") || strTemp.equals("M61") || strTemp.equals("S61") || strTemp.equals("U61") || strTemp.equals("F20") || strTemp.equals("X20") || strTemp.equals("W20") || strTemp.equals("F21") || strTemp.equals("X21") || strTemp.equals("W21") || strTemp.equals("F34") || strTemp.equals("X34") || strTemp.equals("W34") || strTemp.equals("F35") || strTemp.equals("X34") || strTemp.equals("W34") || strTemp.equals("X35")) {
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
            for (String vl : featureCodesArr) {
                if (!featureCodesAll.contains(vl+" ")) {
                    featureCodesAll = featureCodesAll.concat(vl).concat(" ");
                }
            }
            for (String vl : featureCodesAllCatsArr) {
                if (!featureCodesAll.contains(vl+" ")) {
                    featureCodesAll = featureCodesAll.concat(vl).concat(" ");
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
                for (String vl : featureCodesArr) {
                    if (!featureCodesAll.contains(vl+" ")) {
                        featureCodesAll = featureCodesAll.concat(vl).concat(" ");
                    }
                }
                for (String vl : featureCodesAllCatsArr) {
                    if (!featureCodesAll.contains(vl+" ")) {
                        featureCodesAll = featureCodesAll.concat(vl).concat(" ");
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

}
