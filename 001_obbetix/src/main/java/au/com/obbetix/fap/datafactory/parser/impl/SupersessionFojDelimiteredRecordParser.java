/*
 * Turns one tab-separated supersession line into a record for the FOJ franchise.
 * parseDelimiteredRecord reads the data exchanger from the source process monitor and always
 * creates a record tagged with the SS document type. It fills the part fields only when the
 * exchanger's builders factory is a FojObjectFactory. In that case a line that does not split into
 * exactly eleven fields gives null, so the caller gets no record for it.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.helper.datafactory.data.SourceType;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * 
 * Parses the data in the supersession files It is used for FOJ to get JAP supersession parts.
 * 
 */

public class SupersessionFojDelimiteredRecordParser extends DelimiteredRecordParser
{

    private static final Logger logger = Logger.getLogger(SupersessionFojDelimiteredRecordParser.class);

    /**
     * splitPreserveAllTokens keeps empty fields, so a line with ten tabs gives eleven values and
     * is parsed, while a line with one more trailing tab gives twelve and is dropped.
     */
    private static final int    MAX_RECORD_LENGTH_JAP = 11;

    /**
     * Constructor
     * 
     * @param metaData
     * @param parentDirectoryName
     * @param sourceProcessMonitor
     */
    public SupersessionFojDelimiteredRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
    {
        super( metaData, parentDirectoryName, sourceProcessMonitor );
    }

    public IDataRecord parseDelimiteredRecord( String line ) throws ParseException
    {
        SupersessionDataRecord record = null;

        // The cast needs the monitor to hold a DataExchanger; any other exchange object throws
        // ClassCastException before any field is read.
        DataExchanger dataExchanger = ( DataExchanger ) sourceProcessMonitor.getDataExchangeObject();
        record = new SupersessionDataRecord( super.metaData );
        record.setMetaDocumentType( SourceType.SS.name() );
        // When the factory is not a FojObjectFactory, the record is still returned, carrying only
        // the metadata and document type set above, not null.
        if ( dataExchanger.getBuildersFactory() instanceof FojObjectFactory )
        {

            String[] values = StringUtils.splitPreserveAllTokens( line, "\t" );

            // For example "a\tb" splits into two values, so the method returns null and no record
            // is produced for that line.
            if ( values.length != MAX_RECORD_LENGTH_JAP )
            {
                return null;

            }
            record.setCountryCode( "JP" );

            // Column 1 (values[1]) is never read; the id comes from column 0.
            record.setSupersessionId( StringUtils.trimToEmpty( values[0] ) );

            // Replaced Part contains
            // Replaced Part + Replaced Hyphen + Replaced Postfix
            // Columns 2 + 3 + 4
            record.setReplacedPart( Utils.ifBlankNull( StringUtils.trimToEmpty( values[2] ) + StringUtils.trimToEmpty( values[3] )
                    + StringUtils.trimToEmpty( values[4] ) ) );

            // Replacing Part contains
            // Replacing Part Full + Replacing Hypen
            // Columns 6 + 7 + 8
            record.setReplacingPart( Utils.ifBlankNull( StringUtils.trimToEmpty( values[6] ) + StringUtils.trimToEmpty( values[7] )
                    + StringUtils.trimToEmpty( values[8] ) ) );

            // Quantity, replacing part code and comments are stored untrimmed, unlike the part
            // numbers, which are trimmed and joined.
            record.setSsQty( values[9] );
            record.setReplacingPartCode( values[5] );
            record.setComments( values[10] );
            record.setSupersessionType( "L" );
            record.setMetaSourceFranchise( "FOJ" );

        }

        return record;

    }
}
