package au.com.obbetix.helper.datafactory.smart;

/**
 * Document types of the smart documents (meta_documenttype). The name is the stored value.
 */
public enum SmartDocumentType {
	SH,
	PS,
	NP,
	CL,
	SS,
	PRICE,
	TAXCODES,
	DISCOUNTCODES,
	VFC,
	VERSIONSUMMARY
}
