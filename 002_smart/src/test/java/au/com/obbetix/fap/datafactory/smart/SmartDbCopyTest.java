/*
 * Writes one supersession source file, posts it into the infostore with the FOA factory and the
 * shipped import config, and builds SS smart documents from it with the FAP factory. It then runs
 * the database copy twice and reads SupersessionSmartRecord over JDBC. The result must hold
 * exactly one row per document, so the second copy has to replace the rows of the first rather
 * than add to them. Solr and the temporary folder come from SolrJobsTestBase, which clears
 * data.source.dir after the class.
 */
package au.com.obbetix.fap.datafactory.smart;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.fap.datafactory.dataimport.DataExchanger;
import au.com.obbetix.fap.datafactory.dataimport.FapObjectFactory;
import au.com.obbetix.fap.datafactory.dataimport.FoaObjectFactory;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * S-DB: supersession records imported with the shipped config, built into SS smart documents and
 * copied into PostgreSQL (the database of application.properties, which CI starts).
 */
public class SmartDbCopyTest extends SolrJobsTestBase {

	@Test
	public void smartDocumentsReplaceTheRowsOfTheirTable() throws Exception {
		File data = new File(tempDir.getRoot(), "data");
		// a panda line A100 -> B200 in AU and a manufacturer line B200 -> C300
		write(data, "ss/AU/panda.txt", "A,10,0,x,B,20,0,1,,late", "C300,B200,x");
		// Set after the file is written and before post, so the import reads the folder that holds
		// panda.txt.
		System.setProperty("data.source.dir", data.getPath());
		post(RepositoryType.INFOSTORE, new FoaObjectFactory(), "ssfapfoa-config.xml");

		String[] configs = { "supersession-config.xml" };
		List<IBuildersFactory> factories = Collections.<IBuildersFactory> singletonList(new FapObjectFactory());
		BuildRunner runner = new BuildRunner();
		runner.runBuild(configs, new StatusMonitor(new DataExchanger(null)), OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE, factories);
		// Finishes the senders of the build before the copy runs.
		SenderFactory.finishAll(false);
		// a second copy replaces the rows of the first
		for (int i = 0; i < 2; i++) {
			// A fresh monitor on each pass makes get(0) below read this pass's source monitor, not
			// the earlier one's.
			StatusMonitor statusMonitor = new StatusMonitor(new DataExchanger(null));
			runner.runBuildDbProcess(configs, statusMonitor, OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE, factories);
			SourceProcessMonitor monitor = statusMonitor.getProcessMonitors().get(0).getSourceMonitors().get(0);
			assertEquals(monitor.getMessage(), Status.COMPLETED, monitor.getStatus());
		}

		List<String> rows = new ArrayList<String>();
		// The sixth column is true when recordId matches 'SS%' followed by both part numbers,
		// because || binds tighter than LIKE. For A100 and B200 the pattern is 'SS%A100B200'.
		try (Connection db = DriverManager.getConnection(ApplicationPropertiesReader.getProperty("db.url"),
				ApplicationPropertiesReader.getProperty("db.user"), ApplicationPropertiesReader.getProperty("db.password"));
				ResultSet rs = db.createStatement().executeQuery(
						"SELECT replacedPart, replacingPart, countryCode, supersessionType, superSession,"
						+ " recordId LIKE 'SS%' || replacedPart || replacingPart FROM SupersessionSmartRecord")) {
			while (rs.next()) {
				// Chain order is not fixed, so it is sorted first: "C300 A100 B200" becomes [A100,
				// B200, C300].
				List<String> chain = Arrays.asList(rs.getString(5).trim().split(" "));
				Collections.sort(chain);
				rows.add(rs.getString(1) + "=" + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + chain + " " + rs.getBoolean(6));
			}
		}
		// The query has no ORDER BY, so rows are sorted before comparing.
		Collections.sort(rows);
		// one row per document, with the record id (the Solr id)
		assertEquals("[A100=B200 AU P [A100, B200, C300] true, B200=C300 ALL M [A100, B200, C300] true]", rows.toString());
	}
}
