/*
 * Stand-in for the core library's MessageImpl: a small working replacement written from its callers.
 */
package com.hp.autopassj.common.message;

import com.hp.autopassj.core.config.ConfigurationManager;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The messages of one package: the class-path resource {@code <package path>/messages.properties},
 * read on first use. A missing file or key throws MissingResourceException.
 */
public class MessageImpl {

	private final String m_bundleName;

	private ResourceBundle m_messages = null;

	MessageImpl(String argPackageName) {
		m_bundleName = argPackageName + ".messages";
	}

	/**
	 * The message of the key, formatted with the arguments by MessageFormat.
	 */
	public String getFormattedMessage(String argKey, Object... argArguments) {
		synchronized (this) {
			if (m_messages == null) {
				m_messages = ResourceBundle.getBundle(m_bundleName, ConfigurationManager.getUserLocale());
			}
		}
		return MessageFormat.format(m_messages.getString(argKey), argArguments);
	}
}
