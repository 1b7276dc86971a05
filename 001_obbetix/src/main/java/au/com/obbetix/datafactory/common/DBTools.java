package au.com.obbetix.datafactory.common;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.log4j.Logger;

/**
 * Opens database connections to support data files.
 */
public class DBTools {

	private static final Logger logger = Logger.getLogger(DBTools.class);

	/**
	 * Opens an MS Access file through UCanAccess.
	 *
	 * @param subDirectory the name of the support folder the file lies in, e.g. "Support"
	 * @param source the Access file
	 */
	public static Connection createAccessDBConnection(String subDirectory, File source) throws Exception {
		if (!source.isFile()) {
			throw new Exception("No Access file " + source.getName() + " in the " + subDirectory + " folder: " + source.getAbsolutePath());
		}
		logger.info("Opening Access file " + source.getAbsolutePath());
		return DriverManager.getConnection("jdbc:ucanaccess://" + source.getAbsolutePath());
	}
}
