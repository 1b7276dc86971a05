package au.com.obbetix.datafactory.common;

import java.util.UUID;

/**
 * Process-wide, thread-safe source of unique ids. The ids are random UUIDs, so they also stay
 * unique across runs that post to the same store.
 */
public class RecordIdGenerator {

	public static String nextId() {
		return UUID.randomUUID().toString();
	}
}
