package au.com.obbetix.fap.datafactory.utils;
import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    /*
     * Decodes the VIN into vehicle lines and feature codes depending on the world manufacturer
     * prefix; VINs starting with 12..62 are handed to the Metrostar breakdown instead.
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinCn(String vin,
                                                                            String buildDate,
                                                                            String engineCode,
                                                                            String worldManuf){
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<>();
        ArrayList<String> catCode = new ArrayList<>();
        HashMap<String, String> featureCodes = new HashMap<>();
        char charTemp;
        String majorFeatureCodes = "";
        // worldManuf, vin and buildDate must be non-null, since equals and charAt are called on
        // them directly. A prefix matching no branch adds no codes but still reaches the Metrostar
        // check below.
        if(worldManuf.equals("WF0") || worldManuf.equals("SFA")){
            // VIN characters at indexes 10 and 11, so this branch needs a VIN of at least 12
            // characters.
            strTemp = vin.substring(10, 12);
            // The build date is only derived when it was passed as empty, and only in this branch
            // and the LVS branch.
            if(buildDate.equals("")){
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }
            charTemp = vin.charAt(8);
            switch(charTemp){
                case 'B':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLNC0");
                    break;
                case 'T':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCY0");
                    break;
            }
            // The feature-code calls below take vehicleLines, so the vehicle-line switch on index
            // 8 has to run first. A character matching no case adds nothing.
            charTemp = vin.charAt(3);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHA0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLNC0", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "BSFA0");
                    break;
                case 'N':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFF0");
                    break;
            }
        } else if(worldManuf.equals("1FM") || worldManuf.equals("WF0") || worldManuf.equals("JC0") || worldManuf.equals("JC6") || worldManuf.equals("4M2")){
            // Index 10 is read, so this branch needs at least 11 characters.
            charTemp = vin.charAt(10);
            switch(charTemp){
                case '1':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR033");
                    break;
                case 'K':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM70");
                    break;
            }
            charTemp = vin.charAt(7);
            switch(charTemp){
                case '1':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "ENLD0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "ENSG0");
                    break;
                case 'B':
                    // Index 7 can add a vehicle line as well. If index 10 already added one, both
                    // lines end up in the map.
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM10");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEQ0");
                    break;
                case 'Z':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLM70");
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGZ0");
                    break;
            }
            // Three characters at indexes 4 to 6. Each value holds several space-separated codes,
            // and only the first matching suffix applies.
            strTemp = vin.substring(4, 7);
            if(strTemp.equals("U02")){
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0U3 AAAAE0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "DR0A0 AAAAE0");
            } else if(strTemp.equals("U04")){
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM10", "DR0U3 AAAAD0");
                featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLM70", "DR0A0 AAAAW0");
            } else if(strTemp.equals("U03")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAAD0 SEEF0");
            } else if(strTemp.equals("U92")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAE0 SEEF0");
            } else if(strTemp.equals("U93")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAD0 SEEF0");
            } else if(strTemp.equals("U94")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAAW0 SEEF0");
            } else if(strTemp.equals("U80")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC60 SEEL0");
            } else if(strTemp.equals("U81")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC70 SEEL0");
            } else if(strTemp.equals("U87")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0A0 AAAC80 SEEL0");
            } else if(strTemp.equals("U90")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC60 SEEL0");
            } else if(strTemp.equals("U91")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC70 SEEL0");
            } else if(strTemp.equals("U97")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR0F0 AAAC80 SEEL0");
            }
        } else if(worldManuf.equals("LVS")){
            // The date is derived here, before the index-4 switch, because case 'F' compares
            // against it.
            strTemp = vin.substring(10, 12);
            if(buildDate.equals("")){
                buildDate = calcFapBuildDate(strTemp, engineCode);
            }
            charTemp = vin.charAt(4);
            switch(charTemp){
                case 'A':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCY0");
                    break;
                case 'B':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA80");
                    break;
                case 'C':
                    vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA70");
                    break;
                case 'F':
                    // A build date on or after 20080725 selects VLA60, and an earlier one selects
                    // VLB60. The literal is written as year, month, day digits, so buildDate is
                    // compared in that form.
                    if(compareStringDates(buildDate, "20080725") >= 0){
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLA60");
                    } else {
                        vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLB60");
                    }
                    break;
            }
            // The index 5, 6 and 7 switches only add codes for vehicle lines that the index-4
            // switch may have set. Their order after it matters.
            charTemp = vin.charAt(5);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSHC0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "BSFC0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "BSFA0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "BSHC0");
                    break;
                case 'S':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSMA0");
                    break;
            }
            charTemp = vin.charAt(6);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "TRB30");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "TR0A0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA60", "TRVX0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "TRVX0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "TRCE0");
                    break;
                case 'M':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "TRRN0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA70", "TRBI4");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "TRRP0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "TRCH0");
                    break;
            }
            charTemp = vin.charAt(7);
            switch(charTemp){
                case 'A':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLCY0", "ENJN0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "ENAO0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "ENJR0");
                    break;
                case 'B':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENCD0");
                    break;
                case 'C':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENAO0");
                    break;
                case 'E':
                    featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQQ0");
                    break;
                case 'F':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA60", "ENHS0");
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLA80", "ENHS0");
                    break;
                case 'L':
                    featureCodes = addValueByVehicleLineToMap(featureCodes, vehicleLines, "VLB60", "ENTF0");
                    break;
            }
        }
        // The caller's worldManuf is no longer used from here on. It is replaced by the first two
        // VIN characters, with letter O read as digit 0, so a VIN starting "1O" gives "10". This
        // two-character value is what gets passed to the Metrostar breakdown.
        worldManuf = vin.substring(0, 2);
        worldManuf = worldManuf.replace("O", "0");
        if(worldManuf.equals("12") || worldManuf.equals("22") || worldManuf.equals("32") || worldManuf.equals("42") || worldManuf.equals("52") || worldManuf.equals("62")){
            // On this path the vehicle lines and feature codes built above are not used. Only
            // buildDate carries over, possibly filled in from the VIN.
            returnData = gtMetrostarBreakdown(vin, buildDate, engineCode, worldManuf);
        } else {
            returnData = getReturnData(catCode, vehicleLines, featureCodes, majorFeatureCodes, buildDate);        
        }
        return(returnData);
    }  
}
