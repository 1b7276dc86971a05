/*
 * Reuses the shared CatManPartDataRecord under the FAP package, with no fields or behavior added.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Item/part
 * 
 * 
 */
public class CatManPartDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManPartDataRecord() {
		super();
	}

	/**
	 * Hands metaData on to the base class as given.
	 */
	public CatManPartDataRecord(MetaData metaData) {
		super(metaData);
	}
}
