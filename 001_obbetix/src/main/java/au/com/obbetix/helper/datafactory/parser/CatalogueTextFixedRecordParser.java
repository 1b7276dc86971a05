package au.com.obbetix.helper.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;

import java.io.IOException;

/**
 * Routes each line of one catalogue file to the hook of its record type. A line is a list of
 * fields separated by single spaces; its first field is the record type code:
 *
 * <pre>
 * code  GCAT file                          CATMAN file
 * 27    catalogue (row 1)                  -
 * 10    -                                  catalogue (row 1)
 * 30    section                            major group
 * 31    -                                  group
 * 32    -                                  sub group
 * 35    illustration                       illustration
 * 40    commodity                          callout
 * 41    -                                  logical selector
 * 50    part                               part
 * 51    part number                        part number
 * 60    AVS                                AVS
 * 70    application comment (AC)           application comment (AC)
 * 71    service comment (SC)               service comment (SC)
 * 80    part remark (PR): "80 " + text     part remark (PR)
 * </pre>
 *
 * Catalogue lines are "27 catalogueCode sectionPrefix lexiconCode productType" (GCAT) and "10
 * catalogueCode lexiconCode [publicationCode]" (CATMAN); the fields of the other lines are given at
 * the catalogue fillers of helper Utils. Row 1 is the catalogue line; its code tells a GCAT file from
 * a CATMAN file, and row 2 of a GCAT file is a section line. In a CATMAN file a line whose first
 * field is not numeric is an AVS line written without a record type (its first field is already an
 * AVS code); the hooks get isNumeric = false for it.
 * <p>
 * recordType is the line's own code. recordTypeValue is the record type the line hangs under (it
 * becomes ParentRecordType): the part line (50) for the part number, AVS, comment and remark lines
 * that follow a part line, the latest CATMAN major group, group or sub group line (30, 31, 32) for
 * those that follow it, and the catalogue line (27 or 10) for every other line. A hierarchy line
 * (section, illustration, commodity, major group, group, sub group, callout, logical selector) ends
 * the part, so AVS and comment lines before the next part line belong to the latest group, or else
 * to the catalogue.
 * <p>
 * rowNumber counts the lines from 1; a blank line is skipped and not counted, so row 2 is always the
 * line after the catalogue line. CATMAN part and part number lines go to the ...ForFoj hooks for the
 * FOJ data source and to the ...ForFoa hooks for every other one.
 */
public abstract class CatalogueTextFixedRecordParser extends TextFixedRecordParser {

	public static final String GCAT = "GCAT";
	public static final String CATMAN = "CATMAN";

	public static final String GCAT_CATALOGUE = "27";
	public static final String CATMAN_CATALOGUE = "10";
	public static final String SECTION_OR_MAJOR_GROUP = "30";
	public static final String GROUP = "31";
	public static final String SUB_GROUP = "32";
	public static final String ILLUSTRATION = "35";
	public static final String COMMODITY_OR_CALLOUT = "40";
	public static final String LOGICAL_SELECTOR = "41";
	public static final String PART = "50";
	public static final String PART_NUMBER = "51";
	public static final String AVS = "60";
	public static final String APPLICATION_COMMENT = "70";
	public static final String SERVICE_COMMENT = "71";
	public static final String PART_REMARK = "80";

	/**
	 * GCAT or CATMAN, from the catalogue line; null until row 1 is read.
	 */
	private String parserType;

	private String catalogueRecordType;

	/**
	 * The latest CATMAN major group, group or sub group code, else the catalogue's record type.
	 */
	private String groupRecordType;

	/**
	 * The record type the part-level lines hang under: the catalogue's, or PART after a part line.
	 */
	private String parentRecordType;

	private int rowNumber = 0;

	private Boolean foj;

