package au.com.obbetix.datafactory.data;

import java.io.Serializable;

/**
 * A record produced by a parser or a builder and stored as one document.
 */
public interface IDataRecord extends Serializable {

	String getRecordId();

	String getMetaDocumentType();
}
