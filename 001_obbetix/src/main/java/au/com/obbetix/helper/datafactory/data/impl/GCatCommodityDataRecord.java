/*
 * Holds one commodity row as a SolrJ bean whose fields map to the Solr names in their @Field
 * annotations. It is keyed by catalogue, product type, section and Suffix, plus its own commodity
 * code and suffix.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Commodity line of a GCAT section. Document type GCAT_COMMODITY.
 */
public class GCatCommodityDataRecord extends BaseAbstractDataRecord {

	/**
	 * Serialization version fixed rather than computed by the JVM.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * Bound to the Solr field Suffix for the section; the commodity's own suffix is the separate
	 * CommoditySuffix field.
	 */
	@Field("Suffix")
	private String sectionSuffix;

	@Field("CommodityCode")
	private String commodityCode;

	@Field("CommoditySuffix")
	private String commoditySuffix;

	@Field("LexiconCode")
	private String lexiconCode;

	/**
	 * Empty constructor that SolrJ uses when it reads documents into beans.
	 */
	public GCatCommodityDataRecord() {
	}

	/**
	 * The metadata is given to the base record; the commodity fields start null.
	 */
	public GCatCommodityDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getSectionSuffix() {
		return sectionSuffix;
	}

	public void setSectionSuffix(String sectionSuffix) {
		this.sectionSuffix = sectionSuffix;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getCommoditySuffix() {
		return commoditySuffix;
	}

	public void setCommoditySuffix(String commoditySuffix) {
		this.commoditySuffix = commoditySuffix;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}
}
