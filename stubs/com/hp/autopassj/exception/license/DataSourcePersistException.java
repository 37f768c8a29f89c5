/*
 * Stand-in for the core licensing library's DataSourcePersistException: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.exception.license;

import com.hp.autopassj.exception.AutopassJException;

/**
 * The licence file cannot be written: code 5993.
 */
public class DataSourcePersistException extends AutopassJException {

	private static final long serialVersionUID = 1L;

	public DataSourcePersistException(String argMessage) {
		super(5993, argMessage);
	}
}
