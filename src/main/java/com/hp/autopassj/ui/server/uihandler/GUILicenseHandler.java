/*
 * Serves the license-store requests from the UI. processRequest picks a private handler by the
 * request's numeric ID. Each handler reads its inputs by key from the Request and returns a new
 * Response, mostly with a license list under PWD_LIST. Handlers read or change the LicenseStore
 * from ConfigurationManager, and the remove and recover paths also pass data to GUIUtil's
 * backup-file helpers. Most handlers catch store exceptions, log them and still return a Response.
 * checkForExpiredLicenses is the shared filter that drops licenses failing their expiry check.
 */
package com.hp.autopassj.ui.server.uihandler;

import com.hp.autopassj.core.LicenseHandler;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.core.pdf.helper.ProductDefinitionUtility;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.util.GUIUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This Class deals with License related Operations
 * 
 */

public class GUILicenseHandler implements RequestHandler {

	private static final Package PACKAGE = GUILicenseHandler.class.getPackage();

	private static final String CLASS = GUILicenseHandler.class.getName();

	private static final Logger LOG = Logger.getLogger(CLASS);

	/**
	 * Passed as the first argument of every log call in this class, so all messages from here
	 * carry the same source tag.
	 */
	private static String strErrorSource = "ErrorSource:- GUILicenseHandler::";

	/*
	 * This method gets the Request from the UI, gets the Request ID it handles the Appropriate function using the Request ID
	 * 
	 * @param req Request Object @return Response Object @throws
	 * AutopassJException
	 */
	public Response processRequest(Request req) throws AutopassJException {
		int intRequestFlag = req.getRequestID();
		Response res = null;

		// Only IDs 107, 108, 109, 110, 111, 113 and 114 are served here; any other ID reaches the
		// default and throws, so callers must route only these IDs to this handler.
		switch (intRequestFlag) {
		case 109:
			res = recoverPasswords(req);
			break;

		case 108:
			res = removePasswords(req);
			break;

		case 111:
			res = importPasswords(req);
			break;

		case 110:
			res = decryptPasswords(req);
			break;

		case 107:
			res = readPasswords(req);
			break;
		case 113:
			res = isLicFileWritable(req);
			break;
		case 114:
			res = backUpLicenses(req);
			break;

		default:
			throw new AutopassJException("LicenseHandler.processRequest()");
		}
		return res;
	}

	/**
	 * This function is for reading the Passwords from the license store
	 * 
	 * @param req
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */
	private Response readPasswords(Request req) throws AutopassJException {

		LOG.debug(strErrorSource, "Entered readPasswords");
		Response res = new Response();

		// getBoolean treats a missing key or any value other than "true" (in any case) as false,
		// so by default the expiry filter below is applied.
		boolean boolInvalidLics = getBoolean((String) req.get("SHOW_INVALID_LICS"));
		ArrayList<License> arlObjLics = new ArrayList<License>();
		ArrayList<License> objToBeDisplayedLics = new ArrayList<License>();

		/*
		 * Placeholder Machine object, sent as null along with the license list
		 */
		Machine objMachine = null;
		try {
			LicenseStore objLicStore = ConfigurationManager.getLicenseStore();
			// The cast requires the store to hand back an ArrayList at runtime; a
			// ClassCastException here is caught below like any other failure.
			arlObjLics = (ArrayList<License>) objLicStore.getLicenses();

			// expired licenses are shown only when invalid licenses are requested
			if (boolInvalidLics != true) {
				objToBeDisplayedLics = checkForExpiredLicenses(arlObjLics);
			} else {
				// Copies each license into a new list, so the response holds its own list object
				// rather than the one the store returned.
				for (License thelicense : arlObjLics) {
					objToBeDisplayedLics.add(thelicense);
				}
			}
		} catch (Exception ae) {
			// Any failure from getting the store onward is only logged; objToBeDisplayedLics is
			// still the empty list made above, so the UI receives an empty PWD_LIST.
			LOG.error(strErrorSource, "readPasswords() Exception thrown:", ae.getLocalizedMessage());
		}

		res.put("PWD_LIST", objToBeDisplayedLics);
		res.put("SYSTEM_INFO", objMachine);

		LOG.debug(strErrorSource, "Exiting readPasswords", "Response object:" + res);
		return res;
	}

