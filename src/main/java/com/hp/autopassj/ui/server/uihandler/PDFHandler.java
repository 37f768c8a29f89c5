/*
 * Serves product-definition reads for the UI. Request ID 1 is the only one accepted: readPDFile
 * looks up the definition for the request's PDF_PATH in ConfigurationManager's store and returns
 * it under PD_FILE.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;

public class PDFHandler implements RequestHandler {
	/**
	 * Both fields are overwritten on each read, so one instance keeps the path and definition of
	 * the last request it served.
	 */
	ProductDefinition objPDF;
	String strPDFPath;

	public Response processRequest(Request req) throws AutopassJException {
		int intRequestFlag = req.getRequestID();

		Response res = null;

		switch (intRequestFlag) {
		case 1:
			res = readPDFile(req);
			break;
		default:
			throw new AutopassJException("PDFHandler.processRequest()");
		}
		return res;
	}

	/**
	 * Reading PDF file
	 * 
	 * @param req
	 *            Request Object @return Response Object which contains the
	 *            PDFile object @throws AutopassJException
	 */
	private Response readPDFile(Request req) throws AutopassJException {
		Response res = new Response();
		// The key here is PDF_PATH, not the PDFPATH key read by the license handlers.
		strPDFPath = (String) req.get("PDF_PATH");
		objPDF = getProductDefinition(strPDFPath);

		res.put("PD_FILE", objPDF);
		return res;
	}

	private ProductDefinition getProductDefinition(String argProductContext)
			throws AutopassJException {
		return (ConfigurationManager.getProductDefinitionStore()
				.getProductDefinition(argProductContext));
	}

}
