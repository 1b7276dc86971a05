package au.com.obbetix.helper.datafactory.reader.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.TextFixedDataReader;

import java.nio.charset.Charset;

import org.apache.commons.configuration.Configuration;

/**
 * Reads delimited files written in a Japanese charset line by line: MS932 (Windows Shift_JIS) unless
 * the configuration names another encoding.
 */
public class JapEncodedDelimiteredDataReader extends TextFixedDataReader {

	public static final String DEFAULT_ENCODING = "MS932";

	public JapEncodedDelimiteredDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, factory, sourceProcessMonitor, doPost);
		if (!conf.containsKey("encoding")) {
			this.charset = Charset.forName(DEFAULT_ENCODING);
		}
	}
}
