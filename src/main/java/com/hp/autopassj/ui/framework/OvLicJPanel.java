package com.hp.autopassj.ui.framework;

import com.hp.autopassj.ui.ClientStub;
import com.hp.autopassj.ui.data.Response;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The base of every screen: keeps the Response the screen was built with and reaches the client
 * stub shared by all screens.
 */
public class OvLicJPanel extends JPanel {
	/** Set by ScreenFactory before a screen is built; screens use it in their constructors. */
	private static ClientStub objClientStub;

	private Response objResponse;

	public OvLicJPanel(Response res) {
		objResponse = res;
	}

	/**
	 * A plain panel of the given preferred width and height.
	 */
	public OvLicJPanel(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	public static void setClientStub(ClientStub argClientStub) {
		objClientStub = argClientStub;
	}

	public ClientStub getClientStub() {
		return objClientStub;
	}

	public Response getResponse() {
		return objResponse;
	}
}
