/*
 * Keeps one illustration row as a SolrJ bean, with each private field bound to the Solr field
 * named in its annotation. The bean is filled only through its setters after construction.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Illustration line of a CATMAN catalogue.
 */
public class CatManIllustrationDataRecord extends BaseAbstractDataRecord {

	/**
	 * Explicit serialization version rather than one the JVM computes from the class.
	 */
	private static final long serialVersionUID = 1L;

	@Field("RecordTypeCode")
	private String recordTypeCode;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * Indexed as MajorGroupCode despite the shorter Java name.
	 */
	@Field("MajorGroupCode")
	private String majorGroup;

	@Field("GroupCode")
	private String groupCode;

	@Field("SubGroupCode")
	private String subGroupCode;

	@Field("IllustrationCode")
	private String illustrationCode;

	@Field("LexiconCode")
	private String lexiconCode;

	/**
	 * SolrJ instantiates through this constructor when it turns documents into beans.
	 */
	public CatManIllustrationDataRecord() {
	}

	/**
	 * Metadata is handed to the base record; the illustration fields begin null.
	 */
	public CatManIllustrationDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setRecordTypeCode(String recordTypeCode) {
		this.recordTypeCode = recordTypeCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public void setMajorGroup(String majorGroup) {
		this.majorGroup = majorGroup;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setSubGroupCode(String subGroupCode) {
		this.subGroupCode = subGroupCode;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}
}
