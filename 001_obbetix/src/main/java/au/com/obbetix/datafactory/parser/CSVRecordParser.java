package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import java.text.ParseException;

/**
 * Parses the rows of a CSV source. The header row is handed over first, then each data row.
 */
public abstract class CSVRecordParser extends AbstractRecordParser {

	public CSVRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	public abstract void setHeaders(String[] headers);

	/**
	 * @return the record of the row, or null to skip it
	 */
	public abstract IDataRecord parseRecord(String[] columns) throws ParseException;
}
