/*
 * Builds a fixed-layout Swing panel that shows installed licenses as a nine-column table, with a
 * check box that asks for invalid licenses to be included. Construction runs jbInit, which calls
 * paintData. paintData reads the license list from the panel's Response and turns each License
 * into one row of display strings. When PAINT_DIRECT is "true" it first fetches a fresh Response
 * through processAction. It then colors the rows through getColor and CustomTableCellRenderer. An
 * empty list swaps the scroll pane for a "no licenses" panel, and ticking the check box sends a
 * new request through processAction that names this screen as the next one.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseUtility;
import com.hp.autopassj.core.secretkey.SecretKey;
import com.hp.autopassj.core.secretkey.SecretKeyStore;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.exception.core.SecretKeyException;
import com.hp.autopassj.exception.core.SecretKeyNotFoundException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJCheckBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

/**
 * Generates a report of all the licenses entered so far on the system.
 */

public class ReportLicense extends OvLicJPanel {

	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJCheckBox jChkBoxInvalid = new OvLicJCheckBox();

	/**
	 * Static, so every instance shares the model and the table; each paintData call that finds
	 * rows replaces both.
	 */
	private static OvLicJTableModel objTableModel;
	/**
	 * Rows follow the order of the license list, and columns follow the order of columnNames.
	 */
	Object[][] data;
	/**
	 * Incremented once per valid license in paintData; nothing here resets it, so it keeps growing
	 * across calls on one instance.
	 */
	int countOfValidPwds = 0;
	/**
	 * Set only to true, when the response carries SHOW_INVALID_LICS "true"; it ticks the check box
	 * and lets getColor mark expired Instant On licenses.
	 */
	boolean isInvalidLics = false;
	JPanel jPanel2 = new JPanel();
	JPanel jPanelNoLicenses = new JPanel();

	GridLayout gridLayout1 = new GridLayout(2, 2);
	FlowLayout flwLayout = new FlowLayout();
	OvLicJLabel jLabel2 = new OvLicJLabel();

	JScrollPane jScrollPane1;
	/**
	 * Resolved once, when the class loads, with the locale ConfigurationManager reports at that
	 * moment.
	 */
	private static ResourceBundle rb = ResourceBundle
			.getBundle("Locale_resource", ConfigurationManager.getUserLocale());

	private static OvLicJTable jTableReport;

	private Request objRequest;
	/**
	 * The order here must match the column indices 0 to 8 that paintData fills and sizes.
	 */
	private String[] columnNames = { rb.getString("Product_Number"),
			rb.getString("LTU"), rb.getString("Capacity"),
			rb.getString("Expiration_Date"), rb.getString("Password_Type"),
			rb.getString("Annotation"), rb.getString("Host_Name"),
			rb.getString("IP_Address"), rb.getString("Device_ID") };

	/**
	 * Replaced by the list size in paintData; the column count of 9 matches the nine entries of
	 * columnNames.
	 */
	private int arrNoRows = 6;
	private int arrNoColumns = 9;

	OvLicJLabel jLabel4 = new OvLicJLabel();
	OvLicJLabel jLabel6 = new OvLicJLabel();
	OvLicJLabel jLabel5 = new OvLicJLabel();
	OvLicJLabel jLabel7 = new OvLicJLabel();

	OvLicJLabel jLabelNoLicenses = new OvLicJLabel();

	private static final String CLASS = ReportLicense.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	/**
	 * Passed as the first argument of every log call in this class.
	 */
	private static String strErrorSource = "ErrorSource:- ReportLicense::";

	/**
	 * Constructor. Calls super and jbInit.
	 * 
	 * @param res
	 *            Response object that will be passed to base class (OvLicJPanel)
	 */
	public ReportLicense(Response res) {
		// The response goes to the base class before jbInit runs, because paintData takes its data
		// from getResponse().
		super(res);
		try {
			// An exception from jbInit ends it early, and the components added before that point
			// stay on the panel.
			jbInit();

		} catch (Exception e) {
		}
	}

