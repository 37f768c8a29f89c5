/*
 * Stand-in for the core licensing library's SecretKeyNotFoundException: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.exception.core;

/**
 * No Instant-On activation is recorded for the feature.
 */
public class SecretKeyNotFoundException extends SecretKeyException {

	private static final long serialVersionUID = 1L;

	public SecretKeyNotFoundException(String argMessage) {
		super(argMessage);
	}
}
