/*
 * Stand-in for the core library's FileUtils: a small working replacement written from its callers.
 */
package com.hp.autopassj.common.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	private FileUtils() {
	}

	/**
	 * Gives the owner write permission on the file. InterruptedException is declared because the
	 * callers catch it (the library it replaces waits for an external command); this version uses
	 * File.setWritable and never throws it.
	 * 
	 * @throws IOException
	 *             when the permission cannot be set
	 */
	public static void setWritePermission(String argFilePath) throws IOException, InterruptedException {
		if (!new File(argFilePath).setWritable(true)) {
			throw new IOException("Cannot set write permission on " + argFilePath);
		}
	}
}
