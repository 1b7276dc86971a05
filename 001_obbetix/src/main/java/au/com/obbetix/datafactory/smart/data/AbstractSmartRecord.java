package au.com.obbetix.datafactory.smart.data;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Base of the smart documents. It binds no Solr field: the builder sends getRecordId() as the
 * document id (unless the record binds "id" itself) and getMetaDocumenttype() as its
 * meta_documenttype. In the database the record id is a column of each entity's table.
 */
@MappedSuperclass
public abstract class AbstractSmartRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String recordId;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public abstract String getMetaDocumenttype();
}
