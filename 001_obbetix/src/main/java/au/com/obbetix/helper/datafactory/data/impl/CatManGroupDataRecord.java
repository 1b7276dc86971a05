/*
 * Models one group row as a SolrJ-bound bean whose fields map to the Solr names in their @Field
 * annotations. It carries CatalogueCode and MajorGroupCode under the same Solr names that the sub
 * group, callout and part records use.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Group line of a CATMAN catalogue.
 */
public class CatManGroupDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("RecordTypeCode")
	private String recordTypeCode;

	@Field("CatalogueCode")
	private String catalogueCode;

	/**
	 * Solr field MajorGroupCode; the Java name omits Code.
	 */
	@Field("MajorGroupCode")
	private String majorGroup;

	@Field("GroupCode")
	private String groupCode;

	@Field("LexiconCode")
	private String lexiconCode;

	/**
	 * No-argument form that SolrJ needs for result binding.
	 */
	public CatManGroupDataRecord() {
	}

	/**
	 * Metadata reaches only the base record; the group fields begin null.
	 */
	public CatManGroupDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getRecordTypeCode() {
		return recordTypeCode;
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

	public String getMajorGroup() {
		return majorGroup;
	}

	public void setMajorGroup(String majorGroup) {
		this.majorGroup = majorGroup;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getLexiconCode() {
		return lexiconCode;
	}

	public void setLexiconCode(String lexiconCode) {
		this.lexiconCode = lexiconCode;
	}
}
