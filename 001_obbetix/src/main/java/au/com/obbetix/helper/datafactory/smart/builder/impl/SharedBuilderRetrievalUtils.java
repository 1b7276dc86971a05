package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Retrievals shared by the franchise builders.
 */
public class SharedBuilderRetrievalUtils {

	private static final Logger logger = Logger.getLogger(SharedBuilderRetrievalUtils.class);

	/**
	 * Every record matching the query in the infostore of the source, bound to the record class.
	 *
	 * @param documentType the document type the query selects
	 * @param fields the fields to fetch; null fetches all
	 */
	@SuppressWarnings("unchecked")
	public static List<BaseAbstractDataRecord> getAbstractDataRecordSelectedFields(BuilderContext context, String documentType, String query,
			Class<?> recordClass, String[] fields, String sourceName) throws Exception {
		String url = RequestHelper.resolveURL(sourceName, context);
		SolrJStorageRetrieval<BaseAbstractDataRecord> retrieval = new SolrJStorageRetrieval<BaseAbstractDataRecord>(url);
		List<BaseAbstractDataRecord> records = retrieval.getBeans(query,
				(Class<BaseAbstractDataRecord>) recordClass.asSubclass(BaseAbstractDataRecord.class), fields);
		logger.debug(records.size() + " " + documentType + " records from " + url);
		return records;
	}
}
