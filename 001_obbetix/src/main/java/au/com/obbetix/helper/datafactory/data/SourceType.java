package au.com.obbetix.helper.datafactory.data;

/**
 * Source and catalogue type names. Only the names are used: they are stored in records and matched by
 * queries and store names (PRICE + "FAP" is the source PRICEFAP, SS + "FAP" is SSFAP).
 */
public enum SourceType {
	AUX,
	BODY,
	CATALOGUE,
	CATMAN,
	GCAT,
	PRICE,
	SS
}
