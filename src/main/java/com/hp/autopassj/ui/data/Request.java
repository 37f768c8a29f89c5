package com.hp.autopassj.ui.data;

import java.util.HashMap;

/**
 * A request from a screen to its handler: named values (null values allowed) plus the request id
 * and the current and next screen ids. A new request has next screen 0, which repaints nothing.
 */
public class Request extends HashMap<String, Object> {
	private int intRequestID;
	private int intCurrentScrID;
	private int intNextScrID = 0;

	public int getRequestID() {
		return intRequestID;
	}

	public void setRequestID(int argRequestID) {
		intRequestID = argRequestID;
	}

	public void setCurrentScrID(int argCurrentScrID) {
		intCurrentScrID = argCurrentScrID;
	}

	public int getNextScrID() {
		return intNextScrID;
	}

	public void setNextScrID(int argNextScrID) {
		intNextScrID = argNextScrID;
	}
}
