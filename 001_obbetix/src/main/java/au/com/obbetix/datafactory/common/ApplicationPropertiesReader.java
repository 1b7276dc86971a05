package au.com.obbetix.datafactory.common;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the application settings (application.properties on the classpath). A JVM system property of
 * the same key overrides a value, and ${key} in a value is replaced by the value of that key.
 */
public class ApplicationPropertiesReader {

	public static final String PROPERTIES_FILE = "application.properties";

	public static final String SOLR_URL = "solr.url";

	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

	private static Properties properties;

	private static synchronized Properties getProperties() {
		if (properties == null) {
			Properties loaded = new Properties();
			try (InputStream in = ApplicationPropertiesReader.class.getClassLoader().getResourceAsStream(PROPERTIES_FILE)) {
				if (in == null) {
					throw new IllegalStateException(PROPERTIES_FILE + " is not on the classpath");
				}
				loaded.load(in);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read " + PROPERTIES_FILE, e);
			}
			properties = loaded;
		}
		return properties;
	}

	/**
	 * The value of a key, from the system properties or else the settings file, with its placeholders
	 * replaced; null when the key is in neither.
	 */
	public static String getProperty(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			value = getProperties().getProperty(key);
		}
		return value == null ? null : resolve(value);
	}

	/**
	 * Replaces each ${key} by the value of that key. An unknown key stays as written.
	 */
	private static String resolve(String text) {
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String value = getProperty(matcher.group(1));
			matcher.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : matcher.group()));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * A data folder: the folder a settings key names (e.g. data.source.foa.dir), or else the text as a
	 * path whose ${key} placeholders are replaced (e.g. ${data.source.dir}/vtt). Null for null.
	 */
	public static File getDataSourceDir(String keyOrPath) {
		if (keyOrPath == null) {
			return null;
		}
		String value = getProperty(keyOrPath);
		return new File(value != null ? value : resolve(keyOrPath));
	}

	/**
	 * The URL of a store (a Solr core), e.g. http://127.0.0.1:8983/solr/infostore-FAP.
	 */
	public static String getStoreUrl(String core) {
		return getProperty(SOLR_URL) + "/" + core;
	}

	/**
	 * The default store of a repository: its name in lower case with the factory's storage suffix
	 * ("" without a factory), e.g. infostore-FAP.
	 */
	public static String getStoreUrl(RepositoryType repositoryType, IBuildersFactory factory) {
		String suffix = factory == null || factory.getStorageEndUrl() == null ? "" : factory.getStorageEndUrl();
		return getStoreUrl(repositoryType.name().toLowerCase() + suffix);
	}
}
