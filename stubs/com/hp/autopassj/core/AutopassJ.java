/*
 * Stand-in for the core licensing library's AutopassJ: a small working replacement written from its
 * callers.
 */
package com.hp.autopassj.core;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;

/**
 * The core opened on a configuration file.
 */
public class AutopassJ {

	private static final Logger LOG = Logger.getLogger(AutopassJ.class.getName());

	private final String m_productDefinitionPath;

	/**
	 * Reads the configuration file.
	 * 
	 * @throws AutopassJException
	 *             when it cannot be read
	 */
	public AutopassJ(String argConfigFile) throws AutopassJException {
		ConfigurationManager.loadConfiguration(argConfigFile);
		m_productDefinitionPath = ConfigurationManager.getProductDefinitionFile();
		LicenseHandler.createInstance();
	}

	public String getProductDefinitionPath() {
		return m_productDefinitionPath;
	}

	/**
	 * Writes the licence store back to its file if one was opened.
	 */
	public static void exitAutoPass() {
		if (LicenseHandler.getInstance() == null) {
			return;
		}
		try {
			ConfigurationManager.getLicenseStore().synchronize();
		} catch (AutopassJException e) {
			LOG.error("AutopassJ::exitAutoPass", e.getMessage());
		}
	}
}
