package au.com.obbetix.fap.datafactory.data;

/**
 * Lookup is by numeric code only, for example "1" -> ObsoleteReplaced. The char code is output
 * only.
 */
public enum ReplacingPartType {
	Current("0", "CUR"), ObsoleteReplaced("1", "ORB"), ObsoleteNotReplaced("2", "ONR");

	private String	numericCode;
	private String	charCode;

	ReplacingPartType(String numericCode, String charCode) {
		this.numericCode = numericCode;
		this.charCode = charCode;
	}

	/**
	 * get enum by numeric code
	 * 
	 * @param numericCode
	 * 
	 * @return enum
	 */
	public static ReplacingPartType getByNumericCode(String numericCode) {
		// A null or unmatched code gives null. " 1" does not match, because the value is not
		// trimmed.
		if (numericCode != null) {
			for (ReplacingPartType value : values()) {
				if (value.numericCode.equals(numericCode)) {
					return value;
				}
			}
		}

		return null;
	}

	/**
	 * get numericCode
	 * 
	 * @return numericCode (string)
	 */
	public String getNumericCode() {
		return numericCode;
	}

	/**
	 * get charCode
	 * 
	 * @return charCode (string)
	 */
	public String getCharCode() {
		return charCode;
	}
}
