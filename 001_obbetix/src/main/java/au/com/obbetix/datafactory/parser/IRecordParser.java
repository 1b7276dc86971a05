package au.com.obbetix.datafactory.parser;

/**
 * A parser for the records of one source file.
 */
public interface IRecordParser {
}
