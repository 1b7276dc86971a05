package au.com.obbetix.helper.datafactory.smart.builder.impl.trx;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.CatalogListSmartRecord;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Retrievals shared by the franchise smart builders. Catalogue records come from the CATALOGUE
 * infostore, lexicons from the LX infostore.
 */
public class BuilderRetrievalUtils {

	private static final Logger logger = Logger.getLogger(BuilderRetrievalUtils.class);

	/**
	 * The lexicon cross-reference records: group vehicle lines and the single lines they stand for.
	 */
	public static List<LexiconAVSGroupDataRecord> retrieveAvsGroupVehicleLines(BuilderContext context) throws Exception {
		String url = RequestHelper.resolveURL(DocumentType.LX.name(), context);
		return new SolrJStorageRetrieval<LexiconAVSGroupDataRecord>(url).getBeans(SmartQueries.getSolrQuery(DocumentType.LX_AVSGROUP.name()),
				LexiconAVSGroupDataRecord.class);
	}

	public static List<GcatCatalogueDataRecord> retrieveGcatCatalogues(BuilderContext context) throws Exception {
		String url = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
		return new SolrJStorageRetrieval<GcatCatalogueDataRecord>(url).getBeans(SmartQueries.getSolrQuery(DocumentType.GCAT_CATALOGUE.name()),
				GcatCatalogueDataRecord.class);
	}

	/**
	 * A page-by-page retrieval of the GCAT parts the query selects.
	 *
	 * @param documentTypes the document types the query selects
	 */
	public static SolrJSegmentedStorageRetrieval<GCatPartDataRecord> retrieveGCatPartsSegmentedDocument(BuilderContext context, String[] documentTypes,
			String query) throws Exception {
		String url = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
		logger.debug("Reading " + Arrays.toString(documentTypes) + " from " + url);
		return new SolrJSegmentedStorageRetrieval<GCatPartDataRecord>(url, query);
	}

	/**
	 * A page-by-page retrieval of the CATMAN parts the query selects.
	 *
	 * @param documentTypes the document types the query selects
	 */
	public static SolrJSegmentedStorageRetrieval<CatManPartDataRecord> retrieveCatmanSegmentedDocument(BuilderContext context, String[] documentTypes,
			String query) throws Exception {
		String url = RequestHelper.resolveURL(SourceType.CATALOGUE.name(), context);
		logger.debug("Reading " + Arrays.toString(documentTypes) + " from " + url);
		return new SolrJSegmentedStorageRetrieval<CatManPartDataRecord>(url, query);
	}

	/**
	 * The catalogue list (CL documents) of the factory's franchise, from its smartstore. The factory
	 * need not be initialised.
	 */
	public static List<CatalogListSmartRecord> retrieveCatList(final IBuildersFactory factory) throws Exception {
		BuilderContext context = new BuilderContext() {
			@Override
			public IBuildersFactory getBuilderFactory() {
				return factory;
			}
		};
		String url = RequestHelper.resolveUrlBySourceType("cataloglist", RepositoryType.SMARTSTORE, context);
		return new SolrJSmartStorageRetrieval<CatalogListSmartRecord>(url).getBeansByQuery(CatalogListSmartRecord.class,
				SmartQueries.getSolrQuery(SmartDocumentType.CL.name()));
	}
}
