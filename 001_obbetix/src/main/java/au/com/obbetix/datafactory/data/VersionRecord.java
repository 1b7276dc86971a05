package au.com.obbetix.datafactory.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * One version document per smart document type. Its descriptors name the source files the smart
 * documents were built from.
 */
public class VersionRecord extends BaseAbstractDataRecord {

	private static final long serialVersionUID = 1L;

	public static final String VERSION = "VERSION";

	@Field("VersionDocType")
	private String versionDocType;

	@Field("VersionDescriptors")
	private String[] versionDescriptors;

	public VersionRecord() {
		setMetaDocumentType(VERSION);
	}

	/**
	 * @param versionDocType the document type the version describes; it also keys the record id
	 */
	public VersionRecord(String versionDocType) {
		this();
		this.versionDocType = versionDocType;
	}

	@Override
	protected void appendReconstructibleId(StringBuilder id) {
		id.append(versionDocType).append(getMetaSourceRegion() == null ? "" : getMetaSourceRegion());
	}

	public String getVersionDocType() {
		return versionDocType;
	}

	public void setVersionDocType(String versionDocType) {
		this.versionDocType = versionDocType;
	}

	public String[] getVersionDescriptors() {
		return versionDescriptors;
	}

	public void setVersionDescriptors(String[] versionDescriptors) {
		this.versionDescriptors = versionDescriptors;
	}
}
