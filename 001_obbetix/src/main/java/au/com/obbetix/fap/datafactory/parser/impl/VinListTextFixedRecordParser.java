/*
 * Parses VIN list lines into VinListDataRecord objects and picks the layout from the metadata
 * source region. "FEU" sources use a fixed-width layout; every other source uses a 17-character
 * VIN that can be followed by sido number, territory source and rego. Both paths store the VIN and
 * its reverse, set the franchise name as source region and a generated id. They then build the
 * record id from document type, region, VIN and territory code. The non-FEU path loads
 * configuration and the territory mapping file on its first call. When the line gives no territory
 * code, it falls back to a code looked up by directory name and then to one chosen by franchise.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.helper.MapperDataRepository;
import au.com.obbetix.fap.datafactory.data.impl.VinListDataRecord;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Parses VIN list files. FEU sources are fixed width records, other sources hold a VIN optionally
 * followed by sido number, territory source and rego.
 * 
 */
public class VinListTextFixedRecordParser extends TextFixedRecordParser
{

    /**
     * Logger for this class
     */
    private static final Logger logger                         = Logger.getLogger( VinListTextFixedRecordParser.class );

    /**
     * Marker stored when no territory code is found; hasNoTerritoryCodeValue treats it as missing,
     * so it can still be replaced by a franchise default.
     */
    private static final String UNKNOWN_TERRITORY_CODE         = "UKNWN";

    /**
     * sequenceNumber is used to locate record in the file
     */
    private int                 sequenceNumber                 = 0;

    /**
     * Set only after both conf and territoryCodesMappingFile are read, so the lazy load in
     * getVINRecordFAP runs once per instance.
     */
    private boolean             initialized                    = false;

    /**
     * Configuration to be read from xml
     */
    private Configuration       conf;

    /**
     * Passed to MapperDataRepository on every territory source lookup to get the source-to-code
     * map.
     */
    private File                territoryCodesMappingFile;

    /**
     * Constructor
     * 
     * @param metaData
     * @param parentDirectoryName
     * @param sourceProcessMonitor
     */
    public VinListTextFixedRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
    {
        super( metaData, parentDirectoryName, sourceProcessMonitor );

    }

    /*
     * (non-Javadoc)
     * @see
     * au.com.obbetix.datafactory.parser.TextFixedRecordParser#parseTextFixedRecord(java.lang
     * .String, int)
     */
    public IDataRecord parseTextFixedRecord( String line, int recordLength ) throws RecordParseException
    {
        IDataRecord record = null;
        if ( line != null )
        {
            // The metadata source region must be set; a null region throws NullPointerException
            // here, outside any catch.
            if ( metaData.getMetaSourceRegion().equals( "FEU" ) )
            {
                record = getVINRecordFEU( line );
            }
            else
            {
                record = getVINRecordFAP( line );
            }
        }
        // Incremented on every call, including null lines and skipped lines, so it tracks the line
        // position reported in error logs.
        sequenceNumber++;

        return record;
    }

    /**
     * Any line containing UCD04B followed somewhere later by a period is treated as header or
     * footer and skipped.
     */
    private String                                      feuHeadFooterRegX              = ".*UCD04B.*\\..*";

    /**
     * Static, so these totals are shared by all instances; counter counts every FEU line including
     * headers, and error_counter counts lines whose fields could not be cut.
     */
    static int                                          counter                        = 0;
    static int                                          error_counter                  = 0;

    /* Territory codes by directory name */
    
    static HashMap<String, String> territoryCodesMap = new HashMap<String, String>();
    /**
     * Keys are lowercase directory names, matched against the lowercased metadata directory name
     * when a line yields no territory code.
     */
    static
    {
    	territoryCodesMap.put( "china", "WSPAD0" );
    	territoryCodesMap.put( "india", "WSPAI0" );
    	territoryCodesMap.put( "indonesia", "WSPAJ0" );
    	territoryCodesMap.put( "malaysia", "WSP033" );
    	territoryCodesMap.put( "philippines", "WSPAR0" );
    	territoryCodesMap.put( "south africa", "WSAAT0" );
    	territoryCodesMap.put( "taiwan", "WAPAD0" );
    	territoryCodesMap.put( "thailand", "WSPAY0" );
    	territoryCodesMap.put( "vietnam", "WSPA50" );
    }

    /* Country codes by directory name */
    
    static HashMap<String, String> countryCodesMap = new HashMap<String, String>();
    /**
     * Same keys as territoryCodesMap; the value is stored as the territory source in the directory
     * fallback.
     */
    static
    {
    	countryCodesMap.put( "china", "CN" );
    	countryCodesMap.put( "india", "IN" );
    	countryCodesMap.put( "indonesia", "ID" );
    	countryCodesMap.put( "malaysia", "MY" );
    	countryCodesMap.put( "philippines", "PH" );
    	countryCodesMap.put( "south africa", "ZA" );
    	countryCodesMap.put( "taiwan", "TW" );
    	countryCodesMap.put( "thailand", "TH" );
    	countryCodesMap.put( "vietnam", "VN" );
    }
    
