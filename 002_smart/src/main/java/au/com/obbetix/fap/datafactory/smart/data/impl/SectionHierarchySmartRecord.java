/*
 * JPA entity form of the shared section-hierarchy record. It adds a generated integer key and the
 * type id "SH".
 */
package au.com.obbetix.fap.datafactory.smart.data.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SectionHierarchySmartRecord extends au.com.obbetix.helper.datafactory.smart.data.impl.SectionHierarchySmartRecord {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pgId", unique = true, nullable = false)
	private int pgId;
	@Column(columnDefinition="text")
	public static final String SMART_RECORD_TYPE_ID = "SH";

}
