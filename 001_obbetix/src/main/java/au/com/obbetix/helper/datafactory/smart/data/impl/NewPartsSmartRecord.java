package au.com.obbetix.helper.datafactory.smart.data.impl;

import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import javax.persistence.MappedSuperclass;

/**
 * A section part whose part number is in the NEWPARTS list (NP). It has the fields of the section
 * part it was made from; its id differs from that part's by the document type.
 */
@MappedSuperclass
public class NewPartsSmartRecord extends SectionPartsSmartRecord {

	private static final long serialVersionUID = 1L;

	@Override
	public String getMetaDocumenttype() {
		return SmartDocumentType.NP.name();
	}
}
