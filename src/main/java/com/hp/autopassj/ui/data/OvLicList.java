package com.hp.autopassj.ui.data;

import com.hp.autopassj.core.config.ConfigurationManager;

import java.util.Locale;

/**
 * Names looked up from codes.
 */
public class OvLicList {

	/**
	 * The country named by a two-letter ISO code, in the user's locale; "" for no code.
	 */
	public static String getCountryName(String argCountryCode) {
		if (argCountryCode == null)
			return "";
		return new Locale("", argCountryCode).getDisplayCountry(ConfigurationManager.getUserLocale());
	}
}
