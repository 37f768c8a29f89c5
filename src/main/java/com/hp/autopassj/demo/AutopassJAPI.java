package com.hp.autopassj.demo;

import com.hp.autopassj.common.message.MessageFactory;
import com.hp.autopassj.common.message.MessageImpl;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.exception.AutopassJException;

import java.util.ArrayList;

/**
 * Base of the demo APIs: opens the core for the configuration file. The scheduler and callback
 * arguments name core features that this build does not have, and are not used.
 */
public class AutopassJAPI {

	/** Index of the API name in the argument list. */
	protected int m_apiArgReference = 1;

	private AutopassJ m_autopassJ;

	protected static final MessageImpl MESSAGES = MessageFactory
			.getMessageSource(AutopassJAPI.class.getPackage());

	public AutopassJAPI(String argConfigFilePath,
			String argCallbackDataSourceobject,
			String SchedulerObject,
			String argScheduler_delay,
			String SecretKeySchedulerObject,
			String argSecretKeyScheduler_delay) throws AutopassJException {
		m_autopassJ = new AutopassJ(argConfigFilePath);
	}

	public AutopassJ getAutopassJ() {
		return m_autopassJ;
	}

	/**
	 * The n-th value counted from the API name: 1 is the name itself, 2 its first argument.
	 */
	protected String getValue(ArrayList<String> argApiArgs, int n) {
		return argApiArgs.get(m_apiArgReference + n - 1);
	}
}
