/*
 * Makes the shared GcatSectionDataRecord available under the FAP package, adding no fields or
 * behavior.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

/**
 * GcatSection
 * 
 * 
 */
public class GcatSectionDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord {

	private static final long serialVersionUID = 1L;

	public GcatSectionDataRecord() {
		super();
	}
	
	/**
	 * Passes metaData straight to the base class constructor.
	 */
	public GcatSectionDataRecord(MetaData metaData) {
		super(metaData);
	}
}
