/*
 * Writes source files for five catalogue import configs into temporary fap and foa folders and
 * posts each config through DataPoster with a FoaObjectFactory. Each test then checks the
 * monitor's status and record count and the documents stored in infostore-FAP. Text files are
 * written one byte per char, and binary files are laid out in a ByteBuffer at fixed offsets. The
 * rectangle test also creates an Access database for the FOA sections. The folder properties are
 * set once, before any test posts.
 */
package au.com.obbetix.fap.datafactory.dataimport;

import static au.com.obbetix.datafactory.TestFactory.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The import jobs I-CATALOGUE, I-LX, I-FAPC, I-RCT and I-MFNOTES, run as InfostorePoster runs them (shipped config,
 * FoaObjectFactory) on source files the test writes into data.source.dir (fap) and data.source.foa.dir (foa).
 */
public class CatalogueImportJobsTest extends SolrTestBase {

	/**
	 * Store URL that every query of this class goes to; it is read after the folder properties are
	 * set.
	 */
	private static String url;

	@BeforeClass
	public static void setSourceFolders() throws Exception {
		System.setProperty("data.source.dir", new File(tempDir.getRoot(), "fap").getPath());
		System.setProperty("data.source.foa.dir", new File(tempDir.getRoot(), "foa").getPath());
		url = ApplicationPropertiesReader.getStoreUrl("infostore-FAP");
	}

