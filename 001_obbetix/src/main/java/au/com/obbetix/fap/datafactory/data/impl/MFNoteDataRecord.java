/*
 * Makes the shared MFNote record a JPA entity keyed by a database-generated pgId, and makes clone
 * public.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * MFNote
 * 
 * 
 */
@Entity
public class MFNoteDataRecord extends au.com.obbetix.helper.datafactory.data.impl.MFNoteDataRecord implements Cloneable {

	private static final long serialVersionUID = 1L;

	// Class outer fields
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", nullable = false, unique = true)
	private int pgId;

	/**
	 * Defers to the superclass clone; implementing Cloneable lets Object.clone succeed rather than
	 * throw CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
