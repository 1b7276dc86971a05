package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;

import java.util.ArrayList;

import org.apache.commons.configuration.Configuration;

/**
 * Reads the lexicons for the LX smart documents.
 */
public class LxSmartstoreBuilder {

	private final BuilderContext context;

	/**
	 * @param conf the smart config of the calling builder
	 */
	public LxSmartstoreBuilder(BuilderContext context, Configuration conf) {
		this.context = context;
	}

	/**
	 * Every lexicon record (document type LX) of the LX infostore, with its id, so that sending it
	 * again replaces the smart document of the same lexicon.
	 */
	public ArrayList<LexiconDataRecord> createLexicons() throws Exception {
		String url = RequestHelper.resolveURL(DocumentType.LX.name(), context);
		SolrJStorageRetrieval<LexiconDataRecord> retrieval = new SolrJStorageRetrieval<LexiconDataRecord>(url);
		return new ArrayList<LexiconDataRecord>(retrieval.getBeans(SmartQueries.getSolrQuery(DocumentType.LX.name()), LexiconDataRecord.class));
	}
}
