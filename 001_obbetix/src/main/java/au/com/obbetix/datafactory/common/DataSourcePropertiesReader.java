package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.SourceTypeMetaData;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.SourceFileFormatType;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Reads a data-source configuration (an XML file on the classpath, e.g. vtt-config.xml):
 * <pre>
 * &lt;datasource&gt;
 *   &lt;source-type&gt;VTT&lt;/source-type&gt;                      the parser (fap SourceType name)
 *   &lt;document-type&gt;VTT&lt;/document-type&gt;                  meta_documenttype of the records (default: source type)
 *   &lt;file-format&gt;DELIMITERED&lt;/file-format&gt;               SourceFileFormatType name: the reader
 *   &lt;record-length strict="true"&gt;120&lt;/record-length&gt;   record width; strict: other line lengths abort the file
 *   &lt;source-directory&gt;${data.source.dir}/vtt&lt;/source-directory&gt;  settings key or path
 *   &lt;file-pattern&gt;.*\.txt&lt;/file-pattern&gt;                 regular expression on file names (default: all)
 *   &lt;franchise&gt;FAP&lt;/franchise&gt;
 *   &lt;meta-src-region&gt;AU&lt;/meta-src-region&gt;
 *   &lt;encoding&gt;UTF-8&lt;/encoding&gt;                          charset of text sources (default UTF-8)
 *   &lt;territory-codes-mapping-file&gt;...&lt;/territory-codes-mapping-file&gt;
 *   &lt;support-data-file&gt;...&lt;/support-data-file&gt;          MS Access file under &lt;foa dir&gt;/Support
 *   &lt;aux-source name="NEWPARTS"&gt;newparts&lt;/aux-source&gt;    folder of an auxiliary source
 *   &lt;store&gt;&lt;infostore&gt;infostore-FAP&lt;/infostore&gt;&lt;smartstore&gt;smartstore-FAP&lt;/smartstore&gt;&lt;/store&gt;
 * &lt;/datasource&gt;
 * </pre>
 */
public class DataSourcePropertiesReader {

	/**
	 * Loads a configuration from the classpath. Values are not split at commas.
	 */
	public static XMLConfiguration loadConfiguration(String name) throws Exception {
		URL url = DataSourcePropertiesReader.class.getClassLoader().getResource(name);
		if (url == null) {
			throw new Exception("Configuration " + name + " is not on the classpath");
		}
		XMLConfiguration conf = new XMLConfiguration();
		conf.setDelimiterParsingDisabled(true);
		conf.load(url);
		return conf;
	}

	public static String getSourceType(Configuration conf) {
		return conf.getString("source-type");
	}

	public static String getDocumentType(Configuration conf) {
		return conf.getString("document-type", getSourceType(conf));
	}

	/**
	 * @return null when the configuration names no file format
	 */
	public static SourceFileFormatType getSourceFileFormatType(Configuration conf) {
		String format = conf.getString("file-format");
		return format == null ? null : SourceFileFormatType.valueOf(format);
	}

	/**
	 * @return 0 when not configured
	 */
	public static int getRecordLength(Configuration conf) {
		return conf.getInt("record-length", 0);
	}

	public static boolean isRecordLengthStrict(Configuration conf) {
		return conf.getBoolean("record-length[@strict]", false);
	}

	/**
	 * @return a settings key or a path that may hold ${key} placeholders; null when not configured
	 */
	public static String getSourceDirectory(Configuration conf) {
		return conf.getString("source-directory");
	}

	/**
	 * @return a regular expression on file names; null for all files
	 */
	public static String getFilePattern(Configuration conf) {
		return conf.getString("file-pattern");
	}

	public static String getEncoding(Configuration conf) {
		return conf.getString("encoding", "UTF-8");
	}

	/**
	 * A name found as a file on the classpath (e.g. territory-codes.txt of the resources) gives that file;
	 * one inside a jar is copied to a temporary file, as the mapping is read from a file.
	 */
	public static File getTerritoryCodesMappingFile(Configuration conf) {
		String file = conf.getString("territory-codes-mapping-file");
		URL url = file == null ? null : DataSourcePropertiesReader.class.getClassLoader().getResource(file);
		if (url == null) {
			return file == null ? null : new File(file);
		}
		if ("file".equals(url.getProtocol())) {
			return FileUtils.toFile(url);
		}
		try {
			File copy = File.createTempFile("territory-codes", ".txt");
			copy.deleteOnExit();
			FileUtils.copyURLToFile(url, copy);
			return copy;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getSupportDataFileString(Configuration conf) {
		return conf.getString("support-data-file");
	}

	/**
	 * @return the store (core) the configuration names for the repository, null when none
	 */
	public static String getStore(Configuration conf, RepositoryType repositoryType) {
		return conf.getString("store." + repositoryType.name().toLowerCase());
	}

	/**
	 * The URL of the store the records go to: the configured store of the repository, or else the
	 * repository name followed by the factory's suffix (e.g. infostore-FAP).
	 */
	public static String getDestinationUrl(Configuration conf, RepositoryType repositoryType, IBuildersFactory factory) {
		String store = getStore(conf, repositoryType);
		return store == null ? ApplicationPropertiesReader.getStoreUrl(repositoryType, factory) : ApplicationPropertiesReader.getStoreUrl(store);
	}

	public static String getFranchise(Configuration conf) {
		return conf.getString("franchise");
	}

	public static String getMetaSourceRegion(Configuration conf) {
		return conf.getString("meta-src-region");
	}

	public static SourceTypeMetaData getSourceTypeMetaData(Configuration conf) {
		return new SourceTypeMetaData(getSourceType(conf), getDocumentType(conf), getFranchise(conf), getMetaSourceRegion(conf));
	}

	/**
	 * Takes the source file into the metadata: its name without extension as the source name, its
	 * path and its modification time.
	 */
	public static void validateMetaDataSourceName(MetaData metaData, File source) throws Exception {
		if (!source.isFile()) {
			throw new Exception("Not a source file: " + source.getAbsolutePath());
		}
		metaData.setMetaSourcename(FilenameUtils.getBaseName(source.getName()));
		metaData.setSourceFile(source.getAbsolutePath());
		metaData.setSourceDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(source.lastModified())));
	}

	/**
	 * The files of a named auxiliary source, sorted by name. Its folder is a settings key or a path; a
	 * relative path lies in the factory's source location.
	 */
	public static File[] getAuxDataMultipleSource(Configuration conf, String auxSourceName, IBuildersFactory factory) throws Exception {
		String folder = null;
		List<Object> names = conf.getList("aux-source[@name]");
		for (int i = 0; i < names.size(); i++) {
			if (auxSourceName.equals(names.get(i))) {
				folder = conf.getString("aux-source(" + i + ")");
			}
		}
		if (folder == null) {
			throw new Exception("No aux-source " + auxSourceName + " configured");
		}
		File dir = ApplicationPropertiesReader.getDataSourceDir(folder);
		if (!dir.isAbsolute()) {
			dir = new File(ApplicationPropertiesReader.getDataSourceDir(factory.getSourceLocation()), dir.getPath());
		}
		File[] files = dir.listFiles(File::isFile);
		if (files == null) {
			throw new Exception("Aux source folder not found: " + dir.getAbsolutePath());
		}
		Arrays.sort(files);
		return files;
	}
}
