/*
 * Stores one logical selector row as a SolrJ bean, with private fields mapped to the Solr names in
 * their @Field annotations. Values arrive through setters after either an empty construction or
 * one from MetaData. Its fields are those of CatManCalloutDataRecord plus LogicalSelectorLevel,
 * under identical Solr names, so the two kinds can be queried on the same keys.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Logical selector line of a CATMAN catalogue. Document type CATMAN_LS.
 */
public class CatManLogicalSelectorDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version fixed instead of derived by the JVM.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * Maps to the Solr field MajorGroupCode.
	 */
	@Field("MajorGroupCode")
	private String majorGroup;

	@Field("GroupCode")
	private String groupCode;

	@Field("SubGroupCode")
	private String subGroupCode;

	@Field("CalloutCode")
	private String calloutCode;

	@Field("CatmanCallout")
	private String catmanCallout;

	@Field("LexiconCode")
	private String lexiconCode;

	/**
	 * Primitive int, so a sequence that is never set is stored and read as 0.
	 */
	@Field("SequenceNumber")
	private int sequenceNumber;

	/**
	 * Kept as a string; no range or format is checked here.
	 */
	@Field("LogicalSelectorLevel")
	private String logicalSelectorLevel;

	/**
	 * No-argument constructor for SolrJ bean creation from results.
	 */
	public CatManLogicalSelectorDataRecord() {
	}

	public CatManLogicalSelectorDataRecord(MetaData metaData) {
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

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public void setCatmanCallout(String catmanCallout) {
		this.catmanCallout = catmanCallout;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setLogicalSelectorLevel(String logicalSelectorLevel) {
		this.logicalSelectorLevel = logicalSelectorLevel;
	}
}
