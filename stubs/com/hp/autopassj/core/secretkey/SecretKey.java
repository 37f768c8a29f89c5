/*
 * Stand-in for the core licensing library's SecretKey: a small working replacement written from its
 * callers.
 */
package com.hp.autopassj.core.secretkey;

/**
 * The activation of an Instant-On licence.
 */
public class SecretKey {

	private final long m_activationTime;

	/**
	 * @param argActivationTime
	 *            seconds since 1970
	 */
	SecretKey(long argActivationTime) {
		m_activationTime = argActivationTime;
	}

	/**
	 * Whole days since the activation.
	 */
	public int getUsedDayCount() {
		return (int) ((System.currentTimeMillis() / 1000 - m_activationTime) / 86400);
	}
}
