/*
 * Carries no fields of its own. It is a @MappedSuperclass whose whole state comes from
 * BaseAbstractDataRecord, and it can be built with or without MetaData.
 */
package au.com.obbetix.helper.datafactory.data.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.MappedSuperclass;

/**
 * VIN record.
 */
@MappedSuperclass
public class VinDataRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public VinDataRecord() {
	}

	public VinDataRecord(MetaData metaData) {
		super(metaData);
	}
}
