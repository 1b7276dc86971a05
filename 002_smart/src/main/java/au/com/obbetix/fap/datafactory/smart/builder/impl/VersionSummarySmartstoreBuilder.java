/*
 * Builds the single VERSIONSUMMARY smartstore document: it fetches version records through
 * helper-package utilities and hands the summary to the helper builder of the same name, while
 * cleanStorage deletes stored documents of that type.
 */
package au.com.obbetix.fap.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;
import au.com.obbetix.fap.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Build the VERSIONSUMMARY Smartstore doc.
 */

public class VersionSummarySmartstoreBuilder extends SmartstoreBuilder {

	private static final Logger logger = Logger.getLogger(SectionHierarchySmartstoreBuilder.class);

	public VersionSummarySmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
		super(configFileName, SmartDocumentType.VERSIONSUMMARY.name(), context, doPost);
	}

	@Override
	protected String[] getInfostoreSourceTypes() {
		// Returns null instead of source types; the summary is built from version records, not
		// from infostore sources.
		return null;
	}

	@Override
	protected String getVersionDocumentType() {
		return SmartDocumentType.VERSIONSUMMARY.name();
	}

	@Override
	protected void buildDocuments() throws Exception {
		// Exactly one record is added per build, however many version records are returned.
		List<VersionRecord> versionList = au.com.obbetix.helper.datafactory.smart.builder.impl.BuilderRetrievalUtils.retrieveSmartVersionRecs(builderContext);
		VersionSummaryRecord versionSummary = au.com.obbetix.helper.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder.createVersionSummaryDocument(versionList);
		super.addRecord(versionSummary);
	}

	@Override
	protected void cleanStorage() throws Exception {
		StringBuilder query = new StringBuilder();
		// Deletes stored documents whose meta_documenttype equals the VERSIONSUMMARY name taken
		// from DocumentType.
		query.append("meta_documenttype").append(':').append(DocumentType.VERSIONSUMMARY.name());
		super.sendDeleteQuery(query.toString(), VersionSummaryRecord.class.getSimpleName());
	}

	protected void retrieveSmartstoreDocument() throws Exception {

	}
}
