package com.hp.autopassj.ui.screen;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing directories and the files with one extension.
 */
public class OvLicFileFilter extends FileFilter {
	private String strExtension;
	private String strDescription;

	/**
	 * @param argExtension the extension without its dot, for example "dat"
	 * @param argDescription the text the chooser shows for the filter
	 */
	public OvLicFileFilter(String argExtension, String argDescription) {
		strExtension = argExtension;
		strDescription = argDescription;
	}

	public boolean accept(File f) {
		return f.isDirectory()
				|| f.getName().toLowerCase().endsWith("." + strExtension.toLowerCase());
	}

	public String getDescription() {
		return strDescription;
	}
}
