/*
 * Represents one CATMAN part as a SolrJ bean whose private fields are bound to the Solr names in
 * their @Field annotations. It joins the catalogue, group and callout keys with the part's own
 * values. Its catalogue, group, subgroup, callout, engineering part number and PartSequence fields
 * share Solr names with CatManCommentDataRecord. Construction leaves every field null or 0, and
 * the setters load them one by one.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Part number line of a CATMAN catalogue, with the values of its part line. PartSequence is the row of the
 * part line, which ties the part to its AVS and comment records. Document type CATMAN_PART.
 */
public class CatManPartDataRecord extends BaseAbstractDataRecord {

	/**
	 * Pins the serialization version instead of letting the JVM derive it.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * The Solr name is MajorGroupCode.
	 */
	@Field("MajorGroupCode")
	private String majorGroup;

	@Field("GroupCode")
	private String groupCode;

	@Field("SubGroupCode")
	private String subGroupCode;

	/**
	 * An int, unlike the string PartSequenceNo below; the two are separate Solr fields, and
	 * neither is derived from the other here.
	 */
	@Field("PartSequence")
	private int partSequence;

	/**
	 * Primitive int, so it is indexed and read as 0 when it is never set.
	 */
	@Field("SequenceNumber")
	private int sequenceNumber;

	@Field("CalloutCode")
	private String calloutCode;

	@Field("EngineeringPartNumber")
	private String engineeringPartNumber;

	@Field("CatmanCallout")
	private String catmanCallout;

	@Field("PartSequenceNo")
	private String partSequenceNo;

	/**
	 * Quantity is a String, so no numeric check or conversion happens in this class.
	 */
	@Field("Quantity")
	private String quantity;

	@Field("AsiaPartNumber")
	private String asiaPartNumber;

	@Field("Finis")
	private String finis;

	/**
	 * SolrJ uses this constructor when it builds beans from query results.
	 */
	public CatManPartDataRecord() {
	}

	/**
	 * The metadata reaches only the base record.
	 */
	public CatManPartDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getMajorGroup() {
		return majorGroup;
	}

	public void setMajorGroup(String majorGroup) {
		this.majorGroup = majorGroup;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getSubGroupCode() {
		return subGroupCode;
	}

	public void setSubGroupCode(String subGroupCode) {
		this.subGroupCode = subGroupCode;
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

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public String getEngineeringPartNumber() {
		return engineeringPartNumber;
	}

	public void setEngineeringPartNumber(String engineeringPartNumber) {
		this.engineeringPartNumber = engineeringPartNumber;
	}

	public String getCatmanCallout() {
		return catmanCallout;
	}

	public void setCatmanCallout(String catmanCallout) {
		this.catmanCallout = catmanCallout;
	}

	public String getPartSequenceNo() {
		return partSequenceNo;
	}

	public void setPartSequenceNo(String partSequenceNo) {
		this.partSequenceNo = partSequenceNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getAsiaPartNumber() {
		return asiaPartNumber;
	}

	public void setAsiaPartNumber(String asiaPartNumber) {
		this.asiaPartNumber = asiaPartNumber;
	}

	public String getFinis() {
		return finis;
	}

	public void setFinis(String finis) {
		this.finis = finis;
	}
}
