package com.hp.autopassj.core.license;

/**
 * Test only: stands for a licence the vendor's decoder accepted (License.decrypt() refuses every
 * password). The other getters keep License's "absent" values.
 */
public class DecodedLicense extends License {

	private final int m_featureID;

	private final long m_expiryDate;

	private final int m_passwordType;

	/**
	 * @param argExpiryDate
	 *            seconds since 1970, -1 for none or 900703 for forever
	 * @param argPasswordType
	 *            0 Instant On, 1 Permanent, 2 Temporary, 3 Evaluation
	 */
	public DecodedLicense(String argRawLicense, int argFeatureID, long argExpiryDate, int argPasswordType) {
		super(argRawLicense);
		m_featureID = argFeatureID;
		m_expiryDate = argExpiryDate;
		m_passwordType = argPasswordType;
	}

	public boolean isValid() {
		return true;
	}

	public int getFeatureID() {
		return m_featureID;
	}

	public long getExtExpiryDate() {
		return m_expiryDate;
	}

	public int getPasswordType() {
		return m_passwordType;
	}
}