	/**
	 * This function is for backing up the Licenses
	 * 
	 * @param request
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */
	private Response backUpLicenses(Request request) throws AutopassJException {

		LOG.debug(strErrorSource, "Entered backUpLicenses");
		Response response = new Response();
		ArrayList<License> arlObjLics = new ArrayList<License>();

		LicenseHandler objLicenseHandler = LicenseHandler.getInstance();
		// PDFPATH must be present: toString on a missing value throws NullPointerException, which
		// is outside the try and leaves the method.
		String strPdfPath = request.get("PDFPATH").toString();
		boolean bOverwriteFlag = getBoolean((String) request.get("OVERWRITE_FILE"));
		try {
			LicenseStore objLicStore = ConfigurationManager.getLicenseStore();
			// The licenses are read before the backup call, so PWD_LIST shows the store as it was
			// read; if this read throws, the backup is not attempted.
			arlObjLics = (ArrayList<License>) objLicStore.getLicenses();
			objLicenseHandler.backUpLicenseFile(strPdfPath, request.get("BACKUP_FILE_PATH").toString(), bOverwriteFlag);
		} catch (AutopassJException ae) {
			LOG.error(strErrorSource, "backUpLicenses Exception thrown", ae.getLocalizedMessage());
		}

		response.put("PWD_LIST", arlObjLics);
		LOG.debug(strErrorSource, "Exiting backUpLicenses", "Response object:" + response);
		return response;
	}

	/**
	 * Remove Passwords
	 * 
	 * @param request
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */
	private Response removePasswords(Request request) throws AutopassJException {
		LOG.debug(strErrorSource, "Entered removePasswords");
		Response response = new Response();

		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		ArrayList<String> arlStrLics = new ArrayList<String>();

		String strPdfPath = request.get("PDFPATH").toString();
		// The lookup runs before the mode is chosen, so a failing lookup throws out of the method
		// in either mode.
		ProductDefinition objProdDefn = getProductDefinition(strPdfPath);
		// Two modes: a present PAINT_DIRECT key means list the store's licenses for this product;
		// an absent key means apply the removals sent back by the UI.
		if (request.get("PAINT_DIRECT") != null) {
			// Unlike getBoolean, this comparison is case-sensitive; any value other than exactly
			// "true" sends back an empty PWD_LIST.
			if (request.get("PAINT_DIRECT").equals("true")) {
				try {
					LicenseStore objLicStore = ConfigurationManager.getLicenseStore();
					ArrayList<License> arlStoreLicenses = (ArrayList<License>) objLicStore.getLicenses();
					/* Get the Licenses related to this product-definition file */
					for (License thelicense : arlStoreLicenses) {
						// Keeps only licenses whose feature ID the product definition accepts,
						// e.g. from a store of five licenses, the two with this product's feature
						// IDs.
						if (ProductDefinitionUtility.isLicenseBelongs(objProdDefn, thelicense.getFeatureID())) {
							arlAllLicenses.add(thelicense);
						}
					}
				} catch (Exception ae) {
					LOG.error(strErrorSource, "Exception thrown inside remove passwords:", ae.getLocalizedMessage());
				}
			}
		} else {
			boolean bNoBackup = getBoolean((String) request.get("NO_BACKUP"));
			if ((request.get("REMOVED_LICS")) != null) {
				ArrayList<License> arlRemovedLicenses = (ArrayList<License>) request.get("REMOVED_LICS");
				try {
					// Removes one license at a time; the first AutopassJException ends the loop,
					// so licenses removed before it stay removed.
					for (License thelicense : arlRemovedLicenses) {
						LicenseStore licStore = ConfigurationManager.getLicenseStore();
						licStore.removeLicense(thelicense);
					}

				} catch (AutopassJException ae) {
					LOG.error(strErrorSource, "Exception thrown inside remove passwords:", ae.getLocalizedMessage());
				}

				// OLD_PWD_LIST is the list the UI last showed; removeAll changes that same list in
				// place and matches entries by License.equals.
				arlAllLicenses = (ArrayList<License>) request.get("OLD_PWD_LIST");
				arlAllLicenses.removeAll(arlRemovedLicenses);

				// NO_BACKUP is false when absent, so by default the removed licenses and the lines
				// read from the backup file are both passed to backupRemovedLicenses.
				if (!bNoBackup) {
					arlStrLics = GUIUtil.readFromBackupFile();
					GUIUtil.backupRemovedLicenses(arlRemovedLicenses, arlStrLics);
				}
			}
		}
		// If REMOVED_LICS was absent, this is the empty list created at the start.
		response.put("PWD_LIST", arlAllLicenses);
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:" + response);
		return response;

	}

