package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.AbstractRecordParser;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.reader.CSVDataReader;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.reader.RawDataReader;
import au.com.obbetix.datafactory.reader.TextFixedDataReader;

import java.io.File;

import org.apache.commons.configuration.Configuration;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Base of the factories: keeps the configured repository and file format, and gives the default
 * reader of each plain file format.
 */
public abstract class AbstractBuildersFactory implements IBuildersFactory {

	protected SourceFileFormatType sourceFileFormatType;

	protected RepositoryType repositoryType;

	public void init(RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception {
		this.repositoryType = repositoryType;
		this.sourceFileFormatType = DataSourcePropertiesReader.getSourceFileFormatType(conf);
	}

	public RepositoryType getRepositoryType() {
		return repositoryType;
	}

	protected abstract AbstractRecordParser createRecordParser(MetaData metaData, String directoryName, SourceProcessMonitor monitor) throws Exception;

	/**
	 * Makes the parser of one source file, with the file's parent folder as its directory name, and
	 * attaches the builder and the repository type to it.
	 */
	public IRecordParser createRecordParser(File source, MetaData metaData, SourceProcessMonitor monitor, IBuilder builder) throws Exception {
		String directoryName = source.getAbsoluteFile().getParentFile().getName();
		metaData.setDirectoryName(directoryName);
		AbstractRecordParser parser = createRecordParser(metaData, directoryName, monitor);
		parser.setStorageBuilder(builder);
		parser.setRepositoryType(repositoryType);
		return parser;
	}

	public IDataReader createDataReader(Configuration config, SourceProcessMonitor monitor, boolean doPost) throws Exception {
		switch (sourceFileFormatType) {
		case TEXTFIXED:
		case DELIMITERED:
			// Both are read line by line; the parser tells how a line is split.
			return new TextFixedDataReader(config, this, monitor, doPost);
		case CSV:
			return new CSVDataReader(config, this, monitor, doPost);
		case RAW:
			return new RawDataReader(config, this, monitor, doPost);
		default:
			throw new Exception("No default reader for file format " + sourceFileFormatType);
		}
	}

	public abstract BaseAbstractDataRecord getObjectType(String type) throws Exception;

	public abstract ClassPathXmlApplicationContext loadSpringContext();
}
