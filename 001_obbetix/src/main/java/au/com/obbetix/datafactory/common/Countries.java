package au.com.obbetix.datafactory.common;

/**
 * The markets the data covers.
 */
public enum Countries {
	AUSTRALIA, NEW_ZEALAND, INDIA, TAIWAN, THAILAND, VIETNAM, CHINA, MALAYSIA, PHILIPPINES, INDONESIA, SOUTH_AFRICA, ZIMBABWE, JAPAN
}
