/*
 * Carries the shared LexiconAVSGroupDataRecord into the FAP package unchanged, adding no fields or
 * behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * LexiconAVS
 * 
 * 
 */
public class LexiconAVSGroupDataRecord extends au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord {

	private static final long serialVersionUID = 1L;

	public LexiconAVSGroupDataRecord() {
		super();
	}

	/**
	 * Hands metaData directly to the base class constructor.
	 */
	public LexiconAVSGroupDataRecord(MetaData metaData) {
		super(metaData);
	}
}
