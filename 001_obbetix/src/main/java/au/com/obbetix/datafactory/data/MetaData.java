package au.com.obbetix.datafactory.data;

import java.io.Serializable;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The metadata of one source file. It is stored as a META_DATA document beside the file's records,
 * and the smart builders read it back to describe the versions they were built from.
 */
public class MetaData implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String META_DATA = "META_DATA";

	@Field("id")
	private String id;

	@Field("meta_documenttype")
	private String documentType = META_DATA;

	@Field("meta_sourcetype")
	private String metaSourceType;

	/** The document type that the records of this source get unless their parser sets one. */
	@Field("meta_recorddocumenttype")
	private String metaDocumentType;

	@Field("meta_sourcename")
	private String metaSourcename;

	@Field("meta_sourceregion")
	private String metaSourceRegion;

	@Field("meta_franchise")
	private String frFranchiseName;

	@Field("meta_directoryname")
	private String directoryName;

	@Field("meta_sourcefile")
	private String sourceFile;

	@Field("meta_sourcedate")
	private String sourceDate;

	public MetaData() {
	}

	public MetaData(SourceTypeMetaData sourceTypeMetaData) {
		this.metaSourceType = sourceTypeMetaData.getSourceType();
		this.metaDocumentType = sourceTypeMetaData.getDocumentType();
		this.frFranchiseName = sourceTypeMetaData.getFranchiseName();
		this.metaSourceRegion = sourceTypeMetaData.getSourceRegion();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMetaSourceType() {
		return metaSourceType;
	}

	public String getMetaDocumentType() {
		return metaDocumentType;
	}

	public String getMetaSourcename() {
		return metaSourcename;
	}

	public void setMetaSourcename(String metaSourcename) {
		this.metaSourcename = metaSourcename;
	}

	public String getMetaSourceRegion() {
		return metaSourceRegion;
	}

	public String getFrFranchiseName() {
		return frFranchiseName;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public String getSourceDate() {
		return sourceDate;
	}

	public void setSourceDate(String sourceDate) {
		this.sourceDate = sourceDate;
	}
}