	/**
	 * Recover Passwords
	 * 
	 * @param request
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 */
	private Response recoverPasswords(Request request) throws AutopassJException {

		LOG.debug(strErrorSource, "Entered recoverPasswords");
		Response response = new Response();
		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		request.get("PDFPATH").toString();
		// With PAINT_DIRECT set to exactly "true", the lines read by GUIUtil.readFromBackupFile
		// are turned into License objects by decryptLicenses and shown; nothing is written.
		if (request.get("PAINT_DIRECT") != null) {
			if (request.get("PAINT_DIRECT").equals("true")) {
				ArrayList<String> arlStrLics = GUIUtil.readFromBackupFile();

				arlAllLicenses = GUIUtil.decryptLicenses(arlStrLics);
			}
		} else {
			if (request.get("RECOVERED_LICS") != null) {
				ArrayList<License> arlRecoveredLicenses = (ArrayList<License>) request.get("RECOVERED_LICS");
				arlAllLicenses = (ArrayList<License>) request.get("OLD_PWD_LIST");
				// Example: OLD_PWD_LIST {A, B, C} and RECOVERED_LICS {B} leave {A, C}, which is
				// passed to backupRecoveredLicenses and returned as PWD_LIST, while B goes to the
				// store.
				arlAllLicenses.removeAll(arlRecoveredLicenses);
				ArrayList<String> arlStrLics = GUIUtil.readFromBackupFile();

				// readFromBackupFile never returns null, so the backup is always rewritten.
				if (arlStrLics != null) {
					GUIUtil.backupRecoveredLicenses(arlAllLicenses);
				}

				ArrayList<License> licstoAdd = new ArrayList<License>();

				// Outside the try, so a failure to get the store propagates; the backup list has
				// already been passed on by this point.
				LicenseStore licStore = ConfigurationManager.getLicenseStore();

				for (License theLicense : arlRecoveredLicenses) {
					licstoAdd.add(theLicense);
				}

				try {
					// All recovered licenses go to the store in one addLicense call; a failure is
					// only logged and the response is still returned.
					licStore.addLicense(licstoAdd);
				} catch (AutopassJException ae) {
					LOG.error(strErrorSource, "Exception thrown inside recover passwords:", ae.getLocalizedMessage());

				}
			}
		}
		response.put("PWD_LIST", arlAllLicenses);
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:" + response);
		return response;
	}

	/**
	 * This function is for DecryptingPasswords
	 * 
	 * @param request
	 *            Request Object @return Response Object @throws
	 *            AutopassJException
	 * 
	 *            sending PWD_LIST: ArrayList<License>
	 */
	private Response decryptPasswords(Request request) throws AutopassJException {

		LOG.debug(strErrorSource, "Entered decryptPasswords");
		Response response = new Response();
		request.get("PDFPATH").toString();

		// STR_LICS holds license strings; decryptLicenses turns them into License objects.
		ArrayList<String> arlStrLics = (ArrayList<String>) request.get("STR_LICS");

		ArrayList<License> arlObjLics = GUIUtil.decryptLicenses(arlStrLics);

		// When decryption returns null, the response has no PWD_LIST key at all rather than an
		// empty list.
		if (arlObjLics != null) {
			/*
			 * Expired licenses are filtered out when the next screen is 3.
			 */

			if (request.getNextScrID() == 3) {
				arlObjLics = checkForExpiredLicenses(arlObjLics);
			}

			response.put("PWD_LIST", arlObjLics);
		}

		LOG.debug(strErrorSource, "Exiting decryptPasswords", "Response object:" + response);
		return response;
	}

