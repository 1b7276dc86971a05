/*
 * Tests that the lexicon text parser picks its record type from the folder it is given and decodes
 * the description by language. A "th" description is hex that becomes Unicode and fills the Thai
 * field. Other languages are decoded from their charset bytes, and the factory decides which
 * language field gets the text. An AVSGROUP folder yields vehicle-line group records. Each test
 * builds a fresh parser and passes the whole line length to parseTextFixedRecord.
 */
package au.com.obbetix.helper.datafactory.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;
import au.com.obbetix.fap.datafactory.parser.impl.LexiconTextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.LexiconDataRecord;

/**
 * Lexicon lines through the FAP lexicon parser, routed by the folder of their file.
 */
public class LexiconTextFixedRecordParserTest {

	/**
	 * The monitor chain starts from a StatusMonitor whose supplier returns the given factory, then
	 * opens a SMARTSTORE process monitor and an "LX" source monitor; the factory is the only thing
	 * the tests vary besides the folder.
	 */
	private static LexiconTextFixedRecordParser parser(String folder, IBuildersFactory factory) {
		SourceProcessMonitor monitor = new StatusMonitor(() -> factory).startNewProcessMonitor(RepositoryType.SMARTSTORE).startNewSourceProcessMonitor("LX");
		LexiconTextFixedRecordParser parser = new LexiconTextFixedRecordParser(new MetaData(new SourceTypeMetaData("LX", "LX", "FAP", "AU")), folder, monitor);
		parser.setRepositoryType(RepositoryType.SMARTSTORE);
		return parser;
	}

	@Test
	public void thaiHexDescriptionBecomesUnicodeAndFillsTheThaiField() throws Exception {
		// "0E2A0E27" holds two UTF-16 code units, 0x0E2A and 0x0E27, which are the two characters
		// asserted below.
		String line = "AETP LEX1 th 0E2A0E27";
		LexiconDataRecord rec = (LexiconDataRecord) parser("HAVS", new FapObjectFactory()).parseTextFixedRecord(line, line.length());
		assertEquals("HAVS", rec.getDictionaryGroup());
		assertEquals("\u0E2A\u0E27", rec.getDescription());
		assertEquals("\u0E2A\u0E27", rec.getDescriptionTh());
		// With the FAP factory a Thai description fills only the Thai field, so English stays
		// null.
		assertNull(rec.getDescriptionEn());
	}

	@Test
	public void otherLanguagesAreDecodedInTheirCharsetAndFoaTakesThemAsEnglish() throws Exception {
		// the reader hands over the MS932 bytes of a Japanese description one char per byte
		String line = "AETP LEX1 ja " + new String("\u90E8\u54C1 A".getBytes("MS932"), "ISO-8859-1");
		// The FOA factory routes the decoded Japanese text to the English field and leaves the
		// Japanese field null.
		LexiconDataRecord rec = (LexiconDataRecord) parser("HAVS", new FoaObjectFactory()).parseTextFixedRecord(line, line.length());
		assertEquals("\u90E8\u54C1 A", rec.getDescription());
		assertEquals("\u90E8\u54C1 A", rec.getDescriptionEn());
		assertNull(rec.getDescriptionJa());
	}

	@Test
	public void crossReferenceFolderGivesVehicleLineGroups() throws Exception {
		// The first token is the group vehicle line; the double space before VLAK1 collapses to
		// one space in the joined vehicle lines.
		String line = "VLAK3 VLAK0  VLAK1";
		LexiconAVSGroupDataRecord rec = (LexiconAVSGroupDataRecord) parser("AVSGROUP", new FapObjectFactory()).parseTextFixedRecord(line, line.length());
		// The document type joins the source type "LX" and the folder name with an underscore.
		assertEquals("LX_AVSGROUP", rec.getMetaDocumentType());
		assertEquals("VLAK3", rec.getGroupVehicleLine());
		assertEquals("VLAK0 VLAK1", rec.getVehicleLines());
	}
}
