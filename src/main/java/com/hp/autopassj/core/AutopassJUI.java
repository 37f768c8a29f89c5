/*
 * Opens the licensing UI for the product definition path of a given AutopassJ instance, either
 * plainly or with a list of device IDs. The device-ID form checks the list first, rejecting an
 * empty list and any entry that reads ANY, and only then hands off to GUIDelegator. In both forms
 * an AutopassJException from GUIDelegator is rethrown as code 7998 with the same message.
 */
package com.hp.autopassj.core;

import com.hp.autopassj.common.message.MessageFactory;
import com.hp.autopassj.common.message.MessageImpl;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.GUIDelegator;
import com.hp.autopassj.ui.data.OvLicDeviceID;

/**
 * 
 * Allows the display of the AutopassJ UI interface.
 * 
 */

public class AutopassJUI {

	/**
	 * Set once by the constructor and read only for its product definition path.
	 */
	private AutopassJ m_autopassJ = null;


	public AutopassJUI(AutopassJ argAutopassJ) throws AutopassJException {
		m_autopassJ = argAutopassJ;

	}

	/**
	 * Displays the AutopassJ Client UI interface/UIManager
	 * 
	 * @throws AutopassJException ,NullPointerException
	 * 
	 */
	public void UIManager() throws AutopassJException {
		try {
			GUIDelegator.showLicManager(m_autopassJ.getProductDefinitionPath());
		} catch (AutopassJException e) {
			throw new AutopassJException(7998,e.getMessage());
		}
	}

	/**
	 * Display the AutopassJ Client UI interface/UIManager , takes a device-ID
	 * object
	 * 
	 * @param argDeviceIDList
	 *            , the device id
	 * @throws AutopassJException
	 * 
	 */
	public void UIManager(OvLicDeviceID argDeviceIDList)
			throws AutopassJException {

		if (argDeviceIDList.getDeviceIDList().isEmpty())

		{

			throw new AutopassJException(5902,
					"Device ID value is not set. Pls set and call the method again.");
		}

		if (!validDeviceID(argDeviceIDList)) {

			throw new AutopassJException(7017,
					"The device id is not valid:" + argDeviceIDList);
		}
		try {

			GUIDelegator.showLicManager(m_autopassJ.getProductDefinitionPath(),
					argDeviceIDList);

		} catch (AutopassJException e) {
			throw new AutopassJException(7998,e.getMessage());
		}

	}

	/**
	 * Scans every entry and fails on the first one that equals ANY ignoring case; for the list
	 * [A1, any] it returns false at index 1, and an empty list returns true.
	 */
	private static boolean validDeviceID(OvLicDeviceID deviceIDList) {

		int size = deviceIDList.getDeviceIDList().size();

		for (int i = 0; i < size; i++) {
			String deviceid = deviceIDList.getDeviceIDList().get(i);

			if (deviceid.compareToIgnoreCase("ANY") == 0) {
				return false;
			}
		}
		return true;
	}

	private static final Package PACKAGE = AutopassJUI.class.getPackage();

	public static final MessageImpl MESSAGES = MessageFactory
			.getMessageSource(PACKAGE);

	
}
