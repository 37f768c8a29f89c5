/*
 * Saves and reads HTTP proxy settings through CacheManager for the UI. ID 2 saves the HttpProxy
 * sent under PROXY and echoes it back, ID 3 reads the saved one into PROXY, and any other ID
 * throws. A CacheManager failure is rethrown as a new AutopassJException, so callers see only the
 * new code and message.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.net.CacheManager;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

public class ProxyHandler implements RequestHandler {

	public Response processRequest(Request req) throws AutopassJException {
		int intRequestFlag = req.getRequestID();

		Response res = null;

		switch (intRequestFlag) {
		case 2:
			res = saveProxy(req);
			break;

		case 3:
			res = readProxy(req);
			break;

		default:
			throw new AutopassJException(
					OvLicErrorMsg.ERR_INVALID_REQ,
					"Invalid Request ID.ProxyHandler.processRequest()");
		}
		return res;

	}

	/**
	 * Writing information to Cache File
	 * 
	 * @param req
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */

	private Response saveProxy(Request req) throws AutopassJException {
		Response res = new Response();
		HttpProxy objProxy = (HttpProxy) req.get("PROXY");
		try {
			// The save happens before the response is built, so a failed save returns no response
			// at all.
			CacheManager.saveProxy(objProxy);
		} catch (AutopassJException e) {
			throw new AutopassJException(2016,
					"Cannot write to Http Proxy Cache File in saveProxy");
		}

		// Returns the same proxy object the request carried, not one re-read from the cache.
		res.put("PROXY", objProxy);

		return res;
	}

	/**
	 * Reading Information from Cache File
	 * 
	 * @param req
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */
	private Response readProxy(Request req) throws AutopassJException {
		Response res = new Response();
		try {
			HttpProxy objProxy;
			// Whatever CacheManager returns is put under PROXY as it is, without checks.
			objProxy = CacheManager.readProxy();
			res.put("PROXY", objProxy);

		} catch (AutopassJException e) {
			throw new AutopassJException(OvLicErrorMsg.CACHE_READING_ERROR,
					"Cannot read from Http Proxy Cache File in readProxy");
		}
		return res;
	}

}
