/*
 * Parses space-separated lexicon text lines into lexicon records: one method handles
 * cross-reference lines and the other handles parts and AVS lines, and both stamp the record with
 * an id from generateId. The parts path fills the dictionary, lexicon and language codes from
 * fixed column positions and builds the description according to the language in column 2. For a
 * SmartStore repository it also copies the description into a language-specific field, picking the
 * FOA variant by the builders factory's data source type.
 */
package au.com.obbetix.fap.datafactory.parser.impl;

import au.com.obbetix.datafactory.common.Language;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.fap.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.fap.datafactory.data.impl.LexiconDataRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.util.Utils;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public class LexiconTextFixedRecordParser extends
		au.com.obbetix.helper.datafactory.parser.LexiconTextFixedRecordParser {
	
	private static final Logger logger = Logger.getLogger(LexiconTextFixedRecordParser.class);
	
	public LexiconTextFixedRecordParser(MetaData aMetaData, String parentDirectory,
			SourceProcessMonitor aSourceProcessMonitor) {
		super(aMetaData, parentDirectory, aSourceProcessMonitor);
	}

	protected IDataRecord parseCrossReferenceLexicon(String lineRec,
			int recCount, String parentDirectory)
			throws RecordParseException {
		// Splitting on a single space means two adjacent spaces yield an empty column and shift
		// every later position.
		String[] columns = lineRec.split(" ");
		LexiconAVSGroupDataRecord dataRecord = new LexiconAVSGroupDataRecord(metaData);
		dataRecord.setId(generateId());
		// The record returned by Utils replaces the local reference, which is why the cast is
		// needed.
		dataRecord = (LexiconAVSGroupDataRecord) Utils.setLexiconAvsGroupDataRecord(dataRecord, columns);
		return dataRecord;
	}

	@Override
	protected IDataRecord parsePartsAndAvsLexicon(String lineRec,
			int recCount, String parentDirectory, IBuildersFactory buildersFactory)
			throws RecordParseException {
		String[] columns = lineRec.split(" ");
		LexiconDataRecord dataRecord = new LexiconDataRecord(metaData);
		dataRecord.setId(generateId());
		// The parent directory name becomes the dictionary group, so every line of one file shares
		// the group of its folder.
		dataRecord.setDictionaryGroup(parentDirectory);
		try {
			dataRecord = setLexiconDataRecord(dataRecord, columns, repositoryType, buildersFactory);
		} catch (UnsupportedEncodingException e) {
			// The encoding failure is rethrown without its message or cause.
			throw new RecordParseException();
		}
		return dataRecord;
	}
	
	private static LexiconDataRecord setLexiconDataRecord(final LexiconDataRecord dataRecord,
			final String[] columns, final RepositoryType repositoryType, final IBuildersFactory buildersFactory) 
	throws UnsupportedEncodingException{
		
		// Columns 0 and 1 are read before any length check, so a line with fewer than two columns
		// throws ArrayIndexOutOfBoundsException.
		dataRecord.setDictionaryCode(columns[0]);
		dataRecord.setLexiconCode(columns[1]);
		if (columns != null && columns.length > 2) {
			dataRecord.setLanguageCode(columns[2]);
		}
				
		if (columns != null && columns.length > 3) {
			// The language code in column 2 is compared with the Thai ISO code, ignoring case. For
			// Thai only column 3 is used, read as hex and turned into Unicode. Other languages
			// join the columns from index 3 with single spaces and convert the result for the
			// language in column 2.
			if(columns[2].equalsIgnoreCase(Language.Thai.getIsoCode())) {
				String hexDescription = Utils.parseString(columns[3]);
				final String unicodeDescription = Utils.convertHexToUnicode(hexDescription);
				dataRecord.setDescription(unicodeDescription);
			} else {
				dataRecord.setDescription(Utils.parseString(Utils.convertStringToLanguage(Utils.concatArrayValuesToString
						(Utils.addValuesToArray(columns, 3), " "), columns[2])));
			}
			
			// repositoryType is inherited state. The description must already be set here, because
			// both language-specific setters are passed the stored description.
			if (repositoryType.equals(RepositoryType.SMARTSTORE)) {
				if (buildersFactory.getDataSourceType().equalsIgnoreCase("FOA")) {
						Utils.setLanguageSpecificFieldForFoa(dataRecord, columns[2], dataRecord.getDescription());
				} else {
						Utils.setLanguageSpecificField(dataRecord, columns[2], dataRecord.getDescription());					
				}
			}
	    }
		
		// The LX document type is set on every record, including lines with no description.
		dataRecord.setMetaDocumentType(DocumentType.LX.name());
		return dataRecord;
	}
}
