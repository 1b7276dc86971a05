package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.VFCDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;
import au.com.obbetix.fap.datafactory.utils.Utils;

import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * 
 * Parses tab separated vehicle feature records
 * 
 */
public class VFCTextFixedRecordParser extends TextFixedRecordParser
{

    /**
     * Logger for this class
     */
    private static final Logger        logger          = Logger.getLogger( VFCTextFixedRecordParser.class );

    /**
     * sequenceNumber is used to locate record in the file
     */
    private int                        sequenceNumber  = 0;

    private HashMap<String, HashMap<String, String>> territoryCodesMap = new HashMap<String, HashMap<String, String>>();

    private boolean                    initialized     = false;

    /**
     * Configuration to be read from xml
     */
    private Configuration              conf;

    /**
     * Constructor
     * 
     * @param metaData
     * @param parentDirectoryName
     * @param sourceProcessMonitor
     */
    public VFCTextFixedRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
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
        // The limit -1 keeps trailing empty fields, so empty last columns are read as "".
        String[] lineArray = line.split( "\t", -1 );

        IDataRecord record = null;
        // A record is built for any line with the seven columns 0 to 6; a shorter line is skipped
        // as a parse error.
        if ( lineArray.length > 6 )
        {

            record = getVehicleFeaturesRecord( lineArray );

        }
        else
        {
            throw new RecordParseException( "VFC line has " + lineArray.length + " of 7 columns: " + line );
        }
        // Counts every line of seven columns or more.
        sequenceNumber++;

        return record;
    }

    /**
     * 
     * @param lineArray
     * @return the vehicle features record
     */
    private IDataRecord getVehicleFeaturesRecord( String[] lineArray )
    {
        // The data configuration is fetched from the storage builder on the first record and
        // reused after that.
        if ( !initialized )
        {
            conf = getStorageBuilder().getDataConfiguration();
            initialized = true;
        }

        VFCDataRecord record = new VFCDataRecord( super.metaData );

        String catCode = "";
        String endCode = "";
        String alias = "";

        // AVS CODE
        record.setAvsCode( lineArray[6] );

        // AVS Type
        record.setAvsType( lineArray[5] );

        record.setProductType( Utils.parseString( lineArray[1] ) );

        // A "G" in column 0 gives a GCAT record whose catalogue code joins columns 1 and 3, for
        // example "AB" + "123" gives "AB123". Any other value gives a CATMAN record coded from
        // column 2. Blank or all-zero codes become null.
        if ( "G".equals( lineArray[0] ) )
        {
            record.setSourceType( SourceType.GCAT.name() );

            // Catalogue code = columns 1 + 3
            record.setCatalogueCode( Utils.ifBlankOrZerosNull( lineArray[1] + lineArray[3] ) );
            catCode = lineArray[3];
        }
        else
        {
            record.setSourceType( SourceType.CATMAN.name() );

            // catman catalogue code = column 2
            record.setCatalogueCode( Utils.ifBlankOrZerosNull( lineArray[2] ) );
        }

        if ( ( lineArray.length > 7 ) && !Utils.isEmpty( lineArray[7] ) )
        {
            record.setTerritoryCode( lineArray[7] );

            // If territory code is not empty and not same as the one endcode, then
            // we will use alias + catCode as catalogue code.
            if ( !Utils.isEmpty( endCode ) && !Utils.isEmpty( alias ) )
            {

                if ( !lineArray[7].equalsIgnoreCase( endCode ) )
                {
                    record.setCatalogueCode( Utils.ifBlankOrZerosNull( alias + lineArray[1] ) );
                }
            }
        }
        else if ( !Utils.isEmpty( alias ) )
        {
            // If no territory code found, use the alias + cat code for catalogue code
            record.setCatalogueCode( Utils.ifBlankOrZerosNull( alias + lineArray[1] ) );

        }
        // Derived from the avs type, so setAvsType must run first.
        record.setApplicationlex( Utils.mapApplicationLexiconId( record.getAvsType() ) );

        record.setId( super.generateId() );

        // The record id joins document type, region, source type, catalogue code, avs type and avs
        // code with no separator. StringBuffer appends a null part as "null".
        record.setRecordId( generateId( record.getMetaDocumentType(), metaData.getMetaSourceRegion(), record.getSourceType(),
                record.getCatalogueCode(), record.getAvsType(), record.getAvsCode() ) );

        return record;

    }

    /**
     * 
     * @param metaDocumentType
     * @param metaSourceRegion
     * @param sourceType
     * @param catalogueCode
     * @param avsType
     * @param avsCode
     * @return String
     */
    private String generateId( String metaDocumentType, String metaSourceRegion, String sourceType, String catalogueCode, String avsType, String avsCode )
    {
        StringBuffer buff = new StringBuffer();

        // Document type
        buff.append( metaDocumentType );

        // Meta source region
        buff.append( metaSourceRegion );

        // Source type
        buff.append( sourceType );

        // catalogue code
        buff.append( catalogueCode );

        // avs type
        buff.append( avsType );

        // avsCode
        buff.append( avsCode );

        return buff.toString();
    }

}
