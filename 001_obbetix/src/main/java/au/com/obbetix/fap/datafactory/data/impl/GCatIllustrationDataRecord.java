/*
 * Exposes the shared GCatIllustrationDataRecord in the FAP package, with no added fields or
 * behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GCatIllustration
 * 
 * 
 */
public class GCatIllustrationDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GCatIllustrationDataRecord {

	private static final long serialVersionUID = 1L;

	public GCatIllustrationDataRecord() {
		super();
	}

	/**
	 * Hands metaData unchanged to the base class constructor.
	 */
	public GCatIllustrationDataRecord(MetaData metaData) {
		super(metaData);
	}
}
