/*
 * Runs smartstore builders against test Solr stores that the tests seed themselves. A builder
 * subclass goes through the build cycle via BuildRunner: it deletes its own earlier documents,
 * writes a version record from the infostore metadata and adds its documents to the FAP
 * smartstore. Further tests check that SolrJ retrievals return all matches past a 1000-document
 * page. They also check that CATMAN group records become section hierarchy records carrying the
 * lexicons and AVS codes of each level.
 */
package au.com.obbetix.datafactory.smart;

import static au.com.obbetix.datafactory.TestFactory.count;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.TestFactory;
import au.com.obbetix.datafactory.TestFactory.TestRecord;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.BuilderRetrievalUtils;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder;
import au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderUtils;
import au.com.obbetix.helper.datafactory.smart.data.impl.NewPartsSmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord;
import au.com.obbetix.helper.datafactory.smart.data.impl.SectionPartsSmartRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SmartBuildTest extends SolrTestBase {

	/**
	 * Context whose factory ends store URLs with "-FAP"; builders and retrievals given it read
	 * infostore-FAP and write smartstore-FAP, as the build test asserts.
	 */
	private static final BuilderContext FAP = new BuilderContext() {
		@Override
		public IBuildersFactory getBuilderFactory() {
			return new TestFactory() {
				@Override
				public String getStorageEndUrl() {
					return "-FAP";
				}
			};
		}
	};

	/**
	 * Cleans with the section-parts builder's delete query, adds the version record from the
	 * metadata of its source types and sends its documents to smartstore-FAP.
	 */
	private static class TestBuilder extends SmartstoreBuilder {

		/**
		 * Records that buildDocuments adds in insertion order; the tests fill this list directly
		 * before building.
		 */
		private final List<Object> records = new ArrayList<Object>();

		TestBuilder() throws Exception {
			super("au/com/obbetix/datafactory/smart/smarttest-config.xml", "PS", FAP, true);
		}

		@Override
		protected void cleanStorage(Region[] regions) throws Exception {
			// Removes only PS and NP documents of source type GCAT, so in the build test the
			// CATMAN part and the SH section seeded alongside them survive the clean.
			sendDeleteQuery("(meta_documenttype:PS SourceType:GCAT) OR (meta_documenttype:NP SourceType:GCAT)", "SectionPartsSmartRecord");
		}

		@Override
		protected void buildVersionRecords(Region[] regions) throws Exception {
			List<MetaData> metaData = new ArrayList<MetaData>();
			// Collects the metadata of each listed source type from the FAP infostore; the
			// CATALOGUE metadata the test also sends is not read, so the version gets two
			// descriptors.
			for (String sourceType : getInfostoreSourceTypes()) {
				metaData.addAll(Arrays.asList(BuilderRetrievalUtils.retrieveMetaData(sourceType, FAP)));
			}
			VersionRecord version = new VersionRecord(getVersionDocumentType());
			version.setVersionDescriptors(createVersionDescriptor(metaData, version));
			addRecord(version);
		}

		@Override
		protected void buildDocuments(Region[] regions) throws Exception {
			for (Object record : records) {
				addRecord(record);
			}
		}

		@Override
		protected String[] getInfostoreSourceTypes() {
			return new String[] { "VFC-FAP", "LX" };
		}

		@Override
		protected String getVersionDocumentType() {
			return "PS";
		}

		@Override
		protected void retrieveSmartstoreDocument() {
		}
	}

	/**
	 * Gives every test part the same catalogue C1, so parts differ only by record type, source
	 * type and part number.
	 */
	private static SectionPartsSmartRecord part(SectionPartsSmartRecord record, String sourceType, String partNumber) {
		record.setSourceType(sourceType);
		record.setCatalogueCode("C1");
		record.setEngineeringParts(partNumber);
		return record;
	}

	/**
	 * Stores a metadata record under id source type + file name; a null date shows up as an empty
	 * last field in the version descriptor, e.g. "LX|lx.txt|".
	 */
	private static void sendMetaData(String url, String sourceType, String name, String date) throws Exception {
		MetaData metaData = new MetaData(new SourceTypeMetaData(sourceType, sourceType, "FAP", null));
		metaData.setId(sourceType + name);
		metaData.setMetaSourcename(name);
		metaData.setSourceDate(date);
		SenderFactory.send(url, SenderFactory.toDocument(metaData));
	}

	@Test
	public void buildCleansItsDocumentsAndAddsVersionAndDocuments() throws Exception {
		String infostore = ApplicationPropertiesReader.getStoreUrl("infostore-FAP");
		sendMetaData(infostore, "VFC", "vfc.txt", "20240101");
		sendMetaData(infostore, "LX", "lx.txt", null);
		sendMetaData(infostore, "CATALOGUE", "cat.txt", "20230101");
		SenderFactory.commit(infostore);

		TestBuilder seed = new TestBuilder();
		// The seed builder calls buildDocuments directly instead of going through BuildRunner, so
		// its monitor is set by hand and its records stay out of the later count.
		seed.setSourceProcessMonitor(new StatusMonitor(null).startNewProcessMonitor(RepositoryType.SMARTSTORE).startNewSourceProcessMonitor("seed"));
		SectionHierarchySmartRecord section = new SectionHierarchySmartRecord();
		section.setSourceType("GCAT");
		// Seeds four documents: two GCAT parts that the clean must delete, and a CATMAN part and a
		// GCAT section that it must keep.
		seed.records.addAll(Arrays.asList(part(new SectionPartsSmartRecord(), "GCAT", "OLD"), part(new NewPartsSmartRecord(), "GCAT", "OLD"),
				part(new SectionPartsSmartRecord(), "CATMAN", "KEEP"), section));
		seed.buildDocuments(null);
		String smartstore = seed.getDestinationUrl();
		assertEquals(ApplicationPropertiesReader.getStoreUrl("smartstore-FAP"), smartstore);
		SenderFactory.commit(smartstore);
		assertEquals(4, count(smartstore, "*:*"));

		TestBuilder builder = new TestBuilder();
		builder.records.add(part(new SectionPartsSmartRecord(), "GCAT", "NEW"));
		SourceProcessMonitor monitor = new StatusMonitor(null).startNewProcessMonitor(RepositoryType.SMARTSTORE).startNewSourceProcessMonitor("ps");
		// Runner with no regions whose runBuild overloads do nothing, so only build(builder,
		// monitor) does any work.
		BuildRunner runner = new BuildRunner(false) {
			@Override
			public Region[] getRegions() {
				return new Region[0];
			}

			@Override
			public void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> factories) {
			}

			@Override
			public void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) {
			}
		};
		// Expected to clean, add the version record and add the new part, as the assertions below
		// check one by one.
		runner.build(builder, monitor);

		assertEquals(0, count(smartstore, "EngineeringParts:OLD"));
		assertEquals(1, count(smartstore, "meta_documenttype:PS SourceType:CATMAN"));
		assertEquals(1, count(smartstore, "meta_documenttype:SH"));
		// The new part's id starts with its type, source type, catalogue and part number (PS,
		// GCAT, C1, NEW).
		assertEquals(1, count(smartstore, "id:PSGCATC1NEWnullnullnullnull0"));
		List<VersionRecord> versions = new SolrJStorageRetrieval<VersionRecord>(smartstore).getBeans("meta_documenttype:VERSION", VersionRecord.class);
		assertEquals(1, versions.size());
		assertEquals("PS", versions.get(0).getVersionDocType());
		// One descriptor per source type in getInfostoreSourceTypes order, as source type|file
		// name|date; the VFC-FAP entry is matched by the metadata sent as VFC.
		assertArrayEquals(new String[] { "VFC|vfc.txt|20240101", "LX|lx.txt|" }, versions.get(0).getVersionDescriptors());
		// Two records reach this monitor: the version record and the one new part; the seed's four
		// were counted on its own monitor.
		assertEquals(2, monitor.getRecordCount());
	}

	/**
	 * Only documents matching every clause are read, all of them beyond one page; the segmented
	 * retrieval hands them out a page at a time.
	 */
	@Test
	public void retrievalsReturnEveryMatchBeyondOnePage() throws Exception {
		String url = ApplicationPropertiesReader.getStoreUrl("infostore");
		int matches = 1003;
		// Sends 1005 records: index 1003 gets document type U and index 1004 gets name y, so
		// exactly 1003 match both clauses of the query.
		for (int i = 0; i < matches + 2; i++) {
			TestRecord record = new TestRecord();
			record.setMetaDocumentType(i == matches ? "U" : "T");
			record.code = String.valueOf(i);
			record.name = i == matches + 1 ? "y" : "x";
			SenderFactory.send(url, SenderFactory.toDocument(record));
		}
		SenderFactory.commit(url);
		String query = "meta_documenttype:T Name:x";

		// The non-segmented retrieval returns all 1003 matches in one list, beyond a single page.
		assertEquals(matches, new SolrJStorageRetrieval<TestRecord>(url).getBeans(query, TestRecord.class).size());

		SolrJSegmentedStorageRetrieval<TestRecord> segments = new SolrJSegmentedStorageRetrieval<TestRecord>(url, query);
		// First segment: a full page of 1000 out of the 1003 matches; the next call returns the
		// remaining 3, and since only Code is selected, name stays unset.
		assertEquals(1000, segments.getNextSegment(TestRecord.class, 1000).size());
		List<TestRecord> last = segments.getNextSegmentSelectedFields(TestRecord.class, 1000, new String[] { "Code" });
		assertEquals(3, last.size());
		assertEquals(null, last.get(0).name);
		// After 1000 + 3 the matches are exhausted, so a further call returns an empty list.
		assertEquals(0, segments.getNextSegment(TestRecord.class, 1000).size());
	}

	private static void sendRecord(String url, BaseAbstractDataRecord record, String documentType) throws Exception {
		record.setMetaDocumentType(documentType);
		record.setId(RecordIdGenerator.nextId());
		SenderFactory.send(url, SenderFactory.toDocument(record));
	}

	/**
	 * All AVS records share catalogue AB and major group 01; parentType says which level the AVS
	 * belongs to, and sequenceNumber orders the AVS of one level.
	 */
	private static CatManAVSDataRecord avs(String parentType, String groupCode, String subGroupCode, int sequenceNumber, String codes) {
		CatManAVSDataRecord avs = new CatManAVSDataRecord();
		avs.setParentRecordType(parentType);
		avs.setCatalogueCode("AB");
		avs.setMajorGroup("01");
		avs.setGroupCode(groupCode);
		avs.setSubGroupCode(subGroupCode);
		avs.setSequenceNumber(sequenceNumber);
		avs.setAvsCodes(codes);
		return avs;
	}

	/**
	 * A CATMAN sub group becomes a section with the lexicons and AVS of its levels (an AVS belongs
	 * to the level whose record type is its parent type), found under the key the section-parts
	 * builder looks sections up by.
	 */
	@Test
	public void catmanSubGroupsBecomeSectionsWithTheAvsOfEachLevel() throws Exception {
		String infostore = ApplicationPropertiesReader.getStoreUrl("infostore-FAP");
		CatManMajorGroupDataRecord major = new CatManMajorGroupDataRecord();
		major.setRecordTypeCode("20");
		major.setCatalogueCode("AB");
		major.setMajorGroup("01");
		major.setLexiconCode("L1");
		sendRecord(infostore, major, "CATMAN_MAJORGROUP");
		CatManGroupDataRecord group = new CatManGroupDataRecord();
		group.setRecordTypeCode("30");
		group.setCatalogueCode("AB");
		group.setMajorGroup("01");
		group.setGroupCode("02");
		group.setLexiconCode("L2");
		sendRecord(infostore, group, "CATMAN_GROUP");
		CatManSubGroupDataRecord subGroup = new CatManSubGroupDataRecord();
		subGroup.setRecordTypeCode("40");
		subGroup.setCatalogueCode("AB");
		subGroup.setMajorGroup("01");
		subGroup.setGroupCode("02");
		subGroup.setSubGroupCode("03");
		subGroup.setLexiconCode("L3");
		sendRecord(infostore, subGroup, "CATMAN_SUBGROUP");
		// Parent type 10 matches none of the group records (20, 30, 40) and is expected as the
		// catalogue-level AVS.
		sendRecord(infostore, avs("10", null, null, 1, "VLAB10 DB01011999"), "CATMAN_AVS");
		// Parent type 20 is the major group's record type, so this AVS belongs to the major group
		// despite its group code 99; no AVS has parent 30, hence the null group AVS.
		sendRecord(infostore, avs("20", "99", null, 2, "VLAB20"), "CATMAN_AVS");
		// Two sub-group AVS given in sequence 5 then 4; the section joins them in sequence order
		// with "|", giving "VLAB41|VLAB40 X".
		sendRecord(infostore, avs("40", "02", "03", 5, "VLAB40 X"), "CATMAN_AVS");
		sendRecord(infostore, avs("40", "02", "03", 4, "VLAB41"), "CATMAN_AVS");
		// Parent type 50 matches no level, and its codes appear in none of the section's AVS
		// fields.
		sendRecord(infostore, avs("50", "02", "03", 6, "PART"), "CATMAN_AVS");
		SenderFactory.commit(infostore);

		// Reads the CATMAN records just committed to infostore-FAP through the FAP context.
		List<SectionHierarchySmartRecord> sections = new SectionHierarchySmartstoreBuilder(FAP, null).createCatManSmartDocument();

		Map<String, List<SectionHierarchySmartRecord>> map = BuilderUtils.createSectionHierachyMapCatCodes(sections);
		assertEquals(1, map.size());
		// The key is source type + major group + group + sub group + catalogue: "CATMAN" + "01" +
		// "02" + "03" + "AB".
		SectionHierarchySmartRecord section = map.get("CATMAN" + "010203" + "AB").get(0);
		assertEquals("L1 L2 L3", section.getMajorGroupLex() + " " + section.getGroupLex() + " " + section.getSubGroupLex());
		assertEquals("VLAB10 DB01011999", section.getAvsCatalogue());
		assertEquals("VLAB20", section.getAvsMajorGroup());
		assertNull(section.getAvsGroup());
		assertEquals("VLAB41|VLAB40 X", section.getAvsSubGroup());
	}
}
