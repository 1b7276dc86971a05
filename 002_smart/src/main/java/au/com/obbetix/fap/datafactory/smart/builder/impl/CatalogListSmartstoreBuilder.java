/*
 * Builds one catalog list smart record per catalogue group. buildDocuments first loads catalogue
 * code lists, body catalogue lists, AVS records and FAPC catalog list records, and groups the FAPC
 * records by key. For each group it checks the catalogue against GCAT or CATMAN catalogue
 * collections, which validateCatalogue loads on first use and caches in instance fields for later
 * groups. It then fills market, dates, AVS catalogue text and model fields according to the
 * builder factory type before handing the record to addRecord. cleanStorage removes stored CL
 * documents with a delete query.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.data.impl.CatalogListSmartRecord;
import au.com.obbetix.fap.datafactory.utils.Utils;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatalogListDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.RectDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Catalog List Smartstore Builder
 *
 */
public class CatalogListSmartstoreBuilder extends SmartstoreBuilder {

	private static final Logger logger = Logger.getLogger(CatalogListSmartstoreBuilder.class);

    /**
     * validateCatalogue compares a record's cat data type with this value to pick the GCAT lookup;
     * every other value goes to the CATMAN lookup.
     */
    public static final int GCAT_DATA_TYPE = 3;
	/**
	 * These enum names are what setSourceType stores on a record.
	 */
	public static final String SOURCE_TYPE_GCAT = SourceType.GCAT.name();
	public static final String SOURCE_TYPE_CATMAN = SourceType.CATMAN.name();
        
        // ThreadLocal storage for tracking mismatches with catalog from the source data
        ThreadLocal<StringBuilder> catalogueExclusionMessage = new ThreadLocal<>();
        
        // Collection of catalog codes which has not NULL catalogue monitoring records
        private HashMap<String, GcatCatalogueDataRecord> gcatRecsMap;
        /**
         * gcatRecsMap is keyed by product type concatenated with catalogue code, while this map is
         * keyed by catalogue code alone. Both stay null until validateCatalogue first needs them
         * and are then reused for the life of this builder.
         */
        private HashMap<String, CatManCatalogueDataRecord> catmanRecsMap;

