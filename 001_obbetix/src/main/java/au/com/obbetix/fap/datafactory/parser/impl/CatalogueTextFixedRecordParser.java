/*
 * Turns space-separated catalogue text lines from two source formats, GCAT and CATMAN, into data
 * records. Most parse methods tokenize one line with CSVReader, update the shared hierarchy fields
 * (section, commodity, major group, group, subgroup, callout, part quantity and so on), and pass
 * those fields with the tokens to a Utils setter that fills the record. Order matters:
 * parseCatalogueDataRecords must store the catalogue header line before the row-2 line calls
 * createCatalogueRecord. That method writes the catalogue record straight to the storage builder
 * and sets the catalogue codes and product type that every later record carries. Part header lines
 * return null and only buffer their quantity and row number for the part-number lines that follow.
 * Because all state lives in instance fields, lines must be fed in file order, and one instance
 * must not mix files.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.CSVReader;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.fap.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManIllustrationDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GCatIllustrationDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManLogicalSelectorDataRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.io.IOException;
import java.io.StringReader;

import org.apache.log4j.Logger;

/**
 * Supplies the protected per-record-type parse hooks of the base parser with the same simple name.
 * Apart from createCatalogueRecord, none of these methods call each other; they communicate only
 * through the fields below.
 */
public class CatalogueTextFixedRecordParser extends au.com.obbetix.helper.datafactory.parser.CatalogueTextFixedRecordParser {
    private static final Logger logger = Logger.getLogger(CatalogueTextFixedRecordParser.class);

    // CATMAN catalogue codes that are treated as auxiliary catalogues
    private static String catManAuxCatalogueCodes ="('AG','AI','AK','AY','BF','BV','MF','ZA','ZE')";

    /**
     * Raw catalogue header line, kept unparsed until createCatalogueRecord tokenizes it; null
     * until that header line has been seen.
     */
    private String catalogueRecord;
    /**
     * Set only in createCatalogueRecord from header field 1, then passed into every later GCAT
     * record.
     */
    private String catalogueCodeGCat;
    /**
     * Set only in createCatalogueRecord from header field 1, then passed into every later CATMAN
     * record.
     */
    private String catalogueCodeCatman;
    /**
     * GCAT header field 4, carried into every GCAT record.
     */
    private String productType;
    /**
     * Section code and suffix hold the values from the latest section line until the next one;
     * illustration, commodity, part and comment records use them.
     */
    private String sectionCode;
    private String suffix;
    /**
     * Commodity code and suffix from the latest commodity line, carried into the part and comment
     * records below it.
     */
    private String commodityCode;
    private String commoditySuffix;
    /**
     * Quantity from the latest GCAT part line (field 1) or CATMAN FOA part line (field 3), used by
     * the following part-number record.
     */
    private String partQty;
    /**
     * FOJ quantity is held apart from partQty, so the FOA and FOJ paths never overwrite each
     * other's quantity.
     */
    private String partQtyForFoj;
    /**
     * Field 1 of the latest CATMAN FOA or FOJ part line.
     */
    private String partSequenceNo;
    private String partNumberGCat;
    /**
     * Accumulates PRPN values for the current part, joined by "|". For example, PRPN "A" then PRPN
     * "B" gives "A|B". It is reset to null once attached to an ENGI record.
     */
    private StringBuilder partnerPartNumber;

    /**
     * Current CATMAN hierarchy codes; each is replaced by its own line type, and the lower levels
     * are not cleared when a higher level changes.
     */
    private String majorGroupCode;
    private String groupCode;
    private String subGroupCode;
    private String illustrationCode;
    private String calloutCode;
    /**
     * Always field 1 of the callout line, while calloutCode prefers field 5.
     */
    private String catmanCallout;
    /**
     * Latest engineering part numbers. Comment and vehicle-spec records link to these.
     */
    private String engineeringPartNumberCatman;
    private String engineeringPartNumberGcat;

