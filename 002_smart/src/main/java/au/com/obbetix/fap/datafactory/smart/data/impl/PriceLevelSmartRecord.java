/*
 * Solr bean for one price level; @Field binds each string to a Solr field. It is not a JPA entity.
 * Its record id is built from the location reference and price level, and its document type is
 * "PRICELEVEL".
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class PriceLevelSmartRecord extends AbstractSmartRecord {
	
	public static final String SMART_RECORD_TYPE_ID = "PRICELEVEL";
	private static final long serialVersionUID = 1L;
	
	/**
	 * Bound to the Solr field named id, which is separate from the value getRecordId builds.
	 */
	@Field("id")
	private String priceLevelId;
	
	@Field("LocationRef")
	private String locationRef;
	
	@Field("PriceLevel")
	private String priceLevel;
	
	@Field("PriceLevelLex")
	private String priceLevelLex;
	
	@Field("PriceFieldName")
	private String priceFieldName;
	
	@Field("Currency")
	private String currency;
	
	@Field("CountryName")
	private String countryName;
	
	@Field("PriceFieldPosition")
	private String priceFieldPosition;
	
	@Field("PriceFields")
	private String priceFields;
	
	@Field("SortOrder")
	private String sortOrder;
	
	@Override
	public String getRecordId() {
		if (recordId == null)
			recordId = SMART_RECORD_TYPE_ID + locationRef + priceLevel;
		return recordId;
	}
	
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getPriceLevelId() {
		return priceLevelId;
	}

	public void setPriceLevelId(String priceLevelId) {
		this.priceLevelId = priceLevelId;
	}

	public String getLocationRef() {
		return locationRef;
	}

	public void setLocationRef(String locationRef) {
		this.locationRef = locationRef;
	}

	public String getPriceLevel() {
		return priceLevel;
	}

	public void setPriceLevel(String priceLevel) {
		this.priceLevel = priceLevel;
	}

	public String getPriceLevelLex() {
		return priceLevelLex;
	}

	public void setPriceLevelLex(String priceLevelLex) {
		this.priceLevelLex = priceLevelLex;
	}

	public String getPriceFieldName() {
		return priceFieldName;
	}

	public void setPriceFieldName(String priceFieldName) {
		this.priceFieldName = priceFieldName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getPriceFieldPosition() {
		return priceFieldPosition;
	}

	public void setPriceFieldPosition(String priceFieldPosition) {
		this.priceFieldPosition = priceFieldPosition;
	}

	public String getPriceFields() {
		return priceFields;
	}

	public void setPriceFields(String priceFields) {
		this.priceFields = priceFields;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

}
