/*
 * Reduced CATMAN catalogue bean that binds just the CatalogueCode Solr field, so reading results
 * into it leaves every other stored field behind.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * CATMAN catalogue read with only its catalogue code.
 */
public class LightCatManCatalogueDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * Needed for SolrJ instantiation; this record has no MetaData constructor.
	 */
	public LightCatManCatalogueDataRecord() {
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}
}
