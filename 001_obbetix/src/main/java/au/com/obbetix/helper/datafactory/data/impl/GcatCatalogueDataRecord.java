/*
 * Carries one GCAT catalogue line as a SolrJ bean whose fields bind to the Solr fields named in
 * their @Field annotations. The key fields are protected, so a subclass reads them directly.
 * Several of those fields have only setters here.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Catalogue line of a GCAT catalogue file. CatalogueType is AUX or BODY. Document type GCAT_CATALOGUE.
 * The key fields are protected because the fap subclass builds the record id from them.
 */
public class GcatCatalogueDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a setter exists for this field, as for vehicleLine, sectionPrefix and lexiconCode;
	 * outside code can write them but reads them only through the indexed document or a subclass.
	 */
	@Field("RecordTypeCode")
	protected String recordTypeCode;

	@Field("CatalogueCode")
	protected String catalogueCode;

	@Field("VehicleLine")
	protected String vehicleLine;

	@Field("SectionPrefix")
	protected String sectionPrefix;

	@Field("LexiconCode")
	protected String lexiconCode;

	@Field("ProductType")
	protected String productType;

	/**
	 * Private, unlike the key fields, so a subclass reaches it only through its getter and setter.
	 */
	@Field("CatalogueType")
	private String catalogueType;

	/**
	 * No-argument constructor that SolrJ requires to instantiate the bean when binding results.
	 */
	public GcatCatalogueDataRecord() {
	}

	public GcatCatalogueDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setRecordTypeCode(String recordTypeCode) {
		this.recordTypeCode = recordTypeCode;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public void setSectionPrefix(String sectionPrefix) {
		this.sectionPrefix = sectionPrefix;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getCatalogueType() {
		return catalogueType;
	}

	public void setCatalogueType(String catalogueType) {
		this.catalogueType = catalogueType;
	}
}
