/*
 * Command-line entry point that builds the demo from its arguments and runs it, using
 * AutopassJUIAPI as the API object so a run can open the licensing UI. main handles each failure
 * kind differently: AutopassJ errors call exitAutoPass and then print their details, bad arguments
 * print the message and usage and exit with FAILURE, and parse errors print only their message.
 */
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.demo.AutopassJAPI;
import com.hp.autopassj.demo.AutopassJDemoConstants;
import com.hp.autopassj.demo.AutopassJUIAPI;
import com.hp.autopassj.exception.AutopassJException;

import java.text.ParseException;

public class AutopassJUIDemo extends AutopassJDemo {


	public AutopassJUIDemo(String argCommanLineArguments[])
			throws IllegalArgumentException {
		super(argCommanLineArguments);
	}

	/**
	 * Supplies the API object for the demo run; all six arguments are passed unchanged to
	 * AutopassJUIAPI.
	 */
	public AutopassJAPI getAPIInstance(String argConfigFilePath,
			String argCallbackDataSourceobject,
			String SchedulerObject,
			String argScheduler_delay,
			String SecretKeySchedulerObject,
			String argSecretKeyScheduler_delay) throws AutopassJException {
		return new AutopassJUIAPI(argConfigFilePath,
				argCallbackDataSourceobject,
	   			 SchedulerObject,
			   	argScheduler_delay,
				SecretKeySchedulerObject,
				argSecretKeyScheduler_delay);
	}

	public static void main(String[] args) {
		try {

			new AutopassJUIDemo(args).runAutopassJ();

		} catch (AutopassJException autopassJException) {
			AutopassJ.exitAutoPass();
			AutopassJDemoConstants.printException(autopassJException.getAutopassJErrorDetails());

		} catch (IllegalArgumentException illegalArgumentException) {
			System.out.println();
			System.out.println(illegalArgumentException.getMessage());
			AutopassJDemoConstants.printUsage();
			System.exit(AutopassJDemoConstants.FAILURE);
		} catch (ParseException pe) {
			System.out.println(pe.getMessage());
		
		}
	}

}
