package au.com.obbetix.datafactory.parser;

import java.text.ParseException;

/**
 * A record that cannot be parsed. Readers log it and skip the record.
 */
public class RecordParseException extends ParseException {

	private static final long serialVersionUID = 1L;

	public RecordParseException() {
		this(null);
	}

	public RecordParseException(String message) {
		super(message, 0);
	}
}
