/*
 * Stand-in for the core library's logging service: a small working replacement written from its
 * callers. It hands every call on to java.util.logging.
 */
package com.hp.autopassj.services.logger;

import java.util.logging.Level;

/**
 * debug goes to FINE, info to INFO and error to SEVERE of the java.util.logging logger of the same
 * name; the first argument is logged as the source method.
 */
public class Logger {

	private final java.util.logging.Logger m_logger;

	private Logger(String argName) {
		m_logger = java.util.logging.Logger.getLogger(argName);
	}

	public static Logger getLogger(String argName) {
		return new Logger(argName);
	}

	public void debug(String argSource, String argMessage) {
		m_logger.logp(Level.FINE, m_logger.getName(), argSource, argMessage);
	}

	public void debug(String argSource, String argMessage, String argDetail) {
		m_logger.logp(Level.FINE, m_logger.getName(), argSource, argMessage + " " + argDetail);
	}

	public void info(String argSource, String argMessage) {
		m_logger.logp(Level.INFO, m_logger.getName(), argSource, argMessage);
	}

	public void error(String argSource, String argMessage) {
		m_logger.logp(Level.SEVERE, m_logger.getName(), argSource, argMessage);
	}

	public void error(String argSource, String argMessage, String argDetail) {
		m_logger.logp(Level.SEVERE, m_logger.getName(), argSource, argMessage + " " + argDetail);
	}
}
