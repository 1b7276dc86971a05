package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The breakdown shown here is static and reads no fields. Its helpers are called unqualified, so
 * they resolve to this class or its superclass.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils
{
     // Builds the VIN breakdown for Japanese-built vehicles; U02/U04 plant codes are handled as USA builds.
     private static HashMap<String,VinDecodeDataRecord> japaneseBreakdownAu(String vin, String buildDate, String engineCode) {

            // vin and buildDate must be non-null. vin needs at least 7 characters for the plant
            // check, 10 for the character switches, and 12 when buildDate is empty; otherwise
            // substring or charAt throws StringIndexOutOfBoundsException. engineCode is read only
            // when buildDate is empty.
            HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
            // strTemp and charTemp are scratch values reused for different VIN slices. Each use
            // reloads them before reading, so no value carries over from one step to the next.
            String strTemp = "";
            char charTemp = ' ';

            // used to hold the final results
            HashMap<String, String> vehicleLines = new HashMap<>();
            // This holds the category codes chosen by the ninth character and build date, in the
            // order they were added. The same list is passed with every map update and to
            // getReturnData.
            ArrayList<String> catCode = new ArrayList<>();
            HashMap<String, String> featureCodes = new HashMap<>();
            String majorFeatureCodes = "";

            // This reads indices 4 to 6, the fifth to seventh VIN characters. A match skips
            // everything below, including the build-date derivation. usaBreakdownAu therefore gets
            // buildDate exactly as passed, possibly empty, and engineCode is never used on this
            // path.
            strTemp = vin.substring(4, 7);
            if (strTemp.equals("U02") || strTemp.equals("U04"))
            {
                returnData = usaBreakdownAu(vin, buildDate);
                return returnData;
            }

            // Only an exact empty string triggers derivation, and a null buildDate throws here.
            // This step must come before the first switch because every range test below reads
            // buildDate, and the derived value is also what getReturnData receives. Reassigning
            // the parameter leaves the caller's string unchanged.
            if (buildDate.equals(""))
            {
                // VIN characters 11 and 12 (indices 10 and 11), together with engineCode, are used
                // to derive the build date.
                strTemp = vin.substring(10, 12);
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }

            // The ninth character (index 8) picks the category family. In each case the date tests
            // form an else-if chain, so only the first range that holds buildDate is applied. A
            // date in no range, or a ninth character with no case, leaves catCode empty. Range
            // bounds are yyyyMMdd strings.
            charTemp = vin.charAt(8);
            switch (charTemp) {
                case 'D':
                    // Gaps between these ranges match nothing. For example, 19820101 falls between
                    // the UT and QZ ranges and adds no category.
                    if (checkFullDateInRange(buildDate, "19790401", "19801031")) {
                        catCode = addUniqueStringToArray(catCode, "UT");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UT", "VL1G1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19840301", "19890531")) {
                        catCode = addUniqueStringToArray(catCode, "QZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QZ", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19890901", "19950731")) {
                        catCode = addUniqueStringToArray(catCode, "QA");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QA", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19950801", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QL");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VLTD0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19960101", "19980731")) {
                        // In this window the tenth character (index 9) splits builds. Listed
                        // characters get both QK (VLK90) and QL (VLTD0); any other character gets
                        // QL alone with VL1G1. For example, tenth character 'C' and date 19970301
                        // give catCode [QK, QL], while tenth 'A' gives [QL]. Reassigning charTemp
                        // here does not affect the running switch, which has already chosen case
                        // 'D'.
                        charTemp = vin.charAt(9);
                        if (charTemp == '3' || charTemp == 'C' || charTemp == 'F' || charTemp == 'D' || charTemp == 'G'
                                || charTemp == 'M' || charTemp == 'P' || charTemp == 'K' || charTemp == 'V' || charTemp == 'W'
                                || charTemp == 'X') {
                            catCode = addUniqueStringToArray(catCode, "QK");
                            catCode = addUniqueStringToArray(catCode, "QL");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VLTD0");
                        }
                        else {
                            catCode = addUniqueStringToArray(catCode, "QL");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QL", "VL1G1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "");
                        }
                    }
                    else if (checkFullDateInRange(buildDate, "19980801", "19981031")) {
                        catCode = addUniqueStringToArray(catCode, "QK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                    }
                    break;
                case 'H':
                    // The H ranges leave 19891101 to 19891130 uncovered, so such dates get no
                    // category.
                    if (checkFullDateInRange(buildDate, "19850301", "19891031")) {
                        catCode = addUniqueStringToArray(catCode, "QX");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QX", "VL1E1");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19891201", "19960131")) {
                        catCode = addUniqueStringToArray(catCode, "QB");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QB", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "");
                    }
                    else if (checkFullDateInRange(buildDate, "19960201", "19981031")) {
                        catCode = addUniqueStringToArray(catCode, "QK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QK", "VLK90");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "");
                    }
                    break;
                case 'M':
                    // Here the ninth and tenth characters are read together, so the tenth
                    // character both selects the category and, in the switch further down, picks
                    // its feature code. For example, "MR" with date 19820615 gives catCode [US]
                    // with VL1T1, and the tenth-character switch then names US with EN1L1. A pair
                    // with no branch, such as "MA", adds no category.
                    strTemp = vin.substring(8, 10);
                    if (strTemp.equals("M3")) {
                        catCode = addUniqueStringToArray(catCode, "PZ");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                    }
                    else if (strTemp.equals("MB")) {
                        catCode = addUniqueStringToArray(catCode, "PU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                    }
                    else if (strTemp.equals("MC")) {
                        if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MD")) {
                        // The two-category windows are tested before the single-category ranges
                        // that contain them. So a date such as 19970115 gets both QY and UF, and
                        // 19990815 gets both UF and PZ. If these branches were moved lower, those
                        // dates would hit a wider range first and get one category only.
                        if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("ME")) {
                        // This has the same layout as MD, but here the UF/PZ window runs from
                        // 19990601 to 19991031. So 19990615 gets both categories under ME, while
                        // under MD it falls through to UF alone.
                        if (checkFullDateInRange(buildDate, "19961101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990601", "19991031")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990931")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020931")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MF")) {
                        // MF widens the QY/UF window to 19961001 to 19970630. So 19961015 gets QY
                        // and UF here but QY alone under MD.
                        if (checkFullDateInRange(buildDate, "19961001", "19970630")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990601", "19991031")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19961101", "19990930")) {
                            catCode = addUniqueStringToArray(catCode, "UF");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UF", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19990701", "20020930")) {
                            catCode = addUniqueStringToArray(catCode, "PZ");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PZ", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "");
                        }
                        else if (compareStringDates(buildDate, "20021001") >= 0) {
                            catCode = addUniqueStringToArray(catCode, "PU");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "PU", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "");
                        }
                    }
                    else if (strTemp.equals("MR")) {
                        // MR and MW map to US with VL1T1 for 1981 to 1983 builds and to QY for
                        // 1984 to 19970531. Later dates add no category.
                        if (checkFullDateInRange(buildDate, "19810501", "19831231")) {
                            catCode = addUniqueStringToArray(catCode, "US");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "US", "VL1T1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                    }
                    else if (strTemp.equals("MW")) {
                        if (checkFullDateInRange(buildDate, "19810501", "19831231")) {
                            catCode = addUniqueStringToArray(catCode, "US");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "US", "VL1T1");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "");
                        }
                        else if (checkFullDateInRange(buildDate, "19840101", "19970531")) {
                            catCode = addUniqueStringToArray(catCode, "QY");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QY", "VLE70");
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "");
                        }
                    }
                    break;
                case 'N':
                    // N and P share these ranges, categories and vehicle lines and differ only in
                    // the BS feature code. The UG range (to 19981130) and the UK range (from
                    // 19981101) overlap in November 1998. A date such as 19981115 takes UG because
                    // that branch is tested first.
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19940701", "19961031")) {
                        catCode = addUniqueStringToArray(catCode, "QH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QH", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19961101", "19981130")) {
                        catCode = addUniqueStringToArray(catCode, "UG");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UG", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSFA0");
                    }
                    break;
                case 'P':
                    // From the UG range onward the feature code changes from BS013 to BSHD0,
                    // whereas N keeps BSFA0 throughout.
                    if (checkFullDateInRange(buildDate, "19891101", "19940630")) {
                        catCode = addUniqueStringToArray(catCode, "UU");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UU", "VLV64");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UU", "BS013");
                    }
                    else if (checkFullDateInRange(buildDate, "19940701", "19961031")) {
                        catCode = addUniqueStringToArray(catCode, "QH");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QH", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "BS013");
                    }
                    else if (checkFullDateInRange(buildDate, "19961101", "19981130")) {
                        catCode = addUniqueStringToArray(catCode, "UG");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UG", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "19981101", "20001231")) {
                        catCode = addUniqueStringToArray(catCode, "UK");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UK", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "20010101", "20021231")) {
                        catCode = addUniqueStringToArray(catCode, "Q4");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "Q4", "VLKG0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "BSHD0");
                    }
                    break;
                case 'V':
                    // V covers only UW and QD, both with BSFA0. W below adds an earlier QV range
                    // and uses BSHC0 and BSHD0 instead.
                    if (checkFullDateInRange(buildDate, "19871101", "19911031")) {
                        catCode = addUniqueStringToArray(catCode, "UW");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UW", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "BSFA0");
                    }
                    else if (checkFullDateInRange(buildDate, "19911101", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QD");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QD", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "BSFA0");
                    }
                    break;
                case 'W':
                    if (checkFullDateInRange(buildDate, "19850201", "19871031")) {
                        catCode = addUniqueStringToArray(catCode, "QV");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QV", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "BSHC0");
                    }
                    else if (checkFullDateInRange(buildDate, "19871101", "19911031")) {
                        catCode = addUniqueStringToArray(catCode, "UW");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "UW", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "BSHD0");
                    }
                    else if (checkFullDateInRange(buildDate, "19911101", "19951231")) {
                        catCode = addUniqueStringToArray(catCode, "QD");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "QD", "VLQL0");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "BSHD0");
                    }
                    break;
            }

            // This runs after the category switch, so catCode already holds the chosen categories
            // when it is passed. Each case gives one feature code per category for this
            // tenth-character value. The same character can mean different codes in different
            // categories: 'N' gives ENEE0 for UG, UK and QH but ENES0 for QD and Q4. A character
            // with no case, such as 'A', adds nothing here.
            charTemp = vin.charAt(9);
            switch (charTemp) {
                case '3':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFR0");
                    break;
                // PU gets ENEF0 here, while the other four categories share ENG90.
                case 'B':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENEF0");
                    break;
                case 'C':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UF", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2P1");
                    break;
                case 'D':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENF20");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENFR0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFR0");
                    break;
                case 'E':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PZ", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENM40");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "EN231");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2M1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENQP0");
                    break;
                case 'F':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QK", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENFJ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UT", "EN241");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "PU", "ENQP0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN1U1");
                    break;
                case 'G':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENMM0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN4J1");
                    break;
                case 'H':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "EN1E1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "EN1E1");
                    break;
                case 'K':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENMN0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN1V1");
                    break;
                case 'L':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENG90");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENG90");
                    break;
                case 'M':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "ENGF0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENM80");
                    break;
                case 'N':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QV", "EN2G1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UG", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UK", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QH", "ENEE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "ENES0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "ENES0");
                    break;
                case 'P':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN2N1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENM80");
                    break;
                case 'R':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "EN2V1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "EN1L1");
                    break;
                case 'T':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "UW", "EN921");
                    break;
                case 'U':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QD", "ENFS0");
                    break;
                case 'V':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "Q4", "EN371");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENPT0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "ENPT0");
                    break;
                case 'W':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "US", "EN1A1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QX", "EN1A1");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QB", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QY", "ENMQ0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN2U1");
                    break;
                case 'X':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QL", "ENMP0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QA", "ENPT0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "QZ", "EN2U1");
                    break;
            }

            // buildDate here is the value used for the range tests above; it was derived from the
            // VIN when the caller passed an empty string.
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes,
                    buildDate);

            return returnData;
        }

}
