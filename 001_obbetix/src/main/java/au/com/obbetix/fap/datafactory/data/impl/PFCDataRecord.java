/*
 * Record subclass that only passes metadata to its superclass; it adds no fields or behaviour.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class PFCDataRecord extends au.com.obbetix.helper.datafactory.data.impl.PFCDataRecord{

	private static final long serialVersionUID = 1L;

	public PFCDataRecord(){}
	
	public PFCDataRecord(MetaData metaData){
		super(metaData);
	}
}
