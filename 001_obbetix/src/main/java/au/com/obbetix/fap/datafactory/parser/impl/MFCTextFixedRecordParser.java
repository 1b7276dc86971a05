/*
 * Splits each text line into a 17-character VIN and the trimmed remainder as the MFC stream,
 * storing both in an MFCDataRecord stamped with the franchise name and a generated id. A null line
 * gives null, and every call that does not throw advances the sequence counter.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.MFCDataRecord;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class MFCTextFixedRecordParser extends TextFixedRecordParser
{
	private static final Logger logger = Logger.getLogger(MFCTextFixedRecordParser.class);
	private int sequenceNumber = 0;
	private boolean initialized = false;
	private Configuration conf;

	public MFCTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}
	
	public IDataRecord parseTextFixedRecord(String lineRec, int recCount) throws RecordParseException
	{
		IDataRecord dataRecord = null;
		
		if(lineRec != null){
		    dataRecord = getVINRecord(lineRec);
		}
		
		sequenceNumber++;

		return dataRecord;
	}

	private IDataRecord getVINRecord(String lineRec) throws RecordParseException{
		
		// The data configuration is fetched from the storage builder only on the first record and
		// kept for the parser's lifetime.
		if(!initialized){
			conf = getStorageBuilder().getDataConfiguration();
			initialized = true;
		}
		
		MFCDataRecord mfcDataRecord = new MFCDataRecord(super.metaData);
		
		try {
			// the first 17 characters are the vin, the rest is the mfc stream
			mfcDataRecord.setVin(lineRec.substring(0, 17));
			// A line of exactly 17 characters yields an empty stream rather than an exception.
			mfcDataRecord.setMfcStream(lineRec.substring(17).trim());
		} catch(StringIndexOutOfBoundsException e) {
			// lines shorter than a vin leave the record without vin and stream
		} catch (Exception e) {
			logger.error(e);
			throw new RecordParseException(e.getMessage());
		}
		// Region and id are set even after a too-short line was caught, so such lines still
		// produce a record.
		mfcDataRecord.setMetaSourceRegion(super.metaData.getFrFranchiseName());
		mfcDataRecord.setId(generateId());
		return mfcDataRecord;
	}
	
}
