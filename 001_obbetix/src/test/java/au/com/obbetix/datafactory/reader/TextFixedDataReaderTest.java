/*
 * Feeds a four-line file to the text-fixed reader of TestFactory under a configuration with a
 * strict record length and checks, through the source monitor, how many records were kept before
 * the file was aborted.
 */
package au.com.obbetix.datafactory.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import au.com.obbetix.datafactory.TestFactory;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.configuration.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextFixedDataReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Under the strict record length of 10, a 9-char line aborts the file: the line before it is
	 * stored, the unparsable comment line is only skipped, and the line after it is never read.
	 */
	@Test
	public void wrongLengthAbortsFileUnderStrictLength() throws Exception {
		File source = tmp.newFile("codes.txt");
		// Line lengths are 10, 10, 9 and 10, so only the third breaks the strict length of 10.
		Files.write(source.toPath(), Arrays.asList("AAAAname01", "#comment01", "BBBBname0", "CCCCname03"), StandardCharsets.UTF_8);
		Configuration conf = DataSourcePropertiesReader.loadConfiguration("test-strict-config.xml");
		TestFactory factory = new TestFactory();
		// The factory needs the configuration before it can create its reader.
		factory.init(RepositoryType.INFOSTORE, conf, true);
		SourceProcessMonitor monitor = new StatusMonitor(null).startNewProcessMonitor(RepositoryType.INFOSTORE).startNewSourceProcessMonitor("test");
		IDataReader reader = factory.createDataReader(conf, monitor, false);
		try {
			reader.readData(Arrays.asList(source), DataSourcePropertiesReader.getSourceTypeMetaData(conf));
			fail("a line of the wrong length must abort the file");
		} catch (BadFileFormatException e) {
			// Only "AAAAname01" was counted: the comment line failed to parse and "CCCCname03"
			// follows the aborting line.
			assertEquals(1, monitor.getRecordCount());
		}
	}
}
