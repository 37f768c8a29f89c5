/*
 * Builds a fixed-size wizard screen that confirms installed licenses from a server Response and
 * lists the products the response marks as selected. The constructor hands the response to the
 * superclass and runs jbInit, which creates requestObj, copies the response into it, builds the
 * product table and places every component with absolute bounds. Pressing the Next button runs
 * validateScr, storeRequestInfo, storeResponsInfo and processRequest in that order, which sends a
 * request naming this screen and the install-license-key screen through the client stub. The Next
 * button is static, so every instance and the static setfocusElem work on the same button.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Product;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Confirmation extends OvLicJPanel
{
    Request requestObj;
    private   String[] columnNames = {rb.getString("Product"),
                                      rb.getString("Description")
                                      };
    /**
     * Sized to the total product count but filled only with selected products from the top; with 3
     * products of which 2 are selected, the third row stays null.
     */
    private Object[][] data;
    private int intRowSize;
    private int intColSize = 2;
    private OvLicJTableModel jTableModel;
    OvLicJTable jTable1;
    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJLabel jLabel2 = new OvLicJLabel();
    OvLicJTextArea jTextArea1 = new OvLicJTextArea();
    Border border1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    OvLicJTextArea jTextArea2 = new OvLicJTextArea();
    OvLicJButton jButton4 = new OvLicJButton();
    /**
     * Shared by all instances: each construction adds one more action listener to this button and
     * adds it to that instance's jPanel3, and a Swing component can have only one parent at a
     * time.
     */
    public static OvLicJButton jButton5 = new OvLicJButton();
    JPanel jPanel3 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
	 * Class name used for the logger
	 */
	private static final String CLASS = Confirmation. class.getName(); 
	/**
	 * Logger reference
	 */
	private static final Logger LOG = Logger.getLogger(CLASS);

	/**
	 * Error Source String
	 */
	private static String strErrorSource = "ErrorSource:- Confirmation::";
	
	/**
	 * This is used for internationalization
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());
	
    /**
	 * This method is used to set the focus to particular element
	 */
	public static void setfocusElem()
	{
		LOG.debug(strErrorSource, "Confirmation :: setfocusElem :: Entered");
		// Static, so focus goes to the shared Next button in whichever panel most recently
		// received it.
		jButton5.requestFocus();
		LOG.debug(strErrorSource, "Confirmation :: setfocusElem :: Exit");
		return;
	}
	
	/**
	 * Constructor of this class accepts response from server
	 * @param res
	 */
    public Confirmation(Response res)
    {
    	super(res);
        try
        {
          // Exceptions from jbInit are discarded, so a failure leaves the screen built only up to
          // the failing step.
          jbInit();
        }
        catch(Exception ex)
        {
        }
    }

    /**
     * This method is used to populate data
     */
    private void populateData()
    {
      Response response = getResponse();
      // Copies every response entry into requestObj, so requestObj has to exist first (it is
      // created at the start of jbInit).
      requestObj.putAll( response );
    }

    /**
     * This method is used to populate product table
     */
    private void populateProductTable()
    {
        try
        {
          Response response = getResponse();
          // The size is read before the containsKey check, so a response without "ARL_PRODUCTS"
          // throws here, the catch below swallows it, and jTable1 is never created.
          int intProductCount = ((ArrayList)response.get("ARL_PRODUCTS")).size();

          // Minimum preferred width of the description column; it grows to the longest selected
          // description length, so descriptions of 120 and 400 characters give 400.
          int intMaxLenDesc = 350;
          int intlenDescription = 0;

            if(response.containsKey("ARL_PRODUCTS"))
            {
                data = new Object[intProductCount][intColSize];

                int itable_length = 0;

                for(int j = 0;j < intProductCount;j++)
                {
                  Product product = (Product)((ArrayList)response.get("ARL_PRODUCTS")).get(j);
                  // Unselected products are skipped without consuming a row, so itable_length
                  // counts only the rows actually filled.
                  if(product.getSelected() == true)
                  {
                    data[itable_length][0] = product.getProductNumber();
                    data[itable_length][1] = product.getProductDescription();
                    itable_length++;

                    intlenDescription = product.getProductDescription().length();

                    if(intlenDescription > intMaxLenDesc)
                    {
                      intMaxLenDesc = intlenDescription;
                    }
                  }

                }
            }

            int screenID = ScreenFactory.RET_CONFIRMATION_SCR;

            jTableModel = new OvLicJTableModel(data,columnNames, screenID);

            jTable1 = new OvLicJTable(jTableModel);
            jTable1.getColumnModel().getColumn(0).setPreferredWidth(60);
            // Column 0 gets a fixed 60 while column 1 gets the width computed in the loop above.
            jTable1.getColumnModel().getColumn(1).setPreferredWidth(intMaxLenDesc);

        }
        catch(ArrayIndexOutOfBoundsException e)
        {
        }
        catch(Exception e)
        {
        }
    }

    /**
     * This method is initialization method for this class
     * @throws Exception
     */
    void jbInit() throws Exception
    {
        // Must run before the populateData call below, which fills this request.
        requestObj = new Request();
        // Set on the scroll pane further down, but the later etched border replaces it, so this
        // title is not what is shown.
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,Color.white),"Product Installed",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new java.awt.Font("SansSerif", Font.PLAIN, 12));
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
        titledBorder1 = new TitledBorder(border1,rb.getString("Product_Details"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new java.awt.Font("SansSerif", Font.PLAIN, 12));
        jLabel1.setBackground(Color.white);
        jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        jLabel1.setText(rb.getString("Confirmation"));
        jLabel1.setBounds(new Rectangle(25, 20, 110, 18));
        this.setBackground(Color.white);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        // Null layout: each child's setBounds decides its position on the 416 by 480 panel.
        this.setLayout(null);
        jLabel2.setBackground(Color.white);
        jLabel2.setToolTipText("");
        jLabel2.setText(rb.getString("Congratulations!"));
        jLabel2.setBounds(new Rectangle(27, 56, 120, 21));
        jTextArea1.setMaximumSize(new Dimension(336, 34));
        jTextArea1.setMinimumSize(new Dimension(336, 34));
        jTextArea1.setPreferredSize(new Dimension(336, 34));
        jTextArea1.setRequestFocusEnabled(false);
        jTextArea1.setEditable(false);
        // Disabled and non-editable, so the text area only displays the localized message and
        // cannot take focus or input.
        jTextArea1.setEnabled(false);
        jTextArea1.setText(rb.getString("The_license(s)_for_the_following_products_have_been_successfully_installed."));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(2);
        jTextArea1.setBounds(new Rectangle(26, 77, 354, 34));
        jTextArea2.setEnabled(true);
        jTextArea2.setDoubleBuffered(true);
        jTextArea2.setOpaque(true);
        jTextArea2.setEditable(false);
        jTextArea2.setEnabled(false);
        jTextArea2.setText(rb.getString("A_confirmation_of_this_transaction"));
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(8);
        jTextArea2.setTabSize(8);
        jTextArea2.setBounds(new Rectangle(25, 256, 356, 125));
        jButton4.setText(rb.getString("<Back"));
        // The Back button is hidden and disabled, so Next is the only way forward from this
        // screen.
        jButton4.setVisible(false);
        jButton4.setEnabled(false);
        jButton5.setText(rb.getString("Next>"));
        ButtonActionListener(jButton5);
        jPanel3.setToolTipText("");
        jPanel3.setBounds(new Rectangle(2, 416, 411, 40));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setBackground(Color.white);
        populateData();
        // Creates jTable1, so it must run before setViewportView below.
        populateProductTable();
        jScrollPane1.setBounds(new Rectangle(26, 113, 355, 134));
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(titledBorder2);
        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane1.setBackground(Color.white);
        jScrollPane1.setForeground(Color.black);
        // When populateProductTable failed, jTable1 is null and the scroll pane shows an empty
        // viewport.
        jScrollPane1.setViewportView(jTable1);
        this.add(jLabel2, null);
        this.add(jTextArea1, null);
        this.add(jLabel1, null);
        this.add(jPanel3, null);
        // jPanel3 keeps JPanel's default FlowLayout, which ignores these GridBagConstraints and
        // places the buttons in the order they are added.
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jScrollPane1, null);
        this.add(jTextArea2, null);
    }

    /**
     * This method validates the data of this screen
     */
    public boolean validateScr()
    {
        // Always true; the button listener does not change its flow on this result.
        return true;
    }

    /**
     * This method is to store the information as response of server
     */
    public void storeResponsInfo()
    {

    }

    /**
     * This method is to store the information as request of server
     */
    public void storeRequestInfo()
    {
      // Replaces the request filled in jbInit with a new one that carries only the current and
      // next screen IDs, which is what processRequest sends.
      requestObj = new Request();
      requestObj.setCurrentScrID(ScreenFactory.RET_CONFIRMATION_SCR);
      requestObj.setNextScrID(ScreenFactory.RET_INSTALL_LICENSE_KEY);
    }

    /**
     * This method is to process the client request depending upon the request object
     */
    public boolean processRequest()
    {
      try
      {
        // Exceptions from the client stub are discarded and the method still returns true.
        getClientStub().processRequestAtClient(requestObj);
      }
      catch(Exception genExcep)
      {
      }

      return true;
    }

    /**
     * This is used for button action listener, listening any button action done on the UI
     */
    public void ButtonActionListener(OvLicJButton button)
    {
    	button.addActionListener(
 				new ActionListener()
 				{
 					public void actionPerformed(ActionEvent e)
 					{
 	                    if(!validateScr())
 	                    {
 	                    }

 	                    // Must come before processRequest because it creates the requestObj that
 	                    // processRequest sends; the empty if blocks around it leave validation and
 	                    // processing results with no effect.
 	                    storeRequestInfo();
 	                   storeResponsInfo();

 	                if(!processRequest())
 	                {
 	                }

 				    }
 				});
    }
}
