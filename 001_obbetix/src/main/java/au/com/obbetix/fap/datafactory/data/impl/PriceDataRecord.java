/*
 * Price record that adds one index field, filled from the metadata's source region at construction
 * and used as the first part of the reconstructible id.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;

import org.apache.solr.client.solrj.beans.Field;

public class PriceDataRecord extends au.com.obbetix.helper.datafactory.data.impl.PriceDataRecord{

	
	private static final long serialVersionUID = 1L;

	@Field(value="meta_sourcefranchise")
	private String metaSourceFranchise;	
	
	public PriceDataRecord(){}
	
	public PriceDataRecord(MetaData metaData){
		super(metaData);
		metaSourceFranchise = metaData.getMetaSourceRegion();
	}	
	
	/**
	 * Joins franchise, country code and part number with no separator: "R", "C" and "P1" give
	 * "RCP1". A null franchise appends the text "null".
	 */
	public void appendReconstructibleId(StringBuilder id){
		id.append(metaSourceFranchise).append(Utils.notNull(getCountryCode())).append(getPartNumber());
	}	
	
	public String getMetaSourceFranchise(){
		return metaSourceFranchise;
	}
	
	public void setMetaSourceFranchise(String metaSourceFranchise){
		this.metaSourceFranchise = metaSourceFranchise;
	}
	
}
