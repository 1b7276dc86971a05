/*
 * Carries the shared CatManMajorGroupDataRecord into the FAP package, adding no fields or behavior
 * of its own.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * MajorGroup
 * 
 * 
 */
public class CatManMajorGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManMajorGroupDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManMajorGroupDataRecord() {
		super();
	}

	/**
	 * Passes metaData unchanged to the base constructor.
	 */
	public CatManMajorGroupDataRecord(MetaData metaData) {
		super(metaData);
	}
}
