/*
 * Decodes one fixed-layout binary catalogue record into a FapCDataRecord by reading each field at
 * a hard-coded byte offset through Utils helpers. The offsets run back to back, with each string
 * field starting where the previous one ends: 0+100=100, 102+100=202, 202+462=664, 664+210=874 and
 * 874+108=982. The base RawRecordParser hands each record to parseRawRecord and receives the
 * filled record.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.fap.datafactory.data.impl.FapCDataRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import org.apache.log4j.Logger;

public class FapCRawRecordParser extends RawRecordParser
{
	private static final Logger logger = Logger.getLogger(FapCRawRecordParser.class);
	
	public FapCRawRecordParser(MetaData aMetaData, String parentDirectoryName, SourceProcessMonitor aSourceProcessMonitor)
	{
		super(aMetaData, parentDirectoryName, aSourceProcessMonitor);
	}

	public RawRecordParser.RecordLengthRestriction getRecordLengthRestriction() {
		return null;
	}

	@Override
	protected IDataRecord parseRawRecord(byte[] theRecord, int recordWidth) throws RecordParseException
	{
		// fields are read from fixed byte offsets of the binary catalogue record
		FapCDataRecord fapCRecord = new FapCDataRecord(super.metaData);
		fapCRecord.setCatName(Utils.parseString(theRecord, 0, 99));
		fapCRecord.setCatNumber(Utils.arr2short(theRecord, 100));
		fapCRecord.setCatMenuStr(Utils.parseString(theRecord, 102, 100));
		fapCRecord.setCatModelStrs(Utils.parseStringArray(theRecord, 202, 462, 21));
		fapCRecord.setCatModelStrsShort(Utils.parseStringArray(theRecord, 664, 210, 21));
		fapCRecord.setCatSearchableModels(Utils.parseStringArray(theRecord, 874, 108, 9));
 
		// Twenty-one values start at 982 and another twenty-one at 1024, so each value takes two
		// bytes (42 per array). That matches the two-byte short fields that start at 1066.
		String[] strFromDate = Utils.createStringArrayOfIntFromByteArray(theRecord, 21, 982);
		fapCRecord.setPubDateFrom(strFromDate);
		String[] strToDate = Utils.createStringArrayOfIntFromByteArray(theRecord, 21, 1024);
		fapCRecord.setPubDateTo(strToDate);
		
		fapCRecord.setMenuCategory(Utils.arr2short(theRecord, 1066));
		fapCRecord.setCatFranchise(Utils.arr2short(theRecord, 1068));
		fapCRecord.setCatDataType(Utils.arr2short(theRecord, 1070));
		fapCRecord.setCatIsFinal(Utils.arr2short(theRecord, 1072));
		// The five shorts end at 1076 and reading resumes at 1124, so bytes 1076 to 1123 are not
		// decoded.
		fapCRecord.setCatNoModels(Utils.arr2short(theRecord, 1074));
 
        String[] strRectsRef = Utils.createStringArrayOfIntFromByteArray(theRecord, 6, 1124);
        fapCRecord.setRectsRef(strRectsRef);
		// The six values from 1124 end at 1136, where the three flags begin. The flags end at
		// 1142, where the style short starts.
		String[] strFlags = Utils.createStringArrayOfIntFromByteArray(theRecord, 3, 1136);
		fapCRecord.setFlags(strFlags);
		fapCRecord.setCatalogueStyle(Utils.arr2short(theRecord, 1142));
		fapCRecord.setCatSource(Utils.arr2short(theRecord, 1144));
		 
		return fapCRecord;
	}
	
}
