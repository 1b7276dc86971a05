package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;
import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;

/**
 * Base of the smartstore builders. A build cleans the builder's documents out of its smartstore,
 * adds a version record, builds the documents and commits them. The smartstore is "smartstore" with
 * the storage suffix of the context's factory, the store the builders read; without a factory (the
 * database copy) it is the config's store/smartstore.
 * <p>
 * retrieveSmartstoreAndSendDb copies the builder's documents from the smartstore into the
 * database: the config lists the JPA entity classes under database/entity; each class's
 * documents (meta_documenttype = its SMART_RECORD_TYPE_ID constant, else the builder's version
 * document type) replace the rows of its table. The entities belong to the persistence unit
 * {@link #PERSISTENCE_UNIT}, connected with the application properties db.url, db.user and
 * db.password.
 */
public abstract class SmartstoreBuilder {

	private static final Logger logger = Logger.getLogger(SmartstoreBuilder.class);

	public static final String PERSISTENCE_UNIT = "smartstore-db";

	static final String DB_ENTITY_KEY = "database.entity";

	private static final String TYPE_CONSTANT = "SMART_RECORD_TYPE_ID";

	protected Configuration conf;

	protected SourceProcessMonitor sourceProcessMonitor;

	private final String documentName;

	private final boolean doPost;

	private final String destinationUrl;

	private Mode mode;

	/**
	 * @param propertyFileName the smart config, an XML file on the classpath
	 * @param xmlRootTag names the builder's documents in the log
	 * @param context gives the factory whose storage suffix the smartstore takes
	 */
	public SmartstoreBuilder(String propertyFileName, String xmlRootTag, BuilderContext context, boolean doPost) throws Exception {
		this.conf = DataSourcePropertiesReader.loadConfiguration(propertyFileName);
		this.documentName = xmlRootTag;
		this.doPost = doPost;
		this.destinationUrl = context.getBuilderFactory() != null ? ApplicationPropertiesReader.getStoreUrl(RepositoryType.SMARTSTORE, context.getBuilderFactory())
				: DataSourcePropertiesReader.getDestinationUrl(conf, RepositoryType.SMARTSTORE, null);
	}

	protected abstract void cleanStorage(Region[] regions) throws Exception;

	protected abstract void buildVersionRecords(Region[] regions) throws Exception;

	protected abstract void buildDocuments(Region[] regions) throws Exception;

	/**
	 * The infostore source types the documents are built from; their metadata make the version
	 * record.
	 */
	protected abstract String[] getInfostoreSourceTypes();

	protected abstract String getVersionDocumentType();

	/**
	 * Called by retrieveSmartstoreAndSendDb before the copy.
	 */
	protected abstract void retrieveSmartstoreDocument() throws Exception;