    private IDataRecord getVINRecordFEU(String line)
    {
        counter++;
        if ( line.matches( feuHeadFooterRegX ) )
        {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append( line );
        // Offsets cut from here: type at 4, VIN 5-22, rego 22-37, country 37-40, rego date 40-50,
        // rego source 50-53, status 53, model 54-74, model year 74-80, so a full record needs 80
        // characters.
        int start = 4;
        VinListDataRecord record = null;

        try
        {
            record = new VinListDataRecord( super.metaData );
            // start++ passes 4 and then moves start to 5, so this is the single character at
            // offset 4.
            String vinType = sb.substring( start++, start ).trim();
            // Lines under 80 characters are printed to standard output; if their type is "A", a
            // later substring runs past the end and the line ends in the catch below.
            if ( line.length() < 80 )
                System.out.println( line );
            if ( !vinType.equals( "A" ) )
            {
                return null;
            }

            StringBuffer vin = new StringBuffer();
            int vinStart = start;
            start += 17;
            vin.append( sb.substring( vinStart, start ).trim() );

            record.setVin( vin.toString() );
            // Reverse VIN
            record.setVinReverse( vin.reverse().toString() );

            int regoStart = start;
            start += 15;
            record.setRego( sb.substring( regoStart, start ).trim() );

            int countryStart = start;
            start += 3;
            record.setCountryCode( Utils.ifBlankNull( sb.substring( countryStart, start ).trim() ) );

            int regoDateStart = start;
            start += 10;
            record.setRegoDate( sb.substring( regoDateStart, start ).trim() );

            int regoSourceStart = start;
            start += 3;
            record.setRegoSource( sb.substring( regoSourceStart, start ).trim() );

            record.setVehicleStatus( Utils.ifBlankNull( sb.substring( start++, start ).trim() ) );

            int modelStart = start;
            start += 20;
            record.setModel( sb.substring( modelStart, start ).trim() );

            int modelYearStart = start;
            start += 6;
            record.setModelYear( sb.substring( modelYearStart, start ).trim() );
        }
        catch ( Exception e )
        {
            // Unlike the FAP path, a bad FEU line is logged, counted and skipped rather than
            // thrown as RecordParseException.
            logger.warn( "Record:[" + line + "] seems invalid. Will not be processed. (" + e.getMessage() + ")" );
            error_counter++;
            return null;
        }

        // Data Region
        record.setMetaSourceRegion( super.metaData.getFrFranchiseName() );

        // Unique Id
        record.setId( super.generateId() );

        // UUID for record
        prepareRecordId( record );

        // The record id is built after the region and id are set, because prepareRecordId reads
        // the region.
        return record;
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        // finalize runs only when the garbage collector reclaims the parser, so these totals may
        // print late or not at all.
        System.out.println( "Counter:" + counter + " Error counter:" + error_counter );
    }

    /**
     * Create record from line in the file. A line holds a 17 chars VIN, unless followed by a comma
     * optionally followed by a 6 chars sidoNum, a 3 chars territory source and a rego of up to 7
     * chars. Lines shorter than 17 or of 35 chars or more are skipped.
     * 
     * @param lineRec
     * @return IDataRecord
     * @throws RecordParseException
     */
    private IDataRecord getVINRecordFAP( String lineRec ) throws RecordParseException
    {
        if ( !initialized )
        {
            conf = getStorageBuilder().getDataConfiguration();
            territoryCodesMappingFile = DataSourcePropertiesReader.getTerritoryCodesMappingFile( conf );
            initialized = true;
        }

        StringBuilder line = new StringBuilder( lineRec );
        VinListDataRecord record = new VinListDataRecord( super.metaData );

        try
        {
            // VIN
            int lineLength = line.length();

            // Fewer than 17 characters cannot hold a VIN, so the line is skipped.
            if ( lineLength <= 16 )
            {
                return null;
            }
            // Lines of 35 characters or more are skipped; a 34-character line is still accepted.
            if ( lineLength >= 35 )
            {
                return null;
            }

            // The VIN is the first 17 characters, kept untrimmed.
            StringBuffer vinBuff = new StringBuffer( line.substring( 0, 17 ) );
            record.setVin( vinBuff.toString() );
            // Reverse VIN
            record.setVinReverse( vinBuff.reverse().toString() );

            // sidoNum, territory source and rego follow the VIN unless it is followed by a comma
            if ( ( line.length() > 17 ) && ( line.charAt( 17 ) != ',' ) )
            {
                // SidoNum
                if ( lineLength >= 23 )
                {
                    // Characters 17-22; a blank sido number leaves the field unset.
                    String sidoNum = line.substring( 17, 23 ).trim();
                    if ( sidoNum.length() > 0 )
                    {
                        record.setSidoNum( sidoNum );
                    }
                }

                // Territory Code
                if ( lineLength >= 26 )
                {
                    String territorySrc = line.substring( 23, 26 ).trim();
                    if ( territorySrc.length() > 0 )
                    {
                        record.setTerritorySrc( territorySrc );
                        // A territory source missing from the mapping gives a null territory code,
                        // which triggers the directory fallback below.
                        record.setTerritoryCode( MapperDataRepository.getTerritoryCodesMap( territoryCodesMappingFile ).get( territorySrc ) );
                    }
                }

                // Rego
                if ( lineLength > 26 )
                {
                    // Rego width depends on length: 27-32 characters read from 26 to the end; 33
                    // and 34 both read 26-32, so a 34-character line drops its last character.
                    String rego = null;
                    if ( line.length() > 32 )
                    {
                        rego = line.substring( 26, ( lineLength > 33 ) ? 33 : lineLength ).trim();
                    }
                    else
                    {
                        rego = line.substring( 26 ).trim();
                    }

                    if ( rego.length() > 0 )
                    {
                        record.setRego( Utils.removeNonAlphanumericsFrom( rego ) );
                    }
                }
            }

            // Fall back to the territory code of the directory name
            if ( record.getTerritoryCode() == null )
            {
                String territoryCode = UNKNOWN_TERRITORY_CODE;
                String directoryName = null;
                try
                {
                    // A null directory name throws here; the catch logs it, leaves the code as
                    // UKNWN and directoryName null, and countryCodesMap.get(null) then gives null.
                    directoryName = metaData.getDirectoryName().toLowerCase();
                    String territoryCodeTemp = null;
                    if ( ( territoryCodeTemp = territoryCodesMap.get( directoryName ) ) != null )
                    {
                        territoryCode = territoryCodeTemp;
                    }
                }
                catch ( Exception e )
                {
                    logger.warn( "Error occured while trying to get territory code for:" + directoryName, e );
                }

                // Territory Code
                record.setTerritorySrc( countryCodesMap.get( directoryName ) );
                record.setTerritoryCode( territoryCode );
            }
            
            String territoryCode = record.getTerritoryCode();
            // Reached by any null, blank or UKNWN code; only FOJ and FOA have defaults, and other
            // franchises keep the code they had.
            if ( hasNoTerritoryCodeValue( territoryCode ) )
            {
                String franchise = metaData.getFrFranchiseName();
                // A null franchise name throws here and is turned into RecordParseException by the
                // catch below.
                if ( franchise.equals( "FOJ" ) )
                {
                    record.setTerritorySrc( franchise );
                    record.setTerritoryCode( "WSPAL0" );
                }
                else if ( franchise.equals( "FOA" ) )
                {
                    record.setTerritorySrc( franchise );
                    record.setTerritoryCode( "WAPAB0" );
                }
            }
        }
        catch ( Exception e )
        {
            // Only the message of the cause is carried into RecordParseException; the full stack
            // trace goes to the log with the line and its position.
            logger.error( "sequenceNumber: " + sequenceNumber + " lineRec: " + lineRec, e );
            throw new RecordParseException( e.getMessage() );
        }

        // Data Region
        record.setMetaSourceRegion( super.metaData.getFrFranchiseName() );

        // Unique Id
        record.setId( super.generateId() );

        // UUID for record
        prepareRecordId( record );

        return record;
    }

    /**
     * @param territoryCode
     * @return true if the territory code is null, blank or unknown
     */
    private boolean hasNoTerritoryCodeValue( String territoryCode )
    {
        // Values are trimmed before comparing, so a code of only spaces or " UKNWN " also counts
        // as missing.
        return territoryCode == null || territoryCode.trim().equals( "" ) || territoryCode.trim().equals( UNKNOWN_TERRITORY_CODE );
    }

    /**
     * prepareRecordId()
     * 
     * @param record
     */
    private void prepareRecordId( VinListDataRecord record )
    {
        // Fields are joined without separators; a null territory code goes through Utils.notNull,
        // while any other null field is appended as the text "null".
        StringBuffer buff = new StringBuffer();

        // Document type
        buff.append( record.getMetaDocumentType() );

        // Data Region
        buff.append( record.getMetaSourceRegion() );

        // VIN
        buff.append( record.getVin() );

        // Territory code
        buff.append( Utils.notNull( record.getTerritoryCode() ) );

        record.setRecordId( buff.toString() );
    }
}
