/*
 * Tracks one run over a repository: StatusMonitor creates it, startNewSourceProcessMonitor adds
 * one child per config or source, and complete folds the children's statuses into the run's own
 * status.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Monitors one run over a repository: one source monitor per config or source.
 */
public class ProcessMonitor {

	private static final Logger logger = Logger.getLogger(ProcessMonitor.class);

	private final StatusMonitor statusMonitor;

	private final RepositoryType repositoryType;

	private final List<SourceProcessMonitor> sourceMonitors = new ArrayList<SourceProcessMonitor>();

	private Status status = Status.STARTED;

	/**
	 * Package-private, so only classes in this package, such as
	 * StatusMonitor.startNewProcessMonitor, create it.
	 */
	ProcessMonitor(StatusMonitor statusMonitor, RepositoryType repositoryType) {
		this.statusMonitor = statusMonitor;
		this.repositoryType = repositoryType;
	}

	public synchronized SourceProcessMonitor startNewSourceProcessMonitor(String sourceName) {
		SourceProcessMonitor monitor = new SourceProcessMonitor(statusMonitor, sourceName);
		sourceMonitors.add(monitor);
		return monitor;
	}

	/**
	 * Ends the run. It counts as crashed when any of its sources crashed.
	 */
	public synchronized void complete() {
		// Starts from COMPLETED and drops to CRASHED on any crashed child, so COMPLETED and
		// CRASHED children give CRASHED; a run with no children ends COMPLETED.
		status = Status.COMPLETED;
		for (SourceProcessMonitor monitor : sourceMonitors) {
			if (monitor.getStatus() == Status.CRASHED) {
				status = Status.CRASHED;
			}
		}
		logger.info(repositoryType + " process " + status + ", sources: " + sourceMonitors.size());
	}

	public synchronized List<SourceProcessMonitor> getSourceMonitors() {
		// Returns a copy, so callers can iterate it while other threads add monitors.
		return new ArrayList<SourceProcessMonitor>(sourceMonitors);
	}

	public Status getStatus() {
		return status;
	}
}
