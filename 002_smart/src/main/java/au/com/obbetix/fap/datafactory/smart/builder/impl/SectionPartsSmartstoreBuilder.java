/*
 * Builds section-parts smart records for GCat and Catman parts, first loading catalogue, comment,
 * AVS, commodity or callout, logical-selector and section-hierarchy data into lookup maps. It then
 * reads parts from the store in pages of SOLRJ_QUERY_ROWS and joins each part against those maps.
 * A part produces one record per AVS date value, or a single undated record when it has none. For
 * catalogues of type AUX, the body catalogue codes that apply are worked out from the section
 * hierarchy AVS strings and the catalogue-level AVS dates. Records that share catalogue, part,
 * section, callout, dates and sequence are merged into one. The catalogue codes worked out for
 * each section are cached in instance maps and are never cleared. Hierarchy records that were
 * given codes are collected for getSectionHierarchyRecords, which is read after a create call.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManLogicalSelectorDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Instance state is never reset between calls, so a second create call on the same instance reuses
 * the section codes cached by the first and keeps adding to the same hierarchy list.
 */
public class SectionPartsSmartstoreBuilder {

	private final static Logger logger = Logger.getLogger(SectionPartsSmartstoreBuilder.class);
	/**
	 * Filter appended to the per-part GCat AC, SC, PR and AVS queries in
	 * createGCatSectionDocument.
	 */
	private static final String subQuery = " AND ParentRecordType:50";
	/**
	 * Filter appended to the catalogue-level Catman AVS query, which fetches only CatalogueCode
	 * and AVSCodes.
	 */
	private static final String subQueryCatalog = " AND ParentRecordType:10";
	/**
	 * Filter appended to the catalogue-level GCat AVS query used for working out catalogue codes.
	 */
	private static final String subQueryCatalogGCat = " AND ParentRecordType:27";
	/**
	 * Filled by addToSectionHierarchyMap once per part group and once per AUX part with a dated
	 * AVS value. The same hierarchy record object can therefore appear here many times, each entry
	 * showing its latest codes.
	 */
	private ArrayList<SectionHierarchySmartRecord> shRecords = new ArrayList<SectionHierarchySmartRecord>();
	/**
	 * Key is hierarchy catalogue code plus section code; the value is the space-led code string
	 * computed once by getCatalogueCodesForVehicleLine, and every later lookup for that section
	 * reuses it.
	 */
	Map<String, String> shCatCodesMap = new HashMap<String, String>();
	/**
	 * Key is catalogue code plus section code; holds each distinct code string recorded for the
	 * section, and createCatCodesForSection merges them.
	 */
	Map<String,ArrayList<String>> shCatCodesMapAllValues = new HashMap<String, ArrayList<String>>();
	/**
	 * Key is the part's keyParts (part key plus part number plus AVS codes); holds each distinct
	 * code string recorded for that part, and createCatCodesForParts merges them.
	 */
	Map<String,ArrayList<String>> psCatCodesMapAllValues = new HashMap<String, ArrayList<String>>();
	/**
	 * Catalogue code compared against part and hierarchy catalogue codes: under the FAP factory,
	 * Catman records in it get no codes, and getCatalogueCodesForVehicleLine strips two codes for
	 * it.
	 */
	private String auxCatZE = "ZE";
	
