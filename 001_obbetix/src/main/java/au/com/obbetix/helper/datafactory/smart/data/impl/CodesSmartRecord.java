package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The tax or discount codes used at one location, joined with "|".
 */
public class CodesSmartRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	private String smartRecordType;

	@Field("LocationRef")
	private String locationRef;

	@Field("Codes")
	private String codes;

	@Field("meta_sourceregion")
	private String sourceRegion;

	/**
	 * The type, then the franchise and the location the codes are listed for.
	 */
	@Override
	public String getRecordId() {
		return smartRecordType + sourceRegion + locationRef;
	}

	/**
	 * TAXCODES or DISCOUNTCODES, as set.
	 */
	@Override
	public String getMetaDocumenttype() {
		return smartRecordType;
	}

	public String getSmartRecordType() {
		return smartRecordType;
	}

	public void setSmartRecordType(String smartRecordType) {
		this.smartRecordType = smartRecordType;
	}

	public String getLocationRef() {
		return locationRef;
	}

	public void setLocationRef(String locationRef) {
		this.locationRef = locationRef;
	}

	public String getCodes() {
		return codes;
	}

	public void setCodes(String codes) {
		this.codes = codes;
	}

	public String getSourceRegion() {
		return sourceRegion;
	}

	public void setSourceRegion(String sourceRegion) {
		this.sourceRegion = sourceRegion;
	}
}
