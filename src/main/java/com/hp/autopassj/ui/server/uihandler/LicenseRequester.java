package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.net.CommunicationManager;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class which handle all Requests related to SVI It handles Requests from the
 * GUI @see RequestHandler for more on request handler
 * 
 * 
 */
public class LicenseRequester implements RequestHandler {

	/**
	 * Set only in validateOrder. validateLTU, validateUser, createUser, requestEmail and
	 * createPasswords use it, so validateOrder must have run first on this same instance.
	 */
	CommunicationManager objCom;

	/**
	 * Processes the Request objects from GUI
	 * 
	 * @param req
	 * @return
	 */
	public Response processRequest(Request req) throws AutopassJException {
		int intRequestFlag = req.getRequestID();
		Response res = null;

		// Unknown IDs throw AutopassJException with code 5985.
		switch (intRequestFlag) {
		case 101:
			res = validateOrder(req);
			break;

		case 102:
			res = validateLTU(req);
			break;

		case 103:
			res = validateUser(req);
			break;

		case 104:
			res = createUser(req);
			break;

		case 106:
			res = createPasswords(req);
			break;

		case 105:
			res = requestEmail(req);
			break;

		case 112:
			res = getCachedInfo(req);
			break;

		default:
			throw new AutopassJException(OvLicErrorMsg.ERR_INVALID_REQ,
					"Invalid Request ID : LicenseRequester.processRequest()");
		}
		return res;
	}

	/**
	 * This function Validates an Order
	 * 
	 * @param req
	 *            Request Object @return Response with the order's products
	 *            and the local machine
	 * @throws AutopassJException
	 */
	private Response validateOrder(Request req) throws AutopassJException {
		// Each call opens a new session and replaces the one that later requests on this instance
		// use.
		Response res = new Response();

		/*
		 * Creating a Communication Manager session
		 */
		objCom = CommunicationManager.createSession();

		/* Obtain the catalog for the product definition */
		String strPDFID = (String) req.get("PDF_ID");
		objCom.getCatalog(strPDFID);

		String strOrderNumber = (String) req.get("ORDER_NUMBER");
		String strProductVersion = (String) req.get("PRODUCT_VERSION");

		/* Get the products of the order */
		HashMap hmValidateOrder = objCom.getProducts(strPDFID, strOrderNumber,
				strProductVersion);
		// The GUI sends PRODUCT_LIST back as ARL_PRODUCTS, and SVIOrderFlag back as-is, in
		// validateLTU and createPasswords.
		ArrayList arlCurrProducts = (ArrayList) hmValidateOrder
				.get("PRODUCT_LIST");
		String strSVIOrderFlag = (String) hmValidateOrder.get("SVIOrderFlag");
		res.put("ARL_PRODUCTS", arlCurrProducts);
		res.put("SVIOrderFlag", strSVIOrderFlag);
		// PRoduct definition..
		String strPDFPath = req.get("PDFPATH").toString();
		getProductDefinition(strPDFPath);
		// The GUI sends this machine back as LIC_SYSTEM in createPasswords.
		Machine objMachine = Machine.getLocalMachine(strPDFPath);
		res.put("LIC_SYSTEM", objMachine);
		return res;
	}

	/**
	 * Needs no session, so it works before validateOrder has run.
	 */
	private Response getCachedInfo(Request req) throws AutopassJException {
		Response res = new Response();
		String strPDFPath = req.get("PDFPATH").toString();
		Machine objMachine = Machine.getLocalMachine(strPDFPath);
		res.put("LIC_SYSTEM", objMachine);
		return res;
	}

	/**
	 * This function is for Validating LTU
	 * 
	 * @return an empty Response
	 * @throws AutopassJException
	 */

	private Response validateLTU(Request req) throws AutopassJException {
		Response res = new Response();
		String strOrderNumber = (String) req.get("ORDER_NUMBER");
		ArrayList arlCurrProducts = (ArrayList) req.get("ARL_PRODUCTS");
		objCom.validateLTU(strOrderNumber, arlCurrProducts);
		return res;
	}

