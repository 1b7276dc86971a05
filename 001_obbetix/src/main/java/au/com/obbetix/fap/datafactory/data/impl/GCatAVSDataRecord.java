/*
 * Makes the shared GCatAVSDataRecord available in the FAP package, adding no fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GCatAVS
 * 
 * 
 */
public class GCatAVSDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord {

	private static final long serialVersionUID = 1L;

	public GCatAVSDataRecord() {
		super();
	}

	/**
	 * Hands metaData to the base constructor unchanged.
	 */
	public GCatAVSDataRecord(MetaData metaData) {
		super(metaData);
	}
}
