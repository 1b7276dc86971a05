/*
 * Static helpers turn lists of imported records into lookup maps keyed by composite strings, and
 * build supersession strings and keys. createSuperSessionMap merges three record sources in
 * priority order; each record is first normalised by prepareDataRecord, then dropped if
 * componentRecord matches, and is keyed by getSupersessionKey. createCatalogListMap uses a
 * catalogue-code lookup built from gcat catalogue records to prefix product types onto keys.
 * createVfcVttMap groups catalogue codes by AVS code, deriving AVS codes for VTT records from
 * territory codes. No state is kept between calls: every call builds and returns new maps.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.helper.datafactory.data.impl.CatalogListDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.VFCDataRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * The class has the same simple name as the class it extends, so the superclass has to be written
 * with its fully qualified name.
 */
public class BuilderUtils extends au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderUtils {

    /**
     * Groups AVS code strings under a key made of product type followed by catalogue code.
     * Duplicate AVS values are kept in input order. String concatenation turns a null product type
     * or code into the text "null" inside the key.
     */
    public static Map<String, List<String>> createGcatCatCodeToAvsMap(List<GCatAVSDataRecord> avsRecs) {
        Map<String, List<String>> catCodeToAvsMap = new HashMap<>();
        String key;
        List<String> values;
        for (GCatAVSDataRecord rec : avsRecs) {
            // For example, product type "P" and catalogue code "C1" give the key "PC1".
            key = rec.getProductType() + rec.getCatalogueCode();
            values = catCodeToAvsMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                catCodeToAvsMap.put(key, values);
            }

            values.add(rec.getAvsCodes());
        }
        return catCodeToAvsMap;
    }

    /**
     * Builds map of {@link SupersessionDataRecord records} by {@link SupersessionDataRecord#getReplacedPart()}-
     * {@link SupersessionDataRecord#getCountryCode()}- {@link SupersessionDataRecord#getSupersessionType()} key.
     * Order of lists is equal to the order of passing lists to this method:
     * <ul>
     * <li>{@link SupersessionDataRecord records} from {@code superSessionPandaDataRecords} are placed first for each
     * key</li>
     * <li>{@link SupersessionDataRecord records} from {@code superSessionZaLocalDataRecords} are placed second for
     * each key if such key doesn't exist from {@code superSessionPandaDataRecords}</li>
     * <li>{@link SupersessionDataRecord records} from {@code superSessionManufacturerDataRecords} are placed third for
     * each key if such key doesn't exist from {@code superSessionPandaDataRecords} and
     * {@code superSessionZaLocalDataRecords}</li>
     * </ul>
     */
    public static Map<String, List<SupersessionDataRecord>> createSuperSessionMap(List<SupersessionDataRecord> superSessionPandaDataRecords,
            List<SupersessionDataRecord> superSessionManufacturerDataRecords,
            List<SupersessionDataRecord> superSessionZaLocalDataRecords) throws Exception {
        
        // The panda list is iterated without a null check, so it must not be null; the other two
        // lists may be null and are then skipped. Records are normalised in place, so the callers'
        // objects end up with their part numbers changed.
        HashMap<String, List<SupersessionDataRecord>> superSessionMap = new HashMap<>();
        String keyReplacedPart;
        List<SupersessionDataRecord> values;
        // All panda records are kept; several records with the same key are appended to one list
        // in input order.
        for (SupersessionDataRecord dataRecord : superSessionPandaDataRecords) {
            dataRecord = prepareDataRecord(dataRecord);
            if (componentRecord(dataRecord)) {
                continue;
            }
            
            keyReplacedPart = getSupersessionKey(dataRecord);
            values = superSessionMap.get(keyReplacedPart);
            if (values == null) {
                values = new ArrayList<>();
                superSessionMap.put(keyReplacedPart, values);
            }
            values.add(dataRecord);
        }
        
        if (superSessionZaLocalDataRecords != null) {
            // The key snapshot is taken before the loop, so that several records from this same
            // source with one key all append to the list this source started. Checking the live
            // map instead would keep only the first of them.
            Set<String> earlierKeys = new HashSet<>(superSessionMap.keySet());
            for (SupersessionDataRecord dataRecord : superSessionZaLocalDataRecords) {
                dataRecord = prepareDataRecord(dataRecord);
                if (componentRecord(dataRecord)) {
                    continue;
                }
                
                keyReplacedPart = getSupersessionKey(dataRecord);
                values = superSessionMap.get(keyReplacedPart);
                // A key that an earlier source holds is skipped, so a lower-priority source never
                // adds to a list started earlier; the records of this source and of the
                // manufacturer source are all kept for the keys they add.
                if (earlierKeys.contains(keyReplacedPart)) {
                    continue;
                }

                if (values == null) {
                    values = new ArrayList<>();
                    superSessionMap.put(keyReplacedPart, values);
                }
                values.add(dataRecord);
            }
        }
        
        if (superSessionManufacturerDataRecords != null) {
            // This snapshot holds the keys from both the panda and the local source, so
            // manufacturer records only fill keys that neither of those produced.
            Set<String> earlierKeys = new HashSet<>(superSessionMap.keySet());
            for (SupersessionDataRecord dataRecord : superSessionManufacturerDataRecords) {
                dataRecord = prepareDataRecord(dataRecord);
                if (componentRecord(dataRecord)) {
                    continue;
                }
                
                keyReplacedPart = getSupersessionKey(dataRecord);
                // The list fetched here is used only when the key is new to this source's pass;
                // for earlier keys the record is skipped below.
                values = superSessionMap.get(keyReplacedPart);
                if (earlierKeys.contains(keyReplacedPart)) {
                    continue;
                }
                
                if (values == null) {
                    values = new ArrayList<>();
                    superSessionMap.put(keyReplacedPart, values);
                }
                values.add(dataRecord);
            }
        }

        return superSessionMap;
    }
    
    /**
     * Both part numbers are trimmed and stripped of every inner whitespace character before
     * Utils.ifBlankNull is applied, so " AB 12 " becomes "AB12". A null record is returned
     * unchanged.
     */
    private static SupersessionDataRecord prepareDataRecord(SupersessionDataRecord dataRecord) {
        if (dataRecord != null) {
            dataRecord.setReplacingPart(Utils.ifBlankNull(StringUtils.deleteWhitespace(StringUtils.trimToEmpty(dataRecord.getReplacingPart()))));
            dataRecord.setReplacedPart(Utils.ifBlankNull(StringUtils.deleteWhitespace(StringUtils.trimToEmpty(dataRecord.getReplacedPart()))));
        }
        
        return dataRecord;
    }

    /**
     * Checks whether the replaced or replacing part is the "C0MP0NENTS" placeholder, so the record can be skipped.
     * 
     * @param dataRecord
     *            data being imported
     * @return true if the record is a components record
     */
    private static boolean componentRecord(SupersessionDataRecord dataRecord) {
        // A null record does not count as a components record, so the caller goes on to key it.
        if (dataRecord == null) {
            return false;
        }
        
        // trimToEmpty makes a null part compare as an empty string instead of throwing.
        if (StringUtils.trimToEmpty(dataRecord.getReplacedPart()).equals("C0MP0NENTS")
                || StringUtils.trimToEmpty(dataRecord.getReplacingPart()).equals("C0MP0NENTS")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Gets a string containing the supersession based on the records supplied to the method
     *
     * @param supersessionTree set of records making up the tree<br>
     * @return the ordered supersession
     */
    public static String getSupersession(Set<SupersessionDataRecord> supersessionTree) {
        // Collects the distinct part numbers in the set's iteration order, each record's replaced
        // part first and then its replacing part, and joins them with single spaces. For example,
        // records A→B then B→C give "A B C". The replaced part has all whitespace removed, while
        // the replacing part is only trimmed and is skipped when Utils.isNullAndEmpty reports it.
        ArrayList<String> ssLst = new ArrayList<String>();
        String replacedPart = null;
        String replacingPart = null;

        for (SupersessionDataRecord rec : supersessionTree) {
            if (rec != null) {
                replacedPart = StringUtils.deleteWhitespace(StringUtils.trimToEmpty(rec.getReplacedPart()));
                if (!ssLst.contains(replacedPart)) {
                    ssLst.add(replacedPart);
                }

                replacingPart = StringUtils.trimToEmpty(rec.getReplacingPart());
                if (!Utils.isNullAndEmpty(replacingPart) && !ssLst.contains(replacingPart)) {
                    ssLst.add(replacingPart);
                }
            }
        }

        StringBuilder supersession = new StringBuilder();
        for (String part : ssLst) {
            supersession.append(part).append(" ");
        }

        // trim drops the trailing separator; an empty set yields "".
        return supersession.toString().trim();
    }

    /**
     * Every element is cast to CatalogListDataRecord, so any other record type throws
     * ClassCastException. Each record is keyed by its prepared catalogue code, a colon, and the
     * first short model string; catalogue "P123" with model "M1" gives "P123:M1".
     * getCatModelStrsShort must return an array with at least one element.
     */
    public static Map<String, List<CatalogListDataRecord>> createCatalogListMap(List<BaseAbstractDataRecord> catalogListDataRecords, List<GcatCatalogueDataRecord> gCatCatalogues) {
        Map<String, List<CatalogListDataRecord>> catalogListMap = new HashMap<>();
        Map<String, GcatCatalogueDataRecord> gCatCataloguesMap = createGCatCataloguesBasicMap(gCatCatalogues);
        CatalogListDataRecord catalogListDataRecord;
        for (int j = 0; j < catalogListDataRecords.size(); j++) {
            catalogListDataRecord = (CatalogListDataRecord) catalogListDataRecords.get(j);

            List<CatalogListDataRecord> values;
            String[] catModelStrsShort = catalogListDataRecord.getCatModelStrsShort();
            
            StringBuffer catKey = new StringBuffer();
            catKey.append(prepareCatalogueCode(catalogListDataRecord.getCatNumber(), catalogListDataRecord.getCatDataType(), gCatCataloguesMap));
            catKey.append(":").append(catModelStrsShort[0]);
            String key = catKey.toString();
            values = catalogListMap.get(key);

            // Records with the same catalogue and model key are kept in one list, in input order.
            if (values == null) {
                values = new ArrayList<>();
                catalogListMap.put(key, values);
            }
            values.add(catalogListDataRecord);
        }

        return catalogListMap;
    }

    /**
     * Indexes gcat catalogue records by catalogue code; when two records share a code, the later
     * one replaces the earlier.
     */
    private static Map<String, GcatCatalogueDataRecord> createGCatCataloguesBasicMap(List<GcatCatalogueDataRecord> gCatCatalogues) {
        HashMap<String, GcatCatalogueDataRecord> map = new HashMap<>();
        for (GcatCatalogueDataRecord gCatCatalogueRecord : gCatCatalogues) {
            map.put(gCatCatalogueRecord.getCatalogueCode(), gCatCatalogueRecord);
        }

        return map;
    }

    /**
     * Starts from the name that Utils.catNumToNameFord gives for the number. For the GCAT data
     * type, the first two characters are removed and the remainder is looked up among the gcat
     * catalogues. For example, "XX123" becomes "123", and a match with product type "P" yields
     * "P123". Other data types return the name unchanged.
     */
    private static String prepareCatalogueCode(int catNumber, int catDataType, Map<String, GcatCatalogueDataRecord> gCatCataloguesMap) {
        StringBuilder catCode = new StringBuilder();
        catCode.append(Utils.catNumToNameFord(catNumber));

        switch (catDataType) {
            case CatalogListSmartstoreBuilder.GCAT_DATA_TYPE:

                // StringBuilder.delete limits the end index to the length, so a name shorter than
                // two characters becomes empty rather than throwing.
                catCode.delete(0, 2);

                GcatCatalogueDataRecord gCatRec = gCatCataloguesMap.get(catCode.toString());
                if (gCatRec != null) {
                    catCode.insert(0, gCatRec.getProductType());
                }
                break;
            default:
            //do nothing
        }

        return catCode.toString();
    }
    
    /**
     * The key is the whitespace-free replaced part, then the trimmed country code and the trimmed
     * supersession type, with no separators; replaced part "AB 1", country "AU" and type "S" give
     * "AB1AUS".
     */
    private static String getSupersessionKey(SupersessionDataRecord dataRecord) {
        StringBuilder keyReplacedPartBuff = new StringBuilder();
        keyReplacedPartBuff.append(StringUtils.deleteWhitespace(StringUtils.trimToEmpty(dataRecord.getReplacedPart())));
        keyReplacedPartBuff.append(StringUtils.trimToEmpty(dataRecord.getCountryCode()));
        keyReplacedPartBuff.append(StringUtils.trimToEmpty(dataRecord.getSupersessionType()));
        return keyReplacedPartBuff.toString();
    }
    
    /**
     * Uses the same layout as getSupersessionKey but starts from the replacing part, so a record's
     * replacing key has the same form as another record's replaced key and the two can be compared
     * directly.
     */
    public static String getReplacingSupersessionKey(SupersessionDataRecord dataRecord) {
        StringBuilder keyReplacingPartBuff = new StringBuilder();
        keyReplacingPartBuff.append(StringUtils.deleteWhitespace(StringUtils.trimToEmpty(dataRecord.getReplacingPart())));
        keyReplacingPartBuff.append(StringUtils.trimToEmpty(dataRecord.getCountryCode()));
        keyReplacingPartBuff.append(StringUtils.trimToEmpty(dataRecord.getSupersessionType()));
        return keyReplacingPartBuff.toString();
    }

    /**
     * VFC records are added first, mapping each AVS code to its distinct catalogue codes in input
     * order. VTT records then add to the same lists, and their AVS codes are derived from
     * territory codes. VTT records with a null territory code are skipped.
     */
    public static HashMap<String, ArrayList<String>> createVfcVttMap(List<VttDataRecord> vttRecordList, List<VFCDataRecord> vfcRecordList, BuilderContext context) throws Exception {
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        for (VFCDataRecord vfcRec : vfcRecordList) {
            String avsCode = vfcRec.getAvsCode();
            String catCode = vfcRec.getCatalogueCode();
            if (map.keySet().contains(avsCode)) {
                ArrayList<String> catCodes = map.get(avsCode);
                if (!catCodes.contains(catCode)) {
                    catCodes.add(catCode);
                }
            } else {
                ArrayList<String> list = new ArrayList<String>();
                list.add(catCode);
                map.put(avsCode, list);
            }
        }

        for (VttDataRecord vttRec : vttRecordList) {
            String avsCodePrefix = vttRec.getTerritoryCode();
            if (avsCodePrefix != null) {
                String avsCode = "";
                // A territory code starting with "WSP03" gets "3" appended and any other gets "0",
                // so "WSP031" gives "WSP0313" and "WAPAB" gives "WAPAB0".
                if (avsCodePrefix.startsWith("WSP03")) {
                    avsCode = avsCodePrefix + "3";
                } else {
                    avsCode = avsCodePrefix + "0";
                }
                String catCode = vttRec.getCatalogueCode();
                // When the builder factory is a FoaObjectFactory, only the derived codes WAPAB0
                // and WAPAC0 are added from VTT records; with any other factory, every derived
                // code is added.
                if (context.getBuilderFactory() instanceof FoaObjectFactory) {
                    if (avsCode.equals("WAPAB0") || avsCode.equals("WAPAC0")) {
                        if (map.keySet().contains(avsCode)) {
                            ArrayList<String> catCodes = map.get(avsCode);
                            if (!catCodes.contains(catCode)) {
                                catCodes.add(catCode);
                            }
                        } else {
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(catCode);
                            map.put(avsCode, list);
                        }
                    }
                } else {
                    if (map.keySet().contains(avsCode)) {
                        ArrayList<String> catCodes = map.get(avsCode);
                        if (!catCodes.contains(catCode)) {
                            catCodes.add(catCode);
                        }
                    } else {
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(catCode);
                        map.put(avsCode, list);
                    }
                }
            }
        }

        return map;
    }
}
