package com.hp.autopassj.ui.screen;

/**
 * Checks on what the user types in the screens.
 */
public class InputCheck {

	/**
	 * True when every character is printable English (ASCII 32 to 126), as the order number,
	 * e-mail address and password must be; an empty text passes, so the callers' own length
	 * checks report it.
	 */
	public static boolean englishCharCheck(String argInput) {
		for (int i = 0; i < argInput.length(); i++) {
			char c = argInput.charAt(i);
			if (c < ' ' || c > '~')
				return false;
		}
		return true;
	}
}
