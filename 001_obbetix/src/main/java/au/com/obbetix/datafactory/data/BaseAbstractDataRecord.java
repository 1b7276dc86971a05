package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * Base of every data record. The Solr id is the record id: the one set with setRecordId, or else the
 * document type followed by what appendReconstructibleId appends, so that posting the same content
 * again overwrites the same document.
 */
public abstract class BaseAbstractDataRecord implements IDataRecord {

	private static final long serialVersionUID = 1L;

	@Field("meta_id")
	private String id;

	private String recordId;

	@Field("meta_documenttype")
	private String metaDocumentType;

	@Field("meta_sourcetype")
	private String metaSourceType;

	@Field("meta_sourceregion")
	private String metaSourceRegion;

	@Field("meta_metadataid")
	private String metaDataId;

	public BaseAbstractDataRecord() {
	}

	/**
	 * Takes the document type, source type and region of the source file, and links the record
	 * to the file's metadata document.
	 */
	public BaseAbstractDataRecord(MetaData metaData) {
		this.metaDocumentType = metaData.getMetaDocumentType();
		this.metaSourceType = metaData.getMetaSourceType();
		this.metaSourceRegion = metaData.getMetaSourceRegion();
		this.metaDataId = metaData.getId();
	}

	/**
	 * Appends the content that identifies the record. By default that is the generated id.
	 */
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(this.id);
	}

	public String getRecordId() {
		if (recordId != null) {
			return recordId;
		}
		StringBuilder buff = new StringBuilder();
		buff.append(metaDocumentType);
		appendReconstructibleId(buff);
		return buff.toString();
	}

	@Field("id")
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetaDocumentType() {
		return metaDocumentType;
	}

	public void setMetaDocumentType(String metaDocumentType) {
		this.metaDocumentType = metaDocumentType;
	}

	public String getMetaSourceType() {
		return metaSourceType;
	}

	public void setMetaSourceType(String metaSourceType) {
		this.metaSourceType = metaSourceType;
	}

	public String getMetaSourceRegion() {
		return metaSourceRegion;
	}

	public void setMetaSourceRegion(String metaSourceRegion) {
		this.metaSourceRegion = metaSourceRegion;
	}

	public String getMetaDataId() {
		return metaDataId;
	}
}
