package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    /**
     * Method to get the AVS and vehicle line from JP vin.
     *
     * @param vin The vin.
     * @param buildDate The build date.
     *
     * @return HashMap<String, VinDecodeDataRecord> containing the AVS codes and vehicle line information.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinJp(String vin, String buildDate) {
        // Every exit hands the collections gathered so far and the build date to getReturnData. A
        // failed match returns whatever was added before it and never returns null of its own.
        HashMap<String, VinDecodeDataRecord> mstReturn = new HashMap<String, VinDecodeDataRecord>();

        String strTemp = "";
        String worldManuf = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        String majorFeatureCodes = "";
        char charEngine = ' ';
        char bodyType = ' ';

        String body1 = "";
        String body2 = "";
        String style1 = "";
        String style2 = "";
        String model1 = "";
        String model2 = "";

        // Candidate vehicle lines per body type, matched with String.contains. Every code is five
        // characters with no commas, so a test for a listed code cannot match across two entries.
        String BTA1 = "VLAE0,VLAI0,VLBA0,VLGB0";
        String BTA2 = "VLCB0,VLCD0,VLNC0";
        String BTB1 = "VLCB0,VLCD0,VLAE0,VLAI0,VLBA0,VLCQ0,VLCQ0,VLAH0";
        String BTB2 = "VLBA0";
        String BTC = "VLCE0,VLZN0";
        String BTF1 = "VLAE0,VLAI0,VLNC0,VLBA0";
        String BTF2 = "VLGB0,VLGC0";
        String BTL = "VLAE0,VLAI0";
        String BTN = "VLAE0,VLAI0,VLBA0,VLGB0,VLGC0,VLMC0,VLAK0";
        String BT5 = "VLCC0,VLCD0";
        String BT3 = "VLCC0,VLCD0";

        // An empty or short VIN returns the empty collections, with the caller's build date
        // unchanged. Twelve characters cover every index read below; the highest is the tenth
        // character. A null VIN throws NullPointerException at this call.
        if(vin.length() == 0){
            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return mstReturn;

        }else if(vin.length() < 12){
            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return mstReturn;
        }else{
            // For the four prefixes tested next, this is replaced by the tenth character. For all
            // other prefixes it stays the ninth and chooses between the later branches: 'V', "WG"
            // in the ninth and tenth characters, or neither.
            char modelDate = vin.charAt(8);
            worldManuf = vin.substring(0, 3);
            if(worldManuf.equals("1FA") || worldManuf.equals("1FM") ||
                    worldManuf.equals("1LN") || worldManuf.equals("1ZV")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                // The tenth VIN character holds the model year.
                modelDate = vin.charAt(9);
                // Any other character, such as '6' or 'A', sets the build date to empty, and that
                // empty date is what gets returned. On this path the caller's build date is always
                // overwritten. Example: '1' gives "20010101".
                switch(modelDate)
                {
                    case 'H':
                        buildDate = "19870101";
                        break;
                    case 'J':
                        buildDate = "19880101";
                        break;
                    case 'K':
                        buildDate = "19890101";
                        break;
                    case 'L':
                        buildDate = "19900101";
                        break;
                    case 'M':
                        buildDate = "19910101";
                        break;
                    case 'N':
                        buildDate = "19920101";
                        break;
                    case 'P':
                        buildDate = "19930101";
                        break;
                    case 'R':
                        buildDate = "19940101";
                        break;
                    case 'S':
                        buildDate = "19950101";
                        break;
                    case 'T':
                        buildDate = "19960101";
                        break;
                    case 'V':
                        buildDate = "19970101";
                        break;
                    case 'W':
                        buildDate = "19980101";
                        break;
                    case 'X':
                        buildDate = "19990101";
                        break;
                    case 'Y':
                        buildDate = "20000101";
                        break;
                    case '1':
                        buildDate = "20010101";
                        break;
                    case '2':
                        buildDate = "20020101";
                        break;
                    case '3':
                        buildDate = "20030101";
                        break;
                    case '4':
                        buildDate = "20040101";
                        break;
                    case '5':
                        buildDate = "20050101";
                        break;
                    default:
                        buildDate = "";
                        break;
                }

                strTemp = vin.substring(5, 7);

                // The sixth and seventh characters pick the vehicle line, in some cases together
                // with the year letter and fixed feature codes. Example: "42" gives VLZE0 plus
                // BSBJ0 and VSAX0, passed as one space-separated value. A pair not listed ends the
                // lookup early.
                if(strTemp.equals("21")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                }else if(strTemp.equals("22")){
                    // Year letters without a case add no vehicle line, yet the lookup still goes
                    // on to the engine step.
                    switch(modelDate){
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZB0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZC0");
                            break;
                    }
                }else if(strTemp.equals("24")){
                    switch(modelDate){
                        case 'W':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                    }
                }else if(strTemp.equals("34")){
                    switch(modelDate){
                        case 'W':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU30");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLU20");
                            break;
                    }
                }else if(strTemp.equals("40")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0");
                }else if(strTemp.equals("42")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0 VSAX0");
                }else if(strTemp.equals("44")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH1 VSBA0");
                }else if(strTemp.equals("45")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBH1");
                }else if(strTemp.equals("47")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLZE0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSBJ0 VSB90");
                }else if(strTemp.equals("52")){
                    // The feature code after this switch is added whatever the year letter. A year
                    // with no case here still gets VSAF0 but no vehicle line, and the engine step
                    // then finds no line for '4'.
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSAF0");
                }else if(strTemp.equals("53")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSA10");
                }else if(strTemp.equals("54")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "VSA80");
                }else if(strTemp.equals("57")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0 VSAF0");
                }else if(strTemp.equals("58")){
                    switch(modelDate){
                        case 'V':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'T':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'S':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'R':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'P':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'N':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDC0");
                            break;
                        case 'M':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'L':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'K':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'J':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                        case 'H':
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLDA0");
                            break;
                    }
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0 VSA10");
                }else if(strTemp.equals("62")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLSB0");
                }else if(strTemp.equals("97")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLJC0");
                }else if(strTemp.equals("98")){
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLJB0");
                }else{
                    // An unknown pair clears the build date and returns before the engine
                    // character is read. Year letters missing from the table clear it through the
                    // default case instead, but still continue.
                    buildDate = "";
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                    mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return mstReturn;
                }

                // The eighth character selects the engine feature. This step must stay after the
                // vehicle-line block: for engine '4' the code added depends on the vehicle line
                // already in the map as well as on the year letter. Characters not listed add no
                // engine feature, but the lines and features found so far are still returned.
                charEngine = vin.charAt(7);
                switch(charEngine)
                {
                    case 'L':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN501");
                        break;
                    case 'N':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENL60");
                        break;
                    case 'E':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                        break;
                    case 'T':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVB0");
                        break;
                    case 'U':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLA0");
                        break;
                    case 'V':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVW0");
                        break;
                    case 'W':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVX0");
                        break;
                    case 'X':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENVX0");
                        break;
                    case 'C':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN901");
                        break;
                    case 'S':
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENLD0");
                        break;
                    case '4':
                        // Each call names the vehicle line its engine code belongs to. Only one
                        // vehicle line is set per VIN above, so several calls for one year do not
                        // conflict. Example: code "52" with year 'N' sets VLDC0, which is paired
                        // here with ENLN0. Code "40" with year 'T' sets VLZE0, paired with ENLM0.
                        switch(modelDate){
                            case 'X':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'W':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'V':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'T':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'S':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'R':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLZE0", "ENLM0");
                                break;
                            case 'P':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'N':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'M':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'L':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLSB0", "ENLM0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'K':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'J':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                            case 'H':
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDA0", "ENLN0");
                                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLDC0", "ENLN0");
                                break;
                        }
                        break;
                    default:
                        break;
                }
                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                return mstReturn;
            }else if((!(modelDate == 'V')) && (!(vin.substring(8, 10).equals("WG")))){
                worldManuf = vin.substring(0, 3);
                if(worldManuf.equals("WF0") || worldManuf.equals("SFA") || worldManuf.equals("VS6") ||
                        worldManuf.equals("UN1") || worldManuf.equals("XLC") ||
                        worldManuf.equals("TW2") || worldManuf.equals("Y4F") || 
                        worldManuf.equals("9BF")){

                    // The fourth character picks the body type. That gives up to two candidate
                    // vehicle-line lists, each with the style code used when the line comes from
                    // it. Single-list types leave the second list empty, so only an empty model
                    // code can match it.
                    bodyType = vin.charAt(3);
                    switch(bodyType)
                    {
                        case 'A':
                            body1 = BTA1;
                            style1 = "BSHC0";
                            body2 = BTA2;
                            style2 = "BSHA0";
                            break;
                        case 'B':
                            body1 = BTB1;
                            style1 = "BSDA0";
                            body2 = BTB2;
                            style2 = "BSDC0";
                            break;
                        case 'C':
                            body1 = BTC;
                            style1 = "BSDB0";
                            body2 = "";
                            style2 = "";
                            break;
                        case 'F':
                            body1 = BTF1;
                            style1 = "BSFA0";
                            body2 = BTF2;
                            style2 = "BSFC0";
                            break;
                        case 'L':
                            body1 = BTL;
                            style1 = "BSBH0";
                            body2 = "";
                            style2 = "";
                            break;
                        case 'N':
                            body1 = BTN;
                            style1 = "BSFF0";
                            body2 = "";
                            style2 = "";
                            break;
                        case '5':
                            body1 = BT5;
                            style1 = "BSVC0";
                            body2 = "";
                            style2 = "";
                            break;
                        case '3':
                            body1 = BT3;
                            style1 = "BSVA0";
                            body2 = "";
                            style2 = "";
                            break;
                        default:
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                    }
                    // The ninth character and the build date give a first model code and,
                    // optionally, a second. A build date that none of the tests match returns
                    // without a line or style.
                    switch(modelDate)
                    {
                        case 'A':
                            if(checkFullDateInRange(buildDate,"19900801","19920301")){
                                model1 = "VLAE0";
                                // "~" appears in none of the body lists, so it acts as "no second
                                // model" in the matching below. It never blocks a match and never
                                // supplies a line.
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19920401","19941201")){
                                model1 = "VLAE0";
                                model2 = "VLAH0";
                            }else if(checkFullDateInRange(buildDate,"19950101","19951201")){
                                model1 = "VLAI0";
                                model2 = "VLAH0";
                            }else if(compareStringDates(buildDate,"19960101") >= 0){
                                model1 = "VLAI0";
                                model2 = "~";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        case 'B':
                            if(checkFullDateInRange(buildDate,"19870101","19921201")){
                                model1 = "VLBA0";
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19930101","19930201")){
                                model1 = "VLNC0";
                                model2 = "VLBA0";
                            }else if(compareStringDates(buildDate,"19930301") >= 0){
                                model1 = "VLNC0";
                                model2 = "~";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        case 'F':
                            if(checkFullDateInRange(buildDate,"19890101","19910701")){
                                model1 = "VLCB0";
                                model2 = "~";
                            }else if(checkFullDateInRange(buildDate,"19910801","19960801")){
                                model1 = "VLNC0";
                                model2 = "VLCC0";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        case 'G':
                            if(checkFullDateInRange(buildDate,"19920201","19940901")){
                                model1 = "VLGB0";
                                model2 = "~";
                            }else if(compareStringDates(buildDate,"19941001") >= 0){
                                model1 = "VLGB0";
                                model2 = "VLGC0";
                            }else if(compareStringDates(buildDate,"19941101") >= 0){
                                model1 = "VLGC0";
                                model2 = "~";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        case 'J':
                            if(checkFullDateInRange(buildDate,"19950801","19970601")){
                                model1 = "VLCD0";
                                model2 = "~";
                            }else if(compareStringDates(buildDate,"19970701") >= 0){
                                model1 = "VLCD0";
                                model2 = "VLCF0";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        // For 'R' and 'E', model1 and model2 stay empty. Every string contains the
                        // empty string, so the first test after this switch returns at once. The
                        // result then carries the vehicle line added here but no body style code.
                        case 'R':
                            if(compareStringDates(buildDate,"19960901") >= 0){
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCQ0");
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        case 'E':
                            if(compareStringDates(buildDate,"19970601") >= 0){
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCE0");
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            break;
                        default:
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                    }

                    // A model code is accepted only when it ties to exactly one body list and the
                    // other model code matches neither list. Any ambiguity returns without adding
                    // a line or a style. Example: body 'A', letter 'A' and build date "19930615"
                    // give VLAE0 and VLAH0. VLAE0 is only in the first list and VLAH0 is in
                    // neither, so VLAE0 is added with BSHC0. With body 'B' the same inputs add
                    // nothing, because the first list holds both codes.
                    if((body1.contains(model1)) && (body2.contains(model1))){
                        mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return mstReturn;
                    }else if(body1.contains(model1)){
                        if ((body1.contains(model2)) || (body2.contains(model2))){
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                        }else{
                            // model1 matched only the first list, so the first list's style goes
                            // with it.
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                        }
                    }else if(body2.contains(model1)){
                        if ((body1.contains(model2)) || (body2.contains(model2))){
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                        }else{
                            // model1 matched only the second list, so its style is style2 even
                            // though it is the first model code.
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style2);
                        }
                    }else if((body1.contains(model2)) && (body2.contains(model2))){
                        mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return mstReturn;
                    }else if(body1.contains(model2)){
                        // With model1 in neither list, model2 decides alone, using the style of
                        // the list it matched.
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model2);
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                    }else if(body2.contains(model2)){
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model2);
                        featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style2);
                    }else{
                        mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return mstReturn;
                    }
                }else{
                    mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return mstReturn;
                }
            }else if (modelDate == 'V'){
                worldManuf = vin.substring(0, 3);
                if((worldManuf.equals("WF0")) || (worldManuf.equals("TW2")) || (worldManuf.equals("SFA"))){

                    bodyType = vin.charAt(3);
                    switch(bodyType){
                        case 'A':
                            style1 = "CABB0";
                            break;
                        case 'B':
                            style1 = "CABE0";
                            break;
                        case 'C':
                            style1 = "CABF0";
                            break;
                        case 'D':
                            style1 = "CADA0";
                            break;
                        case 'E':
                            style1 = "CAKA0";
                            break;
                        case 'F':
                            style1 = "CAKB0";
                            break;
                        case 'G':
                            style1 = "CAKC0";
                            break;
                        case 'H':
                            style1 = "CAKD0";
                            break;
                        case 'J':
                            style1 = "CAKF0";
                            break;
                        case 'K':
                            style1 = "CAKG0";
                            break;
                        case 'L':
                            style1 = "CAVA0";
                            break;
                        default:
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                    }
                    switch(modelDate){
                        case 'V':
                            // Inside the first range the line is VLT20 with the cab code as its
                            // feature. From "19940801" on, an empty line and an empty feature are
                            // added instead. Earlier dates return without either.
                            if(checkFullDateInRange(buildDate,"19910801","19940701")){
                                model1 = "VLT20";
                                model2 = "";
                            }else if(compareStringDates(buildDate,"19940801") >= 0){
                                model1 = "";
                                model2 = "";
                            }else if(compareStringDates(buildDate,"19940901") >= 0){
                                model1 = "VLT40";
                                model2 = "~";
                            }else{
                                mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                                return mstReturn;
                            }
                            if(model1=="")
                            {
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "");
                            }else{
                                vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", model1);
                                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", style1);
                            }
                            break;
                        default:
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                    }
                }else{
                    mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                    return mstReturn;
                }
            }else{
                // Only the "WG" case reaches here. Prefix WF0 with body 'G' yields the line VLHA0
                // and no feature beyond an empty one.
                String strModelDate = vin.substring(8, 10);
                if (strModelDate.equals("WG")){
                    worldManuf = vin.substring(0, 3);
                    if(worldManuf.equals("WF0")){
                        bodyType = vin.charAt(3);
                        if( bodyType == 'G'){
                            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "");
                            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLHA0");
                        }else{
                            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                            return mstReturn;
                        }
                    }else{
                        mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
                        return mstReturn;
                    }
                }
            }

            // Paths that found a match fall through to here. Every return builds the result the
            // same way, so the early exits differ only in what was collected before them.
            mstReturn = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);
            return mstReturn;
        }
    }

}