	/**
	 * This function is for Importing Passwords @param request Request
	 * Object @return Response Object @throws AutopassJException
	 */
	private Response importPasswords(Request request) throws AutopassJException {

		LOG.debug(strErrorSource, "Entered importPasswords");
		Response response = new Response();

		ArrayList<License> arlAllLicenses = new ArrayList<License>();
		ArrayList<License> arlStoreLicenses = new ArrayList<License>();

		request.get("PDFPATH").toString();
		// Preview mode: the license strings are decrypted and expired ones dropped for display;
		// nothing is added to the store on this path.
		if (request.get("PAINT_DIRECT") != null) {
			if (request.get("PAINT_DIRECT").equals("true")) {
				ArrayList<String> arlStrLics = (ArrayList<String>) request.get("STR_LICS");
				arlStoreLicenses = GUIUtil.decryptLicenses(arlStrLics);
				arlAllLicenses = checkForExpiredLicenses(arlStoreLicenses);
				response.put("PWD_LIST", arlAllLicenses);

			}
		} else {

			// Import mode: the chosen licenses are added to the store, and PWD_LIST returns
			// OLD_PWD_LIST from the request unchanged. If neither key is set, PWD_LIST is left
			// out.
			if (request.get("IMPORT_LICS") != null) {
				ArrayList<License> arlImportedLicenses = (ArrayList<License>) request.get("IMPORT_LICS");
				ArrayList<License> licstoAdd = new ArrayList<License>();

				LicenseStore licStore = ConfigurationManager.getLicenseStore();

				for (License theLicense : arlImportedLicenses) {
					licstoAdd.add(theLicense);
				}

				try {
					licStore.addLicense(licstoAdd);
				} catch (AutopassJException objException) {
					LOG.error(strErrorSource, "Exception thrown inside import passwords", objException.getLocalizedMessage());
				}

				arlAllLicenses = (ArrayList<License>) request.get("OLD_PWD_LIST");

				response.put("PWD_LIST", arlAllLicenses);
			}
		}
		LOG.debug(strErrorSource, "Exiting removePasswords", "Response object:" + response);
		return response;
	}

	/**
	 * Case-insensitive match: "TRUE" gives true, while null, "yes" or "1" give false.
	 */
	private boolean getBoolean(String strVal) {
		if (strVal == null) {
			return false;
		} else if (strVal.equalsIgnoreCase("true")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks up the product definition in ConfigurationManager's store, using the path string as
	 * the key.
	 */
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException {
		return (ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext));
	}

	/**
	 * Checks whether the license file is writable
	 * 
	 * @param req
	 *            Request Object @return Response Object with LIC_WRITABLE
	 * @throws AutopassJException
	 */
	private Response isLicFileWritable(Request req) throws AutopassJException {
		Response res = new Response();
		// LIC_FILE_PATH must be present, since toString on a missing value throws
		// NullPointerException; the answer goes back as the string "true" or "false", not a
		// Boolean.
		boolean bWritable = GUIUtil.isLicFileWritable(req.get("LIC_FILE_PATH").toString());
		if (bWritable) {
			LOG.debug(strErrorSource, "LicenseFile is writable...");
			res.put("LIC_WRITABLE", "true");
		} else {
			LOG.debug(strErrorSource, "LicenseFile is NOT writable...");
			res.put("LIC_WRITABLE", "false");
		}
		return res;
	}

	/**
	 * Returns only the licenses whose expiry date is still valid
	 * 
	 * @param arlObjLics
	 * @return the non-expired licenses
	 */
	public static ArrayList<License> checkForExpiredLicenses(ArrayList<License> arlObjLics) {

		// Builds a new list and leaves the input unchanged; an empty input gives an empty result.
		ArrayList<License> objToBeDisplayedLics = new ArrayList<License>();

		for (Iterator<License> it = arlObjLics.iterator(); it.hasNext();) {
			License licInArr = (License) it.next();
			// Password type 0 is checked with validateExpDateForIO and every other type with
			// validateExpDate; a license is kept only if its own check passes.
			if (licInArr.getPasswordType() == 0 && LicenseUtility.validateExpDateForIO(licInArr)) {
				objToBeDisplayedLics.add(licInArr);
			} else if (licInArr.getPasswordType() != 0 && LicenseUtility.validateExpDate(licInArr)) {
				objToBeDisplayedLics.add(licInArr);
			}
		}
		return objToBeDisplayedLics;
	}

}
