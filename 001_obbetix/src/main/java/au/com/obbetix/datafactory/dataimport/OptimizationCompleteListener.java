/*
 * Holds one build's process monitor, optimization command, destination URLs and runner, and on
 * optimizationComplete only writes them to the log.
 */
package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.smart.BuildRunner;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Deals with what follows the optimization of a build's destination stores.
 */
public class OptimizationCompleteListener {

	private static final Logger logger = Logger.getLogger(OptimizationCompleteListener.class);

	private final ProcessMonitor processMonitor;

	private final OptimizationCommand optimize;

	private final Set<String> urls;

	private final BuildRunner runner;

	public OptimizationCompleteListener(ProcessMonitor processMonitor, OptimizationCommand optimize, Set<String> urls, BuildRunner runner) {
		this.processMonitor = processMonitor;
		this.optimize = optimize;
		this.urls = urls;
		this.runner = runner;
	}

	public void optimizationComplete() {
		// The process status is read at call time, so it shows STARTED until complete() has run on
		// the monitor; runner and processMonitor must be non-null here, since both are
		// dereferenced.
		logger.info(optimize + " done for " + urls + " by " + runner.getClass().getSimpleName() + ", process " + processMonitor.getStatus());
	}
}
