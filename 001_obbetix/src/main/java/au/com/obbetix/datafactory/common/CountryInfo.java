package au.com.obbetix.datafactory.common;

/**
 * A country's two-letter ISO code and its name.
 */
public class CountryInfo {

	private final String isoCode;

	private final String name;

	public CountryInfo(String isoCode, String name) {
		this.isoCode = isoCode;
		this.name = name;
	}

	public String isoCode() {
		return isoCode;
	}

	public String name() {
		return name;
	}
}
