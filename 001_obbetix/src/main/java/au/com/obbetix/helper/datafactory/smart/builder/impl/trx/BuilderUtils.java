package au.com.obbetix.helper.datafactory.smart.builder.impl.trx;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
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
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Maps of retrieved records keyed the way the smart builders look them up. Each list keeps the
 * records in retrieval order unless said otherwise.
 */
public class BuilderUtils {

	/**
	 * Group vehicle line to the single vehicle lines it stands for (as stored: separated by spaces
	 * or commas). Several records of one group are joined with a space.
	 */
	public static HashMap<String, String> createVehicleLinesToGroupAvs(List<LexiconAVSGroupDataRecord> groups) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (LexiconAVSGroupDataRecord group : groups) {
			if (group.getGroupVehicleLine() == null || group.getVehicleLines() == null) {
				continue;
			}
			String key = group.getGroupVehicleLine().trim();
			String vehicleLines = group.getVehicleLines().trim();
			String known = map.get(key);
			map.put(key, known == null ? vehicleLines : known + " " + vehicleLines);
		}
		return map;
	}

	/**
	 * CATMAN AVS by catalogue code + ParentRecordType, e.g. "AB10" for the catalogue-level AVS of
	 * AB.
	 */
	public static Map<String, List<CatManAVSDataRecord>> createCatmanAvsMap(List<BaseAbstractDataRecord> records) {
		return groupBy(records, (CatManAVSDataRecord r) -> r.getCatalogueCode() + r.getParentRecordType());
	}

	/**
	 * GCAT catalogues by product type + catalogue code.
	 */
	public static Map<String, List<GcatCatalogueDataRecord>> createGCatCatalogueMap(List<BaseAbstractDataRecord> records) {
		return groupBy(records, (GcatCatalogueDataRecord r) -> r.getProductType() + r.getCatalogueCode());
	}

	/**
	 * GCAT application comments by the part key: catalogue code + section code + part sequence +
	 * suffix ("" when null).
	 */
	public static Map<String, List<GCatCommentDataRecord>> createGCatAcMapSectionParts(List<BaseAbstractDataRecord> records) {
		return groupBy(records, BuilderUtils::gcatCommentKey);
	}

	/**
	 * GCAT service comments and part remarks, keyed like createGCatAcMapSectionParts.
	 */
	public static Map<String, List<GCatCommentDataRecord>> createGCatScMapSectionParts(List<BaseAbstractDataRecord> records) {
		return groupBy(records, BuilderUtils::gcatCommentKey);
	}

	private static String gcatCommentKey(GCatCommentDataRecord r) {
		return r.getCatalogueCode() + r.getSectionCode() + r.getPartSequence() + Utils.notNull(r.getSectionSuffix());
	}

	/**
	 * GCAT part AVS by the part key + product type ("" when null), each list in file order
	 * (SequenceNumber), the order the part dates are made in.
	 */
	public static Map<String, List<GCatAVSDataRecord>> createGCatAvsMapSectionParts(List<BaseAbstractDataRecord> records) {
		Map<String, List<GCatAVSDataRecord>> map = groupBy(records, (GCatAVSDataRecord r) -> r.getCatalogueCode() + r.getSectionCode()
				+ r.getPartSequence() + Utils.notNull(r.getSectionSuffix()) + Utils.notNull(r.getProductType()));
		sortLists(map, GCatAVSDataRecord::getSequenceNumber);
		return map;
	}

	/**
	 * GCAT commodities by catalogue code + section code + suffix + commodity code + commodity
	 * suffix, joined as they are (null gives "null").
	 */
	public static Map<String, List<GCatCommodityDataRecord>> createGCatCommodityMap(List<BaseAbstractDataRecord> records) {
		return groupBy(records, (GCatCommodityDataRecord r) -> r.getCatalogueCode() + r.getSectionCode() + r.getSectionSuffix()
				+ r.getCommodityCode() + r.getCommoditySuffix());
	}

	/**
	 * Sections by source type + section code + catalogue code, e.g. "CATMAN" + "010203" + "AB".
	 */
	public static HashMap<String, List<SectionHierarchySmartRecord>> createSectionHierachyMapCatCodes(List<SectionHierarchySmartRecord> records) {
		HashMap<String, List<SectionHierarchySmartRecord>> map = new HashMap<String, List<SectionHierarchySmartRecord>>();
		for (SectionHierarchySmartRecord record : records) {
			add(map, record.getSourceType() + record.getSectionCode() + record.getCatalogueCode(), record);
		}
		return map;
	}

	/**
	 * The GCAT catalogue-level AVS by each vehicle line its AVS codes name.
	 */
	public static Map<String, List<GCatAVSDataRecord>> createGCatAvsMapSectionPartsForCatCodes(List<BaseAbstractDataRecord> records) {
		return groupByVehicleLines(records, GCatAVSDataRecord::getAvsCodes);
	}

	/**
	 * One page of GCAT parts by section (product type + catalogue code + section code + suffix),
	 * sections in page order.
	 */
	public static Map<String, List<GCatPartDataRecord>> createGCatPartsMap(List<GCatPartDataRecord> parts) {
		Map<String, List<GCatPartDataRecord>> map = new LinkedHashMap<String, List<GCatPartDataRecord>>();
		for (GCatPartDataRecord part : parts) {
			add(map, Utils.notNull(part.getProductType()) + part.getCatalogueCode() + part.getSectionCode() + Utils.notNull(part.getSectionSuffix()), part);
		}
		return map;
	}

	/**
	 * CATMAN catalogues by catalogue code; a later record of a code replaces an earlier one.
	 */
	public static Map<String, CatManCatalogueDataRecord> createCatmanCatalogueMap(List<BaseAbstractDataRecord> records) {
		Map<String, CatManCatalogueDataRecord> map = new HashMap<String, CatManCatalogueDataRecord>();
		for (BaseAbstractDataRecord record : records) {
			CatManCatalogueDataRecord catalogue = (CatManCatalogueDataRecord) record;
			map.put(catalogue.getCatalogueCode(), catalogue);
		}
		return map;
	}

	/**
	 * CATMAN application or service comments by the part key: catalogue code + major group +
	 * group + sub group + part sequence.
	 */
	public static Map<String, List<CatManCommentDataRecord>> createCatmanAcMapSectionPart(List<BaseAbstractDataRecord> records) {
		return groupBy(records, BuilderUtils::catmanCommentKey);
	}

	/**
	 * CATMAN part remarks, keyed like createCatmanAcMapSectionPart.
	 */
	public static Map<String, List<CatManCommentDataRecord>> createCatmanPrMapSectionPart(List<BaseAbstractDataRecord> records) {
		return groupBy(records, BuilderUtils::catmanCommentKey);
	}

	private static String catmanCommentKey(CatManCommentDataRecord r) {
		return r.getCatalogueCode() + r.getMajorGroup() + r.getGroupCode() + r.getSubGroupCode() + r.getPartSequence();
	}

	/**
	 * CATMAN callouts by catalogue code + major group + group + sub group + callout code.
	 */
	public static Map<String, List<CatManCalloutDataRecord>> createCatmanCalloutMap(List<BaseAbstractDataRecord> records) {
		return groupBy(records, (CatManCalloutDataRecord r) -> r.getCatalogueCode() + r.getMajorGroup() + r.getGroupCode()
				+ r.getSubGroupCode() + r.getCalloutCode());
	}

	/**
	 * CATMAN logical selectors, keyed like createCatmanCalloutMap.
	 */
	public static Map<String, List<CatManLogicalSelectorDataRecord>> createCatmanLogicalSelectorMap(List<BaseAbstractDataRecord> records) {
		return groupBy(records, (CatManLogicalSelectorDataRecord r) -> r.getCatalogueCode() + r.getMajorGroup() + r.getGroupCode()
				+ r.getSubGroupCode() + r.getCalloutCode());
	}

	/**
	 * The CATMAN catalogue-level AVS by each vehicle line its AVS codes name. Group vehicle lines
	 * stay keys of their own; expandCatmanAvsMapSectionPartForCatCodes adds their single lines.
	 */
	public static Map<String, List<CatManAVSDataRecord>> createCatmanAvsMapSectionPartForCatCodes(List<BaseAbstractDataRecord> records,
			HashMap<String, String> vehicleLinesMap) {
		return groupByVehicleLines(records, CatManAVSDataRecord::getAvsCodes);
	}

	/**
	 * Adds the records of each group vehicle line to the keys of its single vehicle lines, so that
	 * a single line finds the catalogues that name its group. The given map is returned.
	 */
	public static Map<String, List<CatManAVSDataRecord>> expandCatmanAvsMapSectionPartForCatCodes(Map<String, List<CatManAVSDataRecord>> map,
			HashMap<String, String> vehicleLinesMap) {
		for (Map.Entry<String, List<CatManAVSDataRecord>> entry : new ArrayList<Map.Entry<String, List<CatManAVSDataRecord>>>(map.entrySet())) {
			String singleLines = vehicleLinesMap.get(entry.getKey());
			if (singleLines == null) {
				continue;
			}
			for (String single : singleLines.trim().split("[ ,]+")) {
				for (CatManAVSDataRecord avs : entry.getValue()) {
					List<CatManAVSDataRecord> list = map.get(single);
					if (list == null || !list.contains(avs)) {
						add(map, single, avs);
					}
				}
			}
		}
		return map;
	}

	/**
	 * CATMAN AVS by catalogue code.
	 */
	public static Map<String, List<CatManAVSDataRecord>> createCatmanAvsMapSectionPartForCatCodesCatKey(List<BaseAbstractDataRecord> records) {
		return groupBy(records, CatManAVSDataRecord::getCatalogueCode);
	}

	/**
	 * One page of CATMAN parts by sub group, "catalogueCode:majorGroup:groupCode:subGroupCode", sub
	 * groups in page order.
	 */
	public static Map<String, List<CatManPartDataRecord>> createCatManPartsMap(List<CatManPartDataRecord> parts) {
		Map<String, List<CatManPartDataRecord>> map = new LinkedHashMap<String, List<CatManPartDataRecord>>();
		for (CatManPartDataRecord part : parts) {
			add(map, part.getCatalogueCode() + ":" + part.getMajorGroup() + ":" + part.getGroupCode() + ":" + part.getSubGroupCode(), part);
		}
		return map;
	}

	/**
	 * CATMAN part AVS by the part key (catalogue code + major group + group + sub group + part
	 * sequence), each list in file order (SequenceNumber), the order the part dates are made in.
	 */
	public static Map<String, List<CatManAVSDataRecord>> createCatmanAvsMapSectionPart(List<BaseAbstractDataRecord> records) {
		Map<String, List<CatManAVSDataRecord>> map = groupBy(records, (CatManAVSDataRecord r) -> r.getCatalogueCode() + r.getMajorGroup()
				+ r.getGroupCode() + r.getSubGroupCode() + r.getPartSequence());
		sortLists(map, CatManAVSDataRecord::getSequenceNumber);
		return map;
	}

	/**
	 * The records by each vehicle line their AVS codes name.
	 */
	@SuppressWarnings("unchecked")
	private static <T> Map<String, List<T>> groupByVehicleLines(List<BaseAbstractDataRecord> records, Function<T, String> avsCodes) {
		Map<String, List<T>> map = new HashMap<String, List<T>>();
		for (BaseAbstractDataRecord record : records) {
			for (String vehicleLine : getVehicleLines(avsCodes.apply((T) record))) {
				add(map, vehicleLine, (T) record);
			}
		}
		return map;
	}

	/**
	 * The vehicle line codes among the AVS codes, each once.
	 */
	private static List<String> getVehicleLines(String avsCodes) {
		List<String> vehicleLines = new ArrayList<String>();
		for (String code : Utils.getStringArrayFromString(avsCodes)) {
			String trimmed = code.trim();
			if (Utils.isVehicleLine(trimmed) && !vehicleLines.contains(trimmed)) {
				vehicleLines.add(trimmed);
			}
		}
		return vehicleLines;
	}

	@SuppressWarnings("unchecked")
	private static <T> Map<String, List<T>> groupBy(List<BaseAbstractDataRecord> records, Function<T, String> key) {
		Map<String, List<T>> map = new HashMap<String, List<T>>();
		for (BaseAbstractDataRecord record : records) {
			add(map, key.apply((T) record), (T) record);
		}
		return map;
	}

	private static <T> void add(Map<String, List<T>> map, String key, T record) {
		List<T> list = map.get(key);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(key, list);
		}
		list.add(record);
	}

	private static <T> void sortLists(Map<String, List<T>> map, Function<T, Integer> order) {
		for (List<T> list : map.values()) {
			list.sort(Comparator.comparing(order));
		}
	}
}
