package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.pdf.ProductDefinition;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Customer;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJPasswordField;
import com.hp.autopassj.ui.framework.OvLicJRadioButton;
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
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Show MemberLogin screen, which allows the user to enter an email and
 * password as a registered customer or as a new user.
 *
 */
public class MemberLogin extends OvLicJPanel {

    /**
     * This is created once in jbInit and reused by the login, new-user, forgot and back requests,
     * so entries put by one action stay in the map for the later ones.
     */
    private Request requestObj;

    /**
     * This is false until a radio button is clicked and is set only by the radio handlers; it
     * selects which path the Next button takes.
     */
    boolean firstTimeUser;

    /* Members for Email validation */
    public static final String EMAIL_SPECIAL[] = {"!", "#", "$", "%", "^", "&", "*", "(", ")", "+", "|", "=",
            "{", "}", "<", ">", ",", "`"};

    public static final char MAIL_SEPARATOR = '@';

    public static final String STR_MAIL_CHAR_1 = "@.";

    public static final String STR_MAIL_CHAR_2 = ".@";

    public static final String STR_MAIL_CHAR_3 = "..";

    public static final char SUBSTRING_1 = '.';

    OvLicJLabel jLabel1 = new OvLicJLabel();

    JPanel jPanel1 = new JPanel();

    GridLayout gridLayout1 = new GridLayout(1, 2);

    OvLicJLabel jLabel3 = new OvLicJLabel();

    /**
     * This field is static, so all instances share it, and the static setfocusElem depends on
     * that.
     */
    public static OvLicJTextField jJTextField2 = new OvLicJTextField();

    Border border1;

    TitledBorder titledBorder1;

    OvLicJTextArea jJTextArea1 = new OvLicJTextArea();

    JPanel jPanel2 = new JPanel();

    Border border2;

    TitledBorder titledBorder2;

    OvLicJRadioButton jRadioButton1 = new OvLicJRadioButton();

    GridLayout gridLayout2 = new GridLayout(3, 3);

    OvLicJLabel jLabel4 = new OvLicJLabel();

    OvLicJLabel jLabel5 = new OvLicJLabel();

    ButtonGroup buttonGroup;

    OvLicJRadioButton jRadioButton2 = new OvLicJRadioButton();

    OvLicJButton jButton1 = new OvLicJButton();

    OvLicJButton jButton2 = new OvLicJButton();

    OvLicJTextArea jTextArea2 = new OvLicJTextArea();

    OvLicJPasswordField jPasswordField1 = new OvLicJPasswordField();

    OvLicJPasswordField jPasswordField2 = new OvLicJPasswordField();

    JPanel jPanel3 = new JPanel();

    OvLicJButton jButton4 = new OvLicJButton();

    OvLicJButton jButton5 = new OvLicJButton();

    // The class name
    private static final String CLASS = MemberLogin.class.getName();

     // The Logger for the class
     private static final Logger LOG = Logger.getLogger(CLASS);
     
     // Error String
     private static String strErrorSource = "ErrorSource:- MemberLogin::";
     
     // Get the Locale specific instance of Resource Bundle containing the locale's resources

     private static ResourceBundle rb =
     ResourceBundle.getBundle("Locale_resource",
     ConfigurationManager.getUserLocale());

    /**
     * Moves the focus to the email text field
     */
    public static void setfocusElem() {
        LOG.debug(strErrorSource, " setfocusElem :: Entered");
        jJTextField2.requestFocus();
        LOG.debug(strErrorSource, "setfocusElem :: Exit");
    }

