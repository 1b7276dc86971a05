/*
 * Stand-in host: starts the real Solr 9.10.1 server through solr-test-framework's
 * org.apache.solr.embedded.JettySolrRunner on 127.0.0.1, context /solr, port from the system
 * property solr.port (default 8983), over the project's Solr home (solr/ at the repository root, or
 * the folder the system property solr.home names). The home is copied into a work folder outside the
 * work tree (system property solr.work.dir, default <java.io.tmpdir>/datafactory-solr) and Solr runs
 * there, so the index data and the files Solr writes never land in the repository. The copy keeps the
 * data of an earlier run; only the configuration files are replaced.
 */
package au.com.obbetix.stubs.solr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

public class SolrLauncher {

	private static JettySolrRunner runner;

	/**
	 * Starts Solr and keeps it running until the process ends.
	 */
	public static void main(String[] args) throws Exception {
		File workDir = new File(System.getProperty("solr.work.dir", new File(System.getProperty("java.io.tmpdir"), "datafactory-solr").getPath()));
		String url = start(Integer.getInteger("solr.port", 8983), workDir);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		System.out.println("Solr is running at " + url + " (data in " + workDir.getAbsolutePath() + "). Stop it with Ctrl-C.");
		Thread.currentThread().join();
	}

	/**
	 * Copies the Solr home into workDir and starts Solr over it. Port 0 takes a free port.
	 *
	 * @return the base URL, e.g. http://127.0.0.1:8983/solr
	 */
	public static synchronized String start(int port, File workDir) throws Exception {
		if (runner != null) {
			throw new IllegalStateException("Solr is already running at " + runner.getBaseUrl());
		}
		copyHome(findHome().toPath(), workDir.toPath());
		if (System.getProperty("solr.log.dir") == null) {
			System.setProperty("solr.log.dir", new File(workDir, "logs").getAbsolutePath());
		}
		JettyConfig config = JettyConfig.builder().setContext("/solr").setPort(port).build();
		JettySolrRunner jetty = new JettySolrRunner(workDir.getAbsolutePath(), config);
		jetty.start();
		runner = jetty;
		return jetty.getBaseUrl().toString();
	}

	public static synchronized void stop() throws Exception {
		if (runner != null) {
			runner.stop();
			runner = null;
		}
	}

	/**
	 * The folder solr.home names, else solr/ under the current folder or its parent (a module folder,
	 * where Maven runs tests).
	 */
	private static File findHome() throws IOException {
		String home = System.getProperty("solr.home");
		if (home != null) {
			return new File(home);
		}
		for (File candidate : new File[] { new File("solr"), new File("../solr") }) {
			if (new File(candidate, "solr.xml").isFile()) {
				return candidate;
			}
		}
		throw new IOException("No Solr home (solr/solr.xml) found from " + new File("").getAbsolutePath() + "; set -Dsolr.home");
	}

	private static void copyHome(Path home, Path workDir) throws IOException {
		List<Path> paths;
		try (Stream<Path> walk = Files.walk(home)) {
			paths = walk.collect(Collectors.toList());
		}
		for (Path source : paths) {
			Path target = workDir.resolve(home.relativize(source).toString());
			if (Files.isDirectory(source)) {
				Files.createDirectories(target);
			} else {
				Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
