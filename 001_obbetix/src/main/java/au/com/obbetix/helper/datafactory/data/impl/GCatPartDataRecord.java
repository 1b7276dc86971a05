/*
 * Holds one part line of a GCAT catalogue as a SolrJ bean, where each annotated field binds to the
 * Solr field named in its @Field annotation. SolrJ fills the fields from a query result and reads
 * them back when the record is indexed. The catalogue, section and commodity codes with their
 * suffixes place the line in the catalogue, and the two int sequence fields order it. The
 * remaining strings carry its part data, and every field has a plain getter and setter with no
 * checks.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * ENGI part number line of a GCAT part, with the values of its part line. PartNumber is the engineering
 * part number; PartSequence is the row of the part line. Document type GCAT_PART.
 */
public class GCatPartDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version of the class; changing it stops instances serialized under the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The Java field is sectionSuffix but the Solr field is Suffix, so queries and the schema must
	 * use Suffix; renaming the Java field alone does not change what is indexed.
	 */
	@Field("Suffix")
	private String sectionSuffix;

	@Field("CommodityCode")
	private String commodityCode;

	@Field("CommoditySuffix")
	private String commoditySuffix;

	/**
	 * Primitive int, so a document without PartSequence leaves it at 0, and an unset record is
	 * indexed with 0; a real 0 cannot be told apart from a missing value.
	 */
	@Field("PartSequence")
	private int partSequence;

	/**
	 * Separate from partSequence and bound to SequenceNumber, with the same default of 0 when
	 * absent.
	 */
	@Field("SequenceNumber")
	private int sequenceNumber;

	@Field("PartNumber")
	private String partNumber;

	/**
	 * Held as text, so the quantity is indexed exactly as supplied and is not parsed or checked as
	 * a number here.
	 */
	@Field("Quantity")
	private String quantity;

	@Field("OsiCode")
	private String osiCode;

	@Field("PartnerPartNumber")
	private String partnerPartNumber;

	@Field("Finis")
	private String finis;

	@Field("UsServicePart")
	private String usServicePart;

	@Field("MotorcraftPartNumber")
	private String motorcraftPartNumber;

	/**
	 * Public no-argument constructor that SolrJ needs to create the bean reflectively when it
	 * binds query results.
	 */
	public GCatPartDataRecord() {
	}

	/**
	 * Passes the metadata on to the BaseAbstractDataRecord constructor and sets nothing else, so
	 * every data field starts null or 0.
	 */
	public GCatPartDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionSuffix() {
		return sectionSuffix;
	}

	public void setSectionSuffix(String sectionSuffix) {
		this.sectionSuffix = sectionSuffix;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCommoditySuffix() {
		return commoditySuffix;
	}

	public void setCommoditySuffix(String commoditySuffix) {
		this.commoditySuffix = commoditySuffix;
	}

	public int getPartSequence() {
		return partSequence;
	}

	public void setPartSequence(int partSequence) {
		this.partSequence = partSequence;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getOsiCode() {
		return osiCode;
	}

	public void setOsiCode(String osiCode) {
		this.osiCode = osiCode;
	}

	public String getPartnerPartNumber() {
		return partnerPartNumber;
	}

	public void setPartnerPartNumber(String partnerPartNumber) {
		this.partnerPartNumber = partnerPartNumber;
	}

	public String getFinis() {
		return finis;
	}

	public void setFinis(String finis) {
		this.finis = finis;
	}

	public String getUsServicePart() {
		return usServicePart;
	}

	public void setUsServicePart(String usServicePart) {
		this.usServicePart = usServicePart;
	}

	public String getMotorcraftPartNumber() {
		return motorcraftPartNumber;
	}

	public void setMotorcraftPartNumber(String motorcraftPartNumber) {
		this.motorcraftPartNumber = motorcraftPartNumber;
	}
}