    /**
     *
     * Call the base class's constructor and initialize the object's members
     *
     * @param res
     *                   The response object with the results from processing the
     *                   last request issued to the Manager
     */
    public MemberLogin(Response res) {
        // Call the base class's constructor
        super(res);
        // Entering constructor of MemberLogin class
        LOG.debug(strErrorSource, "Constructor :: Entered");
        // Every exception from building the panel is logged and swallowed, including a
        // MissingResourceException for an absent bundle key, so the constructor always returns
        // even if the panel is only partly built.
        try {
            // initialize the data members of this dialog
            jbInit();
            // This must run after jbInit, because jbInit creates requestObj and the putAll below
            // would otherwise throw. Any such exception is only logged by the catch below.
            populateScreen();
            CSH.setHelpIDString(jJTextField2, "Text_Email");
            CSH.setHelpIDString(jRadioButton1, "Chekbox_Member");
            CSH.setHelpIDString(jRadioButton2, "Chekbox_First_time_user");
            CSH.setHelpIDString(jPasswordField1, "Text_Password");
            CSH.setHelpIDString(jPasswordField2, "Text_Confirm_Password");
            CSH.setHelpIDString(jButton2, "Button_Forgot");
        } catch (Exception ex) {
            // Error in constructor of MemberLogin
            LOG.debug(strErrorSource,
                    " Constructor :: Exception [" + ex.getMessage() + "]");
        }
        // Exiting constructor of MemberLogin class
        LOG.debug(strErrorSource, " Constructor :: Exit");
    }

    private void populateScreen() {
        // Entering populate method of MemberLogin
        LOG
                .debug(strErrorSource, "populateScreen :: Entered");
        // Extract the response object containing the results from the Manager
        Response response = getResponse();

        // The screen always opens in member mode, with only the first password field usable.
        jRadioButton1.setSelected(true);
        jRadioButton2.setSelected(false);

        jPasswordField1.setEditable(true);
        jPasswordField1.setEnabled(true);

        jPasswordField2.setEditable(false);
        jPasswordField2.setEnabled(false);

        // The email is pre-filled from the Customer sent back in the last response, if there is
        // one.
        if (response.containsKey("USER_INFO")) {
            jJTextField2.setText(((Customer) (response
                    .get("USER_INFO"))).getEmail());
        }
        // This copies every entry of the last response into the request, so values from earlier
        // screens, such as USER_INFO, travel on with the next request.
        this.requestObj.putAll(response);
        // Leaving populate metod of MemberLogin
        LOG.debug(strErrorSource,
                " populateScreen :: Exit :: [" + this.requestObj + "]");

    }

