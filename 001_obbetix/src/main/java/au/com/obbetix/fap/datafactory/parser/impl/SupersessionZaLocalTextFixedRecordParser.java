/*
 * Builds supersession records from fixed-width lines, but only for sources whose metadata name
 * contains "zaosi" in any case; every other source gives null for every line. A record needs a
 * recordLength above zero and starts with the replaced part at offset 0, width 20. The replacing
 * part code at offset 20 and the replacing part at offset 21, width 20, are added only when
 * recordLength reaches past those offsets. The country code is the parent directory name, kept in
 * a static field that all instances share.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;

import org.apache.log4j.Logger;

public class SupersessionZaLocalTextFixedRecordParser extends TextFixedRecordParser
{

    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger( SupersessionZaLocalTextFixedRecordParser.class );

    /**
     * The name of the parent directory, used as the country code
     */
    private static String       directoryName;

    /**
     * Constructor
     * 
     * @param metaData
     * @param parentDirectoryName
     * @param sourceProcessMonitor
     */
    public SupersessionZaLocalTextFixedRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
    {
        super( metaData, parentDirectoryName, sourceProcessMonitor );
        // The field is static, so each new parser overwrites it and getCountryCode returns the
        // directory of the most recently constructed parser for every instance.
        directoryName = parentDirectoryName;
    }

    /**
     * 
     * @param line
     * @param recordLength
     * @return the parsed record
     * @throws RecordParseException
     */
    public IDataRecord parseTextFixedRecord( String line, int recordLength ) throws RecordParseException
    {
        SupersessionDataRecord record = null;

        // Only ZA OSI sources are parsed
        if ( metaData.getMetaSourcename().toLowerCase().contains( "zaosi" ) )
        {
            // Only this block creates the record, so the later blocks can rely on it because
            // recordLength > 20 and recordLength > 21 both imply recordLength > 0.
            if ( recordLength > 0 )
            {
                record = new SupersessionDataRecord( super.metaData );
                record.setMetaDocumentType( SourceType.SS.name() );
                record.setMetaSourceFranchise( "FAP" );
                record.setSupersessionType( "L" );
                record.setCountryCode( getCountryCode() );
                record.setId( super.generateId() );

                record.setReplacedPart( Utils.ifBlankNull( parseString( line, 0, 20 ) ) );
            }

            // Example: recordLength 21 sets the one-character replacing part code only; 22 or more
            // also reads the replacing part from offset 21.
            if ( recordLength > 20 )
            {
                record.setReplacingPartCode( parseString( line, 20, 1 ) );
            }

            if ( recordLength > 21 )
            {
                record.setReplacingPart( Utils.ifBlankNull( parseString( line, 21, 20 ) ) );
            }

        }

        return record;
    }

    /**
     * @return the country code for this document
     */
    public static String getCountryCode()
    {
        return directoryName;
    }

}
