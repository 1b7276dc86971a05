/*
 * Holds one locally registered vehicle as a SolrJ bean, with each field bound to the Solr field in
 * its annotation. Most fields have only setters, so values go in and leave mainly through the
 * indexed document. Only rego, engine number, body and territory source can be read back through
 * getters.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Locally registered vehicle. The parser builds the record id.
 */
public class LocalVinDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Vin")
	private String vin;

	/**
	 * Set on its own by the caller; this class does not derive it from vin, so the two stay
	 * consistent only if the caller sets both.
	 */
	@Field("VinReverse")
	private String vinReverse;

	@Field("Rego")
	private String rego;

	@Field("EngineNumber")
	private String engineNumber;

	@Field("Body")
	private String body;

	@Field("ModelCode")
	private String modelCode;

	/**
	 * BuildDate and BuildDateWhole are separate Solr fields, each set independently and kept as
	 * text with no date parsing.
	 */
	@Field("BuildDate")
	private String buildDate;

	@Field("BuildDateWhole")
	private String buildDateWhole;

	@Field("RetailDate")
	private String retailDate;

	@Field("AvsStream")
	private String avsStream;

	/**
	 * TerritorySrc and TerritoryCode are two distinct fields, and only the source has a getter.
	 */
	@Field("TerritorySrc")
	private String territorySrc;

	@Field("TerritoryCode")
	private String territoryCode;

	public LocalVinDataRecord() {
	}

	public LocalVinDataRecord(MetaData metaData) {
		super(metaData);
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVinReverse(String vinReverse) {
		this.vinReverse = vinReverse;
	}

	public String getRego() {
		return rego;
	}

	public void setRego(String rego) {
		this.rego = rego;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public void setBuildDateWhole(String buildDateWhole) {
		this.buildDateWhole = buildDateWhole;
	}

	public void setRetailDate(String retailDate) {
		this.retailDate = retailDate;
	}

	public void setAvsStream(String avsStream) {
		this.avsStream = avsStream;
	}

	public String getTerritorySrc() {
		return territorySrc;
	}

	public void setTerritorySrc(String territorySrc) {
		this.territorySrc = territorySrc;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}
}
