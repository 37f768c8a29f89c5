package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

import java.util.Hashtable;

/**
 * This class is reponsible for processing all request. It is trying to behave like a 
 * server. Inside its processRequest(), it created an instance of appropiate request
 * handler to process the request.
 * 
 * 
 */
public class VirtualServer{

    /**
     * Handler instances are cached per class name, so every request ID that maps to the same class
     * shares one instance for the life of this VirtualServer.
     */
    private Hashtable htCachedObjects = new Hashtable();
    /**
     * Request ID to handler class name. Several IDs map to one class; for example, 2 and 3 both
     * resolve to ProxyHandler and so share its cached instance.
     */
    private static Hashtable hstClassName; 
    
    // Maps request IDs to the fully qualified names of their handler classes
    static{
    	hstClassName = new Hashtable();
    	hstClassName.put(new Integer(1), "com.hp.autopassj.ui.server.uihandler.PDFHandler");
    	hstClassName.put(new Integer(101), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(2), "com.hp.autopassj.ui.server.uihandler.ProxyHandler");
    	hstClassName.put(new Integer(3), "com.hp.autopassj.ui.server.uihandler.ProxyHandler");
    	hstClassName.put(new Integer(107), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(108), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(109), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(111), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(110), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(114), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(113), "com.hp.autopassj.ui.server.uihandler.GUILicenseHandler");
    	hstClassName.put(new Integer(102), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(103), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(106), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(105), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(104), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	hstClassName.put(new Integer(112), "com.hp.autopassj.ui.server.uihandler.LicenseRequester");
    	
    }
	/**
	 * Processes request sent in Request object
	 * using the appropiate handler.
	 * @param req Request object
	 * @return Response for the request
	 * @throws AutopassJException
	 */
    public Response processRequest(Request req) throws AutopassJException {

        RequestHandler reqHan = createRequestHandler(req);
        
        return reqHan.processRequest(req);

    }
	/**
	 * Returns an instance of request handler to process request
	 * @param req Request
	 * @return RequestHandler request handler
	 * @throws AutopassJException
	 */
    private RequestHandler createRequestHandler(Request req)
            throws AutopassJException {
    	int intRequestFlag = req.getRequestID();
    	Integer intReqID = new Integer(intRequestFlag);
    	RequestHandler reqHan = null;
    	// An unmapped request ID throws AutopassJException; nothing is created or cached.
    	if(hstClassName.containsKey(intReqID)){
    		String strClassName = (String)hstClassName.get(intReqID);
    		if(htCachedObjects.containsKey(strClassName))
    			reqHan = (RequestHandler)htCachedObjects.get(strClassName);
    		else{
    			try{
    				// The class must implement RequestHandler and have an accessible no-argument
    				// constructor. Any failure, including a failed cast, becomes the generic
    				// creation exception.
    				Class clsReqHandler = Class.forName(strClassName);
    				reqHan = (RequestHandler)clsReqHandler.newInstance();
    				// The handler is cached only after it is built, so a failed creation is
    				// attempted again on the next request.
    				htCachedObjects.put(strClassName, reqHan);
    			}
    			catch(Exception e){
    				throw new AutopassJException("VirtualServer.processRequest(): Class Creation Failed.");
    			}
    		}
    	}
    	else
    		throw new AutopassJException("VirtualServer.processRequest()");
    	
    	return reqHan;
    }

}
