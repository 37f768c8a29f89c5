/*
 * Holds a member's profile as plain String values with no checks: every setter stores its argument
 * as given, null included, and every getter returns it. CommunicationManager turns the object into
 * server requests by reflection: each public getXxx returning String is sent as the param Xxx, and
 * each reply param Xxx is written back through setXxx(String) when such a setter exists. The
 * accessor names are therefore the names on the wire, and adding, renaming or retyping one changes
 * what is sent or read.
 */
package com.hp.autopassj.ui.data;

/**
 * A member's profile: log-in e-mail and password, the survey the server asks for, and the contact
 * details of the requestor and (the "CS" fields) of the licence owner.
 */
public class Customer {
	/**
	 * Sent as the param Email by every server call that carries a customer, including
	 * getCustomerProfile and createCustomer.
	 */
	private String strEmail;
	/**
	 * Included in every customer request like the other fields, since addCustomer selects getters
	 * by return type, not by name.
	 */
	private String strPassword;
	/**
	 * Text, not a boolean, so a reply param SurveyRequired can be written back through
	 * setSurveyRequired(String); a boolean getter would also be left out of requests.
	 */
	private String strSurveyRequired;
	private String strSurveyURL;
	private String strFirstName;
	private String strMiddleName;
	private String strLastName;
	private String strTitle;
	private String strCompanyName;
	private String strPhone;
	private String strPhoneExt;
	private String strFax;
	private String strAddress1;
	private String strAddress2;
	private String strCity;
	private String strStateCode;
	private String strCountryCode;
	private String strPostalCode;
	/**
	 * The CS fields repeat the requestor's fields one for one and travel under their own names,
	 * for example CSFirstName.
	 */
	private String strCSFirstName;
	private String strCSMiddleName;
	private String strCSLastName;
	private String strCSTitle;
	private String strCSCompanyName;
	private String strCSPhone;
	private String strCSPhoneExt;
	private String strCSFax;
	private String strCSAddress1;
	private String strCSAddress2;
	private String strCSCity;
	private String strCSStateCode;
	private String strCSCountryCode;
	private String strCSPostalCode;

	public String getEmail() {
		return strEmail;
	}

	public void setEmail(String argEmail) {
		strEmail = argEmail;
	}

	public String getPassword() {
		return strPassword;
	}

	/**
	 * Setters must keep exactly one String parameter: customerCall finds them with getMethod("set"
	 * + name, String.class) and silently skips a reply param when none matches.
	 */
	public void setPassword(String argPassword) {
		strPassword = argPassword;
	}

	public String getSurveyRequired() {
		return strSurveyRequired;
	}

	/**
	 * Reached when a getSurveyRequired reply carries SurveyRequired; the value is stored exactly
	 * as the server sent it, with no parsing.
	 */
	public void setSurveyRequired(String argSurveyRequired) {
		strSurveyRequired = argSurveyRequired;
	}

	public String getSurveyURL() {
		return strSurveyURL;
	}

	/**
	 * Written from the reply of a server call, so a survey address appears here only after such a
	 * call names SurveyURL.
	 */
	public void setSurveyURL(String argSurveyURL) {
		strSurveyURL = argSurveyURL;
	}

	public String getFirstName() {
		return strFirstName;
	}

	public void setFirstName(String argFirstName) {
		strFirstName = argFirstName;
	}

	public String getMiddleName() {
		return strMiddleName;
	}

	public void setMiddleName(String argMiddleName) {
		strMiddleName = argMiddleName;
	}

	public String getLastName() {
		return strLastName;
	}

	public void setLastName(String argLastName) {
		strLastName = argLastName;
	}

	public String getTitle() {
		return strTitle;
	}

	public void setTitle(String argTitle) {
		strTitle = argTitle;
	}

	public String getCompanyName() {
		return strCompanyName;
	}

	public void setCompanyName(String argCompanyName) {
		strCompanyName = argCompanyName;
	}

	public String getPhone() {
		return strPhone;
	}

	public void setPhone(String argPhone) {
		strPhone = argPhone;
	}

