package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static VIN decoding helpers. Each decoder gathers vehicle lines, feature codes and catalogue
 * codes for one VIN and hands them to getReturnData.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils{

    /**
     * Maps segments of the VIN to vehicle lines, feature codes and catalogue codes,
     * then builds the return data from them.
     *
     * @param vin the vehicle identification number
     * @param buildDate the build date passed on to the return data
     * @param engineCode the engine code
     * @param worldManuf the world manufacturer identifier
     * @return the decoded records
     */
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinZaManufAfa(String vin, String buildDate, String engineCode, String worldManuf){

        // vin must be non-null and at least 12 characters long. The first substring reads up to
        // index 12, so a shorter value throws StringIndexOutOfBoundsException before anything is
        // decoded.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp = "";
        HashMap<String, String> vehicleLines = new HashMap<String, String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String, String> featureCodes = new HashMap<String, String>();
        // Set only when characters 4 to 6 match a cab code below. It gates the door and engine
        // decoding and the addition of S5.
        boolean bIsCatS5=false;
        char charTemp = ' ';
        String majorFeatureCodes = "";

        // VIN characters 4 to 12
        strTemp = vin.substring(3,12);
        // The four prefix chains (characters 4 to 12, 4 to 10, 4 to 7 and 4 to 6) test strings
        // that never share a prefix, so at most one chain matches a given VIN. Each chain is an
        // else-if list, so only its first equal string applies.
        if ((strTemp.equals("PVFAL0101")) ||
                (strTemp.equals("PVFAN0101")) ||
                (strTemp.equals("PVFAM0101")) ||
                (strTemp.equals("PVFAH0101"))){
            // The helper's returned map replaces the local one, so keep the assignment rather than
            // calling the helper for its effect alone.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENJK0");
        }else if ((strTemp.equals("PVFBB0101")) ||
                (strTemp.equals("PVFBC0101")) ||
                (strTemp.equals("PVFBL0101")) ||
                (strTemp.equals("PVFBN0101")) ||
                (strTemp.equals("PVFBP0101")) ||
                (strTemp.equals("PVFBJ0101")) ||
                (strTemp.equals("PVFBX0101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENCD0");
        }else if ((strTemp.equals("PVFCL0101")) ||
                  (strTemp.equals("PVFCN0101")) ||
                  (strTemp.equals("PVFCP0101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLCW0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENDK0");
        }else if (strTemp.equals("VXDLB4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSHC0");
        }else if (strTemp.equals("VXDLL4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXFSM4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1B1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXDLL4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSFA0");
        }else if (strTemp.equals("VXDLN4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSFA0");
        }else if (strTemp.equals("VXDML4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1L1 BSFA0");
        }else if (strTemp.equals("VXFSM4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN1B1 BSFA0");
        }else if (strTemp.equals("VXDLN4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSHC0");
        }else if (strTemp.equals("VXDLM4108")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQP0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1K1 BSFA0");
        }else if (strTemp.equals("VLDLB4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLKF0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VSAB0 BSHC0");
        }else if (strTemp.equals("VLDLL4408")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLKF0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "EN2R1 VS1L1 BSHC0");
        }else if (strTemp.equals("CYMLM4101")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN4N1 TR053");
        }else if ((strTemp.equals("CYMMS4101")) ||
                  (strTemp.equals("CYMMP4101"))){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN5N1 TR053");
        }else if (strTemp.equals("CPMNP4101")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQH0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "BSFA0 EN5N1 TRDJ0");
        }else if (strTemp.equals("CDGKM0204")){
            // SF is put into catCode before the two mapping calls, so both run with the list
            // already holding the code they are tagged with.
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CABB0 TRBI4");
        }else if ((strTemp.equals("CDGLN0204")) ||
                  (strTemp.equals("CDGLM0204"))){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0G0 CABB0 TRBI4");
        }else if (strTemp.equals("CDLKM0204")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0D0 CABB0 TRBI4");
        }else if (strTemp.equals("CDGKL0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLKM0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLMM0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G0 CARA0 TRBI4");
        }else if (strTemp.equals("CDLDL0604")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0D0 CARA0 TRBI4");
        }else if (strTemp.equals("CDGKL0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0D0 CABC0 TRBI4");
        }else if ((strTemp.equals("CDGKM0504"))||
                  (strTemp.equals("CDGLH0504"))){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENFQ0 DR0G0 CABC0 TRBI4");
        }else if (strTemp.equals("CDLKH0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G1 CABC0 TRBI4");
        }else if (strTemp.equals("CDLMP0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENR10 DR0G2 CABC0 TRBI4");
        }else if (strTemp.equals("CDLDM0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G3 CABC0 TRBI4");
        }else if (strTemp.equals("CDLFM0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G4 CABC0 TRTC0");
        }else if (strTemp.equals("CDLGH0504")){
            catCode = addUniqueStringToArray(catCode, "SF");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SF", "VLKA0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SF", "ENNE0 DR0G5 CABC0 TRTC0");
        }else if (strTemp.equals("NYFXP4401")){
            catCode = addUniqueStringToArray(catCode, "SI");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SI", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SI", "ENQT0 BSHF0 DR0C0 TRC10");
        }

        // Catalogue Code J
        strTemp = vin.substring(3,10);
        // This chain compares only characters 4 to 10, so characters 11 and 12 do not affect these
        // matches.
        if (strTemp.equals("WXDLL01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENK70");
        }else if (strTemp.equals("WXDML01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENNR0");
        }else if (strTemp.equals("WXFSP01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENBQ0");
        }else if (strTemp.equals("WLDLL01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENK70");
        }else if (strTemp.equals("WLDML01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENNR0");
        }else if (strTemp.equals("WLFSP01")){
            catCode = addUniqueStringToArray(catCode, "SJ");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "SJ","VLC10");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "SJ","ENBQ0");
        }

        // VIN characters 4 to 7
        strTemp = vin.substring(3,7);
        // These entries are tagged "+" and add no catalogue code to catCode.
        if (strTemp.equals("BVTW")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSFA0");
        }else if (strTemp.equals("BVTP")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSFA0 VSJP0");
        }else if (strTemp.equals("BVTR")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TRBI4 BSFA0 VSJP0");
        }else if (strTemp.equals("BVVA")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSHA0");
        }else if (strTemp.equals("BVTT")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TRBI4 BSHA0 VSJP0");
        }else if (strTemp.equals("BVTV")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLQS0");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TRBI4 BSHA0 VSJP0");
        }else if (strTemp.equals("BVWW")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TR053 BSHB0");
        }else if (strTemp.equals("BWAA")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSHB0");
        }else if (strTemp.equals("BWAB")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSHB0");
        }else if (strTemp.equals("BWAC")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENRD0 TRA40 BSHB0");
        }else if (strTemp.equals("BWAJ")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQS0 TR053 BSFA0");
        }else if (strTemp.equals("BWAK")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSFA0");
        }else if (strTemp.equals("BWAL")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQR0 TR053 BSFA0");
        }else if (strTemp.equals("BWAM")){
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLS40");
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENRD0 TRA40 BSFA0");
        }else if (strTemp.equals("ER10")){
            // The vehicle line is added for any ER10 VIN. A feature code follows only when
            // character 8 is '3' or 'L'.
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLX20");
            // substring(7,8) is the eighth character of the VIN.
            if (vin.substring(7,8).equals("3")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENQT0");
            }else if (vin.substring(7,8).equals("L")){
                featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENEV0");
            }
        }

        // Catalogue Code S5: cab from characters 4 to 6, then door and engine characters
        strTemp = vin.substring(3,6);
        // Each cab code adds its cab feature and VLK70 under "+". For example, "BMF" in characters
        // 4 to 6 adds CABC0 and VLK70.
        if ((strTemp.equals("BMD")) ||
                (strTemp.equals("DMD")) ||
                (strTemp.equals("LMD"))) {
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }else if ((strTemp.equals("BME")) ||
                (strTemp.equals("DME")) ||
                (strTemp.equals("LME"))) {
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABD0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }else if ((strTemp.equals("BMF")) ||
                (strTemp.equals("DMF")) ||
                (strTemp.equals("LMF"))){
            featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "+", "VLK70");
            bIsCatS5 = true;
        }
        if (bIsCatS5)
        {
            // charAt(6) is the seventh character, just after the cab characters. Any letter other
            // than 'D' or 'E' adds no door code.
            charTemp = vin.charAt(6);
            switch (charTemp)
            {
                case 'D':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR023");
                    break;
                case 'E':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "DR043");
                    break;
            }
            // The eighth character selects the engine. Values outside '2' to '6' add no engine
            // code, but S5 is still added below.
            charTemp = vin.charAt(7);
            switch (charTemp)
            {
                // Worked case: "BMF" with 'D' as the seventh character and '4' as the eighth
                // yields CABC0, VLK70, DR023 and ENFR0, then S5.
                case '2':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENF20");
                    break;
                case '3':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENGJ0");
                    break;
                case '4':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFR0");
                    break;
                case '5':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENFQ0");
                    break;
                case '6':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "ENNE0");
                    break;
            }

            // S5 joins catCode only after the cab, door and engine values were added under "+".
            // Those calls therefore ran with a list that did not yet hold S5.
            catCode = addUniqueStringToArray(catCode,"S5");
        }

        // Catalogue Code S9 when no vehicle line matched so far
        strTemp = vin.substring(8,9);
        // This check reads vehicleLines after every chain above has run, so it must stay last. Any
        // earlier match, including an ER10 VIN with no engine code or an S5 cab, leaves
        // vehicleLines non-empty and skips S9. The ninth character must be '2'.
        if ((vehicleLines.size() == 0) && (strTemp.equals("2"))){
            catCode = addUniqueStringToArray(catCode,"S9");
            // The vehicle line is tagged S9, while the cab features below are tagged "+".
            vehicleLines = addValueByCatToMap(vehicleLines, catCode, "S9","VLKA0");
            // charAt(9) is the tenth character. Letters other than 'D', 'E' or 'F' leave S9 with
            // its vehicle line and no cab feature.
            charTemp = vin.charAt(9);
            switch (charTemp)
            {
                case 'D':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABB0");
                    break;
                case 'E':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CABC0");
                    break;
                case 'F':featureCodes = addValueByCatToMap(featureCodes, catCode, "+", "CARA0");
                    break;
            }
        }
        // If no chain matched, catCode, vehicleLines and featureCodes are all still empty when
        // they are passed on. buildDate is passed through unchanged.
        returnData = getReturnData(catCode,vehicleLines,featureCodes,majorFeatureCodes,buildDate);
        return returnData;
    }

}
