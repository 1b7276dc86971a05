/*
 * Builds PRICE smart records from price data read in segments of 50000 rows. While reading, it
 * collects the distinct tax codes and discount codes for each country. After the read it turns
 * these into one TAXCODES and one DISCOUNTCODES codes record per country, adds a version record
 * for each of those two types, and then appends simpler price records from a second retrieval. The
 * franchise field used as source region is set only inside getInfostoreSourceTypes, so it stays
 * empty unless that method has run before buildDocuments.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.fap.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.data.impl.PriceSmartRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.impl.CodesSmartRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class PriceSmartstoreBuilder extends SmartstoreBuilder
{
    private static final Logger logger = Logger.getLogger(PriceSmartstoreBuilder.class);

    /**
     * Segment size for each fetch; the read loop stops at the first segment shorter than this, so
     * a total that is an exact multiple of 50000 costs one extra, empty fetch.
     */
    private static final int SOLRJ_QUERY_ROWS = 50000;

    /**
     * Scratch reference reused by both loops of buildDocuments; it points at a set held in one of
     * the maps and is reset to null after each use.
     */
    private Set<String> codes = new HashSet<String>();
    /**
     * Country code to distinct tax codes; a country whose records all have a blank tax code still
     * gets an entry holding an empty set.
     */
    private Map<String, Set<String>> taxCodesMap = new HashMap<String, Set<String>>();
    private Map<String, Set<String>> discountCodesMap = new HashMap<String, Set<String>>();
    /**
     * Distinct non-blank country codes seen while reading; it drives the codes records, and as a
     * HashSet it gives them no defined order.
     */
    private Set<String> countries = new HashSet<String>();
    /**
     * Stays empty when the builder factory is none of the three franchise factories.
     */
    private String franchise = "";

    public PriceSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception
    {
        super(configFileName, SmartDocumentType.PRICE.name(), context, doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes()
    {
        // The source type is PRICE plus the franchise suffix, e.g. PRICEFAP for a
        // FapObjectFactory; any other factory gets plain PRICE.
        String sourceType = SourceType.PRICE.name();

        if (builderContext.getBuilderFactory() instanceof FapObjectFactory)
        {
            sourceType = sourceType + "FAP";
            franchise = "FAP";
        }
        else if (builderContext.getBuilderFactory() instanceof FoaObjectFactory)
        {
            sourceType = sourceType + "FOA";
            franchise = "FOA";
        }
        else if (builderContext.getBuilderFactory() instanceof FojObjectFactory)
        {
            sourceType = sourceType + "FOJ";
            franchise = "FOJ";
        }

        return new String[] { sourceType };
    }

    @Override
    protected String getVersionDocumentType()
    {
        return SmartDocumentType.PRICE.name();
    }

    @Override
    protected void buildDocuments() throws Exception
    {
        SolrJSegmentedStorageRetrieval<PriceDataRecord> priceRecordsStorageRetrieval = BuilderRetrievalUtils.getPriceSegmented(builderContext);

        List<PriceDataRecord> priceRecords = null;

        do
        {
            // Each call returns the next block of at most SOLRJ_QUERY_ROWS records.
            priceRecords = priceRecordsStorageRetrieval.getNextSegment(PriceDataRecord.class, SOLRJ_QUERY_ROWS);

            for (PriceDataRecord price : priceRecords)
            {
                PriceSmartRecord smartRecord = createSmartRecord(price);
                // Every price record is stored, including one without a country; only the code
                // collection below needs a country.
                super.addRecord(smartRecord);

                // Worked example for the collection below: records (AU, T1), (AU, T1) and (NZ,
                // blank) give AU {T1} and NZ {} in taxCodesMap, and countries {AU, NZ}.
                String country = price.getCountryCode();

                if (!Utils.isNullAndEmpty(country))
                {
                    // CodesSmartRecord section
                    codes = taxCodesMap.get(country);

                    // A new set is made the first time a country is seen. The put below stores it
                    // either way, so even a blank code still registers the country in the map.
                    if (codes == null)
                    {
                        codes = new HashSet<String>();

                        // add to set if not empty
                        if (!Utils.isNullAndEmpty(price.getTaxCd()))
                            codes.add(price.getTaxCd());
                    }
                    // already exists, so just add code
                    else
                    {
                        if (!Utils.isNullAndEmpty(price.getTaxCd()))
                            codes.add(price.getTaxCd());
                    }

                    taxCodesMap.put(country, codes);
                    codes = null;

                    // Same collection as for tax codes, applied to the discount code.
                    codes = discountCodesMap.get(country);

                    if (codes == null)
                    {
                        codes = new HashSet<String>();

                        // add to set if not empty
                        if (!Utils.isNullAndEmpty(price.getDiscountCode()))
                            codes.add(price.getDiscountCode());
                    }
                    // already exists, so just add code
                    else
                    {
                        if (!Utils.isNullAndEmpty(price.getDiscountCode()))
                            codes.add(price.getDiscountCode());
                    }

                    discountCodesMap.put(country, codes);
                    codes = null;

                    // create distinct country list
                    countries.add(country);
                }
            }

        }
        while (priceRecords.size() == SOLRJ_QUERY_ROWS);

        /******** create CodesSmartRecord document from cached maps *******/

        StringBuilder sb = new StringBuilder();

        // tax code section
        for (String country : countries)
        {
            // Second pass: for each country, the codes are joined with a trailing pipe into sb,
            // which is shared by the tax and discount sections and across countries.
            codes = taxCodesMap.get(country);

            if (codes != null)
            {
                for (String code : codes)
                    sb.append(code + "|");

                CodesSmartRecord taxSmartRecord = new CodesSmartRecord();

                taxSmartRecord.setLocationRef(country);
                // For the set {T1, T2}, sb holds "T1|T2|" and the last pipe is cut off, giving
                // "T1|T2". An empty set leaves sb empty, so setCodes is never called for that
                // record.
                if (sb.length() > 0)
                {
                    taxSmartRecord.setCodes(sb.toString().substring(0, sb.length() - 1));
                    // Clearing here is what keeps one country's codes out of the next record built
                    // from the shared buffer.
                    sb.delete(0, sb.length());
                }
                taxSmartRecord.setSmartRecordType(SmartDocumentType.TAXCODES.name());
                taxSmartRecord.setSourceRegion(franchise);

                // The tax and discount records of a country share the same location ref and differ
                // only in record type.
                super.addRecord(taxSmartRecord);                
            }
            
            codes = null;            
            codes = discountCodesMap.get(country);
            
            // discount code section
            if (codes != null)
            {
                for (String code : codes)
                    sb.append(code + "|");

                CodesSmartRecord discountSmartRecord = new CodesSmartRecord();

                discountSmartRecord.setLocationRef(country);
                if (sb.length() > 0)
                {
                    discountSmartRecord.setCodes(sb.toString().substring(0, sb.length() - 1));
                    sb.delete(0, sb.length());
                }
                discountSmartRecord.setSmartRecordType(SmartDocumentType.DISCOUNTCODES.name());
                discountSmartRecord.setSourceRegion(franchise);

                super.addRecord(discountSmartRecord);
            }

            codes = null;
        }

        /************** add version document for tax/discount codes **************/
        VersionRecord taxVersion = new VersionRecord(SmartDocumentType.TAXCODES.name());
        // Both version records are added once per run, even when no country was found.
        taxVersion.setVersionDocType(SmartDocumentType.TAXCODES.name());
        taxVersion.setMetaSourceRegion(franchise);
        super.addRecord(taxVersion);

        VersionRecord discountVersion = new VersionRecord(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setVersionDocType(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setMetaSourceRegion(franchise);
        super.addRecord(discountVersion);

        // Runs after all segmented records and codes records have been added.
        List<PriceDataRecord> myPriceList = BuilderRetrievalUtils.retrieveMyPrice(builderContext);
        for (PriceDataRecord myPrice : myPriceList)
        {
            PriceSmartRecord smartRecord = createMySmartRecord(myPrice);
            super.addRecord(smartRecord);
        }
    }

    /**
     * Maps one segmented price record to a smart record. The part number has its whitespace
     * removed, and priceValues joins 40 fields with "|", each passed through Utils.notNull. Fields
     * are read by position, so inserting or reordering one shifts every field after it.
     */
    private PriceSmartRecord createSmartRecord(PriceDataRecord priceDataRecord)
    {
        PriceSmartRecord smartRecord = new PriceSmartRecord();

        smartRecord.setPartNumber(Utils.notNull(Utils.ridOffWhitespaces(priceDataRecord.getPartNumber())));
        smartRecord.setCountryCode(priceDataRecord.getCountryCode());
        smartRecord.setMetaSourceFranchise(priceDataRecord.getMetaSourceFranchise());
        String priceValues = Utils.notNull(priceDataRecord.getCatalogueCode()) + "|" + Utils.notNull(priceDataRecord.getSectionCode()) + "|"
                + Utils.notNull(priceDataRecord.getDCode()) + "|" + Utils.notNull(priceDataRecord.getSuffix()) + "|"
                + Utils.notNull(priceDataRecord.getReplacedPart()) + "|" + Utils.notNull(priceDataRecord.getReplacingPart()) + "|"
                + Utils.notNull(priceDataRecord.getSupersedingPartNo()) + "|" + Utils.notNull(priceDataRecord.getDescription()) + "|"
                + Utils.notNull(priceDataRecord.getRemark1()) + "|" + Utils.notNull(priceDataRecord.getRemark2()) + "|"
                + Utils.notNull(priceDataRecord.getRemark3()) + "|" + Utils.notNull(priceDataRecord.getRemark4()) + "|"
                + Utils.notNull(priceDataRecord.getRemark5()) + "|" + Utils.notNull(priceDataRecord.getDetailFrom()) + "|"
                + Utils.notNull(priceDataRecord.getDetailTo()) + "|" + Utils.notNull(priceDataRecord.getQuantity()) + "|"
                + Utils.notNull(priceDataRecord.getInvySts()) + "|" + Utils.notNull(priceDataRecord.getProcure()) + "|"
                + Utils.notNull(priceDataRecord.getLifetime()) + "|" + Utils.notNull(priceDataRecord.getLifeLong()) + "|"
                + Utils.notNull(priceDataRecord.getNewPart()) + "|" + Utils.notNull(priceDataRecord.getMaintDate()) + "|"
                + Utils.notNull(priceDataRecord.getModel()) + "|" + Utils.notNull(priceDataRecord.getBody()) + "|"
                + Utils.notNull(priceDataRecord.getReason()) + "|" + Utils.notNull(priceDataRecord.getWeight()) + "|"
                + Utils.notNull(priceDataRecord.getCube()) + "|" + Utils.notNull(priceDataRecord.getUnitPack()) + "|"
                + Utils.notNull(priceDataRecord.getTaxCd()) + "|" + Utils.notNull(priceDataRecord.getDiscountCode()) + "|"
                + Utils.notNull(priceDataRecord.getTradeCode()) + "|" + Utils.notNull(priceDataRecord.getListPrice()) + "|"
                + Utils.notNull(priceDataRecord.getDistributorPrice()) + "|" + Utils.notNull(priceDataRecord.getWholesalePrice()) + "|"
                + Utils.notNull(priceDataRecord.getDealerPrice()) + "|" + Utils.notNull(priceDataRecord.getTradePrice()) + "|"
                + Utils.notNull(priceDataRecord.getBbCutoff1()) + "|" + Utils.notNull(priceDataRecord.getBbPerc1()) + "|"
                + Utils.notNull(priceDataRecord.getBbCutoff2()) + "|" + Utils.notNull(priceDataRecord.getBbPerc2());

        smartRecord.setPriceValues(priceValues);

        return smartRecord;
    }

    /**
     * Builds the short form used for the second retrieval. priceValues holds only part number,
     * description and list price, and the part number inside it is taken as is, without the
     * whitespace removal applied to the record's own part number.
     */
    private PriceSmartRecord createMySmartRecord(PriceDataRecord priceDataRecord)
    {
        PriceSmartRecord smartRecord = new PriceSmartRecord();

        smartRecord.setPartNumber(Utils.notNull(Utils.ridOffWhitespaces(priceDataRecord.getPartNumber())));
        smartRecord.setCountryCode(priceDataRecord.getCountryCode());
        smartRecord.setMetaSourceFranchise(priceDataRecord.getMetaSourceFranchise());
        String priceValues = Utils.notNull(priceDataRecord.getPartNumber()) + 
                "|" + Utils.notNull(priceDataRecord.getDescription()) + "|"	+ Utils.notNull(priceDataRecord.getListPrice());
        
        smartRecord.setPriceValues(priceValues);
        return smartRecord;
    }

    protected void retrieveSmartstoreDocument() throws Exception
    {
    }
    
    @Override
    protected void cleanStorage() throws Exception
    {
        // Builds meta_documenttype:(PRICE OR TAXCODES OR DISCOUNTCODES). The query has no
        // franchise or source-region term.
        StringBuilder query = new StringBuilder();

        query.append("meta_documenttype").append(":(");
        query.append(SmartDocumentType.PRICE.name());
        query.append(" OR ").append(SmartDocumentType.TAXCODES);
        query.append(" OR ").append(SmartDocumentType.DISCOUNTCODES);
        query.append(")");

        if (logger.isInfoEnabled())
            logger.info("delete smart storage for price, taxcodes, discountodes");
        super.sendDeleteQuery(query.toString(), PriceSmartRecord.class.getSimpleName());
    }
}
