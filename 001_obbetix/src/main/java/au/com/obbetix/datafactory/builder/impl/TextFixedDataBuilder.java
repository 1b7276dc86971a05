package au.com.obbetix.datafactory.builder.impl;

import au.com.obbetix.datafactory.builder.ITextFixedDataBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.IMultiDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.datafactory.sender.SenderFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Stores the records of every file of one source in the destination store: one MetaData document per
 * file and the records the file's parser makes. Records go to the store only when posting; they are
 * counted either way.
 */
public class TextFixedDataBuilder implements ITextFixedDataBuilder {

	private static final Logger logger = Logger.getLogger(TextFixedDataBuilder.class);

	private final Configuration conf;

	private final SourceProcessMonitor sourceProcessMonitor;

	private final boolean doPost;

	private final String destinationUrl;

	private IRecordParser parser;

	public TextFixedDataBuilder(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		this.conf = conf;
		this.sourceProcessMonitor = sourceProcessMonitor;
		this.doPost = doPost;
		this.destinationUrl = DataSourcePropertiesReader.getDestinationUrl(conf, factory.getRepositoryType(), factory);
	}

	@Override
	public Configuration getDataConfiguration() {
		return conf;
	}

	@Override
	public void startNewSource(IRecordParser parser, MetaData metaData) throws Exception {
		this.parser = parser;
		logger.info("Source " + metaData.getSourceFile() + " -> " + destinationUrl);
		if (doPost) {
			SenderFactory.send(destinationUrl, SenderFactory.toDocument(metaData));
		}
	}

	/**
	 * Parses one line with the current parser: fixed-width or delimited. A line without a record is
	 * skipped.
	 */
	@Override
	public void addRecord(String record, int recordLength) throws Exception {
		IDataRecord dataRecord;
		if (parser instanceof TextFixedRecordParser) {
			dataRecord = ((TextFixedRecordParser) parser).parseTextFixedRecord(record, recordLength);
		} else if (parser instanceof DelimiteredRecordParser) {
			dataRecord = ((DelimiteredRecordParser) parser).parseDelimiteredRecord(record);
		} else {
			throw new Exception(parser.getClass().getName() + " does not parse lines");
		}
		if (dataRecord != null) {
			storeRecord(dataRecord);
		}
	}

	/**
	 * Stores the record, and each further record of an IMultiDataRecord. A record without an id gets
	 * a generated one.
	 */
	@Override
	public void storeRecord(IDataRecord record) throws Exception {
		if (record instanceof BaseAbstractDataRecord && ((BaseAbstractDataRecord) record).getId() == null) {
			((BaseAbstractDataRecord) record).setId(RecordIdGenerator.nextId());
		}
		if (doPost) {
			SenderFactory.send(destinationUrl, SenderFactory.toDocument(record));
		}
		sourceProcessMonitor.addRecords(1);
		if (record instanceof IMultiDataRecord && ((IMultiDataRecord) record).getMultiRecords() != null) {
			for (IDataRecord multiRecord : ((IMultiDataRecord) record).getMultiRecords()) {
				storeRecord(multiRecord);
			}
		}
	}

	/**
	 * Sends what is pending and commits it, when the source is complete.
	 */
	@Override
	public void complete(boolean completeSource) throws Exception {
		if (doPost && completeSource) {
			SenderFactory.commit(destinationUrl);
		}
		logger.info(sourceProcessMonitor.getRecordCount() + " records of " + sourceProcessMonitor.getSourceName() + (doPost ? " stored in " + destinationUrl : " parsed"));
	}
}
