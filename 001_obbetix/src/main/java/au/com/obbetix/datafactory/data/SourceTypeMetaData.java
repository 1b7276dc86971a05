/*
 * Holds the four strings of one configured source type, fixed at construction since there are no
 * setters; DataPoster builds one per configuration and hands it to the data reader with that
 * configuration's source files.
 */
package au.com.obbetix.datafactory.data;

/**
 * The metadata of one configured source type, taken from its data-source configuration.
 */
public class SourceTypeMetaData {

	private String sourceType;

	private String documentType;

	private String franchiseName;

	private String sourceRegion;

	/**
	 * Stores each value as given, with no null check, so any getter may return null.
	 */
	public SourceTypeMetaData(String sourceType, String documentType, String franchiseName, String sourceRegion) {
		this.sourceType = sourceType;
		this.documentType = documentType;
		this.franchiseName = franchiseName;
		this.sourceRegion = sourceRegion;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getDocumentType() {
		return documentType;
	}

	public String getFranchiseName() {
		return franchiseName;
	}

	public String getSourceRegion() {
		return sourceRegion;
	}
}
