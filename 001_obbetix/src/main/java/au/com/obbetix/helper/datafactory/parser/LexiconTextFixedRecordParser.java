package au.com.obbetix.helper.datafactory.parser;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;

/**
 * Routes each line of a lexicon file by the folder the file lies in, which names its dictionary
 * group: files in a folder named AVSGROUP (any case) hold the cross-reference of vehicle-line groups
 * ("VLAK3 VLAK0 VLAK1": a group vehicle line, then the single vehicle lines it stands for); files in
 * any other folder (e.g. HAVS) hold lexicon entries ("dictionaryCode lexiconCode languageCode
 * description..."). recCount counts the lines of the file from 1; blank lines give no record and
 * are not counted.
 */
public abstract class LexiconTextFixedRecordParser extends TextFixedRecordParser {

	public static final String CROSS_REFERENCE_DIRECTORY = "AVSGROUP";

	private int recCount = 0;

	public LexiconTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) {
		super(metaData, parentDirectory, sourceProcessMonitor);
	}

	@Override
	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException {
		if (line.trim().isEmpty()) {
			return null;
		}
		recCount++;
		if (CROSS_REFERENCE_DIRECTORY.equalsIgnoreCase(parentDirectoryName)) {
			return parseCrossReferenceLexicon(line, recCount, parentDirectoryName);
		}
		return parsePartsAndAvsLexicon(line, recCount, parentDirectoryName, sourceProcessMonitor.getDataExchangeObject().getBuildersFactory());
	}

	protected abstract IDataRecord parseCrossReferenceLexicon(String lineRec, int recCount, String parentDirectory) throws RecordParseException;

	protected abstract IDataRecord parsePartsAndAvsLexicon(String lineRec, int recCount, String parentDirectory, IBuildersFactory buildersFactory) throws RecordParseException;
}
