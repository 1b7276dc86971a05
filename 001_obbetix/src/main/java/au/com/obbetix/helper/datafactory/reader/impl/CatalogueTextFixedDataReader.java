package au.com.obbetix.helper.datafactory.reader.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.reader.TextFixedDataReader;

import org.apache.commons.configuration.Configuration;

/**
 * Reads catalogue files line by line, one parser per file, every line untrimmed and in file order.
 * Catalogue lines differ in length, so no record length is checked.
 */
public class CatalogueTextFixedDataReader extends TextFixedDataReader {

	public CatalogueTextFixedDataReader(Configuration conf, IBuildersFactory factory, SourceProcessMonitor sourceProcessMonitor, boolean doPost) throws Exception {
		super(conf, factory, sourceProcessMonitor, doPost);
	}

	@Override
	protected void addLine(String line) throws Exception {
		builder.addRecord(line, line.length());
	}
}
