/*
 * Index record holding two codes bound to same-named index fields; their concatenation forms the
 * reconstructible id.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class VttDataRecord extends BaseAbstractDataRecord{

	private static final long serialVersionUID = 1L;

	@Field("CatalogueCode")
	private String catalogueCode;
	
	@Field("TerritoryCode")
	private String territoryCode;
	
	public VttDataRecord(){}
	
	public VttDataRecord(MetaData metaData) {
		super(metaData);
	}

	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		// String concatenation turns a null field into "null": "C1" with no territory gives
		// "C1null", while "C1" and "T2" give "C1T2".
		id.append(catalogueCode+territoryCode);
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}
	
	
}
