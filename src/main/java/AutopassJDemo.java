/*
 * Runs one demo API chosen on the command line: the constructor checks and copies the arguments,
 * and runAutopassJ builds the API through the overridable getAPIInstance. It then reflectively
 * calls the API's public method named by argument 2, passing the core object and the whole
 * argument list.
 */
import com.hp.autopassj.demo.AutopassJAPI;
import com.hp.autopassj.exception.AutopassJException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Command-line start: argument 1 is the configuration file, argument 2 the API to call, the rest
 * its arguments.
 */
public class AutopassJDemo {

	private ArrayList<String> m_args;

	public AutopassJDemo(String argCommanLineArguments[])
			throws IllegalArgumentException {
		if (argCommanLineArguments == null || argCommanLineArguments.length < 2) {
			throw new IllegalArgumentException(
					"Too few arguments: the configuration file and the API to call are needed.");
		}
		// Copied into a real ArrayList because the called method's parameter is ArrayList, which
		// the fixed-size list from Arrays.asList is not, so invoke would reject it.
		m_args = new ArrayList<String>(Arrays.asList(argCommanLineArguments));
	}

	/**
	 * Factory for the API object; subclasses hand back their own API.
	 */
	public AutopassJAPI getAPIInstance(String argConfigFilePath,
			String argCallbackDataSourceobject,
			String SchedulerObject,
			String argScheduler_delay,
			String SecretKeySchedulerObject,
			String argSecretKeyScheduler_delay) throws AutopassJException {
		return new AutopassJAPI(argConfigFilePath, argCallbackDataSourceobject,
				SchedulerObject, argScheduler_delay, SecretKeySchedulerObject,
				argSecretKeyScheduler_delay);
	}

	/**
	 * Calls the API method named by argument 2 with the API's AutopassJ and all arguments.
	 */
	public void runAutopassJ() throws AutopassJException, ParseException {
		AutopassJAPI api = getAPIInstance(m_args.get(0), null, null, null, null, null);
		Method method;
		try {
			// Looked up on the runtime class, so a subclass from getAPIInstance can add APIs; for
			// example "conf.xml launchUI" finds launchUI(AutopassJ, ArrayList).
			method = api.getClass().getMethod(m_args.get(1),
					com.hp.autopassj.core.AutopassJ.class, ArrayList.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("Unknown API: " + m_args.get(1));
		}
		try {
			method.invoke(api, api.getAutopassJ(), m_args);
		} catch (InvocationTargetException e) {
			// The API's own exceptions arrive wrapped; declared and unchecked ones are rethrown as
			// themselves, others as an AutopassJException with their text.
			Throwable cause = e.getCause();
			if (cause instanceof AutopassJException)
				throw (AutopassJException) cause;
			if (cause instanceof ParseException)
				throw (ParseException) cause;
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new AutopassJException(cause.toString());
		} catch (IllegalAccessException e) {
			throw new AutopassJException(e.toString());
		}
	}
}
