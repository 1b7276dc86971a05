/*
 * Exposes the shared MFCDataRecord in the FAP package, adding no fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * MFC
 * 
 * 
 */
public class MFCDataRecord extends au.com.obbetix.helper.datafactory.data.impl.MFCDataRecord {

	private static final long serialVersionUID = 1L;

	public MFCDataRecord() {
		super();
	}
	
	/**
	 * Passes metaData straight through to the base constructor.
	 */
	public MFCDataRecord(MetaData metaData) {
		super(metaData);
	}
}
