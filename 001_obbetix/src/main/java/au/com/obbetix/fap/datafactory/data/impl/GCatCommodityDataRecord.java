/*
 * Reuses the shared GCatCommodityDataRecord under the FAP package, adding no fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GCatCommodity
 * 
 * 
 */
public class GCatCommodityDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatCommodityDataRecord {

	private static final long serialVersionUID = 1L;

	public GCatCommodityDataRecord() {
		super();
	}

	/**
	 * Passes metaData straight on to the base class.
	 */
	public GCatCommodityDataRecord(MetaData metaData) {
		super(metaData);
	}
}
