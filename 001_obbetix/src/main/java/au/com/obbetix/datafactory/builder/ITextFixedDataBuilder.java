package au.com.obbetix.datafactory.builder;

/**
 * A builder fed line by line. A parse failure comes out as a java.text.ParseException.
 */
public interface ITextFixedDataBuilder extends IBuilder {

	void addRecord(String record, int recordLength) throws Exception;
}
