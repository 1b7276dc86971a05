package au.com.obbetix.datafactory.builder;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.parser.IRecordParser;

import org.apache.commons.configuration.Configuration;

/**
 * Stores the records of a source's files in the destination store.
 */
public interface IBuilder {

	/**
	 * The data-source configuration the builder was made for.
	 */
	Configuration getDataConfiguration();

	/**
	 * Switches to the next source file and stores its metadata.
	 */
	void startNewSource(IRecordParser parser, MetaData metaData) throws Exception;

	/**
	 * Stores one record, and each of its further records if it is an IMultiDataRecord.
	 */
	void storeRecord(IDataRecord record) throws Exception;

	/**
	 * Sends what is left and commits.
	 */
	void complete(boolean completeSource) throws Exception;
}
