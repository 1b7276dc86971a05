/*
 * Record subclass that only forwards metadata to its superclass constructor, adding no fields.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class VinListDataRecord extends au.com.obbetix.helper.datafactory.data.impl.VinListDataRecord{

	

	private static final long serialVersionUID = 1L;

	public VinListDataRecord(){}
	
	public VinListDataRecord(MetaData metaData){
		super(metaData);
	}
}
