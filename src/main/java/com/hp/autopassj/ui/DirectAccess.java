/*
 * Local ClientStub whose string handler returns a fixed reply.
 */
package com.hp.autopassj.ui;

public class DirectAccess extends ClientStub {

	@Override
	public String processRequest(String req) throws Exception {
		return "Calling Remote";

	}

};
