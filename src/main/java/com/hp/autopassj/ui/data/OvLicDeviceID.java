package com.hp.autopassj.ui.data;

import java.util.ArrayList;

/**
 * The device IDs the window is opened for.
 */
public class OvLicDeviceID {
	private ArrayList<String> arlDeviceIDList = new ArrayList<String>();

	public void add(String argDeviceID) {
		arlDeviceIDList.add(argDeviceID);
	}

	public ArrayList<String> getDeviceIDList() {
		return arlDeviceIDList;
	}

	/**
	 * The IDs as a list, for error messages.
	 */
	public String toString() {
		return arlDeviceIDList.toString();
	}
}
