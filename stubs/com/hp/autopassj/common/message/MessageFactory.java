/*
 * Stand-in for the core library's MessageFactory: a small working replacement written from its
 * callers.
 */
package com.hp.autopassj.common.message;

/**
 * Hands out the message source of a package.
 */
public class MessageFactory {

	private MessageFactory() {
	}

	public static MessageImpl getMessageSource(Package argPackage) {
		return new MessageImpl(argPackage.getName());
	}
}
