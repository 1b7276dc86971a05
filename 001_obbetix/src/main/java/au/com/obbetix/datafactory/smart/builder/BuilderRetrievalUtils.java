package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.smart.RequestHelper;

import java.util.List;

/**
 * Retrievals the framework itself needs.
 */
public class BuilderRetrievalUtils {

	/**
	 * The META_DATA documents that the import of the source type stored in the infostore, one per
	 * source file; empty when there are none. A trailing factory suffix on the name ("VFC-FAP") is
	 * not part of the source type.
	 */
	public static MetaData[] retrieveMetaData(String sourceType, BuilderContext context) throws Exception {
		IBuildersFactory factory = context.getBuilderFactory();
		String suffix = factory == null ? null : factory.getStorageEndUrl();
		if (suffix != null && !suffix.isEmpty() && sourceType.endsWith(suffix)) {
			sourceType = sourceType.substring(0, sourceType.length() - suffix.length());
		}
		String url = RequestHelper.resolveURL(sourceType, context);
		String query = "meta_documenttype:" + MetaData.META_DATA + " meta_sourcetype:" + sourceType;
		List<MetaData> metaData = new SolrJStorageRetrieval<MetaData>(url).getBeans(query, MetaData.class);
		return metaData.toArray(new MetaData[metaData.size()]);
	}
}
