/*
 * Reduced GCAT catalogue bean holding only CatalogueCode and ProductType. It uses the same Solr
 * field names as the full GCAT catalogue record, so both can bind to the same documents.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * GCAT catalogue read with only its catalogue code and product type.
 */
public class LightGcatCatalogueDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("ProductType")
	private String productType;

	/**
	 * The only constructor, a no-argument one as SolrJ needs; this record takes no MetaData.
	 */
	public LightGcatCatalogueDataRecord() {
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
