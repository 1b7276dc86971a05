package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.LogUtils;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.reader.IDataReader;
import au.com.obbetix.datafactory.sender.SenderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Posts the sources that data-source configurations describe: for each configuration it reads every
 * source file of the configured folder and stores the records through the factory's reader. A source
 * that fails is logged and marked CRASHED, and the next configuration still runs.
 */
public class DataPoster {

	private static final Logger logger = Logger.getLogger(DataPoster.class);

	private static final Logger processingLog = LogUtils.getLoggerProc();

	/**
	 * The folder name of support data (e.g. MS Access files) inside a source folder; not a source.
	 */
	public static final String SUPPORT_FOLDER = "Support";

	/**
	 * Whether records are sent to the stores; otherwise the sources are only parsed.
	 */
	public boolean doPost;

	private ProcessMonitor processMonitor;

	/**
	 * @param configs names of configurations on the classpath, e.g. vtt-config.xml
	 */
	public void post(String[] configs, RepositoryType repositoryType, IBuildersFactory factory, StatusMonitor statusMonitor) throws Exception {
		processMonitor = statusMonitor.startNewProcessMonitor(repositoryType);
		for (String config : configs) {
			long start = System.currentTimeMillis();
			SourceProcessMonitor sourceMonitor = processMonitor.startNewSourceProcessMonitor(config);
			try {
				Configuration conf = DataSourcePropertiesReader.loadConfiguration(config);
				factory.init(repositoryType, conf, true);
				IDataReader reader = factory.createDataReader(conf, sourceMonitor, doPost);
				List<File> sources = collectSources(factory.getSourceLocation(), DataSourcePropertiesReader.getFilePattern(conf));
				logger.info(config + ": " + sources.size() + " source files");
				reader.readData(sources, DataSourcePropertiesReader.getSourceTypeMetaData(conf));
				reader.close(true);
			} catch (Exception e) {
				String message = "Failed to post " + config + ": " + e.getMessage();
				logger.error(message, e);
				sourceMonitor.setStatus(Status.CRASHED);
				sourceMonitor.setMessage(message);
			}
			sourceMonitor.complete();
			processingLog.info(LogUtils.prepreMessage(start, System.currentTimeMillis(), config, sourceMonitor));
		}
	}

	/**
	 * Sends and commits what is left in every store and completes the monitoring of the last post.
	 */
	public void complete() throws Exception {
		if (doPost) {
			SenderFactory.finishAll(false);
		}
		if (processMonitor != null) {
			processMonitor.complete();
		}
	}

	/**
	 * The files of the source folder and of its sub-folders (e.g. one per country), sorted by path;
	 * only files whose name matches the pattern, and none in a Support folder.
	 */
	private static List<File> collectSources(String sourceLocation, String filePattern) throws Exception {
		File dir = ApplicationPropertiesReader.getDataSourceDir(sourceLocation);
		if (dir == null || !dir.isDirectory()) {
			throw new Exception("Source folder not found: " + (dir == null ? "none configured" : dir.getAbsolutePath()));
		}
		List<File> sources = new ArrayList<File>();
		addSources(dir, filePattern == null ? null : Pattern.compile(filePattern), sources);
		return sources;
	}

	private static void addSources(File dir, Pattern filePattern, List<File> sources) {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				if (!SUPPORT_FOLDER.equals(file.getName())) {
					addSources(file, filePattern, sources);
				}
			} else if (filePattern == null || filePattern.matcher(file.getName()).matches()) {
				sources.add(file);
			}
		}
	}
}