	public CatalogueTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		if (line.trim().isEmpty()) {
			return null;
		}
		rowNumber++;
		int space = line.indexOf(' ');
		String recordType = space < 0 ? line : line.substring(0, space);
		boolean isNumeric = !recordType.isEmpty() && recordType.chars().allMatch(c -> c >= '0' && c <= '9');
		try {
			if (rowNumber == 1) {
				if (GCAT_CATALOGUE.equals(recordType)) {
					parserType = GCAT;
				} else if (CATMAN_CATALOGUE.equals(recordType)) {
					parserType = CATMAN;
				} else {
					throw new RecordParseException("Row 1 is not a catalogue line: " + line);
				}
				catalogueRecordType = recordType;
				groupRecordType = recordType;
				parentRecordType = recordType;
				return parseCatalogueDataRecords(line, recordLength, recordType, rowNumber, isNumeric, recordType);
			}
			if (parserType == null) {
				throw new RecordParseException("The file has no catalogue line, row " + rowNumber + " is skipped");
			}
			if (GCAT.equals(parserType)) {
				return parseGCatLine(line, recordLength, recordType, isNumeric);
			}
			return parseCatmanLine(line, recordLength, recordType, isNumeric);
		} catch (IOException e) {
			throw new RecordParseException("Row " + rowNumber + ": " + e.getMessage());
		}
	}

	private IDataRecord parseGCatLine(String line, int recordLength, String recordType, boolean isNumeric) throws RecordParseException, IOException {
		switch (recordType) {
		case SECTION_OR_MAJOR_GROUP:
			return parseGCatSectionDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, hierarchyLine());
		case ILLUSTRATION:
			return parseGCatIllustraionDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, hierarchyLine());
		case COMMODITY_OR_CALLOUT:
			return parseGCatCommodityDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, hierarchyLine());
		case PART:
			return parseGCatPartDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, partLine());
		case PART_NUMBER:
			return parseGCatPartNumberDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, parentRecordType);
		case AVS:
			return parseGCatApplicationVehicleSpecDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, parentRecordType);
		case APPLICATION_COMMENT:
		case SERVICE_COMMENT:
			return parseGCatApplicationCommentDataRecords(line, recordLength, GCAT, recordType, rowNumber, isNumeric, parentRecordType);
		case PART_REMARK:
			return parseGCatPartRemark(line, recordLength, GCAT, recordType, rowNumber, isNumeric, parentRecordType);
		default:
			throw new RecordParseException("Unknown GCAT record type " + recordType + " in row " + rowNumber);
		}
	}

	private IDataRecord parseCatmanLine(String line, int recordLength, String recordType, boolean isNumeric) throws RecordParseException, IOException {
		if (!isNumeric) {
			return parseCatmanApplicationVehicleSpecDataRecords(line, recordLength, CATMAN, recordType, rowNumber, false, parentRecordType);
		}
		switch (recordType) {
		case SECTION_OR_MAJOR_GROUP:
			return parseCatmanMajorGroupDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, groupLine(recordType));
		case GROUP:
			return parseCatmanGroupDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, groupLine(recordType));
		case SUB_GROUP:
			return parseCatmanSubGroupDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, groupLine(recordType));
		case ILLUSTRATION:
			return parseCatmanIllustraionDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, hierarchyLine());
		case COMMODITY_OR_CALLOUT:
			return parseCatmanCalloutDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, hierarchyLine());
		case LOGICAL_SELECTOR:
			return parseCatmanLogicalSelectorsDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, hierarchyLine());
		case PART:
			String partParent = partLine();
			return isFoj() ? parseCatmanPartDataRecordsForFoj(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, partParent)
					: parseCatmanPartDataRecordsForFoa(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, partParent);
		case PART_NUMBER:
			return isFoj() ? parseCatmanPartNumberDataRecordsForFoj(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, parentRecordType)
					: parseCatmanPartNumberDataRecordsForFoa(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, parentRecordType);
		case AVS:
			return parseCatmanApplicationVehicleSpecDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, parentRecordType);
		case APPLICATION_COMMENT:
		case SERVICE_COMMENT:
			return parseCatmanApplicationCommentDataRecords(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, parentRecordType);
		case PART_REMARK:
			return parseCatmanPartRemark(line, recordLength, CATMAN, recordType, rowNumber, isNumeric, parentRecordType);
		default:
			throw new RecordParseException("Unknown CATMAN record type " + recordType + " in row " + rowNumber);
		}
	}

	/**
	 * A hierarchy line ends the current part; it hangs under the catalogue.
	 */
	private String hierarchyLine() {
		parentRecordType = groupRecordType;
		return catalogueRecordType;
	}

	/**
	 * A CATMAN group line hangs under the catalogue; the lines after it hang under the group.
	 */
	private String groupLine(String recordType) {
		groupRecordType = recordType;
		return hierarchyLine();
	}

	/**
	 * A part line hangs under the catalogue; the lines after it hang under the part.
	 */
	private String partLine() {
		parentRecordType = PART;
		return catalogueRecordType;
	}

	private boolean isFoj() {
		if (foj == null) {
			foj = "FOJ".equalsIgnoreCase(sourceProcessMonitor.getDataExchangeObject().getBuildersFactory().getDataSourceType());
		}
		return foj;
	}

	protected abstract IDataRecord parseCatalogueDataRecords(String line, int recordLength, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatSectionDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatIllustraionDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatCommodityDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatPartDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatPartNumberDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatApplicationCommentDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatApplicationVehicleSpecDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseGCatPartRemark(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanMajorGroupDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanGroupDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanSubGroupDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanIllustraionDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanCalloutDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanLogicalSelectorsDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanPartDataRecordsForFoa(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanPartNumberDataRecordsForFoa(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanPartDataRecordsForFoj(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanPartNumberDataRecordsForFoj(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanApplicationCommentDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanApplicationVehicleSpecDataRecords(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;

	protected abstract IDataRecord parseCatmanPartRemark(String line, int recordLength, String parserType, String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException;
}
