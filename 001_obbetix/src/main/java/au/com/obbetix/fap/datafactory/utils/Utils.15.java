package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the Ranger VIN breakdown. getReturnData and the Utils add helpers it calls are not defined
 * in this class and come from the Utils class it extends.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    // Works out category codes, vehicle lines and feature codes from the characters of a Ranger VIN.
    private static HashMap<String, VinDecodeDataRecord> rangerBreakdown(String vin, String buildDate, String engineCode, String worldManuf) {
        // vin must be non-null and at least twelve characters long, because indexes 5, 6, 7, 9 and
        // 11 are read with no length check. A shorter string throws
        // StringIndexOutOfBoundsException and a null throws NullPointerException. buildDate is
        // only handed on to getReturnData.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String wmiPrefix = "";

        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        // vinChar is set again at the start of each step and selectChar at the head of each nested
        // switch, so no value carries over from one step to the next.
        char vinChar = ' ';
        String majorFeatureCodes = "";
        char selectChar = ' ';

        // Step one fills catCode and vehicleLines from the tenth character (index 9). It must run
        // before the feature steps, because they pass catCode or vehicleLines to the add helpers.
        // Run later, those steps would only see the empty starting list and map.
        vinChar = vin.charAt(9);
        switch (vinChar) {
            case 'C':
                catCode = Utils.addUniqueStringToArray(catCode, "ES");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                break;
            // W, X and Y at index 9 all give ER with VLK60, the same result; only C gives ES with
            // VL880.
            case 'W':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            case 'X':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            case 'Y':
                catCode = Utils.addUniqueStringToArray(catCode, "ER");
                vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                break;
            // A '1' at index 9 first branches on the sixth character (index 5). For most listed
            // values it then branches on the twelfth (index 11).
            case '1':
                selectChar = vin.charAt(5);
                switch (selectChar) {
                    case 'A':
                        // The twelfth character is split into ranges: 0 to 2 gives ER with VLK60,
                        // 3 to 5 gives EQ with VL990, and 6 to 7 gives ET with VLKI0. These are
                        // separate ifs, not an else-if chain, so reordering them does not change
                        // which ones match. substring(11, 12) is the same single character as
                        // charAt(11), compared as a String.
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        // The else pairs only with this 8/9 test, not with the ones above, so any
                        // twelfth character other than 8 or 9 also adds ER with VLK60 on top of
                        // whatever an earlier test added. For example, '4' adds EQ with VL990 and
                        // then ER with VLK60. The same shape repeats in every sixth-character case
                        // under a '1' at index 9.
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case 'B':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case 'E': {
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    }
                    case 'F':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case '1':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    case '2':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        } else {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        break;
                    // Any sixth character not listed under a '1' at index 9 gives ER with VLK60
                    // without reading index 11.
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                }
                break;
            // A '2' at index 9 goes by the twelfth character alone. 0, 1 and 2 give ER, and
            // anything else, letters included, gives EQ. Both outcomes use VLK60, and the sixth
            // character is not read.
            case '2':
                selectChar = vin.charAt(11);
                switch (selectChar) {
                    case '1':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    case '2':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    case '0':
                        catCode = Utils.addUniqueStringToArray(catCode, "ER");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        break;
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VLK60");
                        break;
                }
                break;
            // For any other tenth character, the sixth character picks the path. Under A, B, E, F,
            // 1 and 2 the twelfth-character tests below have no else, so a non-digit at index 11
            // adds no category and no vehicle line. catCode and vehicleLines then reach the
            // feature steps empty.
            default:
                selectChar = vin.charAt(5);
                switch (selectChar) {
                    case 'A':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'B':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'E':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case 'F':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case '1':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    case '2':
                        if (vin.substring(11, 12).equals("1") || vin.substring(11, 12).equals("2") || vin.substring(11, 12).equals("0")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ER");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                        }
                        if (vin.substring(11, 12).equals("3") || vin.substring(11, 12).equals("4") || vin.substring(11, 12).equals("5")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VL990");
                        }
                        if (vin.substring(11, 12).equals("6") || vin.substring(11, 12).equals("7")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ET");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ET", "VLKI0");
                        }
                        if (vin.substring(11, 12).equals("8") || vin.substring(11, 12).equals("9")) {
                            catCode = Utils.addUniqueStringToArray(catCode, "ES");
                            vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "ES", "VL880");
                        }
                        break;
                    // Here 4 and Y give EV with VLK60 without reading index 11. Any other unlisted
                    // sixth character gives EQ with VLK60.
                    case '4':
                        catCode = Utils.addUniqueStringToArray(catCode, "EV");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EV", "VLK60");
                        break;
                    case 'Y':
                        catCode = Utils.addUniqueStringToArray(catCode, "EV");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EV", "VLK60");
                        break;
                    default:
                        catCode = Utils.addUniqueStringToArray(catCode, "EQ");
                        vehicleLines = Utils.addValueByCatToMap(vehicleLines, catCode, "EQ", "VLK60");
                        break;
                }
                break;
        }

        // Step two reads the sixth character again, this time for a feature code. Most cases pass
        // catCode with "+". The 8 and 4 cases instead pass vehicleLines and a vehicle line name,
        // so their result depends on which lines step one set rather than on the categories.
        vinChar = vin.charAt(5);
        switch (vinChar) {
            case 'A':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                break;
            case 'B':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                break;
            case 'Y':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAWL0");
                break;
            case '8':
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKI0", "CABB0");
                break;
            case '4':
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CAWL0");
                featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKO0", "CAWA0");
                break;
            case '2':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                break;
            case '1':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                break;
            case 'C':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                break;
            case 'D':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                break;
            case 'E':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                break;
            case 'F':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                break;
            default:
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "CAAD0");
                break;
        }

        // Step three reads the seventh character only when the first three characters are MNA, MNB
        // or MNC. Any other prefix adds no DR code at all. Within a prefix, D and E pass VL880 and
        // -VL880 to the vehicle-line helper. Every other character adds one DR code by category.
        vinChar = vin.charAt(6);
        wmiPrefix = vin.substring(0, 3);
        // MNA and MNB share one table. MNC uses the same VL880 codes for D and E, but different
        // codes for the -VL880 calls and the default: DR034 instead of DR0V3, DR0U3 instead of
        // DR064, and DR013 instead of DR033.
        if (wmiPrefix.equals("MNA") || wmiPrefix.equals("MNB")) {
            switch (vinChar) {
                case 'D':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR023");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR0V3");
                    break;
                case 'E':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR043");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR064");
                    break;
                default:
                    featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR033");
                    break;
            }
        } else if (wmiPrefix.equals("MNC")) {
            switch (vinChar) {
                case 'D':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR023");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR034");
                    break;
                case 'E':
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "VL880", "DR043");
                    featureCodes = Utils.addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VL880", "DR0U3");
                    break;
                default:
                    featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "DR013");
                    break;
            }
        }

        // Step four maps the eighth character (index 7) to one feature code across the collected
        // categories. Only the digits 1 to 9 are listed, so 0, a letter or any other character
        // adds nothing in this step.
        vinChar = vin.charAt(7);
        switch (vinChar) {
            case '1':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENQZ0");
                break;
            case '2':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "");
                break;
            case '3':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                break;
            case '4':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                break;
            case '5':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                break;
            case '6':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENGF0");
                break;
            case '7':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFJ0");
                break;
            case '8':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENFK0");
                break;
            case '9':
                featureCodes = Utils.addValueByCatToMap(featureCodes, catCode, "+", "ENR10");
                break;
        }
        // The result is built from catCode, vehicleLines and featureCodes as the four steps left
        // them. buildDate is passed through unchanged.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }
}
