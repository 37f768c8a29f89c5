/*
 * Builds a wizard panel that collects an order number, checks it and hands it to the client stub
 * as a license request. The constructor runs jbInit to create the components and the shared
 * requestObj. It then runs populateData to copy the incoming Response into the field and into
 * requestObj, so jbInit must come first. Pressing Next runs isLicFileWritable, validateScr,
 * storeRequestInfo, storeResponsInfo and processRequest in that order, and stops at the first
 * failure with focus back on the order field. requestObj is the state these steps share: it is
 * seeded from the Response, extended with product data and then sent.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

/**
 * This is a panel Class which is used in UI for Validating the HP order number.
 */
public class OrderValidation extends OvLicJPanel
{  

    /**
     * Created in jbInit, then filled from the Response in populateData and from the product
     * definition in storeRequestInfo; processRequest sends this one object.
     */
    private Request requestObj;
    /**
     * Cleared by populateData when the Response carries NO_INTERNET_CONNECTION; while it is false
     * the Next listener does nothing at all.
     */
    private boolean boolInternetConnection = true;
    // Controls

    OvLicJPanel jPanel1;
    OvLicJPanel jPanel2;
    OvLicJPanel jPanel3;
    OvLicJTextField jTextField1;
    OvLicJLabel jLabel2;
    OvLicJTextArea jTextArea1;
    /**
     * Back button; it is added to the layout but hidden by jbInit, and only setButtonsEnabled
     * touches it afterwards.
     */
    OvLicJButton jButton4 = new OvLicJButton();
    /**
     * Next button; it is the only control given a listener by ButtonActionListener.
     */
    OvLicJButton jButton5 = new OvLicJButton();
    private static final String CONF_DIR =  "conf";  
    private static final String FILE_SEPERATOR = "file.separator";
    /**
     * Loaded once when the class initializes, using the user locale from ConfigurationManager;
     * every label and dialog text on this panel is looked up here.
     */
    private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource",ConfigurationManager.getUserLocale());

    /**
    * This is the Constructor Method for the panel Class.
    */
    public OrderValidation(Response res)
    {
        super(res);
        try
        {
            // jbInit must run before populateData, since it creates the components and requestObj
            // that populateData writes into.
            jbInit();
            populateData();
            CSH.setHelpIDString(jTextField1,"Text_Order_Number");
        }
        catch(Exception e)
        {
            // A failure while building is only printed, so the panel may be shown partly built.
            e.printStackTrace();
        }
    }

    /**
    * This is the Method which will populate the  data in the order number field.
    */
    private void populateData()
    {
        Response response = getResponse();

        if(response.containsKey("ORDER_NUMBER"))
        {
            // Trimmed and upper-cased so that a prefilled value matches what the focusLost handler
            // produces for typed input.
            jTextField1.setText(response.get("ORDER_NUMBER").toString().trim().toUpperCase());
        }
        
        // In the no-connection case the heading and description switch to the email/fax wording.
        if(response.containsKey("NO_INTERNET_CONNECTION"))
        {
            boolInternetConnection = false;
            jLabel2.setText(rb.getString("Request_License_Key_through_Email/Fax"));
            jTextArea1.setText(rb.getString("This_process_will_guide_you_in_collecting_the_details_for_requesting_password_when_there_is_no_Internet_connection."));
        }     
        
        // Copies every Response entry into requestObj, so keys set by earlier screens, such as
        // NO_INTERNET_CONNECTION, are still present when storeRequestInfo inspects requestObj.
        this.requestObj.putAll(response);
    }

    /**
     This method is to determine how the programmer puts the contents of the 
     Panel together.
    */

