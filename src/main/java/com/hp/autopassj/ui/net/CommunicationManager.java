package com.hp.autopassj.ui.net;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.HttpProxy;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.net.xml.XMLCreator;
import com.hp.autopassj.ui.net.xml.XMLParser;
import com.hp.autopassj.ui.screen.OvLicErrorMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A session with the licence server at ConfigurationManager.getLicenseServerURLName(). Each call
 * posts an XML request (XMLCreator) and reads the XML reply (XMLParser); a reply carrying an error
 * code is thrown as an AutopassJException with that code, a server that cannot be reached as 7994.
 */
public class CommunicationManager {

	private static final Logger LOG = Logger.getLogger(CommunicationManager.class.getName());
	private static String strErrorSource = "ErrorSource:- CommunicationManager::";

	private final String strURL;
	private final HttpProxy objProxy;

	private CommunicationManager(String strURL, HttpProxy objProxy) {
		this.strURL = strURL;
		this.objProxy = objProxy;
	}

	/**
	 * Opens a session with the configured server, going through the saved proxy unless its
	 * "Disable proxy connection" flag (proxyReqd) is "true".
	 */
	public static CommunicationManager createSession() throws AutopassJException {
		HttpProxy proxy = CacheManager.readProxy();
		if (proxy != null && proxy.getProxyReqd().equalsIgnoreCase("true"))
			proxy = null;
		return new CommunicationManager(ConfigurationManager.getLicenseServerURLName(), proxy);
	}

	public void getCatalog(String strPDFID) throws AutopassJException {
		XMLCreator xml = new XMLCreator("getCatalog");
		xml.addParam("pdfId", strPDFID);
		post(xml);
	}

	/**
	 * @return "PRODUCT_LIST" (ArrayList of Product) and "SVIOrderFlag" (String)
	 */
	public HashMap<String, Object> getProducts(String strPDFID, String strOrderNumber,
			String strProductVersion) throws AutopassJException {
		XMLCreator xml = new XMLCreator("getProducts");
		xml.addParam("pdfId", strPDFID);
		xml.addParam("orderNumber", strOrderNumber);
		xml.addParam("productVersion", strProductVersion);
		XMLParser reply = post(xml);
		HashMap<String, Object> hmResult = new HashMap<String, Object>();
		hmResult.put("PRODUCT_LIST", reply.getProducts());
		hmResult.put("SVIOrderFlag", reply.getParams().get("SVIOrderFlag"));
		return hmResult;
	}

	public boolean validateLTU(String strOrderNumber, ArrayList arlProducts) throws AutopassJException {
		XMLCreator xml = new XMLCreator("validateLTU");
		xml.addParam("orderNumber", strOrderNumber);
		addProducts(xml, arlProducts);
		return "true".equalsIgnoreCase(post(xml).getParams().get("valid"));
	}

	public Customer getCustomerProfile(Customer objCustomer) throws AutopassJException {
		return customerCall("getCustomerProfile", null, objCustomer);
	}

	public Customer getSurveyRequired(String strPDFID, Customer objCustomer) throws AutopassJException {
		return customerCall("getSurveyRequired", strPDFID, objCustomer);
	}

	public Customer createCustomer(Customer objCustomer) throws AutopassJException {
		return customerCall("createCustomer", null, objCustomer);
	}

	public Customer requestEmail(Customer objCustomer) throws AutopassJException {
		return customerCall("requestEmail", null, objCustomer);
	}

	/**
	 * @return the raw licence passwords the server issued
	 */
	public ArrayList<String> getPasswords(String strSVIOrderFlag, String strOrderNumber, Machine objMachine,
			Customer objCustomer, ArrayList arlProducts, ProductDefinition objPDF) throws AutopassJException {
		XMLCreator xml = new XMLCreator("getPasswords");
		xml.addParam("SVIOrderFlag", strSVIOrderFlag);
		xml.addParam("orderNumber", strOrderNumber);
		xml.addParam("pdfId", Integer.toString(objPDF.getPdfId()));
		xml.addParam("productVersion", objPDF.getProductVersion());
		xml.addParam("hostName", objMachine.getHostName());
		xml.addParam("ipAddress", objMachine.getPrimaryIPAddress());
		xml.addParam("deviceIds", String.join(",", objMachine.getDeviceIDList()));
		addCustomer(xml, objCustomer);
		addProducts(xml, arlProducts);
		return post(xml).getPasswords();
	}

	/**
	 * Sends the customer's fields and sets those the reply names on the same customer.
	 */
	private Customer customerCall(String strCall, String strPDFID, Customer objCustomer) throws AutopassJException {
		XMLCreator xml = new XMLCreator(strCall);
		xml.addParam("pdfId", strPDFID);
		addCustomer(xml, objCustomer);
		for (Map.Entry<String, String> param : post(xml).getParams().entrySet()) {
			try {
				Customer.class.getMethod("set" + param.getKey(), String.class).invoke(objCustomer, param.getValue());
			} catch (ReflectiveOperationException e) {
				// not a customer field
			}
		}
		return objCustomer;
	}

	/**
	 * Adds every text field of the customer (getXxx) as the param Xxx.
	 */
	private static void addCustomer(XMLCreator xml, Customer objCustomer) {
		for (Method method : Customer.class.getMethods()) {
			if (method.getName().startsWith("get") && method.getParameterCount() == 0
					&& method.getReturnType() == String.class) {
				try {
					xml.addParam(method.getName().substring(3), (String) method.invoke(objCustomer));
				} catch (ReflectiveOperationException e) {
					// public getters of a plain value class
				}
			}
		}
	}

	private static void addProducts(XMLCreator xml, ArrayList arlProducts) {
		for (Object product : arlProducts)
			xml.addProduct((Product) product);
	}

	/**
	 * Posts the request and parses the reply.
	 * @throws AutopassJException 7994 when the server cannot be reached, else as XMLParser
	 */
	private XMLParser post(XMLCreator xml) throws AutopassJException {
		LOG.debug(strErrorSource, "post() - " + strURL);
		try {
			Proxy proxy = Proxy.NO_PROXY;
			if (objProxy != null)
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(objProxy.getHostName(), objProxy.getPort()));
			URLConnection connection = new URL(strURL).openConnection(proxy);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(xml.toXML().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				return new XMLParser(in);
			}
		} catch (IOException | IllegalArgumentException e) {
			LOG.error(strErrorSource, "post() - " + strURL + ": " + e);
			throw new AutopassJException(OvLicErrorMsg.PDS_COMM_EXCEPTION, "Cannot reach the license server "
					+ strURL + ": " + e.getMessage());
		}
	}
}
