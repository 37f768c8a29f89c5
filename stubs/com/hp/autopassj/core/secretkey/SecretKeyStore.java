/*
 * Stand-in for the core licensing library's SecretKeyStore: a small working replacement written
 * from its callers.
 */
package com.hp.autopassj.core.secretkey;

import com.hp.autopassj.exception.core.SecretKeyException;
import com.hp.autopassj.exception.core.SecretKeyNotFoundException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Instant-On activations, in InstantOn.properties in the data folder: one line
 * {@code <featureID>.<featureVersion>=<activation time, seconds since 1970>} each.
 */
public class SecretKeyStore {

	private final File m_file;

	public SecretKeyStore(String argDataDir) {
		m_file = new File(argDataDir, "InstantOn.properties");
	}

	/**
	 * @throws SecretKeyNotFoundException
	 *             when the feature was never activated
	 * @throws SecretKeyException
	 *             when the activations cannot be read
	 */
	public SecretKey getSecretKey(int argFeatureID, int argFeatureVersion) throws SecretKeyException {
		String key = argFeatureID + "." + argFeatureVersion;
		Properties activations = new Properties();
		if (m_file.exists()) {
			try (InputStream in = new FileInputStream(m_file)) {
				activations.load(in);
			} catch (IOException e) {
				throw new SecretKeyException("Cannot read " + m_file + ": " + e.getMessage());
			}
		}
		String value = activations.getProperty(key);
		if (value == null) {
			throw new SecretKeyNotFoundException("No Instant-On activation for feature " + key);
		}
		try {
			return new SecretKey(Long.parseLong(value.trim()));
		} catch (NumberFormatException e) {
			throw new SecretKeyException("Wrong activation time for feature " + key + " in " + m_file);
		}
	}
}
