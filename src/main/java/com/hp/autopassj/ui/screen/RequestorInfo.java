package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJComboBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Screen 23: the requestor's contact details, kept in the requestor fields of the Customer under
 * USER_INFO. LicenseOwner (24) is the same page for the licence owner's "CS" fields.
 */
public class RequestorInfo extends OvLicJPanel {

	/** Label keys of the rows, in the order InformationSummary shows them; null is address line 2. */
	static final String[] ROW_KEYS = {"First_Name", "Middle_Initial", "Last_Name", "Title",
			"Company", "Phone", "Phone_Extn", "Fax", "Address", null, "City", "State", "Country",
			"Postal_Code"};

	/** The row holding the country combo instead of a text field. */
	static final int COUNTRY_ROW = 12;

	/** Built from the response, so every entry travels on to the next screen. */
	Request requestObj = new Request();

	OvLicJLabel jLabel1 = new OvLicJLabel();
	JPanel jPanel1 = new JPanel();
	OvLicJTextField[] jTextFields = new OvLicJTextField[ROW_KEYS.length];
	OvLicJComboBox jComboCountry;
	JPanel jPanel3 = new JPanel();
	OvLicJButton jButton4 = new OvLicJButton();
	OvLicJButton jButton5 = new OvLicJButton();

	/** The first field of the page built last; static because setfocusElem has no instance. */
	private static OvLicJTextField jFirstField;

