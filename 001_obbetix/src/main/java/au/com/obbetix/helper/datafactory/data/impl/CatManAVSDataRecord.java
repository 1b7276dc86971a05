/*
 * Holds one CATMAN AVS line as a SolrJ bean whose fields map to document fields through their
 * @Field names. The record is filled through its setters, or by the binder when a document is read
 * back from the store, and the MetaData constructor passes the source's metadata to the base
 * record.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * AVS line of a CATMAN catalogue: the vehicle specification (vehicle lines, DB/DE dates) that applies to
 * the catalogue (ParentRecordType 10) or to the part or level above it. Document type CATMAN_AVS.
 */
public class CatManAVSDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * The stored field is MajorGroupCode while the Java name is majorGroup, so queries must use
	 * MajorGroupCode.
	 */
	@Field("MajorGroupCode")
	private String majorGroup;

	@Field("GroupCode")
	private String groupCode;

	@Field("SubGroupCode")
	private String subGroupCode;

	@Field("CalloutCode")
	private String calloutCode;

	@Field("EngineeringPartNumber")
	private String engineeringPartNumber;

	@Field("IllustrationCode")
	private String illustrationCode;

	/**
	 * Being int, a sequence absent from the document stays 0 rather than null.
	 */
	@Field("PartSequence")
	private int partSequence;

	@Field("SequenceNumber")
	private int sequenceNumber;

	@Field("AVSCodes")
	private String avsCodes;

	/**
	 * Kept as text, so the catalogue level is the string "10", not a number.
	 */
	@Field("ParentRecordType")
	private String parentRecordType;

	/**
	 * The SolrJ binder builds records through this no-argument constructor.
	 */
	public CatManAVSDataRecord() {
	}

	public CatManAVSDataRecord(MetaData metaData) {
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

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public void setEngineeringPartNumber(String engineeringPartNumber) {
		this.engineeringPartNumber = engineeringPartNumber;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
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
