/*
 * Feeds catalogue lines one at a time to CatalogueTextFixedRecordParser and checks the record each
 * line returns. The parser's state carries across lines: catalogue code, product type, section,
 * the open part and its row all flow into later records. Catalogue header lines return null,
 * because the parser hands those records to the storage builder, which collects them in the stored
 * list. The object factory passed in decides the CATMAN part layout, and a record type the parser
 * does not know makes it throw.
 */
package au.com.obbetix.helper.datafactory.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.junit.Test;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.parser.IRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FojObjectFactory;
import au.com.obbetix.fap.datafactory.parser.impl.CatalogueTextFixedRecordParser;
import au.com.obbetix.helper.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCalloutDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatSectionDataRecord;

/**
 * Catalogue files through the FAP catalogue parser: each line goes to the hook of its record type,
 * with its row, the row of its part and the record type it hangs under.
 */
public class CatalogueTextFixedRecordParserTest {

	/**
	 * Records the parser stores itself (the catalogue records).
	 */
	private final List<IDataRecord> stored = new ArrayList<IDataRecord>();

	/**
	 * Builds a monitor chain of an INFOSTORE process and a CATALOGUE source, whose factory
	 * supplier returns the test's factory. Only storeRecord does anything in the stub builder; its
	 * other callbacks are empty and it has no configuration.
	 */
	private CatalogueTextFixedRecordParser parser(IBuildersFactory factory) {
		SourceProcessMonitor monitor = new StatusMonitor(() -> factory).startNewProcessMonitor(RepositoryType.INFOSTORE).startNewSourceProcessMonitor("CATALOGUE");
		CatalogueTextFixedRecordParser parser = new CatalogueTextFixedRecordParser(new MetaData(new SourceTypeMetaData("CATALOGUE", "CATALOGUE", "FAP", "AU")), "cat", monitor);
		parser.setStorageBuilder(new IBuilder() {
			public Configuration getDataConfiguration() {
				return null;
			}

			public void startNewSource(IRecordParser p, MetaData metaData) {
			}

			public void storeRecord(IDataRecord record) {
				stored.add(record);
			}

			public void complete(boolean completeSource) {
			}
		});
		return parser;
	}

	private static List<IDataRecord> parse(CatalogueTextFixedRecordParser parser, String... lines) throws RecordParseException {
		List<IDataRecord> records = new ArrayList<IDataRecord>();
		for (String line : lines) {
			// Each line is passed with its own length. A null result is kept too, so index i of
			// the list always matches input line i.
			records.add(parser.parseTextFixedRecord(line, line.length()));
		}
		return records;
	}

	@Test
	public void gcatLinesGoToTheirHooks() throws Exception {
		List<IDataRecord> records = parse(parser(new FapObjectFactory()),
				"27 1234 P LEXC A",
				"30 S01 X LEXS",
				"60 VLAK3 DB01011999",
				"50 2",
				"51 FINI 7654321  ",
				"",
				"51 ENGI 1234567 OSI MC12",
				"60 VLAK0 DB01011999 DE09052005 EN2E0",
				"70 LEXAC",
				"80 FITS LHD ONLY");

		// The 27 line gives the catalogue. Its code 1234 and product type A are copied into the
		// part records further down.
		GcatCatalogueDataRecord catalogue = (GcatCatalogueDataRecord) stored.get(0);
		assertEquals("GCAT_CATALOGUE", catalogue.getMetaDocumentType());
		assertEquals("1234", catalogue.getCatalogueCode());
		assertEquals("A", catalogue.getProductType());
		assertNull(records.get(0));

		GcatSectionDataRecord section = (GcatSectionDataRecord) records.get(1);
		assertEquals("GCAT_SECTION", section.getMetaDocumentType());
		assertEquals("S01", section.getSectionCode());
		assertEquals("X", section.getSectionSuffix());
		assertEquals("LEXS", section.getLexiconCode());

		// an AVS line before the first part belongs to the catalogue
		GCatAVSDataRecord catalogueAvs = (GCatAVSDataRecord) records.get(2);
		assertEquals("27", catalogueAvs.getParentRecordType());
		assertEquals("VLAK3 DB01011999", catalogueAvs.getAvsCodes());

		// The 50 line (quantity 2) and the FINI line return null. Their data is held until the
		// ENGI line emits the part with both values.
		assertNull(records.get(3));
		assertNull(records.get(4));
		// the blank line is skipped and not counted: the ENGI line is row 6
		GCatPartDataRecord part = (GCatPartDataRecord) records.get(6);
		assertEquals("GCAT_PART", part.getMetaDocumentType());
		assertEquals("1234567", part.getPartNumber());
		assertEquals("7654321", part.getFinis());
		assertEquals("2", part.getQuantity());
		assertEquals("OSI", part.getOsiCode());
		assertEquals("MC12", part.getMotorcraftPartNumber());
		// Part sequence 4 is the row of the 50 line: 27 is row 1, 30 row 2, 60 row 3 and 50 row 4.
		assertEquals(4, part.getPartSequence());
		assertEquals(6, part.getSequenceNumber());
		assertEquals("1234", part.getCatalogueCode());
		assertEquals("A", part.getProductType());
		assertEquals("X", part.getSectionSuffix());

		// The 60 line is row 7, and it still carries part sequence 4 because the part is still
		// open.
		GCatAVSDataRecord avs = (GCatAVSDataRecord) records.get(7);
		assertEquals("GCAT_AVS", avs.getMetaDocumentType());
		assertEquals("50", avs.getParentRecordType());
		assertEquals("VLAK0 DB01011999 DE09052005 EN2E0", avs.getAvsCodes());
		assertEquals(4, avs.getPartSequence());
		assertEquals(7, avs.getSequenceNumber());

		// The 70 line becomes a GCAT_AC comment, with its lexicon code and the open part's record
		// type 50 as parent.
		GCatCommentDataRecord ac = (GCatCommentDataRecord) records.get(8);
		assertEquals("GCAT_AC", ac.getMetaDocumentType());
		assertEquals("LEXAC", ac.getLexiconCode());
		assertEquals("50", ac.getParentRecordType());
		assertEquals(4, ac.getPartSequence());

		GCatCommentDataRecord pr = (GCatCommentDataRecord) records.get(9);
		assertEquals("GCAT_PR", pr.getMetaDocumentType());
		assertEquals("FITS LHD ONLY", pr.getSectionRemarks());
		assertNull(pr.getLexiconCode());
		// Worked id: product type A, catalogue 1234, section S01, suffix X, part sequence 4,
		// parent 50 and the remarks, joined by underscores after GCAT_PR.
		assertEquals("GCAT_PR_A_1234_S01_X_4_50_FITS LHD ONLY", pr.getRecordId());
	}

