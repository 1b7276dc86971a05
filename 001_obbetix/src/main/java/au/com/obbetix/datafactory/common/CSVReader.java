package au.com.obbetix.datafactory.common;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into records of fields. Any of several separator chars ends a field, and any of several
 * quote chars opens a quoted field at the start of a field; the quoted text keeps separators and line
 * ends, the quotes are dropped, and a doubled closing quote inside stands for one quote. Fields are
 * never collapsed: two separators in a row give an empty field. A record ends at an unquoted line end.
 */
public class CSVReader {

	private final PushbackReader in;

	private final char[] separators;

	private final char[] quotes;

	public CSVReader(Reader in, char[] separators, char[] quotes) {
		this.in = new PushbackReader(in);
		this.separators = separators;
		this.quotes = quotes;
	}

	/**
	 * @return the fields of the next record, or null at the end of the input
	 */
	public String[] readNext() throws IOException {
		int c = in.read();
		if (c == -1) {
			return null;
		}
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean fieldStart = true;
		int quote = -1;
		while (c != -1) {
			if (quote != -1) {
				if (c == quote) {
					int next = in.read();
					if (next == quote) {
						field.append((char) c);
					} else {
						quote = -1;
						if (next != -1) {
							in.unread(next);
						}
					}
				} else {
					field.append((char) c);
				}
			} else if (c == '\n' || c == '\r') {
				if (c == '\r') {
					int next = in.read();
					if (next != '\n' && next != -1) {
						in.unread(next);
					}
				}
				break;
			} else if (contains(separators, c)) {
				fields.add(field.toString());
				field.setLength(0);
				fieldStart = true;
				c = in.read();
				continue;
			} else if (fieldStart && contains(quotes, c)) {
				quote = c;
			} else {
				field.append((char) c);
			}
			fieldStart = false;
			c = in.read();
		}
		fields.add(field.toString());
		return fields.toArray(new String[fields.size()]);
	}

	private static boolean contains(char[] chars, int c) {
		for (char ch : chars) {
			if (ch == c) {
				return true;
			}
		}
		return false;
	}
}
