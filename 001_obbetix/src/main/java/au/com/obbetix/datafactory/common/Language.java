package au.com.obbetix.datafactory.common;

/**
 * Languages that need their own handling, with the code that names them in the source files.
 */
public enum Language {
	Thai("th");

	private final String isoCode;

	private Language(String isoCode) {
		this.isoCode = isoCode;
	}

	public String getIsoCode() {
		return isoCode;
	}
}
