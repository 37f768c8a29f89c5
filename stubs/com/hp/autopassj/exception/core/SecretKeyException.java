/*
 * Stand-in for the core licensing library's SecretKeyException: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.exception.core;

import com.hp.autopassj.exception.AutopassJException;

/**
 * An Instant-On activation that cannot be read: code 5981.
 */
public class SecretKeyException extends AutopassJException {

	private static final long serialVersionUID = 1L;

	public SecretKeyException(String argMessage) {
		super(5981, argMessage);
	}
}
