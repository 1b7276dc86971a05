/*
 * Solr bean for one VFC or VTT-derived entry, filled by the VFC builder. @Field binds each string
 * to a Solr field. The record id joins the type with five of the seven fields.
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import org.apache.solr.client.solrj.beans.Field;

public class VfcSmartRecord extends AbstractSmartRecord {
	private static final long serialVersionUID = 1L;
	public static final String SMART_RECORD_TYPE_ID = "VFC";

	@Field("CatalogueCode")
	private String catalogueCode;

	@Field("SourceType")
	private String sourceType;

	@Field("AVSCode")
	private String avsCode;

	@Field("AVSType")
	private String avsType;
	
	@Field("ProductType")
	private String productType;

	@Field("ApplicationLex")
	private String applicationlex;
	
	@Field("TerritoryCode")
	private String territoryCode;

	@Override
	public String getRecordId() {
		if (recordId == null) {
			StringBuilder sbRecordId = new StringBuilder();
			sbRecordId.append(SMART_RECORD_TYPE_ID)
				.append(Utils.notNull(sourceType))
				.append(Utils.notNull(catalogueCode))
				.append(Utils.notNull(productType))
				.append(Utils.notNull(avsType))
				.append(Utils.notNull(avsCode));
			recordId = sbRecordId.toString();
		}
		return recordId;
	}
	
	public String getTerritoryCode() {
		return territoryCode;
	}

	public void setTerritoryCode(String territoryCode) {
		this.territoryCode = territoryCode;
	}

	public String getApplicationlex() {
		return applicationlex;
	}

	public void setApplicationlex(String applicationlex) {
		this.applicationlex = applicationlex;
	}

	public String getCatalogueCode() {
		return catalogueCode;
	}

	public void setCatalogueCode(String catalogueCode) {
		this.catalogueCode = catalogueCode;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getAvsCode() {
		return avsCode;
	}

	public void setAvsCode(String avsCode) {
		this.avsCode = avsCode;
	}
	
	public String getAvsType() {
		return avsType;
	}

	public void setAvsType(String avsType) {
		this.avsType = avsType;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}
}
