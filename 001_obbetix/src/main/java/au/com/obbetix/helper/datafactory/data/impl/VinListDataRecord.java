/*
 * Holds one registered-vehicle row as twelve strings, each bound to a Solr field by @Field, with
 * no JPA mapping. Only vin and territoryCode have getters; the other fields are written by setters
 * and reach Solr through their annotated fields. No setter checks or converts its value.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Registered VIN of a territory. The parser builds the record id.
 */
public class VinListDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Vin")
	private String vin;

	/**
	 * Set by its own setter, independently of vin; nothing in this class derives one from the
	 * other.
	 */
	@Field("VinReverse")
	private String vinReverse;

	@Field("Rego")
	private String rego;

	@Field("CountryCode")
	private String countryCode;

	/**
	 * The registration date is stored as the text the setter received, without parsing, so its
	 * format is whatever the caller supplied.
	 */
	@Field("RegoDate")
	private String regoDate;

	@Field("RegoSource")
	private String regoSource;

	@Field("VehicleStatus")
	private String vehicleStatus;

	@Field("Model")
	private String model;

	@Field("ModelYear")
	private String modelYear;

	@Field("SidoNum")
	private String sidoNum;

	@Field("TerritorySrc")
	private String territorySrc;

	@Field("TerritoryCode")
	private String territoryCode;

	/**
	 * No-argument constructor so that SolrJ bean binding can create the record by reflection.
	 */
	public VinListDataRecord() {
	}

	/**
	 * Passes the MetaData on to the base record.
	 */
	public VinListDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setRegoDate(String regoDate) {
		this.regoDate = regoDate;
	}

	public void setRegoSource(String regoSource) {
		this.regoSource = regoSource;
	}

	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public void setSidoNum(String sidoNum) {
		this.sidoNum = sidoNum;
	}

	public void setTerritorySrc(String territorySrc) {
		this.territorySrc = territorySrc;
	}

	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}
}
