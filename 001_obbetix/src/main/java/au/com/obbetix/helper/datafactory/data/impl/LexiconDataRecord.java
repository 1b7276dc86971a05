/*
 * Holds one lexicon entry both as a SolrJ bean, through its @Field names, and as a JPA mapped
 * superclass, through @Column. As a mapped superclass it has no table of its own, and an entity
 * that extends it inherits these fields as columns. The general description sits beside one field
 * per language. Every field has a getter and setter except catalogueCodes, which can only be
 * written.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Lexicon entry: the description of a lexicon code in one language, in one dictionary. Document type LX.
 * Smartstore records also hold the description in the field of its language (DescriptionEn, DescriptionTh,
 * DescriptionZh, DescriptionJa).
 */
@MappedSuperclass
public class LexiconDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("DictionaryGroup")
	private String dictionaryGroup;

	@Field("DictionaryCode")
	private String dictionaryCode;

	@Field("LexiconCode")
	private String lexiconCode;

	@Field("LanguageCode")
	private String languageCode;

	/**
	 * columnDefinition text makes the generated schema use a text column instead of a
	 * default-length string column, so long descriptions are not cut off by the column size.
	 */
	@Column(columnDefinition = "text")
	@Field("Description")
	private String description;

	/**
	 * Each per-language description has its own Solr field and text column; nothing here copies
	 * Description into them, so the caller fills each one.
	 */
	@Column(columnDefinition = "text")
	@Field("DescriptionEn")
	private String descriptionEn;

	@Column(columnDefinition = "text")
	@Field("DescriptionTh")
	private String descriptionTh;

	@Column(columnDefinition = "text")
	@Field("DescriptionZh")
	private String descriptionZh;

	@Column(columnDefinition = "text")
	@Field("DescriptionJa")
	private String descriptionJa;

	/**
	 * Vehicle lines and catalogue codes are each kept in one text value, not a collection, so a
	 * single Solr field and a single column hold all of them.
	 */
	@Column(columnDefinition = "text")
	@Field("VehicleLines")
	private String vehicleLines;

	@Column(columnDefinition = "text")
	@Field("CatalogueCodes")
	private String catalogueCodes;

	public LexiconDataRecord() {
	}

	public LexiconDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getDictionaryGroup() {
		return dictionaryGroup;
	}

	public void setDictionaryGroup(String dictionaryGroup) {
		this.dictionaryGroup = dictionaryGroup;
	}

	public String getDictionaryCode() {
		return dictionaryCode;
	}

	public void setDictionaryCode(String dictionaryCode) {
		this.dictionaryCode = dictionaryCode;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}

	public String getDescriptionTh() {
		return descriptionTh;
	}

	public void setDescriptionTh(String descriptionTh) {
		this.descriptionTh = descriptionTh;
	}

	public String getDescriptionZh() {
		return descriptionZh;
	}

	public void setDescriptionZh(String descriptionZh) {
		this.descriptionZh = descriptionZh;
	}

	public String getDescriptionJa() {
		return descriptionJa;
	}

	public void setDescriptionJa(String descriptionJa) {
		this.descriptionJa = descriptionJa;
	}

	public String getVehicleLines() {
		return vehicleLines;
	}

	public void setVehicleLines(String vehicleLines) {
		this.vehicleLines = vehicleLines;
	}

	/**
	 * Only a setter exists, so Java callers can write catalogue codes but cannot read them back
	 * from this class.
	 */
	public void setCatalogueCodes(String catalogueCodes) {
		this.catalogueCodes = catalogueCodes;
	}
}
