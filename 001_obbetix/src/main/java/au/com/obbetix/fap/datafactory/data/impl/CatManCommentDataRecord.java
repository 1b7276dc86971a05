/*
 * Exposes the shared CatManCommentDataRecord in the FAP package, adding no fields or behavior of
 * its own.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * Comments
 * 
 */
public class CatManCommentDataRecord extends au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord {

	private static final long serialVersionUID = 1L;

	public CatManCommentDataRecord() {
		super();
	}

	/**
	 * Passes metaData directly to the base class.
	 */
	public CatManCommentDataRecord(MetaData metaData) {
		super(metaData);
	}
}
