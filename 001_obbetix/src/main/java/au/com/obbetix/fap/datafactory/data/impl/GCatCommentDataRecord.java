/*
 * Carries the shared GCatCommentDataRecord into the FAP package, with no fields or behavior added.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GCatComment
 * 
 * 
 */
public class GCatCommentDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord {

	private static final long serialVersionUID = 1L;

	public GCatCommentDataRecord() {
		super();
	}

	/**
	 * Forwards metaData directly to the base constructor.
	 */
	public GCatCommentDataRecord(MetaData metaData) {
		super(metaData);
	}
}
