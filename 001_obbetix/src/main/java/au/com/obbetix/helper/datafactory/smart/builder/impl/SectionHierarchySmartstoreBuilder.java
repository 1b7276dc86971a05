/*
 * Builds the section hierarchy records in two separate passes, one for CATMAN and one for GCAT,
 * which share no state besides the context used for retrieval. Each pass first reads its hierarchy
 * records from the CATALOGUE infostore and collects their record type codes per level. Those codes
 * then select, in one query, the AVS records attached to any level. The AVS records are folded in
 * SequenceNumber order into a map keyed by type plus level codes. Finally each sub group or
 * section becomes one output record, taking its lexicons and per-level AVS from those lookups.
 */
package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.configuration.Configuration;

/**
 * Builds the section hierarchy (SH) records from the catalogue records of the CATALOGUE
 * infostore. The AVS of a level are the AVS records whose ParentRecordType is the record type
 * code of that level's records (for the catalogue level, the ParentRecordType the section-parts
 * builder reads catalogue AVS by) and whose codes name it; several are joined with "|" in file
 * order.
 */
public class SectionHierarchySmartstoreBuilder {

	private static final String CATMAN_CATALOGUE_AVS = "10";

	private static final String GCAT_CATALOGUE_AVS = "27";

	/**
	 * retrieveAvs fetches only these fields, so any further value the AVS records are read for
	 * here needs its field added to this list.
	 */
	private static final String[] AVS_FIELDS = { "CatalogueCode", "ProductType", "MajorGroupCode", "GroupCode", "SubGroupCode", "SectionCode",
			"Suffix", "AVSCodes", "ParentRecordType", "SequenceNumber" };

	private final BuilderContext context;

	/**
	 * @param conf the smart config of the calling builder
	 */
	public SectionHierarchySmartstoreBuilder(BuilderContext context, Configuration conf) {
		this.context = context;
	}

