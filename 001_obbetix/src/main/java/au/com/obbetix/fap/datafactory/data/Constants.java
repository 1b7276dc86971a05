/*
 * Defines the FAP parameter keys for the source directories and the storage URL suffixes, on top
 * of the constants inherited from Consts.
 */
package au.com.obbetix.fap.datafactory.data;

import au.com.obbetix.helper.datafactory.data.Consts;

public class Constants extends Consts {
	// Parameter keys
	public static final String			FAP_DATA_SOURCE_DIR = "data.source.dir";
	public static final String			FOA_DATA_SOURCE_DIR = "data.source.foa.dir";
	public static final String			FOJ_DATA_SOURCE_DIR = "data.source.foj.dir";

	// storage URLs
	public static final String			FAP_STORAGE_END_URL = "-FAP";
	/**
	 * Each storage suffix ends a storage URL for one source: FAP, FOA or FOJ.
	 */
	public static final String			FOA_STORAGE_END_URL = "-FOA";
	public static final String			FOJ_STORAGE_END_URL = "-FOJ";
}
