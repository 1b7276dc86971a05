/*
 * Holds one MFNotes note in one language, as a SolrJ bean through its @Field names and as a JPA
 * mapped superclass whose fields become columns of extending entities. The version, revision,
 * date, location, franchise, source, note type and note text fields have only setters. The
 * franchise abbreviation, catalogue code, section code, pncCode, part number and language can be
 * read back.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Note of an MFNotes file in one language. The parser builds the record id.
 */
@MappedSuperclass
public class MFNoteDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Version")
	private String version;

	@Field("MajorRevision")
	private String majorRevision;

	@Field("MinorRevision")
	private String minorRevision;

	/**
	 * Effective and expiry dates are Strings, so any date format passes through unparsed and
	 * unvalidated.
	 */
	@Field("EffectiveDate")
	private String effectiveDate;

	@Field("ExpiryDate")
	private String expiryDate;

	/**
	 * Location, like noteText, uses a text column so long values fit where a default string column
	 * might not.
	 */
	@Column(columnDefinition = "text")
	@Field("Location")
	private String location;

	@Field("Franchise")
	private String franchise;

	@Field("Source")
	private String source;

	/**
	 * The spelling of the Solr name FranchiseAbbriviation must stay as it is; changing the
	 * annotation moves the data to a different Solr field.
	 */
	@Field("FranchiseAbbriviation")
	private String franchiseAbbriviation;

	@Field("NoteType")
	private String noteType;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SectionCode")
	private String sectionCode;

	@Field("PncCode")
	private String pncCode;

	@Field("PartNumber")
	private String partNumber;

	@Field("LanguageCode")
	private String languageCode;

	@Column(columnDefinition = "text")
	@Field("NoteText")
	private String noteText;

	/**
	 * The only constructor, which SolrJ uses; this record takes no MetaData.
	 */
	public MFNoteDataRecord() {
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setMajorRevision(String majorRevision) {
		this.majorRevision = majorRevision;
	}

	public void setMinorRevision(String minorRevision) {
		this.minorRevision = minorRevision;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setFranchise(String franchise) {
		this.franchise = franchise;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getFranchiseAbbriviation() {
		return franchiseAbbriviation;
	}

	public void setFranchiseAbbriviation(String franchiseAbbriviation) {
		this.franchiseAbbriviation = franchiseAbbriviation;
	}

	public void setNoteType(String noteType) {
		this.noteType = noteType;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getPncCode() {
		return pncCode;
	}

	public void setPncCode(String pncCode) {
		this.pncCode = pncCode;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}
}
