package au.com.obbetix.datafactory.common;

/**
 * Text helpers for parsers and builders, and readers of binary numbers. The binary numbers are
 * big-endian (most significant byte first). None of these methods throws a checked exception.
 */
public class Utils {

	/**
	 * @return "" for null, else the value
	 */
	public static String notNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * A blank value becomes null.
	 */
	public static String ifBlankNull(String value) {
		return value == null || value.trim().isEmpty() ? null : value;
	}

	/**
	 * @return true for null or a blank value
	 */
	public static boolean isNullAndEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	/**
	 * Trims each part and joins the parts with the separator; null when the result is blank.
	 * ("", {"  UP21", "   54210", " B   "}) gives "UP2154210B".
	 */
	public static String trimToNull(String separator, String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(parts[i] == null ? "" : parts[i].trim());
		}
		return ifBlankNull(sb.toString());
	}

	/**
	 * Keeps only the letters A-Z, a-z and the digits; null stays null.
	 */
	public static String removeNonAlphanumericsFrom(String value) {
		return value == null ? null : value.replaceAll("[^A-Za-z0-9]", "");
	}

	/**
	 * A blank value, or one made only of zeros, becomes null.
	 */
	public static String ifBlankOrZerosNull(String value) {
		return value == null || value.trim().replace("0", "").isEmpty() ? null : value;
	}

	/**
	 * Removes all whitespace; null stays null.
	 */
	public static String ridOffWhitespaces(String value) {
		return value == null ? null : value.replaceAll("\\s", "");
	}

	/**
	 * Removes all whitespace as Character.isWhitespace sees it, with a loop over the chars instead of
	 * a regular expression. Unlike ridOffWhitespaces it also removes U+001C to U+001F and the
	 * Unicode space, line and paragraph separators (not the no-break spaces); null stays null.
	 */
	public static String ridOffWhitespacesBetterPerformance(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (!Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * MFNotes note text flagged as encrypted cannot be read: the cipher it is encrypted with is not
	 * part of this program.
	 *
	 * @throws UnsupportedOperationException always
	 */
	public static String decryptData(String data) {
		throw new UnsupportedOperationException("The note text is encrypted with a cipher this program does not hold; encrypted MFNotes files cannot be imported");
	}

	/**
	 * The 4 bytes at off as an unsigned number.
	 */
	public static long arr4long(byte[] b, int off) {
		return arr2int(b, off) & 0xFFFFFFFFL;
	}

	/**
	 * The 8 bytes at off as an IEEE 754 double.
	 */
	public static double arr8double(byte[] b, int off) {
		long bits = 0;
		for (int i = 0; i < 8; i++) {
			bits = (bits << 8) | (b[off + i] & 0xFF);
		}
		return Double.longBitsToDouble(bits);
	}

	/**
	 * The 4 bytes at off as a signed int.
	 */
	public static int arr2int(byte[] b, int off) {
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	/**
	 * The 2 bytes at off as an unsigned number.
	 */
	public static int arr2short(byte[] b, int off) {
		return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
	}
}
