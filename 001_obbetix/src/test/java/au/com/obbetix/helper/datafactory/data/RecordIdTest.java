/*
 * Checks the ids that record types build from their document type and key fields, and how Solr's
 * DocumentObjectBinder writes and reads those records. Each test makes a record on FAP metadata,
 * sets a few fields, then compares getRecordId or the fields of the bound document. The one shared
 * field is the binder, which is used in both directions: record to SolrInputDocument, and
 * SolrDocument back to a record.
 */
package au.com.obbetix.helper.datafactory.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Test;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.fap.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.PriceDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;

/**
 * The ids that the records build themselves, and the Solr names they bind under.
 */
public class RecordIdTest {

	private final DocumentObjectBinder binder = new DocumentObjectBinder();

	/**
	 * Passes the source type in both of the first two places, with a fixed FAP and the given
	 * region, so the tests vary only source type and region.
	 */
	private static MetaData metaData(String sourceType, String region) {
		return new MetaData(new SourceTypeMetaData(sourceType, sourceType, "FAP", region));
	}

	@Test
	public void gcatCatalogueIdJoinsTypeCodeAndCatalogueFields() {
		GcatCatalogueDataRecord rec = new GcatCatalogueDataRecord(metaData("CATALOGUE", "AU"));
		// Worked id: "GCAT_CATALOGUE" + "10" + "VL1" + "P" + "LEX" + "A", in the order the fields
		// are joined.
		rec.setMetaDocumentType(DocumentType.GCAT_CATALOGUE.name());
		rec.setRecordTypeCode("10");
		rec.setCatalogueCode(null);
		rec.setVehicleLine("VL1");
		rec.setSectionPrefix("P");
		rec.setLexiconCode("LEX");
		rec.setProductType("A");
		// a null catalogue code adds nothing
		assertEquals("GCAT_CATALOGUE10VL1PLEXA", rec.getRecordId());
	}

	@Test
	public void vttIdIsCatalogueThenTerritory() {
		VttDataRecord rec = new VttDataRecord(metaData("VTT", "AU"));
		// No document type is set here, yet the id still begins with VTT, followed by catalogue AB
		// and then territory WAPAB0.
		rec.setCatalogueCode("AB");
		rec.setTerritoryCode("WAPAB0");
		assertEquals("VTTABWAPAB0", rec.getRecordId());
	}

	@Test
	public void priceBindsFranchiseOnceAndIdFromFranchiseCountryAndPart() {
		PriceDataRecord rec = new PriceDataRecord(metaData("PRICEFAP", "FAP"));
		// The type is set from SourceType.PRICE, but the bound meta_documenttype is compared with
		// DocumentType.PRICE, so both enums must share the name PRICE.
		rec.setMetaDocumentType(SourceType.PRICE.name());
		rec.setPartNumber("AB123");
		// Before a country is set, the id is "PRICEFAP" + "AB123". Setting AU at the next step
		// makes it "PRICEFAPAUAB123", as the bound id shows.
		assertEquals("PRICEFAPAB123", rec.getRecordId());
		rec.setCountryCode("AU");

		SolrInputDocument doc = binder.toSolrInputDocument(rec);
		assertEquals("PRICEFAPAUAB123", doc.getFieldValue("id"));
		assertEquals(DocumentType.PRICE.name(), doc.getFieldValue("meta_documenttype"));
		// A value count of 1 shows that meta_sourcefranchise is bound only once, even though the
		// record carries the franchise in its metadata.
		assertEquals(1, doc.getField("meta_sourcefranchise").getValueCount());
		assertEquals("FAP", doc.getFieldValue("meta_sourcefranchise"));
		assertEquals("AU", doc.getFieldValue("CountryCode"));
		assertEquals("AB123", doc.getFieldValue("PartNumber"));
	}

	@Test
	public void catManPartBindsUnderQueriedNames() {
		CatManPartDataRecord rec = new CatManPartDataRecord(metaData("CATALOGUE", "AU"));
		rec.setMetaDocumentType(DocumentType.CATMAN_PART.name());
		// setId gives only the part after the type, so the id becomes "CATMAN_PART" + "g1".
		// setMajorGroup binds under the Solr name MajorGroupCode.
		rec.setId("g1");
		rec.setMajorGroup("M1");
		rec.setPartSequence(7);
		SolrInputDocument doc = binder.toSolrInputDocument(rec);
		assertEquals("CATMAN_PARTg1", doc.getFieldValue("id"));
		assertEquals("M1", doc.getFieldValue("MajorGroupCode"));
		assertEquals(7, doc.getFieldValue("PartSequence"));

		// read back as the helper type from the fields SectionPartsSmartstoreBuilder asks for
		SolrDocument stored = new SolrDocument();
		stored.setField("id", "CATMAN_PARTg1");
		stored.setField("meta_documenttype", "CATMAN_PART");
		stored.setField("CatalogueCode", "AG");
		stored.setField("MajorGroupCode", "M1");
		stored.setField("PartSequence", 7);
		stored.setField("EngineeringPartNumber", "E1");
		stored.setField("Quantity", "2");
		// Reading back relies on the same field names the record was written under. Finis is
		// absent from the stored document, so it stays null.
		CatManPartDataRecord back = binder.getBean(CatManPartDataRecord.class, stored);
		assertEquals(Arrays.asList("CATMAN_PARTg1", "CATMAN_PART", "AG", "M1", 7, "E1", "2"),
				Arrays.<Object>asList(back.getRecordId(), back.getMetaDocumentType(), back.getCatalogueCode(),
						back.getMajorGroup(), back.getPartSequence(), back.getEngineeringPartNumber(), back.getQuantity()));
		assertNull(back.getFinis());
	}
}
