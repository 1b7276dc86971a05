/*
 * Makes the shared CatManAVSDataRecord available under the FAP package, adding no fields or
 * behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * AVS data
 * 
 * 
 */
public class CatManAVSDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManAVSDataRecord() {
		super();
	}

	/**
	 * Hands metaData straight to the base constructor.
	 */
	public CatManAVSDataRecord(MetaData metaData) {
		super(metaData);
	}
}
