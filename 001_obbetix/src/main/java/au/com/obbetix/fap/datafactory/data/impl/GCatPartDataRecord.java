/*
 * Brings the shared GCatPartDataRecord into the FAP package, adding no fields or behavior of its
 * own.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GCatPartDataRecord
 * 
 * 
 */
public class GCatPartDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord {

	private static final long serialVersionUID = 1L;

	public GCatPartDataRecord() {
		super();
	}

	/**
	 * Forwards metaData directly to the base constructor.
	 */
	public GCatPartDataRecord(MetaData metaData) {
		super(metaData);
	}
}
