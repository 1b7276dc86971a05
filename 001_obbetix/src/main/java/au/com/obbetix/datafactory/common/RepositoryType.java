package au.com.obbetix.datafactory.common;

/**
 * INFOSTORE holds the parsed source records, SMARTSTORE the derived smart documents.
 */
public enum RepositoryType {
	INFOSTORE, SMARTSTORE
}
