/*
 * Stand-in for the core library's StringUtils: a small working replacement written from its callers.
 */
package com.hp.autopassj.common.util;

public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null, the empty string and blanks only.
	 */
	public static boolean isNullOrWhitespace(String argValue) {
		return argValue == null || argValue.trim().length() == 0;
	}
}
