/*
 * Keeps one illustration row as a SolrJ bean, with each private field bound to the Solr name in
 * its annotation and set through its setter.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Illustration line of a GCAT section.
 */
public class GCatIllustrationDataRecord extends BaseAbstractDataRecord {

	/**
	 * Explicit serialization version, not one the JVM derives.
	 */
	private static final long serialVersionUID = 1L;

	@Field("RecordTypeCode")
	private String recordTypeCode;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	@Field("SectionCode")
	private String sectionCode;

	/**
	 * The Solr field Suffix holds the section suffix here, as in the other GCAT records.
	 */
	@Field("Suffix")
	private String sectionSuffix;

	@Field("IllustrationCode")
	private String illustrationCode;

	/**
	 * SolrJ calls this constructor to create the bean from a result document.
	 */
	public GCatIllustrationDataRecord() {
	}

	/**
	 * Only the base record receives the metadata; the fields here start null.
	 */
	public GCatIllustrationDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setRecordTypeCode(String recordTypeCode) {
		this.recordTypeCode = recordTypeCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public void setSectionSuffix(String sectionSuffix) {
		this.sectionSuffix = sectionSuffix;
	}

	public String getIllustrationCode() {
		return illustrationCode;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
	}
}
