package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;

import java.util.List;

/**
 * A raw parser that sets the size of each block it reads and hands its records over itself.
 * The reader reads exactly getNextByteArraySizeForReading() bytes until it gives -1, parses each
 * block and drains getRecords() whenever haveRecords().
 */
public interface ICustomParser {

	List<IDataRecord> getRecords();

	boolean haveRecords();

	int getNextByteArraySizeForReading();
}
