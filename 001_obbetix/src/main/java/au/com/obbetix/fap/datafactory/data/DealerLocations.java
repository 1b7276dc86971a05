/*
 * Enumerates thirteen dealer location codes as two-letter constants.
 */
package au.com.obbetix.fap.datafactory.data;

/**
 * Dealer locations
 * 
 */

public enum DealerLocations {
	AU, NZ, IN, TW, TH, VN, CN, MY, PH, ID, ZA, ZW, JP;
}
