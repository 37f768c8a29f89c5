/*
 * Builds a fixed 416 by 480 white panel, placed by absolute bounds, that shows a heading, fax
 * numbers by region, email contacts by region and a Save button. Pressing Save runs saveHTMLFile
 * and then backupLicFile. The first asks the user for a target file and leaves its absolute path
 * in filePath, or null. The second writes the HTML that OvLicHTMLGenerator builds from this
 * panel's Response to that path. The two share only filePath, so they must run in that order.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;
import com.hp.autopassj.ui.util.OvLicHTMLGenerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * UI screen to provide password center information
 */ 
public class PasswordCenterInformation extends OvLicJPanel
{

    /**
     * Set by saveHTMLFile and read by backupLicFile; null means there is nothing to write.
     */
    String filePath;
    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJTextArea jTextArea1 = new OvLicJTextArea();
    JPanel jPanel1 = new JPanel();
    /**
     * Three rows by two columns. jbInit fills it with label and number pairs for the fax panel
     * jPanel1, and gridLayout2 does the same for the email panel jPanel2.
     */
    GridLayout gridLayout1 = new GridLayout(3, 2);
    OvLicJLabel jLabel2 = new OvLicJLabel();
    OvLicJLabel jLabel3 = new OvLicJLabel();
    OvLicJLabel jLabel4 = new OvLicJLabel();
    OvLicJLabel jLabel5 = new OvLicJLabel();
    OvLicJTextField jTextField1 = new OvLicJTextField();
    OvLicJTextField jTextField2 = new OvLicJTextField();
    OvLicJLabel jLabel6 = new OvLicJLabel();
    OvLicJTextArea jTextArea3 = new OvLicJTextArea();
    OvLicJLabel jLabel8 = new OvLicJLabel();
    GridLayout gridLayout2 = new GridLayout(3, 2);
    JPanel jPanel2 = new JPanel();
    OvLicJTextField jTextField3 = new OvLicJTextField();
    OvLicJTextField jTextField4 = new OvLicJTextField();
    OvLicJLabel jLabel9 = new OvLicJLabel();
    OvLicJLabel jLabel10 = new OvLicJLabel();
    /**
     * Static, so setfocusElem, which has no instance, can reach it. Each new instance replaces it
     * with a button of its own, so setfocusElem acts on the Save button built last.
     */
    public static OvLicJButton jButton6 = new OvLicJButton();
    OvLicJButton jButton7 = new OvLicJButton();
    JPanel jPanel4 = new JPanel();
    OvLicJTextField jTextField5 = new OvLicJTextField();
    OvLicJTextField jTextField6 = new OvLicJTextField();
    OvLicJLabel jLabel7 = new OvLicJLabel();
    OvLicJTextField jTextFieldEmail = new OvLicJTextField();

