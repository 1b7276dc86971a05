package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;

/**
 * Resolves the store URL a builder reads a source from. Stores are per repository and factory, not
 * per source: the queries select the source by document type.
 */
public class RequestHelper {

	/**
	 * The infostore URL of the source.
	 */
	public static String resolveURL(String sourceName, BuilderContext context) throws Exception {
		return resolveUrlBySourceType(sourceName, RepositoryType.INFOSTORE, context);
	}

	/**
	 * solr.url + "/" + repository name in lower case + the factory's storage suffix ("" without a
	 * factory).
	 */
	public static String resolveUrlBySourceType(String sourceName, RepositoryType repositoryType, BuilderContext context) throws Exception {
		if (sourceName == null) {
			throw new IllegalArgumentException("No source name to resolve a " + repositoryType + " URL for");
		}
		return ApplicationPropertiesReader.getStoreUrl(repositoryType, context.getBuilderFactory());
	}
}