	/**
	 * Fields fetched by the per-section Catman AVS query inside the parts loop.
	 */
	private final static String[] catManAvsFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "PartSequence", "AVSCodes",
			"SequenceNumber" };

	/**
	 * Fields fetched for each page of Catman parts.
	 */
	private final static String[] catManPartFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "PartSequence",
			"CalloutCode", "EngineeringPartNumber", "CatmanCallout", "PartSequenceNo", "Quantity", "AsiaPartNumber", "Finis", "meta_documenttype" };
	/**
	 * Page size for both parts loops. A loop stops only when a page comes back shorter than this,
	 * so a final page holding exactly 10000 rows costs one more fetch.
	 */
	private final static int SOLRJ_QUERY_ROWS = 10000;

	/**
	 * The BuilderContext object.
	 */
	private BuilderContext context;

	/**
	 * The configuration object, to provide properties for this factory.
	 */
	private Configuration conf;

	/**
	 * @param context
	 * @param conf
	 */
	public SectionPartsSmartstoreBuilder(BuilderContext context, Configuration conf) {
		super();
		this.context = context;
		this.conf = conf;
	}

	/**
	 * This method is used create section parts records with the GCat parts available in GCat
	 * 
	 * @return
	 * @throws Exception
	 */
	public ArrayList<SectionPartsSmartRecord> createGCatSectionDocument() throws Exception {

		// Collects every record built across all pages; merging by key happens only after the last
		// page.
		ArrayList<SectionPartsSmartRecord> smartRecordList = new ArrayList<SectionPartsSmartRecord>();

		// Parts are read lazily: the do-while loop below calls getNextSegment until a short page
		// arrives.
		SolrJSegmentedStorageRetrieval<GCatPartDataRecord> abstractGCatPartsSegmentedList = BuilderRetrievalUtils
				.retrieveGCatPartsSegmentedDocument(context,
						Utils.convertDelimitedStringToStringArray(DocumentType.GCAT_PART.name()),
						SmartQueries.getSolrQuery(DocumentType.GCAT_PART.name()));

		List<GCatPartDataRecord> abstractGCatPartsList = null;

		// A null field list fetches every catalogue field. The lookups below use product type
		// followed by catalogue code as the key.
		List<BaseAbstractDataRecord> abstractGCatCatalogueList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_CATALOGUE.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_CATALOGUE.name()), GcatCatalogueDataRecord.class,
				null, SourceType.CATALOGUE.name());

		Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap = BuilderUtils.createGCatCatalogueMap(abstractGCatCatalogueList);
		// Dropping each source list once its map exists lets the list be collected while the next
		// lookups load; the same pattern follows every map below.
		abstractGCatCatalogueList = null;

		String[] gCatCommentsFields = { "CatalogueCode", "SectionCode", "PartSequence", "Suffix", "LexiconCode" };

		// Comment and AVS queries add subQuery, so only rows matching that parent record type feed
		// the per-part maps.
		List<BaseAbstractDataRecord> abstractGCatAcList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_AC.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_AC.name()) + subQuery, GCatCommentDataRecord.class,
				gCatCommentsFields, SourceType.CATALOGUE.name());

		// Looked up in createSectionPartsSmartRecordGCat with keyForAll, the same key used for the
		// SC and PR maps.
		Map<String, List<GCatCommentDataRecord>> abstractGCatAcMap = BuilderUtils.createGCatAcMapSectionParts(abstractGCatAcList);
		abstractGCatAcList = null;

		List<BaseAbstractDataRecord> abstractGCatScList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_SC.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_SC.name()) + subQuery, GCatCommentDataRecord.class,
				gCatCommentsFields, SourceType.CATALOGUE.name());

		Map<String, List<GCatCommentDataRecord>> abstractGCatScMap = BuilderUtils.createGCatScMapSectionParts(abstractGCatScList);
		abstractGCatScList = null;

		List<BaseAbstractDataRecord> abstractGCatPrList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_PR.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_PR.name()) + subQuery, GCatCommentDataRecord.class, null,
				SourceType.CATALOGUE.name());

		// PR rows go through the same map builder as SC, so they are looked up with the same
		// keyForAll.
		Map<String, List<GCatCommentDataRecord>> abstractGCatPrMap = BuilderUtils.createGCatScMapSectionParts(abstractGCatPrList);
		abstractGCatPrList = null;

		String[] gCatAvsFields = { "CatalogueCode", "SectionCode", "PartSequence", "Suffix", "AVSCodes", "SequenceNumber", "ProductType" };

		List<BaseAbstractDataRecord> abstractGCatAvsList = SharedBuilderRetrievalUtils
				.getAbstractDataRecordSelectedFields(context, DocumentType.GCAT_AVS.name(),
						SmartQueries.getSolrQuery(DocumentType.GCAT_AVS.name()) + subQuery, GCatAVSDataRecord.class, gCatAvsFields,
						SourceType.CATALOGUE.name());

		// Looked up at part level with keyForAll followed by the part's product type.
		Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMap = BuilderUtils.createGCatAvsMapSectionParts(abstractGCatAvsList);
		abstractGCatAvsList = null;

		String[] gCatCommodityFields = { "CatalogueCode", "SectionCode", "Suffix", "CommodityCode", "CommoditySuffix", "LexiconCode" };

		List<BaseAbstractDataRecord> abstractGCatCommodityList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_COMMODITY.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_COMMODITY.name()), GCatCommodityDataRecord.class,
				gCatCommodityFields, SourceType.CATALOGUE.name());

		// Looked up with catalogue, section, section suffix, commodity code and commodity suffix
		// to find the callout lexicon code.
		Map<String, List<GCatCommodityDataRecord>> abstractGCatCommodityMap = BuilderUtils.createGCatCommodityMap(abstractGCatCommodityList);
		abstractGCatCommodityList = null;

		List<SectionHierarchySmartRecord> sectionHierarchyList = retrieveSectionHierarchy(context);

		// GCat lookups use GCAT, section code, suffix, product type and catalogue code; Catman
		// lookups use CATMAN, section code and catalogue code.
		HashMap<String, List<SectionHierarchySmartRecord>> sectionHierarchyMap = BuilderUtils.createSectionHierachyMapCatCodes(sectionHierarchyList);
		sectionHierarchyList = null;

		String[] gCatAvsFieldsCats = { "CatalogueCode", "AVSCodes" };

		// Catalogue-level AVS, read by checkAvsStringWithCatDates with one vehicle line code at a
		// time to find catalogue dates.
		List<BaseAbstractDataRecord> abstractGCatAvsListForCatCodes = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.GCAT_AVS.name(), SmartQueries.getSolrQuery(DocumentType.GCAT_AVS.name()) + subQueryCatalogGCat,
				GCatAVSDataRecord.class, gCatAvsFieldsCats, SourceType.CATALOGUE.name());

		Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes = BuilderUtils
				.createGCatAvsMapSectionPartsForCatCodes(abstractGCatAvsListForCatCodes);
		abstractGCatAvsListForCatCodes = null;

		List<LexiconAVSGroupDataRecord> vehicleLineGroups = BuilderRetrievalUtils.retrieveAvsGroupVehicleLines(context);
		// Maps a grouped vehicle line code to its single codes; expandVehicleLine uses it before
		// checking dates.
		HashMap<String, String> vehicleLinesMap = BuilderUtils.createVehicleLinesToGroupAvs(vehicleLineGroups);
		vehicleLineGroups = null;

		// do-while so that at least one page is always read; the condition at the end dereferences
		// the page.
		do {
			abstractGCatPartsList = abstractGCatPartsSegmentedList.getNextSegment(GCatPartDataRecord.class, SOLRJ_QUERY_ROWS);

			if (abstractGCatPartsList != null) {

				// Parts are grouped by key, and each group shares one shRecords list and one
				// accumulated section code string.
				Map<String, List<GCatPartDataRecord>> abstractGCatPartsMap = BuilderUtils.createGCatPartsMap(abstractGCatPartsList);

				for (Map.Entry<String, List<GCatPartDataRecord>> entry : abstractGCatPartsMap.entrySet()) {

					String key = entry.getKey();
					List<GCatPartDataRecord> gCatPartsList = entry.getValue();
					// osiCode and partNumber stay empty here: createSectionPartsSmartRecordGCat
					// appends to its own parameter copies, so each record carries only its own
					// part's OSI and number.
					String osiCode = "";
					String partNumber = "";
					String applicableCatalogueCodeForSH = "";
					// Shadows the shRecords field. It stays an empty list unless an AUX part with
					// dated AVS values looks up its hierarchy records.
					List<SectionHierarchySmartRecord> shRecords = new ArrayList<SectionHierarchySmartRecord>();

					for (GCatPartDataRecord gcatPartsRecord : gCatPartsList) {

						// Example: catalogue A1, section 20, sequence 3 and suffix X give A1203X.
						// This key selects the part's AC, SC, PR and AVS rows.
						String keyForAll = gcatPartsRecord.getCatalogueCode() + gcatPartsRecord.getSectionCode()
								+ gcatPartsRecord.getPartSequence() + Utils.notNull(gcatPartsRecord.getSectionSuffix());

						// Every part must have a catalogue entry under product type plus catalogue
						// code. Otherwise get returns null and the chained call throws.
						String catalogueType = abstractGCatCatalogueMap
								.get((gcatPartsRecord.getProductType() + gcatPartsRecord.getCatalogueCode())).get(0).getCatalogueType();

						List<GCatAVSDataRecord> gCatAvsList = abstractGCatAvsMap.get(keyForAll + Utils.notNull(gcatPartsRecord.getProductType()));

						// Each map value is a list of date strings in begin:end form, split below.
						// An entry with no values yields one undated record.
						HashMap<String, ArrayList<String>> partDatesMap = Utils.createPartBeginDataFromAvsCodeListForGCat(
								keyForAll + gcatPartsRecord.getCommodityCode(), gCatAvsList);

						for (Map.Entry<String, ArrayList<String>> mapEntry : partDatesMap.entrySet()) {

							ArrayList<String> values = mapEntry.getValue();

							// With no dates, one record is built with no begin or end date, no AVS
							// codes and no catalogue codes.
							if (values == null || values.size() == 0) {

								SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
								smartRecord = createSectionPartsSmartRecordGCat(keyForAll, smartRecord, gcatPartsRecord, abstractGCatCatalogueMap,
										abstractGCatAcMap, abstractGCatScMap, abstractGCatPrMap, gCatAvsList, osiCode, partNumber,
										abstractGCatCommodityMap);

								smartRecordList.add(smartRecord);

							} else {

								// Index x is used both for the date value and for gCatAvsList, so
								// gCatAvsList must hold at least as many entries, in the same
								// order as the dates.
								for (int x = 0; x < values.size(); x++) {

									SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
									smartRecord = createSectionPartsSmartRecordGCat(keyForAll, smartRecord, gcatPartsRecord, abstractGCatCatalogueMap,
											abstractGCatAcMap, abstractGCatScMap, abstractGCatPrMap, gCatAvsList, osiCode, partNumber,
											abstractGCatCommodityMap);

									String partDates = values.get(x).toString();
									// Value B:E sets begin B and end E. Value B, or B: (split
									// drops the trailing empty part), sets only the begin. Value
									// :E has an empty first part, so only the end is set.
									String[] partDatesArray = partDates.split(":");

									if (!Utils.isNullAndEmpty(partDatesArray[0]))
										smartRecord.setPartBeginDate(partDatesArray[0]);

									if (partDatesArray.length > 1)
										smartRecord.setPartEndDate(partDatesArray[1]);

									smartRecord.setAvsPart(gCatAvsList.get(x).getAvsCodes());
									// Counter is the AVS record's sequence number turned into
									// text.
									smartRecord.setCounter(gCatAvsList.get(x).getSequenceNumber() + "");
									// Catalogue codes are computed only for catalogues whose type
									// is AUX; other records keep none.
									if (SourceType.AUX.name().equalsIgnoreCase(catalogueType)) {

										// May be null when the section has no hierarchy record;
										// both code helpers then return null.
										shRecords = sectionHierarchyMap
												.get((SourceType.GCAT.name() + gcatPartsRecord.getSectionCode()
														+ Utils.notNull(gcatPartsRecord.getSectionSuffix())
														+ Utils.notNull(gcatPartsRecord.getProductType()) + gcatPartsRecord.getCatalogueCode()));

										// True when the part's AVS string holds no single vehicle
										// line, so codes come from the section's own vehicle line
										// AVS instead. The null Catman maps make the helpers take
										// their GCat branch.
										if (isCatalogueCodesReqForVehicleLine(gCatAvsList.get(x).getAvsCodes())) {

											String applicableCatalogueCodes = getCatalogueCodesForVehicleLine(shRecords, abstractGCatAvsMapForCatCodes,
													null, abstractGCatCatalogueMap, null, gcatPartsRecord.getProductType(), vehicleLinesMap, null);

											if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
												smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));

										} else {

											// The part's own AVS string is checked against
											// catalogue dates. This GCat call also records the
											// result for the section in shCatCodesMapAllValues.
											String applicableCatalogueCodes = checkAvsStringWithCatDates(shRecords, gCatAvsList.get(x).getAvsCodes(),
													abstractGCatAvsMapForCatCodes, null, abstractGCatCatalogueMap, null,
													gcatPartsRecord.getProductType(), vehicleLinesMap);

											String keyParts = keyForAll + gcatPartsRecord.getPartNumber() + gCatAvsList.get(x).getAvsCodes();
											// Must run before createCatCodesForParts, which reads
											// this key's entry and would fail if none exists.
											createAllCatCodesMapParts(applicableCatalogueCodes, keyParts);

											if (shRecords != null && shRecords.size() > 0) {
												// Merges every code string recorded so far for the
												// section into the group's running string, then
												// stamps it on the first hierarchy record and lists
												// that record.
												applicableCatalogueCodeForSH = createCatCodesForSection(applicableCatalogueCodeForSH, shRecords);
												addToSectionHierarchyMap(shRecords.get(0), applicableCatalogueCodeForSH);
											}
											if (!Utils.isNullAndEmpty(applicableCatalogueCodes)) {
												// The part's codes become every distinct string
												// recorded for keyParts across pages and AVS values,
												// joined by spaces.
												applicableCatalogueCodes = createCatCodesForParts(applicableCatalogueCodes, keyParts);
												smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));
											}
										}
									}
									// Added whether or not catalogue codes were set.
									smartRecordList.add(smartRecord);
								}
							}
						}
					}
					// Once per group, the first hierarchy record is stamped with the merged
					// section codes again, so the final value reflects every part in the group.
					if (shRecords != null && shRecords.size() > 0) {
						applicableCatalogueCodeForSH = createCatCodesForSection(applicableCatalogueCodeForSH, shRecords);
						addToSectionHierarchyMap(shRecords.get(0), applicableCatalogueCodeForSH);
					}
				}
			}
		} while (abstractGCatPartsList.size() == SOLRJ_QUERY_ROWS);

		// Groups records for merging. A null field becomes the text null in the key, so two
		// records both lacking an end date still share a key.
		HashMap<String, List<SectionPartsSmartRecord>> map = new HashMap();

		for (int i = 0; i < smartRecordList.size(); i++) {
			SectionPartsSmartRecord record = smartRecordList.get(i);
			String key = record.getCatalogueCode() + record.getEngineeringParts() + record.getSectionCode() + record.getCalloutCode()
					+ record.getPartBeginDate() + record.getPartEndDate() + record.getPartSequence();
			List<SectionPartsSmartRecord> value = map.get(key);
			if (value == null) {
				value = new ArrayList<SectionPartsSmartRecord>();
				map.put(key, value);
			}
			value.add(record);
		}
		// update catalog codes

		ArrayList<SectionPartsSmartRecord> modifiedSmartRecordList = filterUniquePartsRecords(map);
		return modifiedSmartRecordList;

	}

	/**
	 * This method is used create section parts records with the CAtman parts available in Catman
	 * 
	 * @return
	 * @throws Exception
	 */
	public ArrayList<SectionPartsSmartRecord> createCatManSectionDocument() throws Exception {

		ArrayList<SectionPartsSmartRecord> smartRecordList = new ArrayList<SectionPartsSmartRecord>();

		// Same paging pattern as the GCat path; each page is limited to catManPartFields.
		SolrJSegmentedStorageRetrieval<CatManPartDataRecord> abstractCatManPartsSegmentedList = BuilderRetrievalUtils
				.retrieveCatmanSegmentedDocument(context,
						Utils.convertDelimitedStringToStringArray(DocumentType.CATMAN_PART.name()),
						SmartQueries.getSolrQuery(DocumentType.CATMAN_PART.name()));

		List<CatManPartDataRecord> abstractCatmanPartsList = null;

		String[] catManCatalogueFields = { "CatalogueCode", "CatalogueType", "RecordTypeCode", "LexiconCode" };

		List<BaseAbstractDataRecord> abstractCatManCatalogueList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_CATALOGUE.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_CATALOGUE.name()), CatManCatalogueDataRecord.class,
				catManCatalogueFields, SourceType.CATALOGUE.name());

		// Unlike GCat, this map is keyed by catalogue code alone and holds one record per code.
		Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap = BuilderUtils.createCatmanCatalogueMap(abstractCatManCatalogueList);
		abstractCatManCatalogueList = null;

		String[] catManCommentsFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "PartSequence", "CommentCode" };

		List<BaseAbstractDataRecord> abstractCatManAcList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_AC.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_AC.name()), CatManCommentDataRecord.class,
				catManCommentsFields, SourceType.CATALOGUE.name());

		// AC and SC share one map builder, so both are looked up with the same keyForAll.
		Map<String, List<CatManCommentDataRecord>> abstractCatManAcMap = BuilderUtils.createCatmanAcMapSectionPart(abstractCatManAcList);
		abstractCatManAcList = null;

		List<BaseAbstractDataRecord> abstractCatManScList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_SC.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_SC.name()), CatManCommentDataRecord.class,
				catManCommentsFields, SourceType.CATALOGUE.name());

		Map<String, List<CatManCommentDataRecord>> abstractCatManScMap = BuilderUtils.createCatmanAcMapSectionPart(abstractCatManScList);
		abstractCatManScList = null;

		String[] catManPrFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "PartSequence", "SectionRemarks" };

		List<BaseAbstractDataRecord> abstractCatManPrList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_PR.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_PR.name()), CatManCommentDataRecord.class, catManPrFields,
				SourceType.CATALOGUE.name());

		// PR rows carry SectionRemarks, which the record builder splits into AC, SC and AV parts.
		Map<String, List<CatManCommentDataRecord>> abstractCatManPrMap = BuilderUtils.createCatmanPrMapSectionPart(abstractCatManPrList);
		abstractCatManPrList = null;

		String[] catManCallOutFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "CalloutCode", "LexiconCode",
				"SequenceNumber" };

		List<BaseAbstractDataRecord> abstractCatManCalloutList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_CALLOUT.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_CALLOUT.name()), CatManCalloutDataRecord.class,
				catManCallOutFields, SourceType.CATALOGUE.name());

		// Keyed like keyForCallout below: catalogue, major group, group, sub group and callout
		// code.
		Map<String, List<CatManCalloutDataRecord>> abstractCatManCalloutMap = BuilderUtils.createCatmanCalloutMap(abstractCatManCalloutList);
		abstractCatManCalloutList = null;

		String[] catManLsFields = { "CatalogueCode", "MajorGroupCode", "GroupCode", "SubGroupCode", "CalloutCode", "LexiconCode", "SequenceNumber",
				"LogicalSelectorLevel" };

		List<BaseAbstractDataRecord> abstractCatManLogicalSelectorList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_LS.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_LS.name()), CatManLogicalSelectorDataRecord.class,
				catManLsFields, SourceType.CATALOGUE.name());

		Map<String, List<CatManLogicalSelectorDataRecord>> abstractCatManLogicalSelectorMap = BuilderUtils
				.createCatmanLogicalSelectorMap(abstractCatManLogicalSelectorList);
		abstractCatManLogicalSelectorList = null;

		List<SectionHierarchySmartRecord> sectionHierarchyList = retrieveSectionHierarchy(context);
		HashMap<String, List<SectionHierarchySmartRecord>> sectionHierarchyMap = BuilderUtils.createSectionHierachyMapCatCodes(sectionHierarchyList);
		sectionHierarchyList = null;

		String[] catManAvsFieldsCats = { "CatalogueCode", "AVSCodes" };

		// Loaded before the catalogue-level AVS maps because the Catman ones are built and
		// expanded with it.
		List<LexiconAVSGroupDataRecord> vehicleLineGroups = BuilderRetrievalUtils.retrieveAvsGroupVehicleLines(context);
		HashMap<String, String> vehicleLinesMap = BuilderUtils.createVehicleLinesToGroupAvs(vehicleLineGroups);
		vehicleLineGroups = null;

		List<BaseAbstractDataRecord> abstractCatManAvsListForCatCodes = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
				DocumentType.CATMAN_AVS.name(), SmartQueries.getSolrQuery(DocumentType.CATMAN_AVS.name()) + subQueryCatalog,
				CatManAVSDataRecord.class, catManAvsFieldsCats, SourceType.CATALOGUE.name());

		// Keyed by AVS code for checkAvsStringWithCatDates; the next line expands it with the
		// vehicle line groups.
		Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes = BuilderUtils
				.createCatmanAvsMapSectionPartForCatCodes(abstractCatManAvsListForCatCodes, vehicleLinesMap);

		abstractCatManAvsMapForCatCodes = BuilderUtils.expandCatmanAvsMapSectionPartForCatCodes(abstractCatManAvsMapForCatCodes, vehicleLinesMap);

		// Keyed by catalogue code; getCatalogueCodesForVehicleLine uses it to drop a catalogue
		// from the sub group result.
		Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodesCatKey = BuilderUtils
				.createCatmanAvsMapSectionPartForCatCodesCatKey(abstractCatManAvsListForCatCodes);

		abstractCatManAvsListForCatCodes = null;

		do {

			abstractCatmanPartsList = abstractCatManPartsSegmentedList.getNextSegmentSelectedFields(CatManPartDataRecord.class, SOLRJ_QUERY_ROWS,
					catManPartFields);

			// There is no null check on the page here, unlike the GCat loop.
			Map<String, List<CatManPartDataRecord>> abstractCatmanPartsMap = BuilderUtils.createCatManPartsMap(abstractCatmanPartsList);

			for (Map.Entry<String, List<CatManPartDataRecord>> entry : abstractCatmanPartsMap.entrySet()) {

				String key = entry.getKey();
				// The group key is colon-separated. For example, C1:01:02:03 adds CatalogueCode:C1
				// MajorGroupCode:01 GroupCode:02 SubGroupCode:03 to the AVS query, so one AVS
				// query runs per part group.
				String[] keyValues = StringUtils.split(key, ':');

				List<BaseAbstractDataRecord> abstractCatManAvsList = SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,
						DocumentType.CATMAN_AVS.name(),
						SmartQueries.getSolrQuery(DocumentType.CATMAN_AVS.name()) + " CatalogueCode:" + keyValues[0] + " MajorGroupCode:"
								+ keyValues[1] + " GroupCode:" + keyValues[2] + " SubGroupCode:" + keyValues[3], CatManAVSDataRecord.class,
						catManAvsFields, SourceType.CATALOGUE.name());

				// Looked up below with keyForAll (catalogue, major group, group, sub group, part
				// sequence).
				Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMap = BuilderUtils.createCatmanAvsMapSectionPart(abstractCatManAvsList);
				abstractCatManAvsList = null;

				List<CatManPartDataRecord> catmanPartsList = entry.getValue();

				String applicableCatalogueCodeForSH = "";
				// Holds the hierarchy records of the group's last part that has callouts; used
				// after the group to stamp section codes.
				List<SectionHierarchySmartRecord> shRecords = new ArrayList<SectionHierarchySmartRecord>();

				for (CatManPartDataRecord catManPartDataRecord : catmanPartsList) {

					String keyForAll = catManPartDataRecord.getCatalogueCode() + catManPartDataRecord.getMajorGroup()
							+ catManPartDataRecord.getGroupCode() + catManPartDataRecord.getSubGroupCode() + catManPartDataRecord.getPartSequence();

					// Every part's catalogue code must exist in the catalogue map, or the chained
					// call throws.
					String catalogueType = abstractCatManCatalogueMap.get(catManPartDataRecord.getCatalogueCode()).getCatalogueType();
					List<CatManAVSDataRecord> catmanAvsList = abstractCatManAvsMap.get(keyForAll);

					// Dates are keyed by catalogue, section and callout code; the AVS list itself
					// is chosen by keyForAll.
					HashMap<String, ArrayList<String>> partDatesMap = Utils.createPartBeginDataFromAvsCodeListForCatMan(
							(catManPartDataRecord.getCatalogueCode() + catManPartDataRecord.getMajorGroup() + catManPartDataRecord.getGroupCode()
									+ catManPartDataRecord.getSubGroupCode() + catManPartDataRecord.getCalloutCode()), catmanAvsList);

					for (Map.Entry<String, ArrayList<String>> mapEntry : partDatesMap.entrySet()) {

						ArrayList<String> values = mapEntry.getValue();
						String keyForCallout = catManPartDataRecord.getCatalogueCode() + catManPartDataRecord.getMajorGroup()
								+ catManPartDataRecord.getGroupCode() + catManPartDataRecord.getSubGroupCode()
								+ catManPartDataRecord.getCalloutCode();

						List<CatManCalloutDataRecord> catmanCalloutList = abstractCatManCalloutMap.get(keyForCallout);
						// Callouts sorted by sequence number. When the map is null the part
						// produces no records at all.
						SortedMap<Integer, List<CatManCalloutDataRecord>> catmanCalloutMap = Utils.createCatmanSortedMap(catmanCalloutList);

						List<CatManLogicalSelectorDataRecord> catmanLsList = abstractCatManLogicalSelectorMap.get(keyForCallout);
						SortedMap<Integer, CatManLogicalSelectorDataRecord> catmanLsMap = Utils.createCatmanLsSortedMap(catmanLsList);

						// Records are built only inside the callout loop, so a part with no
						// matching callouts is skipped.
						if (catmanCalloutMap != null) {
							for (Map.Entry<Integer, List<CatManCalloutDataRecord>> sortedMapEntry : catmanCalloutMap.entrySet()) {

								String sectionCode = catManPartDataRecord.getMajorGroup() + catManPartDataRecord.getGroupCode()
										+ catManPartDataRecord.getSubGroupCode();

								// Section code is major group, group and sub group joined,
								// matching the section code set on the record.
								shRecords = sectionHierarchyMap.get((SourceType.CATMAN.name() + sectionCode + catManPartDataRecord.getCatalogueCode()));

								Integer calloutSeq = sortedMapEntry.getKey();
								CatManCalloutDataRecord catManCallOut = (CatManCalloutDataRecord) catmanCalloutMap.get(calloutSeq);
								int partSeq = catManPartDataRecord.getPartSequence();

								// Only callouts numbered below the part's sequence produce
								// records. With callouts 10 and 30 and part sequence 20, only
								// callout 10 does. Several earlier callouts give records with the
								// same merge key.
								if (calloutSeq < partSeq) {

									String calloutLex = catManCallOut.getLexiconCode();

									// With no dates, one record is built; for AUX catalogues its
									// codes come from the section's vehicle line AVS.
									if (values == null || values.size() == 0) {

										SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
										smartRecord = createSectionPartsSmartRecordCatMan(keyForAll, smartRecord, catManPartDataRecord,
												abstractCatManCatalogueMap, abstractCatManAcMap, abstractCatManScMap, abstractCatManPrMap,
												catmanAvsList, calloutLex, catmanLsMap);

										smartRecordList.add(smartRecord);

										if (SourceType.AUX.name().equalsIgnoreCase(catalogueType)) {

											String applicableCatalogueCodes = getCatalogueCodesForVehicleLine(shRecords, null,
													abstractCatManAvsMapForCatCodes, null, abstractCatManCatalogueMap, null, vehicleLinesMap,
													abstractCatManAvsMapForCatCodesCatKey);

											// Under the FAP factory, records whose catalogue code
											// equals auxCatZE get no catalogue codes; other
											// factories set them whenever the result is non-empty.
											if (context.getBuilderFactory() instanceof FapObjectFactory) {

												if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
													if (!smartRecord.getCatalogueCode().equals(auxCatZE))
														smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));

											} else {

												if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
													smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));

											}

										}

									} else {

										// One record per date value; index x also picks the AVS
										// record, so catmanAvsList must be at least as long as
										// values.
										for (int x = 0; x < values.size(); x++) {

											SectionPartsSmartRecord smartRecord = new SectionPartsSmartRecord();
											smartRecord = createSectionPartsSmartRecordCatMan(keyForAll, smartRecord, catManPartDataRecord,
													abstractCatManCatalogueMap, abstractCatManAcMap, abstractCatManScMap, abstractCatManPrMap,
													catmanAvsList, calloutLex, catmanLsMap);

											String partDates = values.get(x).toString();
											String[] partDatesArray = partDates.split(":");

											if (!Utils.isNullAndEmpty(partDatesArray[0])) {
												smartRecord.setPartBeginDate(partDatesArray[0]);
											}

											if (partDatesArray.length > 1) {
												smartRecord.setPartEndDate(partDatesArray[1]);
											}

											smartRecord.setAvsPart(catmanAvsList.get(x).getAvsCodes());
											smartRecord.setCounter(catmanAvsList.get(x).getSequenceNumber() + "");

											if (SourceType.AUX.name().equalsIgnoreCase(catalogueType)) {

												if (isCatalogueCodesReqForVehicleLine(catmanAvsList.get(x).getAvsCodes())) {
													/*
													 * If the Avs Parts does not contain a single vehicle line,
													 * the applicable catalogue codes are taken from the vehicle line avs of the section.
													 */
													String applicableCatalogueCodes = getCatalogueCodesForVehicleLine(shRecords, null,
															abstractCatManAvsMapForCatCodes, null, abstractCatManCatalogueMap, null,
															vehicleLinesMap, abstractCatManAvsMapForCatCodesCatKey);

													// Same factory split as the undated branch above.
													if (context.getBuilderFactory() instanceof FapObjectFactory) {

														if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
															if (!smartRecord.getCatalogueCode().equals(auxCatZE))
																smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));

													} else {

														if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
															smartRecord.setCatalogueCodes(Utils.ifBlankNull(applicableCatalogueCodes));

													}

												} else {

													// With the Catman maps passed, this call does not
													// record into shCatCodesMapAllValues; only the GCat
													// branch does that.
													String applicableCatalogueCodes = checkAvsStringWithCatDates(shRecords, catmanAvsList.get(x)
															.getAvsCodes(), null, abstractCatManAvsMapForCatCodes, null, abstractCatManCatalogueMap, null,
															vehicleLinesMap);

													String keyParts = keyForAll + catManPartDataRecord.getEngineeringPartNumber()
															+ catmanAvsList.get(x).getAvsCodes();
													createAllCatCodesMapParts(applicableCatalogueCodes, keyParts);
													// The result is discarded. The call runs for its
													// side effect: on first use it computes and caches
													// the section's codes in shCatCodesMap, which the
													// next statement reads.
													getCatalogueCodesForVehicleLine(shRecords, null, abstractCatManAvsMapForCatCodes, null,
															abstractCatManCatalogueMap, null, vehicleLinesMap, abstractCatManAvsMapForCatCodesCatKey);

													// A part whose section has no section record gets no
													// codes from it.
													String applicableCataloguesFromSection = shRecords == null ? null : shCatCodesMap.get(shRecords.get(0).getCatalogueCode()
															+ shRecords.get(0).getSectionCode());

													// Both strings are split on single spaces. retainAll
													// keeps, in section order, only the codes found in
													// both lists.
													ArrayList<String> cataloguesCodesPartList = stringToArrayList(applicableCatalogueCodes);
													ArrayList<String> cataloguesCodesSectionList = stringToArrayList(applicableCataloguesFromSection);

													cataloguesCodesSectionList.retainAll(cataloguesCodesPartList);

													if (!Utils.isNullAndEmpty(applicableCatalogueCodes))
														if (!smartRecord.getCatalogueCode().equals(auxCatZE)) {
															applicableCatalogueCodes = createCatCodesForParts(applicableCatalogueCodes, keyParts);
															// The record gets the section-and-part intersection
															// joined by single spaces, not the merged part
															// string computed just above.
															smartRecord.setCatalogueCodes(Utils.ifBlankNull(StringUtils.join(cataloguesCodesSectionList, " ")));
														}
												}
											}
											smartRecordList.add(smartRecord);

										}
									}
								}
							}
						}
					}
				}

				if (shRecords != null && shRecords.size() > 0) {
					applicableCatalogueCodeForSH = createCatCodesForSection(applicableCatalogueCodeForSH, shRecords);
					// Under the FAP factory, section codes are cleared only when the hierarchy
					// catalogue is auxCatZE. Under other factories they are always cleared, so the
					// hierarchy record is listed with blank codes.
					if (context.getBuilderFactory() instanceof FapObjectFactory) {
						if (shRecords != null) {
							if (shRecords.get(0).getCatalogueCode().equalsIgnoreCase(auxCatZE)) {
								applicableCatalogueCodeForSH = "";
							}
						}
					} else {
						if (shRecords != null) {
							applicableCatalogueCodeForSH = "";
						}
					}
					// Stamps and lists the group's first hierarchy record.
					addToSectionHierarchyMap(shRecords.get(0), applicableCatalogueCodeForSH);
				}
			}
		} while (abstractCatmanPartsList.size() == SOLRJ_QUERY_ROWS);

		// Same merge as in the GCat path.
		HashMap<String, List<SectionPartsSmartRecord>> map = new HashMap();

		for (int i = 0; i < smartRecordList.size(); i++) {
			SectionPartsSmartRecord record = smartRecordList.get(i);
			String key = record.getCatalogueCode() + record.getEngineeringParts() + record.getSectionCode() + record.getCalloutCode()
					+ record.getPartBeginDate() + record.getPartEndDate() + record.getPartSequence();
			List<SectionPartsSmartRecord> value = map.get(key);
			if (value == null) {
				value = new ArrayList<SectionPartsSmartRecord>();
				map.put(key, value);
			}
			value.add(record);
		}
		ArrayList<SectionPartsSmartRecord> modifiedSmartRecordList = filterUniquePartsRecords(map);
		return modifiedSmartRecordList;
	}

	/**
	 * @param key
	 * @param smartRecord
	 * @param catManPartDataRecord
	 * @param abstractCatManCatalogueMap
	 * @param abstractCatManAcMap
	 * @param abstractCatManScMap
	 * @param abstractCatManPrMap
	 * @param catmanAvsList
	 * @param calloutLex
	 * @param catmanLsMap
	 * @return
	 */
	private SectionPartsSmartRecord createSectionPartsSmartRecordCatMan(String key, SectionPartsSmartRecord smartRecord,
			CatManPartDataRecord catManPartDataRecord, Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap,
			Map<String, List<CatManCommentDataRecord>> abstractCatManAcMap, Map<String, List<CatManCommentDataRecord>> abstractCatManScMap,
			Map<String, List<CatManCommentDataRecord>> abstractCatManPrMap, List<CatManAVSDataRecord> catmanAvsList, String calloutLex,
			Map<Integer, CatManLogicalSelectorDataRecord> catmanLsMap) {

		smartRecord.setCatalogueCode(Utils.ifBlankNull(catManPartDataRecord.getCatalogueCode()));
		// The source type comes from the catalogue record, so the part's catalogue code must be in
		// the map.
		smartRecord.setSmartSourceType(abstractCatManCatalogueMap.get((catManPartDataRecord.getCatalogueCode())).getCatalogueType());

		// key is keyForAll from the caller; a missing entry hands a null list to the Utils helper.
		List<CatManCommentDataRecord> catManAcList = abstractCatManAcMap.get(key);
		String commentCodes = Utils.createCommentCodeListForCatman(catManAcList);
		smartRecord.setAcCodes(commentCodes);

		List<CatManCommentDataRecord> catManScList = abstractCatManScMap.get(key);
		commentCodes = Utils.createCommentCodeListForCatman(catManScList);
		smartRecord.setScCodes(commentCodes);

		List<CatManCommentDataRecord> catManPrList = abstractCatManPrMap.get(key);
		boolean upperCaseOnly = true;

		// PR remarks are split by kind: AC and SC remarks are appended to the comment codes
		// through concat, while AV remarks alone become sectionRemarksAvs.
		commentCodes = Utils.createSectionRemarksListForCatman(catManPrList, "AC", upperCaseOnly);
		smartRecord.setAcCodes(concat(smartRecord.getAcCodes(), commentCodes));

		commentCodes = Utils.createSectionRemarksListForCatman(catManPrList, "SC", upperCaseOnly);
		smartRecord.setScCodes(concat(smartRecord.getScCodes(), commentCodes));

		commentCodes = Utils.createSectionRemarksListForCatman(catManPrList, "AV", upperCaseOnly);
		smartRecord.setSectionRemarksAvs(commentCodes);

		String lsComments = Utils.createLsCodeListForCatman(catmanLsMap);
		smartRecord.setLsCodes(Utils.ifBlankNull(lsComments));

		// Quotes are removed before comparing. When the part has a catman callout that differs
		// from its callout code, ignoring case, the code is kept as is. Otherwise, including when
		// catmanCallout is null, it goes through removeLeadingZeros.
		String catmanCallout = Utils.notNull(Utils.ridOfQuotes(catManPartDataRecord.getCatmanCallout()));
		String calloutCode = Utils.ridOfQuotes(catManPartDataRecord.getCalloutCode());

		if (catManPartDataRecord.getCatmanCallout() != null && !catmanCallout.equalsIgnoreCase(calloutCode))
			smartRecord.setCalloutCode(calloutCode);
		else
			smartRecord.setCalloutCode(Utils.removeLeadingZeros(calloutCode));

		// Stripped only after the comparison above, so that test saw the unstripped value.
		catmanCallout = Utils.removeLeadingZeros(catmanCallout);

		smartRecord.setCatmanCallout(catmanCallout);
		smartRecord.setCalloutLex(calloutLex);

		smartRecord.setMajorGroupIndex(catManPartDataRecord.getMajorGroup());
		smartRecord.setGroupIndex(catManPartDataRecord.getGroupCode());
		smartRecord.setSubGroupIndex(catManPartDataRecord.getSubGroupCode());
		// Trimmed so that padded part numbers produce the same merge key.
		smartRecord.setEngineeringParts(StringUtils.trimToEmpty(catManPartDataRecord.getEngineeringPartNumber()));

		smartRecord.setFinis(Utils.notNull(catManPartDataRecord.getFinis()));
		smartRecord.setAsiaPartNumber(Utils.notNull(catManPartDataRecord.getAsiaPartNumber()));

		smartRecord.setStrippedEngineeringParts(Utils.stripPartNumber(Utils.notNull(catManPartDataRecord.getEngineeringPartNumber())));
		smartRecord.setStrippedAsiaPartNumber(Utils.notNull(Utils.stripPartNumber(catManPartDataRecord.getAsiaPartNumber())));
		smartRecord.setQuantity(catManPartDataRecord.getQuantity());
		smartRecord.setPartSequence(catManPartDataRecord.getPartSequence());
		smartRecord.setSourceType(SourceType.CATMAN.name());
		smartRecord.setPartSequenceNo(catManPartDataRecord.getPartSequenceNo());
		// Same section code that the caller used for the hierarchy lookup.
		smartRecord.setSectionCode(catManPartDataRecord.getMajorGroup() + catManPartDataRecord.getGroupCode() + catManPartDataRecord.getSubGroupCode());
		return smartRecord;
	}

	/**
	 * Utility method to concatinate strings together. Usually the Catman strings
	 * 
	 * @param ss
	 *            The Strings to concatinate
	 * @return The concatinated Strings. Null if string length is zero.
	 */
	private String concat(String... ss) {

		// Each non-null argument is trimmed, and the non-empty ones are joined by one space. For
		// example, " A1 ", null, "" and "B2" give A1 B2. With nothing left, the result is null.
		StringBuffer buff = new StringBuffer();
		for (String s : ss) {

			if (s != null) {
				s = s.trim();
				if (s.length() > 0) {
					buff.append(s).append(" ");
				}
			}
		}
		String retVal = buff.toString().trim();
		return (retVal.length() > 0 ? retVal : null);
	}

	/**
	 * Method to create GCat section parts records.
	 * 
	 * @param key
	 * @param smartRecord
	 * @param gcatPartsRecord
	 * @param abstractGCatCatalogueMap
	 * @param abstractGCatAcMap
	 * @param abstractGCatScMap
	 * @param abstractGCatPrMap
	 * @param gCatAvsList
	 * @param osiCode
	 * @param partNumber
	 * @param abstractGCatCommodityMap
	 * @return
	 */
	private SectionPartsSmartRecord createSectionPartsSmartRecordGCat(String key, SectionPartsSmartRecord smartRecord,
			GCatPartDataRecord gcatPartsRecord, Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap,
			Map<String, List<GCatCommentDataRecord>> abstractGCatAcMap, Map<String, List<GCatCommentDataRecord>> abstractGCatScMap,
			Map<String, List<GCatCommentDataRecord>> abstractGCatPrMap, List<GCatAVSDataRecord> gCatAvsList, String osiCode, String partNumber,
			Map<String, List<GCatCommodityDataRecord>> abstractGCatCommodityMap) {

		// GCat records carry product type plus catalogue code as their catalogue code, the same
		// form used for catalogue lookups.
		smartRecord.setCatalogueCode(Utils.ifBlankNull(gcatPartsRecord.getProductType() + gcatPartsRecord.getCatalogueCode()));
		smartRecord.setSmartSourceType((abstractGCatCatalogueMap.get((gcatPartsRecord.getProductType() + gcatPartsRecord.getCatalogueCode()))).get(0)
				.getCatalogueType());

		List<GCatCommentDataRecord> gCatAcList = abstractGCatAcMap.get(key);

		// AC codes are joined with a pipe and SC codes with a space before the remarks are
		// appended.
		String commentCodes = Utils.createCommentCodeListForGCat(gCatAcList, "|");
		smartRecord.setAcCodes(commentCodes);

		List<GCatCommentDataRecord> gCatScList = abstractGCatScMap.get(key);
		commentCodes = Utils.createCommentCodeListForGCat(gCatScList, " ");
		smartRecord.setScCodes(commentCodes);

		List<GCatCommentDataRecord> gCatPrList = abstractGCatPrMap.get(key);
		boolean upperCaseOnly = true;

		// Same split of PR remarks into AC, SC and AV as in the Catman builder.
		commentCodes = Utils.createSectionRemarksListForGcat(gCatPrList, "AC", upperCaseOnly);
		smartRecord.setAcCodes(concat(smartRecord.getAcCodes(), commentCodes));

		commentCodes = Utils.createSectionRemarksListForGcat(gCatPrList, "SC", upperCaseOnly);
		smartRecord.setScCodes(concat(smartRecord.getScCodes(), commentCodes));

		commentCodes = Utils.createSectionRemarksListForGcat(gCatPrList, "AV", upperCaseOnly);
		smartRecord.setSectionRemarksAvs(commentCodes);

		// Callout code is commodity code plus commodity suffix, with quotes removed.
		smartRecord.setCalloutCode(Utils.ridOfQuotes(gcatPartsRecord.getCommodityCode() + Utils.notNull(gcatPartsRecord.getCommoditySuffix())));
		smartRecord.setSectionCode(gcatPartsRecord.getSectionCode() + Utils.notNull(gcatPartsRecord.getSectionSuffix()));
		smartRecord.setQuantity(gcatPartsRecord.getQuantity());
		smartRecord.setPartSequence(gcatPartsRecord.getPartSequence());

		// Both are parameters, so these appends stay inside this call. Starting from "" and part
		// ABC, the result is ABC with a trailing space, which is trimmed only for
		// engineeringParts.
		osiCode = osiCode + gcatPartsRecord.getOsiCode() + " ";
		partNumber = partNumber + gcatPartsRecord.getPartNumber() + " ";

		smartRecord.setPartnerParts(gcatPartsRecord.getPartnerPartNumber());
		smartRecord.setEngineeringPartOSI(osiCode);
		smartRecord.setEngineeringParts(StringUtils.trimToEmpty(partNumber));
		// Receives the untrimmed number with its trailing space.
		smartRecord.setStrippedEngineeringParts(Utils.stripPartNumber(partNumber));
		smartRecord.setFinis(StringUtils.trimToEmpty(gcatPartsRecord.getFinis()));
		smartRecord.setUsServicePart(StringUtils.trimToEmpty(gcatPartsRecord.getUsServicePart()));
		smartRecord.setStrippedUsServicePart(Utils.stripPartNumber(Utils.notNull(gcatPartsRecord.getUsServicePart())));

		// Set only when present, so an empty Motorcraft number leaves the field unset.
		if (!Utils.isNullAndEmpty((gcatPartsRecord.getMotorcraftPartNumber())))
			smartRecord.setMotorcraftPartNumber(gcatPartsRecord.getMotorcraftPartNumber());

		// Both suffixes are concatenated without notNull here, so a null suffix appears in the key
		// as the text null.
		String keyForGCatCommodity = gcatPartsRecord.getCatalogueCode() + gcatPartsRecord.getSectionCode() + gcatPartsRecord.getSectionSuffix()
				+ gcatPartsRecord.getCommodityCode() + gcatPartsRecord.getCommoditySuffix();
		if ((abstractGCatCommodityMap.get(keyForGCatCommodity)) != null)
			smartRecord.setCalloutLex((abstractGCatCommodityMap.get(keyForGCatCommodity)).get(0).getLexiconCode());

		smartRecord.setSourceType(SourceType.GCAT.name());
		return smartRecord;
	}

	/**
	 * @param map
	 * @return
	 */
	private ArrayList<SectionPartsSmartRecord> filterUniquePartsRecords(HashMap<String, List<SectionPartsSmartRecord>> map) {
		// Output holds exactly one record per map key, in HashMap order.
		ArrayList<SectionPartsSmartRecord> modifiedSmartRecordList = new ArrayList<SectionPartsSmartRecord>();

		for (Map.Entry<String, List<SectionPartsSmartRecord>> mapEntry : map.entrySet()) {
			List<SectionPartsSmartRecord> value = mapEntry.getValue();

			// Groups with several records are folded into the group's last record. AVS codes are
			// joined with a pipe; catalogue strings are joined with a space and repeats skipped.
			// With AVS A and B and catalogues X and X, the result is A|B and X.
			if (value.size() > 1) {
				StringBuilder avsCodesList = new StringBuilder();
				StringBuilder catalogueCodesList = new StringBuilder();
				String avsList = "";
				String catalogueList = "";
				SectionPartsSmartRecord record = null;

				for (int i = 0; i < value.size(); i++) {
					record = value.get(i);
					String avsCodes = record.getAvsPart();
					String catalogueCodes = record.getCatalogueCodes();

					// Values containing the text null anywhere are skipped, which also drops codes
					// made from null parts.
					if (avsCodes != null && !avsCodes.contains("null")) {
						avsCodesList.append(avsCodes).append("|");
					}
					if (catalogueCodes != null && !(catalogueCodes.contains("null"))) {

						String aux = catalogueCodes + " ";

						// Substring test on the code string plus a trailing space, so X is also
						// skipped when AX is already present.
						if (catalogueCodesList.indexOf(aux) == -1) {
							catalogueCodesList.append(aux);
						}
					}

				}

				// Removes the trailing pipe; the same is done for the trailing space below.
				if (avsCodesList.toString().length() > 0) {
					avsList = avsCodesList.toString().substring(0, avsCodesList.length() - 1);
					record.setAvsPart(avsList);
				}

				if (catalogueCodesList.toString().length() > 0) {
					catalogueList = catalogueCodesList.toString().substring(0, catalogueCodesList.length() - 1);
					record.setCatalogueCodes(catalogueList);
				}
				// Only the last record of the group survives; the earlier ones contribute their
				// AVS and catalogue codes and are dropped.
				modifiedSmartRecordList.add(record);
			} else
				modifiedSmartRecordList.add(value.get(0));

		}
		return modifiedSmartRecordList;
	}

	/**
	 * @param shRecords
	 * @param abstractCatManAvsMapForCatCodes
	 * @param productType
	 * @param vehicleLinesMap
	 * @param abstractCatManAvsMapForCatCodesCatKey
	 * @param abstractCatManCatalogueMap
	 * @param abstractGCatCatalogueMap
	 * @return
	 */
	private String getCatalogueCodesForVehicleLine(List<SectionHierarchySmartRecord> shRecords,
			Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes,
			Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap, Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap,
			String productType, HashMap<String, String> vehicleLinesMap, Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodesCatKey) {

		// Stays null when shRecords is null or holds more than one record.
		String returnString = null;
		boolean vehicleLineExist = false;

		boolean isNegativeMajorGroupForVehicleLine = false;

		// An empty list would throw at get(0), so callers must pass null or a list with exactly
		// one record.
		if ((shRecords != null) && (shRecords.size() <= 1)) {

			String avsStringToCheck = null;
			SectionHierarchySmartRecord shRecord = shRecords.get(0);

			// The cache is keyed only by catalogue and section, so the first call for a section
			// fixes its codes regardless of which maps later calls pass.
			if (shCatCodesMap.get((shRecord.getCatalogueCode() + shRecord.getSectionCode())) == null) {

				ArrayList<String> objArraySubGroup = new ArrayList<String>();
				ArrayList<String> objArrayGroup = new ArrayList<String>();
				ArrayList<String> objArrayMajorGroup = new ArrayList<String>();
				ArrayList<String> objArrayCatalogue = new ArrayList<String>();
				ArrayList<String> commonCatalogueCodes = new ArrayList<String>();

				// Sub group AVS is skipped when it mixes vehicle line and other codes, as decided
				// by isApplicableForAllVehicleLine.
				if (!Utils.isNullAndEmpty(shRecord.getAvsSubGroup()) && !isApplicableForAllVehicleLine(shRecord.getAvsSubGroup())) {

					// An empty result means the string holds no single vehicle line, and this
					// level is skipped.
					avsStringToCheck = checkForVehicleLine(shRecord.getAvsSubGroup());

					if (!avsStringToCheck.equals("")) {

						vehicleLineExist = true;
						// The full AVS string, not just the vehicle line, is checked against
						// catalogue dates.
						avsStringToCheck = shRecord.getAvsSubGroup();
						returnString = checkAvsStringWithCatDates(shRecords, avsStringToCheck, abstractGCatAvsMapForCatCodes,
								abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap);

						objArraySubGroup = stringToArrayList(returnString);
						int indexToemove =-1;
						for (int s =0; s< objArraySubGroup.size();s++) {
							// When the sub group AVS contains MMF241 or MMF741 and the Catman
							// catalogue-key map is given, a catalogue whose own AVS contains
							// WSAAT0 is dropped. The index is overwritten on each match, so at
							// most one catalogue is removed.
							if(avsStringToCheck.contains("MMF241") || avsStringToCheck.contains("MMF741")) {
								String catCodeKey = objArraySubGroup.get(s);
								if (abstractCatManAvsMapForCatCodesCatKey != null) {
									List<CatManAVSDataRecord> catManData = abstractCatManAvsMapForCatCodesCatKey.get(catCodeKey);
									for(int p=0; p < catManData.size(); p++) {
										
										CatManAVSDataRecord catManRecord = catManData.get(p);
										if(catManRecord.getAvsCodes().contains("WSAAT0")) {
											indexToemove = objArraySubGroup.indexOf(catCodeKey);
										}
									}
								}
							}
						}
						if (indexToemove >= 0)
							objArraySubGroup.remove(indexToemove);
						
						// The sub group result seeds the common list that the other levels then
						// narrow.
						commonCatalogueCodes = objArraySubGroup;

					}

				}
				if (!Utils.isNullAndEmpty(shRecord.getAvsGroup())) {

					avsStringToCheck = checkForVehicleLine(shRecord.getAvsGroup());

					if (!avsStringToCheck.equals("")) {

						vehicleLineExist = true;
						avsStringToCheck = shRecord.getAvsGroup();
						returnString = checkAvsStringWithCatDates(shRecords, avsStringToCheck, abstractGCatAvsMapForCatCodes,
								abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap);

						objArrayGroup = stringToArrayList(returnString);

						// An empty common list is replaced rather than intersected. A level that
						// produced nothing is treated as no constraint: an empty sub group list
						// followed by group codes A and B leaves A and B.
						if (commonCatalogueCodes.size() > 0)
							commonCatalogueCodes.retainAll(objArrayGroup);
						else
							commonCatalogueCodes = objArrayGroup;

					}
				}
				if (!Utils.isNullAndEmpty(shRecord.getAvsMajorGroup())) {

					avsStringToCheck = checkForVehicleLine(shRecord.getAvsMajorGroup());

					if (!avsStringToCheck.equals("")) {

						vehicleLineExist = true;
						avsStringToCheck = shRecord.getAvsMajorGroup();
						returnString = checkAvsStringWithCatDates(shRecords, avsStringToCheck, abstractGCatAvsMapForCatCodes,
								abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap);

						// A negative major group, where any vehicle line code ends in 5 or 6, is
						// not intersected here; its codes are subtracted from the catalogue-level
						// list below.
						isNegativeMajorGroupForVehicleLine = isNegativeGroupForVehicleLine(avsStringToCheck);
						objArrayMajorGroup = stringToArrayList(returnString);

						if (!isNegativeMajorGroupForVehicleLine)
							if (commonCatalogueCodes.size() > 0)
								commonCatalogueCodes.retainAll(objArrayMajorGroup);
							else
								commonCatalogueCodes = objArrayMajorGroup;

					}
				}
				// The catalogue level never sets vehicleLineExist; it only narrows or supplies the
				// list.
				if (!Utils.isNullAndEmpty(shRecord.getAvsCatalogue())) {

					avsStringToCheck = checkForVehicleLine(shRecord.getAvsCatalogue());

					if (!avsStringToCheck.equals("")) {

						avsStringToCheck = shRecord.getAvsCatalogue();
						returnString = checkAvsStringWithCatDates(shRecords, avsStringToCheck, abstractGCatAvsMapForCatCodes,
								abstractCatManAvsMapForCatCodes, abstractGCatCatalogueMap, abstractCatManCatalogueMap, productType, vehicleLinesMap);

						objArrayCatalogue = stringToArrayList(returnString);

						// In the negative case the result becomes the catalogue list minus the
						// major group codes. The retainAll that follows is against the same list
						// and leaves it unchanged.
						if (isNegativeMajorGroupForVehicleLine) {
							objArrayCatalogue = removeCatalogs(objArrayMajorGroup, objArrayCatalogue);
							commonCatalogueCodes = objArrayCatalogue;
						}

						// When the list is still empty, the catalogue codes are used only if no
						// lower level had a vehicle line; otherwise the section ends with no
						// codes.
						if (commonCatalogueCodes.size() > 0)
							commonCatalogueCodes.retainAll(objArrayCatalogue);
						else if (!vehicleLineExist)
							commonCatalogueCodes = objArrayCatalogue;
					}
					// For a hierarchy record in catalogue auxCatZE whose sub group AVS contains
					// MMF241 or MMF741, one occurrence each of SH and GE is removed.
					if(shRecord.getCatalogueCode().equalsIgnoreCase(auxCatZE) 
							&& shRecord.getAvsSubGroup()!=null
							&&(shRecord.getAvsSubGroup().contains("MMF241") || shRecord.getAvsSubGroup().contains("MMF741"))) {
						if(commonCatalogueCodes !=null && commonCatalogueCodes.indexOf("SH")>=0) 
							commonCatalogueCodes.remove(commonCatalogueCodes.indexOf("SH"));
						if(commonCatalogueCodes !=null && commonCatalogueCodes.indexOf("GE")>=0) 
							commonCatalogueCodes.remove(commonCatalogueCodes.indexOf("GE"));
					}
				}

				// Joined with a leading space before each code, so A and B become " A B". The
				// cached string keeps that leading space.
				returnString = "";

				for (int i = 0; i < commonCatalogueCodes.size(); i++) {
					returnString = returnString + " " + commonCatalogueCodes.get(i);
				}

				shCatCodesMap.put((shRecord.getCatalogueCode() + shRecord.getSectionCode()), returnString);

			} else {
				returnString = shCatCodesMap.get((shRecord.getCatalogueCode() + shRecord.getSectionCode()));
			}
			// Runs on both cache hits and misses, adding this result to the section's distinct
			// values.
			createAllCatCodesMap(returnString, shRecord);
		}

		return returnString;
	}

	/**
	 * @param shRecords
	 * @param avsStringToCheck
	 * @param abstractGCatAvsMapForCatCodes
	 * @param abstractCatManAvsMapForCatCodes
	 * @param abstractGCatCatalogueMap
	 * @param abstractCatManCatalogueMap
	 * @param productType
	 * @param vehicleLinesMap
	 * @return
	 */
	private String checkAvsStringWithCatDates(List<SectionHierarchySmartRecord> shRecords, String avsStringToCheck,
			Map<String, List<GCatAVSDataRecord>> abstractGCatAvsMapForCatCodes, Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatCodes,
			Map<String, List<GcatCatalogueDataRecord>> abstractGCatCatalogueMap, Map<String, CatManCatalogueDataRecord> abstractCatManCatalogueMap,
			String productType, HashMap<String, String> vehicleLinesMap) {

		// Stays null when shRecords is not a single record or the AVS string is empty.
		String returnString = null;

		if ((shRecords != null) && (shRecords.size() <= 1)) {

			HashMap<String, ArrayList<String>> catDatesMap = null;
			SectionHierarchySmartRecord shRecord = shRecords.get(0);

			if (!Utils.isNullAndEmpty(avsStringToCheck)) {

				// Keyed by vehicle line. Only the last date string of each entry is used, in
				// begin:end form with the end optional.
				HashMap<String, ArrayList<String>> datesMap = Utils.createDatesMapForVehicleLine(avsStringToCheck);
				// Shared by every vehicle line and every expanded code, so codes accumulate across
				// the whole AVS string.
				String applicableCatalogsString = "", partDates = "";

				for (Map.Entry<String, ArrayList<String>> mapEntry : datesMap.entrySet()) {
					ArrayList<String> values = mapEntry.getValue();
					partDates = values.get(values.size() - 1);
					String[] datesArray = partDates.split(":");
					String vehicleLineFromAvsStringToCheck = mapEntry.getKey().trim();
					vehicleLineFromAvsStringToCheck = expandVehicleLine(vehicleLineFromAvsStringToCheck, vehicleLinesMap);
					// After group codes are expanded to single codes, the string is split on
					// spaces and commas, and each code is checked on its own.
					String[] avsCodesSpaceDelimitedArray = vehicleLineFromAvsStringToCheck.split("[ ,]");

					for (int d = 0; d < avsCodesSpaceDelimitedArray.length; d++) {
						vehicleLineFromAvsStringToCheck = avsCodesSpaceDelimitedArray[d];

						// A null Catman map selects the GCat maps; callers pass exactly one of the
						// two AVS maps.
						if (abstractCatManAvsMapForCatCodes == null) {
							List<GCatAVSDataRecord> gCatAVSForCatCodes = abstractGCatAvsMapForCatCodes.get(vehicleLineFromAvsStringToCheck);
							catDatesMap = Utils.createPartBeginDataFromAvsCodeListForGCatCatCodes(vehicleLineFromAvsStringToCheck, gCatAVSForCatCodes);
						} else {
							List<CatManAVSDataRecord> catMandAVSForCatCodes = abstractCatManAvsMapForCatCodes.get(vehicleLineFromAvsStringToCheck);
							catDatesMap = Utils
									.createPartBeginDataFromAvsCodeListForCatManCatCodes(vehicleLineFromAvsStringToCheck, catMandAVSForCatCodes);
						}

						ArrayList<String> applicableCatalogs = new ArrayList<String>();

						// Without an end date the applicability check gets null for the end.
						if (datesArray.length > 1)
							applicableCatalogs = Utils.isCatalogueApplicable(datesArray[0], datesArray[1], catDatesMap);
						else
							applicableCatalogs = Utils.isCatalogueApplicable(datesArray[0], null, catDatesMap);

						// Only catalogues of type BODY are kept. GCat codes are prefixed with the
						// product type to match the catalogue map key; Catman codes stay bare.
						for (int i = 0; i < applicableCatalogs.size(); i++) {

							String catalogueCode = applicableCatalogs.get(i);
							boolean isBodyCatalogue = false;

							if (abstractCatManAvsMapForCatCodes == null) {

								List<GcatCatalogueDataRecord> compareToCatalogueType = abstractGCatCatalogueMap.get((productType + catalogueCode));

								if (compareToCatalogueType != null && compareToCatalogueType.size() > 0) {

									if (SourceType.BODY.name().equalsIgnoreCase(compareToCatalogueType.get(0).getCatalogueType())) {
										isBodyCatalogue = true;
										catalogueCode = productType + catalogueCode;
									}
								}

							} else {

								// Each applicable Catman catalogue code must be in the catalogue
								// map, or the chained call throws.
								if (SourceType.BODY.name().equalsIgnoreCase((abstractCatManCatalogueMap.get(catalogueCode).getCatalogueType()))) {
									isBodyCatalogue = true;
								}

							}

							// contains is a substring test, so code A1 is skipped once A12 is
							// already in the string.
							if (isBodyCatalogue && !applicableCatalogsString.contains(catalogueCode)) {
								applicableCatalogsString = applicableCatalogsString + catalogueCode + " ";
							}

						}

						// Rewritten on each code, so the value returned is the trimmed,
						// space-separated total after the last code.
						returnString = applicableCatalogsString.trim();

						// Only the GCat path records intermediate results into the section's
						// all-values map, once per code checked.
						if (abstractCatManAvsMapForCatCodes == null)
							createAllCatCodesMap(returnString, shRecord);

					}
				}
			}

		} // end of checking null for Section hierarchy records

		return returnString;
	}

	/**
	 * @param shRecord
	 * @param returnString
	 */
	private void addToSectionHierarchyMap(SectionHierarchySmartRecord shRecord, String returnString) {
		// A blank string goes through ifBlankNull. The record object comes from the shared
		// hierarchy map, so a later call overwrites the codes seen through every earlier list
		// entry.
		if (!Utils.isNullAndEmpty(returnString)) {
			shRecord.setCatalogueCodes(returnString);
		} else {
			shRecord.setCatalogueCodes(Utils.ifBlankNull(returnString));
		}
		addSectionHierarchyRecords(shRecord);

	}

	public void addSectionHierarchyRecords(SectionHierarchySmartRecord record) {
		// Appends without checking for duplicates.
		shRecords.add(record);
	}

	public ArrayList<SectionHierarchySmartRecord> getSectionHierarchyRecords() {
		// Returns the field itself, so callers see, and can change, the list this instance keeps
		// filling.
		return shRecords;
	}

	/**
	 * @param avsString
	 * @return
	 */
	private String checkForVehicleLine(String avsString) {
		String[] avs = Utils.getStringArrayFromString(avsString);
		// Callers treat an empty result as no single vehicle line in the string.
		String avsSingleString = Utils.isVehicleLine(avs);
		return avsSingleString;
	}

	/**
	 * @param avsString
	 * @return
	 */
	private boolean isApplicableForAllVehicleLine(String avsString) {

		boolean isApplicableForAllVehicleLine = false;

		boolean isVehicleLine = false;
		boolean isNotVehicleLine = false;
		String value = "";
		// Pipe-delimited, unlike the other helpers here, which split with
		// getStringArrayFromString.
		String[] avs = Utils.getStringArrayFromStringPipeDelimited(avsString);

		if (avs != null && avs.length > 0) {

			for (int i = 0; i < avs.length; i++) {
				value = avs[i].trim();
				if (Utils.isVehicleLine(value))
					isVehicleLine = true;
				else
					isNotVehicleLine = true;
			}
		}
		// True only when the list mixes vehicle line codes with other codes. An all-vehicle-line,
		// all-other, null or empty list gives false.
		if (isVehicleLine && isNotVehicleLine)
			isApplicableForAllVehicleLine = true;

		return isApplicableForAllVehicleLine;
	}

	/**
	 * @param avsPart
	 * @return
	 */
	private boolean isCatalogueCodesReqForVehicleLine(String avsPart) {

		boolean isCatalogueCodesReqForVehicleLine = false;

		String[] avsParts = Utils.getStringArrayFromString(avsPart);

		String avsPartSingleString = Utils.isVehicleLine(avsParts);

		// True when the split AVS codes hold no single vehicle line.
		if (avsPartSingleString.equalsIgnoreCase(""))
			isCatalogueCodesReqForVehicleLine = true;

		return isCatalogueCodesReqForVehicleLine;

	}

	/**
	 * @param avsStringToCheck
	 * @param vehicleLinesMap
	 * @return
	 */
	private String expandVehicleLine(String avsStringToCheck, HashMap<String, String> vehicleLinesMap) {
		String[] avs = Utils.getStringArrayFromString(avsStringToCheck);
		String vehicleLineFromAvsStringToCheck = "";

		for (int i = 0; i < avs.length; i++) {

			vehicleLineFromAvsStringToCheck = avs[i];

			if (Utils.isVehicleLine(avs[i])) {
				// Only vehicle line codes ending in 3, 4, 5 or 6 are looked up in the group map.
				if ((vehicleLineFromAvsStringToCheck.trim().endsWith("3") || vehicleLineFromAvsStringToCheck.trim().endsWith(("4"))
						|| vehicleLineFromAvsStringToCheck.trim().endsWith(("5")) || vehicleLineFromAvsStringToCheck.trim().endsWith("6"))) {

					String singleCodes = vehicleLinesMap.get(vehicleLineFromAvsStringToCheck);

					// The replacement is applied only when the mapped codes themselves pass
					// isVehicleLine. String.replace changes every occurrence of the code,
					// including inside longer codes.
					if (singleCodes != null && Utils.isVehicleLine(singleCodes))
						avsStringToCheck = avsStringToCheck.replace(avs[i], singleCodes);
				}
			}
		}

		return avsStringToCheck;
	}

	/**
	 * @param returnString
	 * @param shRecord
	 */
	private void createAllCatCodesMap(String returnString, SectionHierarchySmartRecord shRecord) {

		// Key is catalogue code plus section code. The first value, even null, starts the list;
		// later values are added only when not already present.
		if (shCatCodesMapAllValues.get((shRecord.getCatalogueCode() + shRecord.getSectionCode())) == null) {

			ArrayList<String> catValues = new ArrayList<String>();
			catValues.add(returnString);
			shCatCodesMapAllValues.put((shRecord.getCatalogueCode() + shRecord.getSectionCode()), catValues);

		} else {
			ArrayList<String> catValues = new ArrayList<String>();
			catValues = shCatCodesMapAllValues.get((shRecord.getCatalogueCode() + shRecord.getSectionCode()));

			if (catValues != null && !catValues.contains(returnString)) {
				catValues.add(returnString);
				shCatCodesMapAllValues.put((shRecord.getCatalogueCode() + shRecord.getSectionCode()), catValues);
			}

		}
	}

	/**
	 * @param applicableCatalogueCodeForSH
	 * @param shRecords
	 * @return
	 */
	private String createCatCodesForSection(String applicableCatalogueCodeForSH, List<SectionHierarchySmartRecord> shRecords) {

		ArrayList<String> catCodesAllValues = new ArrayList<String>();
		// Stored strings not already contained as substrings are appended with a space. Starting
		// from "" with stored " A B" and C, the result is "  A B C".
		catCodesAllValues = shCatCodesMapAllValues.get((shRecords.get(0).getCatalogueCode() + shRecords.get(0).getSectionCode()));

		if (catCodesAllValues != null) {
			for (int x = 0; x < catCodesAllValues.size(); x++) {

				if (!applicableCatalogueCodeForSH.contains(catCodesAllValues.get(x))) {
					applicableCatalogueCodeForSH = applicableCatalogueCodeForSH + " " + catCodesAllValues.get(x);
				}
			}

		} else
			logger.debug("createCatCodesForSection " + shRecords.get(0).getCatalogueCode() + " " + shRecords.get(0).getSectionCode());
		return applicableCatalogueCodeForSH;
	}

	/**
	 * @param returnString
	 * @return
	 */
	private ArrayList<String> stringToArrayList(String returnString) {

		ArrayList<String> list = new ArrayList<String>();

		// Null or empty input gives an empty list. Splitting is on single spaces, so " A B" gives
		// A and B, while "A  B" also yields an empty element between them.
		if (!Utils.isNullAndEmpty(returnString))
			list = new ArrayList<String>(Arrays.asList(returnString.trim().split(" ")));

		return list;
	}

	/**
	 * @param applicableCatalogs
	 * @param key
	 */
	private void createAllCatCodesMapParts(String applicableCatalogs, String key) {

		// Same distinct-values pattern as createAllCatCodesMap, keyed by keyParts.
		if (psCatCodesMapAllValues.get(key) == null) {

			ArrayList<String> catValues = new ArrayList<String>();
			catValues.add(applicableCatalogs);
			psCatCodesMapAllValues.put(key, catValues);

		} else {
			ArrayList<String> catValues = new ArrayList<String>();
			catValues = psCatCodesMapAllValues.get(key);

			if (!catValues.contains(applicableCatalogs)) {
				catValues.add(applicableCatalogs);
				psCatCodesMapAllValues.put(key, catValues);
			}

		}
	}

	/**
	 * @param applicableCatalogueCodeForParts
	 * @param key
	 * @return
	 */
	private String createCatCodesForParts(String applicableCatalogueCodeForParts, String key) {

		ArrayList<String> catCodesAllValues = new ArrayList<String>();
		// The key must already exist; both callers call createAllCatCodesMapParts with it just
		// before this.
		catCodesAllValues = psCatCodesMapAllValues.get(key);

		for (int x = 0; x < catCodesAllValues.size(); x++) {

			// Substring test like createCatCodesForSection: a stored string is skipped when it
			// already appears inside the running string.
			if (!applicableCatalogueCodeForParts.contains(catCodesAllValues.get(x))) {
				applicableCatalogueCodeForParts = applicableCatalogueCodeForParts + " " + catCodesAllValues.get(x);
			}
		}
		return applicableCatalogueCodeForParts;
	}

	/**
	 * @param avsStringToCheck
	 * @return
	 */
	private boolean isNegativeGroupForVehicleLine(String avsStringToCheck) {

		boolean isNegativeGroup = false;
		String[] avs = Utils.getStringArrayFromString(avsStringToCheck);
		for (int i = 0; i < avs.length; i++) {

			// Any vehicle line code ending in 5 or 6 makes the whole string a negative group.
			if (Utils.isVehicleLine(avs[i])) {
				if (avs[i].trim().endsWith("5") || avs[i].trim().endsWith(("6"))) {
					isNegativeGroup = true;
				}
			}
		}
		return isNegativeGroup;
	}

	private ArrayList removeCatalogs(ArrayList<String> listToRemove, ArrayList<String> listFromRemove) {

		// Removes the first occurrence of each code from listFromRemove, changing that list in
		// place and returning it.
		if (listToRemove != null && listToRemove.size() > 0) {

			for (int a = 0; a < listToRemove.size(); a++) {
				String cat = listToRemove.get(a);
				int pos = listFromRemove.indexOf(cat);
				if (pos >= 0)
					listFromRemove.remove(pos);
			}
		}
		return listFromRemove;
	}

	/**
	 * This method retrieves the section hierarchy records which will be used to retrieve the Catalogue codes for the the parts of a section
	 * 
	 * @return
	 * @throws Exception
	 */
	private static List<SectionHierarchySmartRecord> retrieveSectionHierarchy(BuilderContext context) throws Exception {
		// Resolves the smart-store URL for section hierarchy data; both create methods fetch every
		// SH document once per call.
		String urlString = RequestHelper.resolveUrlBySourceType("sectionhierarchy", RepositoryType.SMARTSTORE, context);

		StringBuilder query = new StringBuilder();
		query.append("meta_documenttype").append(':').append(SmartDocumentType.SH.name());

		SolrJSmartStorageRetrieval<SectionHierarchySmartRecord> retrieval = new SolrJSmartStorageRetrieval<SectionHierarchySmartRecord>(urlString);
		return retrieval.getBeansByQuery(SectionHierarchySmartRecord.class, query.toString());
	}

}
