package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.VinCatDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;

import java.io.StringReader;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Parses PCV catalogue code to VIN files. Creates VinCat document
 * 
 */
public class VinCatTextFixedRecordParser extends TextFixedRecordParser
{

    /**
     * Logger for this class
     */
    private static final Logger logger         = Logger.getLogger( VinCatTextFixedRecordParser.class );

    /**
     * sequenceNumber is used to locate record in the file
     */
    private int                 sequenceNumber = 0;

    /**
     * Configuration to be read from xml
     */
    private Configuration       conf;

    /**
     * char[] of quote character(s)
     */
    char[]                      quoteChars     = { '"' };

    /**
     * char[] of separator character(s). Here 2 kinds of separator characters are used
     */
    char[]                      separatorChars = { '\t', ',' };

    /**
     * territory code for Pacific AU
     */
    String                      TERR_CODE_AU   = "WAPAB0";

    /**
     * territory code for Pacific NZ
     */
    String                      TERR_CODE_NZ   = "WAPAC0";

    /**
     * Region code for AU
     */
    String                      REGION_AU      = "AU";

    /**
     * Region code for NZ
     */
    String                      REGION_NZ      = "NZ";

    /**
     * Used for global lines where neither the AU nor the NZ column is positive. Such a record gets
     * no territory code.
     */
    String                      REGION_UNKNOWN = "UNKWN";

    /**
     * Constructor
     * 
     * @param metaData
     * @param parentDirectoryName
     * @param sourceProcessMonitor
     */
    public VinCatTextFixedRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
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
            record = getVinCatRecord( line );
        }
        // Counts every line, including headers and null lines, so logged sequence numbers match
        // line positions.
        sequenceNumber++;

        return record;
    }

    /**
     * Create record from line in the file. The regions are read from the metadata attribute
     * meta-src-region except for global VIN files.
     * 
     * @param lineRec
     * @return IDataRecord
     * @throws RecordParseException
     */
    private IDataRecord getVinCatRecord( String lineRec ) throws RecordParseException
    {
        VinCatDataRecord record = new VinCatDataRecord( super.metaData );
        try
        {
            // don't replace this with split()
            CSVReader reader = new CSVReader( new StringReader( lineRec ), separatorChars, quoteChars );
            String[] vals;

            // No fields means no record.
            if ( ( vals = reader.readNext() ) == null )
                return null;

            // TAB or comma separated
            String vin = vals[0];
            String pcvCatalogueCode = vals[1];

            // Skip the header line
            if ( vin.equals( "VIN" ) && pcvCatalogueCode.equals( "LCL_CAT_CODE" ) )
            {
                return null;
            }

            // A line with fewer than three fields throws here. The catch below turns that into a
            // RecordParseException.
            String pcvGlobalCode = vals[2];
            String metaSourceRegion = null;
            String territoryCode = null;

            // Five fields marks a global file, where columns 3 and 4 are AU and NZ counts parsed
            // as integers. AU wins when both are positive. A non-numeric count throws
            // NumberFormatException, which the catch rethrows.
            if ( vals.length == 5 )
            {
                // GLOBAL FILES
                String terrAU = vals[3];
                String terrNZ = vals[4];

                if ( Integer.parseInt( terrAU ) > 0 )
                {
                    metaSourceRegion = REGION_AU;
                }
                else if ( Integer.parseInt( terrNZ ) > 0 )
                {
                    metaSourceRegion = REGION_NZ;
                }
                else
                {
                    metaSourceRegion = REGION_UNKNOWN;
                }

            }
            else
            {
                // LOCAL FILES
                // Source region is read from metadata attribute
                metaSourceRegion = super.metaData.getMetaSourceRegion();
            }

            // Only the local branch can leave the region null, when meta-src-region is not
            // configured.
            if ( metaSourceRegion == null )
            {
                throw new RecordParseException( "Source region must be set in config xml." );
            }

            // AU and NZ map to their territory codes, UNKWN maps to none, and any other region
            // rejects the line.
            if ( metaSourceRegion.equals( REGION_AU ) )
            {
                // AU territory code
                territoryCode = TERR_CODE_AU;
            }
            else if ( metaSourceRegion.equals( REGION_NZ ) )
            {
                // NZ territory code
                territoryCode = TERR_CODE_NZ;

            }
            else if ( metaSourceRegion.equals( REGION_UNKNOWN ) )
            {
                territoryCode = null;
            }
            else
            {
                // otherwise reject as source is not correct for pacific market
                throw new RecordParseException( "Source is not valid. Supported values: AU/NZ." );
            }

            // create record
            record.setVin( getNullIfBlank( vin ) );
            record.setPcvCatalogueCode( getNullIfBlank( pcvCatalogueCode ) );
            record.setPcvGlobalCode( getNullIfBlank( pcvGlobalCode ) );
            record.setTerritoryCode( getNullIfBlank( territoryCode ) );

            // Data Region
            record.setMetaSourceRegion( super.metaData.getFrFranchiseName() );

            // Document Type
            record.setMetaDocumentType( SourceType.VINCAT.name() );

        }
        catch ( Exception e )
        {
            // Every failure in the try, including the RecordParseExceptions thrown above, is
            // logged with the line and rethrown carrying only the message. The stack trace exists
            // only in the log.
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
     * prepareRecordId()
     * 
     * @param record
     */
    private void prepareRecordId( VinCatDataRecord record )
    {
        // Record id is document type + region + territory code + VIN with no separator. A null
        // territory code is appended as "null".
        StringBuffer buff = new StringBuffer();

        // Document type
        buff.append( record.getMetaDocumentType() );

        // Data Region
        buff.append( record.getMetaSourceRegion() );

        // Territory code
        buff.append( record.getTerritoryCode() );

        // VIN
        buff.append( record.getVin() );

        record.setRecordId( buff.toString() );
    }

    /**
     * getNullIfBlank()
     * 
     * @param s
     * @return String
     */
    private String getNullIfBlank( String s )
    {
        // Trims the value. Null, empty and whitespace-only values all become null.
        return hasValue( s ) ? s.trim() : null;
    }

    /**
     * hasValue()
     * 
     * @param s
     * @return boolean
     */
    private boolean hasValue( String s )
    {
        return ( s != null ) && !"".equals( s.trim() );
    }

}
