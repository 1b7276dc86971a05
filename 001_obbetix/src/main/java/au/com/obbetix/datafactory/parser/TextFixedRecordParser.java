package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Parses one line of a fixed-width text source.
 */
public abstract class TextFixedRecordParser extends AbstractRecordParser {

	public TextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	/**
	 * @return the record of the line, or null when the line gives none
	 */
	public abstract IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException;

	/**
	 * The characters from start to start + length, clipped to the line and trimmed of their space
	 * padding; null when the line ends before start.
	 */
	protected String parseString(String line, int start, int length) {
		if (line == null || start >= line.length()) {
			return null;
		}
		return line.substring(start, Math.min(line.length(), start + length)).trim();
	}
}
