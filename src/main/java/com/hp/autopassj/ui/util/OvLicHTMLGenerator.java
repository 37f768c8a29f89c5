/*
 * Builds a printable HTML page from the Response map. Each section is opened by heading, which
 * starts a table, filled by row or contact, and closed by an explicit "</table>" in generateHTML,
 * so those three steps must stay in that order. Every label and value passes through escape before
 * being written.
 */
package com.hp.autopassj.ui.util;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Response;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Writes a licence request as an HTML page, which the user saves and sends to the password
 * center by fax or e-mail when there is no Internet connection.
 */
public class OvLicHTMLGenerator {

	/**
	 * Loaded once when the class initialises, with the user locale current at that moment.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",
			ConfigurationManager.getUserLocale());

	/**
	 * The page for the request in the response: ORDER_NUMBER, the machine in LIC_SYSTEM, the
	 * selected products of ARL_PRODUCTS, and the requestor and owner of the Customer in USER_INFO.
	 */
	public static StringBuffer generateHTML(Response res) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head><title>").append(rb.getString("Password_center_information"))
				.append("</title></head><body>\n<h2>")
				.append(rb.getString("Password_center_information")).append("</h2>\n<table>\n");
		// This row goes into the table opened at the end of the header string above.
		row(sb, rb.getString("HP_Order_Number"), (String) res.get("ORDER_NUMBER"));
		sb.append("</table>\n");

		// LIC_SYSTEM must hold a Machine, because its fields are read without any check.
		Machine mach = (Machine) res.get("LIC_SYSTEM");
		heading(sb, rb.getString("System_Information"));
		row(sb, rb.getString("IP_Address"), mach.getPrimaryIPAddress());
		row(sb, rb.getString("Host_Name"), mach.getHostName());
		row(sb, rb.getString("Platform"), mach.getOSName());
		// Only the first device ID is shown; with an empty list the row is left out.
		if (mach.getDeviceIDList().size() > 0)
			row(sb, rb.getString("Device_ID"), mach.getDeviceIDList().get(0));
		sb.append("</table>\n");

		heading(sb, rb.getString("Product_Profile"));
		sb.append("<tr><th>").append(rb.getString("Product")).append("</th><th>")
				.append(rb.getString("LTU")).append("</th><th>")
				.append(rb.getString("Description")).append("</th></tr>\n");
		// Products whose getSelected is false are skipped; the LTU is written as a number and so
		// needs no escaping.
		ArrayList arlProducts = (ArrayList) res.get("ARL_PRODUCTS");
		for (int i = 0; i < arlProducts.size(); i++) {
			Product product = (Product) arlProducts.get(i);
			if (product.getSelected()) {
				sb.append("<tr><td>").append(escape(product.getProductNumber()))
						.append("</td><td>").append(product.getLTU()).append("</td><td>")
						.append(escape(product.getProductDescription())).append("</td></tr>\n");
			}
		}
		sb.append("</table>\n");

		Customer cust = (Customer) res.get("USER_INFO");
		heading(sb, rb.getString("Requestor_Information"));
		// The country code is turned into its name, and the order follows the keys in contact.
		contact(sb, new String[] {cust.getFirstName(), cust.getMiddleName(), cust.getLastName(),
				cust.getTitle(), cust.getCompanyName(), cust.getPhone(), cust.getPhoneExt(),
				cust.getFax(), cust.getAddress1(), cust.getAddress2(), cust.getCity(),
				cust.getStateCode(), OvLicList.getCountryName(cust.getCountryCode()),
				cust.getPostalCode()});
		// The e-mail row is added only to the requestor's table, after its contact rows and before
		// the table is closed.
		row(sb, rb.getString("Email"), cust.getEmail());
		sb.append("</table>\n");
		heading(sb, rb.getString("Owner_Information"));
		contact(sb, new String[] {cust.getCSFirstName(), cust.getCSMiddleName(),
				cust.getCSLastName(), cust.getCSTitle(), cust.getCSCompanyName(),
				cust.getCSPhone(), cust.getCSPhoneExt(), cust.getCSFax(), cust.getCSAddress1(),
				cust.getCSAddress2(), cust.getCSCity(), cust.getCSStateCode(),
				OvLicList.getCountryName(cust.getCSCountryCode()), cust.getCSPostalCode()});
		sb.append("</table>\n</body></html>\n");
		return sb;
	}

	/** A section heading, opening the section's table. */
	private static void heading(StringBuffer sb, String strHeading) {
		// Opens a table that the caller must close.
		sb.append("<h3>").append(escape(strHeading)).append("</h3>\n<table>\n");
	}

	/** The contact rows, values in the order InformationSummary shows them. */
	private static void contact(StringBuffer sb, String[] arrValues) {
		String[] arrKeys = {"First_Name", "Middle_Initial", "Last_Name", "Title", "Company",
				"Phone", "Phone_Extn", "Fax", "Address", null, "City", "State", "Country",
				"Postal_Code"};
		for (int i = 0; i < arrKeys.length; i++)
			row(sb, arrKeys[i] == null ? "" : rb.getString(arrKeys[i]), arrValues[i]);
	}

	private static void row(StringBuffer sb, String strLabel, String strValue) {
		sb.append("<tr><td>").append(escape(strLabel)).append("</td><td>")
				.append(escape(strValue)).append("</td></tr>\n");
	}

	/** The text as HTML; nothing for null. */
	private static String escape(String str) {
		if (str == null)
			return "";
		// Replacing & first keeps the later entities from being escaped again: "A&B<C" becomes
		// "A&amp;B&lt;C", not "A&amp;B&amp;lt;C".
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
