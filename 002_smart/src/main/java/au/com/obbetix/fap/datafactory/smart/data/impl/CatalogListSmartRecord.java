/*
 * JPA entity form of the shared catalogue-list record. It adds a generated integer key and three
 * string fields that SolrJ binds to the named Solr fields through @Field.
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class CatalogListSmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.CatalogListSmartRecord {
	private static final long serialVersionUID = 1L;
	/**
	 * Database-assigned identity key, unique and non-null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", unique = true, nullable = false)
	private int pgId;
	public static final String SMART_RECORD_TYPE_ID = "CL";

	@Field ("CrossReferenceIllustrationCode")
	private String crossReferenceIllustrationCode;
	
	@Field("catMarket")
	private String catMarket;

	/**
	 * Stored in a text column, so its length is not bound by a default string column size.
	 */
	@Field("AvsCatalogue")
	@Column(columnDefinition="text")
	private String avsCatalogue;

	public String getCrossReferenceIllustrationCode() {
		return crossReferenceIllustrationCode;
	}

	public void setCrossReferenceIllustrationCode(String crossReferenceIllustrationCode) {
		this.crossReferenceIllustrationCode = crossReferenceIllustrationCode;
	}

	public String getCatMarket() {
		return catMarket;
	}

	public void setCatMarket(String catMarket) {
		this.catMarket = catMarket;
	}

	public String getAvsCatalogue() {
		return avsCatalogue;
	}

	public void setAvsCatalogue(String avsCatalogue) {
		this.avsCatalogue = avsCatalogue;
	}

}
