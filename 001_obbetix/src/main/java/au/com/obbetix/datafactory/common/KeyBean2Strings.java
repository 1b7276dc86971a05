/*
 * Wraps two strings as one map key whose equality and hash depend on both parts.
 */
package au.com.obbetix.datafactory.common;

/**
 * A map key made of two strings.
 */
public class KeyBean2Strings {

	private final String key1;

	private final String key2;

	public KeyBean2Strings(String key1, String key2) {
		this.key1 = key1;
		this.key2 = key2;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof KeyBean2Strings)) {
			return false;
		}
		KeyBean2Strings other = (KeyBean2Strings) obj;
		// Order matters and nulls are allowed: ("A", null) equals ("A", null) but not (null, "A").
		return java.util.Objects.equals(key1, other.key1) && java.util.Objects.equals(key2, other.key2);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(key1, key2);
	}
}