	private static final String CLASS = RequestorInfo.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource = "ErrorSource:- RequestorInfo::";

	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",
			ConfigurationManager.getUserLocale());

	/**
	 * Moves the focus to the first name field.
	 */
	public static void setfocusElem() {
		jFirstField.requestFocus();
	}

	public RequestorInfo(Response res) {
		super(res);
		// As on the other screens, an exception while building is only logged.
		try {
			jbInit();
			populateScreen();
		} catch (Exception ex) {
			LOG.debug(strErrorSource, "Constructor :: Exception [" + ex.getMessage() + "]");
		}
	}

	void jbInit() throws Exception {
		jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
		jLabel1.setText(rb.getString(getTitleKey()));
		jLabel1.setBounds(new Rectangle(30, 13, 300, 18));

		this.setBackground(Color.white);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		this.setLayout(null);

		// Countries are offered by code, shown by name and sorted by name, after a blank one.
		String[] arrCountryCodes = Locale.getISOCountries();
		Arrays.sort(arrCountryCodes, Comparator.comparing(OvLicList::getCountryName));
		jComboCountry = new OvLicJComboBox(arrCountryCodes);
		jComboCountry.insertItemAt("", 0);
		jComboCountry.setSelectedIndex(0);
		jComboCountry.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				return super.getListCellRendererComponent(list,
						OvLicList.getCountryName((String) value), index, isSelected, cellHasFocus);
			}
		});

		jPanel1.setLayout(new GridLayout(ROW_KEYS.length, 2));
		jPanel1.setBackground(Color.white);
		jPanel1.setBounds(new Rectangle(30, 45, 353, 364));
		for (int i = 0; i < ROW_KEYS.length; i++) {
			jPanel1.add(new OvLicJLabel(ROW_KEYS[i] == null ? "" : rb.getString(ROW_KEYS[i])), null);
			if (i == COUNTRY_ROW) {
				jPanel1.add(jComboCountry, null);
			} else {
				jTextFields[i] = new OvLicJTextField();
				jPanel1.add(jTextFields[i], null);
			}
		}
		jFirstField = jTextFields[0];

		jButton4.setText(rb.getString("<Back"));
		jButton5.setText(rb.getString("Next>"));
		ButtonActionListener(jButton4);
		ButtonActionListener(jButton5);
		jPanel3.setBackground(Color.white);
		jPanel3.setBounds(new Rectangle(-2, 416, 413, 43));
		jPanel3.add(jButton4, null);
		jPanel3.add(jButton5, null);

		this.add(jLabel1, null);
		this.add(jPanel1, null);
		this.add(jPanel3, null);
	}

	/**
	 * Shows the details the Customer in USER_INFO holds; with no country yet, the user's own.
	 */
	private void populateScreen() {
		requestObj.putAll(getResponse());
		String[] arrValues = getValues((Customer) requestObj.get("USER_INFO"));
		for (int i = 0; i < ROW_KEYS.length; i++) {
			if (i != COUNTRY_ROW)
				jTextFields[i].setText(arrValues[i]);
		}
		jComboCountry.setSelectedItem(arrValues[COUNTRY_ROW] != null ? arrValues[COUNTRY_ROW]
				: ConfigurationManager.getUserLocale().getCountry());
	}

	/** The key of the page's heading. */
	String getTitleKey() {
		return "Requestor_Information";
	}

	/** The Customer's values for the rows of this page, in the order of ROW_KEYS. */
	String[] getValues(Customer cust) {
		return new String[] {cust.getFirstName(), cust.getMiddleName(), cust.getLastName(),
				cust.getTitle(), cust.getCompanyName(), cust.getPhone(), cust.getPhoneExt(),
				cust.getFax(), cust.getAddress1(), cust.getAddress2(), cust.getCity(),
				cust.getStateCode(), cust.getCountryCode(), cust.getPostalCode()};
	}

	/** Writes the rows of this page, in the order of ROW_KEYS, into the Customer. */
	void setValues(Customer cust, String[] arrValues) {
		cust.setFirstName(arrValues[0]);
		cust.setMiddleName(arrValues[1]);
		cust.setLastName(arrValues[2]);
		cust.setTitle(arrValues[3]);
		cust.setCompanyName(arrValues[4]);
		cust.setPhone(arrValues[5]);
		cust.setPhoneExt(arrValues[6]);
		cust.setFax(arrValues[7]);
		cust.setAddress1(arrValues[8]);
		cust.setAddress2(arrValues[9]);
		cust.setCity(arrValues[10]);
		cust.setStateCode(arrValues[11]);
		cust.setCountryCode(arrValues[12]);
		cust.setPostalCode(arrValues[13]);
	}

	/** This page's screen number; Next goes to the one after it. */
	int getScrID() {
		return ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR;
	}

	/** Member login, or the product profile when there is no Internet connection. */
	int getBackScrID() {
		return requestObj.containsKey("NO_INTERNET_CONNECTION") ? ScreenFactory.RET_PRODUCT_PROFILE_SCR : ScreenFactory.RET_MEMBER_LOGIN_SCR;
	}

	/**
	 * Copies what was typed into the Customer under USER_INFO and makes the request go on to the
	 * next page.
	 */
	public void storeRequestInfo() {
		storeCustomer();
		requestObj.setCurrentScrID(getScrID());
		requestObj.setNextScrID(getScrID() + 1);
		LOG.debug(strErrorSource, "storeRequestInfo :: Exit [" + requestObj + "]");
	}

	private void storeCustomer() {
		Customer cust = (Customer) requestObj.get("USER_INFO");
		String[] arrValues = new String[ROW_KEYS.length];
		for (int i = 0; i < ROW_KEYS.length; i++) {
			arrValues[i] = i == COUNTRY_ROW ? (String) jComboCountry.getSelectedItem()
					: jTextFields[i].getText().trim();
		}
		setValues(cust, arrValues);
		requestObj.put("USER_INFO", cust);
	}

	/**
	 * Paints the screen the request names, on the client; failures are only logged.
	 */
	public void processRequest() {
		try {
			getClientStub().processRequestAtClient(requestObj);
		} catch (Exception e) {
			LOG.debug(strErrorSource, "processRequest :: Exception [" + e.getMessage() + "]");
		}
	}

	/**
	 * Keeps what was typed and goes back one page.
	 */
	public void processRequestBack() {
		storeCustomer();
		requestObj.setCurrentScrID(getScrID());
		requestObj.setNextScrID(getBackScrID());
		processRequest();
	}

	/**
	 * Adds the listener handling the Next and Back buttons.
	 */
	public void ButtonActionListener(OvLicJButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == jButton5) {
					storeRequestInfo();
					processRequest();
				}
				if (e.getSource() == jButton4)
					processRequestBack();
			}
		});
	}
}
