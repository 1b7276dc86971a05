/*
 * Reads one binary notes file as a fixed sequence of sections and turns it into a header record
 * plus one note record per note per language. The sections come in this order: a 1024-byte header,
 * the languages, the notes, the lexicons, the action data and the locations. currentReadingStage
 * drives both getNextByteArraySizeForReading, which returns the chunk size for the current
 * section, and parseRawRecord, which parses that chunk and moves to the next stage, so the two
 * calls must alternate. parseRawRecord returns null; records build up in dataRecords and are taken
 * out through getRecords. Once the locations arrive, generateDataRecords clones baseRecord for
 * each note and language and resolves the note text from the raw lexicon bytes.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.ICustomParser;
import au.com.obbetix.datafactory.parser.RawRecordParser;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.fap.datafactory.data.impl.MFNoteDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.MFNoteHeaderDataRecord;
import au.com.obbetix.fap.datafactory.dataimport.SourceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class MFNotesRawRecordParser extends RawRecordParser implements ICustomParser {
	private static final Logger logger = Logger.getLogger(MFNotesRawRecordParser.class);
	/**
	 * Fixed size of the first chunk; every header field read by parseHeaderNBaseRecords lies
	 * within its first 138 bytes.
	 */
	private final int HEADER_RECORD_SIZE = 1024;
	/**
	 * The declaration order is the reading order, because advanceToNextStage steps through
	 * values() by position.
	 */
	private enum READING_STAGES{HEADER,LANGUAGES,NOTES,LEXICONS,ACTIONDATA,LOCATIONS,END}
	private READING_STAGES currentReadingStage = READING_STAGES.HEADER;
	/**
	 * headerRecord supplies the counts, offsets and lengths that the later stages need, so the
	 * HEADER stage must run before any other; baseRecord holds the file-wide fields that every
	 * note record is cloned from.
	 */
	MFNoteHeaderDataRecord headerRecord = null;
	MFNoteDataRecord baseRecord = null;
	/**
	 * Holds the header record and then the generated note records until getRecords swaps in a
	 * fresh list.
	 */
	private ArrayList<IDataRecord> dataRecords = new ArrayList<IDataRecord>();
	/**
	 * Section data is kept across calls because nothing can be generated until the last section,
	 * the locations, has been parsed.
	 */
	private String[][] languages;
	private String[][] notes;
	private String[][] locations;
	private byte[] lexicons;
	private byte[] actionData;
	
	public MFNotesRawRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectoryName, sourceProcessMonitor);
	}

	@Override
	protected IDataRecord parseRawRecord(byte[] bytes, int recordLength)
			throws RecordParseException {
		// Each case consumes exactly one section chunk and advances the stage; once the stage is
		// END, calls fall through every case and do nothing.
		switch(currentReadingStage){
		case HEADER:
			parseHeaderNBaseRecords(bytes);
			advanceToNextStage();
			break;
		case LANGUAGES:
			languages = parseLanguages(bytes,headerRecord.getNumberOfLanguages());
			advanceToNextStage();
			break;
		case NOTES:
			notes = parseNotes(bytes,headerRecord.getNumberOfNotes());
			advanceToNextStage();
			break;
		case LEXICONS:
			// Lexicons are kept as raw bytes; note text is cut out of them later using the
			// per-language offsets stored in each note.
			lexicons = bytes;
			advanceToNextStage();
			break;
		case ACTIONDATA:
			actionData = bytes;
			advanceToNextStage();
			break;
		case LOCATIONS:
			locations = parseLocations(bytes,headerRecord.getNumberOfLocations());
			advanceToNextStage();
			// Generation runs only here, because it needs the languages, notes, lexicons and
			// locations all present.
			generateDataRecords();
			System.out.println(dataRecords.size());
		}
		return null;
	}

	/**
	 * Each note value looks like "100,5|120,8|", meaning an offset and a length per language, so
	 * valParts[j] belongs to languages[j]; split drops the trailing empty entry, leaving exactly
	 * one part per language.
	 */
	private void generateDataRecords() throws RecordParseException {
		try {
			StringBuffer locs = new StringBuffer();
			// Joins the location names with ", ", so names "AU" and "NZ" become "AU, NZ"; the same
			// string is set on every record.
			for(int i=0;i<locations.length;i++){
				locs.append(locations[i][0]);
				locs.append((i!=locations.length-1) ? ", " : "");
			}
			for(int i=0;i<notes.length;i++){
				String[] noteVals = notes[i];
				String noteKey = noteVals[0];
				String noteVal = noteVals[1];
				// The key is split into positional parts; parts 0 to 3 are read below, so each key
				// must yield at least four parts.
				ArrayList<String> keyParts = getSplitsWithAbsolutePosition(noteKey, "_");
				String[] valParts = (noteVal.split("\\|"));
				MFNoteDataRecord rec = (MFNoteDataRecord)baseRecord.clone();
				rec.setCatalogueCode(getNullIfBlank(keyParts.get(0)));
				rec.setSectionCode(getNullIfBlank(keyParts.get(1)));
				rec.setPncCode(getNullIfBlank(keyParts.get(2)));
				rec.setPartNumber(getNullIfBlank(keyParts.get(3)));
				rec.setLocation(locs.toString());
				for(int j=0;j<languages.length;j++){
					String[] langVals = languages[j];
					// Cloned once more per language from the note-level clone, so the shared key
					// and location fields are set only once.
					MFNoteDataRecord languageRecord = (MFNoteDataRecord)rec.clone();
					languageRecord.setLanguageCode(langVals[0]);
					String[] lexPos = valParts[j].split(",");
					languageRecord.setNoteText(getNoteText(lexicons,(int)this.headerRecord.getLexiconStart(),Integer.parseInt(lexPos[0]),Integer.parseInt(lexPos[1]),this.headerRecord.isEncrypted()));
					languageRecord.setRecordId(generateRecordId(languageRecord));
					dataRecords.add(languageRecord);
				}
			}
		} catch (CloneNotSupportedException e) {
			logger.error(e);
			throw new RecordParseException(e.getMessage());
		}
	}
	
	/**
	 * StringTokenizer is told to return the separators as tokens, so an empty field can be
	 * detected as a separator that follows another separator (or starts the key) and stored as "".
	 * For example, "A__C" gives [A, "", C] and "_B" gives ["", B].
	 */
	private static ArrayList<String> getSplitsWithAbsolutePosition(String noteKey, String splitKey){
		StringTokenizer stk = new StringTokenizer(noteKey, splitKey,true);
		ArrayList<String> splits = new ArrayList<String>();
		boolean lastWasASeparator = true;
		while(stk.hasMoreTokens()){
			String token = stk.nextToken(); 
			if(token.equals(splitKey)){
				if(lastWasASeparator || !stk.hasMoreTokens()) splits.add(""); //MFNote is in absolute position format so that splits.get(0) is Catalogue Code, splits.get(1) is Section Code...
				lastWasASeparator = true;
			}else{
				splits.add(token);
				lastWasASeparator = false;
			}
		}
		// An empty key produces no tokens, so it yields a single "" entry.
		if(lastWasASeparator) splits.add("");
		return splits;
	}
	
	/**
	 * The parts are joined with no separator; nulls become "" and every value is trimmed.
	 */
	private String generateRecordId(MFNoteDataRecord rec){
		StringBuffer buff = new StringBuffer();
		buff.append(getBlankIfNull(SourceType.MFNOTES.name()));
		buff.append(getBlankIfNull(rec.getFranchiseAbbriviation()));
		buff.append(getBlankIfNull(rec.getCatalogueCode()));
		buff.append(getBlankIfNull(rec.getSectionCode()));
		buff.append(getBlankIfNull(rec.getPncCode()));
		buff.append(getBlankIfNull(rec.getPartNumber()));
		buff.append(getBlankIfNull(rec.getLanguageCode()));
		return buff.toString();
	}
	
	private String getBlankIfNull(String s){
		return (s==null) ? "" : s.trim();
	}
	
	private String getNullIfBlank(String s){
		return (s==null || s.trim().equals("")) ? null : s.trim(); //All ID column for MFNote records are null, if not present.
	}

	/**
	 * lexiconBytes holds only the lexicon section, so the absolute noteStart is rebased by
	 * lexStart. For example, with lexStart 5000 and noteStart 5100, reading starts at index 100.
	 */
	private String getNoteText(byte[] lexiconBytes,int lexStart,int noteStart,int length,boolean encrypted){
		String noteText = getString(lexiconBytes, noteStart-lexStart, length);
		return encrypted ? Utils.decryptData(noteText) : noteText;
	}
	
	/**
	 * Each note entry is 84 + 8 × languages bytes long: a 72-byte key, 12 bytes that are not read,
	 * then a 4-byte offset and a 4-byte length for each language. With 2 languages an entry is 100
	 * bytes, and language 1's offset sits at byte 92 and its length at byte 96.
	 */
	private String[][] parseNotes(byte[] bytes,long numberOfNotes){
		String[][] noteRecs = new String[(int)numberOfNotes][];
		int recLen = 84+(8*(int)headerRecord.getNumberOfLanguages());
		int col1Size =72; //Columns sizes
		int col2and3Size = 4;
		int actionStart = col1Size+12;
		for(int i=0;i<numberOfNotes;i++){
			int startPos = recLen*i;
			byte[] noteRec = getBytes(bytes,startPos, recLen);
			String key = getString(noteRec,0,col1Size).trim();
			StringBuffer val = new StringBuffer();
			for(int j=0;j<headerRecord.getNumberOfLanguages();j++){
				long actionOffset = Utils.arr4long(noteRec, actionStart+(j*8));
				long actionLength = Utils.arr4long(noteRec, actionStart+((j*8)+col2and3Size));
				val.append(actionOffset).append(",");
				val.append(actionLength).append("|");
			}
			noteRecs[i] = new String[]{key,val.toString()};
		}
		return noteRecs;
	}
	
	/**
	 * Each location entry is 72 bytes long, a 64-byte name followed by 8 bytes read as a double;
	 * generateDataRecords uses only the name.
	 */
	private String[][] parseLocations(byte[] bytes,long numberOfLocations){
		String[][] locs = new String[(int)numberOfLocations][];
		int recLen = 72;
		int col1Size = 64; //Columns size
		for(int i=0;i<numberOfLocations;i++){
			int startPos = recLen*i;
			locs[i] = new String[]{getString(bytes,startPos,col1Size).trim(),Utils.arr8double(bytes,getLastBitpos(startPos+col1Size))+""};
		}
		return locs;
	}
	
	private int getLastBitpos(int i){
		return 0;
	}
	
	/**
	 * Each language entry is 8 bytes long, a 4-byte code followed by a 4-byte number; only the
	 * code (index 0) is used by generateDataRecords.
	 */
	private String[][] parseLanguages(byte[] bytes,long numberOfLanguages){
		String[][] langs = new String[(int)numberOfLanguages][];
		int recLen = 8;
		int col1Size = 4;
		for(int i=0;i<numberOfLanguages;i++){
			int startPos = recLen*i;
			langs[i] = new String[]{getString(bytes,startPos,col1Size).trim(),Utils.arr4long(bytes,startPos+col1Size)+""};
		}
		return langs;
	}
	
	/**
	 * Bytes 0 to 71 fill the file-wide fields of baseRecord as strings. Bytes 72 to 132 give the
	 * count, start and length of each section, the encryption flag and the location bounds. The
	 * note count is read as a 2-byte value at 96, unlike its 4-byte neighbours.
	 */
	private void parseHeaderNBaseRecords(byte[] bytes){
		headerRecord = new MFNoteHeaderDataRecord();
		baseRecord = new MFNoteDataRecord();
		
		baseRecord.setVersion(Utils.arr2int(bytes, 0)+"");
		baseRecord.setMajorRevision(Utils.arr2int(bytes, 4)+"");
		baseRecord.setMinorRevision(Utils.arr2int(bytes, 8)+"");
		baseRecord.setEffectiveDate(Utils.arr2int(bytes, 12)+"");
		baseRecord.setExpiryDate(Utils.arr2int(bytes, 16)+"");
		baseRecord.setLocation(Utils.arr8double(bytes, 20)+"");
		baseRecord.setFranchise(Utils.arr4long(bytes, 28)+"");
		baseRecord.setSource(getString(bytes, 32, 40).trim());
		
		headerRecord.setNumberOfLexicons(Utils.arr4long(bytes, 72));
		headerRecord.setLexiconStart(Utils.arr4long(bytes, 76));
		headerRecord.setLexiconLength(Utils.arr4long(bytes, 80));

		headerRecord.setNumberOfLanguages(Utils.arr4long(bytes, 84));
		headerRecord.setLanguageDataStart(Utils.arr4long(bytes, 88));
		headerRecord.setLanguageDataLength(Utils.arr4long(bytes, 92));

		headerRecord.setNumberOfNotes(Utils.arr2short(bytes, 96));
		headerRecord.setNotesDataStart(Utils.arr4long(bytes, 100));
		headerRecord.setNotesDataLength(Utils.arr4long(bytes, 104));

		headerRecord.setNumberOfActions(Utils.arr4long(bytes, 108));
		headerRecord.setActionsDataStart(Utils.arr4long(bytes, 112));
		headerRecord.setActionsDataLength(Utils.arr4long(bytes, 116));

		// The file counts as encrypted only when byte 120 is the character '1'.
		headerRecord.setEncrypted(new Boolean(getString(bytes, 120, 1).equals("1")));
		headerRecord.setNumberOfLocations(Utils.arr4long(bytes, 121));

		headerRecord.setLocationDataStart(Utils.arr4long(bytes, 125));
		headerRecord.setLocationDataEnd(Utils.arr4long(bytes, 129));

		baseRecord.setFranchiseAbbriviation(getString(bytes, 133, 3).trim());
		baseRecord.setNoteType(getString(bytes, 136, 2).trim());


		baseRecord.setMetaDocumentType(SourceType.MFNOTES.name());
		headerRecord.setMetaDocumentType(SourceType.MFNOTES.name()+"_HEADER");
		// The header record is queued at once, so it comes ahead of the note records in
		// dataRecords.
		dataRecords.add(headerRecord);
		//baseRecord sets as base copy for data records
	}
	
	private void advanceToNextStage(){
		READING_STAGES[] readingStages = READING_STAGES.values();
		for(int i=0;i<readingStages.length;i++){
			if(readingStages[i].equals(this.currentReadingStage)){
				// The last constant has no successor, so END stays END and
				// getNextByteArraySizeForReading keeps returning -1.
				this.currentReadingStage = (i+1 > readingStages.length-1) ? this.currentReadingStage : readingStages[i+1];
				return;
			}
		}
	}

	private void addBytes(Collection<Byte> byteArray, byte[] bytes, int startIdx, int length)
	  {
		int readLength = startIdx+length;
	  	for (int i=startIdx;i<readLength;i++) {
	  		byteArray.add(Byte.valueOf(bytes[i]));
	  	}
	  }
  
	/**
	 * Arrays.copyOfRange pads with zero bytes when the range runs past the end of the source.
	 */
	private byte[] getBytes(byte[] bytes, int startOffset, int length) {
	    return Arrays.copyOfRange(bytes, startOffset, startOffset + length);
	}

	private byte[] getBytes(byte[] bytes, long startOffset, long length) {
	    return getBytes(bytes, (int)startOffset, (int)length);
	}
  
	private String getString(byte[] bytes, int startOffset, int length) {
	    // Uses the platform default charset.
	    return new String(getBytes(bytes, startOffset, length));
	}

	private String getString(byte[] bytes, long startOffset, long length) {
	    return getString(bytes, (int)startOffset, (int)length);
    }

	@Override
	public ArrayList<IDataRecord> getRecords() {
		// Hands over the list and starts a new one, so a second call returns an empty list until
		// more records are generated.
		ArrayList<IDataRecord> recsToReturn = dataRecords;
		dataRecords = new ArrayList<IDataRecord>();
		return recsToReturn;
	}
	
	@Override
	public boolean haveRecords() {
		return (this.dataRecords != null) ? (this.dataRecords.size() > 0) : false;
	}

	@Override
	public RecordLengthRestriction getRecordLengthRestriction() {
		return null;
	}

	@Override
	public int getNextByteArraySizeForReading() {
		switch(currentReadingStage){
		case HEADER:
			return HEADER_RECORD_SIZE;
		case LANGUAGES:
			return (int)headerRecord.getLanguageDataLength();
		case NOTES: 
			return (int)headerRecord.getNotesDataLength();
		case LEXICONS:
			return (int)headerRecord.getLexiconLength();
		case ACTIONDATA:
			return (int)headerRecord.getActionsDataLength();
		case LOCATIONS:
			// The locations section has no stored length, so its size is end minus start; for
			// example, 9000 to 9144 gives 144 bytes, which is two 72-byte entries.
			return (int)headerRecord.getLocationDataEnd()-(int)headerRecord.getLocationDataStart();
		}
		return -1; //Case END is to stop reading records.
	}
	
}