    /**
     * Loaded once, when the class is initialized, so every instance uses the locale in force at
     * that moment. A key missing from the bundle makes getString throw MissingResourceException.
     */
    private static ResourceBundle rb =
            ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());

    public static void setfocusElem()
    {
        jButton6.requestFocus();
    }

    public PasswordCenterInformation(Response p_response)
    {
        super(p_response);
        // An exception from jbInit, such as a missing bundle key, is caught and dropped, so the
        // panel keeps only the components added before the failure.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Sets each component's text, size and state first, then adds them. The grid panels place
     * children in add order, row by row, so reordering the add calls moves entries between rows.
     */
    void jbInit() throws Exception
    {
        jLabel1.setBackground(Color.white);
        jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        jLabel1.setText(rb.getString("Password_center_information"));
        jLabel1.setBounds(new Rectangle(24, 15, 182, 18));
        this.setBackground(Color.white);
        this.setMaximumSize(new Dimension(416, 480));
        this.setMinimumSize(new Dimension(416, 480));
        this.setPreferredSize(new Dimension(416, 480));
        // With no layout manager, each direct child is placed only by its setBounds, and a child
        // added without bounds has zero size.
        this.setLayout(null);
        jTextArea1.setToolTipText("");
        jTextArea1.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information._Print_and_fax_the_information_to_the_corresponding_numbers_below."));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(3);
        jTextArea1.setBounds(new Rectangle(25, 73, 352, 54));
        jTextArea1.setEditable(false);
        // Disabled and not editable, so the text is shown greyed, cannot be changed and takes no
        // keyboard focus. The same pair of calls is made on every number and address field below.
        jTextArea1.setEnabled(false);
        jPanel1.setLayout(gridLayout1);
        jLabel2.setText(rb.getString("Fax"));
        jLabel2.setBounds(new Rectangle(25, 46, 50, 18));
        jLabel2.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        jLabel2.setBackground(Color.white);
        jLabel3.setBackground(Color.white);
        jLabel3.setOpaque(true);
        jLabel3.setText(rb.getString("North/South_America___"));
        jLabel4.setBackground(Color.white);
        jLabel4.setOpaque(true);
        jLabel4.setText(rb.getString("Japan"));
        jLabel5.setBackground(Color.white);
        jLabel5.setOpaque(true);
        jLabel5.setText(rb.getString("Netherlands"));
        jTextField1.setText(" 1(555)555-0100");
        jTextField1.setEditable(false);
        jTextField1.setEnabled(false);
        jTextField2.setText("81 (3)5555-0100");
        jTextField2.setEditable(false);
        jTextField2.setEnabled(false);
        jLabel6.setText(rb.getString("Email"));
        jLabel6.setBounds(new Rectangle(25, 235, 70, 18));
        jLabel6.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        jLabel6.setBackground(Color.white);
        jTextArea3.setBounds(new Rectangle(26, 258, 351, 54));
        jTextArea3.setLineWrap(true);
        jTextArea3.setRows(3);
        jTextArea3.setText(rb.getString("Click_the_\"save\"_button_to_save_the_requested_information_and_contact_the_password_center_using_the_email_address_below."));
        jTextArea3.setToolTipText("");
        jTextArea3.setEditable(false);
        jTextArea3.setEnabled(false);
        jLabel8.setText(rb.getString("Japan"));
        jLabel8.setOpaque(true);
        jLabel8.setBackground(Color.white);
        jPanel2.setLayout(gridLayout2);
        jTextField3.setText(rb.getString("asia_password@cnd.hp.com"));
        jTextField3.setEditable(false);
        jTextField3.setEnabled(false);
        jTextField3.setFont(new java.awt.Font("SansSerif", Font.BOLD, 10));
        jTextField4.setText(rb.getString("americas_password@cnd.hp.com"));
        jTextField4.setEditable(false);
        jTextField4.setFont(new java.awt.Font("SansSerif", Font.BOLD, 10));
        jTextField4.setEnabled(false);
        jLabel9.setBackground(Color.white);
        jLabel9.setOpaque(true);
        jLabel9.setText(rb.getString("North/South_America___"));
        jLabel10.setBackground(Color.white);
        jLabel10.setOpaque(true);
        jLabel10.setText(rb.getString("Netherlands"));
        // A fresh button replaces the static one, so the listener and placement below apply to
        // this instance's button and setfocusElem now reaches it.
        jButton6 = new OvLicJButton();
        jButton6.setText(rb.getString("Save"));
        this.ButtonActionListener(jButton6);
        jButton7.setVisible(false);
        jButton7.setText(rb.getString("Next>"));
        jButton7.setVisible(false);

        jPanel4.setBackground(Color.white);


        jPanel4.setMaximumSize(new Dimension(410, 30));
        jPanel4.setMinimumSize(new Dimension(410, 30));
        jPanel4.setPreferredSize(new Dimension(410, 30));

        jPanel4.setToolTipText("");
        // jPanel4 keeps JPanel's default FlowLayout, which does not use the GridBagConstraints
        // passed in the add calls below, so its buttons are placed left to right in add order.
        jPanel4.setBounds(new Rectangle(7, 412, 411, 40));

        jTextField5.setText("+31 555 000100");
        jTextField5.setEditable(false);
        jTextField5.setEnabled(false);
        jTextField6.setText(rb.getString("europe_password@cnd.hp.com"));
        jTextField6.setFont(new java.awt.Font("SansSerif", Font.BOLD, 10));
        jTextField6.setEditable(false);
        jTextField6.setEnabled(false);
        jPanel2.setBounds(new Rectangle(27, 315, 349, 75));
        jPanel1.setBounds(new Rectangle(27, 130, 349, 75));
        jLabel7.setText(rb.getString("Your_email_address"));
        jLabel7.setBounds(new Rectangle(28, 369, 132, 17));
        jLabel7.setOpaque(true);
        jLabel7.setBackground(Color.white);

        // Each label is followed by its address field, so every row of the three-row grid pairs
        // one region with its email.
        jPanel2.add(jLabel9, null);
        jPanel2.add(jTextField4, null);
        jPanel2.add(jLabel8, null);
        jPanel2.add(jTextField3, null);
        jPanel2.add(jLabel10, null);
        jPanel2.add(jTextField6, null);
        this.add(jPanel4, null);

        // jButton7 is added but stays hidden, so Save is the only button the user sees.
        jPanel4.add(jButton6, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel4.add(jButton7, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jLabel1, null);
        this.add(jLabel2, null);
        this.add(jTextArea1, null);
        this.add(jPanel1, null);
        // jPanel1 is already added to this panel before its children are; layout runs only when
        // the panel is shown, so the order has no effect on display.
        jPanel1.add(jLabel3, null);
        jPanel1.add(jTextField1, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jTextField2, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jTextField5, null);
        this.add(jLabel6, null);
        this.add(jTextArea3, null);
        this.add(jPanel2, null);

    }

    public void performProcessing()
    {

    }

    /**
     * Lets the user choose a target file and leaves its absolute path in filePath. The path stays
     * null when the dialog is cancelled, when no file is selected, or when the extension is
     * refused. The method writes nothing itself.
     */
    public void saveHTMLFile()
    {
        File f = null;
        // A cancelled or rejected choice leaves no path, so backupLicFile then writes nothing.
        filePath = null;
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // A relative file name, resolved against the process's working directory, gives the
        // chooser its starting location.
        File licFile = new File("LicFile.txt");
        chooser.setCurrentDirectory(licFile);
        // Shows a dialog whose approve button reads "Save" and returns APPROVE_OPTION,
        // CANCEL_OPTION or ERROR_OPTION.
        int intOption = chooser.showDialog(this, "Save");
        f = chooser.getSelectedFile();
        // A cancelled dialog sets no path.
        if ( (f != null) && (intOption != JFileChooser.CANCEL_OPTION))
        {
            filePath = chooser.getSelectedFile().getAbsolutePath();
            // The extension is the text after the last dot, compared without regard to case. For
            // "/tmp/out.JAR", lastIndexOf finds the dot, the substring is "JAR" and it matches
            // jar, so the file is refused. With no dot, lastIndexOf returns -1, plus one gives 0,
            // and the whole path is compared, so "/tmp/report" matches none and is accepted.
            String strExtn = filePath.substring(filePath.lastIndexOf(".") + 1).trim();
            if (strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") ||
                strExtn.equalsIgnoreCase("dll"))
            {
                // rejected files must not be written by backupLicFile
                filePath = null;
                JOptionPane.showMessageDialog(this,
                                              rb.getString("Sorry,_you_cannot_select_this_file"),
                                              rb.getString("Error"),
                                              JOptionPane.ERROR_MESSAGE);
                jButton6.requestFocus();
                return;
            }
            // After a valid choice, focus returns to the Save button, the same as after the
            // refusal message.
            jButton6.requestFocus();
        }
    }

    /**
     * Writes the generated HTML to filePath and returns at once when no path was chosen. Any
     * existing content of the file is replaced.
     */
    public void backupLicFile()
    {
        if (filePath == null)
        {
            return;
        }
        File backupFile = new File(filePath);
        // new FileWriter creates or truncates the file, so the exists() check below is true
        // whenever this line succeeds. Both writers are closed when the try ends, also on a failure.
        try (FileWriter fWrite = new FileWriter(filePath);
             BufferedWriter fBuffWrite = new BufferedWriter(fWrite))
        {
            if (backupFile.exists())
            {
                // The HTML is built from the Response this panel was created with, so it reflects
                // whatever data that object holds at the moment of the click.
                String strTemp = OvLicHTMLGenerator.generateHTML(this.getResponse()).toString();
                fBuffWrite.write(strTemp, 0, strTemp.length());
                // Closing here and again when the try ends is harmless, because closing a writer
                // that is already closed has no effect.
                fBuffWrite.close();
                fWrite.close();

            }
        }
        catch (Exception ie)
        {
            // Any failure, whether opening, generating or writing, shows this same message; a file
            // that was already created or partly written is left in place.
            JOptionPane.showMessageDialog(this, rb.getString("User_not_permitted_to_create_file"),
                                          rb.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each call adds one more listener to the given button. jbInit calls it once, on the Save
     * button it has just made.
     */
    public void ButtonActionListener(OvLicJButton button)
    {
        // The listener runs on the Swing event thread, so both the dialog and the file write block
        // the UI until they finish.
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Must run first so that filePath reflects this click. A cancel clears the path,
                // and backupLicFile then returns without writing.
                saveHTMLFile();
                backupLicFile();

            }
        });
    }

}
