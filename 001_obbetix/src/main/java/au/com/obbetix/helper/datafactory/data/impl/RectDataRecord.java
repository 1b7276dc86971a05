/*
 * Holds one callout rectangle as string fields, filled through setters. The @Field annotations
 * bind each field to a Solr document field, and @MappedSuperclass lets JPA entities that extend
 * this class inherit the fields as columns. The four edges are kept as strings, so nothing here
 * checks that they are numbers or that left lies before right.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Callout rectangle of an illustration. SourceType is GCAT or CATMAN.
 */
@MappedSuperclass
public class RectDataRecord extends BaseAbstractDataRecord {

	/**
	 * Fixed so that serialized records keep matching this class; change it only when the
	 * serialized fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SectionCode")
	private String sectionCode;

	@Field("IllustrationCode")
	private String illustrationCode;

	@Field("CalloutType")
	private String calloutType;

	/**
	 * LEFT is an SQL keyword, so the column name is wrapped in backticks to be quoted as an
	 * identifier; the Solr field name needs no quoting.
	 */
	@Column(name = "`left`")
	@Field("Left")
	private String left;

	@Field("Top")
	private String top;

	/**
	 * Quoted for the same reason as left: RIGHT is also an SQL keyword.
	 */
	@Column(name = "`right`")
	@Field("Right")
	private String right;

	@Field("Bottom")
	private String bottom;

	@Field("CalloutCode")
	private String calloutCode;

	@Field("meta_sourcefranchise")
	private String metaSourceFranchise;

	@Field("SourceType")
	private String sourceType;

	/**
	 * No-argument constructor so that JPA and SolrJ bean binding can create the record by
	 * reflection.
	 */
	public RectDataRecord() {
	}

	/**
	 * Passes the MetaData on to the base record.
	 */
	public RectDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getIllustrationCode() {
		return illustrationCode;
	}

	public void setIllustrationCode(String illustrationCode) {
		this.illustrationCode = illustrationCode;
	}

	public void setCalloutType(String calloutType) {
		this.calloutType = calloutType;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public void setBottom(String bottom) {
		this.bottom = bottom;
	}

	public String getCalloutCode() {
		return calloutCode;
	}

	public void setCalloutCode(String calloutCode) {
		this.calloutCode = calloutCode;
	}

	public void setMetaSourceFranchise(String metaSourceFranchise) {
		this.metaSourceFranchise = metaSourceFranchise;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
}
