/*
 * Carries the shared CatManCalloutDataRecord into the FAP package unchanged, with no added fields.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Callouts
 * 
 */
public class CatManCalloutDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManCalloutDataRecord() {
		super();
	}

	/**
	 * Passes metaData on to the base class as given.
	 */
	public CatManCalloutDataRecord(MetaData metaData) {
		super(metaData);
	}
}
