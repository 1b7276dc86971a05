package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.impl.TextFixedDataBuilder;
import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CSVRecordParser;
import au.com.obbetix.datafactory.parser.IRecordParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Reads CSV sources (comma separated, double quotes): the first row of each file is the header, each
 * further row a record. A row whose record fails to parse is skipped.
 */
public class CSVDataReader implements IDataReader {

	private static final Logger logger = Logger.getLogger(CSVDataReader.class);

	private static final char[] SEPARATORS = { ',' };

	private static final char[] QUOTES = { '"' };

	private final IBuildersFactory factory;

	private final SourceProcessMonitor sourceProcessMonitor;

	private final Charset charset;

	private final TextFixedDataBuilder builder;

	public CSVDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		this.factory = factory;
		this.sourceProcessMonitor = sourceProcessMonitor;
		this.charset = Charset.forName(DataSourcePropertiesReader.getEncoding(conf));
		this.builder = new TextFixedDataBuilder(conf, factory, sourceProcessMonitor, doPost);
	}

	@Override
	public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws Exception {
		for (File source : sources) {
			try (Reader in = new InputStreamReader(new FileInputStream(source), charset)) {
				MetaData metaData = new MetaData(sourceMetaData);
				metaData.setId(RecordIdGenerator.nextId());
				DataSourcePropertiesReader.validateMetaDataSourceName(metaData, source);
				IRecordParser parser = factory.createRecordParser(source, metaData, sourceProcessMonitor, builder);
				if (!(parser instanceof CSVRecordParser)) {
					throw new Exception(parser.getClass().getName() + " does not parse CSV rows");
				}
				CSVRecordParser csvParser = (CSVRecordParser) parser;
				builder.startNewSource(parser, metaData);
				CSVReader reader = new CSVReader(in, SEPARATORS, QUOTES);
				String[] row = reader.readNext();
				if (row != null) {
					csvParser.setHeaders(row);
				}
				while ((row = reader.readNext()) != null) {
					try {
						IDataRecord record = csvParser.parseRecord(row);
						if (record != null) {
							builder.storeRecord(record);
						}
					} catch (ParseException e) {
						logger.error("Record is skipped, file " + source.getName() + ": " + e.getMessage());
					}
				}
			} catch (Exception e) {
				logger.error("Failed to process file: " + source.getAbsolutePath(), e);
				throw e;
			}
		}
	}

	@Override
	public void close(boolean completeSource) throws Exception {
		builder.complete(completeSource);
	}

	@Override
	public IBuilder getBuilder() {
		return builder;
	}
}
