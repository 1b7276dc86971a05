/*
 * Reuses CatalogListDataRecord unchanged under a FAP-specific name, with no added fields or
 * behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.helper.datafactory.data.impl.CatalogListDataRecord;

/**
 * Get Catalog data
 *  
 */
public class FapCDataRecord extends CatalogListDataRecord {

	private static final long serialVersionUID = 1L;

	public FapCDataRecord() {
		super();
	}

	/**
	 * Passes metaData straight through to the CatalogListDataRecord constructor.
	 */
	public FapCDataRecord(MetaData metaData) {
		super(metaData);
	}


}