	/**
	 * One record per CATMAN sub group.
	 */
	public ArrayList<SectionHierarchySmartRecord> createCatManSmartDocument() throws Exception {
		// The catalogue level gets a one-element set, so getAvs and retrieveAvs treat it like the
		// sets built from the records.
		Set<String> catalogueTypes = Collections.singleton(CATMAN_CATALOGUE_AVS);
		// A LinkedHashSet keeps type codes in first-seen order; when a level's records carry
		// several codes, getAvs returns the AVS of the earliest code that has any.
		Set<String> majorGroupTypes = new LinkedHashSet<String>();
		Map<String, String> majorGroupLexicons = new HashMap<String, String>();
		for (BaseAbstractDataRecord record : retrieve(DocumentType.CATMAN_MAJORGROUP, CatManMajorGroupDataRecord.class)) {
			CatManMajorGroupDataRecord majorGroup = (CatManMajorGroupDataRecord) record;
			majorGroupTypes.add(majorGroup.getRecordTypeCode());
			// For instance, catalogue AB and major group 01 give the key "[AB, 01]"; a later
			// record with the same pair overwrites the lexicon.
			majorGroupLexicons.put(key(majorGroup.getCatalogueCode(), majorGroup.getMajorGroup()), majorGroup.getLexiconCode());
		}
		Set<String> groupTypes = new LinkedHashSet<String>();
		Map<String, String> groupLexicons = new HashMap<String, String>();
		for (BaseAbstractDataRecord record : retrieve(DocumentType.CATMAN_GROUP, CatManGroupDataRecord.class)) {
			CatManGroupDataRecord group = (CatManGroupDataRecord) record;
			groupTypes.add(group.getRecordTypeCode());
			groupLexicons.put(key(group.getCatalogueCode(), group.getMajorGroup(), group.getGroupCode()), group.getLexiconCode());
		}
		// Kept as a list because it is walked twice: once for its type codes and again to emit one
		// section per record, in retrieval order.
		List<BaseAbstractDataRecord> subGroups = retrieve(DocumentType.CATMAN_SUBGROUP, CatManSubGroupDataRecord.class);
		Set<String> subGroupTypes = new LinkedHashSet<String>();
		for (BaseAbstractDataRecord record : subGroups) {
			subGroupTypes.add(((CatManSubGroupDataRecord) record).getRecordTypeCode());
		}

		Map<String, String> avs = new HashMap<String, String>();
		List<CatManAVSDataRecord> avsRecords = new ArrayList<CatManAVSDataRecord>();
		for (BaseAbstractDataRecord record : retrieveAvs(DocumentType.CATMAN_AVS, CatManAVSDataRecord.class, catalogueTypes, majorGroupTypes,
				groupTypes, subGroupTypes)) {
			avsRecords.add((CatManAVSDataRecord) record);
		}
		// Sorting before folding makes the "|"-joined AVS codes follow file order; List.sort is
		// stable, so equal sequence numbers keep retrieval order.
		avsRecords.sort(Comparator.comparingInt(CatManAVSDataRecord::getSequenceNumber));
		for (CatManAVSDataRecord record : avsRecords) {
			// A record is stored under every level whose set holds its type. The type leads each
			// key, so equal codes at different levels never collide; type 10 with catalogue AB,
			// for instance, gives "[10, AB]".
			String type = record.getParentRecordType();
			if (catalogueTypes.contains(type)) {
				addAvs(avs, key(type, record.getCatalogueCode()), record.getAvsCodes());
			}
			if (majorGroupTypes.contains(type)) {
				addAvs(avs, key(type, record.getCatalogueCode(), record.getMajorGroup()), record.getAvsCodes());
			}
			if (groupTypes.contains(type)) {
				addAvs(avs, key(type, record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode()), record.getAvsCodes());
			}
			if (subGroupTypes.contains(type)) {
				addAvs(avs, key(type, record.getCatalogueCode(), record.getMajorGroup(), record.getGroupCode(), record.getSubGroupCode()),
						record.getAvsCodes());
			}
		}

		ArrayList<SectionHierarchySmartRecord> sections = new ArrayList<SectionHierarchySmartRecord>();
		for (BaseAbstractDataRecord record : subGroups) {
			CatManSubGroupDataRecord subGroup = (CatManSubGroupDataRecord) record;
			String catalogue = subGroup.getCatalogueCode();
			String major = subGroup.getMajorGroup();
			String group = subGroup.getGroupCode();
			String sub = subGroup.getSubGroupCode();
			SectionHierarchySmartRecord section = new SectionHierarchySmartRecord();
			section.setSourceType(SourceType.CATMAN.name());
			section.setCatalogueCode(catalogue);
			// Major 01, group 02 and sub group 03 give "010203";
			// BuilderUtils.createSectionHierachyMapCatCodes looks sections up by this
			// concatenation.
			section.setSectionCode(Utils.notNull(major) + Utils.notNull(group) + Utils.notNull(sub));
			section.setMajorGroupIndex(major);
			section.setGroupIndex(group);
			section.setSubGroupIndex(sub);
			// The key has the same shape as the one built from the major group records, so a sub
			// group with no matching major group gets a null lexicon.
			section.setMajorGroupLex(majorGroupLexicons.get(key(catalogue, major)));
			section.setGroupLex(groupLexicons.get(key(catalogue, major, group)));
			section.setSubGroupLex(subGroup.getLexiconCode());
			// Each level is looked up with the same codes its AVS were stored under, prefixed in
			// turn by each of that level's type codes.
			section.setAvsCatalogue(getAvs(avs, catalogueTypes, catalogue));
			section.setAvsMajorGroup(getAvs(avs, majorGroupTypes, catalogue, major));
			section.setAvsGroup(getAvs(avs, groupTypes, catalogue, major, group));
			section.setAvsSubGroup(getAvs(avs, subGroupTypes, catalogue, major, group, sub));
			sections.add(section);
		}
		return sections;
	}

