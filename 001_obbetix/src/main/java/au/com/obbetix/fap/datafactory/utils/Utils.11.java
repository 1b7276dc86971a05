package au.com.obbetix.fap.datafactory.utils;

import au.com.obbetix.fap.datafactory.data.impl.VinDecodeDataRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends the shared helper Utils, so every unqualified helper call in this class goes to that
 * base class.
 */
public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

    // Builds the vehicle line and feature code maps for a VIN, chosen by the world manufacturer prefix
    private static HashMap<String, VinDecodeDataRecord> getAvsAndVlFromVinMy(String vin, String buildDate, String
            engineCode, String worldManuf) {

        // Starts empty. Every early return below hands back an empty map unless rangerBreakdown
        // supplied the result.
        HashMap<String, VinDecodeDataRecord> returnData = new HashMap<String, VinDecodeDataRecord>();
        String strTemp;
        HashMap<String,String> vehicleLines = new HashMap<String,String>();
        ArrayList<String> catCode = new ArrayList<String>();
        HashMap<String,String> featureCodes = new HashMap<String,String>();
        char charTemp;

        // Nothing in this method assigns it, so getReturnData always receives an empty string for
        // it.
        String majorFeatureCodes = "";

        // vin, buildDate and worldManuf must be non-null, because equals is called on each of
        // them.
        if( worldManuf.equals( "WF0" ) ){
            // Only VINs with "XX" at positions 4-5 go through the table below. Any other WF0 VIN
            // gets the rangerBreakdown result directly, and the final getReturnData step is
            // skipped.
            if( ! vin.substring( 4, 6 ).equals( "XX" ) ){
                returnData = rangerBreakdown( vin, buildDate, engineCode, worldManuf );
                return( returnData );
            }

            // This branch reads up to position 11, so vin needs at least 12 characters or
            // substring throws.
            strTemp = vin.substring( 10,12 );
            // The build date is derived only when none was given. This has to happen before the
            // date check under case 'D', which compares against it.
            if( buildDate.equals( "" ) ) {
                buildDate = calcFapBuildDate( strTemp, engineCode );
            }

            // Vehicle Line
            charTemp = vin.charAt( 8 );

            switch( charTemp ) {
                case 'B' :
                    // catCode stays empty throughout the WF0 and 1F.. branches, so every value is
                    // filed under the "+" category.
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLA20" );
                    break;
                case 'D' :
                    // Dates are compared as strings in the same eight-digit form as the literal. A
                    // non-negative result puts the build on or after the cut-off.
                    if( compareStringDates( buildDate, "19980801" ) >= 0 ) {
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLAK0" );
                    } else {
                        // Nothing for this one ATM
                        return( returnData );
                    }
                    break;
                default :
                    // Not covered ATM
                    return( returnData );
            }

            // Feature Codes
            charTemp = vin.charAt( 3 );

            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "BSHA0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSFA0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSHA0" );
                    break;
                case 'G' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","BSFF0" );
                    break;
                default :
                    // Nothing for the other codes ATM
            }
        }
        else if(worldManuf.equals( "1FB" ) || worldManuf.equals( "1FM" ) || worldManuf.equals( "1FT" ) ||
                worldManuf.equals( "2FM" ) || worldManuf.equals( "2FT" ) || worldManuf.equals( "4M2" ) ||
                worldManuf.equals( "5LM" ) || worldManuf.equals( "JC6" ) ){

            // Model Range from VIN
            strTemp = vin.substring( 4, 7 );
            // A model range other than U04 or U34 adds no vehicle line but still goes on to the
            // engine lookup.
            if( strTemp.equals( "U04" ) ){
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLM10" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+","DR043 VSCC0" );
            }
            else if( strTemp.equals( "U34" ) ){
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLU30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+","DR043" );
            }

            // Engine type
            charTemp = vin.charAt( 7 );
            // The keys map many-to-one: '0', 'O' and 'X' all give ENLT0, and 'E' and 'S' both give
            // ENNE0.
            switch( charTemp ) {
                case '0' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                case '1' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLD0" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENEQ0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENGZ0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENNE0" );
                    break;
                case 'O' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                case 'S' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENNE0" );
                    break;
                case 'X' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+","ENLT0" );
                    break;
                default :
            }
        }

        else if(worldManuf.equals( "PE2" ) ){
            //Series
            strTemp = vin.substring( 3, 7 );
            // Each series registers its category in catCode first, then files its values under
            // that same category string.
            if( strTemp.equals( "ET23" ) ){
                catCode= addUniqueStringToArray( catCode, "RF" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RF", "VLM10" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "RF","ENLD0 TRDJ0 DR043" );
            }
            else if( strTemp.equals( "ET45" ) ){
                catCode=addUniqueStringToArray( catCode,"R1" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "R1", "VLM30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "R1","ENGZ0 DR043 TRDJ0 AAAAD0" );
            }
            else if( strTemp.equals( "ET46" ) ){
                catCode = addUniqueStringToArray( catCode, "R1" );
                vehicleLines = addValueByCatToMap( vehicleLines, catCode, "R1", "VLM30" );
                featureCodes = addValueByCatToMap( featureCodes, catCode, "R1","ENWD0 DR043 TR0A3 VSQZ1" );
            }
        }
        else if( worldManuf.equals( "MNA" ) || worldManuf.equals( "MNB" ) || worldManuf.equals( "MNC" ) ) {
            // Vehicle Line
            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLK60" );

            // The result comes straight from rangerBreakdown, so the final getReturnData step is
            // not reached for these prefixes.
            returnData = rangerBreakdown( vin, buildDate, engineCode, worldManuf );
            return( returnData );
        }
        else if( worldManuf.equals( "PR8" ) ) {
            // Vehicle Line
            charTemp = vin.charAt( 3 );
            // This switch must run before the transmission and engine switches. They look up the
            // vehicle lines it sets, for example VLM10 or VL1K4.
            switch (charTemp) {
                case 'A' :
                    catCode = addUniqueStringToArray( catCode, "1B" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "1B", "VLM10" );
                    break;
                case 'C' :
                    catCode = addUniqueStringToArray( catCode, "EQ" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "EQ", "VLK60" );
                    break;
                case 'E' :
                    catCode = addUniqueStringToArray(catCode, "EV" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "EV", "VLK50" );
                    break;
                case 'M' :
                    catCode = addUniqueStringToArray( catCode, "RR" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RR", "VL1K4" );
                    break;
                case 'N' :
                    catCode = addUniqueStringToArray( catCode, "RY" );
                    vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RY", "VL1J4" );
                    break;
                default :
                    // Do nothing ATM
                    break;
            }

            charTemp = vin.charAt( 4 );
            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "AAAAD0" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "AAAAC0" );
                    break;
                case 'G' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "VS631" );
                    break;
                default:
                    // Nothing for the other codes ATM
                    break;
            }

            charTemp = vin.charAt( 5 );
            switch( charTemp ) {
                case 'A' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "BSFA0" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAWL0" );
                    break;
                case 'C' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CABC0" );
                    break;
                case 'E' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAVA0" );
                    break;
                case 'F' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "CAVG0" );
                    break;
                default :
                    // Nothing for the other codes ATM
                    break;
            }

            // Transmission
            charTemp = vin.charAt( 6 );
            switch( charTemp ) {
                case 'A' :
                    // Only one of these two calls can match, because the position-3 switch sets at
                    // most one vehicle line. If neither VLM10 nor VL1K4 is present, 'A' adds no
                    // transmission.
                    featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLM10", "TRDJ0" );
                    featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VL1K4", "TR0A3" );
                    break;
                case 'B' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TRCA0" );
                    break;
                case 'C' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TRBI4" );
                    break;
                case 'D' :
                    featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "TR0A3" );
                    break;
                default :
                    // Nothing for the other codes ATM
                    break;
            }

            //Engine
            strTemp = vin.substring( 7, 9 );
            // "AL" depends on whether VLK60 or VLK50 was set from position 3. A vin with any other
            // position-3 letter gets no engine code here.
            if( strTemp.equals( "AL" ) ){
                featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK60", "ENN90" );
                featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK50", "ENFQ0" );
            }
            else if( strTemp.equals( "AG" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENEQ0" );
            }
            else if( strTemp.equals( "AE" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN371" );
            }
            else if( strTemp.equals( "AD" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN441" );
            }
            else if( strTemp.equals( "AK" ) ){
                featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN481" );
            }
        }
        else{
            // Match Range and Engine
            String worldManuf2 = worldManuf.substring( 0, 2 );
            // worldManuf needs at least two characters for the substring above. Prefixes outside
            // this list fall through with empty maps to getReturnData.
            if( worldManuf2.equals( "SR" ) || worldManuf2.equals( "SZ" ) || worldManuf2.equals( "SW" ) ||
                    worldManuf2.equals( "SX" ) || worldManuf2.equals( "SS" ) ){

                // VINs shorter than 11 characters return an empty map before any date is derived.
                if( vin.length() < 11 ) {
                    return( returnData );
                }

                // Unlike the WF0 branch, this build date comes from positions 4-5. It must be set
                // before the series switch, whose 'C' case compares against it.
                if( buildDate.equals( "" ) ){
                    strTemp = vin.substring( 4, 6 );
                    buildDate = calcFapBuildDate( strTemp, engineCode );
                }
                // Series
                charTemp = vin.charAt( 2 );

                switch( charTemp ) {
                    case 'C' :
                        // A build date falling strictly between the two cut-offs matches neither
                        // test. That VIN gets no category and no vehicle line.
                        if( compareStringDates( buildDate, "19990531" ) <= 0 ){
                            catCode = addUniqueStringToArray( catCode, "RD" );
                            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "RD", "VLK90" );
                        }
                        else if( compareStringDates( buildDate, "19990630" ) >= 0 ){
                            catCode = addUniqueStringToArray( catCode, "ER" );
                            vehicleLines = addValueByCatToMap( vehicleLines, catCode, "ER", "VLK60" );
                        }
                        break;
                    case 'D' :
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VL1G1" );
                        break;
                    case 'M' :
                        vehicleLines = addValueByCatToMap( vehicleLines, catCode, "+", "VLE70" );
                        break;
                    default :
                        // Nothing for the other series codes ATM
                }

                // Feature Codes
                charTemp = vin.charAt( 3 );
                switch( charTemp ) {
                    case 'C' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN2P1" );
                        break;
                    case 'E' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENM40" );
                        break;
                    case 'F' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN241" );
                        break;
                    case 'J' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN311" );
                        break;
                    case 'K' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENBO0" );
                        break;
                    case 'L' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN381" );
                        break;
                    case 'M' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN2Q1" );
                        break;
                    case 'N' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "ENM40" );
                        break;
                    case 'U' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN3A1" );
                        break;
                    case 'W' :
                        // This choice depends on whether the series switch above set VLK90, so the
                        // two switches must keep this order. The two calls differ only by the "-"
                        // prefix on VLK90.
                        featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "-VLK90", "ENFR0" );
                        featureCodes = addValueByVehicleLineToMap( featureCodes, vehicleLines, "VLK90", "EN521" );
                        break;
                    case 'X' :
                        featureCodes = addValueByCatToMap( featureCodes, catCode, "+", "EN1R1" );
                        break;
                    default :
                        // Nothing for the other engine Codes
                }

            }
        }

        // Put all items into Data record format
        returnData = getReturnData( catCode, vehicleLines, featureCodes,majorFeatureCodes, buildDate );

        return( returnData );
    }

}
