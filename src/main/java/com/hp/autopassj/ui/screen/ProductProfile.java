/*
 * Builds one page of a license-request wizard. The page shows the local system's details (IP
 * address or device ID, host name, platform and order number) and a table where the user ticks
 * products and enters how many Licenses to Use (LTU) to request for each. The constructor runs
 * jbInit, which fills the system fields and the product table from the Response, then lays out
 * every component by absolute position. When `requestObj` holds NO_INTERNET_CONNECTION, the
 * request is processed on the client; otherwise it goes through the client stub's processRequest.
 * Next runs validateScr, storeRequestInfo and processRequest in that order. Back sends the request
 * to the install-license-key screen.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJComboBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This screen displays the machine information and product information enabling the user to select a product for which the user wants to request a license
 */
public class ProductProfile extends OvLicJPanel
{
	/**
	 * Loaded once for the class in the user's locale. Every label, column header and message below
	 * is looked up here by key.
	 */
	private static ResourceBundle rb= ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());   


	/**
	 * Starts empty and receives the response's entries only in populateSystemInfo. Its
	 * NO_INTERNET_CONNECTION key, which selects the offline or online path in later methods,
	 * therefore reflects the response only when that copy happened.
	 */
	private Request requestObj = new Request();
	
	/**
	 * Set only by populateSystemInfo. storeRequestInfo uses a local variable of the same name
	 * instead.
	 */
	private Machine mach;

	/**
	 * The header order fixes the column indexes used throughout: 0 is the selected flag, 1 the LTU
	 * count, 2 the product number and 3 the description.
	 */
	private String[] columnNames = {rb.getString("Select"),
											 rb.getString("LTU"),
											 rb.getString("Product"),
											 rb.getString("Description")
											 };
	/**
	 * Rows built by populateProductTable and handed to the table model. validateScr reads column 0
	 * from this array, and storeRequestInfo reads columns 1 to 3 from it by row index, so array
	 * row j is taken to be table row j.
	 */
	private Object[][] data;

	private int intRowSize = 4;
	/**
	 * Number of cells in each data row, matching the four column names.
	 */
	private int intColSize = 4;

	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJLabel jLabel2 = new OvLicJLabel();
	JPanel jPanel1 = new JPanel();
	/**
	 * Three rows of label/field pairs. Each layout branch in jbInit adds at most three pairs.
	 */
	GridLayout gridLayout1 = new GridLayout(3,2);
	OvLicJLabel jLabel3 = new OvLicJLabel();
	/**
	 * Starts empty. populateSystemInfo may replace this field with a filled combo box, and because
	 * that happens before jbInit adds the field to jPanel1, the replacement is the one shown.
	 */
	OvLicJComboBox jComboNodeInfo = new OvLicJComboBox(new Object[0]);
	OvLicJTextField jTextField2 = new OvLicJTextField();
	OvLicJLabel jLabel4 = new OvLicJLabel();
	OvLicJLabel jLabel5 = new OvLicJLabel();
	OvLicJTextField jTextField3 = new OvLicJTextField();
	Border border1;
	TitledBorder titledBorder1;
	OvLicJLabel jLabel6 = new OvLicJLabel();
	OvLicJTextField jTextField4 = new OvLicJTextField();
	OvLicJLabel jLabel7 = new OvLicJLabel();
	OvLicJTextArea jTextArea1 = new OvLicJTextArea();
	OvLicJTableModel jTableModel;
	/**
	 * Static, so setfocusElem can reach it without an instance. Each new ProductProfile overwrites
	 * it, so it refers to the table of the most recently built screen.
	 */
	public static OvLicJTable jTable1;
	
	JPanel jPanel3 = new JPanel();
	OvLicJButton jButton4 = new OvLicJButton();
	OvLicJButton jButton5 = new OvLicJButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	
	
    //Media Device Support.
	OvLicJLabel jLabelDeviceID = new OvLicJLabel();
	OvLicJTextField jTextFieldDeviceID = new OvLicJTextField();
    
	/**
	 * This method gives a keyboard focus to the first element of the screen, i.e the table.
	 */	
	public static void setfocusElem()
	{
		// Works only after a ProductProfile has been constructed, because until then jTable1 is
		// null.
		jTable1.requestFocus();
	}

	/**
	 * This constructor takes a Response object and obtains the relevant data to populate the screen elements
	 * @param	objHost The Response object containing the information required to populate the screen
	 */
	public ProductProfile(Response objHost)
	{   
		super(objHost);
		try
		{
			jbInit();
			// Any exception thrown by jbInit ends construction here with an error message, so the
			// help ID is then not set and the screen may be only partly built.
			if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
				CSH.setHelpIDString(jTable1,"Table_no_internet");
			else
				CSH.setHelpIDString(jTable1,"Table_product_profile");
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This method populates the combo box, host name and platform fields with the necessary information
	 */
	private void populateSystemInfo()
	{
		// Runs only when the response holds both LIC_SYSTEM and ORDER_NUMBER. Otherwise the fields
		// keep the texts jbInit set ("Windows 2000", "TESTPPVP") and requestObj stays empty.
		Response objResponse = getResponse();
		
		if(objResponse.containsKey("LIC_SYSTEM") && objResponse.containsKey("ORDER_NUMBER"))	
		{

			mach = (Machine) objResponse.get("LIC_SYSTEM");
			
			ArrayList arrayIPList = mach.getIPList();
			
			// The combo box is filled only here, when both keys are present; otherwise it stays
			// empty. The layout code and storeRequestInfo later use it.
			jComboNodeInfo = new OvLicJComboBox(arrayIPList.toArray());
			
			//When the user navigates back to this screen, retrieve the previously selected
			//IP address and display the corresponding entry in the combo box.
			if(objResponse.containsKey("SELECTED_IP_ADDRESS"))
				jComboNodeInfo.setSelectedItem((String) (objResponse.get("SELECTED_IP_ADDRESS")));
			
			
			// Host name, platform and order number are upper-cased for display only. The Machine
			// object itself is not changed here.
			jTextField2.setText(mach.getHostName().toUpperCase());
			jTextField3.setText(mach.getOSName().toUpperCase());
			jTextField4.setText(((String) objResponse.get("ORDER_NUMBER")).toUpperCase());

			//Show the first deviceID from the list.
			if(mach.getDeviceIDList().size()>0)
			{
			    jTextFieldDeviceID.setText((String) mach.getDeviceIDList().get(0));
			}
			// Copies every response entry, including NO_INTERNET_CONNECTION and ARL_PRODUCTS, into
			// requestObj. The later offline/online branching depends on this copy.
			requestObj.putAll(objResponse);
		}				
	}

	/**
	 * This method obtains the product information from the response object and populates the table with that information
	 */
	private void populateProductTable() throws Exception
	{
		// Request is No Internet Request
		if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
		{	
			// The offline branch accepts a missing or empty product list and shows editable filler
			// rows. The online branch reads ARL_PRODUCTS directly.
			try
			{
				Response objResponse = getResponse();
				// A response without ARL_PRODUCTS counts as no products. If it cannot be read as a
				// list, the exception is passed on and neither data nor jTable1 is built.
				int i = objResponse.containsKey("ARL_PRODUCTS") ? ((ArrayList) objResponse.get("ARL_PRODUCTS")).size() : 0;
				// The description column width starts at 300 and grows to the longest
				// description's character count. For example, descriptions of 120 and 450
				// characters give 450, which is then used as the preferred width.
				int intMaxLenDesc=300,  intlenDescription = 0;
				if(i!=0)
				{				
					if(objResponse.containsKey("ARL_PRODUCTS"))
					{
	
						data = new Object[i][intColSize];
						
						for(int j=0; j<i; j++)
						{
							Product product1 = (Product) ((ArrayList) objResponse.get("ARL_PRODUCTS")).get(j);
							
							data[j][0] = new Boolean(product1.getSelected());
							try
							{
								// If the LTU cannot be made into an Integer, any exception leaves
								// 0 in the cell, and validateScr later rejects 0 for a selected
								// row.
								data[j][1] = new Integer(product1.getLTU());
							}
							catch(Exception excep)
							{
								data[j][1] = new Integer(0);
							}
							data[j][2] = product1.getProductNumber(); 
							data[j][3] = product1.getProductDescription();
							intlenDescription = product1.getProductDescription().length();
							if (intlenDescription > intMaxLenDesc)
								intMaxLenDesc  = intlenDescription;
						}
					}
				}
				else 
				{
					// With no products, ten rows are offered for the user to type in. new
					// Boolean("") is false and new Integer("0") is 0, so every row starts
					// unselected with LTU 0.
					data = new Object[10][intColSize];
					for(int j=0; j<10; j++)
					{
						data[j][0] = new Boolean("");
						data[j][1] = new Integer("0");
						data[j][2] = "Enter product number from Entitlement certificate";
						data[j][3] = "Enter product details from Entitlement certificate";
					}
				}
	
				// The offline table model is built with screen ID 4 and without per-row LTU flags.
				int screenID=4;
				jTableModel = new OvLicJTableModel(data, columnNames, screenID);
				jTable1 = new OvLicJTable(jTableModel);			
				// Preferred widths for the selection, LTU and product columns. The description
				// column takes the width computed above.
				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(3).setPreferredWidth(intMaxLenDesc);
			}
			catch(ArrayIndexOutOfBoundsException e){ throw e; }
			catch(Exception ae){ throw ae; }
		}
		else
		{
			try
			{
				Response objResponse = getResponse();
				// The list size sets both the row count and the length of ltuEditable. An empty
				// list gives a zero-row table.
				int i = ((ArrayList) objResponse.get("ARL_PRODUCTS")).size();
				int intMaxLenDesc=300,  intlenDescription = 0;
				boolean ltuEditable[] = new boolean[i];
				if(objResponse.containsKey("ARL_PRODUCTS"))
				{
					data = new Object[i][intColSize];
					
					for(int j=0; j<i; j++)
					{
						Product product1 = (Product) ((ArrayList) objResponse.get("ARL_PRODUCTS")).get(j);
						
						data[j][0] = new Boolean(product1.getSelected());
						// Products whose getFixedLTU() is false are flagged in ltuEditable and start
						// with an LTU of 1; the others show their own LTU. The flags go to the
						// table model row by row.
						if(!product1.getFixedLTU())
						{
							ltuEditable[j] = true;
							data[j][1] = new Integer("1");
						}
						else
						{
							ltuEditable[j]=false;
							try
							{
								data[j][1] = new Integer(product1.getLTU());
							}
							catch(Exception excep)
							{
								data[j][1] = new Integer(0);
							}
						}
						data[j][2] = product1.getProductNumber(); 
						data[j][3] = product1.getProductDescription();
						intlenDescription = product1.getProductDescription().length();
						if (intlenDescription > intMaxLenDesc)
							intMaxLenDesc  = intlenDescription;
					}
				}

				// ltuEditable is passed along with the data, so flag j belongs to row j.
				int screenID=ScreenFactory.RET_PRODUCT_PROFILE_SCR;
				jTableModel = new OvLicJTableModel(data, columnNames, screenID,ltuEditable);
				jTable1 = new OvLicJTable(jTableModel);			
				jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
				jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(2).setPreferredWidth(60);
				jTable1.getColumnModel().getColumn(3).setPreferredWidth(intMaxLenDesc);
			}
			catch(ArrayIndexOutOfBoundsException e){ throw e; }
			catch(Exception ae){ throw ae; }
		}
	}
	/**
	 * This method sets up the user interface
	 */
	void jbInit() throws Exception
	{
		// Panel components use absolute bounds on a fixed 416x480 panel, since the layout is null.
		// populateSystemInfo and populateProductTable must run before the scroll pane takes
		// jTable1 and before jComboNodeInfo is added, because both calls replace those components.
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		// The border applied to jPanel1 is this local variable, not the field of the same name.
		TitledBorder titledBorder1 = new TitledBorder(border1,rb.getString("System_Information"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.PLAIN, 12));
		jLabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabel1.setAlignmentX(0.0f);
		jLabel1.setText(rb.getString("System_identification_and_product_profile"));
		jLabel1.setBounds(new Rectangle(30, 10, 288, 25));
		this.setBackground(Color.white);
		this.setEnabled(true);
		this.setAlignmentX(0.5f);
		this.setBorder(null);
		this.setDebugGraphicsOptions(0);
		this.setDoubleBuffered(true);
		this.setMaximumSize(new Dimension(416, 480));
		this.setMinimumSize(new Dimension(416, 480));
		this.setOpaque(true);
		this.setPreferredSize(new Dimension(416, 480));
		this.setRequestFocusEnabled(true);
		this.setToolTipText("");
		this.setLayout(null);
		jLabel2.setText(rb.getString("The_system_information_is_given_below"));
		jLabel2.setBounds(new Rectangle(30, 34, 235, 25));
		jPanel1.setLayout(gridLayout1);
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(titledBorder1);
		jPanel1.setBounds(new Rectangle(27,  67, 360, 88));
		jTextField2.setEnabled(false);
		jTextField2.setEditable(false);
		jTextField3.setEnabled(false);
		jTextField3.setEditable(false);
		// These texts remain only when populateSystemInfo does not overwrite them.
		jTextField3.setText("Windows 2000");
		jTextFieldDeviceID.setEnabled(false);
		jTextFieldDeviceID.setEditable(false);
		jTextFieldDeviceID.setText("");
		jLabelDeviceID.setText(rb.getString("Device_ID"));
		jLabel3.setRequestFocusEnabled(true);
		jLabel3.setText(rb.getString("IP_Address"));
		jLabel4.setText(rb.getString("Host_Name"));
		jLabel5.setText(rb.getString("Platform"));
		jLabel6.setFont(new Font("SansSerif", Font.PLAIN, 12));
		jLabel6.setRequestFocusEnabled(true);
		jLabel6.setText(rb.getString("HP_Order_Number"));
		jLabel6.setBounds(new Rectangle(31, 157, 120, 22));
		jTextField4.setEnabled(false);
		jTextField4.setEditable(false);
		jTextField4.setText("TESTPPVP");
		jTextField4.setBounds(new Rectangle(206, 157, 178, 20));
		jLabel7.setFont(new Font("SansSerif", Font.BOLD, 12));
		jLabel7.setText(rb.getString("Product_profile__"));
		jLabel7.setBounds(new Rectangle(31, 181, 106, 25));
		jTextArea1.setPreferredSize(new Dimension(300,17));
		jTextArea1.setText(rb.getString("Select_the_product_and_enter_the_number_of_'Licenses_to_Use'_(LTU),_you_wish_to_request_for_each_product"));
		jTextArea1.setEditable(false);
		jTextArea1.setBounds(new Rectangle(31,209,358,40));
		jTextArea1.setEnabled(false);

		//Device ID label and text field are hidden by default.

		jTextFieldDeviceID.setVisible(false);
		jLabelDeviceID.setVisible(false);


		populateSystemInfo();
		populateProductTable();

       // The product definition and the local machine come from the client stub's PDF path,
       // separately from the response's LIC_SYSTEM. This machine's device ID list helps decide
       // which rows are shown.
       String strPDFPath = this.getClientStub().getPDFilePath(); 
	   ProductDefinition objPDF = this.getProductDefinition(strPDFPath);
	   Machine machine = Machine.getLocalMachine(strPDFPath);
	   
	   int deviceIdListSize = machine.getDeviceIDList().size();
		// When the first node type equals the string "4" and the local machine reports at least
		// one device ID, the IP and host rows are hidden and the device ID row is shown instead.
		// get(0) requires the node type list to be non-empty.
		if(( ((String)objPDF.getNodeType().get(0)).compareTo("4") == 0) && deviceIdListSize > 0)
		{
			jLabel3.setVisible(false);
			jLabel4.setVisible(false);
			jComboNodeInfo.setVisible(false);
			jTextField2.setVisible(false);
			jTextFieldDeviceID.setVisible(true);
			jLabelDeviceID.setVisible(true);

		}
				
		// The Back and Next buttons get their listeners here. Their handlers run the request flow
		// described in BackButtonActionListener and ButtonActionListener.
		jButton4.setText(rb.getString("<Back"));
		BackButtonActionListener(jButton4);
		jButton5.setText(rb.getString("Next>"));
		ButtonActionListener(jButton5);
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(1, 418, 413, 38));
		jScrollPane1.setBounds(new Rectangle(31, 252, 358, 134));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.setAlignmentX(0.0f);
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
		jScrollPane1.setViewportView(jTable1);
		// jPanel3 keeps JPanel's default FlowLayout, which ignores GridBagConstraints, so the two
		// buttons are placed centred in the order they are added.
		jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabel1, null);
		this.add(jLabel2, null);
		this.add(jLabel6, null);
		this.add(jTextField4, null);
		this.add(jLabel7, null);
		this.add(jTextArea1, null);
		this.add(jScrollPane1, null);
		// Repeats the node-type test so that jPanel1 gets two rows (device ID, platform) in that
		// case and three rows (IP address, host name, platform) otherwise.
		if(( ((String)objPDF.getNodeType().get(0)).compareTo("4") == 0) && deviceIdListSize > 0)
		{
			
			jLabelDeviceID.setBounds(new Rectangle(35, 97, 20,20));
			jPanel1.add(jLabelDeviceID,null);
			jPanel1.add(jTextFieldDeviceID,null);
			jLabel5.setBounds(new Rectangle(35, 135, 20,20));
			jPanel1.add(jLabel5,null);
			jPanel1.add(jTextField3,null);
		}
		else
		{
		
			jPanel1.add(jLabel3, null);
			jPanel1.add(jComboNodeInfo, null);
			jPanel1.add(jLabel4, null);
			jPanel1.add(jTextField2, null);
			jPanel1.add(jLabel5, null);
			jPanel1.add(jTextField3, null);
		}
		this.add(jPanel1,null);
		this.add(jPanel3,null);
		
		// This dialog appears while the screen is still being built, before the constructor
		// returns.
		if(machine.getFilterClusterIP()){
			JOptionPane.showMessageDialog(this,"Cluster IP configured with AutoPass is not valid.", "Information", JOptionPane.PLAIN_MESSAGE);
		}
		
		jTable1.requestFocus();
	}

	/**
	 * This method checks the validity of the data on the Screen that the user enters or selects
	 * @return	true if no problems are encountered in the screen; false otherwise
	 */
	public boolean validateScr()
	{
		// A selected row must have LTU above 0, a non-blank product number and a non-blank
		// description. At the first row that fails, a message is shown, editing starts on the
		// offending cell and false is returned. For example, a selected row with LTU 0 shows the
		// LTU message and opens cell (i, 1).
		int intRows = jTable1.getRowCount();
		boolean bFlagChecked = false;
		int iCheckedOneOption = 0;
 		if(intRows>0)
 		{
			for(int i=0; i<intRows; i++)
			{
				// Starts editing the row's selection cell before its values are read.
				jTable1.editCellAt(i, 0);
				// The selected flag comes from the data array. The LTU, number and description
				// come from jTable1.
				Boolean blnValue=(Boolean) data[i][0];
				Integer LTUValue = new Integer(0);
				String strProductNo = "";
				String strProductDesc = "";
				if( blnValue == true)
					iCheckedOneOption++;

				try
				{
					// A null LTU, or any failure reading it as an Integer, counts as 0, so a
					// selected row with such a value fails the LTU check.
					if(jTable1.getValueAt(i, 1) == null)
						LTUValue = new Integer(0);
					else LTUValue = (Integer) jTable1.getValueAt(i, 1);
				}
				catch(Exception e)
				{
					 LTUValue = new Integer(0);
				}

				try
				{
					// If the cast fails, the product number stays "" and a selected row then fails
					// the blank check.
					strProductNo= (String) jTable1.getValueAt(i, 2);
				}
				catch(Exception ex)
				{}

				try
				{
					strProductDesc= (String) jTable1.getValueAt(i, 3);
				}
				catch(Exception exce)
				{}				

				if(blnValue == true)
				{
					try
					{
						if(LTUValue.longValue() <= 0)
						{
							JOptionPane.showMessageDialog(this, rb.getString("Please_enter_a_valid_quantity_in_the_LTU_field_for_the_selected_product."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
							jTable1.clearSelection();
							jTable1.editCellAt(i, 1);
							jTable1.getEditorComponent().requestFocus();
							bFlagChecked = false;
							return false;
						}
					}
					catch( Exception excep)
					{
						LTUValue = new Integer(0);
						JOptionPane.showMessageDialog(this, rb.getString("Please_enter_a_valid_quantity_in_the_LTU_field_for_the_selected_product."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 1);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}

					if (strProductNo.trim().length()==0)
					{
						JOptionPane.showMessageDialog(this, rb.getString("Please_enter_a_valid_Product_Number_for_a_selected_product."),rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 2);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}

					if (strProductDesc.trim().length()==0)
					{
						JOptionPane.showMessageDialog(this, rb.getString("Please_enter_a_valid_Product_Description_for_a_selected_product."), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
						jTable1.clearSelection();
						jTable1.editCellAt(i, 3);
						jTable1.getEditorComponent().requestFocus();
						bFlagChecked = false;
						return false;
					}
					bFlagChecked=true;
				}
			}
			// Rows exist but none is selected, so focus goes to the first row's selection cell.
			if(iCheckedOneOption==0)
			{
				JOptionPane.showMessageDialog(this, rb.getString("Please_select_at_least_one_product._"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
				jTable1.clearSelection();
				jTable1.editCellAt(0, 0);
				jTable1.getEditorComponent().requestFocus();
				bFlagChecked = false;
				return false; 
			}
 		}
		// With zero rows the loop is skipped and bFlagChecked stays false, so an empty table also
		// gets the select-a-product message. With rows, reaching this point means a selected row
		// passed every check.
		if(!bFlagChecked)
		{
			JOptionPane.showMessageDialog(this, rb.getString("Please_select_at_least_one_product._"), rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Not needed for this screen
	 */
	public void storeResponsInfo(){}

	/**
	 * This method sets up the Request object to make it ready to be processed
	 */
	public void storeRequestInfo()
	{
	    // Rebuilds the product list from the table. When the response has products, its own
	    // Product objects are updated and reused, with list element j matched to table row j.
	    // Otherwise new Products are made for every table row, selected or not.
	    ArrayList arraylist = new ArrayList();
	    Response response = getResponse();
		int intSize = 0;
	    try
		{
	        // A missing or unreadable ARL_PRODUCTS counts as size 0 and leads to the branch that
	        // creates new Products.
	        intSize = ((ArrayList) response.get("ARL_PRODUCTS")).size();
	    }
	    catch(Exception excep)
		{
	        intSize = 0;
	    }
		
	    int i = jTable1.getRowCount();
	    if(intSize != 0)
		{
	        for(int j = 0; j < i; j++)
			{
	            Product product1 = (Product)((ArrayList) response.get("ARL_PRODUCTS")).get(j);
	            // The selected flag is read from the table here, but LTU, number and description
	            // are read from the data array below.
	            if(jTable1.getValueAt(j, 0).equals(new Boolean(true)))
				{
	                product1.setSelected(new Boolean(true));
	            }
				else
				{
	                product1.setSelected(new Boolean(false));
	            }
				
	            try
				{  
	                // A column-1 value that is not an Integer stores LTU 0.
	                product1.setLTU(((Integer)data[j][1]).intValue()); 
	            }
				catch(Exception excep)
				{
	                product1.setLTU(0);
	            }
				
	            product1.setProductNumber((String)data[j][2]);
	            product1.setProductDescription((String)data[j][3]);
	            arraylist.add(product1);      
	        }
	    }
        else
		{			
	        for(int j = 0; j < i; j++)
			{
	            Product product2 = new Product();
	            if(jTable1.getValueAt(j, 0).equals(new Boolean(true)))
				{
	                product2.setSelected(new Boolean(true));
	            }
				else
				{
	                product2.setSelected(new Boolean(false));
	            }
				
	            try
				{
	                product2.setLTU(((Integer)data[j][1]).intValue());
	            }
				catch(Exception excep)
				{
	                product2.setLTU(0);
	            }
				
	            product2.setProductNumber((String)data[j][2]);
	            product2.setProductDescription((String)data[j][3]);
	            arraylist.add(product2);       
	        }
			
	    }

	    // Offline requests go next to the requester-information screen. Online requests go to the
	    // member-login screen with request ID 102. Both carry the product list and order number.
	    if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
		{
	        requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
	        requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
	        requestObj.put("ARL_PRODUCTS",arraylist);
	        requestObj.put("ORDER_NUMBER",response.get("ORDER_NUMBER"));
			
	        if(response.containsKey("LIC_SYSTEM"))
			{

			
	            Machine mach = (Machine) response.get("LIC_SYSTEM");
				
	            // The IP chosen in the combo becomes the machine's primary IP and is kept under
	            // SELECTED_IP_ADDRESS, so populateSystemInfo can reselect it if the user comes
	            // back to this screen.
	            mach.setPrimaryIPAddress((String) jComboNodeInfo.getSelectedItem());
				requestObj.put("SELECTED_IP_ADDRESS",mach.getPrimaryIPAddress());

            }
			
			// Adds an empty Customer only when none is present, which keeps user information
			// entered earlier.
			if(!requestObj.containsKey("USER_INFO"))
			{
				requestObj.put("USER_INFO",new Customer());
            }
        }
        else{

            requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
            requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);	    	
            requestObj.setRequestID(102);
            requestObj.put("ARL_PRODUCTS",arraylist);
            requestObj.put("ORDER_NUMBER",response.get("ORDER_NUMBER"));            
            if(response.containsKey("LIC_SYSTEM"))
			{ 


	            Machine mach = (Machine) response.get("LIC_SYSTEM");

	            mach.setPrimaryIPAddress((String) jComboNodeInfo.getSelectedItem());
				requestObj.put("SELECTED_IP_ADDRESS",mach.getPrimaryIPAddress());

            }
        }
	}
	
	/**
	 * This method gets the ResponseObject after processing the Request
	 * @return false if the request was rejected; true otherwise
	 */
	public boolean processRequest()
	{
	    // Offline requests are handled on the client and online requests through the stub's
	    // processRequest. Only AutopassJException is caught here and turned into a message with a
	    // false result.
	    try
		{ 
	        if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
			{
	            getClientStub().processRequestAtClient(requestObj);
	        }
			else
			{
	            getClientStub().processRequest(requestObj);
			}
        }
		catch(AutopassJException autopassjexception)
		{
	        // ERR_XML_RESPONSE is reported as an exceeded LTU; other codes with their own message.
	        if((autopassjexception.getAutopassJErrorDetails().getErrorCode() == OvLicErrorMsg.ERR_XML_RESPONSE))
			{
	            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERROR_LTU_EXCEEDED), "Error", JOptionPane.ERROR_MESSAGE);
	            return false;
	        }
	        JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(autopassjexception.getAutopassJErrorDetails().getErrorCode()), "Error", JOptionPane.ERROR_MESSAGE);
	        return false;
		}
	    return true;
	}
	
	/**
	 * This method handles the 'Next' button.
	 * @param button The OvLicJButton button requiring the action listener
	 */
	public void ButtonActionListener(OvLicJButton button)  
	{
        // Validation runs first, so an invalid screen stops before requestObj is changed. The
        // result of processRequest is not acted on here.
        button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{				
				if(!validateScr())
				{
					return;
				}

				storeRequestInfo();
				storeResponsInfo();
				if(!processRequest());
				}			
			});
	}

	/**
	 * This method process the Request for the 'Back' button
	 */
	public boolean processRequestBack()
	{				
		// Back always targets the install-license-key screen.
		requestObj.setCurrentScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);
		requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);
		// The Back request is sent without a remembered IP and is always handled on the client. A
		// failure is reported and gives false.
		requestObj.remove("SELECTED_IP_ADDRESS");
		try
		{
			getClientStub().processRequestAtClient(requestObj);
		}
		catch(Exception ae)
		{
			JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * This method handles the 'Back' button
	 * @param button The OvLicJButton requiring the action listener
	 */
	public void BackButtonActionListener(OvLicJButton button)
	{
        // Runs processRequestBack on each click. Its result is not acted on here.
        button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				if(!processRequestBack());
				}			
		});
	}

	//To read PDF Definition.
	private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException
	{
		// Looks the definition up by path in ConfigurationManager's store. An AutopassJException
		// passes up through jbInit to the constructor's catch.
		return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
	}

}
