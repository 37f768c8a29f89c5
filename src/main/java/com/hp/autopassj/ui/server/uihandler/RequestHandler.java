package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

/**
 * @see Request
 * @see Response
 * 
 */
public interface RequestHandler {

	/*
	 * Interface Function which process the Request Objects from UI to Applet
	 * and take appropriate action and return Response Object if deserved
	 * 
	 * @param req Request Object @return Response Object @throws
	 * AutopassJException
	 */
	public Response processRequest(Request req) throws AutopassJException;
}