    private void jbInit()
    throws Exception
    {
        this.requestObj = new Request();
        // With no layout manager, the three child panels are placed only by their setBounds
        // rectangles inside the fixed 416 by 480 panel.
        this.setLayout(null);
        this.setBackground(Color.white);

        this.setBorder(BorderFactory.createEtchedBorder());
        this.setMaximumSize(new Dimension(416,480));
        this.setMinimumSize(new Dimension(416,480));
        this.setPreferredSize(new Dimension(416,480));

        TitledBorder titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178,178,178)),rb.getString("Order_number_validation"),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font("SansSerif",Font.PLAIN,12));
        BorderLayout borderLayout1 = new BorderLayout();
        jPanel1 = new OvLicJPanel(410,45);
        jPanel1.setAlignmentX(0.5f);
        jPanel1.setDebugGraphicsOptions(0);
        jPanel1.setDoubleBuffered(true);
        jPanel1.setBounds(new Rectangle(30, 14, 360, 60));
        jPanel1.setLayout(borderLayout1);
        jPanel2 = new OvLicJPanel(407,338);
        jPanel2.setBorder(titledBorder1);
        jPanel2.setDebugGraphicsOptions(0);
        jPanel2.setRequestFocusEnabled(true);
        jPanel2.setBounds(new Rectangle(30, 82, 360, 129));
        jPanel2.setLayout(new GridBagLayout());
        jPanel3 = new OvLicJPanel(410,30);
        jPanel3.setLayout(new GridBagLayout());
        jPanel3.setBounds(new Rectangle(10, 416, 393, 35));

        jLabel2 = new OvLicJLabel(rb.getString("Retrieve/Install_License_Key"));
        jLabel2.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabel2.setBounds(new Rectangle(30, 72, 407, 129));


        String strMsg = rb.getString("Retrieves_password_from_HP_Password_Distribution_Center_and_installs_on_your_system.");

        jTextArea1 = new OvLicJTextArea(strMsg,380,30);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setEnabled(false);
 
        // jPanel1 holds the bold heading at the top and the read-only description below it.
        add(jPanel1,  null);
        jPanel1.add(jLabel2, BorderLayout.NORTH);
        jPanel1.add(jTextArea1,BorderLayout.CENTER);

        OvLicJLabel jLabel3 = new OvLicJLabel(rb.getString("HP_Order_Number"),150,30);

        jLabel3.setFont(new Font("SansSerif", Font.PLAIN, 12));

        OvLicJTextArea jTextArea2 = new OvLicJTextArea(rb.getString("Enter_the_Order_Number_as_shown_on_Software_Entitlement_Certificate"),250,40);
 
        jTextArea2.setEditable(false);
        jTextArea2.setEnabled(false);

        jTextField1 = new OvLicJTextField(170,30);
        jTextField1.setMargin(new Insets(1, 1, 1, 1));
        jTextField1.setDoubleBuffered(true);
        jTextField1.setEditable(true);
        jTextField1.setEnabled(true);
        jTextField1.setText("");
        jTextField1.setVisible(true);
        jTextField1.setToolTipText(rb.getString("Please_enter_HP_Order_Number."));
        jTextField1.requestFocus();
        add(jPanel2,  null);    

        // jPanel2 grid: the hint text spans three columns in row 0, and row 1 holds the label in
        // column 0 and the field in column 1.
        jPanel2.add(jLabel3,   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.8, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));      
        jPanel2.add(jTextField1,     new GridBagConstraints(1, 1, 1, 1, 0.0, 0.8, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        //To display the text area 2 in jPanel2 of OrderValidation
        jPanel2.add(jTextArea2,
                new GridBagConstraints(0, 0, 3, 1, 0.1, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 306, -7));
 
        jButton4.setText(rb.getString("<Back"));
        jButton4.setVisible(false);        
        jButton5.setText(rb.getString("Next>"));
        // Only Next gets the listener; Back has none.
        ButtonActionListener(jButton5);

        add(jPanel3,  null);
        jPanel3.add(jButton4, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
             
        // Upper-cases the field text whenever the field loses focus, so typed input is normalized
        // the same way populateData normalizes prefilled input.
        jTextField1.addFocusListener
        (
            new FocusAdapter()
            {
                public void focusLost(FocusEvent e)             {
                    String strOrder = jTextField1.getText();
                    jTextField1.setText(strOrder.toUpperCase());
                }
            }
        );
        jTextField1.requestFocus();
    }
 

    /**
     * Re-enables both buttons and resets the cursor to the default arrow.
     */
    public void setButtonsEnabled()
    {
        jButton4.setEnabled(true);
        jButton5.setEnabled(true);
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }


    /**
    * This is the Required method for all the pane class that validates the data stored in the specified pane.
    */
    public boolean validateScr()
    {

        // Works on the trimmed text. The English check runs first, so a non-English entry gets
        // that message even if it is also too long.
        String strOrderNumber = jTextField1.getText().trim();

               // Must be in English characters

        if(!InputCheck.englishCharCheck(strOrderNumber))
        {
            JOptionPane.showMessageDialog(this,rb.getString("Please_enter_your_HP_Order_Number_in_English_only"),rb.getString("Information"),JOptionPane.INFORMATION_MESSAGE);
            jTextField1.setText("");
            return false;
        }
        
        // Accepts 1 to 16 characters after trimming; an empty field or, say, a 17-character entry
        // is rejected and the field is cleared.
        if((strOrderNumber.length() == 0)|(strOrderNumber.length() > 16))
        {

            JOptionPane.showMessageDialog(this,rb.getString("Please_enter_HP_Order_Number."),rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
            jTextField1.setText("");
            return false;        
        
        }
   
        return true;
        
    }

    public void storeResponsInfo()
    {
    
    
    }
    
    /**
     * Fills requestObj for the order-number request. An AutopassJException from the
     * product-definition lookup propagates to the Next listener, which reports it as an invalid
     * order number.
     */
    public void storeRequestInfo() throws AutopassJException
    {
        // Concatenating with an empty string always yields a String, so a null path becomes the
        // text "null".
        String strPdfPath =  ""+getClientStub().getPDFilePath();

        ProductDefinition objProdDefinition = getProductDefinition(strPdfPath);
        
        // The numeric PD id is stored as text; for example, 42 becomes "42".
        String strPDFID = Integer.toString(objProdDefinition.getPdfId());
        // This screen's id and the id of the product-profile screen that should follow it.
        requestObj.setCurrentScrID(ScreenFactory.RET_INET_ORD_VAL_SCR);
    
        requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);

        String strProductVersion = objProdDefinition.getProductVersion();
        
        requestObj.put("PRODUCT_VERSION",strProductVersion);        
        
        // The key is present only if it was copied from the Response in populateData; it selects
        // request 112 instead of 101.
        if(requestObj.containsKey("NO_INTERNET_CONNECTION"))
        {
            requestObj.setRequestID(112);

        }        
        else
        {
           requestObj.setRequestID(101);
        }
        
        // The order number is read from the field again and trimmed the same way validateScr
        // trimmed it.
        requestObj.put("ORDER_NUMBER",jTextField1.getText().trim());
        
        requestObj.put("PDF_ID", strPDFID);
        
        requestObj.put("PDFPATH", strPdfPath);
        
        // The whole ProductDefinition object travels with the request, in addition to its id and
        // path.
        requestObj.put("PD_FILE",objProdDefinition);
       
    }  
  
    /**
    * This method is used to send the order number request to the client stub.
    */    
    public boolean processRequest()
    {
    
        try
        {
            // Success means only that the call returned without throwing; the Response it returns
            // is not read here.
            getClientStub().processRequest(requestObj);
            return true;
        }
        catch(AutopassJException exception)
        {
            // After its message, OvLicJToolBar.ConfigureProxyActionListener is called.
            if(exception.getAutopassJErrorDetails().getErrorCode() == OvLicErrorMsg.PDS_COMM_EXCEPTION)
            {
                // A backend communication failure shows its message and then opens the proxy
                // configuration.
                JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(exception.getAutopassJErrorDetails().getErrorCode()),"Error",JOptionPane.ERROR_MESSAGE); 
                OvLicJToolBar.ConfigureProxyActionListener();              
                
                Response response = getResponse();
                new OrderValidation(response);
                return false;
           }
            
            // Any other code shows whatever message OvLicErrorMsg maps it to.
            JOptionPane.showMessageDialog(this,OvLicErrorMsg.getMessage(exception.getAutopassJErrorDetails().getErrorCode()),"Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        catch(Exception exception)
        {
            // Other exceptions are only printed; the caller sees false and the user stays on this
            // screen.
            exception.printStackTrace();
            return false;
        }
    
    }
  

    /**
    * This method is used to handle the actions on the various buttons of the pane.
    */


    public void ButtonActionListener(OvLicJButton button)
    {
        // Registers the whole Next-step sequence on the given button.
        button.addActionListener
        (
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // When there is no connection the click is ignored.
                    if(boolInternetConnection)
                    {
                        // The license file permission check runs before the input check, so a
                        // client-stub request is made even when the field is empty.
                        if(!isLicFileWritable())
                        {
                        jTextField1.requestFocus();
                            return;
                        }                    

                        if(!validateScr()) 
                        {
                            jTextField1.requestFocus();
                            return; 
                        }
                
                        try
                        {
                            storeRequestInfo();
                        }
                        catch(AutopassJException e1)
                        {
                                // Every AutopassJException from storeRequestInfo is shown as the
                                // invalid order number message (code 30), whatever its cause.
                                JOptionPane.showMessageDialog(null,OvLicErrorMsg.getMessage(OvLicErrorMsg.INVALID_HPORDER_ERRNUM),"Error",JOptionPane.ERROR_MESSAGE);
                                jTextField1.requestFocus();
                                return;
                            }                    

                        // storeResponsInfo has an empty body, so this call has no effect.
                        storeResponsInfo();

                        // The field is refocused only on failure; on success the listener returns
                        // with no further action.
                        if (!processRequest())
                        {
                            jTextField1.requestFocus();
                            return;
                        }
                    } 
                
                }
            }
        );
    }

    class ShowMenu extends FocusAdapter
    {
        public void focusGained(FocusEvent fe)
        {    }
    }  
      
	/**
	 * Asks the client stub whether the configured license file is writable, through a separate
	 * request 113; requestObj is not touched by this check.
	 */
	public boolean isLicFileWritable()
	{
		Request objRequest = new Request();
        objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		objRequest.setRequestID(113);
		objRequest.put("LIC_FILE_PATH",ConfigurationManager.getLicenseFile());
        objRequest.setNextScrID(0);
        Response res;
	
		try
		{
			res = getClientStub().processRequest(objRequest);
			String option = res.get("LIC_WRITABLE").toString();
		
			// LIC_WRITABLE is compared with "true" ignoring case; any other value shows the
			// permission dialog and returns false.
			if(option.equalsIgnoreCase("true"))
				return true;	
			else
				JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."), rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
				return false;
		}
		catch(Exception ovlicex)
		{
			// Any exception, from the request or from reading the reply, gives false with the same
			// dialog.
			JOptionPane.showMessageDialog(this, rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."), rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}   

    /**
     * Looks up the product definition by the PD file path string in the store held by
     * ConfigurationManager.
     */
    private ProductDefinition getProductDefinition(String argProductContext) throws AutopassJException
    {
        return ConfigurationManager.getProductDefinitionStore().getProductDefinition(argProductContext);
    }      
}
