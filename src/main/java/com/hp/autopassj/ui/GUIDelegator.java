/*
 * Loads a product definition and opens the licensing UI at the screen that suits its product type.
 * init runs on every showLicManager call: it builds a new DirectAccess stub, sends it request 1
 * with the PDF path, and sets the shared static OEM_FLAG from the loaded definition. The show
 * methods then read that flag to pick the frame and first screen, so they depend on init having
 * just run.
 */
package com.hp.autopassj.ui;

import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicDeviceID;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.screen.ScreenFactory;

public class GUIDelegator {

	private static ClientStub objClientStub;
	public static boolean OEM_FLAG = false;

	public static void init(String strPDFPath) throws AutopassJException {
		objClientStub = new DirectAccess();
		Request objRequest = new Request();
		Response objResponse = new Response();

		objRequest.setRequestID(1);
		objRequest.put("PDF_PATH", strPDFPath);

		ProductDefinition productDefinition;
		// Any failure here, including a PD_FILE value that is not a ProductDefinition, becomes
		// error 5991.
		try {
			objResponse = objClientStub.processRequest(objRequest);
			productDefinition = (ProductDefinition) objResponse.get("PD_FILE");
		} catch (Exception ae) {
			throw new AutopassJException(5991,
					"Error in Initialization.PD file not found.");
		}

		// The flag is reset on every load, so an earlier OEM product does not carry over to the
		// next one.
		if (productDefinition.isProductTypeOEM())
			OEM_FLAG = true;
		else
			OEM_FLAG = false;
		objClientStub.setPDFilePath(strPDFPath);
	}

	public static void showLicManager(String strPDFPath) throws AutopassJException {
		UIManager objUIManager;
		Response response = new Response();
		init(strPDFPath);

		// OEM products open menu id 101 and paint screen 3; all others use menu id 2 and screen 2.
		if (OEM_FLAG) {
			objUIManager = UIManager.getDisplayFrame(objClientStub, ScreenFactory.RET_OEM_FLAG, false);
			objUIManager.paintScreen(ScreenFactory.RET_LICENSE_FROM_FILE, response);
		} else {
			objUIManager = UIManager.getDisplayFrame(objClientStub, ScreenFactory.RET_INET_ORD_VAL_SCR, false);
			objUIManager.paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, response);
		}
	}

	public static void showLicManager(String strPDFilePath,
			OvLicDeviceID DeviceIDList) throws AutopassJException {

		UIManager objUIManager;
		Response response = new Response();
		init(strPDFilePath);

		// When no list is given, no device IDs are stored and the UI opens as in the plain form.
		if (DeviceIDList != null && DeviceIDList.getDeviceIDList() != null) {

			try {
				// A failure to store the device IDs is passed to the caller, and the UI is not opened.
				Machine.getLocalMachine(strPDFilePath).setDeviceIDList(
						DeviceIDList.getDeviceIDList());
			} catch (AutopassJException ae) {
				throw ae;
			}
		}

		if (OEM_FLAG) {
			objUIManager = UIManager.getDisplayFrame(objClientStub, ScreenFactory.RET_OEM_FLAG, false);
			objUIManager.paintScreen(ScreenFactory.RET_LICENSE_FROM_FILE, response);
		} else {
			objUIManager = UIManager.getDisplayFrame(objClientStub, ScreenFactory.RET_INET_ORD_VAL_SCR, false);
			objUIManager.paintScreen(ScreenFactory.RET_INET_ORD_VAL_SCR, response);
		}
	}

}
