/*
 * Tests that FapCRawRecordParser decodes a fixed 1146-byte catalogue-list record by byte offset,
 * and that Utils.convertHexToUnicode reads hex as UTF-16. The record test writes text and
 * big-endian shorts into a zeroed buffer, parses it, and checks the getters. For fields that have
 * no getters, it checks the Solr document that the binder builds from the record.
 */
package au.com.obbetix.helper.datafactory.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Test;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.fap.datafactory.data.impl.FapCDataRecord;
import au.com.obbetix.fap.datafactory.parser.impl.FapCRawRecordParser;

/**
 * The FAPC binary record decoding and the Thai hex decoding.
 */
public class UtilsTest {

	/**
	 * Writes one ISO-8859-1 byte per character and adds no terminator; the zero bytes already in
	 * the buffer act as the NUL padding.
	 */
	private static void put(byte[] record, int offset, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(bytes, 0, record, offset, bytes.length);
	}

	/**
	 * Writes high byte first, so 258 becomes 0x01, 0x02.
	 */
	private static void putShort(byte[] record, int offset, int value) {
		record[offset] = (byte) (value >> 8);
		record[offset + 1] = (byte) value;
	}

	@Test
	public void fapcRecordIsDecodedFromItsByteOffsets() throws Exception {
		// Any field left unset stays all zero bytes, which decodes as an empty string or as 0.
		byte[] record = new byte[1146];
		// the name is cut at the NUL and trimmed; the text after the NUL is not part of it
		put(record, 0, " BODY CATALOGUE \0junk");
		putShort(record, 100, 258);
		put(record, 102, "MENU");
		put(record, 202, "VLAK0");
		// Model strings are 22 bytes apart from offset 202, so index 1 starts at 224.
		put(record, 202 + 22, "VLAK1");
		// Short model strings are 10 bytes apart from 664, so index 2 starts at 684.
		put(record, 664 + 2 * 10, "01011999");
		// Searchable models are 12 bytes apart from 874, so index 8 starts at 970.
		put(record, 874 + 8 * 12, "LAST");
		// unsigned big-endian: 0x8001 is 32769, not a negative number
		putShort(record, 982, 0x8001);
		// Index 20 of the publication end dates, at 1064, holds 0xFFFF; read unsigned, it gives
		// "65535".
		putShort(record, 1024 + 20 * 2, 65535);
		putShort(record, 1070, 3);
		putShort(record, 1124 + 5 * 2, 7);
		// The last two bytes of the record hold the catalogue source.
		putShort(record, 1144, 9);

		FapCDataRecord rec = (FapCDataRecord) new FapCRawRecordParser(new MetaData(new SourceTypeMetaData("FAPC", "FAPC", "FAP", "AU")), "fapc", null).parse(record, record.length);

		assertEquals("BODY CATALOGUE", rec.getCatName());
		assertEquals(258, rec.getCatNumber());
		assertEquals("MENU", rec.getCatMenuStr());
		// 21 model strings are decoded, whether or not they are set.
		assertEquals(21, rec.getCatModelStrs().length);
		assertEquals("VLAK0", rec.getCatModelStrs()[0]);
		assertEquals("VLAK1", rec.getCatModelStrs()[1]);
		// An unset model slot decodes as "", not null.
		assertEquals("", rec.getCatModelStrs()[2]);
		assertEquals("01011999", rec.getCatModelStrsShort()[2]);
		assertEquals("LAST", rec.getCatSearchableModels()[8]);
		assertEquals("32769", rec.getPubDateFrom()[0]);
		assertEquals("65535", rec.getPubDateTo()[20]);
		assertEquals(3, rec.getCatDataType());
		// fields without getters, as they go to Solr
		SolrInputDocument doc = new DocumentObjectBinder().toSolrInputDocument(rec);
		// RectsRef holds six shorts from 1124; only index 5, at 1134, holds 7, and the values come
		// back as strings.
		assertEquals(Arrays.asList("0", "0", "0", "0", "0", "7"), new ArrayList<Object>(doc.getFieldValues("RectsRef")));
		assertEquals(9, doc.getFieldValue("CatSource"));
	}

	@Test
	public void thaiHexIsReadAsUtf16CodeUnits() {
		// Each group of four hex digits is one UTF-16 code unit: 0E2A, 0E27, 0E31.
		assertEquals("\u0E2A\u0E27\u0E31", Utils.convertHexToUnicode("0E2A0E270E31"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void hexNotInCodeUnitsIsRejected() {
		// Seven digits do not split into whole four-digit code units, so the call throws
		// IllegalArgumentException.
		Utils.convertHexToUnicode("0E2A0E2");
	}
}
