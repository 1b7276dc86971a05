/*
 * Record subclass that only forwards metadata to its superclass constructor and adds nothing else.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

public class SupersessionDataRecord extends au.com.obbetix.helper.datafactory.data.impl.SupersessionDataRecord{

	private static final long serialVersionUID = 1L;
	
	public SupersessionDataRecord(){}
	
	public SupersessionDataRecord(MetaData metaData){
		super(metaData);
	}
}
