package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;

import java.util.List;

/**
 * Retrievals of the helper smart builders.
 */
public class BuilderRetrievalUtils {

	/**
	 * Every version record the builders added to the context's smartstore, in id order.
	 */
	public static List<VersionRecord> retrieveSmartVersionRecs(BuilderContext context) throws Exception {
		String url = RequestHelper.resolveUrlBySourceType(VersionRecord.VERSION, RepositoryType.SMARTSTORE, context);
		SolrJSmartStorageRetrieval<VersionRecord> retrieval = new SolrJSmartStorageRetrieval<VersionRecord>(url);
		return retrieval.getBeansByQuery(VersionRecord.class, "meta_documenttype:" + VersionRecord.VERSION);
	}
}
