/*
 * Turns comma-separated local VIN lines into LocalVinDataRecord objects. Each line is read with
 * CSVReader and mapped by column position into body, registration, engine, model and date fields,
 * and the columns from index 7 on are packed into an AVS stream. A null line or a header row gives
 * null. On the first record the parser loads the data configuration and the territory codes
 * mapping file, which then maps the metadata source region to a territory code, and every record
 * gets an id built by concatenating its document type, region and identifying fields.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.fap.datafactory.data.helper.MapperDataRepository;
import au.com.obbetix.fap.datafactory.data.impl.LocalVinDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;

import java.io.File;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class LocalVinTextFixedRecordParser extends TextFixedRecordParser
{
	private static final Logger logger = Logger.getLogger(LocalVinTextFixedRecordParser.class);
	/**
	 * Counts calls and is only read in the error log. It is incremented after parsing, so the log
	 * shows the zero-based index of the failing line, and a line that throws does not advance it.
	 */
	private int sequenceNumber = 0;
	private Configuration conf;
	private File territoryCodesMappingFile;

	char quoteChars[] = new char[]{'"'};
	char separatorChars[] = new char[]{','};
	/**
	 * One yyyyMM parser is shared by the column-7 check and validateDateFormat. SimpleDateFormat
	 * is lenient by default, so a value such as 201213 also parses.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
	private boolean initialized = false;
	
	public LocalVinTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}
	
	public IDataRecord parseTextFixedRecord(String lineRec, int recCount) throws RecordParseException
	{
		IDataRecord dataRecord = null;
		
		if(lineRec != null){
		    dataRecord = getLocalVinRecord(lineRec);
		}
		
		sequenceNumber++;

		return dataRecord;
	}

	
	private IDataRecord getLocalVinRecord(String lineRec) throws RecordParseException{
		
		// The configuration and mapping file are loaded once, on the first record, and reused for
		// every later territory lookup.
		if(!initialized){
			conf = getStorageBuilder().getDataConfiguration();
			territoryCodesMappingFile = DataSourcePropertiesReader.getTerritoryCodesMappingFile(conf);
			initialized = true;
		}
		
		LocalVinDataRecord localVinDataRecord = new LocalVinDataRecord(super.metaData);
		
		try {
			CSVReader csvReader = new CSVReader(new StringReader(lineRec), separatorChars, quoteChars);
			String []vals = null;
			if((vals = csvReader.readNext()) == null){
				return null;
			}
			final int noOfCols = vals.length;
			String bodyNo = noOfCols > 0 ? vals[0] : null;
			
			// Only an exact "Body No" first column counts as a header, and it returns null before
			// any id is generated.
			if(bodyNo == null || bodyNo.equals("Body No")){ //TODO doesnt work in case the body no headers were translated
				return null;
			}
			
			String rego = noOfCols > 1 ? vals[1] : null;
			String engineNumber = noOfCols > 2 ? vals[2] : null;
			
			if(!Utils.isNullAndEmpty(engineNumber))
				engineNumber = engineNumber.toUpperCase();
			
			String modelCode = noOfCols > 3 ? vals[3] : null;
			String buildDate = noOfCols > 4 ? vals[4] : null;
			String buildDateWhole = noOfCols > 5 ? vals[5] : null;
			String retailDate = noOfCols > 6 ? vals[6] : null;
			
			//if bodyNo is > 16 characters long it is a vin; assign it to vin and make bodyNo null
			String vin = null;
			// A value of 17 or more characters is treated as a VIN and body stays null, so
			// prepareRecordId appends nothing for body.
			if(bodyNo.length() > 16){
				vin = bodyNo;
				bodyNo = null;
			}
			
			StringBuffer avsStreamBuff = new StringBuffer();
			if(noOfCols> 7){
			 
				for(int i=7; i< noOfCols; i++){
					String val = vals[i];
					// Column 7 replaces buildDate when it parses as yyyyMM and is then left out of
					// the stream. Any later column, or a non-date column 7, is appended with a
					// leading "=", so columns "201203","A","B" give buildDate 201203 and stream
					// "=A=B".
					if(i == 7){
						try{
							sdf.parse(val);//see if it is a possible date. If it is not, throws an exception
							buildDate = val;
							continue;
						}catch (ParseException e) {
							//not a date; added to avs stream
						}
					}
					avsStreamBuff.append("=").append(val);
				}
			}
			
			localVinDataRecord.setBody(bodyNo);
			// The registration is trimmed and blank-checked before Utils strips its
			// non-alphanumerics.
			localVinDataRecord.setRego(Utils.removeNonAlphanumericsFrom(getNullIfBlank(rego)));
			localVinDataRecord.setEngineNumber(getNullIfBlank(engineNumber));
			localVinDataRecord.setModelCode(getNullIfBlank(modelCode));
			// buildDate comes from column 4 unless column 7 overrode it, and it is cut to its
			// first six characters, so "20120315" becomes "201203".
			localVinDataRecord.setBuildDate(getNullIfBlank(validateDateFormat(buildDate)));
			localVinDataRecord.setBuildDateWhole((getNullIfBlank(buildDateWhole)));
			localVinDataRecord.setRetailDate(getNullIfBlank(retailDate));
			localVinDataRecord.setAvsStream(getNullIfBlank(avsStreamBuff.toString()));
			localVinDataRecord.setVin(vin);
			localVinDataRecord.setVinReverse(reverse(vin));
			
		} catch (Exception e) {
			// Any failure here, including a CSV read error, is logged with the raw line and
			// rethrown as RecordParseException carrying only the message.
			logger.error("sequenceNumber: " + sequenceNumber + " lineRec: " + lineRec, e);
			throw new RecordParseException(e.getMessage());
		}
		// The franchise name becomes the record's meta source region, while the metadata's own
		// source region becomes the territory source used as the mapping key. A key absent from
		// the map leaves the territory code null.
		localVinDataRecord.setMetaSourceRegion(super.metaData.getFrFranchiseName());
		localVinDataRecord.setTerritorySrc(super.metaData.getMetaSourceRegion());
		localVinDataRecord.setTerritoryCode(MapperDataRepository.getTerritoryCodesMap(territoryCodesMappingFile)
				.get(localVinDataRecord.getTerritorySrc()));
		
		localVinDataRecord.setMetaDocumentType(SourceType.LOCALVIN.name());
		localVinDataRecord.setId(generateId());
		// This call must follow the document type and region setters, because it reads those
		// values back.
		prepareRecordId(localVinDataRecord);
		return localVinDataRecord;
	}
	
	private String reverse(String vin){
		if(vin == null){
			return null;
		}
		// The value is trimmed before reversing, so "ABC " yields "CBA".
		StringBuffer buff = new StringBuffer(vin == null ? "" : vin.trim());
		return buff.reverse().toString();
	}
	
	private String validateDateFormat(String buildDate){
		
		if(hasValue(buildDate)){
			buildDate = buildDate.trim();
		}else{
			return null;
		}
		
		// After trimming, a value shorter than six characters cannot hold yyyyMM and gives null.
		if(buildDate.length() < 6){
			return null;
		}
		
		buildDate = buildDate.substring(0, 6);
		try{
			sdf.parse(buildDate);//see if it is a possible date. If it is not, throws an exception
			return buildDate;
		} catch(ParseException e){
			return null;
		}		
	}
	
	
	private void prepareRecordId(LocalVinDataRecord localVinDataRecord){
		StringBuffer buff = new StringBuffer();
		buff.append(localVinDataRecord.getMetaDocumentType());
		buff.append(localVinDataRecord.getMetaSourceRegion());
		// StringBuffer.append writes "null" for a null region or territory source. The three
		// identifying fields go through getBlankIfNull, so a null there adds nothing.
		buff.append(localVinDataRecord.getTerritorySrc());
		buff.append(getBlankIfNull(localVinDataRecord.getEngineNumber()));
		buff.append(getBlankIfNull(localVinDataRecord.getRego()));
		buff.append(getBlankIfNull(localVinDataRecord.getBody()));
		
		localVinDataRecord.setRecordId(buff.toString());
	}
	
	private String getBlankIfNull(String str){
		return str == null ? "" : str.trim();
	}
	
	private String getNullIfBlank(String str){
		return hasValue(str) ? str.trim() : null;
	}
	
	/**
	 * A string of only whitespace counts as having no value.
	 */
	private boolean hasValue(String str){
		return str != null && !"".equals(str.trim());
	}
	
	
}