    void jbInit() throws Exception {
        // Entering jbInit method of MemberLogin
         LOG.debug(strErrorSource, "jbInit() :: Entered");
        // Instantiate the request object that will be populated with results
        // from this dialog
        this.requestObj = new Request();
        // Create Borders
        border1 = BorderFactory.createEtchedBorder(Color.white, new Color(
                148, 145, 140));
        titledBorder1 = new TitledBorder(border1, rb.getString("Member_ID"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("SansSerif", Font.PLAIN, 12));
        border2 = BorderFactory.createEtchedBorder(Color.white, new Color(
                148, 145, 140));
        titledBorder2 = new TitledBorder(border2, rb.getString("Enter_or_Create_new_USER"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("SansSerif", Font.PLAIN, 12));

        jLabel1.setBackground(Color.white);
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));        
        jLabel1.setText(rb.getString("Member_login"));
        jLabel1.setBounds(new Rectangle(30, 13, 125, 18));

        this.setBackground(Color.white);
       
        // Maximum, minimum and preferred sizes are all set to 416x480, so layout managers cannot
        // resize the panel.
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        // With a null layout, each child is placed only by the setBounds calls in this method.
        this.setLayout(null);

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setBounds(new Rectangle(30, 100, 353, 51));
        jPanel1.setLayout(gridLayout1);
        jLabel3.setText(rb.getString("Your_email_address"));
        jJTextField2.setBorder(BorderFactory.createEtchedBorder());
        jJTextField2.setText("");
        jJTextArea1.setPreferredSize(new Dimension(350, 17));
        jJTextArea1.setText(rb.getString("Enter_your_member_ID._Then_enter_your_password_or_create_a_new_USER_if_you_are_a_first_time_user."));
        jJTextArea1.setLineWrap(true);
        jJTextArea1.setTabSize(8);
        jJTextArea1.setBounds(new Rectangle(30, 45, 360, 59));
        jJTextArea1.setEditable(false);
        jJTextArea1.setEnabled(false);
        jPanel2.setLayout(gridLayout2);
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(titledBorder2);
        jPanel2.setBounds(new Rectangle(30, 256, 353, 103));
        jRadioButton1.setText(rb.getString("Member"));

        jRadioButton1.setSelected(true);

        jLabel4.setText(rb.getString("Password"));
        jLabel5.setText(rb.getString("Confirm_Password"));
        // The confirm label starts disabled to match the confirm field, which is disabled while in
        // member mode.
        jLabel5.setEnabled(false);
        jRadioButton2.setText(rb.getString("First-time_user_"));

        // The group makes the member and first-time-user buttons mutually exclusive.
        buttonGroup = new ButtonGroup();

        buttonGroup.add(jRadioButton1);
        buttonGroup.add(jRadioButton2);

        // The hidden button still fills a grid cell, which keeps Forgot in the third column of the
        // second row.
        jButton1.setText("jButton1");
        jButton1.setEnabled(false);
        jButton1.setVisible(false);
        jButton2.setRolloverEnabled(false);
        jButton2.setText(rb.getString("Forgot..."));
        jButton2.setSelected(false);
        // Each button gets one listener. The Back and Next buttons are registered at the end of
        // this method.
        ButtonActionListener(jButton2);
        jTextArea2
                .setPreferredSize(new Dimension(350, 75));
        jTextArea2.setText(rb.getString("Your_email_address_will_be_used_to_provide_you_with_an_electronic_confirmation_that_lists_your_member_password_and_important_support_information.__"));
        jTextArea2.setLineWrap(true);
        jTextArea2.setBounds(new Rectangle(30, 178, 332, 73));
        jTextArea2.setEditable(false);
        jTextArea2.setEnabled(false);
        jPasswordField2.setText("");
        jPasswordField1.setSelectionStart(0);
        jPasswordField1.setText("");
    
        jPanel1.add(jLabel3, null);
        jPanel1.add(jJTextField2, null);
        this.add(jPanel2, null);
        this.add(jPanel3, null);
        this.add(jTextArea2, null);

        jButton4.setText(rb.getString("<Back"));
        jButton5.setText(rb.getString("Next>"));
        
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        jPanel3.setBounds(new Rectangle(-2, 416, 413, 43));
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jButton5, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        // The order of adding fills the 3x3 grid row by row: the radios, then password and Forgot,
        // then the confirm field.
        jPanel2.add(jRadioButton1, null);
        jPanel2.add(jRadioButton2, null);
        jPanel2.add(jButton1, null);
        jPanel2.add(jLabel4, null);

        jPanel2.add(jPasswordField1, null);
        jPanel2.add(jButton2, null);
        jPanel2.add(jLabel5, null);

        jPanel2.add(jPasswordField2, null);

        this.add(jJTextArea1, null);
        this.add(jLabel1, null);
        this.add(jPanel1, null);

        RadioButtonActionListener(jRadioButton1);
        RadioButtonActionListener(jRadioButton2);
        TextActionListener(jJTextField2);

        TextActionListener(jPasswordField1);
        ButtonActionListener(jButton4);
        ButtonActionListener(jButton5);
        jJTextField2.requestFocus();
        // Leave the jbInit method of MemberLogin
         LOG.debug(strErrorSource, " jbInit() :: Exit");

    }

