package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Reuses the shared CatManCatalogueDataRecord under the FAP package, with no added fields or
 * behavior.
 */
public class CatManCatalogueDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManCatalogueDataRecord() {
		super();
	}

	/**
	 * Forwards metaData to the base constructor unchanged.
	 */
	public CatManCatalogueDataRecord(MetaData metaData) {
		super(metaData);

	}
}
