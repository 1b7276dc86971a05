/*
 * Extends the text reader with a CSV loop: startSource supplies the parser of each file, the first
 * row goes to setHeaders and each later row to parseRecord, and non-null records go to the
 * inherited builder. A ParseException skips one row; any other exception is logged with the file
 * path and rethrown, ending that file.
 */
package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CSVRecordParser;
import au.com.obbetix.datafactory.parser.IRecordParser;

import java.io.File;
import java.io.Reader;
import java.text.ParseException;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Reads CSV sources (comma separated, double quotes): the first row of each file is the header, each
 * further row a record. A row whose record fails to parse is skipped.
 */
public class CSVDataReader extends TextFixedDataReader {

	private static final Logger logger = Logger.getLogger(CSVDataReader.class);

	/**
	 * Single-element arrays handed to CSVReader: only the comma separates and only the double
	 * quote quotes.
	 */
	private static final char[] SEPARATORS = { ',' };

	private static final char[] QUOTES = { '"' };

	public CSVDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, factory, sourceProcessMonitor, doPost);
	}

	@Override
	protected void readSource(File source, SourceTypeMetaData sourceMetaData) throws Exception {
		try (Reader in = openReader(source)) {
			// checkParser below accepts only CSVRecordParser, matching this cast.
			CSVRecordParser csvParser = (CSVRecordParser) startSource(source, sourceMetaData);
			CSVReader reader = new CSVReader(in, SEPARATORS, QUOTES);
			String[] row = reader.readNext();
			// An empty file gives no header, so setHeaders is never called and the loop below does
			// not run.
			if (row != null) {
				csvParser.setHeaders(row);
			}
			while ((row = reader.readNext()) != null) {
				try {
					// Returning null skips the row without any log entry.
					IDataRecord record = csvParser.parseRecord(row);
					if (record != null) {
						builder.storeRecord(record);
					}
				} catch (ParseException e) {
					logger.error("Record is skipped, file " + source.getName() + ": " + e.getMessage());
				}
			}
		} catch (Exception e) {
			// By now try-with-resources has already closed the input; rethrowing lets the caller
			// see the failure.
			logger.error("Failed to process file: " + source.getAbsolutePath(), e);
			throw e;
		}
	}

	@Override
	protected void checkParser(IRecordParser parser) throws Exception {
		if (!(parser instanceof CSVRecordParser)) {
			throw new Exception(parser.getClass().getName() + " does not parse CSV rows");
		}
	}
}