	/**
	 * This method initializes GUI components.
	 */
	private void jbInit() throws Exception {

		jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
		jLabel1.setText(rb.getString("Report_License_Key"));
		jLabel1.setBounds(new Rectangle(29, 19, 160, 19));

		this.setBackground(Color.white);
		this.setAlignmentY(0.5f);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setPreferredSize(new Dimension(416, 480));
		// With no layout manager, every child is placed by its setBounds rectangle inside the
		// 416x480 panel.
		this.setLayout(null);

		jChkBoxInvalid.setFocusPainted(true);
		jChkBoxInvalid.setText(rb.getString("Include_invalid_licenses"));
		jChkBoxInvalid.setBounds(new Rectangle(24, 358, 190, 16));

		// No isInitial flag is passed, so the request names this screen as the next one; the
		// returned Response is not used here.
		jChkBoxInvalid.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					LOG
							.debug(strErrorSource,
									"Inside addActionListener:Include invalid licenses button");
					processAction(false);
				} catch (Exception excp) {
				}
			}
		});

		jPanel2.setBackground(Color.darkGray);
		jPanel2.setBounds(new Rectangle(27, 61, 204, 44));
		jPanel2.setLayout(gridLayout1);
		// The opaque red square is the legend swatch for invalid licenses, and jLabel5 is its
		// caption.
		jLabel4.setBackground(Color.red);
		jLabel4.setOpaque(true);
		jLabel4.setText("");
		jLabel4.setBounds(new Rectangle(26, 315, 15, 15));

		jLabel5.setBounds(new Rectangle(55, 315, 120, 19));
		jLabel5.setText(rb.getString("Invalid_Licenses"));

		this.add(jChkBoxInvalid, null);

		this.add(jLabel4, null);
		this.add(jLabel5, null);
		this.add(jLabel7, null);
		this.add(jLabel6, null);

		jScrollPane1 = new JScrollPane();
		// The scroll pane and jPanelNoLicenses share the same bounds, and jbInit leaves only one
		// of them visible.
		jScrollPane1.setBounds(new Rectangle(26, 50, 345, 250));
		jScrollPane1.getViewport().setBackground(Color.white);

		jPanelNoLicenses.setBounds(new Rectangle(26, 50, 345, 250));
		jPanelNoLicenses.setBackground(Color.white);
		flwLayout = (FlowLayout) jPanelNoLicenses.getLayout();
		flwLayout.setHgap(5);
		// The 100-pixel vertical gap pushes the single message label down into the 250-pixel-high
		// panel.
		flwLayout.setVgap(100);
		jLabelNoLicenses.setText(rb.getString("No_valid_license(s)_found"));
		jPanelNoLicenses.add(jLabelNoLicenses, BorderLayout.CENTER);
		this.add(jPanelNoLicenses, null);
		jPanelNoLicenses.setVisible(false);

		//For listing  Licenses
		jPanelNoLicenses.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		// paintData builds jTableReport only when there are rows; a false result leaves the table
		// unbuilt and shows the placeholder panel instead.
		if (paintData() == true) {

			jScrollPane1.setViewportView(jTableReport);

			this.add(jScrollPane1, null);

		} else {

			jScrollPane1.setVisible(false);
			jPanelNoLicenses.setVisible(true);

		}

		this.add(jLabel1, null);

		// By default the focus will be on Include Invalid Licenses check box
		jChkBoxInvalid.requestFocus();


	}

	/*
	 * Re-sends the request to re-paint the table showing/eliminating the
	 * invalid licenses when the include invalid licenses CheckBox is the
	 * source of the event.
	 */
	public void performAction(ActionEvent event) throws Exception {
		// Compares the event source by identity, so only the invalid-licenses check box triggers a
		// new request.
		if (event.getSource() == jChkBoxInvalid) {
			processAction(false);
		}

	}

	/**
	 * Returns false when the response has no license list or an empty one. Otherwise it fills
	 * data, replaces the shared model and table, sets the row colors and column widths, and
	 * returns true.
	 */
	public boolean paintData() throws Exception {

		Response res = getResponse();

		int intMaxLenDesc = 200;
		int intlenDescription = 0;
		// A "true" flag replaces res with a fresh response from processAction(true). The flag is
		// then removed from whichever response res now refers to, and its value must be a String.
		if (res.get("PAINT_DIRECT") != null) {
			String strTemp = (String) res.get("PAINT_DIRECT");
			if (strTemp.equalsIgnoreCase("true")) {
				res = processAction(true);
			}

			res.remove("PAINT_DIRECT");
		}

		LOG.debug(strErrorSource, "::paintData()",
				"Response object" + res.toString());
		ArrayList arlStrLics;
		// A missing list is treated as empty, so the method returns false.
		if (res.get("PWD_LIST") != null) {
			arlStrLics = (ArrayList) res.get("PWD_LIST");
		} else {
			arlStrLics = new ArrayList();
		}

		boolean isProductLics = false;

		if (res.get("SHOW_INVALID_LICS") != null) {
			String strTemp = (String) res.get("SHOW_INVALID_LICS");
			if (strTemp.equalsIgnoreCase("true")) {
				isInvalidLics = true;
			}

		}

		if (isInvalidLics) {
			jChkBoxInvalid.setSelected(true);
		}

		if (arlStrLics.size() == 0) {
			return false;

		} else {

				arrNoRows = arlStrLics.size();
				data = new Object[arrNoRows][arrNoColumns];

			License objLicense;

			for (int i = 0; i < arlStrLics.size(); i++) {

				// Each element must be a License, or the cast throws ClassCastException.
				objLicense = (License) arlStrLics.get(i);
				LOG.debug(strErrorSource, "::paintData()",
						"Passwords List obtained from the response object"
								+ objLicense.toString());

				if (objLicense.isValid()) {
					countOfValidPwds++;
				}

				// Every cell starts empty, so a field reported as -1 further down leaves its
				// column blank.
				data[i][0] = "";
				data[i][1] = "";
				data[i][2] = "";
				data[i][3] = "";
				data[i][4] = "";
				data[i][5] = "";
				data[i][6] = "";
				data[i][7] = "";
				data[i][8] = "";

				// A null or empty product number falls back to the feature ID, stored as an
				// Integer rather than a String.
				if (objLicense.getProductNumber() != null
						&& objLicense.getProductNumber().length() != 0) {
					data[i][0] = objLicense.getProductNumber();
				} else {
					data[i][0] = new Integer(objLicense.getFeatureID()); // Feature Id
				}

				if (objLicense.getLTU() != -1) {
					data[i][1] = "" + objLicense.getLTU(); // LTU
				}

				if (objLicense.getCapacity() != -1) {
					data[i][2] = "" + objLicense.getCapacity(); // CAPACITY
				}

				if (objLicense.getExtExpiryDate() != -1) {
					// This exact value is shown as "Forever"; any other value is treated as
					// seconds and passed to formatDate.
					if (objLicense.getExtExpiryDate() == 900703) {
						data[i][3] = "Forever"; // FOREVER
					} else {
						data[i][3] = ""
								+ formatDate(objLicense.getExtExpiryDate()); // EXPIRY DATE
					}
				}

				if (objLicense.getPasswordType() != -1) {
					data[i][4] = "" + printPwdType(objLicense.getPasswordType());

					/*
					 * Handling the IO password scenario
					 */

					if (objLicense.getPasswordType() == 0) {

						// For type 0, which printPwdType calls Instant On, the expiry is
						// recomputed from the secret key store and overwrites the date set above.
						SecretKeyStore secretKeyStore = ConfigurationManager
								.getSecretKeyStore();
						try {
							SecretKey secretKey = secretKeyStore.getSecretKey(objLicense.getFeatureID(), objLicense.getFeatureVersion());
							// Example: an IO duration of 30 with 12 used days leaves 18.
							int DaysRemaining = objLicense.getIODuration() - secretKey.getUsedDayCount();

							Calendar calendar = new GregorianCalendar();
							// With 18 days, the calendar moves 18 days ahead and is set to
							// 00:00:00. Leftover milliseconds are dropped by the division by 1000.
							// Because formatDate subtracts one second, the table shows 23:59:59 on
							// the day before.
							calendar.add(Calendar.DATE, DaysRemaining);
							calendar.set(Calendar.HOUR_OF_DAY, 0);
							calendar.set(Calendar.MINUTE, 0);
							calendar.set(Calendar.SECOND, 0);

							// Setting the calculated Expiry date into the table data
							data[i][3] = ""
									+ formatDate(calendar.getTimeInMillis() / 1000);
							LOG
									.debug(
											strErrorSource,
											"::paintData() inside date calculation for IO passwords",
											"Expiry date for IO License"
													+ data[i][3].toString());

						} catch (SecretKeyNotFoundException obj) {
							/*
							 * Setting the expiry date as Inactivated IO License
							 */
							data[i][3] = "Inactivated IO License";

							// A license with no stored key shows "Inactivated IO License" in place
							// of a date.
							LOG
									.error(
											strErrorSource,
											"::paintData() inside date calculation for IO passwords",
											"Expiry date calculation failed."
													+ obj.toString());

						} catch (SecretKeyException ae) {

							// Any other key-store failure keeps whatever the expiry column already
							// held: the formatted date, "Forever" or blank.
							LOG
									.error(
											strErrorSource,
											"::paintData() inside date calculation for IO passwords",
											"Expiry date calculation failed."
													+ ae.toString());
						}
					}

				}

				if (objLicense.getAnnotation() != null) {

					data[i][5] = objLicense.getAnnotation();
					// Column 5's preferred width becomes the longest annotation length, never less
					// than 200. Example: a 250-character annotation gives a width of 250.
					intlenDescription = objLicense.getAnnotation().length();
					if (intlenDescription > intMaxLenDesc) {
						intMaxLenDesc = intlenDescription;
					}
				} else {
					data[i][5] = ""; // Annotation
				}

				if (objLicense.getHostID() != null) {

					//Setting the values for Host Name and IP address using the System Information return by the back end.
					if (objLicense.getHostID().equals("any")) // any host: show the local host name
					{
						// For host "any", the local host name comes from the SYSTEM_INFO Machine;
						// a missing Machine or host name gives "", which becomes "N/A" below.
						Machine objMachine = (Machine) res.get("SYSTEM_INFO");
						if (objMachine != null) {
							if (objMachine.getHostName() != null) {
								data[i][6] = objMachine.getHostName();
							} else {
								data[i][6] = "";
							}
						} else {
							data[i][6] = "";
						}
					} else {
						data[i][6] = objLicense.getHostID(); // hostID
					}

					// An empty host ID is also shown as "N/A".
					if (data[i][6].equals("")) {
						data[i][6] = "N/A";
					}

				} else {
					data[i][6] = "N/A";
				}

				if (objLicense.getIPAddress() != null) {
					//Setting the values for Host Name and IP address using the System Information return by the back end.
					if (objLicense.getIPAddress().equals("*.*.*.*")) {
						// The wildcard "*.*.*.*" is replaced by the machine's primary IP address,
						// with the same "" to "N/A" fallback as the host name.
						Machine objMachine = (Machine) res.get("SYSTEM_INFO");
						if (objMachine != null) {
							if (objMachine.getPrimaryIPAddress() != null) {
								data[i][7] = objMachine.getPrimaryIPAddress();
							} else {
								data[i][7] = "";
							}
						} else {
							data[i][7] = "";
						}
					} else {
						data[i][7] = objLicense.getIPAddress(); // IP Address
					}

					if (data[i][7].equals("")) {
						data[i][7] = "N/A";
					}
				} else {
					data[i][7] = "N/A";
				}

				if (objLicense.getDeviceID() != null) {

					data[i][8] = objLicense.getDeviceID(); // Device ID
					// An empty device ID is shown as "N/A", the same as a null one.
					if (objLicense.getDeviceID().equals("")) {
						data[i][8] = "N/A";
					}
				} else {
					data[i][8] = "N/A";
				}

			}

			int screenID = ScreenFactory.RET_REPORT_LIC;

			objTableModel = new OvLicJTableModel(data, columnNames, screenID);
			jTableReport = new OvLicJTable(objTableModel);

			// The color codes line up with the table rows by index, because both are built from
			// the same list in the same order.
			int[] arrColorCodes = getColor(arlStrLics);

			TableCellRenderer tblCellRdr = new CustomTableCellRenderer(
					arrColorCodes);

			try {

				// The renderer is registered only for cells whose column class is String.
				jTableReport.setDefaultRenderer(Class
						.forName("java.lang.String"), tblCellRdr);
			} catch (ClassNotFoundException cf) {
				//do nothing
			}

			// set the preferred width of each column in the table
			jTableReport.getColumnModel().getColumn(0).setPreferredWidth(100); // Product Num/Feature ID
			jTableReport.getColumnModel().getColumn(1).setPreferredWidth(50); //LTU
			jTableReport.getColumnModel().getColumn(2).setPreferredWidth(50); // Capacity
			jTableReport.getColumnModel().getColumn(3).setPreferredWidth(200); // Expiry date
			jTableReport.getColumnModel().getColumn(4).setPreferredWidth(100); // Password Type
			jTableReport.getColumnModel().getColumn(5).setPreferredWidth(
					intMaxLenDesc); // Annotation
			jTableReport.getColumnModel().getColumn(6).setPreferredWidth(125); //host Name
			jTableReport.getColumnModel().getColumn(7).setPreferredWidth(125); // IP address
			jTableReport.getColumnModel().getColumn(8).setPreferredWidth(125); // Device ID
			return true;
		}

	}

	/**
	 * Maps a password type code to its display name.
	 * 
	 * @param pwdType
	 */
	public String printPwdType(int pwdType) {
		// Codes with no match return an empty string; the code sets tested in each branch do not
		// overlap.
		String pwd = "";
		if (pwdType == 0) {
			pwd = "Instant On";
		}

		if (pwdType == 1 || pwdType == 20 || pwdType == 21 || pwdType == 22
				|| pwdType == 40) {
			pwd = "Permanent";
		}

		if (pwdType == 2) {
			pwd = "Temporary";
		}

		if (pwdType == 3 || pwdType == 30 || pwdType == 31 || pwdType == 32) {
			pwd = "Evaluation";
		}

		return pwd;
	}

	/**
	 * @param dateValue
	 *            date in seconds
	 */
	public String formatDate(long dateValue) {
		// A new formatter is made on each call, using the default time zone; '' prints a literal
		// apostrophe and 'at' prints literal text.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"EEE, MMM d,''yy 'at' HH:mm:ss z");
		// The input is in seconds and is reduced by one second before converting to milliseconds;
		// for example, 10 becomes 9000 ms.
		Date expiryDate = new Date(((dateValue - 1) * 1000));
		String strDate = dateFormat.format(expiryDate);
		return strDate;
	}

	public Response processAction(boolean isInitial) throws Exception {
		// Each call builds a new Request and keeps it in objRequest.
		objRequest = new Request();

		if (jChkBoxInvalid.isSelected()) {
			objRequest.put("SHOW_INVALID_LICS", "true");
			LOG.debug(strErrorSource, "::processAction()",
					"Invalid License selection value :true");
		} else {
			objRequest.put("SHOW_INVALID_LICS", "false");
			LOG.debug(strErrorSource, "::processAction()",
					"Invalid License selection value :false");
		}

		objRequest.setCurrentScrID(ScreenFactory.RET_REPORT_LIC);
		objRequest.setRequestID(107);
		// The initial load from paintData leaves the next screen unset, while the check-box path
		// names this screen as the next one.
		if (isInitial == false) {
			objRequest.setNextScrID(ScreenFactory.RET_REPORT_LIC);
		}

		String strPDFPath = getClientStub().getPDFilePath();

		objRequest.put("PDFPATH", strPDFPath);
		try {
			LOG.debug(strErrorSource, "::processAction()",
					"Request object" + objRequest.toString());
			// An AutopassJException gives an empty Response, which paintData treats as having no
			// licenses; other exceptions propagate to the caller.
			return getClientStub().processRequest(objRequest);
		} catch (AutopassJException ovlicex) {
			return new Response();
		}

	}

	public int[] getColor(ArrayList arlStrLics) {
		// Holds one color code per license, in list order.
		int[] arr = new int[arlStrLics.size()];

		for (int i = 0; i < arr.length; i++) {
			// An expired Instant On license is marked only while invalid licenses are shown. Any
			// other type is marked expired whenever validateExpDate fails.
			License objLicense = (License) arlStrLics.get(i);
			//Validating the IO pwd for expiry.
			if (objLicense.getPasswordType() == 0
					&& !LicenseUtility.validateExpDateForIO(objLicense)
					&& isInvalidLics) {
				arr[i] = CustomTableCellRenderer.EXPIRED_PWDS;
				LOG
						.debug(
								strErrorSource,
								"::getColor() inside expired IO passwords",
								"Expired IO License"
										+ objLicense.toString());
			//Validating the other pwds(Perm & Eval) for expiry.
			} else if (objLicense.getPasswordType() != 0
					&& !LicenseUtility.validateExpDate(objLicense)) {
				arr[i] = CustomTableCellRenderer.EXPIRED_PWDS;
				LOG.debug(strErrorSource,
						"::getColor() inside expired passwords",
						"Expired License" + objLicense.toString());
			} else {
				arr[i] = CustomTableCellRenderer.NON_EXPIRED_PWDS;
				LOG.debug(strErrorSource,
						"::getColor() inside non-expired passwords",
						"Non-Expired License" + objLicense.toString());
			}

		}
		return arr;
	}
}