    /**
     * Method: TextActionListener
     *
     * Description: registers an action listener on the password field that
     * does nothing
     *
     *
     * @param textField
     *
     *
     */
    public void TextActionListener(OvLicJPasswordField textField) {

        textField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            }

        });

    }

    /**
     * Method: TextActionListener
     *
     * Description: registers an action listener on the text field that
     * does nothing
     *
     *
     * @param textField
     *
     *
     */
    public void TextActionListener(OvLicJTextField textField) {

        textField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
            }

        });

    }

    /**
     * Method: RadioButtonActionListener
     *
     * Description: called when the radiobutton is selected
     *
     *
     * @param radioButton
     *
     *
     */
    public void RadioButtonActionListener(OvLicJRadioButton radioButton) {

        radioButton.addActionListener(new ActionListener() {

            /**
             * Method: actionPerformed
             *
             * Description: Perform the action associated with event
             *
             * Parameters:
             *
             * @param e
             */

            public void actionPerformed(ActionEvent e) {

                LOG.debug(strErrorSource,
                        " RadioButtonActionListener :: Entered");

                // Choosing member clears and disables the confirm field and enables Forgot again.
                if (e.getSource() == jRadioButton1) {
                    jPasswordField1.requestFocus();
                    jPasswordField1.setToolTipText(rb.getString("Please_enter_your_password"));
                    jPasswordField2.setText("");
                    jPasswordField2.setEnabled(false);
                    jPasswordField2.setEditable(false);
                    jButton2.setEnabled(true);
                    jLabel5.setEnabled(false);
                    firstTimeUser = false;
                }

                // Choosing first-time user enables the confirm field and disables Forgot.
                // FIRST_TIME_USER is put into the request only here.
                if (e.getSource() == jRadioButton2) {
                    jPasswordField1.requestFocus();
                    jPasswordField1.setToolTipText(rb.getString("Please_enter_your_password"));
                    jPasswordField2.setEnabled(true);
                    jPasswordField2.setEditable(true);
                    jPasswordField1.setToolTipText(rb.getString("Please_enter_your_password"));
                    jButton2.setEnabled(false);
                    jLabel5.setEnabled(true);
                    firstTimeUser = true;

                    // Nothing in the member branch above removes this entry.
                    requestObj.put("FIRST_TIME_USER", "true");

                }

                LOG.debug(strErrorSource,
                        " RadioButtonActionListener :: Exit [" + requestObj
                                + "]");

            }//end of actionPerformed method

        });

    }//end of RadioButtonActionListener method

    /**
     * Method: Validate Screen
     *
     * Description: Validates the data entered and displays proper messages
     *
     *
     * Parameters:
     *
     * @param e
     */

    public boolean validateScr(ActionEvent e) {
        // Entering validateScr
        // Verifying user's input
        // Get the UserName and Password from the corresponding Component
        LOG.debug(strErrorSource,"validateScr :: Entered");
        String strUserName = jJTextField2.getText().trim();
        // The password is trimmed, so leading or trailing spaces never count toward its length or
        // reach the request.
        String strPassword = String.copyValueOf(jPasswordField1.getPassword())
                .trim();
        int intDot;
        int intSpecial = 0;

        int intLngEmail = strUserName.length();
        int intAt = strUserName.indexOf(MAIL_SEPARATOR);
        intDot = strUserName.lastIndexOf(SUBSTRING_1);

        // An input of only spaces trims to empty and is rejected here.
        if (strUserName.length() == 0) {
            JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."),
                    rb.getString("Error"),
                    JOptionPane.ERROR_MESSAGE);
            jJTextField2.requestFocus();
            return false;
        } // end of if
        // Check whether email id is in English only
        else if (!InputCheck
                .englishCharCheck(strUserName)) {
            // The field is cleared before focus returns, so the user retypes the whole address.
            JOptionPane.showMessageDialog(this, rb.getString("Please_enter_your_Email_address_in_English_only"),
                    rb.getString("Information"),
                    JOptionPane.INFORMATION_MESSAGE);
            jJTextField2.setText("");
            jJTextField2.requestFocus();
            return false;
        }//end of else if
        else {
            // An address is rejected when any listed character is found past its first position.
            for (int i = 0; i < EMAIL_SPECIAL.length; i++) {
                // Fetch index of the special character, if exists any
                intSpecial = strUserName.indexOf(EMAIL_SPECIAL[i]);
                // Is user input length > 0 && NOT In Position 0 - return true
                // -else return false
                if (intSpecial > 0) {
                    JOptionPane
                            .showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."),
                                    rb.getString("Error"),
                                    JOptionPane.ERROR_MESSAGE);
                    jJTextField2.requestFocus();
                    return false;
                } // end of if

            }//end of for

            if ((intAt >= 0) && (intAt > 1) && (intAt != (intLngEmail - 1))
                    && (intAt == strUserName.lastIndexOf(MAIL_SEPARATOR))
                    && (strUserName.indexOf(STR_MAIL_CHAR_2) < 0)
                    && (strUserName.indexOf(STR_MAIL_CHAR_1) < 0)
                    && (strUserName.indexOf(STR_MAIL_CHAR_3) < 0)
                    && (intDot != (intLngEmail - 1))
                    && (strUserName.indexOf(SUBSTRING_1, intAt + 1) >= 0)
                    && ((intLngEmail - (strUserName.lastIndexOf(SUBSTRING_1) + 1)) <= 0 || (intLngEmail
                            - (strUserName.lastIndexOf(SUBSTRING_1) + 1) >= 2))) {

                // Token email str to find if there are multiple email id's
                // entered
                StringTokenizer st = new StringTokenizer(strUserName, " ");
                int totalTokens = st.countTokens();
                if (totalTokens > 1) {
                    JOptionPane
                            .showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."),
                                    rb.getString("Error"),
                                    JOptionPane.ERROR_MESSAGE);
                    jJTextField2.requestFocus();
                    return false;
                } //end of      if (totalTokens > 1)

                // The password rules apply only to Next. The Forgot button needs just a valid
                // email.
                if (e.getSource() != jButton2) {
                    if (!InputCheck
                            .englishCharCheck(strPassword)) {

                        JOptionPane.showMessageDialog(this, rb.getString("Please_enter_your_Password_in_English_only"),
                                rb.getString("Information"),
                                JOptionPane.INFORMATION_MESSAGE);
                        jPasswordField1.setText("");
                        jPasswordField1.requestFocus();
                        return false;
                    }
                    // Taken together, the two checks accept passwords of 4 to 10 characters,
                    // counted after trimming.
                    if (strPassword.length() < 4) {
                        JOptionPane
                                        .showMessageDialog(this, rb.getString("Password_should_be_longer_than_4_characters._Please_enter_it_again."),
                                                rb.getString("Error"),
                                                JOptionPane.ERROR_MESSAGE);
                        jPasswordField2.setText("");
                        jPasswordField1.requestFocus();
                        return false;
                    } // end of   if (strPassword.length() < 4)
                    if (strPassword.length() > 10) {
                        JOptionPane
                                        .showMessageDialog(this, rb.getString("Password_cannot_be_longer_than_10_characters._Please_enter_it_again."),
                                                rb.getString("Error"),
                                                JOptionPane.ERROR_MESSAGE);
                        jPasswordField1.setText("");
                        jPasswordField2.setText("");
                        jPasswordField1.requestFocus();
                        return false;
                    } // end of   if (strPassword.length() > 10)
                } //if(e.getSource() != jButton2)
                // return the run status
                LOG.debug(strErrorSource," validateScr :: Exit");
                return true;
            }

            // The email address failed the format checks
            else {
                JOptionPane.showMessageDialog(this, rb.getString("Email_address_is_not_valid._Please_enter_it_again."),
                        rb.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);

                jJTextField2.requestFocus();
                return false;

            }
        } // End of else
    } //end of validateScr method

    /**
     * Does nothing
     *
     */

    public void storeResponsInfo() {

    } //end of storeResponsInfo

    /**
     * Method: Copy the Customer information from the Screen to the Request
     * Object
     * 
     *  
     */

    public void storeRequestInfo() {

        LOG.debug(strErrorSource,"storeRequestInfo :: Entered");
        // Creating an instance to customer object
        Customer cust = new Customer();
        /** set the customer details* */
        cust.setEmail(jJTextField2.getText().trim());

        cust.setPassword(String.copyValueOf(jPasswordField1.getPassword()).trim());

        /** set all request elements */
        requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
        requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);

        requestObj.setRequestID(103);

        /** Add the customer info to request object* */
        requestObj.put("USER_INFO", cust);

        // The same Customer object is stored under both keys.
        requestObj.put("USER_VALIDATE", cust);

        // populating the pdf id
        String strPdfPath = ""+getClientStub().getPDFilePath();
        String strPDFID = "";
        try{
            // The PDF path serves as the product context key for the lookup.
            ProductDefinition objProdDefinition = getProductDefinition(strPdfPath);
            strPDFID = Integer.toString((objProdDefinition.getPdfId()));
        }
        catch(AutopassJException ae)
        {
            ae.printStackTrace();
        }
        // If the lookup throws, PDF_ID is sent as an empty string.
        requestObj.put("PDF_ID", strPDFID);

        LOG.debug(strErrorSource,"storeRequestInfo :: Exit ["+requestObj+"]");
    } // end of storeRequestInfo method

    /**
     * Function: processRequest
     * 
     * Description: Sends the request through the client stub
     * 
     * @return boolean - true on success false on failure
     *  
     */

    public boolean processRequest() {

        LOG.debug(strErrorSource,"processRequest() :: Entered ");
        try {
            // Send the user specified info through the client stub
            getClientStub().processRequest(requestObj);
        }
        catch(Exception e)
        {
            LOG.debug(strErrorSource," processRequest() :: Exception ["+requestObj+"]");
            // Retrieve the error, get the message and display it
            JOptionPane.showMessageDialog(this,OvLicErrorMsg
                    .getMessage(e instanceof AutopassJException ? ((AutopassJException) e)
                    .getAutopassJErrorDetails().getErrorCode() : OvLicErrorMsg.UNKNOWN_EXCEPTION), "Error",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } // catch exception
        return true;
    } // end of processRequest method

    //--------------------------------------------

    // Prepares the request for a first time user once both passwords match
    private boolean firstTimeUser() {

        LOG.debug(strErrorSource,":: firstTimeUser :: Entered ");
        // Creating an instance to customer object
        Customer cust = new Customer();

        String sPasswordText1 = String.copyValueOf(jPasswordField1.getPassword()).trim();
        String sPasswordText2 = String.copyValueOf(jPasswordField2.getPassword()).trim();

        // Both values are trimmed, so passwords that differ only in outer spaces count as equal.
        if (!sPasswordText1.equals(sPasswordText2)) {
            JOptionPane.showMessageDialog(this, rb.getString("Passwords_typed_do_not_match._Please_enter_again."),
                    rb.getString("Error"),
                    JOptionPane.ERROR_MESSAGE);
            // On a mismatch both fields are cleared, and the first-time-user controls are set
            // again so the user stays in that mode.
            jPasswordField1.setText("");
            jPasswordField2.setText("");
            jPasswordField1.requestFocus();
            jPasswordField1.setToolTipText(rb.getString("Please_enter_your_password"));
            jPasswordField2.setEnabled(true);
            jPasswordField2.setEditable(true);
            jLabel5.setEnabled(true);
            jButton2.setEnabled(false);
            return false;
        }
        else {
            //Adding uid and pid in a request
            cust.setEmail(jJTextField2.getText().trim());
            cust.setPassword(String.copyValueOf(jPasswordField1.getPassword()).trim());
            // set all request elements
            this.requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
            this.requestObj.setNextScrID(ScreenFactory.RET_LICENSE_REQUESTER_INFO_SCR);
            // Request 104 registers a new user. Member login uses 103 and Forgot uses 105, and all
            // three are sent from screen 22.
            this.requestObj.setRequestID(104);

            // Add the customer info to request object
            this.requestObj.put("USER_INFO", cust);
            requestObj.put("USER_VALIDATE", cust);
            return true;
        }

    }//end of firstTimeUser method

    /**
     * Adds the listener handling the Next, Back and Forgot buttons
     */

    public void ButtonActionListener(OvLicJButton button) {
        button.addActionListener(new ActionListener() {

            /**
             * Method: actionPerformed
             * 
             * Description: Performs the action associated with event
             * 
             * Parameters:
             * 
             * @param e
             *  
             */

            public void actionPerformed(ActionEvent e) {

                if (e.getSource() == jButton5) {
                    // For a first-time user the order is to validate, then check that both
                    // passwords match and build request 104, then send. Each step returns early on
                    // failure, so nothing is sent until all of them pass.
                    if (firstTimeUser == true) {
                        // validate screen fields
                        if (!validateScr(e)) {
                            return;
                        }
                        // login as a first time user
                        if (!firstTimeUser()) {
                            return;
                        }
                        if (!processRequest()) {
                            return;
                        }

                    }
                    else {
                        // For a member, validation comes first, then storeRequestInfo builds
                        // request 103 with PDF_ID, then the request is sent.
                        if (!validateScr(e)) {
                            return;
                        }
                        storeRequestInfo();
                        storeResponsInfo();
                        if (!processRequest()) {
                            return;
                        }
                    }
                } //end of  if(e.getSource()==jButton5)

                // if the 'Back' button is pressed, return back to previous screen
                if (e.getSource() == jButton4) {
                    // A failure has already been reported, so the result is ignored.
                    if (!processRequestBack()) {}
                }

                // if the 'Forgot' button is pressed, process a request
                // to get the password emailed
                if (e.getSource() == jButton2) {
                    // Because the source here is the Forgot button, validateScr checks only the
                    // email and skips the password rules.
                    if (!validateScr(e)) {
                        return;
                    }

                    // This always returns true. It sets the next screen to 22, so a successful
                    // send leaves the user on this screen.
                    if (processRequestForgotPassword()) {}

                    // The confirmation is shown only when sending succeeds. On failure
                    // processRequest has already shown its own error.
                    if (processRequest()) {
                        JOptionPane
                                .showMessageDialog(
                                        null,
                                        rb
                                                .getString("Your_password_has_been_emailed,_please_check_and_continue_license_retrieval."),
                                        rb.getString("Information"),
                                        JOptionPane.INFORMATION_MESSAGE);
                    }

                } //end of if(e.getSource() == jButton2)
            }

        });
    } //end of ButtonActionListener

    /**
     * Description: Prepares the request object for the 'FORGOT' request
     * 
     * Parameter: None
     */
    private boolean processRequestForgotPassword() {

        //Creating an instance to customer object
        Customer objCustomer = new Customer();
        // set the customer details
        objCustomer.setEmail(jJTextField2.getText().trim());

        // set all request elements
        this.requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
        this.requestObj.setNextScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
        this.requestObj.setRequestID(105);
        // Add the customer info to request object
        this.requestObj.put("USER_INFO", objCustomer);
        requestObj.put("USER_VALIDATE", objCustomer);
        LOG.debug(strErrorSource,"processRequestForgotPassword() :: Exit ["+requestObj+"]");
        return true;
    } // end of processRequestForgotPassword method

    /**
     * Description: Invoke Manager and update screen with appropriate response
     * for 'BACK' requestObj
     * 
     * Parameter: None
     *  
     */

    public boolean processRequestBack()
    {

        // set all request elements
        this.requestObj.setCurrentScrID(ScreenFactory.RET_MEMBER_LOGIN_SCR);
        this.requestObj.setNextScrID(ScreenFactory.RET_PRODUCT_PROFILE_SCR);

        try {
            LOG.debug(strErrorSource,"processRequestBack() :: try ["+requestObj+"]");
            // Back goes through processRequestAtClient, not processRequest. A failure is logged
            // and reported, and the method returns false.
            getClientStub().processRequestAtClient(this.requestObj);
        } catch (Exception e) {
            LOG.debug(strErrorSource,"processRequestBack() :: catch ["+e.getMessage()+"]");
            JOptionPane.showMessageDialog(this, OvLicErrorMsg.getMessage(OvLicErrorMsg.ERR_CRT_SCR),
                    "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    } // end of processRequestBack method

    /**
     * Exceptions from the store are passed on to the caller, which decides the fallback.
     */
    private ProductDefinition getProductDefinition(String argProductContext)
            throws AutopassJException
    {
        return ConfigurationManager.getProductDefinitionStore()
                .getProductDefinition(argProductContext);
    }

} //end of MemberLogin class
