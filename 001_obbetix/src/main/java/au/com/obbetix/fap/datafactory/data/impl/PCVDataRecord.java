/*
 * Record that can carry a list of child records next to its inherited fields, using a plain setter
 * and getter for the multi-record interface.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.IMultiDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import java.util.ArrayList;

public class PCVDataRecord extends au.com.obbetix.helper.datafactory.data.impl.PCVDataRecord
implements Cloneable, IMultiDataRecord{

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setMultiRecords runs; the list is stored and returned as the same instance, and
	 * clone does no copying of it here.
	 */
	private ArrayList<IDataRecord> multiRecords;
	
	public PCVDataRecord(){}
	
	public PCVDataRecord(MetaData metaData){
		super(metaData);
	}
	
	public void setMultiRecords(ArrayList<IDataRecord> multiRecords){
		this.multiRecords = multiRecords;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public ArrayList<IDataRecord> getMultiRecords() {
		return multiRecords;
	}
	
}
