package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.builder.impl.TextFixedDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Reads text sources line by line and hands each line to one builder that all files share. A line
 * whose record fails to parse is skipped. Under a strict record length, a line of another length
 * aborts the file with BadFileFormatException, and the exception ends the read. The CSV and raw
 * readers read each file their own way (readSource) and start it the same way (startSource).
 */
public class TextFixedDataReader implements IDataReader {

	private static final Logger logger = Logger.getLogger(TextFixedDataReader.class);

	protected final IBuildersFactory factory;

	protected final SourceProcessMonitor sourceProcessMonitor;

	protected final int recordLength;

	protected final boolean recordLengthStrict;

	protected final TextFixedDataBuilder builder;

	/**
	 * The charset lines are read in: the configured encoding.
	 */
	protected Charset charset;

	public TextFixedDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		this.factory = factory;
		this.sourceProcessMonitor = sourceProcessMonitor;
		this.recordLength = DataSourcePropertiesReader.getRecordLength(conf);
		this.recordLengthStrict = DataSourcePropertiesReader.isRecordLengthStrict(conf);
		this.charset = Charset.forName(DataSourcePropertiesReader.getEncoding(conf));
		this.builder = new TextFixedDataBuilder(conf, factory, sourceProcessMonitor, doPost);
	}

	@Override
	public void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws Exception {
		for (File source : sources) {
			readSource(source, sourceMetaData);
		}
	}

	/**
	 * Reads one file: its metadata, its parser, then each line.
	 */
	protected void readSource(File source, SourceTypeMetaData sourceMetaData) throws Exception {
		try (BufferedReader reader = openReader(source)) {
			startSource(source, sourceMetaData);
			String line;
			while ((line = reader.readLine()) != null) {
				try {
					addLine(line);
				} catch (ParseException e) {
					logger.error("Record is skipped, file " + source.getName() + ": " + e.getMessage());
				}
			}
		} catch (Exception e) {
			logger.error("Failed to process file: " + source.getAbsolutePath(), e);
			throw e;
		}
	}

	/**
	 * Starts one file in the builder: its metadata and the parser the factory makes for it.
	 */
	protected IRecordParser startSource(File source, SourceTypeMetaData sourceMetaData) throws Exception {
		MetaData metaData = new MetaData(sourceMetaData);
		metaData.setId(RecordIdGenerator.nextId());
		DataSourcePropertiesReader.validateMetaDataSourceName(metaData, source);
		IRecordParser parser = factory.createRecordParser(source, metaData, sourceProcessMonitor, builder);
		checkParser(parser);
		builder.startNewSource(parser, metaData);
		return parser;
	}

	/**
	 * Rejects a parser this reader cannot feed, before the file is started. Lines are not checked
	 * here: the builder rejects a parser that does not parse lines at the first line.
	 */
	protected void checkParser(IRecordParser parser) throws Exception {
	}

	/**
	 * Opens a file for reading lines in the charset.
	 */
	protected BufferedReader openReader(File source) throws IOException {
		return new BufferedReader(new InputStreamReader(new FileInputStream(source), charset));
	}

	/**
	 * Hands one line to the builder, after checking its length under a strict record length.
	 */
	protected void addLine(String line) throws Exception {
		if (recordLengthStrict && line.length() != recordLength) {
			throw new BadFileFormatException("Record length " + line.length() + " instead of " + recordLength + ": " + line);
		}
		builder.addRecord(line, line.length());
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
