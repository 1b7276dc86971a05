/*
 * Turns CSV rows into PCVDataRecords by pairing each value with the column name stored by
 * setHeaders and adding the source name under META_TABLE_NAME. Rows from the source "MICROXREF"
 * are skipped. The other fields are trimmed, nulled if blank and normalised, such as the model
 * year and the vehicle line. A row carrying both AU and NZ MIPS catalogue codes gives an AU record
 * with a cloned NZ record attached as a multi record. Each record, spawned ones included, then
 * gets an id built from its fields.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.CSVRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.PCVDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class PCVCSVRecordParser extends CSVRecordParser {
	Logger log = Logger.getLogger(PCVCSVRecordParser.class);
	
	private final String T_TABLE_NAME_KEY = "META_TABLE_NAME";
	private final String T_NAMES_TO_IGNORE = "MICROXREF";
	private final String C_DESCRIPTION = "Description";
	private final String C_VEHICLE_LINE = "WERS_VL";
	private final String C_VEHICLE_LINE_2 = "WERS VL";
	private final String C_MODEL_YEAR = "Model_Year";
	private final String C_CATALOGUE_CODE = "Catalogue_Code";
	private final String C_MIPS_CAT_CODE_NZ = "WAPAC_MIPS_Cat_Code";
	private final String C_MIPS_CAT_CODE_AU = "WAPAB_MIPS_Cat_Code";
	private final String C_PANDA_CAT_CODE = "Panda_Cat_Code";
	private final String C_FOA_MODEL = "FOA_Model";
	private final String C_PRODUCTION_SOURCE = "Production_Source";
	/**
	 * Maps column index to column name; it is filled by setHeaders and must be filled before rows
	 * are parsed, or every value lands under a null name.
	 */
	private HashMap<Integer,String> header = new HashMap<Integer,String>();
	private IDataRecord[] dataRecords;
	
	public PCVCSVRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}
	
	String TERR_CODE_AU = "WAPAB0";
	String TERR_CODE_NZ = "WAPAC0";

	/**
	 * There are four cases. With only the AU code, the record becomes AU; with only the NZ code,
	 * it becomes NZ. With both, the record stays AU and an NZ clone is attached as its only multi
	 * record. With neither, no territory is set. If the clone fails, the error is logged and the
	 * AU record is returned alone.
	 */
	private PCVDataRecord prepareMultiRecords(String mipsCatAu, String mipsCatNz, PCVDataRecord rec){
		boolean firstRec = true;
		if(hasValue(mipsCatAu)){
			rec.setMipsCatCode(mipsCatAu);
			rec.setTerritoryCode(TERR_CODE_AU);
			firstRec = false;
		}
		if(hasValue(mipsCatNz)){
			if(firstRec){
				rec.setMipsCatCode(mipsCatNz);
				rec.setTerritoryCode(TERR_CODE_NZ);
			}else{
				try{
					PCVDataRecord nzRecord = (PCVDataRecord)rec.clone();
					nzRecord.setMipsCatCode(mipsCatNz);
					nzRecord.setTerritoryCode(TERR_CODE_NZ);
					ArrayList<IDataRecord> spawnedRecords = new ArrayList<IDataRecord>();
					spawnedRecords.add(nzRecord);
					rec.setMultiRecords(spawnedRecords);
				}catch(CloneNotSupportedException e){
					log.error("Creating second record caused error:",e);
					e.printStackTrace();
				}
			}
		}
		return rec;
	}

	private HashMap<String, String> getData(String[] cols) throws SQLException{
		HashMap<String, String> columnValues = new HashMap<String,String>();
		// The source name is put first, so a CSV column that is itself named META_TABLE_NAME would
		// overwrite it. Columns with no header entry share the null key, so only the last of them
		// is kept.
		columnValues.put(T_TABLE_NAME_KEY, super.metaData.getMetaSourcename());
		for(int i=0;i<cols.length;i++){
			String colName = header.get(i);
			String colVal = cols[i];
			columnValues.put(colName,colVal);
		}
		return columnValues;
	}
	
	/**
	 * This must run after prepareMultiRecords, because the territory code is part of the id and
	 * keeps the AU and NZ ids apart.
	 */
	private PCVDataRecord generateRecordIds(PCVDataRecord rec){
		rec.setRecordId(getRecordId(rec));
		ArrayList<IDataRecord> spawnedRecords = rec.getMultiRecords();
		if(spawnedRecords != null){
			for(IDataRecord record : spawnedRecords){
				PCVDataRecord r  = (PCVDataRecord)record;
				r.setRecordId(getRecordId(r));
			}
		}
		return rec;
	}
	
	/**
	 * The parts are joined with no separator. The first three are appended as they are, so a null
	 * there becomes the text "null", while the rest are blanked and trimmed.
	 */
	private String getRecordId(PCVDataRecord record){
		StringBuffer buff = new StringBuffer();
		buff.append(record.getMetaDocumentType());
		buff.append(record.getMetaSourceRegion());
		buff.append(record.getModelName());
		buff.append(getBlankIfNull(record.getTerritoryCode()));
		buff.append(getBlankIfNull(record.getVehicleLine()));
		buff.append(getBlankIfNull(record.getPcvCatalogueCode()));
		buff.append(getBlankIfNull(record.getFoaModel()));
		buff.append(getBlankIfNull(record.getModelYear()));
		buff.append(getBlankIfNull(record.getPandaCatCode()));
		// Each '/' becomes '-', so a catalogue code "A/B" appears as "A-B" in the id.
		for(int i=0;i<buff.length();i++){
			if(buff.charAt(i)=='/') buff.setCharAt(i, '-');
		}
		return buff.toString();
	}
	
	private boolean hasValue(String s){
		return (s != null && !"".equals(s.trim())) ? true : false;
	}

	private String getNullIfBlank(String s){
		return hasValue(s) ? s.trim() : null;
	}

	private String getBlankIfNull(String s){
		return (s == null) ? "" : s.trim();
	}

	public IDataRecord parseRecord(String[] cols) throws ParseException {
		PCVDataRecord rec = new PCVDataRecord();
		try {
			HashMap<String, String> columnValues = getData(cols);
			String modelName = columnValues.get(T_TABLE_NAME_KEY);
			if(modelName.equals(T_NAMES_TO_IGNORE)) return null;

			String description = columnValues.get(C_DESCRIPTION);
			String vehicleLine = columnValues.get(C_VEHICLE_LINE);
			// Some sources spell the vehicle line column with a space instead of an underscore.
			if(vehicleLine == null) vehicleLine = columnValues.get(C_VEHICLE_LINE_2);
			String modelYear = columnValues.get(C_MODEL_YEAR);
			// Only the first four characters of the model year are kept, so "2015.5" becomes
			// "2015"; a shorter value stays whole because the exception is ignored. A blank year
			// becomes "ALL" only for EXPLORER.
			if(hasValue(modelYear)) {
				try {
					modelYear = modelYear.trim().substring(0, 4);
				}catch (IndexOutOfBoundsException e){}
			}else if(modelName.equals("EXPLORER")){
				modelYear = "ALL";
			}

			String catalogueCode = columnValues.get(C_CATALOGUE_CODE);
			String pandaCatCode = columnValues.get(C_PANDA_CAT_CODE);
			String mipsCatAu = columnValues.get(C_MIPS_CAT_CODE_AU);
			String mipsCatNz = columnValues.get(C_MIPS_CAT_CODE_NZ);
			String foaModel = columnValues.get(C_FOA_MODEL);
			String productionSrc = columnValues.get(C_PRODUCTION_SOURCE);

			rec.setModelName(getNullIfBlank(modelName));
			rec.setDescription(getNullIfBlank(description));
			// The vehicle line is wrapped, so "123" becomes "VL1230".
			rec.setVehicleLine((getNullIfBlank(vehicleLine)==null) ? null : "VL"+vehicleLine.trim()+"0");
			rec.setModelYear(getNullIfBlank(modelYear));
			rec.setPcvCatalogueCode(getNullIfBlank(catalogueCode));
			rec.setPandaCatCode(getNullIfBlank(pandaCatCode));
			rec.setProductionSrc(getNullIfBlank(productionSrc));
			rec.setFoaModel(getNullIfBlank(foaModel));
			rec.setMetaSourceRegion(super.metaData.getFrFranchiseName());
			rec.setMetaDocumentType(SourceType.PCV.name());
			rec = prepareMultiRecords(mipsCatAu, mipsCatNz,rec);
			rec = generateRecordIds(rec);
		} catch (SQLException e) {
			e.printStackTrace();
			log.error("SQL Error while processing",e);
			throw new ParseException("SQL Error while processing" + e.getMessage(),1);
		}
		return rec;
	}

	/**
	 * A null header array leaves any earlier mapping in place; a shorter array overwrites only its
	 * own indices.
	 */
	public void setHeaders(String[] headers) {
		if(headers != null){
			for(int i=0; i<headers.length;i++){
				header.put(i, headers[i]);
			}
		}
	}

}
