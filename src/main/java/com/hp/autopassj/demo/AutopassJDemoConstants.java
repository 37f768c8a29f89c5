/*
 * Holds the demo's failure code and prints the usage line and an error's code and message, both to
 * standard output rather than standard error.
 */
package com.hp.autopassj.demo;

import com.hp.autopassj.exception.AutopassJErrorDetails;

public class AutopassJDemoConstants {

	public static final int FAILURE = 1;

	public static void printUsage() {
		System.out.println("Usage: java -jar autopassj-ui.jar <configuration file> launchUI [device ID]");
	}

	public static void printException(AutopassJErrorDetails argDetails) {
		System.out.println("Error " + argDetails.getErrorCode() + ": "
				+ argDetails.getErrorMessage());
	}
}