	@Test
	public void catmanLinesGoToTheirHooks() throws Exception {
		List<IDataRecord> records = parse(parser(new FapObjectFactory()),
				"10 AG LEXC PUB1",
				"VLAK0 DB01011999",
				"30 MG1 LEXMG",
				"31 G1 LEXG",
				"32 SG1 LEXSG",
				"40 C1 LEXCO x y ",
				"50 001 F1 2 a b c d e f ASIA1",
				"51 EPN1 x",
				"60 VLAK0 DE09052005",
				"71 SC1",
				"35 ILL1 LEXI",
				"70 AC1");

		CatManCatalogueDataRecord catalogue = (CatManCatalogueDataRecord) stored.get(0);
		assertEquals("CATMAN_CATALOGUE", catalogue.getMetaDocumentType());
		assertEquals("AG", catalogue.getCatalogueCode());
		// The type is AUX although the 10 line carries PUB1, so it does not come from that field.
		assertEquals("AUX", catalogue.getCatalogueType());

		// row 2 is an AVS line written without a record type: all of it is codes
		CatManAVSDataRecord catalogueAvs = (CatManAVSDataRecord) records.get(1);
		assertEquals("VLAK0 DB01011999", catalogueAvs.getAvsCodes());
		assertEquals("10", catalogueAvs.getParentRecordType());

		// With no blank lines, the row number equals index + 1: the 40 line at index 5 is row 6.
		CatManCalloutDataRecord callout = (CatManCalloutDataRecord) records.get(5);
		assertEquals("CATMAN_CALLOUT", callout.getMetaDocumentType());
		assertEquals("C1", callout.getCalloutCode());
		assertEquals("LEXCO", callout.getLexiconCode());
		assertEquals(6, callout.getSequenceNumber());

		// The 50 line returns null here as well; the part comes out on the following 51 line, at
		// index 7.
		assertNull(records.get(6));
		// the FAP data source reads CATMAN parts in the FOA layout
		CatManPartDataRecord part = (CatManPartDataRecord) records.get(7);
		assertEquals("CATMAN_PART", part.getMetaDocumentType());
		assertEquals("AG", part.getCatalogueCode());
		// Major group, group and sub-group come from the 30, 31 and 32 lines, and the callout code
		// comes from the 40 line, all read before the part.
		assertEquals("MG1", part.getMajorGroup());
		assertEquals("G1", part.getGroupCode());
		assertEquals("SG1", part.getSubGroupCode());
		assertEquals("C1", part.getCalloutCode());
		assertEquals("EPN1", part.getEngineeringPartNumber());
		assertEquals("ASIA1", part.getAsiaPartNumber());
		assertEquals("2", part.getQuantity());
		assertEquals("001", part.getPartSequenceNo());
		assertNull(part.getFinis());
		// Part sequence 7 is the row of the 50 line.
		assertEquals(7, part.getPartSequence());

		// The 60 line hangs under the open part: its parent is 50 and its part sequence is 7.
		CatManAVSDataRecord avs = (CatManAVSDataRecord) records.get(8);
		assertEquals("VLAK0 DE09052005", avs.getAvsCodes());
		assertEquals("50", avs.getParentRecordType());
		assertEquals(7, avs.getPartSequence());

		CatManCommentDataRecord sc = (CatManCommentDataRecord) records.get(9);
		assertEquals("CATMAN_SC", sc.getMetaDocumentType());
		assertEquals("SC1", sc.getCommentCode());

		// a hierarchy line ends the part: the comment after it belongs to the latest group
		CatManCommentDataRecord ac = (CatManCommentDataRecord) records.get(11);
		// The parent is 32, the sub-group, and not the 35 line just above the comment.
		assertEquals("CATMAN_AC", ac.getMetaDocumentType());
		assertEquals("32", ac.getParentRecordType());
	}

	@Test
	public void fojCatmanPartsCarryTheirFinis() throws Exception {
		// The FOJ factory reads the same 50 and 51 lines as the FAP test, but here the part at
		// index 3 keeps F1 as its finis.
		List<IDataRecord> records = parse(parser(new FojObjectFactory()),
				"10 JA LEXC",
				"30 MG1 LEXMG",
				"50 001 F1 2 a b c d e f ASIA1",
				"51 EPN1 x");
		assertEquals("F1", ((CatManPartDataRecord) records.get(3)).getFinis());
	}

	@Test(expected = RecordParseException.class)
	public void unknownRecordTypeIsRejected() throws Exception {
		// The two valid lines set up a catalogue and a section, so the exception comes from the
		// unknown type 99 and not from missing context.
		parse(parser(new FapObjectFactory()), "27 1234 P LEXC A", "30 S01 X LEXS", "99 X");
	}
}
