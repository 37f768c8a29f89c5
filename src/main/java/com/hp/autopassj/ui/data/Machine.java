package com.hp.autopassj.ui.data;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The machine the window runs on: host name, OS name, IPv4 addresses, the address licences are
 * locked to, and the device IDs the window was opened for. There is one shared object, read once.
 */
public class Machine {
	private static Machine objLocalMachine;

	private String strHostName;
	private String strOSName;
	private ArrayList<String> arlIPList = new ArrayList<String>();
	private String strPrimaryIPAddress;
	private ArrayList<String> arlDeviceIDList = new ArrayList<String>();

	private Machine() {
	}

	/**
	 * The shared object for this machine, read on first use; the PD file does not change it.
	 * Throws 5990 when the local host cannot be read.
	 */
	public static synchronized Machine getLocalMachine(String argPDFPath)
			throws AutopassJException {
		if (objLocalMachine == null) {
			Machine objMachine = new Machine();
			try {
				InetAddress objLocalHost = InetAddress.getLocalHost();
				objMachine.strHostName = objLocalHost.getHostName();
				for (NetworkInterface objInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					for (InetAddress objAddress : Collections.list(objInterface.getInetAddresses())) {
						if (objAddress instanceof Inet4Address && !objAddress.isLoopbackAddress())
							objMachine.arlIPList.add(objAddress.getHostAddress());
					}
				}
				// The local host's own address is used when it is one of the list, or when the
				// machine has no other IPv4 address.
				String strLocalAddress = objLocalHost.getHostAddress();
				if (objMachine.arlIPList.isEmpty())
					objMachine.arlIPList.add(strLocalAddress);
				if (objMachine.arlIPList.contains(strLocalAddress))
					objMachine.strPrimaryIPAddress = strLocalAddress;
				else
					objMachine.strPrimaryIPAddress = objMachine.arlIPList.get(0);
			} catch (IOException e) {
				throw new AutopassJException(OvLicErrorMsg.ERR_GETTING_LOCAL_HOST, "Error getting local host: " + e.getMessage());
			}
			objMachine.strOSName = System.getProperty("os.name");
			objLocalMachine = objMachine;
		}
		return objLocalMachine;
	}

	public String getHostName() {
		return strHostName;
	}

	public String getOSName() {
		return strOSName;
	}

	public ArrayList<String> getIPList() {
		return arlIPList;
	}

	public String getPrimaryIPAddress() {
		return strPrimaryIPAddress;
	}

	public void setPrimaryIPAddress(String argPrimaryIPAddress) {
		strPrimaryIPAddress = argPrimaryIPAddress;
	}

	public ArrayList<String> getDeviceIDList() {
		return arlDeviceIDList;
	}

	public void setDeviceIDList(ArrayList<String> argDeviceIDList) {
		arlDeviceIDList = argDeviceIDList;
	}

	/**
	 * True when a configured cluster IP is not one of this machine's; no cluster IP is configured
	 * in this program, so never.
	 */
	public boolean getFilterClusterIP() {
		return false;
	}
}
