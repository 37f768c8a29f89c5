package com.hp.autopassj.ui.util;

/**
 * This class holds contants used in whole UI.
 *
 */

public final class Constants {
	
	/**
	 * Path where ResourceBundle will look for.
	 */
	public static final String BUNDLE_PATH = "com.hp.ov.lic.util.messages";
	/**
	 * Resource file name to be loaded.
	 */
	public static final String BUNDLE_NAME = "MyResource";
	/**
	 * Package separator '.'.
	 */
	public static final String PACKAGE_SEPERATOR = ".";
	/**
	 * Empty String declaration.
	 */
	public static final String EMPTY_STIRNG = "";
	/**
	 * Default language used by UI.
	 */
	public static final String DEFAULT_LANGUAGE = "en";
	/**
	 * Default Country for UI.
	 */
	public static final String DEFAULT_COUNTRY = "US"; 
	// File name for the bullet images.
	public static final String BULLET_FILE_NAME = "bullet_d.gif";
	// Path for the bullet images.
	public static final String BULLET_FILE_PATH = "/com/hp/autopassj/ui/util/images/";
	/**
	 * Read from the system property when the class loads, so it follows the platform: "/" on Unix
	 * and "\" on Windows.
	 */
	public static String FILE_SEPERATOR = System.getProperty("file.separator");
	/**
	 * GUIUtil joins this name to the data directory to build the backup file path.
	 */
	public static String DEFAULT_BACKUP_FILE_NAME = ".backup";
	/**
	 * Platform line separator, written after each license in the backup file.
	 */
	public static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * Name of the HTTP proxy properties file.
     */
	public static String HTTPPROXY_PROPERTIES_FILE_NAME = "HttpProxy.properties";
}
