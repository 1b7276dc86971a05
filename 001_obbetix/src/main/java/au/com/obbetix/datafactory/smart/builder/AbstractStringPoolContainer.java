package au.com.obbetix.datafactory.smart.builder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one instance per distinct string for the records of one retrieval.
 */
public abstract class AbstractStringPoolContainer<T> implements IStringPoolContainer<T> {

	private final Map<String, String> pool = new HashMap<String, String>();

	/**
	 * The pooled instance equal to the string; null stays null.
	 */
	protected String internInternal(String value) {
		if (value == null) {
			return null;
		}
		String pooled = pool.putIfAbsent(value, value);
		return pooled == null ? value : pooled;
	}
}
