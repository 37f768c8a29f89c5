/*
 * Stand-in for the core library's error details (what AutopassJException.getAutopassJErrorDetails()
 * returns; the callers never name the class): a small working replacement written from its callers.
 */
package com.hp.autopassj.exception;

/**
 * The code and the message of an AutopassJException.
 */
public class AutopassJErrorDetails {

	private final int m_errorCode;

	private final String m_errorMessage;

	AutopassJErrorDetails(int argErrorCode, String argErrorMessage) {
		m_errorCode = argErrorCode;
		m_errorMessage = argErrorMessage;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorMessage() {
		return m_errorMessage;
	}
}
