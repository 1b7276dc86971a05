package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the New Zealand VIN breakdown routines. Each one picks catalogue codes, vehicle lines and
 * feature codes from fixed VIN character positions and the build date, then builds its result with
 * getReturnData.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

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
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "TF", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "TF", "BSFA0");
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
}
