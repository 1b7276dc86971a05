/*
 * Turns one comma-separated supersession line into a SupersessionDataRecord, choosing the layout
 * by field count. Ten fields are read as a "P" record and three as an "M" record. Any other count,
 * or a source name containing "zaosi" in any case, gives null. The country code comes from a
 * static directory name set by the latest constructor, and the franchise comes from the
 * DataExchanger's builders factory.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.DelimiteredRecordParser;
import au.com.obbetix.fap.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.helper.datafactory.data.SourceType;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SupersessionDelimiteredRecordParser extends DelimiteredRecordParser {

	private static final Logger logger = Logger.getLogger(SupersessionDelimiteredRecordParser.class);

	private static final int MAX_RECORD_LENGTH_PANDA = 10;

	private static final int MAX_RECORD_LENGTH_MANUFACTURER = 3;

	/**
	 * Static and overwritten by each constructor, so all instances report the directory of the
	 * parser built last.
	 */
	private static String directoryName;

	public SupersessionDelimiteredRecordParser(MetaData metaData, String parentDirectory,
			SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
		directoryName = parentDirectory;
	}

	/**
	 * Panda supersession records have 10 columns: columns 1-3 form the
	 * replaced part, columns 5-7 the replacing part, followed by quantity,
	 * replacing part code and comments. Lines starting with 'HEADER' are skipped.
	 * 
	 * Manufacturer supersession records have 3 columns:
	 * 'replacing part','replaced part',...
	 * 
	 * Source files whose name contains 'zaosi' produce no records.
	 * 
	 * @see au.com.obbetix.datafactory.parser.DelimiteredRecordParser#parseDelimiteredRecord(java.lang.String)
	 */
	@Override
	public IDataRecord parseDelimiteredRecord(String sRecord) throws ParseException {

		SupersessionDataRecord ssDataRecord = null;

		DataExchanger dataExchanger = (DataExchanger) sourceProcessMonitor.getDataExchangeObject();

		// Created before the layout is known. The branches below either fill it or replace it with
		// null.
		ssDataRecord = new SupersessionDataRecord(super.metaData);
		ssDataRecord.setMetaDocumentType(SourceType.SS.name());

		String[] arrRecord = StringUtils.splitPreserveAllTokens(sRecord, ",");

		if (!metaData.getMetaSourcename().toLowerCase().contains("zaosi")) {
			if (arrRecord.length == MAX_RECORD_LENGTH_PANDA) {
				// A ten-field HEADER line returns this bare record, carrying only its document
				// type and no id, rather than null.
				if (!sRecord.startsWith("HEADER")) {
					ssDataRecord.setCountryCode(getCountryCode());
					// Field 3 is not read. Fields 0-2 and fields 4-6 are each combined through
					// Utils.trimToNull with an empty first argument.
					String replacedPart = Utils.trimToNull("", new String[]{arrRecord[0], arrRecord[1],
						arrRecord[2]});
					ssDataRecord.setReplacedPart(replacedPart);
					String replacingPart = Utils.trimToNull("", new String[]{arrRecord[4], arrRecord[5],
						arrRecord[6]});
					ssDataRecord.setReplacingPart(replacingPart);
					ssDataRecord.setSsQty(StringUtils.trimToEmpty(arrRecord[7]));
					ssDataRecord.setReplacingPartCode(StringUtils.trimToEmpty(arrRecord[8]));
					ssDataRecord.setComments(StringUtils.trimToNull(arrRecord[9]));

					//Supersession type
					ssDataRecord.setSupersessionType("P");

					//Meta Source Franchise
					if (dataExchanger.getBuildersFactory() instanceof FapObjectFactory) {
						ssDataRecord.setMetaSourceFranchise("FAP");
					}

					if (dataExchanger.getBuildersFactory() instanceof FoaObjectFactory) {
						ssDataRecord.setMetaSourceFranchise("FOA");
					}

					ssDataRecord.setId(super.generateId());
				}
			}
			else if (arrRecord.length == MAX_RECORD_LENGTH_MANUFACTURER) {

				ssDataRecord.setMetaDocumentType(SourceType.SS.name());

				// In this layout the replacing part comes first: field 0 is the replacing part,
				// field 1 the replaced part, and field 2 is not read.
				ssDataRecord.setReplacedPart(Utils.ifBlankNull(StringUtils.trimToEmpty(arrRecord[1])));
				ssDataRecord.setReplacingPart(StringUtils.trimToEmpty(arrRecord[0]));

				//Supersession type
				ssDataRecord.setSupersessionType("M");

				//Meta Source Franchise
				if (dataExchanger.getBuildersFactory() instanceof FapObjectFactory) {
					ssDataRecord.setMetaSourceFranchise("FAP");
				}

				if (dataExchanger.getBuildersFactory() instanceof FoaObjectFactory) {
					ssDataRecord.setMetaSourceFranchise("FOA");
				}

				ssDataRecord.setId(super.generateId());
			}
			else {
				ssDataRecord = null;
			}
		}
		else {
			ssDataRecord = null;
		}
		return ssDataRecord;
	}

	/**
	 * Static, so it can be called without an instance. It returns whichever directory was stored
	 * last.
	 */
	public static String getCountryCode() {
		return directoryName;
	}

	/**
	 * Prints the result of combining three padded sample segments with Utils.trimToNull.
	 */
	public static void main(String args[]) {
		String replacedPart = Utils.trimToNull("",
				new String[]{"  UP21", "   54210", " B   "});
		System.out.println(replacedPart);
	}
}
