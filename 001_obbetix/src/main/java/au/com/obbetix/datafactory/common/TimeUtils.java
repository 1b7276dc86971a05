package au.com.obbetix.datafactory.common;

import org.apache.log4j.Logger;

/**
 * Elapsed-time reporting.
 */
public class TimeUtils {

	/**
	 * Logs the time between start and finish.
	 */
	public static void printTime(long startMillis, long finishMillis, Logger logger) {
		logger.info("Elapsed time: " + formatElapsed(startMillis, finishMillis));
	}

	/**
	 * The time between start and finish as hours:minutes:seconds.millis, e.g. 01:02:03.004.
	 */
	public static String formatElapsed(long startMillis, long finishMillis) {
		long millis = finishMillis - startMillis;
		return String.format("%02d:%02d:%02d.%03d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
	}
}
