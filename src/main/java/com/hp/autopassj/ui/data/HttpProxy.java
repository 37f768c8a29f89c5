package com.hp.autopassj.ui.data;

/**
 * Proxy settings: host, port and the flag of the "Disable proxy connection" box ("true" when
 * ticked).
 */
public class HttpProxy {
	private String strHostName;
	private int intPort;
	private String strProxyReqd;

	public HttpProxy(String argHostName, int argPort, String argProxyReqd) {
		strHostName = argHostName;
		intPort = argPort;
		strProxyReqd = argProxyReqd;
	}

	public String getHostName() {
		return strHostName;
	}

	public int getPort() {
		return intPort;
	}

	public String getProxyReqd() {
		return strProxyReqd;
	}
}