	public void setSourceProcessMonitor(SourceProcessMonitor sourceProcessMonitor) {
		this.sourceProcessMonitor = sourceProcessMonitor;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public String getDestinationUrl() {
		return destinationUrl;
	}

	/**
	 * Runs the build: clean, version record, documents, then commits the store.
	 */
	public void build(Region[] regions) throws Exception {
		logger.info("Building " + documentName + " in " + destinationUrl + ", mode " + mode);
		cleanStorage(regions);
		buildVersionRecords(regions);
		buildDocuments(regions);
		if (doPost) {
			SenderFactory.commit(destinationUrl);
		}
	}

	/**
	 * One descriptor per source file: "sourceType|sourceName|sourceDate" (a missing value is
	 * empty).
	 */
	protected String[] createVersionDescriptor(List<MetaData> metaData, VersionRecord version) {
		String[] descriptors = new String[metaData.size()];
		for (int i = 0; i < descriptors.length; i++) {
			MetaData data = metaData.get(i);
			descriptors[i] = Utils.notNull(data.getMetaSourceType()) + "|" + Utils.notNull(data.getMetaSourcename()) + "|"
					+ Utils.notNull(data.getSourceDate());
		}
		return descriptors;
	}

	/**
	 * Sends the record to the smartstore when posting, and counts it. A data record without an id
	 * gets a generated one; a smart record is sent with its meta_documenttype and, unless it binds
	 * "id" itself, its record id.
	 */
	protected void addRecord(Object record) throws Exception {
		if (record instanceof BaseAbstractDataRecord && ((BaseAbstractDataRecord) record).getId() == null) {
			((BaseAbstractDataRecord) record).setId(RecordIdGenerator.nextId());
		}
		SolrInputDocument document = SenderFactory.toDocument(record);
		if (record instanceof AbstractSmartRecord) {
			AbstractSmartRecord smartRecord = (AbstractSmartRecord) record;
			document.setField("meta_documenttype", smartRecord.getMetaDocumenttype());
			if (document.getFieldValue("id") == null) {
				document.setField("id", smartRecord.getRecordId());
			}
		}
		if (doPost) {
			SenderFactory.send(destinationUrl, document);
			sourceProcessMonitor.addRecords(1);
		}
	}

	/**
	 * Deletes the documents matching every clause of the query from the smartstore, when posting.
	 */
	protected void sendDeleteQuery(String solrQuery, String recordTypeName) throws Exception {
		if (doPost) {
			logger.info("Deleting " + recordTypeName + " documents from " + destinationUrl + ": " + solrQuery);
			SenderFactory.deleteByQuery(destinationUrl, solrQuery);
		}
	}

	/**
	 * Replaces the rows of each configured entity with the builder's documents in the smartstore.
	 */
	public void retrieveSmartstoreAndSendDb() throws Exception {
		retrieveSmartstoreDocument();
		String[] entityClasses = conf.getStringArray(DB_ENTITY_KEY);
		if (entityClasses.length == 0) {
			logger.info("No database entities configured for " + documentName);
			return;
		}
		EntityManagerFactory emf = Persistence.createEntityManagerFactory(PERSISTENCE_UNIT, getDbProperties());
		try {
			for (String entityClass : entityClasses) {
				copyToDb(emf, Class.forName(entityClass.trim()));
			}
		} finally {
			emf.close();
		}
	}

	private static Map<String, String> getDbProperties() {
		Map<String, String> properties = new HashMap<String, String>();
		putIfSet(properties, "javax.persistence.jdbc.url", "db.url");
		putIfSet(properties, "javax.persistence.jdbc.user", "db.user");
		putIfSet(properties, "javax.persistence.jdbc.password", "db.password");
		return properties;
	}

	private static void putIfSet(Map<String, String> properties, String name, String key) {
		String value = ApplicationPropertiesReader.getProperty(key);
		if (value != null) {
			properties.put(name, value);
		}
	}

	/**
	 * In one transaction: empties the entity's table and stores every document of its type, a page
	 * at a time. The Solr id becomes the smart record's record id.
	 */
	private void copyToDb(EntityManagerFactory emf, Class<?> entityClass) throws Exception {
		String documentType = getDocumentType(entityClass);
		String query = "meta_documenttype:" + documentType;
		SolrJSegmentedStorageRetrieval<Object> pages = new SolrJSegmentedStorageRetrieval<Object>(destinationUrl, query);
		DocumentObjectBinder binder = SenderFactory.getClient(destinationUrl).getBinder();
		EntityManager em = emf.createEntityManager();
		long count = 0;
		try {
			em.getTransaction().begin();
			em.createQuery("DELETE FROM " + em.getMetamodel().entity(entityClass).getName()).executeUpdate();
			SolrDocumentList page;
			while (!(page = pages.getNextDocuments(SolrJStorageRetrieval.ROWS, null)).isEmpty()) {
				for (SolrDocument document : page) {
					Object record = binder.getBean(entityClass, document);
					if (record instanceof AbstractSmartRecord) {
						((AbstractSmartRecord) record).setRecordId((String) document.getFirstValue("id"));
					}
					em.persist(record);
					count++;
				}
				em.flush();
				em.clear();
			}
			em.getTransaction().commit();
		} finally {
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
		logger.info("Stored " + count + " " + documentType + " documents as " + entityClass.getSimpleName());
	}

	private String getDocumentType(Class<?> entityClass) throws Exception {
		try {
			return (String) entityClass.getField(TYPE_CONSTANT).get(null);
		} catch (NoSuchFieldException e) {
			return getVersionDocumentType();
		}
	}
}
