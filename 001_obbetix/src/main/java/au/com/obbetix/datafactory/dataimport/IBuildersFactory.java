package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.IDataReader;

import org.apache.commons.configuration.Configuration;

/**
 * Makes the reader and parsers of one configured source, and says where its data lives.
 */
public interface IBuildersFactory {

	void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception;

	IDataReader createDataReader(Configuration config, SourceProcessMonitor monitor, boolean doPost) throws Exception;

	IRecordParser createRecordParser(java.io.File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder) throws Exception;

	/**
	 * The repository that init was given.
	 */
	RepositoryType getRepositoryType();

	/**
	 * The folder of the source files, or the application-property key that names it.
	 */
	String getSourceLocation();

	/**
	 * Appended to store names: "-FAP", "-FOA", "-FOJ" or "".
	 */
	String getStorageEndUrl();

	/**
	 * "FAP", "FOA" or "FOJ".
	 */
	String getDataSourceType();
}
