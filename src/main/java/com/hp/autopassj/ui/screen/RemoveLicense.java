/*
 * Shows a fixed-size Swing panel that lists licenses from the response's PWD_LIST in a table with
 * a tick column, and removes the ticked ones through the client stub. The constructor runs jbInit,
 * which calls paintData to build the table before placing it in the scroll pane. paintData may
 * first call processAction(true) to fetch the list itself when the response carries PAINT_DIRECT
 * "true". The Remove button calls isLicFileWritable (request 113), then processAction(false),
 * which sends request 108 with the ticked licenses, the full list and an optional NO_BACKUP flag.
 */
package com.hp.autopassj.ui.screen;

import com.hp.autopassj.core.config.ConfigurationManager;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.AutopassJException;
import com.hp.autopassj.services.logger.Logger;
import com.hp.autopassj.ui.data.Request;
import com.hp.autopassj.ui.data.Response;
import com.hp.autopassj.ui.framework.OvLicJButton;
import com.hp.autopassj.ui.framework.OvLicJCheckBox;
import com.hp.autopassj.ui.framework.OvLicJLabel;
import com.hp.autopassj.ui.framework.OvLicJPanel;
import com.hp.autopassj.ui.framework.OvLicJTable;
import com.hp.autopassj.ui.framework.OvLicJTableModel;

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

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RemoveLicense extends OvLicJPanel
{
	/**
	 * Static, so all instances share one model; each paintData call replaces it.
	 */
	private static OvLicJTableModel objTablModel;
	OvLicJLabel jLabel1 = new OvLicJLabel();
	OvLicJLabel jLabel2 = new OvLicJLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	OvLicJCheckBox jCheckBox1 = new OvLicJCheckBox();
	OvLicJButton jButton4 = new OvLicJButton();
	/**
	 * Stays 0, so comparing the list size with it tests whether the list is empty.
	 */
	int iNOLICENSES = 0;
	/**
	 * Loaded once at class load with the user locale; every label, dialog text and column header
	 * comes from this bundle.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("Locale_resource", ConfigurationManager.getUserLocale());
	JPanel jPanel3 = new JPanel();
	
	private ArrayList<License> arlStrLics;
	private Request objRequest;
	/**
	 * Static and created only in paintData, so it exists only after jbInit has run; the
	 * constructor's help registration and the scroll pane's viewport depend on that order.
	 */
	private static OvLicJTable jTableRemove;
	
	/**
	 * Rows built by paintData, with column 0 holding a Boolean tick; processAction reads column 0
	 * of this array to find the selected rows.
	 */
	Object[][] data; 
	private String[] columnNames = {rb.getString("Select"),rb.getString("Product_Number"),rb.getString("LTU"),
	                                rb.getString("Capacity"),rb.getString("Password_Type"),rb.getString("Annotation")};

	/**
	 * The initial 10 is replaced by the list size in paintData.
	 */
	private int arrNoRows = 10;
	/**
	 * Must equal the six entries of columnNames.
	 */
	private int arrNoColumns = 6;
	private static final String CLASS = RemoveLicense.class.getName();
	private static final Logger LOG = Logger.getLogger(CLASS);
	private static String strErrorSource= "ErrorSource:- RemoveLicense::";
	 
	/**
	* @param res
	*
	* Description RemoveLicense::RemoveLicense() 
	* Builds the screen and registers its help topics.
	*/
	public RemoveLicense(Response res)
	{
		super(res);
		// Any exception from building the screen is only logged, so the panel can come up partly
		// built.
		try
		{
			jbInit();
			CSH.setHelpIDString(jTableRemove,"Table_remove_license");
			CSH.setHelpIDString(jCheckBox1,"Checkbox_remove_license");
		}
		catch(Exception ex)
		{
			LOG.error(strErrorSource,"RemoveLicense() - "+ex.getMessage());
		}
	}
    /**
	* @param None.
	*
	* Description RemoveLicense::jbInit()  
	* This is used to initialize the panel: its size, labels, license table, checkbox
	* and remove button.
	*/
	void jbInit() throws Exception
	{
		jLabel1.setFont(new java.awt.Font("SansSerif", Font.BOLD, 13));
		jLabel1.setText(rb.getString("Remove_License_Key"));
		jLabel1.setBounds(new Rectangle(23, 18, 171, 21));
		setBackground(Color.white);
		setMaximumSize(new Dimension(416, 480));
		setMinimumSize(new Dimension(416, 480));
		setPreferredSize(new Dimension(416, 480));	
		// With no layout manager, every component is placed only by its setBounds rectangle.
		this.setLayout(null);
		jLabel2.setText(rb.getString("Select_the_license(s)_to_be_removed_from_the_license_file"));
		jLabel2.setBounds(new Rectangle(24, 46, 370, 23));
		// Must run before the table is set as the scroll pane's view below, because this call is
		// what creates jTableRemove.
		paintData();
		jCheckBox1.setBackground(Color.white);
		jCheckBox1.setToolTipText("");
		jCheckBox1.setText(rb.getString("Remove_Licenses_permanently"));
		jCheckBox1.setBounds(new Rectangle(23, 230, 300, 23));
		jButton4.setText(rb.getString("Remove"));
		jButton4.addActionListener(new ActionListener()
		{ 
			public void actionPerformed(ActionEvent ae)
			{
				LOG.debug(strErrorSource,"Inside addActionListener:Remove button");
				// When the file is not writable, isLicFileWritable has already shown the error
				// dialog, so nothing else happens.
				if(isLicFileWritable())
				{
					// The Response returned here is not used, so the table is not rebuilt from it.
					processAction(false);
				}
			}
		});
		
		jPanel3.setBackground(Color.white);
		jPanel3.setMaximumSize(new Dimension(410, 30));
		jPanel3.setMinimumSize(new Dimension(410, 30));
		jPanel3.setPreferredSize(new Dimension(410, 30));
		jPanel3.setToolTipText("");
		jPanel3.setBounds(new Rectangle(3, 417, 413, 38));
		jPanel3.add(jButton4,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	            , GridBagConstraints.CENTER, GridBagConstraints.NONE,
	               new Insets(0, 0, 0, 0), 0, 0));
		this.add(jLabel1, null);
		this.add(jLabel2, null);
		this.add(jScrollPane1, null);
		this.add(jCheckBox1, null);
		this.add(jPanel3, null);
		jScrollPane1.setBounds(new Rectangle(23, 80, 355, 134));			
		jScrollPane1.getViewport().setBackground(Color.white);			
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder());			
		jScrollPane1.setViewportView(jTableRemove); 	
		this.add(jScrollPane1, null);	
	}
    /**
	* @param None.
	*
	* Description RemoveLicense::paintData()  
	* This populates the data of passwords table
	*/
	
    public void paintData()
	{
      // The annotation column width starts at 200 and only grows to the longest annotation's
      // character count; for annotations of 50 and 250 characters it ends at 250.
      int intMaxLenDesc = 200,intlenDescription = 0,i ;
	  String strTemp;
      Response res = getResponse();
      // With PAINT_DIRECT "true", the list is fetched now and res becomes the fetched response.
      // The key is then removed from whichever response res holds at that point.
      if (res.get("PAINT_DIRECT") != null)
	  {
         strTemp=(String)res.get("PAINT_DIRECT");
         if (strTemp.equalsIgnoreCase("true"))
		 {
            res=processAction(true);
		 }
         res.remove("PAINT_DIRECT");
      }
     LOG.debug(strErrorSource, "::paintData()", "Response object"+res.toString());
     // A missing PWD_LIST gives an empty list, so the table has zero rows.
     if(res.get("PWD_LIST") != null)
	 {
        arlStrLics = (ArrayList<License>)res.get("PWD_LIST");
     } 
	 else
	 {
        arlStrLics = new ArrayList<License>();
     }
     arrNoRows = arlStrLics.size();
     data = new Object[arrNoRows][arrNoColumns];
     for(i = 0; i < arlStrLics.size();i++)
	 {
        License objLicense = arlStrLics.get(i);
		LOG.debug(strErrorSource, "::paintData()", "Passwords List obtained from the response object"+objLicense.toString());
        // Every cell is first set to an empty string, so an unset value shows as blank.
        data[i][0] = "";
        data[i][1] = "";
        data[i][2] = "";
        data[i][3] = "";
        data[i][4] = "";
        data[i][5] = "";
        // Each row starts unticked.
        data[i][0] = new Boolean(false);
        if(objLicense.getProductNumber() != null)
		{		
           data[i][1] = objLicense.getProductNumber();
		}
        // -1 marks a value as unset and leaves its cell blank; an LTU of 5 becomes the text "5".
        if(objLicense.getLTU() != -1)
		{
           data[i][2]= "" + objLicense.getLTU();
		}
        if(objLicense.getCapacity() != -1)
		{
           data[i][3]= "" + objLicense.getCapacity();
		}
        if(objLicense.getPasswordType() != -1)
		{
           data[i][4]= "" + printPwdType(objLicense.getPasswordType());
        }
        if(objLicense.getAnnotation()!= null)
		{		   
           data[i][5] = objLicense.getAnnotation();
           intlenDescription = (objLicense.getAnnotation()).length();
           if(intlenDescription > intMaxLenDesc)
		   {
              intMaxLenDesc = intlenDescription;
		   }
		}
        else
		{
           data[i][5] = "";
		}
	 }		
   int screenID = ScreenFactory.RET_REMOVE_LIC;
   // The screen ID tells the shared model which screen it serves.
   objTablModel=new OvLicJTableModel(data,columnNames,screenID);          		
   jTableRemove = new OvLicJTable(objTablModel);		
   jTableRemove.getColumnModel().getColumn(0).setPreferredWidth(50);
   jTableRemove.getColumnModel().getColumn(1).setPreferredWidth(100);
   jTableRemove.getColumnModel().getColumn(2).setPreferredWidth(50);
   jTableRemove.getColumnModel().getColumn(3).setPreferredWidth(100);
   jTableRemove.getColumnModel().getColumn(4).setPreferredWidth(100);
   jTableRemove.getColumnModel().getColumn(5).setPreferredWidth(intMaxLenDesc);      
 } 
	/**
	* @param int.
	*
	* Description RemoveLicense::printPwdType()
	* this converts the password type integer value to a String bases on the password type.
	*/
	public String printPwdType(int pwdType)
	{
		String pwd = ""; 
		// The checks are independent and any code outside 0 to 3 returns an empty string, so a
		// password type of 7 shows as a blank cell.
		if(pwdType == 0)
		{
		   pwd = "Instant On";
		}
		if(pwdType == 1)
		{
		   pwd = "Permanent";
		}
		if(pwdType == 2)
		{
		   pwd = "Temporary";
		}
		if(pwdType == 3)
		{
		   pwd = "Evaluation";
		}
		return pwd;	
	}
    /**
	* @param boolean.
	*
	* Description RemoveLicense::processAction()
	* This processes the user request based on the user selection, by creating a request
	* object with the selected licenses and sending it to the client stub.
	*/
	public Response processAction(boolean isInitial)
	{
		// Replaces the request kept from any earlier call.
		objRequest = new Request();
		ArrayList<License> removedData = new ArrayList<License>();
		objRequest.setCurrentScrID(ScreenFactory.RET_REMOVE_LIC);
		String strPDFPath = getClientStub().getPDFilePath();
		objRequest.put("PDFPATH", strPDFPath);		
		objRequest.setRequestID(108);
		// The initial fetch skips the selection and only asks for the list, with NO_BACKUP and
		// PAINT_DIRECT set.
		if(isInitial == false)
		{
		   int index = 0;
		   int intLicenseCount = arlStrLics.size();
		   // On an empty list the button is disabled, the loop does nothing and the warning below
		   // is skipped, so a request with an empty REMOVED_LICS is still sent.
		   if(intLicenseCount == iNOLICENSES)
		   {
		 	  jButton4.setEnabled(false);
		   }
		   for(int i = 0; i < intLicenseCount; i++)
		   {
			  // Assumes data has at least as many rows as arlStrLics, which holds when both come
			  // from the same paintData call.
			  Boolean rowSelected = ((Boolean)data[i][0]).booleanValue();
			  if(rowSelected)
			  {
			     // index counts the ticked rows, and adding at index appends, so the selection
			     // keeps the table's order.
			     removedData.add(index++, arlStrLics.get(i));
			  }
		   }
		   // This warns only when licenses are listed but none is ticked, and then returns an empty
		   // Response without sending anything.
		   if((index == 0) && (intLicenseCount != iNOLICENSES))
		   {
			  JOptionPane.showMessageDialog(this,rb.getString("Please_select_at_least_one_license"),rb.getString("Warning"),JOptionPane.WARNING_MESSAGE);			  
			  return (new Response());
		   }
		   objRequest.put("REMOVED_LICS",removedData);
		   // Removal without a backup needs the checkbox and at least one tick. Answering anything
		   // but Yes cancels and returns an empty Response without sending.
		   if (jCheckBox1.isSelected() && index!=0)
		   {			  
			  int option = JOptionPane.showConfirmDialog(this, rb.getString("Are_you_sure_that_you_want_to_permanently_remove_all_selected_license(s)?"), rb.getString("Choose_option"),JOptionPane.YES_NO_OPTION);
			  if(option != JOptionPane.YES_OPTION)
			  {
			     return (new Response());
			  }
			  else
			  {
				 objRequest.put("NO_BACKUP","true");				 
			  }
		   }
		   // The whole current list goes with the removed ones, and the next screen is this same
		   // screen.
		   objRequest.put("OLD_PWD_LIST",arlStrLics);
		   objRequest.setNextScrID(ScreenFactory.RET_REMOVE_LIC);
		}
		else
		{
		   objRequest.put("NO_BACKUP","true");
		   objRequest.put("PAINT_DIRECT","true"); 
		} 
		// On an AutopassJException the error is logged and an empty Response is returned. The
		// permissions dialog appears only for a user action, not the initial fetch, and paintData
		// then finds no PWD_LIST and shows an empty table.
		try
		{
           LOG.debug(strErrorSource, "::processAction()", "Request object"+objRequest.toString());
	       return(getClientStub().processRequest(objRequest));
		}
		catch(AutopassJException aujException)
		{
			LOG.error(strErrorSource,"processAction() - "+aujException.getMessage());
			if(isInitial==false)
			JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),rb.getString("Error"),JOptionPane.ERROR_MESSAGE); 			
			return (new Response());
		}
	} 
	/**
	 * Asks the client stub whether the configured license file can be written. Only a LIC_WRITABLE
	 * value equal to "true", in any case, returns true; any other value logs an error, shows the
	 * permissions dialog and returns false.
	 */
	public boolean isLicFileWritable()
	{
		Request objRequest = new Request();
		objRequest.setCurrentScrID(ScreenFactory.RET_LICENSE_FROM_FILE);
		objRequest.setRequestID(113);
		objRequest.put("LIC_FILE_PATH",ConfigurationManager.getLicenseFile());
		objRequest.setNextScrID(0);
		try
		{
			Response res=getClientStub().processRequest(objRequest);
			String option=res.get("LIC_WRITABLE").toString();
			if (option.equalsIgnoreCase("true"))
			{
				return true;
			}
			else
			{
				LOG.error(strErrorSource,"isLicFileWritable() - Insufficient permissions for License File");
				JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		catch(Exception ovlicex)
		{
			// Any failure, including a missing LIC_WRITABLE value, counts as not writable and
			// shows the same dialog.
			LOG.error(strErrorSource,"isLicFileWritable() - "+ovlicex.getMessage());
			JOptionPane.showMessageDialog(this,rb.getString("Sorry,_you_do_not_have_sufficient_permissions_to_do_this_operation."),rb.getString("Error"),JOptionPane.ERROR_MESSAGE);
			return false;    
		}
	}
}
