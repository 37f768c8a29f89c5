package com.hp.autopassj.ui.data;

import java.util.HashMap;

/**
 * A handler's answer to a request: named values (null values allowed) plus the next screen id and
 * the response id.
 */
public class Response extends HashMap<String, Object> {
	private int intNextScrID = 0;
	private int intResponseID;

	public int getNextScrID() {
		return intNextScrID;
	}

	public void setNextScrID(int argNextScrID) {
		intNextScrID = argNextScrID;
	}

	public int getResponseID() {
		return intResponseID;
	}

	public void setResponseID(int argResponseID) {
		intResponseID = argResponseID;
	}
}
