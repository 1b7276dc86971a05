/*
 * JPA entity and Solr bean for one part's price values. It is keyed in the database by a generated
 * integer, and in the store by type, franchise, country and part number. The type id is the name
 * of the PRICE document type.
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class PriceSmartRecord extends AbstractSmartRecord {
	public static final String SMART_RECORD_TYPE_ID = SmartDocumentType.PRICE.name();
	
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", unique = true, nullable = false)
	private int pgId;
	
	@Field("PartNumber")
	private String partNumber;
	
	/**
	 * Held in a text column, so long price lists are not bound by a default string column size.
	 */
	@Field("PriceValues")	
	@Column(columnDefinition="text")
	private String priceValues;

	@Field("CountryCode")
	private String countryCode;

	@Field("meta_sourcefranchise")
	protected String metaSourceFranchise;


	/**
	 * Computed once and cached. Example: franchise "F", country "AU", part "123" gives
	 * "PRICEFAU123". Only countryCode goes through Utils.notNull.
	 */
	public String getRecordId() {
		if (recordId == null)
			recordId = SMART_RECORD_TYPE_ID + metaSourceFranchise + Utils.notNull(countryCode) + partNumber;
		return recordId;
	}

	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPriceValues() {
		return priceValues;
	}

	public void setPriceValues(String priceValues) {
		this.priceValues = priceValues;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getMetaSourceFranchise() {
		return metaSourceFranchise;
	}

	public void setMetaSourceFranchise(String metaSourceFranchise) {
		this.metaSourceFranchise = metaSourceFranchise;
	}
	
	

	
}
