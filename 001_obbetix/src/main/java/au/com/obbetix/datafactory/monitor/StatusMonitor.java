package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.common.RepositoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * Top of the monitoring tree. It keeps the data exchanger that every source monitor below it hands on.
 */
public class StatusMonitor {

	private final IDataExchanger dataExchanger;

	private final List<ProcessMonitor> processMonitors = new ArrayList<ProcessMonitor>();

	public StatusMonitor(IDataExchanger dataExchanger) {
		this.dataExchanger = dataExchanger;
	}

	public synchronized ProcessMonitor startNewProcessMonitor(RepositoryType repositoryType) {
		ProcessMonitor processMonitor = new ProcessMonitor(this, repositoryType);
		processMonitors.add(processMonitor);
		return processMonitor;
	}

	public IDataExchanger getDataExchangeObject() {
		return dataExchanger;
	}

	public synchronized List<ProcessMonitor> getProcessMonitors() {
		return new ArrayList<ProcessMonitor>(processMonitors);
	}
}
