/*
 * Holds one supersession link as a SolrJ-mapped bean that JPA entities extending it can persist:
 * the replaced part, the part replacing it, and its quantity, type, country and franchise, with
 * the chain and comments in text columns. The id covers only the fields that tell one link from
 * another, so rewriting a link with new details keeps its id.
 */
package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * A part's supersession (SS): the part, its replacement, and the whole chain in SuperSession
 * (parts separated by spaces).
 */
@MappedSuperclass
public class SupersessionSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * First in the id after the type, so the same link under two franchises gives two records.
	 */
	@Field("meta_sourcefranchise")
	private String metaSourceFranchise;

	@Field("ReplacedPart")
	private String replacedPart;

	@Field("ReplacingPart")
	private String replacingPart;

	/**
	 * ReplacingPartCode and SsQty are not in the id; changing them keeps the id.
	 */
	@Field("ReplacingPartCode")
	private String replacingPartCode;

	@Field("SsQty")
	private String ssQty;

	@Field("SupersessionType")
	private String supersessionType;

	@Field("CountryCode")
	private String countryCode;

	/**
	 * Not in the id, so a longer chain for the same link keeps the id.
	 */
	@Field("SuperSession")
	@Column(columnDefinition = "text")
	private String superSession;

	@Field("Comments")
	@Column(columnDefinition = "text")
	private String comments;

	/**
	 * "SS" + franchise + country + type + replaced part + replacing part: the FOJ records of one
	 * replaced part differ only by their replacing part.
	 */
	@Override
	public String getRecordId() {
		// For franchise F1, country AU, type T, replaced part A1 and replacing part B2 the id is
		// "SSF1AUTA1B2"; a null field adds "null".
		return getMetaDocumenttype() + metaSourceFranchise + countryCode + supersessionType + replacedPart + replacingPart;
	}

	@Override
	public String getMetaDocumenttype() {
		return SmartDocumentType.SS.name();
	}

	public String getMetaSourceFranchise() {
		return metaSourceFranchise;
	}

	public void setMetaSourceFranchise(String metaSourceFranchise) {
		this.metaSourceFranchise = metaSourceFranchise;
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

	public String getReplacingPartCode() {
		return replacingPartCode;
	}

	public void setReplacingPartCode(String replacingPartCode) {
		this.replacingPartCode = replacingPartCode;
	}

	public String getSsQty() {
		return ssQty;
	}

	public void setSsQty(String ssQty) {
		this.ssQty = ssQty;
	}

	public String getSupersessionType() {
		return supersessionType;
	}

	public void setSupersessionType(String supersessionType) {
		this.supersessionType = supersessionType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getSuperSession() {
		return superSession;
	}

	public void setSuperSession(String superSession) {
		this.superSession = superSession;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
