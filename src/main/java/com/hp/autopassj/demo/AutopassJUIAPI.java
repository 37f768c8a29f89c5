/*
 * Demo API variant that opens the licensing UI for an AutopassJ instance, passing a device ID when
 * the argument list is long enough.
 */
package com.hp.autopassj.demo;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.AutopassJ;
import com.hp.autopassj.core.AutopassJUI;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.OvLicDeviceID;

import java.util.ArrayList;

public class AutopassJUIAPI extends AutopassJAPI {


	public AutopassJUIAPI(String argConfigFilePath,
			String argCallbackDataSourceobject,
			String SchedulerObject,
			String argScheduler_delay,
			String SecretKeySchedulerObject,
			String argSecretKeyScheduler_delay) throws AutopassJException {
		super( argConfigFilePath,
			 argCallbackDataSourceobject,
			 SchedulerObject,
			argScheduler_delay,
			SecretKeySchedulerObject,
			argSecretKeyScheduler_delay);
	}
	
	
	public void launchUI(AutopassJ argAutopassJ, ArrayList<String> argApiArgs) throws AutopassJException {
		
		AutopassJUI autopassJUI = new AutopassJUI(argAutopassJ);
		int argsSize = argApiArgs.size();
		
		String argDeviceID = null;

		
		// A device ID is taken only when there are at least m_apiArgReference + 2 arguments, so
		// with m_apiArgReference of 1 three arguments are needed. A null or whitespace value
		// throws; otherwise it becomes a one-entry device ID list.
		if (argsSize >= m_apiArgReference + 2) {
			argDeviceID = getValue(argApiArgs, 2);
			if (StringUtils.isNullOrWhitespace(argDeviceID)) {
				throw new AutopassJException(MESSAGES.getFormattedMessage(
						"exception.device.id.not.valid", argDeviceID));
			}
			OvLicDeviceID deviceID = new OvLicDeviceID();
			deviceID.add(argDeviceID);
			autopassJUI.UIManager(deviceID);
		} else {
			autopassJUI.UIManager();
		}

		
	}
}
