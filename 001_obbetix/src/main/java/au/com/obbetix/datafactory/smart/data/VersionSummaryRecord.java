package au.com.obbetix.datafactory.smart.data;

import org.apache.solr.client.solrj.beans.Field;

/**
 * The one document that sums up the version records of a smartstore. Each descriptor reads
 * "versionDocType|region|versionDescriptor", one per descriptor of each version record (a version
 * record without descriptors gives one with an empty descriptor).
 */
public class VersionSummaryRecord extends AbstractSmartRecord {

	private static final long serialVersionUID = 1L;

	public static final String SMART_RECORD_TYPE_ID = "VERSIONSUMMARY";

	@Field("VersionDescriptors")
	private String[] versionDescriptors;

	@Override
	public String getRecordId() {
		return SMART_RECORD_TYPE_ID;
	}

	@Override
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String[] getVersionDescriptors() {
		return versionDescriptors;
	}

	public void setVersionDescriptors(String[] versionDescriptors) {
		this.versionDescriptors = versionDescriptors;
	}
}
