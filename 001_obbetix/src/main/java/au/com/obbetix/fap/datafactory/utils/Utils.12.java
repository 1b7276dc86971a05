package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    /**
     * Decodes a VIN by world manufacturer code and collects vehicle line and feature code
     * values for each catalogue code.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinPh(String vin, String buildDate, String engineCode, String worldManuf) {
        // Needs a non-null worldManuf and a VIN of at least 8 characters, because the slices below
        // reach index 7. A shorter VIN throws StringIndexOutOfBoundsException once its branch
        // slices it.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // Routing by world manufacturer code. MNA, MNB, MNC and WF0 go to rangerBreakdown. PE1 and
        // PE2 go to the five-character tables further down. 1FB, 1FM, 1FT and 2FT go to the U/E/X
        // table. Anything else is checked for 1LN or the expedition codes and otherwise falls
        // through with nothing added.
        if (!worldManuf.equals("MNA") && !worldManuf.equals("MNB") && !worldManuf.equals("MNC") && !worldManuf.equals("WF0")) {
            if (!worldManuf.equals("PE1") && !worldManuf.equals("PE2")) {
                if (!worldManuf.equals("1FB") && !worldManuf.equals("1FM") && !worldManuf.equals("1FT") && !worldManuf.equals("2FT")) {
                    if (worldManuf.equals("1LN")) {
                        //vehicle line
                        strTemp = vin.substring(4,7);
                        // Characters 5 to 7 (substring 4..7) select the vehicle line, e.g. "M81".
                        // Any other value adds nothing.
                        if (strTemp.equals("M81")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            //other codes
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                        } else if (strTemp.equals("M81")) {
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            //other codes
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                        }

                        //Engine Type Code
                        charTemp = vin.charAt(7);
                        // The eighth VIN character (index 7) is the engine type code. Only 'W'
                        // adds a value; any other character leaves featureCodes as it is.
                        switch(charTemp) {
                            case 'W':
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                                break;
                            default: break;
                        }

                    } else if (worldManuf.equals("1FM") || worldManuf.equals("1F1") || worldManuf.equals("5LM") || worldManuf.equals("5L1")) {

                        // 1F1, 5LM and 5L1 hand the whole decode to b7ExpeditionBreakdown and
                        // return its result directly, skipping getReturnData.
                        returnData = b7ExpeditionBreakdown(vin, buildDate, engineCode, worldManuf);
                        return returnData;
                    }
                } else {
                    //vehicle line
                    strTemp = vin.substring(4,7);
                    // Characters 5 to 7 (substring 4..7) select the vehicle line for 1FB, 1FM, 1FT
                    // and 2FT. A value not listed adds nothing, but the engine code switch below
                    // still runs.
                    if (strTemp.equals("U15")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("U18")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("U77")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("E11")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("E31")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("X08")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    } else if (strTemp.equals("X17")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                    }

                //Engine Type Code
                charTemp = vin.charAt(7);
                // Runs for every VIN in this branch, whether or not a vehicle line matched.
                // Characters not listed fall to default and add nothing.
                switch(charTemp) {
                    case '2':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case '6':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'F':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'L':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", " ");
                        break;

                        default:
                            break;
                }

            }
            } else {
                //Vehicle Line
                strTemp = vin.substring(3,8);
                // Characters 4 to 8 (substring 3..8) are read here, e.g. "BVHP1". This table runs
                // for both PE1 and PE2. The manufacturer-specific table below then runs as well,
                // so one VIN can have values added by both lookups, in that order.
                if (strTemp.equals("BVHP1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAL0 ENEU0 TR0A3");
                } else if (strTemp.equals("BVHN1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAL0 ENEU0 TRBI4");
                } else if (strTemp.equals("BVFL1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENEU0 TR0A3");
                } else if (strTemp.equals("BVFK1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENEU0 TRBI4");
                } else if (strTemp.equals("BVFJ2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSX50 ENGC0 TRB0A3");
                } else if (strTemp.equals("PVPP1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN381 TR0A3");
                } else if (strTemp.equals("BVPN1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN381 TR053");
                } else if (strTemp.equals("BVPR1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VL1J4");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN391 VSAL0 TR0A3");
                } else if (strTemp.equals("UT4F1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DRU03 SEFV0 ENFR0");
                } else if (strTemp.equals("UT3D2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEFV0 ENFR0");
                } else if (strTemp.equals("UT3D1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 ENFR0");
                } else if (strTemp.equals("UT4S2")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEFV0 ENLH0");
                } else if (strTemp.equals("UT4S1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 ENLH0");
                } else if (strTemp.equals("ZT3R1")) {
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                    //other used codes
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR034 SEB51 ENFQ0");
                }



                if (worldManuf.equals("PE2")) {
                    // Same five-character slice as above, taken again for the PE2-only table.
                    strTemp = vin.substring(3,8);
                    if (strTemp.equals("ET671")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0 DR023 TRDJ0 VSM41");
                    } else if (strTemp.equals("ET681")) {
                        // R2 is added to catCode before the two add calls so that both receive it
                        // in the list. Every other branch passes catCode as it was created, with
                        // nothing added.
                        catCode = addUniqueStringToArray(catCode, "R2");
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0 DR043 TRDJ0 AAAAD0");
                    } else if (strTemp.equals("ET191")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR053 DR023 VSM41");
                    } else if (strTemp.equals("ET201")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR053 DR043 AAAAD0");
                    } else if (strTemp.equals("ET211")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0 TR0A3 DR043 AAAAD0");
                    }


                }

                if (worldManuf.equals("PE1")) {
                    // PE1 matches on only four characters, 4 to 7 (substring 3..7), e.g. "BVLJ".
                    // The eighth character is ignored here.
                    strTemp = vin.substring(3,7);
                    if (strTemp.equals("BVLJ")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGC0 VSNA1 TR053");
                    } else if (strTemp.equals("BVLK")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSX50 TR053");
                    } else if (strTemp.equals("BVLN")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSX50 TR0A3");
                    } else if (strTemp.equals("BVPD")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSAL0 TR053");
                    } else if (strTemp.equals("BVPF")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLAB0");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEU0 VSAL0 TR0A3");
                    } else if (strTemp.equals("BVRN")) {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK60");
                        //other used codes
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN371 VS631 TR0A3");
                    }
                }
            }

        } else {

            // Returns the Ranger result directly, so getReturnData below is never applied to it.
            returnData = rangerBreakdown(vin, buildDate, engineCode, worldManuf);
            return returnData;

        }

        // Reached only by branches that did not return early. VINs that matched no table still
        // arrive here, with whatever values were added, possibly none. majorFeatureCodes is passed
        // unchanged from its initial value.
        returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);

        return returnData;
    }

}
