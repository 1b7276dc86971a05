/*
 * Runs DataPoster against the per-class Solr of SolrTestBase: source files are written into a
 * per-test temporary folder whose path goes into the system property test.source.dir, two configs
 * are posted in order, and the test then checks the source monitors and the infostore document
 * counts.
 */
package au.com.obbetix.datafactory.dataimport;

import static au.com.obbetix.datafactory.TestFactory.count;
import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.TestFactory;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataPosterTest extends SolrTestBase {

	@Rule
	public TemporaryFolder sourceDir = new TemporaryFolder();

	/**
	 * Creates the missing parent folders and writes one line per argument in UTF-8.
	 */
	private void write(String path, String... lines) throws Exception {
		File file = new File(sourceDir.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/**
	 * The first config names a missing folder and crashes; the second still posts the matching files
	 * of its folder and country sub-folders, but not the Support folder, each with its MetaData
	 * document.
	 */
	@Test
	public void crashedSourceDoesNotStopTheNext() throws Exception {
		// Set before posting; SolrTestBase clears it after the class.
		System.setProperty("test.source.dir", sourceDir.getRoot().getPath());
		write("good/au/parts.txt", "AAAAfirst", "BBBBsecond");
		write("good/nz/parts.txt", "CCCCthird");
		write("good/parts.csv", "DDDDother");
		write("good/Support/parts.txt", "EEEEsupport");
		StatusMonitor statusMonitor = new StatusMonitor(null);
		DataPoster poster = new DataPoster();
		poster.doPost = true;
		poster.post(new String[] { "test-missing-config.xml", "test-good-config.xml" }, RepositoryType.INFOSTORE, new TestFactory(), statusMonitor);
		// The assertions below run only after complete has returned.
		poster.complete();

		// The first process monitor holds the source monitors in the order of the configs passed
		// to post.
		List<SourceProcessMonitor> monitors = statusMonitor.getProcessMonitors().get(0).getSourceMonitors();
		assertEquals(Status.CRASHED, monitors.get(0).getStatus());
		assertEquals(Status.COMPLETED, monitors.get(1).getStatus());
		// Three records: two lines from au/parts.txt and one from nz/parts.txt; parts.csv and the
		// Support folder add none.
		assertEquals(3, monitors.get(1).getRecordCount());
		String url = ApplicationPropertiesReader.getStoreUrl("infostore");
		// Clauses must all match, so all three records carry region AU, including the one read
		// from the nz folder.
		assertEquals(3, count(url, "meta_documenttype:TESTDOC meta_sourcetype:TEST meta_sourceregion:AU"));
		assertEquals(0, count(url, "Code:(DDDD OR EEEE)"));
		// One MetaData document for each parts.txt that was read, in au and in nz.
		assertEquals(2, count(url, "meta_documenttype:META_DATA meta_sourcename:parts"));
		assertEquals(1, count(url, "meta_documenttype:META_DATA meta_directoryname:nz"));
	}
}
