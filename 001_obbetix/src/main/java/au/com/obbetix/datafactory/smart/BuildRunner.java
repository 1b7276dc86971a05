package au.com.obbetix.datafactory.smart;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Base of the smart build runners: runs one builder at a time over the runner's regions.
 */
public abstract class BuildRunner {

	private static final Logger logger = Logger.getLogger(BuildRunner.class);

	/**
	 * When true, the documents this process still holds for its stores are sent and committed
	 * before a build, so that the builders read every record the imports posted.
	 */
	private final boolean wait;

	public BuildRunner(boolean wait) {
		this.wait = wait;
	}

	public abstract Region[] getRegions();

	public abstract void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode,
			List<IBuildersFactory> repositoryToProcess) throws Exception;

	public abstract void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) throws Exception;

	/**
	 * Makes the infostore data the builds depend on visible to them (see wait).
	 */
	protected void resolveDependenceStatus() throws Exception {
		if (wait) {
			logger.info("Committing pending documents before the build");
			SenderFactory.finishAll(false);
		}
	}

	/**
	 * Runs the builder over the regions: clean, version record, documents, commit. Exceptions reach
	 * the caller.
	 */
	protected void build(SmartstoreBuilder builder, SourceProcessMonitor monitor) throws Exception {
		builder.setSourceProcessMonitor(monitor);
		builder.build(getRegions());
	}
}
