/*
 * Maps each market to its ISO code and English name in a fixed table filled once at class load,
 * and can flatten that table into a map from code to name.
 */
package au.com.obbetix.datafactory.common;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The country of each market. Market codes in the source data are the countries' ISO codes.
 */
public class Locations {

	/**
	 * Keyed by Countries; the static block gives every one of its 13 constants an entry, so a
	 * lookup of any constant finds its CountryInfo.
	 */
	private static final Map<Countries, CountryInfo> countries = new EnumMap<Countries, CountryInfo>(Countries.class);

	static {
		countries.put(Countries.AUSTRALIA, new CountryInfo("AU", "Australia"));
		countries.put(Countries.NEW_ZEALAND, new CountryInfo("NZ", "New Zealand"));
		countries.put(Countries.INDIA, new CountryInfo("IN", "India"));
		countries.put(Countries.TAIWAN, new CountryInfo("TW", "Taiwan"));
		countries.put(Countries.THAILAND, new CountryInfo("TH", "Thailand"));
		countries.put(Countries.VIETNAM, new CountryInfo("VN", "Vietnam"));
		countries.put(Countries.CHINA, new CountryInfo("CN", "China"));
		countries.put(Countries.MALAYSIA, new CountryInfo("MY", "Malaysia"));
		countries.put(Countries.PHILIPPINES, new CountryInfo("PH", "Philippines"));
		countries.put(Countries.INDONESIA, new CountryInfo("ID", "Indonesia"));
		countries.put(Countries.SOUTH_AFRICA, new CountryInfo("ZA", "South Africa"));
		countries.put(Countries.ZIMBABWE, new CountryInfo("ZW", "Zimbabwe"));
		countries.put(Countries.JAPAN, new CountryInfo("JP", "Japan"));
	}

	public static CountryInfo getCountryInfo(Countries country) {
		return countries.get(country);
	}

	/**
	 * @return market code (ISO code) to country name, for every known market
	 */
	public static Map<String, String> getCountryInfo() {
		// A new map is built on each call, so a caller may change it; the 13 codes are distinct,
		// so it has 13 entries, e.g. "NZ" to "New Zealand".
		Map<String, String> markets = new HashMap<String, String>();
		for (CountryInfo info : countries.values()) {
			markets.put(info.isoCode(), info.name());
		}
		return markets;
	}
}
