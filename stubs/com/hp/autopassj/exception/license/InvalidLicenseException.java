/*
 * Stand-in for the core licensing library's InvalidLicenseException: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.exception.license;

import com.hp.autopassj.exception.AutopassJException;

/**
 * A licence password that cannot be decoded: code 5980.
 */
public class InvalidLicenseException extends AutopassJException {

	private static final long serialVersionUID = 1L;

	public InvalidLicenseException(String argMessage) {
		super(5980, argMessage);
	}
}