	/**
	 * This function is Validates the User Details
	 * 
	 * @return Response which contains the Customer object
	 * @throws AutopassJException
	 */

	private Response validateUser(Request req) throws AutopassJException {
		Response res = new Response();

		Customer objCustomer = (Customer) req.get("USER_INFO");

		objCustomer = objCom.getCustomerProfile(objCustomer);
		String strPDFID = (String) req.get("PDF_ID");
		Customer objTemp = objCom.getSurveyRequired(strPDFID, objCustomer);
		// The profile comes from getCustomerProfile. Only the survey flag and URL are taken from
		// the second lookup.
		objCustomer.setSurveyRequired(objTemp.getSurveyRequired());
		objCustomer.setSurveyURL(objTemp.getSurveyURL());

		res.put("USER_INFO", objCustomer);
		return res;
	}

	/**
	 * This function is used by UIHandler to invoke the create user call
	 * 
	 * @throws AutopassJException
	 * @return Response which contains the Customer object
	 */
	private Response createUser(Request req) throws AutopassJException {
		Response res = new Response();

		Customer objCustomer = (Customer) req.get("USER_INFO");

		// As in validateUser, the survey fields are then filled in on the customer the server
		// returns.
		objCustomer = objCom.createCustomer(objCustomer);

		String strPDFID = (String) req.get("PDF_ID");
		Customer objTemp = objCom.getSurveyRequired(strPDFID, objCustomer);
		objCustomer.setSurveyRequired(objTemp.getSurveyRequired());
		objCustomer.setSurveyURL(objTemp.getSurveyURL());

		res.put("USER_INFO", objCustomer);
		return res;
	}

	/**
	 * This function is for Requesting for Email
	 * 
	 * @throws AutopassJException
	 * @return Response which contains the Customer object
	 */
	private Response requestEmail(Request req) throws AutopassJException {
		Response res = new Response();
		Customer objCustomer = (Customer) req.get("USER_INFO");
		objCustomer = objCom.requestEmail(objCustomer);
		res.put("USER_INFO", objCustomer);
		return res;
	}

	/**
	 * This function is to Create the Passwords from SVI server
	 * 
	 * @throws AutopassJException
	 */
	private Response createPasswords(Request req) throws AutopassJException {
		Response res = new Response();

		String strSVIOrder = (String) req.get("SVIOrderFlag");

		Customer objCustomer = (Customer) req.get("USER_INFO");

		Machine objMachine = (Machine) req.get("LIC_SYSTEM");

		String strOrderNumber = (String) req.get("ORDER_NUMBER");

		// product definition..

		String strPDFPath = req.get("PDFPATH").toString();
		ProductDefinition objPDFile = getProductDefinition(strPDFPath);

		/* Accessing products from the request */

		ArrayList arrayList = (ArrayList) req.get("ARL_PRODUCTS");

		// The returned strings are raw passwords and are decrypted one by one below.
		ArrayList<String> arlLicense = objCom.getPasswords(strSVIOrder,
				strOrderNumber, objMachine, objCustomer, arrayList, objPDFile);
		ArrayList<License> arlObjLics = new ArrayList<License>();
		LicenseStore licStore = ConfigurationManager.getLicenseStore();

		ArrayList<License> licstoAdd = new ArrayList<License>();
		/* Decrypt the received passwords; ones that fail are skipped */
		for (int i = 0; i < arlLicense.size(); i++) {
			try {
				License objLicense = new License(arlLicense.get(i));
				objLicense.decrypt();
				arlObjLics.add(objLicense);
				licstoAdd.add(objLicense);
			} catch (AutopassJException ae) {
			}
		}
		try {
			// All licenses that decrypted are added in one call. PWD_LIST is returned whether or
			// not the add succeeds.
			licStore.addLicense(licstoAdd);
		} catch (AutopassJException ae) {
		}
		res.put("PWD_LIST", arlObjLics);
		return res;

	}

	private ProductDefinition getProductDefinition(String argProductContext)
			throws AutopassJException {
		return (ConfigurationManager.getProductDefinitionStore()
				.getProductDefinition(argProductContext));
	}

}
