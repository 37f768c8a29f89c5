/*
 * Stand-in for the core licensing library's LicenseHandler: a small working replacement written
 * from its callers.
 */
package com.hp.autopassj.core;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Licence operations of an opened AutopassJ.
 */
public class LicenseHandler {

	private static LicenseHandler s_instance = null;

	private LicenseHandler() {
	}

	static void createInstance() {
		s_instance = new LicenseHandler();
	}

	/**
	 * Null until AutopassJ has opened.
	 */
	public static LicenseHandler getInstance() {
		return s_instance;
	}

	/**
	 * Writes the raw text of every licence of the store to the backup file, one a line. The store
	 * is the licence file of every product, so all of it is backed up whatever the PD file.
	 * 
	 * @throws AutopassJException
	 *             5983 when the store cannot be read, the file cannot be written, or it exists and
	 *             argOverwrite is false (the file is then kept)
	 */
	public void backUpLicenseFile(String argPdfPath, String argBackupPath, boolean argOverwrite)
			throws AutopassJException {
		if (!argOverwrite && new File(argBackupPath).exists()) {
			throw new AutopassJException(5983, "The backup file " + argBackupPath + " exists already");
		}
		StringBuilder text = new StringBuilder();
		try {
			for (License license : ConfigurationManager.getLicenseStore().getLicenses()) {
				text.append(license.getRawLicense().trim()).append(System.lineSeparator());
			}
		} catch (AutopassJException e) {
			throw new AutopassJException(5983, e.getMessage());
		}
		try (Writer out = new OutputStreamWriter(new FileOutputStream(argBackupPath), StandardCharsets.UTF_8)) {
			out.write(text.toString());
		} catch (IOException e) {
			throw new AutopassJException(5983, "Cannot write the backup file " + argBackupPath + ": " + e.getMessage());
		}
	}
}
