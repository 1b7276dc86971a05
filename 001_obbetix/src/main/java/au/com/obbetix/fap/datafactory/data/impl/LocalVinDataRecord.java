/*
 * Reuses the shared LocalVinDataRecord under the FAP package, with no added fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * LocalVin
 * 
 * 
 */
public class LocalVinDataRecord extends au.com.obbetix.helper.datafactory.data.impl.LocalVinDataRecord {

	private static final long serialVersionUID = 1L;

	public LocalVinDataRecord() {
		super();
	}

	/**
	 * Forwards metaData unchanged to the base class constructor.
	 */
	public LocalVinDataRecord(MetaData metaData) {
		super(metaData);

	}
}
