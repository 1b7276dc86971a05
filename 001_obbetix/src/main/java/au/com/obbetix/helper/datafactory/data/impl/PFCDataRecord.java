/*
 * Holds the build data of one vehicle from a PFC file as a SolrJ bean, each field bound to the
 * Solr field named in its annotation. Nearly every field can only be written: values arrive
 * through the setters and leave in the indexed document. Build date, vehicle line and territory
 * are the only fields with getters. No field is checked or derived from another.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Build data of one VIN from a PFC file. BuildDate is yyyyMMdd.
 */
public class PFCDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Vin")
	private String vin;

	/**
	 * Set separately from vin; nothing here builds it from the VIN, so the caller must keep both
	 * in step.
	 */
	@Field("VinReverse")
	private String vinReverse;

	/**
	 * As a fixed eight-character yyyyMMdd String, text order matches date order; for example
	 * 20190305 sorts before 20191201, so comparing the strings gives the same order as comparing
	 * the dates.
	 */
	@Field("BuildDate")
	private String buildDate;

	@Field("ModelYear")
	private String modelYear;

	@Field("VehicleLine")
	private String vehicleLine;

	/**
	 * Body, cab, version, series, engine, transmission, wheel base, drive, axle ratio, emission
	 * and air conditioning are each raw text with setters only.
	 */
	@Field("BodyStyle")
	private String bodyStyle;

	@Field("CabStyle")
	private String cabStyle;

	@Field("Version")
	private String version;

	@Field("Series")
	private String series;

	@Field("Engine")
	private String engine;

	@Field("Transmission")
	private String transmission;

	@Field("WheelBase")
	private String wheelBase;

	@Field("Drive")
	private String drive;

	@Field("AxleRatio")
	private String axleRatio;

	@Field("Emission")
	private String emission;

	@Field("AirConditioning")
	private String airConditioning;

	@Field("Territory")
	private String territory;

	@Field("Paint")
	private String paint;

	@Field("InteriorColour")
	private String interiorColour;

	@Field("InteriorFabricType")
	private String interiorFabricType;

	@Field("ProductType")
	private String productType;

	/**
	 * AvsVehicleLine is its own Solr field beside VehicleLine; setting one does not change the
	 * other.
	 */
	@Field("AvsVehicleLine")
	private String avsVehicleLine;

	public PFCDataRecord() {
	}

	/**
	 * Passes the metadata to the base record and sets no data field.
	 */
	public PFCDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}

	public String getBuildDate() {
		return buildDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getVehicleLine() {
		return vehicleLine;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public void setBodyStyle(String bodyStyle) {
		this.bodyStyle = bodyStyle;
	}

	public void setCabStyle(String cabStyle) {
		this.cabStyle = cabStyle;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public void setWheelBase(String wheelBase) {
		this.wheelBase = wheelBase;
	}

	public void setDrive(String drive) {
		this.drive = drive;
	}

	public void setAxleRatio(String axleRatio) {
		this.axleRatio = axleRatio;
	}

	public void setEmission(String emission) {
		this.emission = emission;
	}

	public void setAirConditioning(String airConditioning) {
		this.airConditioning = airConditioning;
	}

	public String getTerritory() {
		return territory;
	}

	public void setTerritory(String territory) {
		this.territory = territory;
	}

	public void setPaint(String paint) {
		this.paint = paint;
	}

	public void setInteriorColour(String interiorColour) {
		this.interiorColour = interiorColour;
	}

	public void setInteriorFabricType(String interiorFabricType) {
		this.interiorFabricType = interiorFabricType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setAvsVehicleLine(String avsVehicleLine) {
		this.avsVehicleLine = avsVehicleLine;
	}
}
