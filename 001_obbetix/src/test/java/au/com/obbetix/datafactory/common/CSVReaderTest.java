package au.com.obbetix.datafactory.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

public class CSVReaderTest {

	/**
	 * Either separator ends a field, empty fields stay in place, either quote groups text with
	 * separators and a line end, a doubled quote is one quote, and a quote inside a field is text.
	 */
	@Test
	public void splitsOnSeveralSeparatorsAndQuotesKeepingEmptyFields() throws Exception {
		CSVReader reader = new CSVReader(new StringReader("A,\t,B\t\"x,\ty\"\r\n'it''s\nhere',O'Neil,\"\",\n"), new char[] { ',', '\t' },
				new char[] { '"', '\'' });
		assertArrayEquals(new String[] { "A", "", "", "B", "x,\ty" }, reader.readNext());
		assertArrayEquals(new String[] { "it's\nhere", "O'Neil", "", "" }, reader.readNext());
		assertNull(reader.readNext());
	}
}
