/*
 * Holds one part supersession as strings bound to Solr document fields through @Field. Unlike the
 * @MappedSuperclass records beside it, it carries no JPA mapping. Every field has a getter and a
 * setter, and no setter checks its value, so the quantity, type and id are kept exactly as they
 * were set.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Supersession of a part by another. SupersessionType is P, M or L.
 */
public class SupersessionDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("CountryCode")
	private String countryCode;

	@Field("ReplacedPart")
	private String replacedPart;

	@Field("ReplacingPart")
	private String replacingPart;

	/**
	 * The quantity is kept as text, so anyone who needs a number must parse it and deal with blank
	 * or non-numeric values.
	 */
	@Field("SsQty")
	private String ssQty;

	@Field("ReplacingPartCode")
	private String replacingPartCode;

	@Field("Comments")
	private String comments;

	@Field("SupersessionType")
	private String supersessionType;

	/**
	 * Unlike the other Solr names here, this one is lower-case with an underscore. SolrJ binds by
	 * this exact name, so keep it when renaming the Java field.
	 */
	@Field("meta_sourcefranchise")
	private String metaSourceFranchise;

	@Field("SupersessionId")
	private String supersessionId;

	/**
	 * No-argument constructor so that SolrJ can create the bean by reflection when it reads
	 * results back into this class.
	 */
	public SupersessionDataRecord() {
	}

	/**
	 * Passes the MetaData on to the base record.
	 */
	public SupersessionDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getReplacedPart() {
		return replacedPart;
	}

	public void setReplacedPart(String replacedPart) {
		this.replacedPart = replacedPart;
	}

	public String getReplacingPart() {
		return replacingPart;
	}

	public void setReplacingPart(String replacingPart) {
		this.replacingPart = replacingPart;
	}

	public String getSsQty() {
		return ssQty;
	}

	public void setSsQty(String ssQty) {
		this.ssQty = ssQty;
	}

	public String getReplacingPartCode() {
		return replacingPartCode;
	}

	public void setReplacingPartCode(String replacingPartCode) {
		this.replacingPartCode = replacingPartCode;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSupersessionType() {
		return supersessionType;
	}

	public void setSupersessionType(String supersessionType) {
		this.supersessionType = supersessionType;
	}

	public String getMetaSourceFranchise() {
		return metaSourceFranchise;
	}

	public void setMetaSourceFranchise(String metaSourceFranchise) {
		this.metaSourceFranchise = metaSourceFranchise;
	}

	public String getSupersessionId() {
		return supersessionId;
	}

	public void setSupersessionId(String supersessionId) {
		this.supersessionId = supersessionId;
	}
}
