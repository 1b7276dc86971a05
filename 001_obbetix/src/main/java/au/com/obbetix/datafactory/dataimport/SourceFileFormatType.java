package au.com.obbetix.datafactory.dataimport;

/**
 * The file formats a source can have. The configuration names one of them.
 */
public enum SourceFileFormatType {
	TEXTFIXED, DELIMITERED, CSV, RAW, LX, CATALOGUE, JAPENCODED, PFCVIN
}
