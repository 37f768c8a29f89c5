/*
 * Stand-in for the core licensing library's LicenseUtility: a small working replacement written
 * from its callers.
 */
package com.hp.autopassj.core.license;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.core.SecretKeyNotFoundException;
import com.hp.autopassj.exception.license.DataSourcePersistException;

import java.io.File;
import java.util.ArrayList;

public class LicenseUtility {

	/**
	 * Expiry date that means the licence never expires.
	 */
	public static final long FOREVER = 900703;

	private LicenseUtility() {
	}

	/**
	 * False for a licence that did not decode; true when it has no expiry (-1), expires
	 * forever, or expires later than now.
	 */
	public static boolean validateExpDate(License argLicense) {
		if (!argLicense.isValid()) {
			return false;
		}
		long expiry = argLicense.getExtExpiryDate();
		return expiry == -1 || expiry == FOREVER || expiry > System.currentTimeMillis() / 1000;
	}

	/**
	 * Instant On: false for a licence that did not decode; true while it is not activated, or
	 * while fewer days than its IO duration have been used since the activation.
	 */
	public static boolean validateExpDateForIO(License argLicense) {
		if (!argLicense.isValid()) {
			return false;
		}
		try {
			return ConfigurationManager.getSecretKeyStore()
					.getSecretKey(argLicense.getFeatureID(), argLicense.getFeatureVersion())
					.getUsedDayCount() < argLicense.getIODuration();
		} catch (SecretKeyNotFoundException e) {
			return true;
		} catch (AutopassJException e) {
			return false;
		}
	}

	/**
	 * True when a string of the list stands for the same licence as the candidate.
	 */
	public static boolean doesListContainsLicense(ArrayList<String> argLicenses, String argCandidate) {
		License candidate = new License(argCandidate);
		for (String raw : argLicenses) {
			if (new License(raw).equals(candidate)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Windows Vista and later silently redirect writes to a protected file into a copy under
	 * %LOCALAPPDATA%\VirtualStore; such a copy means the licence file itself cannot be written.
	 * 
	 * @throws DataSourcePersistException
	 *             when a virtualised copy of the file exists
	 */
	public static void vistaFileVirtualizationCheck(String argFile) throws DataSourcePersistException {
		String localAppData = System.getenv("LOCALAPPDATA");
		if (localAppData == null) {
			return;
		}
		String path = new File(argFile).getAbsolutePath();
		File virtualCopy = new File(localAppData, "VirtualStore" + path.substring(path.indexOf(':') + 1));
		if (virtualCopy.exists()) {
			throw new DataSourcePersistException("The license file " + argFile + " is virtualized to " + virtualCopy);
		}
	}
}
