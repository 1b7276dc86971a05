package au.com.obbetix.helper.datafactory.util;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManLogicalSelectorDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatIllustrationDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.helper.datafactory.parser.CatalogueTextFixedRecordParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Static helpers shared by the franchise data factories. The franchise Utils classes extend this
 * class and call its methods unqualified. Dates are handled as eight-digit yyyyMMdd strings and
 * compared as text, so the date helpers parse no date and throw no checked exception.
 */
public class Utils {

	/**
	 * Returns "" for null, otherwise the value unchanged (it is not trimmed).
	 */
	public static String notNull(String value) {
		return au.com.obbetix.datafactory.common.Utils.notNull(value);
	}

	/**
	 * Appends value when the list does not hold it yet, keeping insertion order, and returns the
	 * same list.
	 */
	public static ArrayList<String> addUniqueStringToArray(ArrayList<String> list, String value) {
		if (!list.contains(value)) {
			list.add(value);
		}
		return list;
	}

	/**
	 * Joins the values in iteration order with delimiter between them (none before the first or
	 * after the last). Every element is kept, an empty one included.
	 */
	public static String concatArrayValuesToString(Collection<String> values, String delimiter) {
		return String.join(delimiter, values);
	}

	/**
	 * Compares two yyyyMMdd dates as plain strings, like String.compareTo: negative when date is
	 * earlier than other, 0 when equal, positive when later. "" (and null, taken as "") sorts
	 * before every date.
	 */
	public static int compareStringDates(String date, String other) {
		return notNull(date).compareTo(notNull(other));
	}

	/**
	 * True when from <= date <= to, both bounds inclusive, compared as yyyyMMdd strings. An empty
	 * or null date is never in range.
	 */
	public static boolean checkFullDateInRange(String date, String from, String to) {
		if (date == null || date.isEmpty()) {
			return false;
		}
		return compareStringDates(date, from) >= 0 && compareStringDates(date, to) <= 0;
	}

	/**
	 * A blank value (null, empty or whitespace only) becomes null; any other value is returned
	 * unchanged. Same rule as the common Utils.
	 */
	public static String ifBlankNull(String value) {
		return au.com.obbetix.datafactory.common.Utils.ifBlankNull(value);
	}

	/**
	 * A blank value, or one made only of zeros, becomes null; any other value (e.g. "A B C") is
	 * returned unchanged. Same rule as the common Utils.
	 */
	public static String ifBlankOrZerosNull(String value) {
		return au.com.obbetix.datafactory.common.Utils.ifBlankOrZerosNull(value);
	}

	/**
	 * True for null, "" and whitespace only. Same rule as the common Utils.
	 */
	public static boolean isNullAndEmpty(String value) {
		return au.com.obbetix.datafactory.common.Utils.isNullAndEmpty(value);
	}

	/**
	 * Cleans a text field: the value trimmed (leading and trailing spaces and control chars, NUL
	 * included, removed); null stays null.
	 */
	public static String parseString(String value) {
		return value == null ? null : value.trim();
	}

