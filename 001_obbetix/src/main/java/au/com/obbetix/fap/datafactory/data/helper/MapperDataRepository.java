/*
 * Caches two lookup maps in static fields, each built on first request and returned as-is
 * afterwards: a territory code map read from a comma-separated mapping file, and a PMinSect
 * callout map read row by row through PMinSectDAO. The static getters do the path handling and
 * caching, then reach the instance readers through a lazily created singleton.
 * getTerritoryCodesMap sets mappingFile before the reader uses it, so that order must be kept.
 */
package au.com.obbetix.fap.datafactory.data.helper;

import au.com.obbetix.datafactory.data.dao.PMinSectDAO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class MapperDataRepository {
	static Logger logger = Logger.getLogger(MapperDataRepository.class);

	/**
	 * Maps each territory code to itself and each country code to its territory; stays null until
	 * a read succeeds.
	 */
	private static HashMap<String, String> territoryCodesMap;
	private static MapperDataRepository mapperDataRepository;
	/**
	 * Resolved mapping file path, shared between getTerritoryCodesMap, which sets it, and
	 * prepareTerritoryCodesMap, which reads it.
	 */
	private static File mappingFile;
	/**
	 * Catalogue code to a map from formatted callout code to illustration codes.
	 */
	private static HashMap<String, HashMap<String, String>> pminSectMap;

	/**
	 * Get the cached territory codes map, reading it on first use. A missing or unreadable file
	 * throws, and the map is read again on the next call.
	 * 
	 * @param territoryCodesMappingSourceFile
	 * 
	 * @return map of territory and country codes to their territory code
	 */
	public static HashMap<String, String> getTerritoryCodesMap(File territoryCodesMappingSourceFile) {
		if (territoryCodesMap == null) {

			// An absolute path is used as given; a relative one is resolved against the classpath
			// root.
			if (territoryCodesMappingSourceFile.isAbsolute()) {
				mappingFile = territoryCodesMappingSourceFile;
				logger.info("---------------------------------------");
				logger.info("MAPPING_FILE=" + mappingFile.getAbsolutePath());
				logger.info("---------------------------------------");
			} else {
				// get dir
				URL base = Thread.currentThread().getContextClassLoader().getResource("");
				try {
					// new File(URI) needs a file: URI, so the classpath root must be a directory
					// on disk.
					File baseDir = new File(base.toURI());

					// file path
					mappingFile = new File(baseDir, territoryCodesMappingSourceFile.getPath());
					logger.info("---------------------------------------");
					logger.info("BASE=" + base.toString());
					logger.info("MAPPING_FILE=" + mappingFile.getAbsolutePath());
					logger.info("---------------------------------------");
				} catch (URISyntaxException e) {
					// The stack trace is printed and the read below still runs with mappingFile
					// unchanged.
					e.printStackTrace();
				}

			}
			// Must come after mappingFile is set above, since the reader opens that path.
			territoryCodesMap = getInstance().prepareTerritoryCodesMap();
		}
		return territoryCodesMap;
	}

	/**
	 * Get the cached PMinSect map, reading it on first use
	 * 
	 * @return HashMap (pmin Sect Map)
	 */
	public static HashMap<String, HashMap<String, String>> getPMinSectMap(File subDirectory, String supportDataFileStr)
			throws Exception {
		// subDirectory and the file name only count on the first call; once the map is cached they
		// are ignored.
		if (pminSectMap == null) {
			pminSectMap = getInstance().preparePMinSectMap(subDirectory, supportDataFileStr);
		}
		return pminSectMap;

	}

	/**
	 * Each line is a territory code followed by country codes, comma separated; the line "T1, AU,
	 * NZ" gives T1→T1, AU→T1 and NZ→T1.
	 */
	private HashMap<String, String> prepareTerritoryCodesMap() {
		logger.info("Reading Territory codes from:" + mappingFile.getAbsolutePath());

		String separatorChar = ",";
		BufferedReader reader = null;
		HashMap<String, String> territoryCodesMap = new HashMap<String, String>();
		Exception ex = null;
		try {
			reader = new BufferedReader(new FileReader(mappingFile));
			String line = null;
			while ((line = reader.readLine()) != null) {
				String[] splits = line.split(separatorChar);

				if (splits.length > 0) {
					String territoryCode = splits[0].trim();
					// A line whose first field is blank, such as an empty line, adds nothing.
					if (territoryCode.length() < 1) {
						continue;
					}
					// The territory maps to itself so a lookup by territory code also succeeds.
					territoryCodesMap.put(territoryCode, territoryCode);

					for (int i = 1; i < splits.length; i++) {
						String countryCode = splits[i].trim();

						// Blank country fields are dropped; a country seen on a later line
						// overwrites its earlier territory.
						if (countryCode.length() > 0)
							territoryCodesMap.put(countryCode, territoryCode);
					}
				}
			}
		} catch (FileNotFoundException e) {
			logger.error("Mapping file missing:" + (mappingFile != null ? mappingFile.getAbsolutePath() : null), e);
			ex = e;
		} catch (IOException e) {
			logger.error(e);
			ex = e;
		} finally {
			try {
				if (reader != null)
					reader.close();
				// Thrown only after the reader is closed; as a RuntimeException it passes the
				// IOException catch below instead of being swallowed.
				if (ex != null) {
					throw new RuntimeException("MapperDataRepository faced an error when trying to get TerritoryCodesMap.", ex);
				}

			} catch (IOException e) {
			}
		}

		logger.info("Territory codes map:" + territoryCodesMap.toString());
		return territoryCodesMap;
	}

	/**
	 * Read PminSect data
	 * 
	 * @return HashMap (Pmin Sect data)
	 */
	private HashMap<String, HashMap<String, String>> preparePMinSectMap(File subDirectory, String sourceFileName)
			throws Exception {
		// Temporary index pages (indexed by Catalog code)
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
		// Read PMinSect data
		PMinSectDAO dao = null;
		// The file is found in a Support folder under subDirectory, so "data" with name "x.mdb"
		// gives data/Support/x.mdb on a slash-separated system.
		String subDir = "Support";

		StringBuffer buff = new StringBuffer();
		buff.append(subDirectory).append(File.separator);
		buff.append(subDir);

		String fullSubDirPath = buff.toString();

		// The DAO runs its query when built and closes what it opened if that fails, so it is
		// created outside the try whose finally closes it.
		dao = new PMinSectDAO(subDir, new File(fullSubDirPath, sourceFileName));

		// Parsing process
		try {
			// next() advances to each row before readNextRecord folds it into the same map, which
			// is passed back in each time.
			while (dao.next()) {
				map = dao.readNextRecord(map);
			}
		} finally {
			dao.close();
		}
		return map;
	}

	private MapperDataRepository() {
	}

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static MapperDataRepository getInstance() {
		if (mapperDataRepository == null) {
			mapperDataRepository = new MapperDataRepository();
		}
		return mapperDataRepository;
	}
}
