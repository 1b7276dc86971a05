/*
 * Represents one comment or remark on a CATMAN part as a SolrJ bean, with each private field
 * written to and read from the Solr field named in its @Field annotation. The catalogue, group,
 * subgroup, callout, engineering part number and PartSequence fields use the same Solr names as
 * CatManPartDataRecord, so both kinds of record can be filtered on the same field values. Records
 * start empty or from MetaData and are filled through the setters.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Application comment (AC, SC) or part/section remark (PR) of a CATMAN part.
 */
public class CatManCommentDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version pinned rather than computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * Bound to the Solr name MajorGroupCode, not to the Java field name.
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

	/**
	 * Primitive int, so an unset value is indexed and read as 0, and 0 cannot mark a missing part
	 * sequence.
	 */
	@Field("PartSequence")
	private int partSequence;

	@Field("SequenceNumber")
	private int sequenceNumber;

	@Field("CommentCode")
	private String commentCode;

	@Field("SectionRemarks")
	private String sectionRemarks;

	@Field("ParentRecordType")
	private String parentRecordType;

	/**
	 * SolrJ requires this constructor to create beans when it reads documents back.
	 */
	public CatManCommentDataRecord() {
	}

	/**
	 * Passes the metadata to the base record; all comment fields stay null or 0 until their
	 * setters run.
	 */
	public CatManCommentDataRecord(MetaData metaData) {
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

	public int getPartSequence() {
		return partSequence;
	}

	public void setPartSequence(int partSequence) {
		this.partSequence = partSequence;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getCommentCode() {
		return commentCode;
	}

	public void setCommentCode(String commentCode) {
		this.commentCode = commentCode;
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
