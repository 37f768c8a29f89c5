/*
 * Stand-in for the core library's PlatformUtils: a small working replacement written from its
 * callers.
 */
package com.hp.autopassj.common.util;

public class PlatformUtils {

	private PlatformUtils() {
	}

	public static boolean isWindows() {
		return System.getProperty("os.name").startsWith("Windows");
	}
}
