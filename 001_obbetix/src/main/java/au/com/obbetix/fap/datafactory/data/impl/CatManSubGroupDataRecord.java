/*
 * Exposes the shared CatManSubGroupDataRecord in the FAP package, adding no fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * SubGroup
 * 
 * 
 */
public class CatManSubGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManSubGroupDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManSubGroupDataRecord() {
		super();
	}

	/**
	 * Forwards metaData directly to the base class constructor.
	 */
	public CatManSubGroupDataRecord(MetaData metaData) {
		super(metaData);
	}
}
