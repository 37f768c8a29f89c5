/*
 * Stand-in for the core licensing library's ConfigurationManager: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.core.config;

import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.pdf.ProductDefinitionStore;
import com.hp.autopassj.core.secretkey.SecretKeyStore;
import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

/**
 * The settings of the configuration file, filled by loadConfiguration when AutopassJ opens.
 * Relative paths are resolved against the configuration file's folder. Before that, the getters
 * give null (getUserLocale the JVM default) and the stores are refused.
 */
public class ConfigurationManager {

	private static String s_productDefinitionFile = null;

	private static String s_licenseFile = null;

	private static String s_dataDir = null;

	private static String s_licenseServerURL = null;

	private static Locale s_userLocale = null;

	private static long s_fileLockSize = Long.MAX_VALUE;

	private static LicenseStore s_licenseStore = null;

	private static final ProductDefinitionStore PD_STORE = new ProductDefinitionStore();

	private ConfigurationManager() {
	}

	/**
	 * Reads the configuration file and creates the data folder. A later call replaces the settings
	 * and the licence store.
	 * 
	 * @throws AutopassJException
	 *             7992 when the file cannot be read, a path is missing or the lock size is not a
	 *             number
	 */
	public static synchronized void loadConfiguration(String argConfigFile) throws AutopassJException {
		File configFile = new File(argConfigFile).getAbsoluteFile();
		Properties config = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
			config.load(in);
		} catch (IOException e) {
			throw new AutopassJException(7992, "Cannot read the configuration file " + configFile + ": " + e.getMessage());
		}
		File folder = configFile.getParentFile();
		String productDefinitionFile = getPath(config, "product.definition.file", folder, configFile);
		String licenseFile = getPath(config, "license.file", folder, configFile);
		String dataDir = getPath(config, "data.dir", folder, configFile);
		String locale = config.getProperty("user.locale");
		String lockSize = config.getProperty("file.lock.size");
		long fileLockSize = Long.MAX_VALUE;
		if (lockSize != null) {
			try {
				fileLockSize = Long.parseLong(lockSize.trim());
			} catch (NumberFormatException e) {
				throw new AutopassJException(7992, "file.lock.size is not a number in " + configFile);
			}
		}

		s_productDefinitionFile = productDefinitionFile;
		s_licenseFile = licenseFile;
		s_dataDir = dataDir;
		s_licenseServerURL = config.getProperty("license.server.url");
		s_userLocale = (locale == null) ? null : Locale.forLanguageTag(locale.trim().replace('_', '-'));
		s_fileLockSize = fileLockSize;
		s_licenseStore = null;
		new File(dataDir).mkdirs();
	}

	private static String getPath(Properties argConfig, String argKey, File argFolder, File argConfigFile)
			throws AutopassJException {
		String value = argConfig.getProperty(argKey);
		if (value == null || value.trim().length() == 0) {
			throw new AutopassJException(7992, argKey + " is missing in the configuration file " + argConfigFile);
		}
		File file = new File(value.trim());
		if (!file.isAbsolute()) {
			file = new File(argFolder, value.trim());
		}
		return file.toPath().normalize().toString();
	}

	/**
	 * The product definition file the configuration names.
	 */
	public static String getProductDefinitionFile() {
		return s_productDefinitionFile;
	}

	public static String getLicenseFile() {
		return s_licenseFile;
	}

	public static String getDataDir() {
		return s_dataDir;
	}

	public static String getLicenseServerURLName() {
		return s_licenseServerURL;
	}

	public static Locale getUserLocale() {
		return (s_userLocale == null) ? Locale.getDefault() : s_userLocale;
	}

	/**
	 * Size of the range [0, size) locked in the licence and backup files.
	 */
	public static long getFileLockSize() {
		return s_fileLockSize;
	}

	/**
	 * The licence store of the configured licence file, one per configuration.
	 */
	public static synchronized LicenseStore getLicenseStore() throws AutopassJException {
		checkLoaded();
		if (s_licenseStore == null) {
			s_licenseStore = new LicenseStore(s_licenseFile);
		}
		return s_licenseStore;
	}

	public static ProductDefinitionStore getProductDefinitionStore() {
		return PD_STORE;
	}

	public static SecretKeyStore getSecretKeyStore() throws AutopassJException {
		checkLoaded();
		return new SecretKeyStore(s_dataDir);
	}

	private static void checkLoaded() throws AutopassJException {
		if (s_licenseFile == null) {
			throw new AutopassJException(7992, "The configuration file has not been read");
		}
	}
}
