/*
 * A panel that lists removed licenses in a table with a checkbox column so the user can pick which
 * ones to recover. paintData fills the row array data from the License list under "PWD_LIST"; when
 * the response holds "PAINT_DIRECT" set to "true", it first fetches that list through
 * processAction(true). The Recover button asks the client stub, with request 113, whether the
 * license file is writable, and only then sends request 109 with the checked licenses. data and
 * arlStrLics are indexed in parallel, row i of one matching element i of the other.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;
import com.hp.autopassj.ui.util.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RecoverLicense extends OvLicJPanel {
	OvLicJLabel jLabel2 = new OvLicJLabel();
	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJButton jButton4 = new OvLicJButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	OvLicJTable jTableRecover = new OvLicJTable();
	JPanel jPanel3 = new JPanel();
	/**
	 * Static, so every panel shares one model and each paintData call replaces it.
	 */
	private static OvLicJTableModel objTablModel;
	private Request objRequest;
	private Object[][] data;
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
	ArrayList arlStrLics;
	private  String[] columnNames =  {rb.getString("Select"),rb.getString("Product_Number"),rb.getString("LTU"),rb.getString("Capacity"),rb.getString("Password_Type"),rb.getString("Annotation")};
	/**
	 * Starts at 10 but is replaced by the size of the license list in paintData.
	 */
	private int arrNoRows=10;
	private int arrNoColumns=6;
	private static final String CLASS = RecoverLicense.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource = "ErrorSource:- RecoverLicense::";

	public RecoverLicense(Response res) {
		super(res);
		try {
			jbInit();
			CSH.setHelpIDString(jTableRecover, "Table_recover_license");
		}
		catch(Exception ex) {
			LOG.error(strErrorSource, "RecoverLicense() - " + ex.getMessage());
    }
    
   }
    
    void jbInit() throws Exception {
      
        jLabel1.setText(rb.getString("Recover_License_Key"));
		jLabel1.setBounds(new Rectangle(24, 15, 218, 21));
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
        jLabel2.setText(rb.getString("Select_the_removed_license(s)_to_add_it_back_to_the_license_file"));
		jLabel2.setBounds(new Rectangle(18, 49, 385, 23));
      
		
		setBackground(Color.white);
		setMaximumSize(new Dimension(416, 480));
        setMinimumSize(new Dimension(416, 480));
		setPreferredSize(new Dimension(416, 480));
		setLayout(null);
        jButton4.setText(rb.getString("Recover"));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
              
                LOG.debug(strErrorSource, "Inside addActionListener:Recover button");
                if(isLicFileWritable()) {
                  
                  processAction(false);
                }
            }
        });
           
        // Called before setViewportView, so the new table that paintData creates is the one placed
        // in the scroll pane.
        paintData();
        jPanel3.setBackground(Color.white);
        jPanel3.setMaximumSize(new Dimension(410, 30));
        jPanel3.setMinimumSize(new Dimension(410, 30));
        jPanel3.setPreferredSize(new Dimension(410, 30));
        jPanel3.setToolTipText("");
        jPanel3.setBounds(new Rectangle(4, 417, 413, 38));
        add(jLabel1, null);
        add(jLabel2, null);
        jPanel3.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0, 0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        
        jScrollPane1.setBounds(new Rectangle(20, 82, 355, 134));
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane1.setViewportView(jTableRecover);
        add(jScrollPane1, null);
        add(jPanel3,null);
    }
	
	public void paintData() {
		// The annotation column's preferred width is the larger of 200 and the longest annotation
		// length, e.g. annotations of 50 and 350 characters give 350.
		int intMaxLenDesc = 200;
		int intlenDescription = 0;
		
		Response res = getResponse();
		// on a direct paint the license list is fetched from the client stub first
		if(res.get("PAINT_DIRECT") != null)
		{
			String strTemp = (String)res.get("PAINT_DIRECT");
			if(strTemp.equalsIgnoreCase("true"))
			{
				res = processAction(true);
			}
			// The key is removed from whichever response res now holds: the fetched one when a
			// fetch ran, otherwise the original.
			res.remove("PAINT_DIRECT");
		}
		LOG.debug(strErrorSource, "::paintData()","Response object"+res.toString() );
		if(res.get("PWD_LIST")!= null)
			arlStrLics = (ArrayList)res.get("PWD_LIST");
		else
			arlStrLics = new ArrayList();
		// An empty or missing list yields a data array with zero rows, so the table shows only
		// headers.
		arrNoRows = arlStrLics.size();
		data = new Object[arrNoRows][arrNoColumns];
		for (int i = 0 ; i < arlStrLics.size(); i++){
			License objLicense = (License)arlStrLics.get(i);
			LOG.debug(strErrorSource, "::paintData()","Passwords List obtained from the response object"+objLicense.toString());
			// Every cell starts as "", so a field that License reports as -1 or null stays blank.
			data[i][0] = "";
			data[i][1] = "";
			data[i][2] = "";
			data[i][3] = "";
			data[i][4] = "";
			data[i][5] = "";

			// Each row starts unselected; processAction later casts this cell to Boolean to find
			// the checked rows.
			data[i][0] = new Boolean(false);
			if(objLicense.getProductNumber() != null)
				data[i][1] =objLicense.getProductNumber();
			if(objLicense.getLTU() != -1)
				data[i][2] =objLicense.getLTU()+"";
			if(objLicense.getCapacity() != -1)
				data[i][3] =objLicense.getCapacity()+"";
			if(objLicense.getPasswordType() != -1)
				data[i][4] =printPwdType(objLicense.getPasswordType())+"";
			if(objLicense.getAnnotation() != null)
				{
					data[i][5] =objLicense.getAnnotation();
					intlenDescription = objLicense.getAnnotation().length();
				
					if(intlenDescription > intMaxLenDesc)
						intMaxLenDesc = intlenDescription;
				}
			else
				data[i][5] ="";
		}
		// The recover screen's ID is passed to the table model along with the rows and column
		// headers.
		int screenID =ScreenFactory.RET_RECOVER_LIC; 
		objTablModel = new OvLicJTableModel(data, columnNames,screenID);
		jTableRecover = new OvLicJTable(objTablModel);
		jTableRecover.getColumnModel().getColumn(0).setPreferredWidth(50);
        jTableRecover.getColumnModel().getColumn(1).setPreferredWidth(100);
        jTableRecover.getColumnModel().getColumn(2).setPreferredWidth(50);
        jTableRecover.getColumnModel().getColumn(3).setPreferredWidth(100);
        jTableRecover.getColumnModel().getColumn(4).setPreferredWidth(100);
        jTableRecover.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);
	}
	
	/**
	 * Replaces arlStrLics with the backup file's raw lines, one String per line. If the file is
	 * missing, FileReader throws before the list is replaced, so the old list stays; a read error
	 * partway through keeps the lines read so far.
	 */
	public void readFromFile() {

		String backupfilePath = ConfigurationManager.getDataDir() + Constants.FILE_SEPERATOR +Constants.DEFAULT_BACKUP_FILE_NAME;
		try {
			FileReader fRead = new FileReader(backupfilePath);
			BufferedReader fBuffRead = new BufferedReader(fRead);
			int index = 0;
			arlStrLics = new ArrayList();
			String licText;
			while ( (licText = fBuffRead.readLine()) != null) {
				LOG.debug(strErrorSource, "::readFromFile()","Licenses from the input file"+licText);
				arlStrLics.add(index++,licText);
			}
			fBuffRead.close();
			fRead.close();

		} catch(FileNotFoundException fe) {
			LOG.error(strErrorSource, "::readFromFile()","Input File Not Found Error");
		} catch(IOException ie) {
			LOG.error(strErrorSource, "::readFromFile()","Error in reading Input File");
		}


	}
	/**
	 * Maps types 0 to 3 to fixed labels, e.g. 2 gives "Temporary"; any other value gives "".
	 */
	public String printPwdType(int pwdType){
		String pwd= "";
		if(pwdType == 0)
			pwd ="Instant On";
		if(pwdType == 1)
			pwd ="Permanent";
		if(pwdType == 2)
			pwd ="Temporary";
		if(pwdType == 3)
			pwd= "Evaluation";
	return pwd;	
	}
	/**
	 * Both modes send request 109 with the PDF path. With isInitial true it sends the current list
	 * and "PAINT_DIRECT" so paintData can fill the table from the reply. With isInitial false it
	 * sends only the checked licenses plus the full list, e.g. rows 0 and 2 checked out of 3 send
	 * elements 0 and 2 in that order.
	 */
	public Response processAction(boolean isInitial)
	{
		objRequest = new Request();	
		objRequest.setCurrentScrID(ScreenFactory.RET_RECOVER_LIC);
		String strPDFPath = getClientStub().getPDFilePath();
		objRequest.put("PDFPATH", strPDFPath);
		objRequest.setRequestID(109);
		if(isInitial == false)
		{
			ArrayList recoveredData = new ArrayList();
			int index = 0;
			// The selection is read from data[i][0] rather than from the table, so data must still
			// hold the rows built from this same arlStrLics.
			for (int i = 0 ; i < arlStrLics.size(); i++){
				Boolean rowSelected = (Boolean)data[i][0];
				if ( rowSelected.booleanValue() == true) {
					recoveredData.add(index++, arlStrLics.get(i));
				}
			}
			objRequest.put("RECOVERED_LICS", recoveredData);
			objRequest.put("OLD_PWD_LIST", arlStrLics);
			objRequest.setNextScrID(ScreenFactory.RET_RECOVER_LIC);
		}
		else
		{
			objRequest.put("STR_LICS", arlStrLics);
			objRequest.put("PAINT_DIRECT", "true");
		}
		try {
			LOG.debug(strErrorSource, "::processAction()","Request object"+objRequest.toString());
			// The Recover button ignores this result, while paintData uses it when it fetches.
			return getClientStub().processRequest(objRequest);
		}
		catch(AutopassJException aujException) {
			LOG.error(strErrorSource, "processAction() - " + aujException.getMessage());
			if(!isInitial)
			{
				JOptionPane.showMessageDialog(this, 
				rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),
				rb.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
			}
			return new Response();
		}
	}
	/**
	 * Sends request 113 with the configured license file path. It returns true only when
	 * "LIC_WRITABLE" converts to "true" ignoring case; otherwise it shows the permissions error
	 * and returns false.
	 */
	public  boolean isLicFileWritable() {
		Request objRequest = new Request();
		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		objRequest.setRequestID(113);
		objRequest.put("LIC_FILE_PATH", ConfigurationManager.getLicenseFile());
		objRequest.setNextScrID(0);
		try {
			Response res = getClientStub().processRequest(objRequest);
			// A missing "LIC_WRITABLE" entry makes toString throw. That is caught below and
			// treated as not writable, with the same message.
			String option = res.get("LIC_WRITABLE").toString();
			if (option.equalsIgnoreCase("true")) {
				return true;
			} else {
				LOG.error(strErrorSource, "isLicFileWritable() - Insufficient permissions");
				JOptionPane.showMessageDialog(this,
				rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),
				rb.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (Exception ovlicex) {
			LOG.error(strErrorSource, "isLicFileWritable() - " + ovlicex.getMessage());
			JOptionPane.showMessageDialog(this,
			rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),
			rb.getString("Error"),
			JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
}
