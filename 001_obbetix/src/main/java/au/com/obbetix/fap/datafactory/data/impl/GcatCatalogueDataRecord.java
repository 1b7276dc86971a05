/*
 * Extends the shared GcatCatalogueDataRecord only to change how its reconstructible id is built
 * from the inherited fields.
 */
package au.com.obbetix.fap.datafactory.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.MetaData;

/**
 * GcatCatalogue
 * 
 * 
 */
public class GcatCatalogueDataRecord extends au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord {

	private static final long serialVersionUID = 1L;

	public GcatCatalogueDataRecord() {
		super();
	}

	public GcatCatalogueDataRecord(MetaData metaData) {
		super(metaData);
	}

	// Builds the id from the record type code followed by the catalogue fields
	@Override
	public void appendReconstructibleId(StringBuilder id) {
		// Parts are joined with no separator, in the order record type, catalogue, vehicle line,
		// section prefix, lexicon, product type; recordTypeCode and lexiconCode skip
		// Utils.notNull.
		id.append(recordTypeCode + Utils.notNull(catalogueCode) + Utils.notNull(vehicleLine) + Utils.notNull(sectionPrefix)
				+ lexiconCode + Utils.notNull(productType));
	}
}
