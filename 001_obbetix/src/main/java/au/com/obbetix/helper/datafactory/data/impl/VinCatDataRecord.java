/*
 * Holds one VIN-to-catalogue link as four strings, bound to Solr fields by @Field and inherited as
 * columns by JPA entities through @MappedSuperclass. The two Pcv codes have setters only and are
 * read through their annotated fields.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.MappedSuperclass;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Catalogue of a VIN in a territory. The parser builds the record id.
 */
@MappedSuperclass
public class VinCatDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("Vin")
	private String vin;

	@Field("TerritoryCode")
	private String territoryCode;

	@Field("PcvCatalogueCode")
	private String pcvCatalogueCode;

	@Field("PcvGlobalCode")
	private String pcvGlobalCode;

	/**
	 * No-argument constructor so that the record can be created by reflection.
	 */
	public VinCatDataRecord() {
	}

	public VinCatDataRecord(MetaData metaData) {
		super(metaData);
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}

	public void setPcvCatalogueCode(String pcvCatalogueCode) {
		this.pcvCatalogueCode = pcvCatalogueCode;
	}

	public void setPcvGlobalCode(String pcvGlobalCode) {
		this.pcvGlobalCode = pcvGlobalCode;
	}
}
