/*
 * Represents one comment or remark on a GCAT part as a SolrJ bean, with each private field bound
 * to the Solr name in its @Field annotation. Its catalogue, product, section, Suffix, commodity,
 * part number and PartSequence fields match the Solr names in GCatAVSDataRecord. Values come in
 * through setters after construction.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Application comment (AC, SC) or part/section remark (PR) of a GCAT part. The comment itself is a
 * lexicon code.
 */
public class GCatCommentDataRecord extends BaseAbstractDataRecord {

	/**
	 * Pins the serialization version instead of letting the JVM derive it.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The Solr field name is Suffix, not the Java name.
	 */
	@Field("Suffix")
	private String sectionSuffix;

	@Field("CommodityCode")
	private String commodityCode;

	@Field("PartNumber")
	private String partNumber;

	/**
	 * Primitive int, so an unset part sequence is stored and read as 0.
	 */
	@Field("PartSequence")
	private int partSequence;

	@Field("SequenceNumber")
	private int sequenceNumber;

	@Field("LexiconCode")
	private String lexiconCode;

	/**
	 * A free string next to lexiconCode; this class sets no rule on which of the two a record
	 * fills.
	 */
	@Field("SectionRemarks")
	private String sectionRemarks;

	@Field("ParentRecordType")
	private String parentRecordType;

	/**
	 * SolrJ needs this constructor to build beans from query results.
	 */
	public GCatCommentDataRecord() {
	}

	/**
	 * Passes the metadata to the base record; the comment fields stay null or 0 until set.
	 */
	public GCatCommentDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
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

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}

	public String getSectionRemarks() {
		return sectionRemarks;
	}

	public void setSectionRemarks(String sectionRemarks) {
		this.sectionRemarks = sectionRemarks;
	}

	public String getParentRecordType() {
		return parentRecordType;
	}

	public void setParentRecordType(String parentRecordType) {
		this.parentRecordType = parentRecordType;
	}
}
