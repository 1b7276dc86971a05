package au.com.obbetix.datafactory.data.dao;

import au.com.obbetix.datafactory.common.DBTools;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Formatter;
import java.util.HashMap;

import org.apache.commons.dbutils.DbUtils;

/**
 * Reads PMinSect rows from an Access source. The query runs in the constructor (which closes what
 * it opened when the query fails), so callers must call next() before each readNextRecord() and
 * call close() when done.
 */
public final class PMinSectDAO implements BaseDAO {
	private static final String query = "SELECT Field1, Field2, Field4 from PMinSect ";
	private java.sql.Connection connection;
	private java.sql.Statement statement;
	private java.sql.ResultSet resultSet;

	private final String DELIMITER = ", ";

	public PMinSectDAO(String subDirectory, File source) throws Exception {
		connection = DBTools.createAccessDBConnection(subDirectory, source);
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(query);
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	/**
	 * Read PMinSect data
	 * 
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, HashMap<String, String>> readNextRecord(
			HashMap<String, HashMap<String, String>> map) throws Exception {
		if (map == null) {
			map = new HashMap<String, HashMap<String, String>>();
		}

		// 0 - Catalog code
		// 1 - Part Index Sect
		// 2 - Parts Index Callout Code
		// Analyse and process the data from the PMinSect table
		String catalogueCode = resultSet.getString(1);
		String catManSection = resultSet.getString(2);
		String calloutCode = resultSet.getString(3);

		// All rows with the same catalogue code go into one inner map, which is created the first
		// time that code is seen.
		HashMap<String, String> catMap = map.get(catalogueCode);
		catMap = catMap == null ? new HashMap<String, String>() : catMap;

		// Prepare the illustration code
		String illustrationCode = getIllustrationCode(catManSection);

		// Put normal call out code into the list
		catMap.put(formatCallOut(calloutCode), illustrationCode);

		// Also put a call out code for 0 suffix in the list
		prepareZeroSuffixedCallouts(catMap, calloutCode, illustrationCode);

		map.put(catalogueCode, catMap);

		return map;
	}

	/**
	 * The whole-number key collects every illustration whose callout has the same integer part,
	 * joined with ", ". For example, "3.25" in A1.5 and "3.5" in B2.10 give "300" -> "A01005,
	 * B02010".
	 */
	@SuppressWarnings("boxing")
	private void prepareZeroSuffixedCallouts(HashMap<String, String> catMap, String calloutCode,
			String illustrationCode) {
		String zeroSuffixCallout = formatCallOutIgnoreFractions(calloutCode);
		String illustrationsList = catMap.get(zeroSuffixCallout);
		StringWriter joinedIllustrations = new StringWriter();

		if (illustrationsList != null) {
			joinedIllustrations.append(illustrationsList).append(DELIMITER).append(illustrationCode);
		} else {
			joinedIllustrations.append(illustrationCode);
		}
		catMap.put(zeroSuffixCallout, joinedIllustrations.toString());
	}

	/**
	 * Convert catalogue section number in format 'A##.###' to 'A#####' (by dropping the '.').
	 * 
	 * The leading character is kept, the rest of the first part is padded with '0's to at least 2 digits and the part
	 * after the '.' to at least 3 digits.
	 * 
	 * @param catManSection
	 * @return
	 */
	private String getIllustrationCode(String catManSection) {
		// Needs a '.' in the section value; without one, splits[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] splits = catManSection.split("\\.");
		String prefixPart = splits[0];
		String suffixPart = splits[1];

		String formatStr = "%s%02d%03d";
		String sectPrefix = prefixPart.charAt(0) + "";
		// Everything after the first character must parse as an integer, or NumberFormatException
		// is thrown. Examples: "A1.5" -> "A01005", "B12.123" -> "B12123", and "A123.4" ->
		// "A123004", because wider numbers are not cut.
		Integer sectPrefixNumber = new Integer(prefixPart.substring(1));
		Integer sectSuffix = new Integer(suffixPart);

		return new Formatter().format(formatStr, sectPrefix, sectPrefixNumber, sectSuffix).toString();
	}

	/**
	 * Formatting method to convert the PMinSect call out codes.
	 * 
	 * PMinSect call out codes are floats with up to 2 decimal places.
	 * 
	 * 1. multiply by 100.00 2. convert to integer (truncate fraction) 3. convert to string
	 * 
	 * @param calloutCode
	 * @return
	 */
	private String formatCallOut(String calloutCode) {
		if (calloutCode == null) {
			return null;
		}

		// The fraction beyond two places is truncated, not rounded. "12.5" -> "1250" and "12.345"
		// -> "1234". A non-numeric value throws NumberFormatException.
		return new Integer((int) (Float.parseFloat(calloutCode) * 100)).toString();
	}

	private String formatCallOutIgnoreFractions(String calloutCode) {
		if (calloutCode == null) {
			return null;
		}

		// Drops everything from the first '.' before scaling, so "12.5" -> "1200".
		String[] callOutSplits = calloutCode.split("\\.");
		return new Integer((int) (Float.parseFloat(callOutSplits[0]) * 100)).toString();
	}

	@Override
	public boolean next() throws Exception {
		// Moves the cursor. readNextRecord() reads whichever row is current.
		return resultSet.next();
	}

	@Override
	public void close() {
		// Closes in the reverse order of opening.
		org.apache.commons.dbutils.DbUtils.closeQuietly(resultSet);
		org.apache.commons.dbutils.DbUtils.closeQuietly(statement);
		org.apache.commons.dbutils.DbUtils.closeQuietly(connection);
	}
}
