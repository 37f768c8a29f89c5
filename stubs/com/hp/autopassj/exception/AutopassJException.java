/*
 * Stand-in for the core licensing library's AutopassJException: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.exception;

/**
 * Checked exception of the core library: an error code and a message.
 */
public class AutopassJException extends Exception {

	private static final long serialVersionUID = 1L;

	private final AutopassJErrorDetails m_errorDetails;

	public AutopassJException(int argErrorCode, String argMessage) {
		super(argMessage);
		m_errorDetails = new AutopassJErrorDetails(argErrorCode, argMessage);
	}

	/**
	 * An unexpected error: code 7998.
	 */
	public AutopassJException(String argMessage) {
		this(7998, argMessage);
	}

	public AutopassJErrorDetails getAutopassJErrorDetails() {
		return m_errorDetails;
	}
}