	/**
	 * Passes the CL document type name to the parent, the same name used in cleanStorage and
	 * getVersionDocumentType.
	 */
	public CatalogListSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(configFileName, SmartDocumentType.CL.name(), context, doPost);
	}

	/**
	 * Left empty: this builder reads no existing smartstore documents before building.
	 */
	protected void retrieveSmartstoreDocument() throws Exception {
            // nothing
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void buildDocuments() throws Exception {
            // These three lists are only used for contains checks while records are built.
            List<String> gcatCatList = BuilderRetrievalUtils.retrieveGcatCatCodeList(builderContext);
            List<String> catmanCatList = BuilderRetrievalUtils.retrieveCatmanCatCodeList(builderContext);
            List<String> catmanBodyCatCodeList = BuilderRetrievalUtils.retrieveCatmanBodyCats(builderContext);
                
            List<BaseAbstractDataRecord> abstractCatManAvsList = SharedBuilderRetrievalUtils
                            .getAbstractDataRecordSelectedFields(builderContext,
											  DocumentType.CATMAN_AVS.name(),SmartQueries.getSolrQuery(DocumentType.CATMAN_AVS.name()),
								CatManAVSDataRecord.class, null,SourceType.CATALOGUE.name());
            // Keys of this map are looked up later as the catalogue code with "10" appended.
            Map<String, List<CatManAVSDataRecord>> abstractCatManAvsMapForCatalogue = BuilderUtils.createCatmanAvsMap(abstractCatManAvsList);

            List<String> gcatBodyCatList = BuilderRetrievalUtils.retrieveGcatBodyCats(builderContext);
            List<GCatAVSDataRecord> gcatAvsList = BuilderRetrievalUtils.retrieveAllGcatAvsLevel27(builderContext);
            // Maps a GCAT catalogue code to its AVS code strings, which getAvsCatalogueForGcat
            // groups by vehicle line.
            Map<String, List<String>> gcatCatCodeToAvsMap = BuilderUtils.createGcatCatCodeToAvsMap(gcatAvsList);

            List<BaseAbstractDataRecord> abstractCatalogList = SharedBuilderRetrievalUtils
		.getAbstractDataRecordSelectedFields(builderContext, SourceType.FAPC.name(),SmartQueries.getSolrQuery(SourceType.FAPC.name()),
		CatalogListDataRecord.class,null,SourceType.FAPC.name());

            List<au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord> gcatCatalogues = BuilderRetrievalUtils.retrieveGcatCatalogues(builderContext);
            // The map keys hold the catalogue code before the first ":", and each value lists the
            // FAPC records sharing that key.
            Map<String, List<CatalogListDataRecord>> abstractCatalogListMap = BuilderUtils.createCatalogListMap(
				abstractCatalogList, gcatCatalogues);

            // Clears the local reference once the grouped map holds the records.
            abstractCatalogList = null;
            for (Map.Entry<String, List<CatalogListDataRecord>> entry: abstractCatalogListMap.entrySet()) {
                // A key with no ":" yields a one-element array, so the whole key becomes the
                // catalogue code.
                String[] keyArray = entry.getKey().split(":");
                String catalogueCode = keyArray[0];
                // Now getting catalog data from Source
                List<CatalogListDataRecord> catalogList = entry.getValue();
                // Only the first record of each group supplies field values; the others are not
                // read. An empty group list would throw here.
                CatalogListDataRecord catalogListDataRecord = catalogList.get(0);
                CatalogListSmartRecord record = new CatalogListSmartRecord();
                // Do not generate smart record for catalog codes which does not have
                // catalogs source data
                // Discard the catalogs which does not have catalogs source data
                // by checking with the Catalogue collection
                if (!validateCatalogue(catalogueCode, catalogListDataRecord.getCatDataType())) {
                    // The builder for this thread collects every excluded code in turn. For codes
                    // A then B, the second message lists "A, B". It must be stored back after the
                    // first creation so that later exclusions append to it.
                    StringBuilder sb = catalogueExclusionMessage.get(); 
                    if (sb == null) {
                        sb = new StringBuilder();
                    } else {
                        sb.append(", ");
                    }
                    sb.append(catalogueCode);
                    String msg = "Source data not found for Catalogue(s):" + sb.toString() + " Hence they are ignored.";
                    // Each exclusion overwrites the monitor message with the full list so far, so
                    // the last message names every excluded catalogue.
                    sourceProcessMonitor.setMessage(msg);
                    catalogueExclusionMessage.set(sb);
                    logger.warn(msg);
                    continue;
                }
                record.setCatalogueCode(Utils.ifBlankOrZerosNull(catalogueCode));
                String vehicleLine[] = catalogListDataRecord.getCatModelStrs();
                // The vehicle line is taken from element 0 of the cat model strings.
                record.setVehicleLine(vehicleLine[0]);
                    
                if (catmanCatList.contains(
                    catalogueCode)) {
                    record.setSourceType(SOURCE_TYPE_CATMAN);
                }
                // This check runs after the CATMAN check, so a code present in both lists ends up
                // with GCAT. A code in neither list gets no source type.
                if (gcatCatList.contains(
                    catalogueCode)) {
                    record.setSourceType(SOURCE_TYPE_GCAT);
                }
										
                String market = "";
                String startDate = "";
                String endDate = "";
                // The factory type decides where market and dates come from. If it matches none of
                // the three branches, market and both dates stay empty strings.
                if (builderContext.getBuilderFactory() instanceof FapObjectFactory) {
                    // In this branch, element 0 of the short model strings is the market and
                    // elements 2 and 3 are the start and end dates. The length checks leave a date
                    // empty when its element is absent.
                    market = catalogListDataRecord.getCatModelStrsShort()[0];
                    if (catalogListDataRecord.getCatModelStrsShort().length > 2) {
                        startDate = Utils.convertDateFormatDdMmYyyy(catalogListDataRecord.getCatModelStrsShort()[2]);
                    }
                    if (catalogListDataRecord.getCatModelStrsShort().length > 3) {
                        endDate = Utils.convertDateFormatDdMmYyyy(catalogListDataRecord.getCatModelStrsShort()[3]);
                    }
                    // A code in both body lists first gets the GCAT AVS text, which the CATMAN
                    // block below then overwrites.
                    if (gcatBodyCatList.contains(catalogueCode)) {
												
                        List<String> gcatAvsCodesList = gcatCatCodeToAvsMap.get(catalogueCode);
                        String avsCatalogue = getAvsCatalogueForGcat(gcatAvsCodesList);
                                           
                        record.setAvsCatalogue(avsCatalogue);
                    }
                    if (catmanBodyCatCodeList.contains(catalogueCode)) {
                        // For code "ABC", this looks up "ABC10". A missing entry passes null to
                        // createAvsCodeListForCatman.
                        List<CatManAVSDataRecord> catmanAvsList = abstractCatManAvsMapForCatalogue.get(catalogueCode+"10");
                        String avsCodesCatManCataloge = Utils.createAvsCodeListForCatman(catmanAvsList);
                        record.setAvsCatalogue(avsCodesCatManCataloge);
                    }

                } else if (builderContext.getBuilderFactory() instanceof FoaObjectFactory) {
                    market = catalogListDataRecord.getCatModelStrsShort()[0];
                    // Here the dates come from the first publication from/to values and are not
                    // reformatted.
                    startDate = catalogListDataRecord.getPubDateFrom()[0];
                    endDate = catalogListDataRecord.getPubDateTo()[0];

                    // Becomes an empty string when no illustration code could be found (see
                    // getHighestGINumber).
                    String crossReferenceIllustrationCode = getHighestGINumber(catalogueCode);
                    record.setCrossReferenceIllustrationCode(crossReferenceIllustrationCode);
                        
                    if (catmanBodyCatCodeList.contains(catalogueCode)) {
                        List<CatManAVSDataRecord> catmanAvsList = abstractCatManAvsMapForCatalogue.get(catalogueCode+"10");
                        String avsCodesCatManCataloge = Utils.createAvsCodeListForCatman(catmanAvsList);
                        record.setAvsCatalogue(avsCodesCatManCataloge);
                    }
                } else if (builderContext.getBuilderFactory() instanceof FojObjectFactory) {
                    // The market is fixed, and elements 0 and 1 of the short model strings hold
                    // the start and end dates.
                    market = "JP";
                    startDate = Utils.convertDateFormatDdMmYyyy(catalogListDataRecord.getCatModelStrsShort()[0]);
                    endDate = Utils.convertDateFormatDdMmYyyy(catalogListDataRecord.getCatModelStrsShort()[1]);
                    if (catmanBodyCatCodeList.contains(catalogueCode)) {

                        List<CatManAVSDataRecord> catmanAvsList = abstractCatManAvsMapForCatalogue.get(catalogueCode+"10");
                        String avsCodesCatManCataloge = Utils.createAvsCodeListForCatman(catmanAvsList);
                        record.setAvsCatalogue(avsCodesCatManCataloge);
                        }
                }
                // The raw market is normalised only for this field; the record id below uses the
                // unnormalised value.
                record.setCatMarket(Utils.getCorrectCountryCode(market));
                record.setCatStartDate(startDate);
                record.setCatEndDate(endDate);
									
                // Any exception, such as an array with fewer than 20 elements, leaves viSort unset
                // and the record is still built.
                try {
                    record.setViSort(catalogListDataRecord.getCatModelStrsShort()[19]);
                } catch (Exception e){
                    // nothing
                }
																	
																
                String catModelStrs = catalogListDataRecord.getCatModelStrs()[2];
                // A null or blank element 2 falls back to the catalogue code, so this field is
                // never empty for a non-empty code.
                record.setCatModelStrs(hasNoValue(catModelStrs)?catalogueCode:catModelStrs);   
                        
                record.setCatSearchableModels(Utils.getArrayValues(catalogListDataRecord.getCatSearchableModels()));
                record.setCatName(catalogListDataRecord.getCatName());
                record.setCatMenuStr(catalogListDataRecord.getCatMenuStr());
                record.setCatNumber(catalogListDataRecord.getCatNumber());
                record.setMenuCategory(catalogListDataRecord.getMenuCategory());
                record.setCatFranchise(catalogListDataRecord.getCatFranchise());
                record.setCatDataType(catalogListDataRecord.getCatDataType());
                record.setCatIsFinal(catalogListDataRecord.getCatIsFinal());
                record.setCatNoModels(Utils.prepareCatNoModels(catalogListDataRecord.getCatNoModels()));
                // The id joins CL, the raw catalogue code and the raw market. For example, code
                // "X1" with market "AU" gives "CLX1AU".
                record.setRecordId(SmartDocumentType.CL.name() + catalogueCode+market);
                super.addRecord(record);
            }
	}
		
	/**
	 * Returns the greatest illustration code among the catalogue's RCT records, or an empty string
	 * on failure.
	 */
	private String getHighestGINumber(String catalogueCode) {
		String gi = "";
		try {
			List<RectDataRecord> rects = BuilderRetrievalUtils.retrieveCatalogueRectGis(builderContext, catalogueCode);
			// The TreeSet removes duplicates and sorts the codes as strings, so last() returns the
			// lexically greatest code, which need not be the numerically largest ("G9" sorts after
			// "G10").
			SortedSet<String> giSet = new TreeSet<String>();
			for (RectDataRecord rec : rects) {
				giSet.add(rec.getIllustrationCode());
			}
			// With no records, last() throws NoSuchElementException. A null illustration code
			// makes add throw. The catch below handles both and keeps the empty result.
			gi = giSet.last();
		} catch (Exception e) {
			logger.warn("Highest GI number could not  be retrieved from the RCT documents", e);
		}


		return gi;
	}

	private boolean hasNoValue(String catModelStrs) {
		// True for null or whitespace-only text.
		return catModelStrs == null?true:catModelStrs.trim().equals("");
	}

        /**
         * To obtain the gcat AVS codes
         * @param avsList the avs list containing the AVS codes for a catalogue
         * @return the AVS catalogue string
         */
	private String getAvsCatalogueForGcat(List<String> avsList) {
            // Groups the codes by vehicle line and joins one "line begin end" section per line
            // with "|". For "ABC123 DB01011999 DE09052005" the section is "ABC123 DB01011999
            // DE09052005", with the dates keeping their prefixes.
            String avsSection = null;
            Map<String,List<String>> vehicleLineToAvsMap = new HashMap<String, List<String>>();
            // A null list leaves the map empty, so no sections are produced.
            if (avsList != null) {
                for(String avsCodes : avsList) {
                    // the first 6 characters of the code identify the vehicle line
                    String vehicleLine = avsCodes.substring(0, 6);                     
                    List<String> values = vehicleLineToAvsMap.get(vehicleLine);
                    if (values == null) {
                        values = new ArrayList<String>();
                        vehicleLineToAvsMap.put(vehicleLine, values);
                    }
                    values.add(avsCodes);
                }
            }
            ArrayList<String> vehicleLineSpecificList = new ArrayList<String>();
            // HashMap iteration order is unspecified, so the order of sections in the joined
            // string is not fixed.
            for (String key : vehicleLineToAvsMap.keySet()) {
                List<String> list = vehicleLineToAvsMap.get(key);
                String beginDate = getLowestDate(list);
                String endDate = getHighestDate(list);
                String avsSectionForVechileLine = key + " " + beginDate + " " + Utils.notNull(endDate);
                vehicleLineSpecificList.add(avsSectionForVechileLine);
            }
            avsSection = Utils.concatArrayValuesToString(vehicleLineSpecificList, "|");
            return avsSection;
	}
		
	/**
	 * Collects every DB-prefixed eight-digit match from all codes and returns the earliest one
	 * with its prefix, or "" when none match.
	 */
	private String getLowestDate(List<String> avsCodes) {
            List<String> orderedDates = new ArrayList<String>();
            String date = "";
            // The pattern matches D, one or more B, then eight digits.
            Pattern pat = Pattern.compile("DB+\\d{8}");
            for (String avsCode : avsCodes) {
                Matcher mat = pat.matcher(avsCode);
                    // Unlike getHighestDate, this loop takes every match in a code, not just the
                    // first.
                    while (mat.find()) {
                        orderedDates.add(mat.group());
                    }
            }
            Collections.sort(orderedDates,new Comparator<String>(){
                // Each comparator creates its own SimpleDateFormat, so no formatter is shared
                // between calls.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
                @Override
                public int compare(String d1,String d2){
                    try {
                        // substring(2) drops the two prefix letters before parsing the ddMMyyyy
                        // digits.
                        Date date1 = sdf.parse(d1.substring(2));
                        Date date2 = sdf.parse(d2.substring(2));
                        long diff = date1.getTime() - date2.getTime();
                        return diff < 0 ? -1 : diff > 0 ? 1 : 0;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A string that fails to parse compares as equal, so it keeps no defined
                        // position.
                        return 0;
                    }
                }
            });
            if (orderedDates.size() > 0) {
                date = orderedDates.get(0);
            }
            return date;
	}

	/**
	 * Returns the latest DE-prefixed date across the codes, or "" as soon as any code lacks a
	 * match.
	 */
	private String getHighestDate(List<String> avsCodes) {
            List<String> orderedDates = new ArrayList<String>();
            String date = "";
            Pattern pat = Pattern.compile("DE+\\d{8}");
            for (String avsCode : avsCodes) {
                Matcher mat = pat.matcher(avsCode);
                // Only the first match in each code is used.
                if (mat.find()) {
                    orderedDates.add(mat.group());
                } else {
                    // A single code without an end date makes the whole result empty, even when
                    // other codes have end dates.
                    return date;
                }
            }

            Collections.sort(orderedDates,new Comparator<String>(){
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
                @Override
                public int compare(String d1,String d2){
                    try {
                        Date date1 = sdf.parse(d1.substring(2));
                        Date date2 = sdf.parse(d2.substring(2));
                        long diff = date1.getTime() - date2.getTime();
                        return diff < 0 ? -1 : diff > 0 ? 1 : 0;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
            if (orderedDates != null && orderedDates.size() > 0) {
                // After the ascending sort, the last element is the latest date.
                date = orderedDates.get(orderedDates.size() -1);
            }
            return date;
	}
        
        /**
         * Returns true only when the catalogue code is found in the collection chosen by the data
         * type. Retrieval exceptions propagate to buildDocuments.
         */
        private boolean validateCatalogue(String catalogueCode, int catDataType) throws Exception {
            switch (catDataType) {
                case GCAT_DATA_TYPE:
                    // Loaded once. A null retrieval result leaves an empty map cached, so every
                    // later GCAT check returns false.
                    if (gcatRecsMap == null) {
                        gcatRecsMap = new HashMap<String, GcatCatalogueDataRecord>();
                        List<GcatCatalogueDataRecord> gcat = BuilderRetrievalUtils.retrieveCataloguesGCAT(builderContext);
                        if (gcat != null) {
                            for (GcatCatalogueDataRecord gcatRec : gcat) {
                                // Because the key is product type plus catalogue code, a match
                                // requires catalogueCode to equal that concatenation.
                                gcatRecsMap.put(gcatRec.getProductType() + gcatRec.getCatalogueCode(), gcatRec);
                            }
                        }
                    }
                    if (gcatRecsMap.get(catalogueCode)!=null) {
                        return true;
                    }
                    break;
                default:
                    // Same lazy, single load as the GCAT case, keyed by catalogue code alone.
                    if (catmanRecsMap == null) {
                        catmanRecsMap = new HashMap<String, CatManCatalogueDataRecord>();
                        List<CatManCatalogueDataRecord> catman = BuilderRetrievalUtils.retrieveCataloguesCATMAN(builderContext);
                        if (catman != null) {
                            for (CatManCatalogueDataRecord catmanRec : catman) {
                                catmanRecsMap.put(catmanRec.getCatalogueCode(), catmanRec);
                            }
                        }
                    }
                    if (catmanRecsMap.get(catalogueCode) != null){
                        return true;
                    }
                    break;
            }
            return false;
        }


	@Override
	protected void cleanStorage() throws Exception {
            StringBuilder query = new StringBuilder();
            // Builds the query "meta_documenttype:CL" so that only catalog list documents are
            // deleted.
            query.append("meta_documenttype").append(':').append(SmartDocumentType.CL.name());
            if (logger.isInfoEnabled()) logger.info("delete smart storage for " + SmartDocumentType.CL.name());
            super.sendDeleteQuery(query.toString(),CatalogListSmartRecord.class.getSimpleName());
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// FAPC is the only infostore source type this builder reports.
		return new String[] { SourceType.FAPC.name() };
	}

	@Override
	protected String getVersionDocumentType() {
		return SmartDocumentType.CL.name();
	}
        
	/**
	 * Prints each match of the end-date pattern in a fixed sample string. For this sample it
	 * prints DE09052005, the value getHighestDate would pick.
	 */
	public static void main(String[] args) {
            Pattern pat = Pattern.compile("DE+\\d{8}");
            String date = "VLAK0 DB01011999 DE09052005 EN2E0";
            Matcher mat = pat.matcher(date);
            while (mat.find()) {
                date = mat.group();
                System.out.println(date);
            }
	}


}
