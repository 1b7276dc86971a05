/*
 * Test factory that turns fixed-width text lines into TestRecord beans: each line's first four
 * characters become the code and the rest, up to the record length, becomes the name, while a line
 * starting with '#' fails with RecordParseException. init must run before getSourceLocation,
 * because the source folder is read from the configuration passed to init. The static count helper
 * lets tests check how many documents a Solr store holds for a query.
 */
package au.com.obbetix.datafactory;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.AbstractBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.datafactory.sender.SenderFactory;

import org.apache.commons.configuration.Configuration;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.beans.Field;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A factory for tests: text-fixed lines "CODE" (4 chars) + name; a line starting with '#' does not
 * parse. The source folder is the configured one.
 */
public class TestFactory extends AbstractBuildersFactory {

	private String sourceLocation;

	/**
	 * The number of documents of the store that match the query.
	 */
	public static long count(String url, String query) throws Exception {
		// getNumFound is the total number of matching documents, not just the page of rows
		// returned, so the result is right however many documents match.
		return SenderFactory.getClient(url).query(new SolrQuery(query)).getResults().getNumFound();
	}

	public static class TestRecord extends BaseAbstractDataRecord {

		private static final long serialVersionUID = 1L;

		@Field("Code")
		public String code;

		@Field("Name")
		public String name;

		public TestRecord() {
		}

		public TestRecord(MetaData metaData) {
			super(metaData);
		}

		@Override
		protected void appendReconstructibleId(StringBuilder id) {
			// The code is the part this record adds to its id; SenderFactoryTest expects the id TA
			// for document type T and code A.
			id.append(code);
		}
	}

	@Override
	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		super.init(repositoryType, conf, doDataMonitoring);
		// Taken from the same configuration handed to the base init, and stays null until init has
		// run.
		sourceLocation = DataSourcePropertiesReader.getSourceDirectory(conf);
	}

	@Override
	protected AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor) {
		return new TextFixedRecordParser(metaData, directoryName, monitor) {
			@Override
			public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
				// Checked before any field is parsed, so a comment line such as "#comment01"
				// counts as a parse failure, which the reader skips rather than stores.
				if (line.startsWith("#")) {
					throw new RecordParseException("comment line");
				}
				TestRecord record = new TestRecord(metaData);
				// For "AAAAname01" with record length 10, the code is "AAAA" and the name is the
				// text from position 4 up to the record length, "name01".
				record.code = parseString(line, 0, 4);
				record.name = parseString(line, 4, recordLength);
				return record;
			}
		};
	}

	public String getSourceLocation() {
		return sourceLocation;
	}

	public String getStorageEndUrl() {
		return "";
	}

	public String getDataSourceType() {
		return "FAP";
	}

	@Override
	public BaseAbstractDataRecord getObjectType(String type) {
		return null;
	}

	@Override
	public ClassPathXmlApplicationContext loadSpringContext() {
		return null;
	}
}
