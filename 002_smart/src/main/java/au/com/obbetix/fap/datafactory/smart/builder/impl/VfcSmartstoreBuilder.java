/*
 * Builds the VFC document set for the smart store. buildDocuments fetches VFC and VTT data records
 * through BuilderRetrievalUtils, maps each to a VfcSmartRecord and passes it to the superclass
 * through addRecord. cleanStorage deletes the stored documents whose meta_documenttype is VFC.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.fap.datafactory.data.impl.VttDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.fap.datafactory.smart.data.impl.VfcSmartRecord;
import au.com.obbetix.helper.datafactory.data.impl.VFCDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import java.util.List;

import org.apache.log4j.Logger;

public class VfcSmartstoreBuilder extends SmartstoreBuilder {

	private static final Logger logger = Logger.getLogger(VfcSmartstoreBuilder.class);

	/**
	 * Context kept here for record retrieval; getInfostoreSourceTypes reads the inherited
	 * builderContext instead.
	 */
	private BuilderContext context;

	public VfcSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(configFileName, SmartDocumentType.VFC.name(), context, doPost);
		this.context=context;
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		IBuildersFactory builderFactory = builderContext.getBuilderFactory();
		// Single source type: the VFC name with the factory's storage end URL appended.
		return new String[] { SourceType.VFC.name() + builderFactory.getStorageEndUrl() };
	}

	@Override
	protected String getVersionDocumentType() {
		return SmartDocumentType.VFC.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		List<VFCDataRecord> vfcRecs = BuilderRetrievalUtils.retrieveVfcRecords(context);
		List<VttDataRecord> vttRecs = BuilderRetrievalUtils.retrieveVttRecords(context);
		buildVfcDocument(vfcRecs, vttRecs);
	}

	/**
	 * VFC rows copy seven fields each; VTT rows fill only three, leaving product type, AVS type,
	 * territory and application text null.
	 */
	private void buildVfcDocument(List<VFCDataRecord> vfcList, List<VttDataRecord> vttList) throws Exception {

		for (VFCDataRecord vfcRec : vfcList) {
			VfcSmartRecord record = new VfcSmartRecord();
			record.setAvsCode(vfcRec.getAvsCode());
			record.setAvsType(vfcRec.getAvsType());
			record.setApplicationlex(vfcRec.getApplicationlex());
			record.setCatalogueCode(vfcRec.getCatalogueCode());
			record.setSourceType(vfcRec.getSourceType());
			record.setTerritoryCode(vfcRec.getTerritoryCode());
			record.setProductType(vfcRec.getProductType());
			super.addRecord(record);

		}
		
		for (VttDataRecord vttRec : vttList) {
			VfcSmartRecord record = new VfcSmartRecord();
			// A VTT territory code goes into the AVS code, so it forms the last part of the record
			// id.
			record.setAvsCode(vttRec.getTerritoryCode());
			record.setCatalogueCode(vttRec.getCatalogueCode());
			record.setSourceType("FEU");
			super.addRecord(record);

		}

	}

	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
		// Query reads meta_documenttype:VFC, so the delete is limited to this builder's document
		// type.
		query.append("meta_documenttype").append(':').append(SmartDocumentType.VFC.name());
		if (logger.isInfoEnabled())
			logger.info("delete smart storage for " + SmartDocumentType.VFC.name());
		super.sendDeleteQuery(query.toString(), VfcSmartRecord.class.getSimpleName());
	}

	/**
	 * Nothing is read back before building; the body is empty.
	 */
	protected void retrieveSmartstoreDocument() throws Exception {
		// nothing to retrieve for VFC documents
	}
}
