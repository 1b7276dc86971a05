/*
 * Holds the state of one config or source: status, last message and record count, each guarded by
 * the object's lock; the data exchanger is not stored here but fetched from the parent
 * StatusMonitor.
 */
package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.monitor.status.Status;

/**
 * Monitors one source or config: its status, a cumulative message and the number of records stored.
 */
public class SourceProcessMonitor {

	private final StatusMonitor statusMonitor;

	private final String sourceName;

	private Status status = Status.STARTED;

	private String message;

	private long recordCount;

	/**
	 * Package-private; ProcessMonitor.startNewSourceProcessMonitor creates it.
	 */
	SourceProcessMonitor(StatusMonitor statusMonitor, String sourceName) {
		this.statusMonitor = statusMonitor;
		this.sourceName = sourceName;
	}

	public IDataExchanger getDataExchangeObject() {
		return statusMonitor.getDataExchangeObject();
	}

	public synchronized void setStatus(Status status) {
		this.status = status;
	}

	public synchronized Status getStatus() {
		return status;
	}

	public synchronized void setMessage(String message) {
		// Replaces any earlier message rather than appending to it.
		this.message = message;
	}

	public synchronized String getMessage() {
		return message;
	}

	public synchronized void addRecords(long count) {
		// Adds to the running total, e.g. 100 then 50 give 150.
		recordCount += count;
	}

	public synchronized long getRecordCount() {
		return recordCount;
	}

	/**
	 * Marks the source completed, unless it already crashed.
	 */
	public synchronized void complete() {
		if (status != Status.CRASHED) {
			status = Status.COMPLETED;
		}
	}

	public String getSourceName() {
		return sourceName;
	}
}