	/**
	 * Runs one config as a full import and returns the monitor of its source, taken as the first
	 * source of the first process.
	 */
	private static SourceProcessMonitor post(String config) throws Exception {
		FoaObjectFactory factory = new FoaObjectFactory();
		StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(factory));
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		poster.post(new String[] { config }, RepositoryType.INFOSTORE, factory, statusMonitor);
		poster.complete();
		return statusMonitor.getProcessMonitors().get(0).getSourceMonitors().get(0);
	}

	/**
	 * Resolves a path under the temporary root and creates its parent folders, so the writers need
	 * not.
	 */
	private static File file(String path) {
		File file = new File(tempDir.getRoot(), path);
		file.getParentFile().mkdirs();
		return file;
	}

	/**
	 * Lines one char per byte, as the catalogue and lexicon readers read them.
	 */
	private static void write(String path, String... lines) throws Exception {
		// ISO-8859-1 maps each char below 256 to one byte, so a string built from raw bytes, like
		// the MS932 text of the lexicon test, is written back byte for byte.
		Files.write(file(path).toPath(), Arrays.asList(lines), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Uses absolute puts, so the buffer's position never moves and fields may be written in any
	 * order; bytes never written stay zero.
	 */
	private static void put(ByteBuffer buffer, int offset, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		for (int i = 0; i < bytes.length; i++) {
			buffer.put(offset + i, bytes[i]);
		}
	}

	/**
	 * Each query must match exactly one document; the query doubles as the failure message, so a
	 * miss names its query.
	 */
	private static void one(String... queries) throws Exception {
		for (String query : queries) {
			assertEquals(query, 1, count(url, query));
		}
	}

	/**
	 * Every record type of a GCAT and a CATMAN file; the part lines (50) and the FINI, USSP and PRPN lines only
	 * feed the part record, a blank line is not counted as a row and an unknown record type is rejected.
	 */
	@Test
	public void catalogueFilesGiveARecordPerGcatAndCatmanLine() throws Exception {
		// SequenceNumber is the 1-based line number in the file: the ENGI line is the 11th, so the
		// part gets SequenceNumber 11, while PartSequence 6 and Quantity 2 come from the sixth
		// line, "50 2".
		write("fap/catalogue/B123.txt", "27 B123 S LEX100 A", "30 101 S A LEX101", "35 ILL101", "40 C01 A LEX110",
				"60 VLAK0 DB01011999 DE09052005", "50 2", "51 FINI 1234567 - -", "51 USSP F1AZ-1234-A - -", "51 PRPN PP111 - -",
				"51 PRPN PP222 - -", "51 ENGI E1AB-1234-AA OSI1 MC123", "60 VLAK0 DB01011999 DE09052005 EN2E0", "70 LEX120", "71 LEX121",
				"80 AC 1234 SC 5678", "", "99 unknown record type", "30 301 B LEX301");
		// In the CATMAN file the part takes SequenceNumber 10 from its "51" line and PartSequence
		// 9 from its "50" line; the unprefixed second line is the catalogue-level AVS (parent 10,
		// SequenceNumber 2).
		write("fap/catalogue/BK.txt", "10 BK LEX200 PUB1", "VLAK0 DB01011999 DE09052005", "30 A LEX201", "31 A1 LEX202", "32 A1.5 LEX203",
				"35 A01005 LEX204", "40 12 LEX205 x y 1250", "41 1 LEX206", "50 1 x 2 x x x x x x ASIA123", "51 E1AB-5678-BA x",
				"60 VLAK0 DB01011999 DE09052005", "70 C100", "71 C101", "80 SC C102");
		SourceProcessMonitor monitor = post("catalogue-config.xml");
		assertEquals(Status.COMPLETED, monitor.getStatus());
		// 24 = 11 GCAT + 13 CATMAN documents, one per query below; the blank line, the rejected
		// type 99 line, the 50 line and the FINI, USSP and PRPN lines that only feed the part add
		// none.
		assertEquals(24, monitor.getRecordCount());
		// Fields shared by every GCAT document; gcatPart adds the fields that every record under
		// the part also carries.
		String gcat = " CatalogueCode:B123 ProductType:A";
		String gcatPart = gcat + " SectionCode:101 Suffix:A CommodityCode:C01 PartSequence:6 PartNumber:E1AB-1234-AA";
		one("meta_documenttype:GCAT_CATALOGUE RecordTypeCode:27 SectionPrefix:S LexiconCode:LEX100 CatalogueType:BODY" + gcat,
				"meta_documenttype:GCAT_SECTION SectionCode:101 Suffix:A LexiconCode:LEX101" + gcat,
				"meta_documenttype:GCAT_SECTION SectionCode:301 Suffix:B LexiconCode:LEX301" + gcat,
				"meta_documenttype:GCAT_ILLUSTRATION IllustrationCode:ILL101 SectionCode:101" + gcat,
				"meta_documenttype:GCAT_COMMODITY CommodityCode:C01 CommoditySuffix:A LexiconCode:LEX110 SectionCode:101" + gcat,
				"meta_documenttype:GCAT_AVS ParentRecordType:27 PartSequence:0 SequenceNumber:5 AVSCodes:\"VLAK0 DB01011999 DE09052005\"" + gcat,
				"meta_documenttype:GCAT_PART SequenceNumber:11 Quantity:2 Finis:1234567 UsServicePart:F1AZ-1234-A"
						+ " PartnerPartNumber:\"PP111|PP222\" OsiCode:OSI1 MotorcraftPartNumber:MC123 CommoditySuffix:A" + gcatPart,
				"meta_documenttype:GCAT_AVS ParentRecordType:50 SequenceNumber:12 AVSCodes:\"VLAK0 DB01011999 DE09052005 EN2E0\"" + gcatPart,
				"meta_documenttype:GCAT_AC ParentRecordType:50 LexiconCode:LEX120" + gcatPart,
				"meta_documenttype:GCAT_SC ParentRecordType:50 LexiconCode:LEX121" + gcatPart,
				"meta_documenttype:GCAT_PR ParentRecordType:50 SequenceNumber:15 SectionRemarks:\"AC 1234 SC 5678\"" + gcatPart);
		// CATMAN documents below the sub group carry the whole group path; those after the part
		// also carry its callout, part number and part sequence.
		String catman = " CatalogueCode:BK MajorGroupCode:A GroupCode:A1 SubGroupCode:A1.5";
		String catmanPart = catman + " CalloutCode:1250 EngineeringPartNumber:E1AB-5678-BA PartSequence:9 ParentRecordType:50";
		one("meta_documenttype:CATMAN_CATALOGUE CatalogueCode:BK RecordTypeCode:10 LexiconCode:LEX200 PublicationCode:PUB1 CatalogueType:BODY",
				"meta_documenttype:CATMAN_AVS CatalogueCode:BK ParentRecordType:10 SequenceNumber:2 AVSCodes:\"VLAK0 DB01011999 DE09052005\"",
				"meta_documenttype:CATMAN_MAJORGROUP CatalogueCode:BK MajorGroupCode:A LexiconCode:LEX201",
				"meta_documenttype:CATMAN_GROUP CatalogueCode:BK MajorGroupCode:A GroupCode:A1 LexiconCode:LEX202",
				"meta_documenttype:CATMAN_SUBGROUP LexiconCode:LEX203" + catman,
				"meta_documenttype:CATMAN_ILLUSTRATION IllustrationCode:A01005 LexiconCode:LEX204" + catman,
				"meta_documenttype:CATMAN_CALLOUT CalloutCode:1250 CatmanCallout:12 LexiconCode:LEX205 SequenceNumber:7" + catman,
				"meta_documenttype:CATMAN_LS CalloutCode:1250 CatmanCallout:12 LogicalSelectorLevel:1 LexiconCode:LEX206" + catman,
				"meta_documenttype:CATMAN_PART CalloutCode:1250 CatmanCallout:12 EngineeringPartNumber:E1AB-5678-BA PartSequenceNo:1 Quantity:2"
						+ " AsiaPartNumber:ASIA123 PartSequence:9 SequenceNumber:10" + catman,
				"meta_documenttype:CATMAN_AVS IllustrationCode:A01005 SequenceNumber:11 AVSCodes:\"VLAK0 DB01011999 DE09052005\"" + catmanPart,
				"meta_documenttype:CATMAN_AC CommentCode:C100" + catmanPart,
				"meta_documenttype:CATMAN_SC CommentCode:C101" + catmanPart,
				"meta_documenttype:CATMAN_PR SectionRemarks:\"SC C102\"" + catmanPart);
	}

	/**
	 * Lexicon lines of the dictionary group HAVS (its folder): a Thai description in hex and a Japanese one in MS932;
	 * the AVSGROUP folder holds vehicle-line groups, and a group without its vehicle lines is rejected.
	 */
	@Test
	public void lexiconLinesByDictionaryGroupFolder() throws Exception {
		// The Japanese description becomes one char per MS932 byte, so write stores the MS932
		// bytes unchanged, and the reader must decode them as MS932 to match the asserted text.
		write("fap/lx/HAVS/lex.txt", "AETP LEX1 th 0E2A0E27", "AETP LEX2 ja " + new String("\u90E8\u54C1".getBytes("MS932"), StandardCharsets.ISO_8859_1));
		// The second group line has no vehicle lines and is rejected, so 3 records come from 4
		// lines.
		write("fap/lx/AVSGROUP/groups.txt", "VLAK3 VLAK0 VLAK1", "VLAK9");
		SourceProcessMonitor monitor = post("lx-config.xml");
		assertEquals(Status.COMPLETED, monitor.getStatus());
		assertEquals(3, monitor.getRecordCount());
		one("meta_documenttype:LX meta_sourcetype:LX DictionaryGroup:HAVS DictionaryCode:AETP LexiconCode:LEX1 LanguageCode:th Description:\u0E2A\u0E27",
				"meta_documenttype:LX DictionaryGroup:HAVS LexiconCode:LEX2 LanguageCode:ja Description:\u90E8\u54C1",
				"meta_documenttype:LX_AVSGROUP GroupVehicleLine:VLAK3 VehicleLines:\"VLAK0 VLAK1\"");
	}

	/**
	 * Two catalogue-list records of 1146 bytes; a cut-off record after them fails the file (strict record length).
	 */
	@Test
	public void catalogListRecordsAtTheirByteOffsets() throws Exception {
		// Two full records of 1146 bytes plus 10 bytes of a third; the file fails on that stub,
		// yet both full records stay stored.
		ByteBuffer data = ByteBuffer.allocate(2 * 1146 + 10);
		for (int r = 0; r < 2; r++) {
			// Record r starts at r * 1146, and all field offsets below are relative to it; shorts
			// are big-endian, the ByteBuffer default.
			int o = r * 1146;
			put(data, o, "Ranger " + r);
			// Record 1 thus has number 21, the value the query below looks for together with the
			// name "Ranger 1".
			data.putShort(o + 100, (short) (20 + r));
			put(data, o + 102, "Ranger menu");
			put(data, o + 224, "PX2");
			put(data, o + 664, "P");
			put(data, o + 874, "RANGER");
			data.putShort(o + 982, (short) 2011);
			data.putShort(o + 1024, (short) 2015);
			data.putShort(o + 1066, (short) 3);
			data.putShort(o + 1074, (short) 2);
			data.putShort(o + 1134, (short) 7);
			data.putShort(o + 1140, (short) 1);
			data.putShort(o + 1142, (short) 4);
			data.putShort(o + 1144, (short) 9);
		}
		Files.write(file("fap/fapc/catlist.dat").toPath(), data.array());
		SourceProcessMonitor monitor = post("fapc-config.xml");
		assertEquals(Status.CRASHED, monitor.getStatus());
		assertEquals(2, monitor.getRecordCount());
		one("meta_documenttype:FAPC CatName:\"Ranger 1\" CatNumber:21 CatMenuStr:\"Ranger menu\" CatModelStrs:PX2 CatModelStrsShort:P"
				+ " CatSearchableModels:RANGER PubDateFrom:2011 PubDateTo:2015 MenuCategory:3 CatFranchise:0 CatNoModels:2 RectsRef:7 Flags:1"
				+ " CatalogueStyle:4 CatSource:9");
		assertEquals(2, count(url, "meta_documenttype:FAPC"));
	}

	/**
	 * Callout rectangles of a FAP GCAT file (a comment line gives no rectangle) and of a FOA CATMAN file, whose
	 * callouts get their section from table PMinSect of the Access support file.
	 */
	@Test
	public void rectanglesWithFoaSectionsFromTheAccessSupportFile() throws Exception {
		// The first line starts with // and gives no rectangle; the GCAT line's last three fields
		// are expected back as one callout code, "C,1,A".
		write("fap/rct/rects_fap_GCAT.txt", "// catalogue,illustration,type,top,left,bottom,right,callout", "A123,GI0002,C,11,21,31,41,C,1,A");
		write("fap/rct/rects.txt", "BK,A01005,C,10,20,30,40,1250", "BK,A01005,C,10,20,30,40,1275");
		// UCanAccess creates a new Access 2010 file at foa/Support/PMinSect.accdb, where the FOA
		// rectangle import looks up sections.
		try (Connection connection = DriverManager.getConnection("jdbc:ucanaccess://" + file("foa/Support/PMinSect.accdb").getAbsolutePath()
				+ ";newdatabaseversion=V2010"); Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE PMinSect (Field1 TEXT(10), Field2 TEXT(20), Field3 TEXT(10), Field4 TEXT(10))");
			// Each row pairs catalogue BK and a sub-group code with a callout value; the
			// assertions expect callouts 1250 and 1275 to get sections A01005 and B02010 from
			// these rows.
			statement.execute("INSERT INTO PMinSect VALUES ('BK', 'A1.5', 'x', '12.5'), ('BK', 'B2.10', 'x', '12.75')");
		}
		assertEquals(Status.COMPLETED, post("rct-config.xml").getStatus());
		// The FAP GCAT rectangle must have no SectionCode at all (-SectionCode:*), unlike the FOA
		// CATMAN ones.
		one("meta_documenttype:RCT CatalogueCode:A123 IllustrationCode:GI0002 CalloutType:C Top:11 Left:21 Bottom:31 Right:41 CalloutCode:\"C,1,A\""
				+ " meta_sourcefranchise:FAP SourceType:GCAT -SectionCode:*",
				"meta_documenttype:RCT CatalogueCode:BK CalloutCode:1250 SectionCode:A01005 meta_sourcefranchise:FOA SourceType:CATMAN",
				"meta_documenttype:RCT CatalogueCode:BK CalloutCode:1275 SectionCode:B02010 meta_sourcefranchise:FOA SourceType:CATMAN");
		// Three rectangles are stored: one from the GCAT file and two from the FOA file.
		assertEquals(3, count(url, "meta_documenttype:RCT CatalogueCode:*"));
	}

	/**
	 * An MFNotes file of 2 notes in 2 languages: a header record and a note record per note and language. A file
	 * whose note text is encrypted fails.
	 */
	@Test
	public void mfNotesRecordsPerNoteAndLanguage() throws Exception {
		// notes.bin is valid; z_encrypted.bin sets the encryption flag, so the job crashes with a
		// message naming encryption and stores no ENC notes.
		Files.write(file("fap/mfnotes/notes.bin").toPath(), mfNotes("B123", false));
		Files.write(file("fap/mfnotes/z_encrypted.bin").toPath(), mfNotes("ENC", true));
		SourceProcessMonitor monitor = post("mfnotes-config.xml");
		assertEquals(Status.CRASHED, monitor.getStatus());
		assertTrue(monitor.getMessage(), monitor.getMessage().contains("encrypted"));
		// Header fields that every note record repeats, taken from the first 1024 bytes mfNotes
		// writes.
		String header = " Version:3 MajorRevision:1 MinorRevision:2 EffectiveDate:20240101 ExpiryDate:20251231 Franchise:5 Source:\"FAP notes\""
				+ " FranchiseAbbriviation:FAP NoteType:MF Location:\"Sydney, Auckland\"";
		// The second key, "BK__PNC2_", has empty section and part fields, so its notes are
		// expected without SectionCode and PartNumber.
		one("meta_documenttype:MFNOTES CatalogueCode:B123 SectionCode:101 PncCode:PNC1 PartNumber:E1AB1234AA LanguageCode:en NoteText:\"Check the VIN\""
				+ header, "meta_documenttype:MFNOTES CatalogueCode:B123 PncCode:PNC1 LanguageCode:de NoteText:Pruefen",
				"meta_documenttype:MFNOTES CatalogueCode:BK PncCode:PNC2 LanguageCode:en NoteText:\"Second note\" -SectionCode:* -PartNumber:*",
				"meta_documenttype:MFNOTES CatalogueCode:BK LanguageCode:de NoteText:Zweite",
				"meta_documenttype:MFNOTES_HEADER Encrypted:false NumberOfLexicons:4 LexiconStart:1240 NumberOfLanguages:2 NumberOfNotes:2"
						+ " NumberOfLocations:2 LocationDataEnd:1425");
		assertEquals(0, count(url, "meta_documenttype:MFNOTES CatalogueCode:ENC"));
	}

	/**
	 * A 1024-byte header, then the languages (en, de), notes, lexicons (the note texts), action data and locations
	 * blocks, back to back; the notes point at their texts by absolute file offset.
	 */
	private static byte[] mfNotes(String catalogue, boolean encrypted) {
		// Texts are in note-then-language order: the text of note n in language l is texts[2n +
		// l].
		String[] texts = { "Check the VIN", "Pruefen", "Second note", "Zweite" };
		String[] keys = { catalogue + "_101_PNC1_E1AB1234AA", "BK__PNC2_" };
		// Worked layout: notesStart = 1040, lexStart = 1240 after two 100-byte notes, and
		// lexLength = 13 + 7 + 11 + 6 = 37.
		int notesStart = 1024 + 16, lexStart = notesStart + 2 * 100, lexLength = String.join("", texts).length();
		// locStart = 1240 + 37 + 4 = 1281, leaving 4 bytes between texts and locations; two
		// 72-byte locations end the file at 1425, the LocationDataEnd the test asserts.
		int locStart = lexStart + lexLength + 4;
		ByteBuffer data = ByteBuffer.allocate(locStart + 2 * 72);
		int[] header = { 3, 1, 2, 20240101, 20251231 };
		// Five big-endian ints at offsets 0 to 16: version 3, major 1, minor 2, then the effective
		// and expiry dates.
		for (int i = 0; i < header.length; i++) {
			data.putInt(4 * i, header[i]);
		}
		data.putInt(28, 5);
		put(data, 32, "FAP notes");
		// offset, value: number, start and length of the lexicons, languages, (notes: 96 short), actions; locations
		int[] blocks = { 72, 4, 76, lexStart, 80, lexLength, 84, 2, 88, 1024, 92, 16, 100, notesStart, 104, 200, 108, 1, 112, lexStart + lexLength,
				116, 4, 121, 2, 125, locStart, 129, locStart + 2 * 72 };
		for (int i = 0; i < blocks.length; i += 2) {
			data.putInt(blocks[i], blocks[i + 1]);
		}
		data.putShort(96, (short) 2);
		// A one-char flag: "1" marks the text as encrypted, which the import refuses.
		put(data, 120, encrypted ? "1" : "0");
		put(data, 133, "FAPMF");
		put(data, 1024, "en");
		put(data, 1032, "de");
		// Texts are packed back to back from lexStart, at 1240, 1253, 1260 and 1271, ending at
		// 1277.
		for (int n = 0, offset = lexStart; n < 2; n++) {
			put(data, notesStart + 100 * n, keys[n]);
			for (int l = 0; l < 2; l++) {
				String text = texts[2 * n + l];
				put(data, offset, text);
				// Each note stores, per language, the absolute offset of its text at +84 + 8l and
				// the text's length at +88 + 8l within its 100-byte slot.
				data.putInt(notesStart + 100 * n + 84 + 8 * l, offset);
				data.putInt(notesStart + 100 * n + 88 + 8 * l, text.length());
				offset += text.length();
			}
		}
		put(data, locStart, "Sydney");
		put(data, locStart + 72, "Auckland");
		return data.array();
	}
}
