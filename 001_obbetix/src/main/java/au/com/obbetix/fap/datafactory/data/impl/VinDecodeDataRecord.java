/*
 * Plain mutable holder of five string values; unlike the other records it extends no base record
 * and carries no index or persistence mappings.
 */
package au.com.obbetix.fap.datafactory.data.impl;

public class VinDecodeDataRecord {

	private String catalogueCode;
	
	private String vehicleLine;
	
	/**
	 * Each code field is a single string; any splitting into separate codes is left to callers.
	 */
	private String featureCodes;
	
	private String majorFeatureCodes;
	
	/**
	 * Kept as raw text; no date parsing or format check happens here.
	 */
	private String buildDate;

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getVehicleLine() {
		return vehicleLine;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public String getFeatureCodes() {
		return featureCodes;
	}

	public void setFeatureCodes(String featureCodes) {
		this.featureCodes = featureCodes;
	}

	public String getMajorFeatureCodes() {
		return majorFeatureCodes;
	}

	public void setMajorFeatureCodes(String majorFeatureCodes) {
		this.majorFeatureCodes = majorFeatureCodes;
	}

	public String getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}
	
	
	
}
