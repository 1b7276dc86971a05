/*
 * Life states of a monitor: STARTED until completed, then COMPLETED or CRASHED.
 */
package au.com.obbetix.datafactory.monitor.status;

public enum Status {
	STARTED, COMPLETED, CRASHED
}
