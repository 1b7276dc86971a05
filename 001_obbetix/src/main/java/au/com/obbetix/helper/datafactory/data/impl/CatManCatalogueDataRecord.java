/*
 * Carries one catalogue row as a bean that SolrJ maps field by field onto the Solr names in the
 * @Field annotations. It is built either empty, for Solr reads, or from a MetaData, and its
 * setters then fill it.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Catalogue line of a CATMAN catalogue file. CatalogueType is AUX or BODY. Document type CATMAN_CATALOGUE.
 */
public class CatManCatalogueDataRecord extends BaseAbstractDataRecord {

	/**
	 * Fixed serialization version, so the JVM computes none from the fields.
	 */
	private static final long serialVersionUID = 1L;

	@Field("RecordTypeCode")
	private String recordTypeCode;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("CatalogueType")
	private String catalogueType;

	@Field("LexiconCode")
	private String lexiconCode;

	@Field("PublicationCode")
	private String publicationCode;

	/**
	 * Empty constructor that SolrJ uses when it instantiates beans from query results.
	 */
	public CatManCatalogueDataRecord() {
	}

	/**
	 * The metadata goes only to the base record; the catalogue fields start null.
	 */
	public CatManCatalogueDataRecord(MetaData metaData) {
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

	public String getCatalogueType() {
		return catalogueType;
	}

	public void setCatalogueType(String catalogueType) {
		this.catalogueType = catalogueType;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}

	public void setPublicationCode(String publicationCode) {
		this.publicationCode = publicationCode;
	}
}
