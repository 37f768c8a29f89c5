package com.hp.autopassj.ui.screen;

import com.hp.autopassj.common.util.FileUtils;
import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.core.license.LicenseStore;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTextArea;
import com.hp.autopassj.ui.framework.OvLicJTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class is used to Create a Panel for User to Back up License File
 */

public class LicenseFileBackup extends OvLicJPanel {

    OvLicJLabel jLabel1 = new OvLicJLabel();
    OvLicJTextArea jTextLocation = new OvLicJTextArea();
    OvLicJTextField jtxtPath = new OvLicJTextField();
    OvLicJButton jbtnBackup = new OvLicJButton();
    OvLicJButton jbtnBrowse = new OvLicJButton();
	JPanel jPanel3 = new JPanel();
    JPanel jPanel1 = new JPanel();

	// Variable to hold the absolute path of
	// the file choosed
	String strFilePath = "";
	
	/**
	 * The bundle is loaded once, when the class loads, using the user locale at that moment.
	 */
	private static ResourceBundle rb =
	        ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());

    // This holds the instance of the Filter for DAT File

	private OvLicFileFilter datFilter;

    /** Static variable for Class name */
    private static final String CLASS = LicenseFileBackup.class.getName();
    
    /** Static instance of Logger object */
    private static final Logger LOG = Logger.getLogger(CLASS);
        private static String strErrorSource = "ErrorSource:- LicenseFileBackup::";

    /**
     * CONSTRUCTOR
     * Parameterised Constructor
     */

    public LicenseFileBackup(Response objResponse) {
        super(objResponse);

        // Any exception from jbInit is swallowed, and then the help ID is not set.
        try {
            jbInit();
			CSH.setHelpIDString(jtxtPath, "Text_backup_license_file");
        }
        catch(Exception ex) {
        }
    }

    /**
     * This method is used to create panel components
     */

    void jbInit() throws Exception {
        jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 12));
        jLabel1.setText(rb.getString("Backup_License_File"));
        jLabel1.setBounds(new Rectangle(25, 20, 210, 18));
        setBackground(Color.white);
        setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
        setPreferredSize(new Dimension(416, 480));
        setInputVerifier(null);
        // With a null layout, every child needs the explicit setBounds calls below to be visible.
        setLayout(null);
        jTextLocation.setText(rb.getString("Specify_the_location_to_backup_the_license_file_"));
        jTextLocation.setBounds(new Rectangle(7, 3, 325, 40));
        jtxtPath.setText("");
        jtxtPath.setBounds(new Rectangle(7, 50, 229, 21));
        jtxtPath.setRequestFocusEnabled(true);
        jbtnBrowse.setText(rb.getString("Browse"));
        jbtnBrowse.setBounds(new Rectangle(249, 50, 100, 23));
		jbtnBrowse.setVisible(true);
		jbtnBrowse
			.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					browseAction();
				}
			});
        jbtnBackup.setText(rb.getString("Backup_License_File"));
        jbtnBackup.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                backupLicFile();
            }
        });
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(1, 415, 413, 34));
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());		
        jPanel1.setBounds(new Rectangle(25, 58, 361, 80));
        jPanel1.setLayout(null);
        add(jLabel1, null);
        add(jPanel3, null);
        add(jPanel1, null);
		jPanel1.add(jTextLocation, null);
		jPanel1.add(jtxtPath, null);
		jPanel1.add(jbtnBrowse, null);
        // jPanel3 keeps JPanel's default FlowLayout, which ignores these GridBagConstraints. The
        // button is centred by FlowLayout.
        jPanel3.add(jbtnBackup,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                               ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * This function represents action when browse button is clicked
     */

    public void browseAction() {
			File f = null;
			
				JFileChooser chooser = new JFileChooser();

				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

				// This is 4 because ".dat" is four characters, dot included.
				final int m_intLengthOfExtn = 4 ;
				final String m_strDatExtension ="dat";
				final String m_strDatExtensionDesc ="All Dat Files";
				final String m_strLicenseFileName = "LicFile.txt";
				datFilter = new OvLicFileFilter(m_strDatExtension,m_strDatExtensionDesc);
				
				chooser.addChoosableFileFilter(datFilter);
				
				File licFile = new File(m_strLicenseFileName);

				chooser.setCurrentDirectory(licFile);

				int intOption =
					chooser.showDialog(this, rb.getString("Choose_option"));

               // Getting selected file
				f = chooser.getSelectedFile();

				// If the path of the file selected is not null and user
				// has selected a file,
				// then the code below will be executed.

				if ((f != null) && (intOption != JFileChooser.CANCEL_OPTION)) {

					// Getting the absolute path of the file selected.
					strFilePath = chooser.getSelectedFile().getAbsolutePath();
					String strExtn = strFilePath.substring(strFilePath.lastIndexOf(".")+1).trim();
					
					// When the dat filter is active, the jar/exe/dll check below is never reached.
					if(datFilter.equals(chooser.getFileFilter())){
						final int m_intLastIndexOfDat = strFilePath.lastIndexOf(".dat");
						
						final int m_intExtensionNotFound = -1 ;
						
						if(m_intLastIndexOfDat == m_intExtensionNotFound)
						{    				    	
							// if extension not found
							strFilePath = strFilePath + ".dat";
		    		    }
						else if((m_intLastIndexOfDat != m_intExtensionNotFound && m_intLastIndexOfDat + m_intLengthOfExtn != strFilePath.length()))
	    		        {
							// if extension is not at the last place 
							strFilePath = strFilePath + ".dat";	    		        	
	        		    }						
					}
					else if (strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll")){
				     // if selected file is a jar, exe or dll file
					    JOptionPane.showMessageDialog(this,
											  rb.getString("Sorry,_you_cannot_select_this_file"),
				                                     rb.getString("Error"),
				                                     JOptionPane.ERROR_MESSAGE);
					    // Returning here leaves jtxtPath at its earlier value; strFilePath was already
					    // overwritten above.
					    jbtnBrowse.requestFocus();
						return;
					}
						
					jtxtPath.setText(strFilePath);
                    jbtnBrowse.requestFocus();
				}
	   }

    /**
     * This function creates the request object for backup file and
     * sends the request object to Client Stub. If the license store
     * does not contain any license then it shows the message
     * 'There is no license in license file to be backed up.'
     */

    public void backupLicFile() {

        Request objRequest = new Request();
        objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_BACKUP);
        objRequest.setRequestID(114);
        Response res;
        // Get the pd file path.
        String strPDFPath = getClientStub().getPDFilePath();

        objRequest.put("PDFPATH",strPDFPath);

		try {
			final LicenseStore licenseStore = ConfigurationManager
					.getLicenseStore();
			final List<License> licenseList = licenseStore.getLicenses();

			// The empty check runs before checkFileValidity, so no backup file is created when
			// there are no licenses.
			if (licenseList.isEmpty()) {
				JOptionPane
						.showMessageDialog(
								this,
								rb
										.getString("There_is_no_license_in_license_file_to_be_backed_up"),
								rb.getString("Message"),
								JOptionPane.INFORMATION_MESSAGE);
			} else {
				// strFilePath is passed in, but checkFileValidity rereads the text field itself.
				final boolean blnfileValidity = checkFileValidity(strFilePath,objRequest);

                if (blnfileValidity)
                {

                	res = getClientStub().processRequest(objRequest);

						@SuppressWarnings ( "unchecked" )
						final ArrayList < License > arlObjLics =
							(ArrayList < License >) res
								.get("PWD_LIST");

				// The success message appears only for a non-null, non-empty PWD_LIST. Otherwise
				// the user sees nothing.
				if (arlObjLics != null && arlObjLics.size() > 0) {
						JOptionPane
								.showMessageDialog(
										this,
										rb
												.getString("License_File_is_backed_up"),
										rb.getString("Message"),
										JOptionPane.INFORMATION_MESSAGE);
				}
            }
			}
		} catch (Exception ovlicException) {
		}

    }

    public boolean checkFileValidity(String backFilePath,Request objRequest) throws Exception {
        try {

            // This reads the path from jtxtPath rather than from backFilePath, and it replaces
            // strFilePath with whatever was typed after browsing.
            strFilePath = jtxtPath.getText();

            if (strFilePath == null) {
              return true;
            }
            // If the path has no dot, lastIndexOf gives -1 and the whole path is taken as the
            // extension. For example, "a.b.JAR" gives "JAR", which matches regardless of case.
            String strExtn = strFilePath.substring(strFilePath.lastIndexOf(".")+1).trim();

          if (strExtn.equalsIgnoreCase("jar") || strExtn.equalsIgnoreCase("exe") || strExtn.equalsIgnoreCase("dll")){     // if selected file is a jar, exe or dll file
              JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_cannot_select_this_file"),
                                                    rb.getString("Error"),
                                                    JOptionPane.ERROR_MESSAGE);
              jbtnBrowse.requestFocus();
				return false;
            }

          File backupFile = new File(strFilePath);

          // This creates an empty file on disk before the request is sent. It returns false when
          // the file already exists, and that case leads to the overwrite prompt.
          boolean isFileNotExists = backupFile.createNewFile();

          if (isFileNotExists)
          {

				  // If the permission change fails, the file created above stays on disk and false
				  // is returned.
				  try {
					  FileUtils.setWritePermission(strFilePath);
                } catch (InterruptedException interpExcObj) {
					JOptionPane
							.showMessageDialog(
									this,
									rb
											.getString("License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission"),
									rb.getString("Error"),
									JOptionPane.ERROR_MESSAGE);
					return false;
             }catch(IOException IOexcpObj){
					JOptionPane
							.showMessageDialog(
									this,
									rb
											.getString("License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission"),
									rb.getString("Error"),
									JOptionPane.ERROR_MESSAGE);
					return false;
              } //end of catch

              objRequest.put("BACKUP_FILE_PATH",strFilePath);

             objRequest.put("OVERWRITE_FILE","true");
             return true;

         }else{
           //need to ask for confirmation
           int option = JOptionPane.showConfirmDialog(
				this,
              rb.getString("File_already_exists.__Do_you_want_to_overwrite_this_file?"),
              rb.getString("Choose_option"),JOptionPane.YES_NO_OPTION);
           // Only the No answer clears the field and skips the path entries. The request
           // is still sent without BACKUP_FILE_PATH. Closing the dialog returns -1 and takes the
           // same path as Yes.
           if (option == JOptionPane.NO_OPTION) {
             jtxtPath.setText("");
				return true;
			}
             objRequest.put("BACKUP_FILE_PATH",strFilePath);

             objRequest.put("OVERWRITE_FILE","true");
             return true;
         } //else
        } catch(IOException ie){

			JOptionPane
					.showMessageDialog(
							this,
							rb
									.getString("License_File_could_not_be_backed_up._Please_check_the_specified_path_or_access_permission."),
							rb.getString("Error"),
							JOptionPane.ERROR_MESSAGE);

		}

	   return false;

        }

    }
