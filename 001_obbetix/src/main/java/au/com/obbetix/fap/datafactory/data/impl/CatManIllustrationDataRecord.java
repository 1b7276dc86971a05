/*
 * Makes the shared CatManIllustrationDataRecord available under the FAP package without adding
 * fields or behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Illustrations
 * 
 * 
 */
public class CatManIllustrationDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManIllustrationDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManIllustrationDataRecord() {
		super();
	}

	/**
	 * Forwards metaData straight to the base class constructor.
	 */
	public CatManIllustrationDataRecord(MetaData metaData) {
		super(metaData);
	}
}
