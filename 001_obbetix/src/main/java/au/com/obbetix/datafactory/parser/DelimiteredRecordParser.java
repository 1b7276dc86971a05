package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.text.ParseException;

/**
 * Parses one line of a delimited text source. The parser splits the line itself.
 */
public abstract class DelimiteredRecordParser extends AbstractRecordParser {

	public DelimiteredRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * @return the record of the line, or null to skip it
	 */
	public abstract IDataRecord parseDelimiteredRecord(String line) throws ParseException;
}
