/*
 * Holds one model line of a PCV file as a SolrJ bean, each field bound to the Solr field named in
 * its annotation. The model name, vehicle line, model year, pcvCatalogueCode, pandaCatCode,
 * foaModel and territory code have getters. The description, production source and mipsCatCode can
 * only be set.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Model of a PCV file line. The parser builds the record id.
 */
public class PCVDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * ModelName is a separate Solr field from Description; the name can be read here, while the
	 * description can only be written.
	 */
	@Field("ModelName")
	private String modelName;

	@Field("Description")
	private String description;

	@Field("VehicleLine")
	private String vehicleLine;

	@Field("ModelYear")
	private String modelYear;

	/**
	 * pcvCatalogueCode, pandaCatCode and mipsCatCode are each their own Solr field, and nothing in
	 * this class links one to another.
	 */
	@Field("PcvCatalogueCode")
	private String pcvCatalogueCode;

	@Field("PandaCatCode")
	private String pandaCatCode;

	@Field("ProductionSrc")
	private String productionSrc;

	@Field("FoaModel")
	private String foaModel;

	@Field("MipsCatCode")
	private String mipsCatCode;

	@Field("TerritoryCode")
	private String territoryCode;

	public PCVDataRecord() {
	}

	/**
	 * Hands the metadata to the base record; the data fields stay null until set.
	 */
	public PCVDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVehicleLine() {
		return vehicleLine;
	}

	public void setVehicleLine(String vehicleLine) {
		this.vehicleLine = vehicleLine;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getPcvCatalogueCode() {
		return pcvCatalogueCode;
	}

	public void setPcvCatalogueCode(String pcvCatalogueCode) {
		this.pcvCatalogueCode = pcvCatalogueCode;
	}

	public String getPandaCatCode() {
		return pandaCatCode;
	}

	public void setPandaCatCode(String pandaCatCode) {
		this.pandaCatCode = pandaCatCode;
	}

	public void setProductionSrc(String productionSrc) {
		this.productionSrc = productionSrc;
	}

	public String getFoaModel() {
		return foaModel;
	}

	public void setFoaModel(String foaModel) {
		this.foaModel = foaModel;
	}

	public void setMipsCatCode(String mipsCatCode) {
		this.mipsCatCode = mipsCatCode;
	}

	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}
}
