/*
 * Lists every accepted source-type name; configured text must match a constant exactly, case
 * included.
 */
package au.com.obbetix.fap.datafactory.dataimport;

public enum SourceType {
	META_DATA,	
	CATALOGUE,
	LX,
	FAPC,
	AUX,
	BODY,
	GCAT,
	CATMAN,
	VIN,
	VINREGO,
	SPECCODE,
	VFC,
	MFC,
	PFC,
	VINLIST,
	VINCAT,
	PCV,
	LOCALVIN,
	MFNOTES,
	RCT,
	SSFAPFOA,
	PRICEFAP,
	PRICEFOJ,
	PRICEFOA,
	MANSS,
	SSFAP,
	SSFOJ,
	MYPRICE,
	VTT;
}
