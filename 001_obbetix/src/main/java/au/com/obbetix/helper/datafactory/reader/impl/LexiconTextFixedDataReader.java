package au.com.obbetix.helper.datafactory.reader.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.TextFixedDataReader;

import java.nio.charset.StandardCharsets;

import org.apache.commons.configuration.Configuration;

/**
 * Reads lexicon files line by line. Each file holds descriptions in several languages, each in its
 * own charset, so lines are read as ISO-8859-1 (one char per byte, whatever the configured encoding)
 * and the lexicon parser decodes each description by its language (Utils.convertStringToLanguage).
 */
public class LexiconTextFixedDataReader extends TextFixedDataReader {

	public LexiconTextFixedDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, factory, sourceProcessMonitor, doPost);
		this.charset = StandardCharsets.ISO_8859_1;
	}
}
