package au.com.obbetix.datafactory.reader;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;

import java.io.File;
import java.util.List;

/**
 * Reads the source files of one source type and hands their records to its builder.
 */
public interface IDataReader {

	void readData(List<File> sources, SourceTypeMetaData sourceMetaData) throws Exception;

	void close(boolean completeSource) throws Exception;

	IBuilder getBuilder();
}
