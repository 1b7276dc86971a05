/*
 * Makes the shared lexicon record a JPA entity with a generated primary key and adds nothing else.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.data.MetaData;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Lexicon
 * 
 * 
 */
@Entity
public class LexiconDataRecord extends au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns pgId on insert, so new records need not set it; it is
	 * unique, non-null, and has no accessor here.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", nullable = false, unique = true)
	private int pgId;

	public LexiconDataRecord() {
		super();
	}
	
	public LexiconDataRecord(MetaData metaData) {
		super(metaData);
	}

}
