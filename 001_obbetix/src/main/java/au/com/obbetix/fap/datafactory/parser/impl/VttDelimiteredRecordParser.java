/*
 * Parses comma-separated lines holding a territory code and a catalogue code into VttDataRecord
 * objects. A record is always returned; its two fields are set only when the line splits into
 * exactly two values.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VttDelimiteredRecordParser extends DelimiteredRecordParser
{

    /**
     * Log4j logger
     */
    private static final Logger logger = Logger.getLogger( VttDelimiteredRecordParser.class );

    public VttDelimiteredRecordParser( MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor )
    {
        super( metaData, parentDirectoryName, sourceProcessMonitor );
    }

    @Override
    public IDataRecord parseDelimiteredRecord( String line ) throws ParseException
    {
        // Create a new instance of Data Record
        VttDataRecord record = new VttDataRecord( super.metaData );

        // call apache common utils to parse and populate the object
        String[] values = StringUtils.splitPreserveAllTokens( line, "," );
        // Example: "WAPAB0,ABC" fills both fields, while "a,b," splits into three values because
        // the trailing empty token is kept, so the record stays empty.
        if ( values.length == 2 )
        {
            record.setTerritoryCode( values[0] );
            record.setCatalogueCode( values[1] );
        }

        return record;
    }

}
