package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

import org.apache.log4j.Logger;

/**
 * The processing log: one summary line per processed source or config.
 */
public class LogUtils {

	public static final String PROCESSING_LOG = "processing";

	public static Logger getLoggerProc() {
		return Logger.getLogger(PROCESSING_LOG);
	}

	/**
	 * A summary line: source name, status, records stored, message (if any) and elapsed time.
	 */
	public static String prepreMessage(long startMillis, long endMillis, String sourceName, SourceProcessMonitor monitor) {
		StringBuilder sb = new StringBuilder();
		sb.append(sourceName).append(": ").append(monitor.getStatus());
		sb.append(", records: ").append(monitor.getRecordCount());
		if (monitor.getMessage() != null) {
			sb.append(", ").append(monitor.getMessage());
		}
		sb.append(", time: ").append(TimeUtils.formatElapsed(startMillis, endMillis));
		return sb.toString();
	}
}
