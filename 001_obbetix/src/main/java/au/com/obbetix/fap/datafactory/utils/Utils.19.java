package au.com.obbetix.fap.datafactory.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils extends au.com.obbetix.helper.datafactory.util.Utils {

	private static HashMap<String, String> countryCodeAdjustMap = new HashMap<String, String>();
	static {
		countryCodeAdjustMap.put("MA", "MY");
		countryCodeAdjustMap.put("VI", "VN");
	}

	/**
	 * Correct MA and VI if a wrong country code is given: MA changes to MY
	 * and VI changes to VN.
	 * 
	 * @param wrongCountryCode
	 *            wrongCountryCode
	 * 
	 * @return corrected country code; if a working one is given, the same one
	 *         will be returned
	 */
	public static String getCorrectCountryCode(String wrongCountryCode) {
		// Codes not in the map, null included, are returned unchanged.
		String correctCountryCode = countryCodeAdjustMap.get(wrongCountryCode);
		return correctCountryCode != null ? correctCountryCode
				: wrongCountryCode;
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty.
		return str == null || "".equals(str.trim());
	}

	/**
	 * Maps an AVS type code to its application lexicon id; returns an empty
	 * string for unknown, null or empty codes.
	 */
	public static String mapApplicationLexicondId(String avsType) {
		String applicationLex = "";
		if (avsType != null) {
			if (!"".equals(avsType)) {
				// Matching is exact and case-sensitive, so "en" gives an empty string.
				if ("EN".equals(avsType)) {
					applicationLex = "82";
				} else if ("TR".equals(avsType)) {
					applicationLex = "348";
				} else if ("EM".equals(avsType)) {
					applicationLex = "617";
				} else if ("AC".equals(avsType)) {
					applicationLex = "584";
				} else if ("CA".equals(avsType)) {
					applicationLex = "598";
				} else if ("DR".equals(avsType)) {
					applicationLex = "615";
				} else if ("WB".equals(avsType)) {
					applicationLex = "688";
				} else if ("000".equals(avsType)) {
					applicationLex = "623";
				} else if ("P".equals(avsType)) {
					applicationLex = "620";
				} else if ("T".equals(avsType)) {
					applicationLex = "624";
				} else if ("W".equals(avsType)) {
					applicationLex = "670";
				}
			}
		}

		return applicationLex;
	}

	public static String createBasicNumber(String asiaPartNumber,
			String engineeringParts) {
		String basicNumber = "";
		Set<String> basicNumSet = new HashSet<String>();
		StringBuilder buffer = new StringBuilder();

		// A comma anywhere means comma splitting only, so spaces stay inside the tokens.
		if (asiaPartNumber != null && asiaPartNumber.contains(",")) {
			String[] arrAsiaPart = asiaPartNumber.split(",");
			basicNumber = extractBasicNumberFromArray(arrAsiaPart);
			// The set keeps one copy when both inputs yield the same number; an empty result is
			// added like any other.
			basicNumSet.add(basicNumber);
		} else if (asiaPartNumber != null) {
			String[] arrAsiaPart = asiaPartNumber.split(" ");
			basicNumber = extractBasicNumberFromArray(arrAsiaPart);
			basicNumSet.add(basicNumber);
		}

		if (engineeringParts != null && engineeringParts.contains(",")) {
			String[] arrEngPart = engineeringParts.split(",");
			basicNumber = extractBasicNumberFromArray(arrEngPart);
			basicNumSet.add(basicNumber);
		} else if (engineeringParts != null) {
			String[] arrEngPart = engineeringParts.split(" ");
			basicNumber = extractBasicNumberFromArray(arrEngPart);
			basicNumSet.add(basicNumber);
		}

		// Unique
		basicNumber = concatArrayValuesToString(basicNumSet, " ");
		return basicNumber;
	}

	/**
	 * Remove empty element and get only the base number
	 */
	private static String extractBasicNumberFromArray(String[] arr) {
		String basicNumber = "";
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < arr.length; i++) {
			String str = arr[i];
			// Empty tokens from repeated or leading separators are dropped before counting. Tokens
			// are not trimmed.
			if (str.length() > 0) {
				list.add(str);
			}
		}

		// Get basic number
		if (list.size() == 3) {
			basicNumber = list.get(1);
		} else if (list.size() == 2) { 
			// Prefer the longer element
			if (list.get(0).length() > list.get(1).length()) {
				basicNumber = list.get(0);
			} else
				basicNumber = list.get(1);
		}

		return basicNumber;
	}

}