	public String getPhoneExt() {
		return strPhoneExt;
	}

	public void setPhoneExt(String argPhoneExt) {
		strPhoneExt = argPhoneExt;
	}

	public String getFax() {
		return strFax;
	}

	public void setFax(String argFax) {
		strFax = argFax;
	}

	public String getAddress1() {
		return strAddress1;
	}

	public void setAddress1(String argAddress1) {
		strAddress1 = argAddress1;
	}

	public String getAddress2() {
		return strAddress2;
	}

	public void setAddress2(String argAddress2) {
		strAddress2 = argAddress2;
	}

	public String getCity() {
		return strCity;
	}

	public void setCity(String argCity) {
		strCity = argCity;
	}

	public String getStateCode() {
		return strStateCode;
	}

	public void setStateCode(String argStateCode) {
		strStateCode = argStateCode;
	}

	public String getCountryCode() {
		return strCountryCode;
	}

	/**
	 * No format check; whatever code is stored goes out as the param CountryCode.
	 */
	public void setCountryCode(String argCountryCode) {
		strCountryCode = argCountryCode;
	}

	public String getPostalCode() {
		return strPostalCode;
	}

	public void setPostalCode(String argPostalCode) {
		strPostalCode = argPostalCode;
	}

	public String getCSFirstName() {
		return strCSFirstName;
	}

	public void setCSFirstName(String argCSFirstName) {
		strCSFirstName = argCSFirstName;
	}

	public String getCSMiddleName() {
		return strCSMiddleName;
	}

	public void setCSMiddleName(String argCSMiddleName) {
		strCSMiddleName = argCSMiddleName;
	}

	public String getCSLastName() {
		return strCSLastName;
	}

	public void setCSLastName(String argCSLastName) {
		strCSLastName = argCSLastName;
	}

	public String getCSTitle() {
		return strCSTitle;
	}

	public void setCSTitle(String argCSTitle) {
		strCSTitle = argCSTitle;
	}

	public String getCSCompanyName() {
		return strCSCompanyName;
	}

	public void setCSCompanyName(String argCSCompanyName) {
		strCSCompanyName = argCSCompanyName;
	}

	public String getCSPhone() {
		return strCSPhone;
	}

	public void setCSPhone(String argCSPhone) {
		strCSPhone = argCSPhone;
	}

	public String getCSPhoneExt() {
		return strCSPhoneExt;
	}

	public void setCSPhoneExt(String argCSPhoneExt) {
		strCSPhoneExt = argCSPhoneExt;
	}

	/**
	 * Like every getter, returns null until set or filled from a reply, and addCustomer then
	 * passes that null on to XMLCreator.addParam.
	 */
	public String getCSFax() {
		return strCSFax;
	}

	public void setCSFax(String argCSFax) {
		strCSFax = argCSFax;
	}

	public String getCSAddress1() {
		return strCSAddress1;
	}

	public void setCSAddress1(String argCSAddress1) {
		strCSAddress1 = argCSAddress1;
	}

	public String getCSAddress2() {
		return strCSAddress2;
	}

	public void setCSAddress2(String argCSAddress2) {
		strCSAddress2 = argCSAddress2;
	}

	public String getCSCity() {
		return strCSCity;
	}

	public void setCSCity(String argCSCity) {
		strCSCity = argCSCity;
	}

	public String getCSStateCode() {
		return strCSStateCode;
	}

	public void setCSStateCode(String argCSStateCode) {
		strCSStateCode = argCSStateCode;
	}

	public String getCSCountryCode() {
		return strCSCountryCode;
	}

	public void setCSCountryCode(String argCSCountryCode) {
		strCSCountryCode = argCSCountryCode;
	}

	public String getCSPostalCode() {
		return strCSPostalCode;
	}

	/**
	 * A reply param named CSPostalCode lands here; reply params that match no setter, unlike this
	 * one, are dropped.
	 */
	public void setCSPostalCode(String argCSPostalCode) {
		strCSPostalCode = argCSPostalCode;
	}
}
