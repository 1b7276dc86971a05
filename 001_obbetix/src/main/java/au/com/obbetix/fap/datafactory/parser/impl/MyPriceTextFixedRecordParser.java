/*
 * Parses fixed-width price lines into PriceDataRecords tagged with the Malaysian country code, but
 * only when the franchise name is "FAP". The line starting with "Part Number" is skipped. Each
 * line is sliced into a 21-character part number, a 38-character description and a 17-character
 * list price, at offsets 0–21, 21–59 and 59–76. A line too short for these slices is logged and
 * yields null.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Countries;
import au.com.obbetix.datafactory.common.CountryInfo;
import au.com.obbetix.datafactory.common.Locations;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.PriceDataRecord;

import org.apache.log4j.Logger;

public class MyPriceTextFixedRecordParser extends TextFixedRecordParser {
	private static final Logger logger = Logger.getLogger(MyPriceTextFixedRecordParser.class);
	private int sequenceNumber = 0;
	private CountryInfo country;
	
	public MyPriceTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
		this.country = Locations.getCountryInfo(Countries.MALAYSIA);
	}

    public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
        IDataRecord record = null;
    	
        // For other franchises, and for the header line, the result is null, yet sequenceNumber
        // still counts the line.
        if (super.metaData.getFrFranchiseName().equals("FAP")) 
		{
			String header = "Part Number";
			if (line != null && !line.startsWith(header))
			{
				record = getMyPrice(line);
			}
		}
		
		
		sequenceNumber++;

        return record; 
    }

	
	/**
	 * These counters are static, so they total lines across all instances: counter counts each
	 * line attempted and error_counter counts each line rejected as too short.
	 */
	static int counter = 0;
	static int error_counter = 0;
	private IDataRecord getMyPrice(String line)
	{
		counter++;
		StringBuilder sb = new StringBuilder();
		sb.append(line);

		int start = 0;
		PriceDataRecord record = null;
		
		try
		{
			record = new PriceDataRecord(super.metaData);

			// The country is resolved once in the constructor, so every record gets the same ISO
			// code.
			record.setCountryCode(country.isoCode());	// Add Malaysia country code
			
			int partNumberStart = start;
			start += 21;
			record.setPartNumber(sb.substring(partNumberStart, start).trim());
			
			int descriptionStart = start;
			start += 38;
			record.setDescription(sb.substring(descriptionStart, start).trim());
			
			int listPriceStart = start;
			start += 17;
			record.setListPrice(sb.substring(listPriceStart, start).trim());
			
			record.setMetaSourceFranchise(super.metaData.getFrFranchiseName());
			
		}
		catch(StringIndexOutOfBoundsException e)
		{
			logger.warn("Record:[" + line + "] seems invalid. Not processing.", e );
			error_counter++;
			return null;
		}

        record.setMetaSourceRegion(super.metaData.getFrFranchiseName());
        record.setId(super.generateId());
        
		
		return record;
	}
	
	
}
