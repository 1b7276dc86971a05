package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One section of a catalogue's hierarchy (SH). A CATMAN section is a sub group: SectionCode is major
 * group + group + sub group code, with each level's code and lexicon. A GCAT section is section code
 * + suffix, with its lexicon in SectionLex, and the product type leads its catalogue code. The Avs
 * fields hold the AVS of each level ("|" between AVS lines; a GCAT section's own AVS is the sub
 * group's), CatalogueCodes the body catalogues an auxiliary section applies to.
 */
@MappedSuperclass
public class SectionHierarchySmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	@Field("SourceType")
	private String sourceType;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SectionCode")
	private String sectionCode;

	@Field("MajorGroupIndex")
	private String majorGroupIndex;

	@Field("GroupIndex")
	private String groupIndex;

	@Field("SubGroupIndex")
	private String subGroupIndex;

	@Field("MajorGroupLex")
	private String majorGroupLex;

	@Field("GroupLex")
	private String groupLex;

	@Field("SubGroupLex")
	private String subGroupLex;

	@Field("SectionLex")
	private String sectionLex;

	@Field("AvsMajorGroup")
	@Column(columnDefinition = "text")
	private String avsMajorGroup;

	@Field("AvsGroup")
	@Column(columnDefinition = "text")
	private String avsGroup;

	@Field("AvsSubGroup")
	@Column(columnDefinition = "text")
	private String avsSubGroup;

	@Field("AvsCatalogue")
	@Column(columnDefinition = "text")
	private String avsCatalogue;

	@Field("CatalogueCodes")
	@Column(columnDefinition = "text")
	private String catalogueCodes;

	/**
	 * "SH" + source type + catalogue code + section code, so that a section rebuilt or given its
	 * catalogue codes overwrites its document.
	 */
	@Override
	public String getRecordId() {
		return getMetaDocumenttype() + sourceType + catalogueCode + sectionCode;
	}

	@Override
	public String getMetaDocumenttype() {
		return SmartDocumentType.SH.name();
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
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

	public String getMajorGroupIndex() {
		return majorGroupIndex;
	}

	public void setMajorGroupIndex(String majorGroupIndex) {
		this.majorGroupIndex = majorGroupIndex;
	}

	public String getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(String groupIndex) {
		this.groupIndex = groupIndex;
	}

	public String getSubGroupIndex() {
		return subGroupIndex;
	}

	public void setSubGroupIndex(String subGroupIndex) {
		this.subGroupIndex = subGroupIndex;
	}

	public String getMajorGroupLex() {
		return majorGroupLex;
	}

	public void setMajorGroupLex(String majorGroupLex) {
		this.majorGroupLex = majorGroupLex;
	}

	public String getGroupLex() {
		return groupLex;
	}

	public void setGroupLex(String groupLex) {
		this.groupLex = groupLex;
	}

	public String getSubGroupLex() {
		return subGroupLex;
	}

	public void setSubGroupLex(String subGroupLex) {
		this.subGroupLex = subGroupLex;
	}

	public String getSectionLex() {
		return sectionLex;
	}

	public void setSectionLex(String sectionLex) {
		this.sectionLex = sectionLex;
	}

	public String getAvsMajorGroup() {
		return avsMajorGroup;
	}

	public void setAvsMajorGroup(String avsMajorGroup) {
		this.avsMajorGroup = avsMajorGroup;
	}

	public String getAvsGroup() {
		return avsGroup;
	}

	public void setAvsGroup(String avsGroup) {
		this.avsGroup = avsGroup;
	}

	public String getAvsSubGroup() {
		return avsSubGroup;
	}

	public void setAvsSubGroup(String avsSubGroup) {
		this.avsSubGroup = avsSubGroup;
	}

	public String getAvsCatalogue() {
		return avsCatalogue;
	}

	public void setAvsCatalogue(String avsCatalogue) {
		this.avsCatalogue = avsCatalogue;
	}

	public String getCatalogueCodes() {
		return catalogueCodes;
	}

	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}
}
