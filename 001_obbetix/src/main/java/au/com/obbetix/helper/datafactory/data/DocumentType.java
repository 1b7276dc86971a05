package au.com.obbetix.helper.datafactory.data;

/**
 * Document types stored in meta_documenttype. The name is the stored value, so toString is left as
 * name(). LX, PRICE, SS and VFC are also the source type names of their sources.
 */
public enum DocumentType {
	CATMAN_AC,
	CATMAN_AVS,
	CATMAN_CALLOUT,
	CATMAN_CATALOGUE,
	CATMAN_GROUP,
	CATMAN_ILLUSTRATION,
	CATMAN_LS,
	CATMAN_MAJORGROUP,
	CATMAN_PART,
	CATMAN_PR,
	CATMAN_SC,
	CATMAN_SUBGROUP,
	GCAT_AC,
	GCAT_AVS,
	GCAT_CATALOGUE,
	GCAT_COMMODITY,
	GCAT_ILLUSTRATION,
	GCAT_PART,
	GCAT_PR,
	GCAT_SC,
	GCAT_SECTION,
	LX,
	LX_AVSGROUP,
	PRICE,
	SS,
	VERSIONSUMMARY,
	VFC
}
