/*
 * Stand-in for the core licensing library's License: a small working replacement written from its
 * callers. It stands in for the vendor's password decoder too, and refuses every password: the
 * vendor's key and algorithm are not here, so the licence check stays in force. Tests use a
 * test-only subclass standing for a decoded licence.
 */
package com.hp.autopassj.core.license;

import com.hp.autopassj.exception.license.InvalidLicenseException;

/**
 * A licence password. Until decoded, isValid() is false, the numeric getters give -1 and the text
 * getters null. Two licences are equal when their trimmed raw texts are.
 */
public class License {

	private final String m_rawLicense;

	public License(String argRawLicense) {
		m_rawLicense = argRawLicense;
	}

	/**
	 * Plain stand-in for the vendor's decoder: every password is refused.
	 * 
	 * @throws InvalidLicenseException
	 *             always
	 */
	public void decrypt() throws InvalidLicenseException {
		throw new InvalidLicenseException("The license password could not be decoded");
	}

	public String getRawLicense() {
		return m_rawLicense;
	}

	public boolean isValid() {
		return false;
	}

	public int getFeatureID() {
		return -1;
	}

	public int getFeatureVersion() {
		return -1;
	}

	public int getPasswordType() {
		return -1;
	}

	/**
	 * Seconds since 1970; 900703 means forever.
	 */
	public long getExtExpiryDate() {
		return -1;
	}

	/**
	 * Days an Instant-On licence runs after activation.
	 */
	public int getIODuration() {
		return -1;
	}

	public int getLTU() {
		return -1;
	}

	public int getCapacity() {
		return -1;
	}

	public String getProductNumber() {
		return null;
	}

	public String getAnnotation() {
		return null;
	}

	public String getHostID() {
		return null;
	}

	public String getIPAddress() {
		return null;
	}

	public String getDeviceID() {
		return null;
	}

	private String getKey() {
		return (m_rawLicense == null) ? "" : m_rawLicense.trim();
	}

	public boolean equals(Object argObject) {
		return (argObject instanceof License) && getKey().equals(((License) argObject).getKey());
	}

	public int hashCode() {
		return getKey().hashCode();
	}

	public String toString() {
		return "License[valid=" + isValid() + ", featureID=" + getFeatureID() + ", type=" + getPasswordType()
				+ ", expiry=" + getExtExpiryDate() + ", password=" + getKey() + "]";
	}
}
