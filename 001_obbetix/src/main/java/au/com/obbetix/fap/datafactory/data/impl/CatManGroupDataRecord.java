/*
 * Brings the shared CatManGroupDataRecord into the FAP package unchanged, with no added fields.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Group
 * 
 */
public class CatManGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManGroupDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManGroupDataRecord() {
		super();
	}

	/**
	 * Hands metaData to the base constructor as given.
	 */
	public CatManGroupDataRecord(MetaData metaData) {
		super(metaData);
	}
}
