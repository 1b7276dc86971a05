/*
 * Holds the string attributes of one feature-code record, each bound to a Solr document field
 * through its annotation. As a JPA mapped superclass, it contributes these fields to any entity
 * that extends it, while BaseAbstractDataRecord supplies the metadata-handling base.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Vehicle feature code: an AVS code of a catalogue with its application lexicon. The parser builds the
 * record id.
 */
@MappedSuperclass
public class VFCDataRecord extends BaseAbstractDataRecord {

	/**
	 * A fixed version id keeps the serialized form stable when fields are added or reordered.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * SolrJ binds by the annotation's name, not the Java field name, so renaming the Java field is
	 * harmless but changing "AVSCode" changes which Solr field fills it.
	 */
	@Field("AVSCode")
	private String avsCode;

	@Field("AVSType")
	private String avsType;

	@Field("ProductType")
	private String productType;

	@Field("SourceType")
	private String sourceType;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("TerritoryCode")
	private String territoryCode;

	@Field("ApplicationLex")
	private String applicationlex;

	/**
	 * SolrJ's binder creates beans through this no-argument constructor, so removing it breaks
	 * reading Solr results into this type.
	 */
	public VFCDataRecord() {
	}

	/**
	 * The metadata is handed to the base record unchanged; no field here is set.
	 */
	public VFCDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getAvsCode() {
		return avsCode;
	}

	public void setAvsCode(String avsCode) {
		this.avsCode = avsCode;
	}

	public String getAvsType() {
		return avsType;
	}

	public void setAvsType(String avsType) {
		this.avsType = avsType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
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

	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}

	public String getApplicationlex() {
		return applicationlex;
	}

	public void setApplicationlex(String applicationlex) {
		this.applicationlex = applicationlex;
	}
}