	/**
	 * One record per GCAT section: section code + suffix in a catalogue whose code is product type +
	 * catalogue code.
	 */
	public ArrayList<SectionHierarchySmartRecord> createGCatSmartDocument() throws Exception {
		Set<String> catalogueTypes = Collections.singleton(GCAT_CATALOGUE_AVS);
		List<BaseAbstractDataRecord> sectionRecords = retrieve(DocumentType.GCAT_SECTION, GcatSectionDataRecord.class);
		Set<String> sectionTypes = new LinkedHashSet<String>();
		for (BaseAbstractDataRecord record : sectionRecords) {
			sectionTypes.add(((GcatSectionDataRecord) record).getRecordTypeCode());
		}

		Map<String, String> avs = new HashMap<String, String>();
		List<GCatAVSDataRecord> avsRecords = new ArrayList<GCatAVSDataRecord>();
		for (BaseAbstractDataRecord record : retrieveAvs(DocumentType.GCAT_AVS, GCatAVSDataRecord.class, catalogueTypes, sectionTypes)) {
			avsRecords.add((GCatAVSDataRecord) record);
		}
		avsRecords.sort(Comparator.comparingInt(GCatAVSDataRecord::getSequenceNumber));
		for (GCatAVSDataRecord record : avsRecords) {
			String type = record.getParentRecordType();
			// Product type plus catalogue code, the same concatenation used for the section
			// records below, so AVS keys and section lookups match.
			String catalogue = Utils.notNull(record.getProductType()) + record.getCatalogueCode();
			if (catalogueTypes.contains(type)) {
				addAvs(avs, key(type, catalogue), record.getAvsCodes());
			}
			if (sectionTypes.contains(type)) {
				// Section code plus suffix matches the sectionCode built for each section, e.g.
				// 123 with suffix A gives "123A".
				addAvs(avs, key(type, catalogue, record.getSectionCode() + Utils.notNull(record.getSectionSuffix())), record.getAvsCodes());
			}
		}

		ArrayList<SectionHierarchySmartRecord> sections = new ArrayList<SectionHierarchySmartRecord>();
		for (BaseAbstractDataRecord record : sectionRecords) {
			GcatSectionDataRecord sectionRecord = (GcatSectionDataRecord) record;
			String catalogue = Utils.notNull(sectionRecord.getProductType()) + sectionRecord.getCatalogueCode();
			String sectionCode = sectionRecord.getSectionCode() + Utils.notNull(sectionRecord.getSectionSuffix());
			SectionHierarchySmartRecord section = new SectionHierarchySmartRecord();
			section.setSourceType(SourceType.GCAT.name());
			section.setCatalogueCode(catalogue);
			section.setSectionCode(sectionCode);
			section.setSectionLex(sectionRecord.getLexiconCode());
			section.setAvsCatalogue(getAvs(avs, catalogueTypes, catalogue));
			// GCAT has only catalogue and section levels; section AVS go into the sub-group slot,
			// and the major group and group slots are never set.
			section.setAvsSubGroup(getAvs(avs, sectionTypes, catalogue, sectionCode));
			sections.add(section);
		}
		return sections;
	}

	/**
	 * Passing null as the field list fetches every field of the hierarchy records.
	 */
	private List<BaseAbstractDataRecord> retrieve(DocumentType documentType, Class<?> recordClass) throws Exception {
		return SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, documentType.name(),
				SmartQueries.getSolrQuery(documentType.name()), recordClass, null, SourceType.CATALOGUE.name());
	}

	/**
	 * The AVS records whose parent is a record of one of the given record types.
	 */
	@SafeVarargs
	private final List<BaseAbstractDataRecord> retrieveAvs(DocumentType documentType, Class<?> recordClass, Set<String>... parentTypes)
			throws Exception {
		// Merges the level sets in argument order, dropping null type codes, which records without
		// a record type code would add.
		Set<String> types = new LinkedHashSet<String>();
		for (Set<String> levelTypes : parentTypes) {
			for (String type : levelTypes) {
				if (type != null) {
					types.add(type);
				}
			}
		}
		// When no type is known there is nothing to ask for, so no query is sent and the result is
		// empty.
		if (types.isEmpty()) {
			return new ArrayList<BaseAbstractDataRecord>();
		}
		// With types 10, A1 and B2 this appends " ParentRecordType:(10 OR A1 OR B2)" to the
		// document-type query.
		String query = SmartQueries.getSolrQuery(documentType.name()) + " ParentRecordType:(" + String.join(" OR ", types) + ")";
		return SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context, documentType.name(), query, recordClass, AVS_FIELDS,
				SourceType.CATALOGUE.name());
	}

	private static void addAvs(Map<String, String> avs, String key, String avsCodes) {
		// A null value is skipped so no "null" text enters the joined codes; otherwise "X"
		// followed by "Y" yields "X|Y".
		if (avsCodes == null) {
			return;
		}
		String known = avs.get(key);
		avs.put(key, known == null ? avsCodes : known + "|" + avsCodes);
	}

	/**
	 * The AVS of the level, taken from the first of its record types that has any.
	 */
	private static String getAvs(Map<String, String> avs, Set<String> types, String... codes) {
		// Builds the key [type, codes...] for each type in set order and stops at the first that
		// has AVS; null means no type of the level has any.
		for (String type : types) {
			String[] parts = new String[codes.length + 1];
			parts[0] = type;
			System.arraycopy(codes, 0, parts, 1, codes.length);
			String value = avs.get(key(parts));
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	private static String key(String... parts) {
		// List.toString brackets the parts and separates them with ", ", so "A"+"B1" and "AB"+"1"
		// give different keys; a null part becomes "null".
		return Arrays.asList(parts).toString();
	}
}