    private String usServicePartNumber;
    private String finis;
    private String asiaPartNumber;
    /**
     * Row number of the most recent part header line, passed along so that part-number, comment
     * and vehicle-spec records can refer back to it; it is 0 before any part line.
     */
    private int partBelongToRowPosition = 0;
    /**
     * Passed to every CSVReader here: both double and single quotes are given as quote characters,
     * and space is the only separator.
     */
    private final char[] quotes = { '"', '\'' };
    private final char[] separators = { ' ' };

    /**
     * Set when the CATMAN major-group or vehicle-spec path writes the catalogue record. Only the
     * major-group path checks it before writing.
     */
    private boolean catalogueRecordCreated = false;


    /**
     * Adds no initialisation of its own, so every state field starts as null, 0 or false.
     */
    public CatalogueTextFixedRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
        super(metaData, parentDirectoryName, sourceProcessMonitor);
    }

    /**
     * Takes sectionCode from field 1. On row 2 it writes the GCAT catalogue record first, so
     * catalogueCodeGCat and productType are set before this section record uses them.
     */
    protected IDataRecord parseGCatSectionDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        GcatSectionDataRecord record = new GcatSectionDataRecord(super.metaData);
        sectionCode =  lineArray[1];

        // The section code is passed along so that createCatalogueRecord can mark the catalogue
        // AUX when the first section code starts with "3".
        if(rowNumber == 2 ){
            createCatalogueRecord(parserType, sectionCode);
        }

        // Suffix position depends on the field count. For example, with 5 fields "S 310 X Y Z" the
        // suffix is field 3, "Y"; with exactly 4 fields it is field 2. With fewer fields the
        // previous suffix stays.
        if(lineArray.length>4)
            suffix = lineArray[3];
        else if(lineArray.length==4)
            suffix = lineArray[2];

        // Utils fills the record from the tokens and the current state, plus a new id from the
        // base class.
        record = (GcatSectionDataRecord) Utils.setGcatSectionDataRecord(record, lineArray, sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * Keeps no state of its own; it tags the illustration with the current section, suffix,
     * catalogue code and product type.
     */
    protected IDataRecord parseGCatIllustraionDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();
      
     
        GCatIllustrationDataRecord record = new GCatIllustrationDataRecord(super.metaData);
        record = (GCatIllustrationDataRecord) Utils.setGcatIllustrationDataRecord(record, lineArray, sectionCode,suffix, catalogueCodeGCat, productType, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * Fields 1 and 2 become the current commodity code and suffix, which later part and comment
     * records inherit.
     */
    protected IDataRecord parseGCatCommodityDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        GCatCommodityDataRecord record = new GCatCommodityDataRecord(super.metaData);
        commodityCode =  lineArray[1];
        commoditySuffix =  lineArray[2];

        record = (GCatCommodityDataRecord) Utils.setGcatCommodityDataRecord(record, lineArray, sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), commodityCode, commoditySuffix, recordTypeValue);

        return record;
    }

    /**
     * Emits nothing. It buffers the quantity from field 1 and remembers this row, so that the
     * following part-number lines can be tied to this part.
     */
    protected IDataRecord parseGCatPartDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        partQty = lineArray[1];
        partBelongToRowPosition = rowNumber;
        return null;
    }

    /**
     * Interprets a part-number line by the tag in field 1. The values stored by FINI and USSP are
     * not cleared after an ENGI record, so a later ENGI reuses them unless they are overwritten
     * first.
     */
    protected IDataRecord parseGCatPartNumberDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        GCatPartDataRecord record = null;

        // Only 5-field lines are interpreted. FINI, USSP and PRPN only update state and return
        // null; only ENGI emits a part record. Any other line returns null as well.
        if(lineArray.length == 5){
            if(lineArray[1].equals("FINI")){
                finis = lineArray[2];
                record = null;
            }else if(lineArray[1].equals("USSP")){
                usServicePartNumber = lineArray[2];
                record = null;
            }else if(lineArray[1].equals("PRPN")){

                // The first PRPN creates the builder; each later one adds "|" before appending, so
                // no separator ever leads or trails.
                if(partnerPartNumber==null)
                    partnerPartNumber = new StringBuilder();
                else
                    partnerPartNumber.append("|");

                partnerPartNumber.append(lineArray[2]);

                record = null;

            }else if(lineArray[1].equals("ENGI")){
                // The ENGI number also becomes the link used by later GCAT comment and
                // vehicle-spec records.
                engineeringPartNumberGcat = lineArray[2];

                record = (GCatPartDataRecord) Utils.setGcatPartNumberDataRecord(new GCatPartDataRecord(super.metaData), lineArray, sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), commodityCode, commoditySuffix, engineeringPartNumberGcat, finis, usServicePartNumber, partQty, partBelongToRowPosition, rowNumber, recordTypeValue);

                // The partner list is attached and reset only when it is non-blank; otherwise the
                // builder is kept for the next ENGI.
                if(partnerPartNumber!=null && partnerPartNumber.toString().trim().length()>0){

                    record.setPartnerPartNumber(partnerPartNumber.toString().trim());
                    partnerPartNumber = null;
                }
            }
        }
        return record;
    }


    /**
     * Links the comment to the latest ENGI number and part header row, so it must follow the part
     * lines it describes.
     */
    protected IDataRecord parseGCatApplicationCommentDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        GCatCommentDataRecord record = new GCatCommentDataRecord(super.metaData);
        record = (GCatCommentDataRecord) Utils.setGcatApplicationCommentDataRecord(record, lineArray, sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), commodityCode, engineeringPartNumberGcat, partBelongToRowPosition, rowNumber, recordTypeValue);

        return record;
    }

    /**
     * Passes the raw line to Utils with no tokenizing here; field splitting is left to Utils.
     */
    protected IDataRecord parseGCatApplicationVehicleSpecDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException {
        GCatAVSDataRecord record = new GCatAVSDataRecord(super.metaData);
        record = (GCatAVSDataRecord) Utils.setGcatApplicationVehicleSpecDataRecord(record, line, sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), commodityCode, engineeringPartNumberGcat, partBelongToRowPosition, rowNumber, recordTypeValue);

        return record;
    }

    /**
     * On row 2, writes the CATMAN catalogue record at most once through this path. The empty
     * section code is passed because the CATMAN branch of createCatalogueRecord ignores it.
     */
    protected IDataRecord parseCatmanMajorGroupDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();
        if(rowNumber == 2 && !(catalogueRecordCreated)){
            createCatalogueRecord(parserType, "");
            catalogueRecordCreated = true;
        }
        // A new major group leaves groupCode, subGroupCode and the callout values from the
        // previous group in place until their own lines replace them.
        majorGroupCode = lineArray[1];
        CatManMajorGroupDataRecord record = new CatManMajorGroupDataRecord(super.metaData);
        record = (CatManMajorGroupDataRecord) Utils.setCatmanMajorGroupDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * Field 1 becomes the current group code, which subgroup, illustration, callout and part
     * records below it inherit.
     */
    protected IDataRecord parseCatmanGroupDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        groupCode = lineArray[1];
        CatManGroupDataRecord record = new CatManGroupDataRecord(super.metaData);
        record = (CatManGroupDataRecord) Utils.setCatmanGroupDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * Field 1 becomes the current subgroup code.
     */
    protected IDataRecord parseCatmanSubGroupDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        subGroupCode = lineArray[1];
        CatManSubGroupDataRecord record = new CatManSubGroupDataRecord(super.metaData);
        record = (CatManSubGroupDataRecord) Utils.setCatmanSubGroupDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * illustrationCode is read only by the CATMAN vehicle-spec record, not by part or comment
     * records.
     */
    protected IDataRecord parseCatmanIllustraionDataRecords(final String line, int recordLength, final String parserType,final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        illustrationCode = lineArray[1];
        CatManIllustrationDataRecord record = new CatManIllustrationDataRecord(super.metaData);
        record = (CatManIllustrationDataRecord) Utils.setCatmanIllustrationDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, illustrationCode, super.generateId(), recordTypeValue);

        return record;
    }

    /**
     * Needs at least 6 fields. calloutCode is field 5 unless that field is empty, in which case it
     * falls back to field 1. For example, fields 1 and 5 of "12" and "12A" give calloutCode "12A"
     * and catmanCallout "12"; an empty field 5 makes both "12".
     */
    protected IDataRecord parseCatmanCalloutDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        calloutCode = lineArray[5];
        if(calloutCode.isEmpty())
            calloutCode = lineArray[1];

        catmanCallout = lineArray[1];
        CatManCalloutDataRecord record = new CatManCalloutDataRecord(super.metaData);
        record = (CatManCalloutDataRecord) Utils.setCatmanCalloutDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, catmanCallout, super.generateId(), rowNumber, recordTypeValue);

        return record;
    }

    /**
     * Keeps no state of its own; the selector is attached to the current callout and hierarchy.
     */
    protected IDataRecord parseCatmanLogicalSelectorsDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        CatManLogicalSelectorDataRecord record = new CatManLogicalSelectorDataRecord(super.metaData);
        record = Utils.setCatmanLogicalSelectorDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, catmanCallout, super.generateId(), rowNumber, recordTypeValue);

        return record;
    }

    /**
     * Emits nothing. Only an 11-field line replaces asiaPartNumber, so shorter lines keep the
     * previous value. Sequence (field 1), quantity (field 3) and this row are buffered for the
     * part-number line.
     */
    protected IDataRecord parseCatmanPartDataRecordsForFoa(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        if(lineArray.length == 11)
            asiaPartNumber = lineArray[10];

        partSequenceNo = lineArray[1];
        partQty = lineArray[3];

        partBelongToRowPosition = rowNumber;
        return null;
    }

    /**
     * Only a 3-field line replaces the engineering number. Lines of other lengths still produce a
     * record, using the previous number.
     */
    protected IDataRecord parseCatmanPartNumberDataRecordsForFoa(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();
        if(lineArray.length ==3)
            engineeringPartNumberCatman =  lineArray[1];

        CatManPartDataRecord record = new CatManPartDataRecord(super.metaData);
        record = (CatManPartDataRecord)  Utils.setCatmanPartNumberDataRecordForFoa(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, catmanCallout, asiaPartNumber, super.generateId(), partBelongToRowPosition, rowNumber, recordTypeValue, engineeringPartNumberCatman, partQty, partSequenceNo);
        return record;
    }

    /**
     * Emits nothing. It needs at least 11 fields, reads fields 1, 2, 3 and 10 unconditionally, and
     * buffers them with this row for the FOJ part-number line.
     */
    protected IDataRecord parseCatmanPartDataRecordsForFoj(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        asiaPartNumber = lineArray[10];
        partQtyForFoj = lineArray[3];
        finis = lineArray[2];
        partSequenceNo = lineArray[1];

        partBelongToRowPosition = rowNumber;
        return null;
    }

    /**
     * Same rule as the FOA variant for the 3-field engineering number. It uses the FOJ quantity
     * and the finis taken from the FOJ part line.
     */
    protected IDataRecord parseCatmanPartNumberDataRecordsForFoj(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();
        if(lineArray.length ==3)
            engineeringPartNumberCatman =  lineArray[1];
        CatManPartDataRecord record = new CatManPartDataRecord(super.metaData);
        record = (CatManPartDataRecord)  Utils.setCatmanPartDataRecordForFoj(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, engineeringPartNumberCatman, super.generateId(), partBelongToRowPosition, rowNumber,partQtyForFoj, recordTypeValue, partSequenceNo, finis, asiaPartNumber, catmanCallout);
        return record;
    }

    /**
     * Links the comment to the current callout and the latest CATMAN engineering number and part
     * row.
     */
    protected IDataRecord parseCatmanApplicationCommentDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        final String[] lineArray = reader.readNext();

        CatManCommentDataRecord record = new CatManCommentDataRecord(super.metaData);
        record = Utils.setCatmanApplicationCommentDataRecord(record, lineArray, catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, engineeringPartNumberCatman, super.generateId(), partBelongToRowPosition, rowNumber, recordTypeValue);

        return record;
    }

    /**
     * On row 2 it writes the CATMAN catalogue record and sets the flag, without checking whether
     * it was already written. The record itself is built by Utils from the raw line.
     */
    protected IDataRecord parseCatmanApplicationVehicleSpecDataRecords(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
        CSVReader reader = new CSVReader(new StringReader(line), separators, quotes);
        reader.readNext();

        if(rowNumber == 2){
            createCatalogueRecord(parserType, "");
            catalogueRecordCreated = true;
        }
        CatManAVSDataRecord record = new CatManAVSDataRecord(super.metaData);
        record = (CatManAVSDataRecord) Utils.setCatmanApplicationVehicleSpecDataRecord(record, line, catalogueCodeCatman,  majorGroupCode, groupCode, subGroupCode, calloutCode, engineeringPartNumberCatman, illustrationCode, super.generateId(), partBelongToRowPosition, rowNumber,isNumeric, recordTypeValue);

        return record;
    }

    /**
     * Only stores the header; no record is returned here. The catalogue record is written later
     * from row 2, so this line must come first.
     */
    protected IDataRecord parseCatalogueDataRecords(final String line, int recordLength, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException {
        this.catalogueRecord = line;
        return null;
    }

    /**
     * Tokenizes the stored header and writes the catalogue record through Utils.createDataRecord
     * instead of returning it. It also sets the catalogue code (and, for GCAT, the product type)
     * that later records read. parserType is compared ignoring case, and any value other than GCAT
     * or CATMAN writes nothing.
     */
    private void createCatalogueRecord(final String parserType, final String sectionCode) throws RecordParseException, IOException{
        CSVReader reader = new CSVReader(new StringReader(this.catalogueRecord), separators, quotes);
        final String[] lineArray = reader.readNext();
        if(parserType.equalsIgnoreCase("GCAT")){
            GcatCatalogueDataRecord record = new GcatCatalogueDataRecord(super.metaData);
            record.setRecordTypeCode(lineArray[0]);
            record.setVehicleLine(lineArray[1]);
            // For example, section "310" makes the catalogue AUX, and "120" makes it BODY.
            boolean bCheckGCatAuxSection = sectionCode.startsWith("3");

            if(bCheckGCatAuxSection)
                record.setCatalogueType(SourceType.AUX.name());
            else
                record.setCatalogueType(SourceType.BODY.name());

            // The field keeps the raw value even when the stored code becomes null below, so later
            // records still receive the original text.
            catalogueCodeGCat  =  lineArray[1];

            //To handle blank (" ") / zero value from the file
            record.setCatalogueCode(Utils.ifBlankOrZerosNull(catalogueCodeGCat));
            // Header fields 2, 3 and 4 hold the section prefix, lexicon code and product type.
            record.setSectionPrefix(lineArray[2]);
            record.setLexiconCode(lineArray[3]);
            productType  =  lineArray[4];
            record.setProductType(productType);
            record.setMetaDocumentType(DocumentType.GCAT_CATALOGUE.name());
            record.setId(super.generateId());
            Utils.createDataRecord(super.getStorageBuilder(), record);

        }else if(parserType.equalsIgnoreCase("CATMAN")){
            // Unlike the other records here, this one is constructed without metaData.
            CatManCatalogueDataRecord record = new CatManCatalogueDataRecord();
            record.setRecordTypeCode(lineArray[0]);
            // Wrapping the code in single quotes matches only a whole entry. For example, "AG"
            // becomes "'AG'" and is found, so the catalogue is AUX, while "A" becomes "'A'" and is
            // not found.
            catalogueCodeCatman = lineArray[1];

            //To handle blank (" ") / zero value from the file
            record.setCatalogueCode(Utils.ifBlankOrZerosNull(catalogueCodeCatman));

            // Membership is a test for the quoted code in the list literal, not a lookup in a set.
            if(catManAuxCatalogueCodes.contains("'" + catalogueCodeCatman + "'"))
                record.setCatalogueType(SourceType.AUX.name());
            else
                record.setCatalogueType(SourceType.BODY.name());

            record.setLexiconCode(lineArray[2]);
            //the publication code field is not always present in the data file
            if(lineArray.length==4)
                record.setPublicationCode(lineArray[3]);
            // Each catalogue record gets its own new id from the base class.
            record.setMetaDocumentType(DocumentType.CATMAN_CATALOGUE.name());
            record.setId(super.generateId());
            Utils.createDataRecord(super.getStorageBuilder(), record);
        }
    }

    /**
     * Prints "Yes" when the list text contains "AG". It uses a plain substring test without the
     * quotes that createCatalogueRecord adds.
     */
    public static void main(String[] args){
        if(catManAuxCatalogueCodes.contains("AG"))
        System.out.println("Yes");
    }
    
    
    //Section remarks and part remarks
     protected IDataRecord parseGCatPartRemark(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue){
        // Uses the GCatCommentDataRecord from the helper package, not the imported one. The line
        // is split on single spaces rather than with CSVReader, so quotes are not grouped here.
        au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord record = new  au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord(super.metaData);
        record = Utils.setGcatApplicationCommentDataRecord(record, line.split(" "), sectionCode, suffix, catalogueCodeGCat, productType, super.generateId(), commodityCode, engineeringPartNumberGcat, partBelongToRowPosition, rowNumber, recordTypeValue);

       
        // The remark is everything after the first three characters. For example, "PR Fits left
        // side" gives "Fits left side". A line shorter than 3 characters throws
        // StringIndexOutOfBoundsException.
        String sectionRemark = line.substring(3);
        record.setMetaDocumentType(DocumentType.GCAT_PR.name());
        record.setSectionRemarks(sectionRemark);
        // Appending the remark text makes two remarks on the same part position get different
        // record ids.
        record.setRecordId(record.getRecordId() + sectionRemark );
        return record;
    }

    protected IDataRecord parseCatmanPartRemark(final String line, int recordLength, final String parserType, final String recordType, int rowNumber, boolean isNumeric, String recordTypeValue) {
            // Built like parseGCatPartRemark but with the CATMAN hierarchy. Splitting on single
            // spaces means runs of spaces produce empty tokens.
            CatManCommentDataRecord record = new CatManCommentDataRecord(super.metaData);
            record = Utils.setCatmanApplicationCommentDataRecord(record,line.split(" "),  catalogueCodeCatman, majorGroupCode, groupCode, subGroupCode, calloutCode, engineeringPartNumberCatman, super.generateId(), partBelongToRowPosition, rowNumber, recordTypeValue);

        
        // Same three-character offset as the GCAT remark, with the same failure on lines shorter
        // than 3 characters.
        String sectionRemark = line.substring(3);
        record.setMetaDocumentType(DocumentType.CATMAN_PR.name());
        record.setSectionRemarks(sectionRemark);
        // Suffixing the id with the remark keeps remarks under one callout and part distinct.
        record.setRecordId(record.getRecordId() + sectionRemark );
        return record;
    }
}
