/*
 * Carries one AVS row as a SolrJ bean whose private fields bind to the Solr names in their @Field
 * annotations. Its key fields, CatalogueCode, ProductType, SectionCode, Suffix, CommodityCode,
 * PartNumber and PartSequence, have the same Solr names as in GCatCommentDataRecord. They are
 * filled through setters after construction.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * AVS line of a GCAT catalogue: the vehicle specification of a part (ParentRecordType 50) or of the
 * catalogue (27). Document type GCAT_AVS.
 */
public class GCatAVSDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version fixed rather than computed by the JVM.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The Java name is sectionSuffix, but the Solr field is just Suffix, the same name the other
	 * GCAT records use for this value.
	 */
	@Field("Suffix")
	private String sectionSuffix;

	@Field("CommodityCode")
	private String commodityCode;

	@Field("PartNumber")
	private String partNumber;

	/**
	 * Primitive int, so an AVS row whose part sequence was never set is stored and read as 0.
	 */
	@Field("PartSequence")
	private int partSequence;

	@Field("SequenceNumber")
	private int sequenceNumber;

	/**
	 * One string holds all the codes; this class does not split or validate them.
	 */
	@Field("AVSCodes")
	private String avsCodes;

	/**
	 * Kept as a String, so values are matched as text, not as numbers.
	 */
	@Field("ParentRecordType")
	private String parentRecordType;

	/**
	 * No-argument constructor that SolrJ needs for bean creation.
	 */
	public GCatAVSDataRecord() {
	}

	public GCatAVSDataRecord(MetaData metaData) {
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

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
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

	public String getAvsCodes() {
		return avsCodes;
	}

	public void setAvsCodes(String avsCodes) {
		this.avsCodes = avsCodes;
	}

	public String getParentRecordType() {
		return parentRecordType;
	}

	public void setParentRecordType(String parentRecordType) {
		this.parentRecordType = parentRecordType;
	}
}
