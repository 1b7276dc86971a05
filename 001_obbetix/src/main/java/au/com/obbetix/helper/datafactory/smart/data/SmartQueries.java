package au.com.obbetix.helper.datafactory.smart.data;

/**
 * The queries that select the records the smart builders read.
 */
public class SmartQueries {

	/**
	 * The query for every record of the document type, e.g. "meta_documenttype:GCAT_AVS". Callers
	 * append further clauses.
	 */
	public static String getSolrQuery(String documentType) {
		return "meta_documenttype:" + documentType;
	}
}
