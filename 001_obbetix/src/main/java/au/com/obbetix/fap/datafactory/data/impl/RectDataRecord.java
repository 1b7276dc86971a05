/*
 * Persistable record entity that adds a database-generated integer key column to the inherited
 * record fields.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class RectDataRecord extends au.com.obbetix.helper.datafactory.data.impl.RectDataRecord{

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns it on insert; no method in this class reads or sets it.
	 */
	@Id 
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", nullable = false, unique = true)
	private int pgId;
	
	public RectDataRecord(){
		super();
	}
	
	public RectDataRecord(MetaData metaData){
		super(metaData);
	}
}
