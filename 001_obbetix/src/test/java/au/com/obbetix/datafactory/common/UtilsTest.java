/*
 * Checks the byte-to-number readers and the string trimming helpers of Utils against values built
 * here.
 */
package au.com.obbetix.datafactory.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;

public class UtilsTest {

	/**
	 * Binary numbers are read big-endian at the offset; 4- and 2-byte numbers are unsigned.
	 */
	@Test
	public void readsBigEndianNumbersAtOffset() {
		// Buffer layout: byte 0 is padding, the int is at 1–4, the short at 5–6, the double at
		// 7–14 and the final int at 15–18, for 19 bytes.
		byte[] b = ByteBuffer.allocate(19).put((byte) 7).putInt(0xFFFFFFFE).putShort((short) 0xFFFE).putDouble(1.5).putInt(-2).array();
		// 0xFFFFFFFE read unsigned gives 4294967294 rather than -2.
		assertEquals(4294967294L, Utils.arr4long(b, 1));
		assertEquals(65534, Utils.arr2short(b, 5));
		assertEquals(1.5, Utils.arr8double(b, 7), 0);
		// The four bytes FF FF FF FE at offset 15 must come back signed as -2.
		assertEquals(-2, Utils.arr2int(b, 15));
	}

	@Test
	public void trimsJoinsAndNullsBlankValues() {
		// With an empty separator the trimmed parts "UP21", "54210" and "B" are joined into one
		// value.
		assertEquals("UP2154210B", Utils.trimToNull("", new String[] { "  UP21", "   54210", " B   " }));
		assertNull(Utils.trimToNull("", new String[] { " ", "" }));
		// Only zeros after trimming gives null, while "0100" with a non-zero digit is returned as
		// is.
		assertNull(Utils.ifBlankOrZerosNull(" 000 "));
		assertEquals("0100", Utils.ifBlankOrZerosNull("0100"));
		assertEquals("testthisspecething", Utils.ridOffWhitespacesBetterPerformance(" test this spece thing    "));
	}

	@Test(expected = UnsupportedOperationException.class)
	public void encryptedNoteTextCannotBeRead() {
		Utils.decryptData("x");
	}
}
