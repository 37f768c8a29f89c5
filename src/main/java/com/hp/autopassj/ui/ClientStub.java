/*
 * Base for objects that pass UI requests to a handler and paint the next screen. A non-remote stub
 * sends each Request to a VirtualServer that it creates on first use and keeps, then paints the
 * screen the request names. A remote stub returns an empty Response, and subclasses supply only
 * the string form of processRequest.
 */
package com.hp.autopassj.ui;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.server.uihandler.VirtualServer;

public abstract class ClientStub {
	private String strPDFPath;
	private boolean isRemote = false;
	VirtualServer vrServer = null;

	public final void setPDFilePath(String argPDFPath) {
		strPDFPath = argPDFPath;
	}

	public final String getPDFilePath() {
		return strPDFPath;

	}

	public final void setRemote(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public final boolean isRemote() {
		return isRemote;
	}

	public final Response processRequestAtClient(Request req)
			throws AutopassJException {
		Response objResponse = new Response();
		objResponse.putAll(req);
		// A next screen ID of zero skips painting.
		if (req.getNextScrID() != 0) {

			UIManager uiManager = UIManager.getDisplayFrame();
			uiManager.paintScreen(req.getNextScrID(), objResponse);
		}

		return objResponse;
	}

	public abstract String processRequest(String req) throws Exception;

	public final Response processRequest(Request req) throws AutopassJException {

		if (!isRemote) {

			if (vrServer == null)
				vrServer = new VirtualServer();
			Response objResponse = vrServer.processRequest(req);

			// Request entries are added before the server's, and the next screen and response IDs
			// come from the server, but the screen painted is still the one the request names.
			Response objResponseReturn = new Response();
			objResponseReturn.putAll(req);
			objResponseReturn.putAll(objResponse);
			objResponseReturn.setNextScrID(objResponse.getNextScrID());
			objResponseReturn.setResponseID(objResponse.getResponseID());

			if (req.getNextScrID() != 0) {
				UIManager uiManager = UIManager.getDisplayFrame();
				uiManager.paintScreen(req.getNextScrID(), objResponseReturn);
			}
			return objResponseReturn;
		}

		else
			return new Response();
	}

};
