/*
 * Static helpers that resolve a repository URL from the builder context through RequestHelper,
 * build a Solr query string on meta_documenttype plus optional field clauses, and run it through
 * one of the SolrJ retrieval classes. Each returns typed records or plain catalogue-code strings.
 * The methods share no state and can be called in any order, and each creates a new retriever per
 * call. Clauses are joined with a space, so how they combine follows the query parser's default
 * operator, while NOT clauses exclude matches. Any lookup or query failure propagates to the
 * caller as Exception.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.AbstractStringPoolContainer;
import au.com.obbetix.datafactory.smart.builder.IStringPoolContainer;
import au.com.obbetix.datafactory.smart.builder.SolrJObjectStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.fap.datafactory.data.ReplacingPartType;
import au.com.obbetix.fap.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;
import au.com.obbetix.fap.datafactory.smart.data.impl.CatalogListSmartRecord;
import au.com.obbetix.fap.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.fap.datafactory.smart.data.impl.SectionPartsSmartRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LightCatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LightGcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.RectDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.VFCDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import java.util.ArrayList;
import java.util.List;

public class BuilderRetrievalUtils extends au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils {

	
    /**
     * Fetches GCAT catalogue records from the store resolved for the CATALOGUE source type. The
     * query is meta_documenttype:GCAT_CATALOGUE, and getBeans maps the results onto
     * GcatCatalogueDataRecord.
     */
    public static List<GcatCatalogueDataRecord> retrieveCataloguesGCAT(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.GCAT_CATALOGUE.name());
        SolrJStorageRetrieval<GcatCatalogueDataRecord> solrJ = new SolrJStorageRetrieval<GcatCatalogueDataRecord>(urlString);
        List<GcatCatalogueDataRecord> dataRecords = solrJ.getBeans(query.toString(), GcatCatalogueDataRecord.class);
        return dataRecords;
    }

    /**
     * Same pattern as retrieveCataloguesGCAT against the same CATALOGUE URL, differing only in the
     * CATMAN_CATALOGUE document type and the record class.
     */
    public static List<CatManCatalogueDataRecord> retrieveCataloguesCATMAN(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_CATALOGUE.name());
        SolrJStorageRetrieval<CatManCatalogueDataRecord> solrJ = new SolrJStorageRetrieval<CatManCatalogueDataRecord>(urlString);
        List<CatManCatalogueDataRecord> dataRecords = solrJ.getBeans(query.toString(), CatManCatalogueDataRecord.class);
        return dataRecords;
    }
    
    /**
     * Resolves the URL with the helper-package SourceType.PRICE rather than this package's
     * SourceType, then reads documents of type PRICE as PriceDataRecord.
     */
    public static List<PriceDataRecord> retrievePrice(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
    	String urlString = RequestHelper.resolveURL(au.com.obbetix.helper.datafactory.data.SourceType.PRICE.name(), context);
    	StringBuilder query = new StringBuilder();
    	query.append("meta_documenttype:").append(DocumentType.PRICE.name());
    	SolrJStorageRetrieval<PriceDataRecord> retrieval = new SolrJStorageRetrieval<PriceDataRecord>(urlString);
    	List<PriceDataRecord> priceRecords = retrieval.getBeans(query.toString(), PriceDataRecord.class);
    	return priceRecords;
    }
    
    /**
     * The same MYPRICE name serves both as the URL key and as the meta_documenttype value, so the
     * query reads meta_documenttype:MYPRICE, and the records reuse the PriceDataRecord mapping.
     */
    public static List<PriceDataRecord> retrieveMyPrice(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
    	String urlString = RequestHelper.resolveURL(SourceType.MYPRICE.name(), context);
    	StringBuilder query = new StringBuilder();
    	query.append("meta_documenttype:").append(SourceType.MYPRICE.name());
    	SolrJStorageRetrieval<PriceDataRecord> retrieval = new SolrJStorageRetrieval<PriceDataRecord>(urlString);
    	List<PriceDataRecord> priceRecords = retrieval.getBeans(query.toString(), PriceDataRecord.class);
    	return priceRecords;
    }

    /**
     * Unlike retrievePrice, resolves the URL from the PRICEFAP key and returns the segmented
     * retriever built from the URL and query instead of a list, leaving the reading of the PRICE
     * records to the caller.
     */
    public static SolrJSegmentedStorageRetrieval<PriceDataRecord> getPriceSegmented(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype:").append(DocumentType.PRICE.name());
        String urlString = RequestHelper.resolveURL(SourceType.PRICEFAP.name(),context);
        return new SolrJSegmentedStorageRetrieval<>(urlString, query.toString());
    }

    /**
     * Reads SS records from the store keyed by getConfigFilePrefix("FAP"), excluding those whose
     * ReplacingPartCode equals either the numeric or the character code of
     * ReplacingPartType.Current.
     */
    public static List<SupersessionDataRecord> retrieveSuperSession(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(getConfigFilePrefix("FAP"), context);
        StringBuilder query = new StringBuilder();
        // The NOT clause wraps both codes in parentheses joined by OR, so a record carrying either
        // form of the Current code is excluded; the extra space before NOT only adds whitespace.
        query.append("meta_documenttype").append(':').append(DocumentType.SS.name())
        .append(" ")
        .append(" NOT ").append("ReplacingPartCode").append(":(").append(ReplacingPartType.Current.getNumericCode()).append(" OR ").append(ReplacingPartType.Current.getCharCode()).append(")");         
        SolrJStorageRetrieval<SupersessionDataRecord> superSessionStorageRetrieval = new SolrJStorageRetrieval<SupersessionDataRecord>(urlString);
        List<SupersessionDataRecord> superSessionDataRecords = superSessionStorageRetrieval.getBeans(query.toString(), SupersessionDataRecord.class);
        return superSessionDataRecords;

    }
    
    /**
     * Same FAP-keyed store and Current exclusion as retrieveSuperSession, with the clause
     * SupersessionType:P added alongside the document-type clause.
     */
    public static List<SupersessionDataRecord> retrieveSuperSessionPanda(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(getConfigFilePrefix("FAP"), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.SS.name())
        .append(" ")
        .append("SupersessionType").append(':').append("P")
        .append(" NOT ").append("ReplacingPartCode").append(":(").append(ReplacingPartType.Current.getNumericCode()).append(" OR ").append(ReplacingPartType.Current.getCharCode()).append(")");         
        SolrJStorageRetrieval<SupersessionDataRecord> superSessionStorageRetrieval = new SolrJStorageRetrieval<SupersessionDataRecord>(urlString);
        List<SupersessionDataRecord> superSessionPandaDataRecords = superSessionStorageRetrieval.getBeans(query.toString(), SupersessionDataRecord.class);
        return superSessionPandaDataRecords;

    }
    
    /**
     * Resolves through getConfigFilePrefix("FOA"), whose key holds the FAP segment followed by the
     * FOA segment, and adds SupersessionType:M to the same Current exclusion used by the other SS
     * queries.
     */
    public static List<SupersessionDataRecord> retrieveSuperSessionManufacturer(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(getConfigFilePrefix("FOA"), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.SS.name())
        .append(" ")
        .append("SupersessionType").append(':').append("M")
        .append(" NOT ").append("ReplacingPartCode").append(":(").append(ReplacingPartType.Current.getNumericCode()).append(" OR ").append(ReplacingPartType.Current.getCharCode()).append(")");         
        SolrJStorageRetrieval<SupersessionDataRecord> superSessionStorageRetrieval = new SolrJStorageRetrieval<SupersessionDataRecord>(urlString);
        List<SupersessionDataRecord> superSessionManufacturerDataRecords = superSessionStorageRetrieval.getBeans(query.toString(), SupersessionDataRecord.class);
        return superSessionManufacturerDataRecords;

    }
     
    /**
     * Stays on the FAP-keyed store but, instead of a supersession type, adds the clause
     * meta_sourcetype:SSFAP ahead of the Current exclusion.
     */
    public static List<SupersessionDataRecord> retrieveSuperSessionZaLocal(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(getConfigFilePrefix("FAP"), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.SS.name())
        .append(" ")
        .append("meta_sourcetype").append(':').append(SourceType.SSFAP.name())
        .append(" ")
        .append(" NOT ").append("ReplacingPartCode").append(":(").append(ReplacingPartType.Current.getNumericCode()).append(" OR ").append(ReplacingPartType.Current.getCharCode()).append(")");         
        SolrJStorageRetrieval<SupersessionDataRecord> superSessionStorageRetrieval = new SolrJStorageRetrieval<SupersessionDataRecord>(urlString);
        List<SupersessionDataRecord> superSessionZaLocalDataRecords = superSessionStorageRetrieval.getBeans(query.toString(), SupersessionDataRecord.class);
        return superSessionZaLocalDataRecords;

    }
    
    /**
     * Mirrors retrieveSuperSessionZaLocal for the FOJ-keyed store with meta_sourcetype:SSFOJ; here
     * no extra space precedes NOT, which leaves the parsed query unchanged.
     */
    public static List<SupersessionDataRecord> retrieveSuperSessionFoj(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception {
        String urlString = RequestHelper.resolveURL(getConfigFilePrefix("FOJ"), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.SS.name())
        .append(" ")
        .append("meta_sourcetype").append(':').append(SourceType.SSFOJ.name())
        .append(" NOT ").append("ReplacingPartCode").append(":(").append(ReplacingPartType.Current.getNumericCode()).append(" OR ").append(ReplacingPartType.Current.getCharCode()).append(")");         
        SolrJStorageRetrieval<SupersessionDataRecord> superSessionStorageRetrieval = new SolrJStorageRetrieval<SupersessionDataRecord>(urlString);
        List<SupersessionDataRecord> superSessionFojLocalDataRecords = superSessionStorageRetrieval.getBeans(query.toString(), SupersessionDataRecord.class);
        return superSessionFojLocalDataRecords;

    }
    
    /**
     * Builds the RequestHelper key for a franchise's SS store from the helper-package SS
     * source-type name followed by the franchise code, joined by sep; FOA yields the FAP segment
     * followed by the FOA segment. Matching uses equals, so it is exact and case-sensitive, and
     * "fap" is not recognised.
     */
    private static String getConfigFilePrefix(String franchise) {
        String sep = "";

        String ssSrcTypPrfx = au.com.obbetix.helper.datafactory.data.SourceType.SS.name();
        if (franchise != null) {
            if (franchise.equals("FAP")) {
                return ssSrcTypPrfx + sep + "FAP";
            } else if (franchise.equals("FOA")) {
                return ssSrcTypPrfx + sep + "FAP" + sep + "FOA";

            } else if (franchise.equals("FOJ")){
            	return ssSrcTypPrfx + sep + "FOJ";
            }
        }
        // Null or any other franchise string falls through to null, which the callers would pass
        // straight to RequestHelper.resolveURL; every caller in this class passes FAP, FOA or FOJ.
        return null;
    }
    
    /**
     * Queries the smart store resolved for the sectionhierarchy source type; for catalogueCode ABC
     * the query is meta_documenttype:SH CatalogueCode:ABC. getBeansByQuery takes the class first
     * and the query second, the reverse of getBeans.
     */
    public static List<SectionHierarchySmartRecord> retrieveSectionHierarchyByCatalogue(au.com.obbetix.datafactory.smart.builder.BuilderContext context,String catalogueCode) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType("sectionhierarchy", RepositoryType.SMARTSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(SmartDocumentType.SH.name());
        // catalogueCode is appended without quoting or escaping, so it must be a single query
        // term; a null value appends the text null.
        query.append(" ").append("CatalogueCode").append(':').append(catalogueCode);
        SolrJSmartStorageRetrieval<SectionHierarchySmartRecord> retrieval = new SolrJSmartStorageRetrieval<SectionHierarchySmartRecord>(urlString);
        return retrieval.getBeansByQuery(SectionHierarchySmartRecord.class, query.toString());

    }

    /**
     * Adds a SectionCode clause to the section-hierarchy pattern against the sectionparts store,
     * e.g. catalogue ABC and section 10 give meta_documenttype:PS CatalogueCode:ABC
     * SectionCode:10. Both codes follow the same single-term rule.
     */
    public static List<SectionPartsSmartRecord> retrieveSectionPartsByCatalogueAndSection(au.com.obbetix.datafactory.smart.builder.BuilderContext context,String catalogueCode,String sectionCode) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType("sectionparts", RepositoryType.SMARTSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(SmartDocumentType.PS.name());
        query.append(" ").append("CatalogueCode").append(':').append(catalogueCode);
        query.append(" ").append("SectionCode").append(':').append(sectionCode);
        SolrJSmartStorageRetrieval<SectionPartsSmartRecord> retrieval = new SolrJSmartStorageRetrieval<SectionPartsSmartRecord>(urlString);
        return retrieval.getBeansByQuery(SectionPartsSmartRecord.class, query.toString());

    }
    
    /**
     * Reads CL-type records from the cataloglist smart store with no further filter.
     */
    public static List<CatalogListSmartRecord> retrieveCL(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType("cataloglist", RepositoryType.SMARTSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(SmartDocumentType.CL.name());
        SolrJSmartStorageRetrieval<CatalogListSmartRecord> retrieval = new SolrJSmartStorageRetrieval<CatalogListSmartRecord>(urlString);
        return retrieval.getBeansByQuery(CatalogListSmartRecord.class, query.toString());

    }

    /**
     * The URL is resolved with the LX document-type name used as the source type. vehicleLines is
     * placed inside parentheses, so the caller can pass several space-separated values, e.g. A B
     * becomes VehicleLines:(A B).
     */
    public static List<LexiconDataRecord> retrieveLexiconsByVehLine(String vehicleLines, au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType(DocumentType.LX.name(), RepositoryType.SMARTSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.LX.name());
        query.append(' ');
        query.append("VehicleLines").append(":(").append(vehicleLines).append(")");
        SolrJSmartStorageRetrieval<LexiconDataRecord> retrieval = new SolrJSmartStorageRetrieval<LexiconDataRecord>(urlString);
        return retrieval.getBeansByQuery(LexiconDataRecord.class, query.toString());

    }

    /**
     * Reads RCT documents for one catalogue from the rect smart store. The wildcard
     * IllustrationCode:GI* restricts them to illustration codes starting with GI, and
     * catalogueCode follows the same single-term rule.
     */
    public static List<RectDataRecord> retrieveCatalogueRectGis(au.com.obbetix.datafactory.smart.builder.BuilderContext context,String catalogueCode) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType("rect", RepositoryType.SMARTSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(SourceType.RCT.name())
        .append(' ').append("IllustrationCode").append(':').append("GI*")
        .append(' ').append("CatalogueCode").append(':').append(catalogueCode);
        SolrJSmartStorageRetrieval<RectDataRecord> retrieval = new SolrJSmartStorageRetrieval<RectDataRecord>(urlString);
        return retrieval.getBeansByQuery(RectDataRecord.class, query.toString());

    }

    /**
     * Returns only the CatalogueCode of each CATMAN catalogue record read from the INFOSTORE
     * CATALOGUE repository, in the order getObjects returns them and with duplicates kept.
     */
    public static List<String> retrieveCatmanCatCodeList(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{

        String urlString = RequestHelper.resolveUrlBySourceType(SourceType.CATALOGUE.name(), RepositoryType.INFOSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_CATALOGUE);
        // Field list handed to getObjects; the loop below reads only CatalogueCode, which is
        // listed here.
        String[] fields = { "CatalogueCode" };
        // Pool container given to getObjects. It routes a record's catalogue code through
        // internInternal and stores the returned string back on the record.
        IStringPoolContainer<LightCatManCatalogueDataRecord> stringPool = new AbstractStringPoolContainer<LightCatManCatalogueDataRecord>() {
            @Override
            public void internStrings(LightCatManCatalogueDataRecord dr) {
                dr.setCatalogueCode(super.internInternal(dr.getCatalogueCode()));
            }
        };
        SolrJObjectStorageRetrieval<LightCatManCatalogueDataRecord> recsStorageRetrieval = new SolrJObjectStorageRetrieval<>(urlString);

        List<LightCatManCatalogueDataRecord> records = recsStorageRetrieval.getObjects(query.toString(), LightCatManCatalogueDataRecord.class,
                stringPool, fields);

        List<String> catmanCatList = new ArrayList<>();

        // Copies the codes into a new list, so callers receive plain strings rather than the light
        // records.
        for (LightCatManCatalogueDataRecord rec : records) {
            String catCode = rec.getCatalogueCode();
            catmanCatList.add(catCode);
        }
        return catmanCatList;
    }

    /**
     * GCAT counterpart of retrieveCatmanCatCodeList. It also requests ProductType because the
     * returned code is built from both fields.
     */
    public static List<String> retrieveGcatCatCodeList(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{

        String urlString = RequestHelper.resolveUrlBySourceType(SourceType.CATALOGUE.name(), RepositoryType.INFOSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.GCAT_CATALOGUE);
        String[] fields = { "CatalogueCode", "ProductType" };
        IStringPoolContainer<LightGcatCatalogueDataRecord> stringPool = new AbstractStringPoolContainer<LightGcatCatalogueDataRecord>() {
            @Override
            public void internStrings(LightGcatCatalogueDataRecord dr) {
                dr.setCatalogueCode(super.internInternal(dr.getCatalogueCode()));
                dr.setProductType(dr.getProductType());
            }
        };
        SolrJObjectStorageRetrieval<LightGcatCatalogueDataRecord> recsStorageRetrieval = new SolrJObjectStorageRetrieval<>(urlString);

        List<LightGcatCatalogueDataRecord> records = recsStorageRetrieval.getObjects(query.toString(), LightGcatCatalogueDataRecord.class,
                stringPool, fields);

        List<String> gcatCatList = new ArrayList<>();

        // full catalogue code is the product type followed by the catalogue code
        for (LightGcatCatalogueDataRecord rec : records) {
            String catCode = rec.getCatalogueCode();
            String productType = rec.getProductType();
            // String concatenation turns a null product type into the literal prefix null, so type
            // A with code 123 gives A123 while a null type with code 123 gives null123.
            String fullCatCode = productType + catCode;
            gcatCatList.add(fullCatCode);
        }
        return gcatCatList;
    }
    
    /**
     * Fetches full CATMAN catalogue beans whose CatalogueType is BODY through the smart retrieval
     * class against the INFOSTORE CATALOGUE URL, and returns their catalogue codes unchanged.
     */
    public static List<String> retrieveCatmanBodyCats(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType(SourceType.CATALOGUE.name(), RepositoryType.INFOSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_CATALOGUE.name())
        .append(" ").append("CatalogueType").append(':').append("BODY");
        SolrJSmartStorageRetrieval<CatManCatalogueDataRecord> retrieval = new SolrJSmartStorageRetrieval<CatManCatalogueDataRecord>(urlString);
        List<CatManCatalogueDataRecord> list = retrieval.getBeansByQuery(CatManCatalogueDataRecord.class, query.toString());
        List<String> bodyCatList = new ArrayList<>();
        for(CatManCatalogueDataRecord rec:list){
            bodyCatList.add(rec.getCatalogueCode());
        }
        return bodyCatList;
    }
    
    /**
     * GCAT body catalogues use the same query shape, but each code is prefixed with the product
     * type, giving the same form that retrieveGcatCatCodeList produces.
     */
    public static List<String> retrieveGcatBodyCats(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        String urlString = RequestHelper.resolveUrlBySourceType(SourceType.CATALOGUE.name(), RepositoryType.INFOSTORE, context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.GCAT_CATALOGUE.name())
        .append(" ").append("CatalogueType").append(':').append("BODY");
        SolrJSmartStorageRetrieval<GcatCatalogueDataRecord> retrieval = new SolrJSmartStorageRetrieval<GcatCatalogueDataRecord>(urlString);
        List<GcatCatalogueDataRecord> list = retrieval.getBeansByQuery(GcatCatalogueDataRecord.class, query.toString());
        List<String> bodyCatList = new ArrayList<>();
        for(GcatCatalogueDataRecord rec:list){
            String catCode = rec.getProductType() + rec.getCatalogueCode();
            bodyCatList.add(catCode);
        }
        return bodyCatList;
    }
    
    /**
     * Reads VFC documents from the INFOSTORE CATALOGUE repository and returns the beans as mapped.
     */
    public static List<VFCDataRecord> retrieveVfcRecords(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
    	 String urlString = RequestHelper.resolveUrlBySourceType(SourceType.CATALOGUE.name(), RepositoryType.INFOSTORE, context);
         StringBuilder query = new StringBuilder();
         query.append("meta_documenttype").append(':').append(DocumentType.VFC.name());
         SolrJSmartStorageRetrieval<VFCDataRecord> retrieval = new SolrJSmartStorageRetrieval<VFCDataRecord>(urlString);
         return retrieval.getBeansByQuery(VFCDataRecord.class, query.toString());
    }
    
    /**
     * Uses resolveURL on the CATALOGUE key and filters GCAT_AVS documents on ParentRecordType:27,
     * with the int appended as its decimal text.
     */
    public static List<GCatAVSDataRecord> retrieveAllGcatAvsLevel27(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
        String urlString = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
        StringBuilder query = new StringBuilder();
        query.append("meta_documenttype").append(':').append(DocumentType.GCAT_AVS.name())
        .append(" ").append("ParentRecordType").append(':').append(27);
        SolrJStorageRetrieval<GCatAVSDataRecord> retrieval = new SolrJStorageRetrieval<GCatAVSDataRecord>(urlString);
        List<GCatAVSDataRecord> avsRecords = retrieval.getBeans(query.toString(), GCatAVSDataRecord.class);
        return avsRecords;
    }
    
    /**
     * VTT records come from the store resolved for the VTT source type, with the same name used as
     * the meta_documenttype value.
     */
    public static List<VttDataRecord> retrieveVttRecords(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception{
    	String urlString = RequestHelper.resolveURL(SourceType.VTT.name(), context);
    	StringBuilder query = new StringBuilder();
    	query.append("meta_documenttype").append(':').append(SourceType.VTT.name());
    	SolrJStorageRetrieval<VttDataRecord> retrieval = new SolrJStorageRetrieval<VttDataRecord>(urlString);
    	List<VttDataRecord> vttRecords = retrieval.getBeans(query.toString(), VttDataRecord.class);
    	return vttRecords;
    }
}
