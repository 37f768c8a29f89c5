/*
 * A Swing wizard screen that shows a read-only summary before a licence request is sent: the
 * installation target (IP address, host name and platform, or a device ID), a table of the
 * selected products, and the requestor and owner details. The constructor hands the Response to
 * the superclass, then jbInit builds everything from it. populateData copies every response entry
 * into requestObj, which storeRequestInfo later edits. The Next button runs validateScr,
 * storeRequestInfo, storeResponsInfo and processRequest in that order. The Back button sends
 * requestObj to the client stub with the license owner screen set as the next screen.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Machine;
import com.hp.autopassj.ui.data.OvLicList;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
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

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class InformationSummary extends OvLicJPanel
{

    /**
     * Shared request map. jbInit creates it, populateData fills it from the response,
     * storeRequestInfo edits it, and processRequest or processRequestBack hand it to the client
     * stub.
     */
    private Request      	requestObj;
    /**
     * Header text comes from rb. rb is static, so it is initialized when the class loads, before
     * any instance initializer like this one runs. Its later position in the file therefore does
     * not matter. The order must match the data columns: 0 product number, 1 LTU, 2 description.
     */
    private String[] 	columnNames =
    {
        rb.getString("Product"),
        rb.getString("LTU"),
        rb.getString("Description")
    };

    private Object[][] data;
    private int intRowSize;
    /**
     * Must equal the number of entries in columnNames, because populateProductTable sizes each
     * data row with it.
     */
    private int intColSize=3;

    private OvLicJTableModel jTableModel;

    OvLicJLabel 	jLabel1 			= new OvLicJLabel();
    JPanel 			labelPanel 			= new JPanel();
    GridLayout 		gridlayout;
    OvLicJLabel 	jLabelInformationsummary 	= new OvLicJLabel();
    OvLicJTextArea 	jTextArea1 			= new OvLicJTextArea();
    JPanel 			jPanel1 			= new JPanel();
    /**
     * Three rows of label/field pairs inside the Installation_Target box. jbInit adds either three
     * pairs (IP, host, platform) or two (device ID, platform).
     */
    GridLayout 		gridLayout1 		= new GridLayout(3,2);

    /* NODELOCK OBJECT BEGIN */
    Border 			border1;
    TitledBorder 	titledBorder1;
    /* NODELOCK OBJECT END */

    /* CUSTOM PROFILE BEGIN */
    OvLicJLabel 	jLabel2 = new OvLicJLabel();
    OvLicJLabel 	jLabel3 = new OvLicJLabel();
    OvLicJTextField jTextField1 			= new OvLicJTextField();
    OvLicJTextField jTextField2 			= new OvLicJTextField();
    OvLicJTextField jTextField3 			= new OvLicJTextField();
    JScrollPane 	jScrollPane2 	= new JScrollPane();
    Border 			border2;
    TitledBorder 	titledBorder2;
    /* CUSTOM PROFILE END */

    /* BUTTON OBJECT BEGIN */
    OvLicJButton 	jButton4 = new OvLicJButton();
    OvLicJButton 	jButton5 = new OvLicJButton();
    JPanel 			jPanel3 = new JPanel();
    /* BUTTON OBJECT END */

    /* PRODUCT TABLE OBJECT BEGIN */
    Border 			border3;
    TitledBorder 	titledBorder3;
    JScrollPane 	jScrollPane1 	= new JScrollPane();
    /**
     * Static, so it holds the table of the most recently built instance. populateProductTable
     * replaces it each time it runs, and setfocusElem reads it.
     */
    public static OvLicJTable jTable1;
    OvLicJTable 	jTable2 		= new OvLicJTable();
    /* PRODUCT TABLE OBJECT END */

    OvLicJLabel 	jLabelDeviceID = new OvLicJLabel();
    OvLicJTextField jTextFieldDeviceID = new OvLicJTextField();

    private static final String 	CLASS = InformationSummary.class.getName();
    private static final Logger 	LOG   = Logger.getLogger(CLASS);

    private static String strErrorSource = "ErrorSource:- InformationSummary::";

    /**
     * Every visible caption on this screen is looked up in this bundle under the user locale from
     * ConfigurationManager.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());

    /**
     * Focuses the product table of the last screen built. jTable1 stays null until
     * populateProductTable has assigned it, so calling this before any screen exists throws a
     * NullPointerException.
     */
    public static void setfocusElem()
    {
        LOG.debug(strErrorSource, "Confirmation :: setfocusElem :: Entered");
        jTable1.requestFocus();
        LOG.debug(strErrorSource, "Confirmation :: setfocusElem :: Exit");
    }

    /**
     * The superclass stores res, which is what getResponse() returns in populateData,
     * populateProductTable and createPanel. That is why jbInit can only run after super(res).
     */
    public InformationSummary(Response res)
    {
        super(res);
        try {
            jbInit();
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the Machine under LIC_SYSTEM and copies its primary IP, host name and OS name into the
     * three text fields. Each field is then made non-editable and disabled, with a white
     * background so it reads like plain text.
     */
    private void populateData() {
        Response 	response = getResponse();
        Machine 	mach = (Machine)response.get("LIC_SYSTEM");
        Customer 	cust = (Customer)response.get("USER_INFO");

        String strSelectedNodeLockValue = mach.getPrimaryIPAddress();

        try
        {
            jTextField1.setText(strSelectedNodeLockValue);
            jTextField1.setEditable(false);
            jTextField1.setEnabled(false);
            jTextField1.setBackground(Color.white);

            jTextField2.setText(mach.getHostName());
            jTextField2.setEditable(false);
            jTextField2.setEnabled(false);
            jTextField2.setBackground(Color.white);

            jTextField3.setText(mach.getOSName());
            jTextField3.setEditable(false);
            jTextField3.setBackground(Color.white);
            jTextField3.setEnabled(false);

            // Only the first device ID is shown. The field stays hidden unless jbInit's node-type
            // check makes it visible.
            if (mach.getDeviceIDList().size() > 0) {
               jTextFieldDeviceID.setText((String)mach.getDeviceIDList().get(0));
               jTextFieldDeviceID.setEditable(false);
               jTextFieldDeviceID.setBackground(Color.white);
               jTextFieldDeviceID.setEnabled(false);
            }

        } catch (Exception execp) {
        }

        // Copies every response entry into the request. storeRequestInfo depends on this to find
        // USER_INFO in requestObj, so populateData must run before the Next button can be used.
        requestObj.putAll(response);
    }

    /**
     * Builds a new model and jTable1 from the products in ARL_PRODUCTS, keeping only those whose
     * getSelected() is true.
     */
    private void populateProductTable() {

        try
        {
                Response 	response = getResponse();
                int intSizeOfArrylist 	  = ((ArrayList)response.get("ARL_PRODUCTS")).size();
                // The description column width starts at 350 and grows to the longest selected
                // description length. Example: descriptions of 120 and 400 characters give 400. If
                // every description is under 350 characters, the width stays 350.
                int intMaxLenDesc		  = 350,intlenDescription=0;
                int screenID 			 = ScreenFactory.RET_INFORMATION_SUMMARY_SCR;
                Product 			product=null;
                final int  	intColumn0 = 60;
                final int 	intColumn1 = 60;
                int itable_lenght = 0;
                // Counts selected rows in step with itable_lenght.
                int intSelectedRow = 0;

                if(response.containsKey("ARL_PRODUCTS"))
                {
                    data = new Object[intSizeOfArrylist][intColSize];

                    // Selected products are packed from row 0 in list order. With three products
                    // where the first and third are selected, they land in rows 0 and 1, and
                    // itable_lenght ends at 2.
                    for(int j=0;j<intSizeOfArrylist;j++)
                    {
                        product=(Product)((ArrayList)response.get("ARL_PRODUCTS")).get(j);
                        if(product.getSelected())
                        {
                            data[itable_lenght][0] 	= product.getProductNumber();
                            // The int LTU is boxed so the table model can hold it as an Object.
                            data[itable_lenght][1] 	= new Integer(product.getLTU());
                            data[itable_lenght][2] 	= product.getProductDescription();

                            itable_lenght = itable_lenght + 1;
                            intSelectedRow = intSelectedRow + 1;
                            intlenDescription=product.getProductDescription().length();
                            if(intlenDescription > intMaxLenDesc)
                                intMaxLenDesc=intlenDescription;
                        }

                    }

                }

                // The model is tagged with this screen's ID. A new JTable replaces the static
                // jTable1 each time this runs.
                jTableModel = new OvLicJTableModel(data,columnNames, screenID);
                jTable1 = new OvLicJTable(jTableModel);
                // Product and LTU columns get a fixed 60. The description column gets the width
                // computed in the loop.
                jTable1.getColumnModel().getColumn(0).setPreferredWidth(intColumn0);
                jTable1.getColumnModel().getColumn(1).setPreferredWidth(intColumn1);
                jTable1.getColumnModel().getColumn(2).setPreferredWidth(intMaxLenDesc);

        }catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException){
        }catch (Exception exception){
        }
    }

    /**
     * Builds the whole screen, and the order matters. requestObj must exist before populateData
     * calls putAll. gridlayout and labelPanel must exist before createPanel sets that layout.
     * populateProductTable must run before jTable1 goes into jScrollPane1.
     */
    void jbInit() throws Exception
    {
        requestObj = new Request();

        // 33 rows of two columns hold exactly what createPanel adds. The requestor part takes 16
        // rows: the heading, a blank row and 14 field rows. The owner part takes 17 rows: a blank
        // row, the heading, another blank row and 14 field rows.
        gridlayout = new GridLayout(33,2);
        labelPanel=new JPanel();
        createPanel();

        // Three identical etched borders, each wrapped in a bold titled border. titledBorder1
        // frames jPanel1 and titledBorder3 frames the customer scroll pane.
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1, rb.getString("Installation_Target"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));

        border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder2 = new TitledBorder(border2, rb.getString("Product_Profile"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));

        border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder3 = new TitledBorder(border3, rb.getString("Customer_Profile"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif", Font.BOLD, 12));

        //--- jPanel3 ---
        jPanel3.setToolTipText("");
        // Absolute bounds are needed because this panel's layout is set to null further down.
        jPanel3.setBounds(new Rectangle(3, 418, 411, 40));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setBackground(Color.white);

        //---------------------------------
        //- Next
        //---------------------------------
        jButton5.setText(rb.getString("Next>"));
        // Wires Next to the validate, store and process sequence.
        ButtonActionListener(jButton5);

        //---------------------------------
        //- Back
        //---------------------------------
        jButton4.setText(rb.getString("<Back"));
        // Wires Back to processRequestBack.
        BackButtonActionListener(jButton4);

        jLabelInformationsummary.setFont(new Font("SansSerif", Font.BOLD, 13));
        jLabelInformationsummary.setText(rb.getString("Information_summary"));
        jLabelInformationsummary.setBounds(new Rectangle(25, 16, 200, 18));

        //--- InformationSummary Panel ---
        this.setBackground(Color.white);
        // Fixed at 416 by 480, so the absolute bounds of the children fit inside.
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));

        // With no layout manager, every child is placed only by its setBounds call.
        this.setLayout(null);
        jTextArea1.setText(rb.getString("Check_the_following_summary_and_use_the_'Back_button'_to_make_any_changes."));
        jTextArea1.setLineWrap(true);
        // A disabled, non-editable text area serves as the wrapped instruction text.
        jTextArea1.setEnabled(false);
        jTextArea1.setTabSize(8);
        jTextArea1.setBounds(new Rectangle(25, 45, 332, 39));

        jTextArea1.setEditable(false);

        jPanel1.setLayout(gridLayout1);
        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setDebugGraphicsOptions(0);
        jPanel1.setBounds(new Rectangle(25, 91, 356, 94));
        jLabel1.setText(rb.getString("IP_Address"));
        jLabel2.setText(rb.getString("Host_Name"));
        jLabel3.setText(rb.getString("Platform"));

        jTextField1.setText("");
        jTextField2.setText("");
        jTextField3.setText("");
        jLabelDeviceID.setText(rb.getString("Device_ID"));
        jTextFieldDeviceID.setText("");
        // The device ID pair starts hidden. The node-type check below is the only place that shows
        // it.
        jTextFieldDeviceID.setVisible(false);
        jLabelDeviceID.setVisible(false);

        populateData();
        populateProductTable();

        // Looks up the product definition for the client's PD file path. storeRequestInfo repeats
        // the same lookup.
        String strPDFPath 		 = getClientStub().getPDFilePath();
        ProductDefinition objPDF = getProductDefinition(strPDFPath);
        // compareTo returning 0 means the first node type equals the string "4". When it does and
        // the local machine reports device IDs, the IP and host pairs are hidden and the device ID
        // pair is shown. The same condition is tested again when jPanel1 is filled, so both places
        // must change together.
        if (((String)objPDF.getNodeType().get(0)).compareTo("4") == 0)  {
            if  (Machine.getLocalMachine(strPDFPath).getDeviceIDList().size() > 0) {
                jLabel1.setVisible(false);
                jLabel2.setVisible(false);
                jTextField1.setVisible(false);
                jTextField2.setVisible(false);
                jTextFieldDeviceID.setVisible(true);
                jLabelDeviceID.setVisible(true);
            }
        }


        jScrollPane2.getViewport().setBackground(Color.white);
        jScrollPane2.setBorder(titledBorder3);
        jScrollPane2.setBackground(Color.white);
        jScrollPane2.setForeground(Color.black);
        jScrollPane2.setBounds(new Rectangle(28, 285, 354, 115));
        // The 33-row labelPanel from createPanel sits in a 115-pixel-high scroll pane, so it
        // scrolls.
        jScrollPane2.getViewport().add(labelPanel);
        jScrollPane2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        jScrollPane1.setBounds(new Rectangle(28, 187, 353, 90));

        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        // Shows the table that populateProductTable assigned to the static jTable1.
        jScrollPane1.setViewportView(jTable1);

        this.add(jLabelInformationsummary, null);
        this.add(jTextArea1, null);
        this.add(jPanel1, null);
        // Chooses which label/field pairs fill jPanel1's 3x2 grid. The platform pair is always
        // added last.
        if (((String)objPDF.getNodeType().get(0)).compareTo("4") == 0)  {
            if (Machine.getLocalMachine(strPDFPath).getDeviceIDList().size() > 0) {
                jPanel1.add(jLabelDeviceID, null);
                jPanel1.add(jTextFieldDeviceID, null);
            } else {
                jPanel1.add(jLabel1, null);
                jPanel1.add(jTextField1, null);
                jPanel1.add(jLabel2, null);
                jPanel1.add(jTextField2, null);
            }
        } else {
            jPanel1.add(jLabel1, null);
            jPanel1.add(jTextField1, null);
            jPanel1.add(jLabel2, null);
            jPanel1.add(jTextField2, null);
        }
        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextField3, null);

        this.add(jPanel3, null);
        // jPanel3 keeps JPanel's default FlowLayout, which places the buttons side by side in add
        // order: Back, then Next.
        jPanel3.add(jButton4,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jScrollPane2, null);
        this.add(jScrollPane1, null);
    }

    /**
     * Always true, so the Next button never stops here.
     */
    public boolean validateScr()
    {
        return true;
    }

    /**
     * Called by the Next listener between storeRequestInfo and processRequest. It currently does
     * nothing.
     */
    public void storeResponsInfo()
    {
    }

    /**
     * Prepares requestObj for sending. It takes the Customer under USER_INFO (copied in by
     * populateData), marks this screen as current and attaches the product definition under
     * PD_FILE. The next screen and request ID then depend on whether NO_INTERNET_CONNECTION is
     * present. The customer is put back under USER_INFO at the end.
     */
    public void storeRequestInfo() throws AutopassJException
    {

        LOG.debug(strErrorSource, "storeRequestInfo() :: Entered");

        Customer objCustomer = (Customer)requestObj.get("USER_INFO");
        requestObj.setCurrentScrID(ScreenFactory.RET_INFORMATION_SUMMARY_SCR);

        String strPDFPath 		 = getClientStub().getPDFilePath();
        ProductDefinition objPDF = getProductDefinition(strPDFPath);
        requestObj.put("PD_FILE",objPDF);

        // Online path: the email and password come from the USER_VALIDATE customer in the
        // response. The next screen is the confirmation screen and the request ID is 106. The
        // offline path sets only the password center information screen as the next screen.
        if(!requestObj.containsKey("NO_INTERNET_CONNECTION"))
        {
            LOG.debug(strErrorSource, "storeRequestInfo() :: Internet Connection");
            Customer objCust = (Customer)getResponse().get("USER_VALIDATE");
            objCustomer.setEmail(objCust.getEmail());
            objCustomer.setPassword(objCust.getPassword());

            requestObj.setNextScrID(ScreenFactory.RET_CONFIRMATION_SCR);
            requestObj.setRequestID(106);
        }else
        {
            LOG.debug(strErrorSource, "storeRequestInfo() :: No Internet Connection");
            requestObj.setNextScrID(ScreenFactory.RET_PASSWORD_CENTER_INFORMATION);
        }

        requestObj.put("USER_INFO",objCustomer);
        LOG.debug(strErrorSource, "storeRequestInfo() :: Exit = [" + requestObj + "]");
    }

    private ProductDefinition getProductDefinition1(String argProductContext) throws AutopassJException {
        ProductDefinition    objProductDefinition = null;
        objProductDefinition = ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
        return objProductDefinition;
    }

    /**
     * Sends requestObj to the client stub. It uses processRequestAtClient when
     * NO_INTERNET_CONNECTION is present and processRequest otherwise. On AutopassJException it
     * shows the message for the error code and returns false, leaving requestObj unchanged.
     */
    public boolean processRequest()
    {
        LOG.debug(strErrorSource, "processRequest() :: Entered");

        try
        {
            if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
            {
                LOG.debug(strErrorSource, "processRequest() :: No Internet Connnection");
                getClientStub().processRequestAtClient(requestObj);
            }else
            {
                LOG.debug(strErrorSource, "InformationSummary :: processRequest() :: Internet Connection");
                getClientStub().processRequest(requestObj);
            }

        }
        catch (AutopassJException e)
        {
            // The dialog text comes from OvLicErrorMsg, keyed by the exception's error code.
            JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(e.getAutopassJErrorDetails().getErrorCode()), "><Error", JOptionPane.ERROR_MESSAGE);

            return false;
        }
        // Removed only after a successful send, so a later request built from requestObj takes the
        // online path unless the key is added again.
        requestObj.remove("NO_INTERNET_CONNECTION");
        LOG.debug(strErrorSource, "processRequest() :: Exit = [" + requestObj + "]");
        return true;

    }

    /**
     * The listener runs validateScr, storeRequestInfo, storeResponsInfo and processRequest in that
     * order. If storeRequestInfo throws AutopassJException, the stack trace is printed and
     * processing still goes on to processRequest.
     */
    public void ButtonActionListener(OvLicJButton button)
    {
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // the validation result does not stop the request
                if(!validateScr()){}
                try
                {
                    storeRequestInfo();
                } catch (AutopassJException exception)
                {
                    exception.printStackTrace();
                }
                storeResponsInfo();

                // the result of the request is not acted upon here
                if(processRequest()){
                }else{
                }
            }
        });
    }

    /**
     * Marks this screen as current and the license owner info screen as next, then hands
     * requestObj to the client stub for local processing. It returns true in every case.
     */
    public boolean processRequestBack()
    {
        requestObj.setCurrentScrID(ScreenFactory.RET_INFORMATION_SUMMARY_SCR);
        requestObj.setNextScrID(ScreenFactory.RET_LICENSE_OWNER_INFO_SCR);
        try
        {
            getClientStub().processRequestAtClient(requestObj);
        }catch(Exception exception)
        {
        }
        return true;

    }
    /**
     * Attaches a listener that calls processRequestBack on each click.
     */
    public void BackButtonActionListener(OvLicJButton button)
    {
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // the result of the request is not acted upon here
                if(processRequestBack()){
                }else{
                }
            }
        });
    }

    /**
     * Fills labelPanel's two-column grid with label/value pairs: a requestor section from the
     * Customer's own getters, then an owner section from its CS-prefixed getters. Each add takes
     * the next cell left to right, so labels and values must be added in pairs to keep the columns
     * aligned. If the response has no USER_INFO, nothing is added.
     */
    public void createPanel()
    {
        labelPanel.setLayout(gridlayout);
        OvLicJLabel tempLableLeft,tempLableRight;
        OvLicJLabel tempLableRight1;

        Customer cust=(Customer)getResponse().get("USER_INFO");
        if(cust!=null){
            {
                tempLableLeft = new OvLicJLabel(rb.getString("Requestor_Information"));
                tempLableLeft.setFont(new Font("SansSerif", Font.BOLD, 12));
                labelPanel.add(tempLableLeft,null);
                // Pads the heading row so the next label starts in the left column.
                labelPanel.add(new OvLicJLabel(""),null);

                // A blank spacer row under the heading.
                labelPanel.add(new OvLicJLabel(""),null);
                labelPanel.add(new OvLicJLabel(""),null);

                // A null first name, middle name or state code becomes an empty value label, so
                // the row still has both cells.
                if(cust.getFirstName()!=null) {
                    tempLableLeft = new OvLicJLabel(rb.getString("First_Name"));
                    labelPanel.add(tempLableLeft,null);
                    tempLableRight1 = new OvLicJLabel(cust.getFirstName());
                    labelPanel.add(tempLableRight1,null);
                } else {
                    tempLableLeft = new OvLicJLabel(rb.getString("First_Name"));
                    labelPanel.add(tempLableLeft,null);
                    tempLableRight = new OvLicJLabel("");
                    labelPanel.add(tempLableRight,null);
                }

                if(cust.getMiddleName()!=null) {
                    tempLableLeft = new OvLicJLabel(rb.getString("Middle_Initial"));
                    labelPanel.add(tempLableLeft,null);
                    tempLableRight = new OvLicJLabel(cust.getMiddleName());
                    labelPanel.add(tempLableRight,null);
                } else {
                    tempLableLeft = new OvLicJLabel(rb.getString("Middle_Initial"));
                    labelPanel.add(tempLableLeft,null);
                    tempLableRight = new OvLicJLabel("");
                    labelPanel.add(tempLableRight,null);
                }

                tempLableLeft = new OvLicJLabel(rb.getString("Last_Name"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getLastName());
                labelPanel.add(tempLableRight,null);
                tempLableLeft = new OvLicJLabel(rb.getString("Title"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getTitle());
                labelPanel.add(tempLableRight,null);
                tempLableLeft = new OvLicJLabel(rb.getString("Company"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCompanyName());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Phone"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getPhone());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Phone_Extn"));
                tempLableLeft.setFont(new Font("SansSerif", Font.PLAIN, 12));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getPhoneExt());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Fax"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getFax());
                labelPanel.add(tempLableRight,null);


                tempLableLeft = new OvLicJLabel(rb.getString("Address"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getAddress1());
                labelPanel.add(tempLableRight,null);
                // The second address line gets an empty label on the left, so it lines up under
                // the first.
                tempLableLeft = new OvLicJLabel("");
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getAddress2());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("City"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCity());
                labelPanel.add(tempLableRight,null);
                if(cust.getStateCode()!=null) {
                    tempLableLeft = new OvLicJLabel(rb.getString("State"));
                    labelPanel.add(tempLableLeft,null);

                    tempLableRight = new OvLicJLabel(cust.getStateCode());
                    labelPanel.add(tempLableRight,null);
                } else {
                    tempLableLeft = new OvLicJLabel(rb.getString("State"));
                    labelPanel.add(tempLableLeft,null);

                    tempLableRight = new OvLicJLabel("");
                    labelPanel.add(tempLableRight,null);
                }

                tempLableLeft = new OvLicJLabel(rb.getString("Country"));
                labelPanel.add(tempLableLeft,null);
                // The stored country code is shown as a country name through OvLicList.
                tempLableRight = new OvLicJLabel(OvLicList.getCountryName(cust.getCountryCode()));
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Postal_Code"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getPostalCode());
                labelPanel.add(tempLableRight,null);
            }

            {

                // A blank row separates the requestor section from the owner section.
                labelPanel.add(new OvLicJLabel(""),null);
                labelPanel.add(new OvLicJLabel(""),null);

                tempLableLeft = new OvLicJLabel(rb.getString("Owner_Information"));
                tempLableLeft.setFont(new Font("SansSerif", Font.BOLD, 12));
                labelPanel.add(tempLableLeft,null);
                labelPanel.add(new OvLicJLabel(""),null);

                labelPanel.add(new OvLicJLabel(""),null);
                labelPanel.add(new OvLicJLabel(""),null);

                tempLableLeft = new OvLicJLabel(rb.getString("First_Name"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight1 = new OvLicJLabel(cust.getCSFirstName());
                labelPanel.add(tempLableRight1,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Middle_Initial"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSMiddleName());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Last_Name"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSLastName());
                labelPanel.add(tempLableRight,null);
                tempLableLeft = new OvLicJLabel(rb.getString("Title"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSTitle());
                labelPanel.add(tempLableRight,null);
                tempLableLeft = new OvLicJLabel(rb.getString("Company"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSCompanyName());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Phone"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSPhone());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Phone_Extn"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSPhoneExt());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Fax"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSFax());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Address"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSAddress1());
                labelPanel.add(tempLableRight,null);
                tempLableLeft = new OvLicJLabel("");
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSAddress2());
                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("City"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSCity());
                labelPanel.add(tempLableRight,null);
                if(cust.getCSStateCode()!=null) {
                    tempLableLeft = new OvLicJLabel(rb.getString("State"));
                    labelPanel.add(tempLableLeft,null);
                    tempLableRight = new OvLicJLabel(cust.getCSStateCode());
                    labelPanel.add(tempLableRight,null);
                } else {
                    tempLableLeft = new OvLicJLabel(rb.getString("State"));
                    labelPanel.add(tempLableLeft,null);

                    tempLableRight = new OvLicJLabel("");
                    labelPanel.add(tempLableRight,null);
                }
                tempLableLeft = new OvLicJLabel(rb.getString("Country"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(OvLicList.getCountryName(cust.getCSCountryCode()));

                labelPanel.add(tempLableRight,null);

                tempLableLeft = new OvLicJLabel(rb.getString("Postal_Code"));
                labelPanel.add(tempLableLeft,null);
                tempLableRight = new OvLicJLabel(cust.getCSPostalCode());
                labelPanel.add(tempLableRight,null);

            }
        }
        // Applied whether or not any labels were added.
        labelPanel.setBackground(Color.white);

    }
    /**
     * Fetches the product definition for the given PD file path from ConfigurationManager's store.
     * Both jbInit and storeRequestInfo call it with getClientStub().getPDFilePath().
     */
    private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException {
        return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
    }
}
