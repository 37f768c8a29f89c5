/*
 * Reuses RequestorInfo's page for the licence owner, overriding only the heading key, the Customer
 * getters and setters, and the screen numbers.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Response;

/**
 * Screen 24: the licence owner's contact details, kept in the "CS" fields of the Customer under
 * USER_INFO; the requestor page with other fields. setfocusElem is RequestorInfo's.
 */
public class LicenseOwner extends RequestorInfo {

	/**
	 * The parent constructor runs jbInit and populateScreen, which already call the overrides
	 * below, so they must not depend on fields of this class.
	 */
	public LicenseOwner(Response res) {
		super(res);
	}

	String getTitleKey() {
		return "Owner_Information";
	}

	/**
	 * The order must match ROW_KEYS, as the parent reads by position; index 12 is the country code
	 * shown in the combo.
	 */
	String[] getValues(Customer cust) {
		return new String[] {cust.getCSFirstName(), cust.getCSMiddleName(), cust.getCSLastName(),
				cust.getCSTitle(), cust.getCSCompanyName(), cust.getCSPhone(),
				cust.getCSPhoneExt(), cust.getCSFax(), cust.getCSAddress1(), cust.getCSAddress2(),
				cust.getCSCity(), cust.getCSStateCode(), cust.getCSCountryCode(),
				cust.getCSPostalCode()};
	}

	void setValues(Customer cust, String[] arrValues) {
		cust.setCSFirstName(arrValues[0]);
		cust.setCSMiddleName(arrValues[1]);
		cust.setCSLastName(arrValues[2]);
		cust.setCSTitle(arrValues[3]);
		cust.setCSCompanyName(arrValues[4]);
		cust.setCSPhone(arrValues[5]);
		cust.setCSPhoneExt(arrValues[6]);
		cust.setCSFax(arrValues[7]);
		cust.setCSAddress1(arrValues[8]);
		cust.setCSAddress2(arrValues[9]);
		cust.setCSCity(arrValues[10]);
		cust.setCSStateCode(arrValues[11]);
		cust.setCSCountryCode(arrValues[12]);
		cust.setCSPostalCode(arrValues[13]);
	}

	int getScrID() {
		return ScreenFactory.RET_LICENSE_OWNER_INFO_SCR;
	}

	/**
	 * Back always leads to the requestor page, whatever the request holds.
	 */
	int getBackScrID() {
		return ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR;
	}
}
