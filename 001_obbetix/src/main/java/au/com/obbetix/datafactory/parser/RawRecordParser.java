package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Parses fixed-size blocks of a binary source.
 */
public abstract class RawRecordParser extends AbstractRecordParser {

	/**
	 * Bounds on the width of a record, for parsers whose records vary in size.
	 */
	public interface RecordLengthRestriction {
	}

	public RawRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * @return null when the record width comes only from the configuration
	 */
	public abstract RecordLengthRestriction getRecordLengthRestriction();

	protected abstract IDataRecord parseRawRecord(byte[] record, int recordWidth) throws RecordParseException;

	/**
	 * Entry point for the reader, which lives in another package.
	 */
	public IDataRecord parse(byte[] record, int recordWidth) throws RecordParseException {
		return parseRawRecord(record, recordWidth);
	}
}