	/**
	 * values[fromIndex] to the last value, in order; empty when fromIndex is past the end.
	 */
	public static ArrayList<String> addValuesToArray(String[] values, int fromIndex) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = fromIndex; i < values.length; i++) {
			list.add(values[i]);
		}
		return list;
	}

	/**
	 * The text of length bytes at offset of a binary record, one char per byte (ISO-8859-1), cut at
	 * the first NUL byte and trimmed.
	 */
	public static String parseString(byte[] record, int offset, int length) {
		int end = offset;
		while (end < offset + length && record[end] != 0) {
			end++;
		}
		return new String(record, offset, end - offset, StandardCharsets.ISO_8859_1).trim();
	}

	/**
	 * Splits the block of blockLength bytes at offset into count equal slots (blockLength / count
	 * bytes each) and reads each slot as parseString does.
	 */
	public static String[] parseStringArray(byte[] record, int offset, int blockLength, int count) {
		int slot = blockLength / count;
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			values[i] = parseString(record, offset + i * slot, slot);
		}
		return values;
	}

	/**
	 * The 2 bytes at offset as an unsigned big-endian number (most significant byte first), as the
	 * common Utils reads it.
	 */
	public static int arr2short(byte[] record, int offset) {
		return au.com.obbetix.datafactory.common.Utils.arr2short(record, offset);
	}

	/**
	 * count decimal texts: element i is the 2-byte number at offset + 2 * i, read as arr2short does.
	 */
	public static String[] createStringArrayOfIntFromByteArray(byte[] record, int count, int offset) {
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			values[i] = String.valueOf(arr2short(record, offset + 2 * i));
		}
		return values;
	}

	/**
	 * Decodes hex text in which every 4 hex digits are one UTF-16 code unit, e.g. "0E2A0E27" gives
	 * the two Thai letters U+0E2A U+0E27. Null stays null.
	 *
	 * @throws IllegalArgumentException when the length is not a multiple of 4 or a digit is not hex
	 */
	public static String convertHexToUnicode(String hex) {
		if (hex == null) {
			return null;
		}
		if (hex.length() % 4 != 0) {
			throw new IllegalArgumentException("Hex text of " + hex.length() + " digits is not made of 4-digit code units: " + hex);
		}
		StringBuilder text = new StringBuilder(hex.length() / 4);
		for (int i = 0; i < hex.length(); i += 4) {
			text.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
		}
		return text.toString();
	}

	/**
	 * Re-decodes text read as ISO-8859-1 (one char per byte, as the lexicon reader reads) in the
	 * charset of its language: "ja" MS932, "zh" GBK (case ignored). Text in any other language is
	 * taken as ISO-8859-1 and returned unchanged. Null stays null.
	 */
	public static String convertStringToLanguage(String text, String languageCode) throws UnsupportedEncodingException {
		if (text == null) {
			return null;
		}
		String charset;
		if ("ja".equalsIgnoreCase(languageCode)) {
			charset = "MS932";
		} else if ("zh".equalsIgnoreCase(languageCode)) {
			charset = "GBK";
		} else {
			return text;
		}
		return new String(text.getBytes("ISO-8859-1"), charset);
	}

	/**
	 * Copies the description into the field of its language (case ignored): "en" DescriptionEn,
	 * "th" DescriptionTh, "zh" DescriptionZh, "ja" DescriptionJa. Other languages have no field of
	 * their own and fill none.
	 */
	public static void setLanguageSpecificField(LexiconDataRecord record, String languageCode, String description) {
		if ("en".equalsIgnoreCase(languageCode)) {
			record.setDescriptionEn(description);
		} else if (Language.Thai.getIsoCode().equalsIgnoreCase(languageCode)) {
			record.setDescriptionTh(description);
		} else if ("zh".equalsIgnoreCase(languageCode)) {
			record.setDescriptionZh(description);
		} else if ("ja".equalsIgnoreCase(languageCode)) {
			record.setDescriptionJa(description);
		}
	}

	/**
	 * FOA variant: FOA lexicons are English and Thai only, so a Thai description fills
	 * DescriptionTh and a description in any other language fills DescriptionEn.
	 */
	public static void setLanguageSpecificFieldForFoa(LexiconDataRecord record, String languageCode, String description) {
		if (Language.Thai.getIsoCode().equalsIgnoreCase(languageCode)) {
			record.setDescriptionTh(description);
		} else {
			record.setDescriptionEn(description);
		}
	}

	/**
	 * Fills a cross-reference record from the columns of its line: column 0 is the group vehicle
	 * line, the further non-empty columns are its single vehicle lines, kept space-separated. The
	 * record id is the document type and the group vehicle line, so a group read again replaces the
	 * stored one.
	 */
	public static LexiconAVSGroupDataRecord setLexiconAvsGroupDataRecord(LexiconAVSGroupDataRecord record, String[] columns) throws RecordParseException {
		ArrayList<String> vehicleLines = new ArrayList<String>();
		for (int i = 1; i < columns.length; i++) {
			if (!columns[i].trim().isEmpty()) {
				vehicleLines.add(columns[i].trim());
			}
		}
		if (columns[0].trim().isEmpty() || vehicleLines.isEmpty()) {
			throw new RecordParseException("A cross-reference line needs a group vehicle line and its vehicle lines: " + String.join(" ", columns));
		}
		record.setGroupVehicleLine(columns[0].trim());
		record.setVehicleLines(concatArrayValuesToString(vehicleLines, " "));
		record.setMetaDocumentType(DocumentType.LX_AVSGROUP.name());
		record.setRecordId(DocumentType.LX_AVSGROUP.name() + record.getGroupVehicleLine());
		return record;
	}

	/**
	 * Stores a record through the parser's builder, beside the record the current line returns.
	 *
	 * @throws IOException when the builder fails to store it
	 */
	public static void createDataRecord(IBuilder builder, IDataRecord record) throws RecordParseException, IOException {
		try {
			builder.storeRecord(record);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("The record could not be stored: " + e.getMessage(), e);
		}
	}

	/*
	 * The catalogue fillers below fill a record of one catalogue line (grammar: helper
	 * CatalogueTextFixedRecordParser). Each sets the generated id, the document type, the codes the
	 * line hangs under (as the parser passes them, unchanged) and the line's own fields, and a record
	 * id made of the document type and the record's key fields joined with "_", so that reading the
	 * same file again replaces the same documents. Lines below a part carry PartSequence (the row of
	 * the part line) and SequenceNumber (their own row); AVS and comment records carry
	 * ParentRecordType = recordTypeValue (50 under a part, else 27 GCAT / 10 CATMAN).
	 */

	/**
	 * Section line "30 sectionCode suffix lexiconCode" or "30 sectionCode sectionPrefix suffix
	 * lexiconCode" (the suffix comes in as a parameter). The lexicon code is the last field of a line
	 * with 3 fields or more.
	 */
	public static GcatSectionDataRecord setGcatSectionDataRecord(GcatSectionDataRecord record, String[] lineArray, String sectionCode, String suffix, String catalogueCode, String productType, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.GCAT_SECTION.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		if (lineArray.length >= 3) {
			record.setLexiconCode(ifBlankNull(lineArray[lineArray.length - 1]));
		}
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix));
		return record;
	}

	/**
	 * Illustration line "35 illustrationCode".
	 */
	public static GCatIllustrationDataRecord setGcatIllustrationDataRecord(GCatIllustrationDataRecord record, String[] lineArray, String sectionCode, String suffix, String catalogueCode, String productType, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.GCAT_ILLUSTRATION.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		record.setIllustrationCode(field(lineArray, 1));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix, record.getIllustrationCode()));
		return record;
	}

	/**
	 * Commodity line "40 commodityCode commoditySuffix lexiconCode".
	 */
	public static GCatCommodityDataRecord setGcatCommodityDataRecord(GCatCommodityDataRecord record, String[] lineArray, String sectionCode, String suffix, String catalogueCode, String productType, String id, String commodityCode, String commoditySuffix, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.GCAT_COMMODITY.name());
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		record.setCommodityCode(commodityCode);
		record.setCommoditySuffix(commoditySuffix);
		record.setLexiconCode(field(lineArray, 3));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix, commodityCode, commoditySuffix));
		return record;
	}

	/**
	 * ENGI part number line "51 ENGI partNumber osiCode motorcraftPartNumber", with the values of
	 * its part line and of the FINI and USSP lines before it.
	 */
	public static GCatPartDataRecord setGcatPartNumberDataRecord(GCatPartDataRecord record, String[] lineArray, String sectionCode, String suffix, String catalogueCode, String productType, String id, String commodityCode, String commoditySuffix, String engineeringPartNumber, String finis, String usServicePart, String partQty, int partBelongToRowPosition, int rowNumber, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.GCAT_PART.name());
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		record.setCommodityCode(commodityCode);
		record.setCommoditySuffix(commoditySuffix);
		record.setPartNumber(engineeringPartNumber);
		record.setOsiCode(field(lineArray, 3));
		record.setMotorcraftPartNumber(field(lineArray, 4));
		record.setFinis(finis);
		record.setUsServicePart(usServicePart);
		record.setQuantity(partQty);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix, partBelongToRowPosition, engineeringPartNumber));
		return record;
	}

	/**
	 * Comment line "70 lexiconCode" (AC) or "71 lexiconCode" (SC), or a remark line "80 text" (PR,
	 * no lexicon code; the parser adds the remark text). The document type follows the record type
	 * in lineArray[0].
	 */
	public static GCatCommentDataRecord setGcatApplicationCommentDataRecord(GCatCommentDataRecord record, String[] lineArray, String sectionCode, String suffix, String catalogueCode, String productType, String id, String commodityCode, String engineeringPartNumber, int partBelongToRowPosition, int rowNumber, String recordTypeValue) {
		record.setId(id);
		record.setMetaDocumentType(commentDocumentType(lineArray[0], DocumentType.GCAT_AC, DocumentType.GCAT_SC, DocumentType.GCAT_PR));
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		record.setCommodityCode(commodityCode);
		record.setPartNumber(engineeringPartNumber);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setParentRecordType(recordTypeValue);
		if (!CatalogueTextFixedRecordParser.PART_REMARK.equals(lineArray[0])) {
			record.setLexiconCode(field(lineArray, 1));
		}
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix, partBelongToRowPosition, recordTypeValue, record.getLexiconCode()));
		return record;
	}

	/**
	 * AVS line "60 codes...": AVSCodes is the text after the record type, trimmed, e.g.
	 * "VLAK0 DB01011999 DE09052005 EN2E0".
	 */
	public static GCatAVSDataRecord setGcatApplicationVehicleSpecDataRecord(GCatAVSDataRecord record, String line, String sectionCode, String suffix, String catalogueCode, String productType, String id, String commodityCode, String engineeringPartNumber, int partBelongToRowPosition, int rowNumber, String recordTypeValue) throws RecordParseException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.GCAT_AVS.name());
		record.setCatalogueCode(catalogueCode);
		record.setProductType(productType);
		record.setSectionCode(sectionCode);
		record.setSectionSuffix(suffix);
		record.setCommodityCode(commodityCode);
		record.setPartNumber(engineeringPartNumber);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setParentRecordType(recordTypeValue);
		record.setAvsCodes(avsCodes(line, true));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), productType, catalogueCode, sectionCode, suffix, partBelongToRowPosition, rowNumber));
		return record;
	}

	/**
	 * Major group line "30 majorGroupCode lexiconCode".
	 */
	public static CatManMajorGroupDataRecord setCatmanMajorGroupDataRecord(CatManMajorGroupDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_MAJORGROUP.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setLexiconCode(field(lineArray, 2));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode));
		return record;
	}

	/**
	 * Group line "31 groupCode lexiconCode".
	 */
	public static CatManGroupDataRecord setCatmanGroupDataRecord(CatManGroupDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_GROUP.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setLexiconCode(field(lineArray, 2));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode));
		return record;
	}

	/**
	 * Sub group line "32 subGroupCode lexiconCode".
	 */
	public static CatManSubGroupDataRecord setCatmanSubGroupDataRecord(CatManSubGroupDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_SUBGROUP.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setLexiconCode(field(lineArray, 2));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode));
		return record;
	}

	/**
	 * Illustration line "35 illustrationCode lexiconCode".
	 */
	public static CatManIllustrationDataRecord setCatmanIllustrationDataRecord(CatManIllustrationDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String illustrationCode, String id, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_ILLUSTRATION.name());
		record.setRecordTypeCode(lineArray[0]);
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setIllustrationCode(illustrationCode);
		record.setLexiconCode(field(lineArray, 2));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, illustrationCode));
		return record;
	}

	/**
	 * Callout line "40 catmanCallout lexiconCode f3 f4 calloutCode" (f3 and f4 are not stored; the
	 * callout code comes in as a parameter).
	 */
	public static CatManCalloutDataRecord setCatmanCalloutDataRecord(CatManCalloutDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String catmanCallout, String id, int rowNumber, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_CALLOUT.name());
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setCalloutCode(calloutCode);
		record.setCatmanCallout(catmanCallout);
		record.setLexiconCode(field(lineArray, 2));
		record.setSequenceNumber(rowNumber);
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, calloutCode, rowNumber));
		return record;
	}

	/**
	 * Logical selector line "41 logicalSelectorLevel lexiconCode", under the last callout.
	 */
	public static CatManLogicalSelectorDataRecord setCatmanLogicalSelectorDataRecord(CatManLogicalSelectorDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String catmanCallout, String id, int rowNumber, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_LS.name());
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setCalloutCode(calloutCode);
		record.setCatmanCallout(catmanCallout);
		record.setLogicalSelectorLevel(field(lineArray, 1));
		record.setLexiconCode(field(lineArray, 2));
		record.setSequenceNumber(rowNumber);
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, calloutCode, rowNumber));
		return record;
	}

	/**
	 * Part number line "51 engineeringPartNumber f2" of the FOA layout, with the values of its part
	 * line "50 partSequenceNo f2 quantity f4 ... f9 asiaPartNumber".
	 */
	public static CatManPartDataRecord setCatmanPartNumberDataRecordForFoa(CatManPartDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String catmanCallout, String asiaPartNumber, String id, int partBelongToRowPosition, int rowNumber, String recordTypeValue, String engineeringPartNumber, String partQty, String partSequenceNo) throws RecordParseException, IOException {
		return setCatmanPart(record, catalogueCode, majorGroupCode, groupCode, subGroupCode, calloutCode, catmanCallout, asiaPartNumber, id, partBelongToRowPosition, rowNumber, engineeringPartNumber, partQty, partSequenceNo, null);
	}

	/**
	 * Part number line of the FOJ layout: as the FOA one, plus the finis number (field 2 of the part
	 * line "50 partSequenceNo finis quantity f4 ... f9 asiaPartNumber").
	 */
	public static CatManPartDataRecord setCatmanPartDataRecordForFoj(CatManPartDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String engineeringPartNumber, String id, int partBelongToRowPosition, int rowNumber, String partQty, String recordTypeValue, String partSequenceNo, String finis, String asiaPartNumber, String catmanCallout) throws RecordParseException, IOException {
		return setCatmanPart(record, catalogueCode, majorGroupCode, groupCode, subGroupCode, calloutCode, catmanCallout, asiaPartNumber, id, partBelongToRowPosition, rowNumber, engineeringPartNumber, partQty, partSequenceNo, finis);
	}

	private static CatManPartDataRecord setCatmanPart(CatManPartDataRecord record, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String catmanCallout, String asiaPartNumber, String id, int partBelongToRowPosition, int rowNumber, String engineeringPartNumber, String partQty, String partSequenceNo, String finis) {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_PART.name());
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setCalloutCode(calloutCode);
		record.setCatmanCallout(catmanCallout);
		record.setAsiaPartNumber(asiaPartNumber);
		record.setEngineeringPartNumber(engineeringPartNumber);
		record.setQuantity(partQty);
		record.setPartSequenceNo(partSequenceNo);
		record.setFinis(finis);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, calloutCode, partBelongToRowPosition, rowNumber));
		return record;
	}

	/**
	 * Comment line "70 commentCode" (AC) or "71 commentCode" (SC), or a remark line "80 text" (PR,
	 * no comment code; the parser adds the remark text). The document type follows the record type
	 * in lineArray[0].
	 */
	public static CatManCommentDataRecord setCatmanApplicationCommentDataRecord(CatManCommentDataRecord record, String[] lineArray, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String engineeringPartNumber, String id, int partBelongToRowPosition, int rowNumber, String recordTypeValue) {
		record.setId(id);
		record.setMetaDocumentType(commentDocumentType(lineArray[0], DocumentType.CATMAN_AC, DocumentType.CATMAN_SC, DocumentType.CATMAN_PR));
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setCalloutCode(calloutCode);
		record.setEngineeringPartNumber(engineeringPartNumber);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setParentRecordType(recordTypeValue);
		if (!CatalogueTextFixedRecordParser.PART_REMARK.equals(lineArray[0])) {
			record.setCommentCode(field(lineArray, 1));
		}
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, partBelongToRowPosition, recordTypeValue, record.getCommentCode()));
		return record;
	}

	/**
	 * AVS line "60 codes..." (isNumeric), or a line of codes alone without a record type (not
	 * isNumeric), e.g. "VLAK0 DB01011999 DE09052005": AVSCodes is the codes, trimmed.
	 */
	public static CatManAVSDataRecord setCatmanApplicationVehicleSpecDataRecord(CatManAVSDataRecord record, String line, String catalogueCode, String majorGroupCode, String groupCode, String subGroupCode, String calloutCode, String engineeringPartNumber, String illustrationCode, String id, int partBelongToRowPosition, int rowNumber, boolean isNumeric, String recordTypeValue) throws RecordParseException, IOException {
		record.setId(id);
		record.setMetaDocumentType(DocumentType.CATMAN_AVS.name());
		record.setCatalogueCode(catalogueCode);
		record.setMajorGroup(majorGroupCode);
		record.setGroupCode(groupCode);
		record.setSubGroupCode(subGroupCode);
		record.setCalloutCode(calloutCode);
		record.setEngineeringPartNumber(engineeringPartNumber);
		record.setIllustrationCode(illustrationCode);
		record.setPartSequence(partBelongToRowPosition);
		record.setSequenceNumber(rowNumber);
		record.setParentRecordType(recordTypeValue);
		record.setAvsCodes(avsCodes(line, isNumeric));
		record.setRecordId(catalogueRecordId(record.getMetaDocumentType(), catalogueCode, majorGroupCode, groupCode, subGroupCode, partBelongToRowPosition, rowNumber));
		return record;
	}

	/**
	 * The AVS codes of an AVS line: the text after its record type (or the whole line when it has
	 * none), trimmed.
	 */
	private static String avsCodes(String line, boolean hasRecordType) throws RecordParseException {
		String codes = line;
		if (hasRecordType) {
			int space = line.indexOf(' ');
			codes = space < 0 ? "" : line.substring(space + 1);
		}
		codes = codes.trim();
		if (codes.isEmpty()) {
			throw new RecordParseException("AVS line without codes: " + line);
		}
		return codes;
	}

	private static String commentDocumentType(String recordType, DocumentType ac, DocumentType sc, DocumentType pr) {
		if (CatalogueTextFixedRecordParser.APPLICATION_COMMENT.equals(recordType)) {
			return ac.name();
		}
		if (CatalogueTextFixedRecordParser.SERVICE_COMMENT.equals(recordType)) {
			return sc.name();
		}
		return pr.name();
	}

	/**
	 * Field index of a line, null when the line has no such field or it is blank.
	 */
	private static String field(String[] lineArray, int index) {
		return index < lineArray.length ? ifBlankNull(lineArray[index]) : null;
	}

	/**
	 * The document type and the key fields joined with "_"; a null field adds "".
	 */
	private static String catalogueRecordId(String documentType, Object... keys) {
		StringBuilder id = new StringBuilder(documentType);
		for (Object key : keys) {
			id.append('_').append(key == null ? "" : key);
		}
		return id.toString();
	}

	// Helpers of the smart builds (section parts, catalogue list, lexicon)

	/**
	 * True when the trimmed value starts with "VL", the prefix of vehicle-line codes. A whole AVS
	 * group or an expansion such as "VLAK0 VLAK1" counts when it starts with a vehicle line.
	 */
	public static boolean isVehicleLine(String code) {
		return code != null && code.trim().startsWith("VL");
	}

	/**
	 * The vehicle-line codes among the codes, joined by a space in their order; "" when there is
	 * none.
	 */
	public static String isVehicleLine(String[] codes) {
		StringBuilder vehicleLines = new StringBuilder();
		for (String code : codes) {
			if (isVehicleLine(code)) {
				if (vehicleLines.length() > 0) {
					vehicleLines.append(' ');
				}
				vehicleLines.append(code.trim());
			}
		}
		return vehicleLines.toString();
	}

	/**
	 * Maps each vehicle line of an AVS string to the "begin:end" ranges of the "|" groups naming
	 * it, in group order. A group's range comes from its DB and DE dates (see avsDateRange), so a
	 * group without dates gives "".
	 */
	public static HashMap<String, ArrayList<String>> createDatesMapForVehicleLine(String avs) {
		HashMap<String, ArrayList<String>> datesMap = new LinkedHashMap<String, ArrayList<String>>();
		for (String group : getStringArrayFromStringPipeDelimited(avs)) {
			String range = avsDateRange(group);
			for (String code : getStringArrayFromString(group)) {
				if (isVehicleLine(code)) {
					datesMap.computeIfAbsent(code, c -> new ArrayList<String>()).add(range);
				}
			}
		}
		return datesMap;
	}

	/**
	 * One entry, key -> the "begin:end" range of each GCAT AVS record, entry x from record x. A
	 * null or empty list gives key -> an empty list, so the part is still built once, undated.
	 */
	public static HashMap<String, ArrayList<String>> createPartBeginDataFromAvsCodeListForGCat(String key,
			List<GCatAVSDataRecord> avsList) {
		return partBeginData(key, avsList, GCatAVSDataRecord::getAvsCodes);
	}

	/**
	 * The CATMAN twin of createPartBeginDataFromAvsCodeListForGCat: key -> one range per AVS
	 * record, index-aligned; an empty list for none.
	 */
	public static HashMap<String, ArrayList<String>> createPartBeginDataFromAvsCodeListForCatMan(String key,
			List<CatManAVSDataRecord> avsList) {
		return partBeginData(key, avsList, CatManAVSDataRecord::getAvsCodes);
	}

	private static <R> HashMap<String, ArrayList<String>> partBeginData(String key, List<R> avsList, Function<R, String> avsCodes) {
		ArrayList<String> ranges = new ArrayList<String>();
		if (avsList != null) {
			for (R avs : avsList) {
				ranges.add(avsDateRange(avsCodes.apply(avs)));
			}
		}
		HashMap<String, ArrayList<String>> partDates = new HashMap<String, ArrayList<String>>();
		partDates.put(key, ranges);
		return partDates;
	}

	/**
	 * Catalogue code (GCAT: without product type) -> the "begin:end" ranges of the catalogue-level
	 * AVS records of a vehicle line, catalogues in record order. See vehicleLineRanges for which
	 * groups of a record count. A null list gives an empty map.
	 */
	public static HashMap<String, ArrayList<String>> createPartBeginDataFromAvsCodeListForGCatCatCodes(String vehicleLine,
			List<GCatAVSDataRecord> avsList) {
		return catalogueDates(vehicleLine, avsList, GCatAVSDataRecord::getCatalogueCode, GCatAVSDataRecord::getAvsCodes);
	}

	/**
	 * The CATMAN twin of createPartBeginDataFromAvsCodeListForGCatCatCodes.
	 */
	public static HashMap<String, ArrayList<String>> createPartBeginDataFromAvsCodeListForCatManCatCodes(String vehicleLine,
			List<CatManAVSDataRecord> avsList) {
		return catalogueDates(vehicleLine, avsList, CatManAVSDataRecord::getCatalogueCode, CatManAVSDataRecord::getAvsCodes);
	}

	private static <R> HashMap<String, ArrayList<String>> catalogueDates(String vehicleLine, List<R> avsList,
			Function<R, String> catalogueCode, Function<R, String> avsCodes) {
		HashMap<String, ArrayList<String>> catDates = new LinkedHashMap<String, ArrayList<String>>();
		if (avsList != null) {
			for (R avs : avsList) {
				ArrayList<String> ranges = vehicleLineRanges(vehicleLine, avsCodes.apply(avs));
				if (!ranges.isEmpty()) {
					catDates.computeIfAbsent(catalogueCode.apply(avs), c -> new ArrayList<String>()).addAll(ranges);
				}
			}
		}
		return catDates;
	}

	/**
	 * The catalogues (keys of catDates, in map order) with a range that overlaps begin..end, both
	 * ends inclusive. Dates are yyyyMMdd; an empty or null begin or end is open on that side, on
	 * either range. Never null.
	 */
	public static ArrayList<String> isCatalogueApplicable(String begin, String end, HashMap<String, ArrayList<String>> catDates) {
		ArrayList<String> catalogues = new ArrayList<String>();
		if (catDates == null) {
			return catalogues;
		}
		for (Map.Entry<String, ArrayList<String>> entry : catDates.entrySet()) {
			for (String range : entry.getValue()) {
				String[] dates = range.split(":");
				String catBegin = dates.length > 0 ? dates[0] : "";
				String catEnd = dates.length > 1 ? dates[1] : "";
				boolean startsInTime = catBegin.isEmpty() || notNull(end).isEmpty() || catBegin.compareTo(end) <= 0;
				boolean endsInTime = catEnd.isEmpty() || notNull(begin).isEmpty() || catEnd.compareTo(begin) >= 0;
				if (startsInTime && endsInTime) {
					catalogues.add(entry.getKey());
					break;
				}
			}
		}
		return catalogues;
	}

	/**
	 * Callouts by SequenceNumber in a raw sorted map holding ONE record per sequence (a later
	 * record of the same sequence replaces the earlier). SectionPartsSmartstoreBuilder types the
	 * result SortedMap<Integer, List<..>> but casts each value to CatManCalloutDataRecord. Null for
	 * a null list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static SortedMap createCatmanSortedMap(List<CatManCalloutDataRecord> callouts) {
		if (callouts == null) {
			return null;
		}
		SortedMap calloutMap = new TreeMap();
		for (CatManCalloutDataRecord callout : callouts) {
			calloutMap.put(Integer.valueOf(callout.getSequenceNumber()), callout);
		}
		return calloutMap;
	}

	/**
	 * Logical selectors by SequenceNumber, one record per sequence. Null for a null list.
	 */
	public static SortedMap<Integer, CatManLogicalSelectorDataRecord> createCatmanLsSortedMap(
			List<CatManLogicalSelectorDataRecord> selectors) {
		if (selectors == null) {
			return null;
		}
		SortedMap<Integer, CatManLogicalSelectorDataRecord> selectorMap = new TreeMap<Integer, CatManLogicalSelectorDataRecord>();
		for (CatManLogicalSelectorDataRecord selector : selectors) {
			selectorMap.put(Integer.valueOf(selector.getSequenceNumber()), selector);
		}
		return selectorMap;
	}

	/**
	 * The LexiconCodes of the logical selectors in sequence order, space-separated, blank ones
	 * left out. Null for a null map or when none has a code.
	 */
	public static String createLsCodeListForCatman(Map<Integer, CatManLogicalSelectorDataRecord> selectors) {
		return selectors == null ? null : joinCodes(new TreeMap<Integer, CatManLogicalSelectorDataRecord>(selectors).values(),
				CatManLogicalSelectorDataRecord::getLexiconCode, " ");
	}

	/**
	 * The CommentCodes of the comments in list order, space-separated (as the builder's concat
	 * joins codes), blank ones left out. Null for a null list or when none has a code.
	 */
	public static String createCommentCodeListForCatman(List<CatManCommentDataRecord> comments) {
		return joinCodes(comments, CatManCommentDataRecord::getCommentCode, " ");
	}

	/**
	 * The LexiconCodes of the comments in list order joined with delimiter, blank ones left out.
	 * Null for a null list or when none has a code.
	 */
	public static String createCommentCodeListForGCat(List<GCatCommentDataRecord> comments,
			String delimiter) {
		return joinCodes(comments, GCatCommentDataRecord::getLexiconCode, delimiter);
	}

	/**
	 * The codes tagged tag ("AC", "SC" or "AV") in the SectionRemarks of the PR records, in order,
	 * space-separated; null when there are none. See sectionRemarkCodes for the tagging rule.
	 */
	public static String createSectionRemarksListForCatman(List<CatManCommentDataRecord> remarks,
			String tag, boolean upperCaseOnly) {
		return sectionRemarksList(remarks, CatManCommentDataRecord::getSectionRemarks, tag, upperCaseOnly);
	}

	/**
	 * The GCAT twin of createSectionRemarksListForCatman.
	 */
	public static String createSectionRemarksListForGcat(List<GCatCommentDataRecord> remarks,
			String tag, boolean upperCaseOnly) {
		return sectionRemarksList(remarks, GCatCommentDataRecord::getSectionRemarks, tag, upperCaseOnly);
	}

	private static <R> String sectionRemarksList(List<R> remarks, Function<R, String> sectionRemarks, String tag, boolean upperCaseOnly) {
		if (remarks == null) {
			return null;
		}
		ArrayList<String> codes = new ArrayList<String>();
		for (R remark : remarks) {
			sectionRemarkCodes(codes, sectionRemarks.apply(remark), tag, upperCaseOnly);
		}
		return joinNonBlankCodes(codes, " ");
	}

	/**
	 * The catalogue's AVS lines (AVSCodes of each record, trimmed, blank ones left out) joined with
	 * "|", the group separator of AVS strings. Null for a null list or when none has codes.
	 */
	public static String createAvsCodeListForCatman(List<CatManAVSDataRecord> avsList) {
		return joinCodes(avsList, CatManAVSDataRecord::getAvsCodes, "|");
	}

	/**
	 * Reads the NEWPARTS files, one part number per line, into a list of stripped part numbers
	 * (stripPartNumber), so that they match the Stripped* fields; blank lines are skipped.
	 */
	public static List<String> createNewPartsListFap(File[] sources) throws IOException {
		List<String> newParts = new ArrayList<String>();
		for (File source : sources) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(source),
					StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String partNumber = stripPartNumber(line);
					if (!partNumber.isEmpty()) {
						newParts.add(partNumber);
					}
				}
			} finally {
				reader.close();
			}
		}
		return newParts;
	}

	/**
	 * The part number with every character other than a letter or digit removed (spaces between
	 * prefix, basic and suffix, hyphens, dots), e.g. "XS41 2C405-AA " gives "XS412C405AA". Null
	 * stays null.
	 */
	public static String stripPartNumber(String partNumber) {
		if (partNumber == null) {
			return null;
		}
		StringBuilder stripped = new StringBuilder(partNumber.length());
		for (int i = 0; i < partNumber.length(); i++) {
			char c = partNumber.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				stripped.append(c);
			}
		}
		return stripped.toString();
	}

	/**
	 * Removes every double and single quote (the two quote characters of the catalogue reader).
	 * Null stays null.
	 */
	public static String ridOfQuotes(String value) {
		return value == null ? null : value.replace("\"", "").replace("'", "");
	}

	/**
	 * Removes the leading '0' characters; a value of zeros only keeps one "0" (like a number), ""
	 * stays "". Null stays null.
	 */
	public static String removeLeadingZeros(String value) {
		if (value == null) {
			return null;
		}
		int start = 0;
		while (start < value.length() - 1 && value.charAt(start) == '0') {
			start++;
		}
		return value.substring(start);
	}

	/**
	 * Splits a comma-separated list (e.g. of document type names) into its trimmed, non-empty
	 * items; a single name gives a one-element array, null an empty one.
	 */
	public static String[] convertDelimitedStringToStringArray(String values) {
		ArrayList<String> items = new ArrayList<String>();
		if (values != null) {
			for (String item : values.split(",")) {
				addNonBlankCode(items, item);
			}
		}
		return items.toArray(new String[items.size()]);
	}

	/**
	 * The codes of an AVS string: split on spaces and on the "|" group separator, empty tokens left
	 * out (so "DE09052005|VLAB0" gives two codes). Null or blank gives an empty array.
	 */
	public static String[] getStringArrayFromString(String avs) {
		ArrayList<String> codes = new ArrayList<String>();
		if (avs != null) {
			for (String code : avs.split("[\\s|]+")) {
				if (!code.isEmpty()) {
					codes.add(code);
				}
			}
		}
		return codes.toArray(new String[codes.size()]);
	}

	/**
	 * The "|" groups of an AVS string, blank groups left out (a group is not trimmed). Null gives
	 * an empty array.
	 */
	public static String[] getStringArrayFromStringPipeDelimited(String avs) {
		ArrayList<String> groups = new ArrayList<String>();
		if (avs != null) {
			for (String group : avs.split("\\|")) {
				if (!group.trim().isEmpty()) {
					groups.add(group);
				}
			}
		}
		return groups.toArray(new String[groups.size()]);
	}

	/**
	 * The non-blank values joined by a single space, e.g. vehicle-line tokens split on " " or the
	 * searchable-model slots of a catalogue. Null stays null.
	 */
	public static String getArrayValues(String[] values) {
		if (values == null) {
			return null;
		}
		ArrayList<String> kept = new ArrayList<String>();
		for (String value : values) {
			if (value != null && !value.trim().isEmpty()) {
				kept.add(value);
			}
		}
		return concatArrayValuesToString(kept, " ");
	}

	/**
	 * A catalogue start/end date of the catalogue list to dd/MM/yyyy. The stored form is taken to
	 * be ddMMyyyy, like the DB/DE dates of AVS codes (rule chosen here); other text is returned
	 * trimmed, blank and null as "".
	 */
	public static String convertDateFormatDdMmYyyy(String date) {
		String value = notNull(date).trim();
		if (value.matches("\\d{8}")) {
			return value.substring(0, 2) + "/" + value.substring(2, 4) + "/" + value.substring(4);
		}
		return value;
	}

	/**
	 * The catalogue name encoded by a catalogue-list number (encoding chosen here): the number
	 * written in base 36 (0-9, then A-Z), two characters for numbers below 36*36 (a CATMAN code,
	 * e.g. 376 gives "AG"), otherwise four, so that the first two are the prefix BuilderUtils
	 * drops for GCAT catalogues and the last two the code.
	 */
	public static String catNumToNameFord(int catNumber) {
		String name = Integer.toString(catNumber, 36).toUpperCase();
		int width = catNumber < 36 * 36 ? 2 : 4;
		while (name.length() < width) {
			name = "0" + name;
		}
		return name;
	}

	/**
	 * The number of models of a catalogue-list record, at most the 21 model-string slots a record
	 * carries and never negative (rule chosen here).
	 */
	public static int prepareCatNoModels(int catNoModels) {
		return Math.max(0, Math.min(catNoModels, 21));
	}

	/**
	 * "begin:end" of the first DBddMMyyyy and DEddMMyyyy codes of an AVS line, each as yyyyMMdd so
	 * that ranges compare as strings: "b:e", "b" (open end), ":e", or "" without dates (never ":",
	 * which the builders' split(":") would turn into an empty array).
	 */
	private static String avsDateRange(String avsCodes) {
		String begin = "";
		String end = "";
		for (String code : getStringArrayFromString(avsCodes)) {
			if (code.matches("D[BE]\\d{8}")) {
				String date = code.substring(6, 10) + code.substring(4, 6) + code.substring(2, 4);
				if (code.startsWith("DB") && begin.isEmpty()) {
					begin = date;
				} else if (code.startsWith("DE") && end.isEmpty()) {
					end = date;
				}
			}
		}
		return end.isEmpty() ? begin : begin + ":" + end;
	}

	/**
	 * The ranges of the "|" groups of a record's AVS string that name the vehicle line; when none
	 * names it (the record was reached through the line's group vehicle line), of all its groups.
	 */
	private static ArrayList<String> vehicleLineRanges(String vehicleLine, String avsCodes) {
		ArrayList<String> named = new ArrayList<String>();
		ArrayList<String> all = new ArrayList<String>();
		for (String group : getStringArrayFromStringPipeDelimited(avsCodes)) {
			String range = avsDateRange(group);
			all.add(range);
			if (Arrays.asList(getStringArrayFromString(group)).contains(notNull(vehicleLine).trim())) {
				named.add(range);
			}
		}
		return named.isEmpty() ? all : named;
	}

	/**
	 * Adds the codes tagged tag in one remark text. The text is split on whitespace; a tag token
	 * (AC, SC or AV) opens a run and the tokens after it, up to the next tag token, are its codes
	 * (rule chosen here). With upperCaseOnly a token holding a lower-case letter is remark prose:
	 * it is no tag and no code, and ends the run; otherwise tags are matched ignoring case.
	 */
	private static void sectionRemarkCodes(ArrayList<String> codes, String remark, String tag, boolean upperCaseOnly) {
		if (remark == null) {
			return;
		}
		boolean inRun = false;
		for (String token : remark.trim().split("\\s+")) {
			if (token.isEmpty()) {
				continue;
			}
			if (upperCaseOnly && !token.equals(token.toUpperCase())) {
				inRun = false;
			} else if (token.equalsIgnoreCase("AC") || token.equalsIgnoreCase("SC") || token.equalsIgnoreCase("AV")) {
				inRun = token.equalsIgnoreCase(tag);
			} else if (inRun) {
				codes.add(token);
			}
		}
	}

	private static void addNonBlankCode(ArrayList<String> codes, String code) {
		if (code != null && !code.trim().isEmpty()) {
			codes.add(code.trim());
		}
	}

	/**
	 * The code of each record, trimmed, blank ones left out, joined with delimiter. Null for a null
	 * collection or when none has a code.
	 */
	private static <R> String joinCodes(Collection<R> records, Function<R, String> code, String delimiter) {
		if (records == null) {
			return null;
		}
		ArrayList<String> codes = new ArrayList<String>();
		for (R record : records) {
			addNonBlankCode(codes, code.apply(record));
		}
		return joinNonBlankCodes(codes, delimiter);
	}

	private static String joinNonBlankCodes(ArrayList<String> codes, String delimiter) {
		return codes.isEmpty() ? null : concatArrayValuesToString(codes, delimiter);
	}
}
