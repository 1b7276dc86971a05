package au.com.obbetix.helper.datafactory.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Static helpers shared by the franchise data factories. The franchise Utils classes extend this
 * class and call its methods unqualified. Dates are handled as eight-digit yyyyMMdd strings and
 * compared as text, so no method here parses a date or throws a checked exception.
 */
public class Utils {

	/**
	 * Returns "" for null, otherwise the value unchanged (it is not trimmed).
	 */
	public static String notNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Appends value when the list does not hold it yet, keeping insertion order, and returns the
	 * same list.
	 */
	public static ArrayList<String> addUniqueStringToArray(ArrayList<String> list, String value) {
		if (!list.contains(value)) {
			list.add(value);
		}
		return list;
	}

	/**
	 * Joins the values in iteration order with delimiter between them (none before the first or
	 * after the last). Every element is kept, an empty one included.
	 */
	public static String concatArrayValuesToString(Collection<String> values, String delimiter) {
		StringBuilder buffer = new StringBuilder();
		boolean first = true;
		for (String value : values) {
			if (!first) {
				buffer.append(delimiter);
			}
			buffer.append(value);
			first = false;
		}
		return buffer.toString();
	}

	/**
	 * Compares two yyyyMMdd dates as plain strings, like String.compareTo: negative when date is
	 * earlier than other, 0 when equal, positive when later. "" (and null, taken as "") sorts
	 * before every date.
	 */
	public static int compareStringDates(String date, String other) {
		return notNull(date).compareTo(notNull(other));
	}

	/**
	 * True when from <= date <= to, both bounds inclusive, compared as yyyyMMdd strings. An empty
	 * or null date is never in range.
	 */
	public static boolean checkFullDateInRange(String date, String from, String to) {
		if (date == null || date.isEmpty()) {
			return false;
		}
		return compareStringDates(date, from) >= 0 && compareStringDates(date, to) <= 0;
	}
}
