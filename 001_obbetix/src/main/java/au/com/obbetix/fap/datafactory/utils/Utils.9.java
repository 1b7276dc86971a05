package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes a VIN into catalogue codes, vehicle lines and feature codes for each world manufacturer
 * code. The helpers it calls come from the parent Utils class.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    /**
     * Decodes the makers handled under the ZA methods. The vin must be long enough for every index
     * the chosen branch reads. For WF0, SFA, VS6 and 9BF that is at least 12 characters, because
     * indexes 10-11 are always read.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinZa(String vin, String buildDate,
            String engineCode, String worldManuf) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // A null worldManuf throws NullPointerException at this switch. A code not listed reaches
        // getReturnData with empty catCode, vehicleLines and featureCodes.
        switch (worldManuf) {
            case "WF0":
            case "SFA":
            case "VS6":
            case "9BF":
                // Indexes 10-11 of the vin are positions 11-12. For example, a vin ending
                // "...AB1234" gives "AB" here only if those letters sit at indexes 10 and 11. This
                // substring is taken even when buildDate is supplied, so the length rule still
                // applies.
                strTemp = vin.substring(10, 12);
                // Only an empty buildDate triggers the calculation. A null buildDate throws
                // NullPointerException at this equals call.
                if (buildDate.equals("")) {
                    //Calculate the build date from positions 11 - 12 and the engine code
                    buildDate = calcFapBuildDate(strTemp, engineCode);
                }

                //Determine the vehicle line (position 9)
                charTemp = vin.charAt(8);
                // Characters not listed add no vehicle line, so vehicleLines stays empty for them.
                switch (charTemp) {
                    case '2':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLKA0");
                        break;
                    case 'A':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAI0");
                        break;
                    case 'D':
                        //Refined by position 4
                        strTemp = vin.substring(3, 4);
                        if (strTemp.equals("C") || strTemp.equals("D")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAX0");
                        } else if (strTemp.equals("T") || strTemp.equals("U")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLBF0");
                        } else{
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLAK0");
                        }
                        break;
                    case 'J':
                        //Refined by position 4
                        strTemp = vin.substring(3, 4);
                        if (strTemp.equals("H") || strTemp.equals("U") || strTemp.equals("W")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLBK0");
                        } else {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLCD0");
                        }
                        break;
                    case 'R':
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "", "VLCQ0");
                        break;
                }

                //Determine body styles (position 4)
                charTemp = vin.charAt(3);
                // This switch runs after the vehicle line switch, because the
                // addValueByVehicleLineToMap calls read vehicleLines. A case that depends on the
                // line makes one call per vehicle line it names. A case that does not depend on
                // the line uses the "+" category instead.
                switch (charTemp) {
                    case 'A':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSHA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSHA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSHC0");
                        break;
                    case 'B':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSDA0");
                        break;
                    case 'D':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKA0", "CABB0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAX0", "BSHC0");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                        break;
                    case 'F':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSFC0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSFA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLKA0", "CARA0");
                        break;
                    case 'H':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHC0");
                        break;
                    case 'N':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                        break;
                    case 'T':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFC0");
                        break;
                    case 'U':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLBK0", "BSUA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLBF0", "BSHC0");
                        break;
                    case 'V':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSVA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAI0", "BSVA0");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSUA0");
                        break;
                    case '3':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLAK0", "BSDA0");
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCD0", "BSDD0");
                        break;
                    case '5':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHK4");
                        break;
                }

                break;
            case "1FM":
            case "1FT":
            case "1FD":
                //Determine the vehicle line & features (positions 5 - 7)
                strTemp = vin.substring(4, 7);
                // Only "U34" at positions 5-7 sets a vehicle line here. The engine switch below
                // still runs for every vin of these makers.
                if (strTemp.equals("U34")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043 CAWD0");
                }
                //Determine the engine code (position 8)
                charTemp = vin.charAt(7);
                switch (charTemp) {
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                        break;
                    case 'X':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLT0");
                        break;
                }
                break;
            // The order of this else-if chain matters. The exact prefixes are tested before the
            // general branch. For example, "JMZCR1..." has "CR" at positions 4-5, so without its
            // own branch above it would reach the general CR handling below.
            case "JMZ":
            case "JM6":
                // Reading the first 8 characters requires a vin of at least 8 characters.
                if (vin.substring(0, 8).equals("JM6GH10F")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0"); //must be before the general case
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFL0 ENRU0");
                } else if (vin.substring(0, 8).equals("JM6GH105")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0"); //must be before the general case
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFL0 ENFS0");
                } else if (vin.substring(0, 5).equals("JMZDE")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQU0"); //must be before the general case
                    //Determine the engine code (position 8)
                    charTemp = vin.charAt(7);
                    switch (charTemp) {
                        case 'J':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENTC0");
                            break;
                        case '5':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENTF0");
                            break;
                    }
                } else if (vin.substring(0, 6).equals("JMZCR1")) {
                    // The catalogue code is added to catCode before the call that names it as the
                    // category. The same order is kept wherever a named category such as "SA",
                    // "SE", "ER", "RF" or "R1" is used.
                    catCode = addUniqueStringToArray(catCode, "S3");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "S3", "VLQB0"); //must be before the general case
                    //Determine the engine code (position 8)
                    charTemp = vin.charAt(7);
                    switch (charTemp) {
                        case 'F':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQU0");
                            break;
                    }
                    //Determine the transmission traction type code (position 9)
                    charTemp = vin.charAt(8);
                    switch (charTemp) {
                        case '6':
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "TRC10");
                            break;
                    }
                } else {
                    //Determine the vehicle line (positions 4 - 5)
                    strTemp = vin.substring(3, 5);
                    if (strTemp.equals("NB")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQD0");
                    } else if (strTemp.equals("GG")) {
                        catCode = addUniqueStringToArray(catCode, "SA");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SA", "VLQH0");
                    } else if (strTemp.equals("CR")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQB0");
                    }

                    strTemp = vin.substring(3, 5);
                    // Only "GG" and "CR" go on to the detailed decoding. "NB" gets its vehicle
                    // line and nothing more.
                    if (strTemp.equals("GG") || strTemp.equals("CR")) {
                        //Determine the vehicle line (position 9)
                        charTemp = vin.charAt(8);
                        // Position 9 can add a second vehicle line on top of the one set from
                        // positions 4-5 above.
                        switch (charTemp) {
                            case '1':
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLBC0");
                                break;
                            case '2':
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
                                break;
                        }

                        //Determine right / left hand drive (position 6)
                        charTemp = vin.charAt(5);
                        switch (charTemp) {
                            case '1':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0V3");
                                break;
                        }

                        //Determine body styles etc. (position 6 & 7)
                        strTemp = vin.substring(5, 7);
                        // Both calls are made for "10" at positions 6-7. Each one names a
                        // different vehicle line.
                        if (strTemp.equals("10")) {
                            featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLQH0", "BSFA0");
                            featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLQB0", "BSHB0");
                        }

                        //Determine the body styles etc. (position 7)
                        charTemp = vin.charAt(6);
                        switch (charTemp) {
                            case '8':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH0");
                                break;
                        }

                        //Determine the engine size & type code (position 8)
                        charTemp = vin.charAt(7);
                        switch (charTemp) {
                            case 'F':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN4N1");
                                break;
                            case '3':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN5N1");
                                break;
                        }

                        //Determine the transmission traction type code (position 9)
                        charTemp = vin.charAt(8);
                        switch (charTemp) {
                            case '6':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "TRVR0");
                                break;
                        }
                    }
                }
                break;
            case "6FP":
                //Determine the vehicle line (positions 9 - 10)
                strTemp = vin.substring(8, 10);
                if (strTemp.equals("AT")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLYL0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                }
                break;
            case "AFB":
                //Determine the vehicle line & features (positions 4 - 12)
                strTemp = vin.substring(3, 12);
                if (strTemp.equals("CBLKH0204")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABB0 TRBI4");
                } else if (strTemp.equals("CBLMP0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0G0 CABC0 TRBI4");
                } else if (strTemp.equals("CBLKH0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABC0 TRBI4");
                } else if (strTemp.equals("CBLLP0504")) {
                    catCode = addUniqueStringToArray(catCode, "SE");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SE", "VLKA0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "SE", "ENR10 DR0D0 CABC0 TRTL0");
                }

                break;
            case "AFA":
                //Decoded separately
                returnData = getAvsAndVlFromVinZaManufAfa(vin, buildDate, engineCode, worldManuf);
                return returnData;
        }

        // Every other maker code ends here, including codes that matched no case.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }

    /**
     * Decodes the makers handled under the ID methods. The vin needs at least 10 characters for
     * the MNA, MNB, MNC and WF0 branch. PE1 needs 12 characters unless positions 4-7 read "BVPR".
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinId(String vin, String buildDate,
            String engineCode, String worldManuf) {
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        switch (worldManuf) {
            case "MNA":
            case "MNB":
            case "MNC":
            case "WF0":
                // VLK60 is added under "+" for every vin of these makers. The ER catalogue adds it
                // again under "ER" below.
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");

                //Determine the catalogue (position 10)
                strTemp = vin.substring(9, 10);
                // Position 10 picks exactly one catalogue: "ER" for W, X, Y or 1, and "EQ" for
                // everything else.
                if (strTemp.equals("W") || strTemp.equals("X") || strTemp.equals("Y") || strTemp.equals("1")) {
                    catCode = addUniqueStringToArray(catCode, "ER");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "ER", "VLK60");
                } else {
                    catCode = addUniqueStringToArray(catCode, "EQ");
                }

                //Determine the body (position 6)
                charTemp = vin.charAt(5);
                // The default case means every vin here gets a body code, CAAD0 when nothing else
                // matches. The drive and engine switches below add nothing for characters they do
                // not list.
                switch (charTemp) {
                    case '4':
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLK60", "CAWL0");
                        // The two calls differ only by the leading "-" on the vehicle line
                        // argument.
                        featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "-VLK60", "CAWA0");
                        break;
                    case 'A':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA141");
                        break;
                    case 'B':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                        break;
                    case 'C':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA1B1");
                        break;
                    case 'D':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CA1C1");
                        break;
                    case 'F':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                        break;
                    case 'Y':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAWL0");
                        break;
                    default:
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CAAD0");
                        break;
                }

                //Determine the drive code (position 7)
                charTemp = vin.charAt(6);
                switch (charTemp) {
                    case 'D':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
                        break;
                }

                //Determine the engine code (position 8)
                charTemp = vin.charAt(7);
                // Engine characters not listed, such as '0' or '2', add no engine code.
                switch (charTemp) {
                    case '1':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQZ0");
                        break;
                    case '3':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                        break;
                    case '4':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                        break;
                    case '5':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                        break;
                    case '6':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGF0");
                        break;
                    case '7':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFJ0");
                        break;
                    case '8':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFK0");
                        break;
                    case '9':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENR10");
                        break;
                }

                break;
            case "PE1":
                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");

                //Determine the features (positions 4 - 7, or positions 11 - 12)
                strTemp = vin.substring(3, 7);
                // Each branch accepts a match on positions 4-7 or on positions 11-12, and the
                // first branch that matches wins. For example, "BVPR" at 4-7 with "PB" at 11-12
                // takes this first branch, giving TR0A3 rather than TR053. Index 10-12 is only
                // read when positions 4-7 fail the test.
                if (strTemp.equals("BVPR") || vin.substring(10, 12).equals("PA")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN391 VSAL0 TR0A3");
                } else if (strTemp.equals("BVRC") || vin.substring(10, 12).equals("PB")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN391 VSAL0 TR053");
                } else if (strTemp.equals("BVRT") || vin.substring(10, 12).equals("PC")) {
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VS1J4 EN371 VS631 TR0A3");
                }

                break;
            case "PE2":
                //Determine the vehicle line & features (positions 4 - 7)
                strTemp = vin.substring(3, 7);
                // Positions 4-7 must match exactly. "ET23", "ET24" and "ET37" use catalogue "RF"
                // with VLM10, while "ET47" to "ET49" use "R1" with VLM30. Any other value adds no
                // catalogue, line or feature.
                if (strTemp.equals("ET23")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENLD0 DR043 TRDJ0 AAAAD0");

                } else if (strTemp.equals("ET24")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENLD0 DR023 TRDJ0 AAAAD0");

                } else if (strTemp.equals("ET37")) {
                    catCode = addUniqueStringToArray(catCode, "RF");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "RF", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "RF", "ENEQ0 TR053 AAAAD0");

                } else if (strTemp.equals("ET47")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENGZ0 DR023 TR0A3 AAAAD0");

                } else if (strTemp.equals("ET48")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENWD0 DR023 TR0A3 AAAAD0");

                } else if (strTemp.equals("ET49")) {
                    catCode = addUniqueStringToArray(catCode, "R1");
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "R1", "VLM30");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "R1", "ENWD0 DR043 TR0A3 AAAAD0");
                }

                break;
        }

        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
        return returnData;
    }

}
