/*
 * JPA entity form of the shared new-parts record. It adds a generated integer key and reports its
 * document type as "NP".
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class NewPartsSmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.NewPartsSmartRecord {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", unique = true, nullable = false)
	private int pgId;
	public static final String SMART_RECORD_TYPE_ID = "NP";

	/**
	 * Returns the type id constant instead of the inherited value.
	 */
	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}
}
