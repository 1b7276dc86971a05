package au.com.obbetix.datafactory.reader;

/**
 * A source file that does not have the configured format. It aborts the file.
 */
public class BadFileFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public BadFileFormatException(String message) {
		super(message);
	}
}
